package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

/**
 * Shows the battery level, such as "85%", in a view while started.
 */
public class BatteryMonitor extends BroadcastReceiver {

	private final TextView mBatteryView;
	private boolean mStarted;

	public BatteryMonitor(TextView batteryView) {
		mBatteryView = batteryView;
	}

	public void start() {
		// Guarded so that a second start does not register twice; stop likewise unregisters only
		// once.
		if (!mStarted) {
			// The battery broadcast is sticky: registering returns the current level at once.
			Intent status = mBatteryView.getContext().registerReceiver(this,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			mStarted = true;
			if (status != null) {
				// The level shows at once instead of waiting for the next change.
				onReceive(mBatteryView.getContext(), status);
			}
		}
	}

	public void stop() {
		if (mStarted) {
			mBatteryView.getContext().unregisterReceiver(this);
			mStarted = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing extras give 0 of 100, shown as "0%".
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Integer percent, rounded down: level 170 of scale 200 gives "85%". Multiplying first
		// keeps the precision.
		mBatteryView.setText(level * 100 / scale + "%");
	}
}
