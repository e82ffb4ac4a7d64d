/*
 * Settings variant that wraps the preference list in a layout with a banner ad, forwards the
 * activity lifecycle to the ad view, sends sound settings to the matching sound variant, and adds
 * an options menu.
 */
package signature.lockscreen;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.util.DensityUtil;

import qlocker.common.free.BannerUtils;

public class SettingsActivityFree extends SettingsActivity {

	private com.google.android.gms.ads.AdView bannerAd;

	@SuppressWarnings("deprecation")
	@Override
	protected final void setupPreferences() {
		// Replaces the content view from inside the base onCreate hook, before the preferences are
		// looked up.
		String adId = "YOUR_SETTINGS_AD_UNIT_ID";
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
		// The ad is destroyed before the base class tears down.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected final void openSoundSettings() {
		Intent intent = new Intent(this, SettingsSoundActivityFree.class);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// Every item returns true, whether it was handled or not.
		if (id == R.id.pro) {
			DensityUtil.openStorePage("dev.checkers.free", this);
		}
		return true;
	}
}
