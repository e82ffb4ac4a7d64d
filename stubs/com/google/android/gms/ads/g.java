package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain placeholder
 * strip that shows where the banner goes and loads no ads.
 */
public class g extends TextView {

	public g(Context context, String adUnitId) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	/** Destroys the banner. */
	public void a() {
	}

	/** Pauses the banner. */
	public void b() {
	}

	/** Resumes the banner. */
	public void c() {
	}
}
