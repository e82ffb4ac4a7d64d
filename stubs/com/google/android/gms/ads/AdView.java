package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain placeholder
 * strip that shows where the banner goes and loads no ads.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	/** The ad unit the banner would show; the placeholder loads none. */
	public void setAdUnitId(String adUnitId) {
	}

	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
