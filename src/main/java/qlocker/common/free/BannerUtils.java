package qlocker.common.free;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import signature.lockscreen.IdRes;

/**
 * The content view of a settings screen with a banner ad below its preference list.
 */
public final class BannerUtils {

	/**
	 * Returns the view to pass to setContentView; the list fills whatever the banner leaves.
	 */
	public static View createContentView(Activity activity, String adUnitId) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		// PreferenceActivity binds its preferences to the list with this id.
		ListView list = new ListView(activity);
		list.setId(android.R.id.list);
		// Height 0 with weight 1 gives the list all the space the banner's own height leaves.
		layout.addView(list, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		AdView adView = new AdView(activity);
		adView.setAdUnitId(adUnitId);
		// findAdView looks the banner up by this id.
		adView.setId(IdRes.admob_banner);
		layout.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	public static AdView findAdView(Activity activity) {
		return (AdView) activity.findViewById(IdRes.admob_banner);
	}
}
