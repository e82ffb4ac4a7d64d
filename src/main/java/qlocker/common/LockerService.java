package qlocker.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import qlocker.common.utils.PrefUtils;

import signature.lockscreen.DrawableRes;
import signature.lockscreen.LayoutRes;
import signature.lockscreen.Locker;
import signature.lockscreen.SettingsActivity;
import signature.lockscreen.StringRes;

/**
 * Runs while the lock screen is enabled: shows a {@link Locker} in an overlay window when the
 * screen turns off (or at once for {@link #lockNow}), passes screen on and off to it, and removes
 * it when it unlocks. While the "notification" setting is on the service stays in the foreground
 * with an ongoing notification.
 */
public class LockerService extends Service {

	/**
	 * Actions of the start intents. An intent with neither, as start sends, changes nothing once
	 * the service runs.
	 */
	private static final String ACTION_LOCK = "qlocker.common.action.LOCK";
	private static final String ACTION_UNLOCK = "qlocker.common.action.UNLOCK";
	private static final String EXTRA_ANIMATE = "animate";
	private static final String CHANNEL_ID = "locker";
	private static final int NOTIFICATION_ID = 1;

	private WindowManager mWindowManager;
	private ViewGroup mDecorView;
	private LockerBase mLocker;
	/** Non-null while the unlock animation runs. */
	private UnlockAnimator mUnlockAnimator;

	/**
	 * Everything but screen on and off is the notification action, the only other one registered.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				onScreenOff();
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				// Screen on can come with no lock screen shown, for example after an unlock.
				if (mLocker != null) {
					mLocker.onScreenOn();
				}
			} else {
				updateNotification();
			}
		}
	};

	/**
	 * Starts the service; userRequest is true when the user has just turned the lock screen on,
	 * which a toast confirms, and false when the settings only sync the service with the setting.
	 */
	public static void start(Context context, boolean userRequest) {
		// If the service already runs, this only reaches onStartCommand with no action, which does
		// nothing.
		context.startService(new Intent(context, LockerService.class));
		if (userRequest) {
			Toast.makeText(context, "Lock screen enabled", Toast.LENGTH_SHORT).show();
		}
	}

	/** Stops the service, removing a shown lock screen; userRequest as for {@link #start}. */
	public static void stop(Context context, boolean userRequest) {
		context.stopService(new Intent(context, LockerService.class));
		if (userRequest) {
			Toast.makeText(context, "Lock screen disabled", Toast.LENGTH_SHORT).show();
		}
	}

	/** Shows the lock screen now. */
	public static void lockNow(Context context) {
		context.startService(new Intent(context, LockerService.class).setAction(ACTION_LOCK));
	}

	/**
	 * Removes the shown lock screen, after the unlock animation when animate is true. A call while
	 * the animation runs, or with no lock screen shown, changes nothing.
	 */
	public static void unlock(Context context, boolean animate) {
		context.startService(new Intent(context, LockerService.class).setAction(ACTION_UNLOCK)
				.putExtra(EXTRA_ANIMATE, animate));
	}

	/** The broadcast action that asks a running service to show or hide its notification. */
	public static String getNotificationAction(Context context) {
		// Scoped by package: package p gives "p.action.NOTIFICATION".
		return context.getPackageName() + ".action.NOTIFICATION";
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(getNotificationAction(this));
		// Android 13 and later require choosing. System screen broadcasts still arrive, while the
		// notification action comes only from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, filter);
		}

		// When the setting is on, the service enters the foreground as soon as it is created.
		updateNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			// Restarted by the system after it killed the service, perhaps while the lock screen
			// was shown: lock again, and let the Locker know so that it skips the lock sound.
			SettingsActivity.getUiPreferences(this).edit()
					.putLong("restarting_by_system", System.currentTimeMillis()).commit();
			showLocker();
		} else if (ACTION_LOCK.equals(intent.getAction())) {
			showLocker();
		} else if (ACTION_UNLOCK.equals(intent.getAction())) {
			unlock(intent.getBooleanExtra(EXTRA_ANIMATE, true));
		}
		// Sticky: after a kill, the system restarts the service with a null intent, handled above.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Stopping the service therefore also removes a shown lock screen.
		unregisterReceiver(mReceiver);
		if (mLocker != null) {
			removeLocker();
		}
		super.onDestroy();
	}

	private void onScreenOff() {
		// showLocker always leaves mLocker set, so the call below has a locker.
		if (mLocker == null) {
			showLocker();
		} else if (mUnlockAnimator != null) {
			// The screen went off in the middle of unlocking: the lock screen stays.
			mUnlockAnimator.cancel();
			mUnlockAnimator = null;
		}
		mLocker.onScreenOff();
	}

	private void showLocker() {
		if (mLocker != null) {
			return;
		}
		// A fresh decor view is made on each show, and the locker layout becomes its first child,
		// as LockerBase expects.
		mDecorView = new FrameLayout(this);
		View.inflate(this, LayoutRes.locker, mDecorView);
		mLocker = new Locker(mDecorView);

		// An overlay window needs the permission to draw over other apps. Translucent pixels let
		// the fade and zoom show what lies beneath.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDecorView, params);
	}

	private void unlock(boolean animate) {
		// Only one unlock runs at a time, and only while a locker is shown.
		if (mLocker == null || mUnlockAnimator != null) {
			return;
		}
		if (animate) {
			// removeLocker runs only when the animation ends uncancelled. If the screen goes off,
			// it is cancelled and the lock screen stays.
			mUnlockAnimator = mLocker.getUnlockAnimator();
			mUnlockAnimator.start(new Runnable() {
				@Override
				public void run() {
					removeLocker();
				}
			});
		} else {
			removeLocker();
		}
	}

	private void removeLocker() {
		// The window goes first; then LockerBase.recycle drops its views, as its contract asks.
		mWindowManager.removeView(mDecorView);
		mLocker.recycle();
		mLocker = null;
		mDecorView = null;
		// Cleared so that the next lock screen can be unlocked.
		mUnlockAnimator = null;
	}

	private void updateNotification() {
		if (!PrefUtils.getBoolean(this, "notification", false)) {
			// This also removes the notification. When the service is not in the foreground, it
			// changes nothing.
			stopForeground(true);
			return;
		}
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// This runs on every call; the same id keeps a single channel. Minimum importance keeps
		// the icon out of the status bar.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(StringRes.app_name), NotificationManager.IMPORTANCE_MIN));
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(DrawableRes.ic_stat_notification)
				.setContentTitle(getString(StringRes.app_name))
				.setContentText("Lock screen is on")
				.setOngoing(true)
				.build();
		// The id is the same every time, so each call replaces the one notification.
		startForeground(NOTIFICATION_ID, notification);
	}
}
