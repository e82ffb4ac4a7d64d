/*
 * Sound settings variant that puts the preference list in a banner-ad layout and pauses, resumes
 * and destroys the ad along with the activity.
 */
package signature.lockscreen;

import qlocker.common.free.BannerUtils;

public class SettingsSoundActivityFree extends SettingsSoundActivity {

	private com.google.android.gms.ads.AdView bannerAd;

	@SuppressWarnings("deprecation")
	@Override
	protected final void setupSoundPreferences() {
		String adId = "YOUR_SOUND_SETTINGS_AD_UNIT_ID";
		setContentView(BannerUtils.createContentView(this, adId));
		bannerAd = BannerUtils.findAdView(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bannerAd != null) {
			bannerAd.pause();
		}
	}

	@Override
	protected void onDestroy() {
		// Destroyed before the base class tears down.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}
