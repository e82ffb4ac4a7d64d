package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

/**
 * Keeps a time view and a date view current while started: the time as "HH:mm" (24 hour) or
 * "h:mm", the date in the system's long format when the format is "0", else in the given
 * {@link DateFormat} pattern.
 */
public class DateTimeUpdater extends BroadcastReceiver {

	private final TextView mTime;
	private final TextView mDate;
	private final boolean mTime24Hour;
	private final String mDateFormat;
	private boolean mStarted;

	public DateTimeUpdater(TextView time, TextView date, boolean time24Hour, String dateFormat) {
		mTime = time;
		mDate = date;
		mTime24Hour = time24Hour;
		mDateFormat = dateFormat;
	}

	public void start() {
		// Updated on every start, so the views are current at once after a pause.
		update();
		// Registered once, however often start runs.
		if (!mStarted) {
			// TIME_TICK comes each minute; the other two catch clock and zone changes between
			// ticks.
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			mTime.getContext().registerReceiver(this, filter);
			mStarted = true;
		}
	}

	public void stop() {
		if (mStarted) {
			mTime.getContext().unregisterReceiver(this);
			mStarted = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		update();
	}

	private void update() {
		Date now = new Date();
		// At 14:05 this shows "14:05" in 24-hour mode, "2:05" otherwise.
		mTime.setText(DateFormat.format(mTime24Hour ? "HH:mm" : "h:mm", now));
		// "0" selects the system's long date format instead of a pattern.
		if ("0".equals(mDateFormat)) {
			mDate.setText(DateFormat.getLongDateFormat(mDate.getContext()).format(now));
		} else {
			mDate.setText(DateFormat.format(mDateFormat, now));
		}
	}
}
