package signature.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.DensityUtil;
import signature.lockscreen.gesture.GestureListener;

/** The {@link GestureListener} for the {@link GestureActivity} when showing a preview. */
final class GesturePreviewListener implements GestureListener {

    final GestureActivity activity;

    GesturePreviewListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureAccepted(Gesture gesture, int mode) {
        // The mode comes in as a plain int; case 2 saves and finishes, case 1 hides the
        // password button, case 0 builds the preview row.
        switch (mode) {
            case 2:
                SettingsActivity.saveGesture(activity, gesture);
                Intent intent = new Intent();
                // The extra carries the activity's own state field, not the mode
                // argument of this call.
                intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE, activity.state);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 1:
                if (activity.passwordButton != null) activity.removePasswordButton();
                break;
            case 0:
                final RelativeLayout container
                        = (RelativeLayout) activity.findViewById(IdRes.fits_system_windows);

                // Both views in the preview row are squares of 48 dp; on a density of 2.0 that is
                // 96 by 96 pixels.
                int iconSize = (int) DensityUtil.dpToPx(48.0F, activity);
                RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(iconSize, iconSize);
                parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.secondaryButton = new ImageView(activity);
                // The id must be set before the reset button is laid out, because its RIGHT_OF and
                // ALIGN_TOP rules refer to this id.
                activity.secondaryButton.setId(IdRes.new_gesture_preview);
                activity.secondaryButton.setImageBitmap(gesture.toBitmap(iconSize, iconSize,
                        (int) DensityUtil.dpToPx(8.0F, activity),
                        SettingsActivity.getGestureColor(activity)));
                container.addView(activity.secondaryButton, parameters);

                // A fresh LayoutParams object is needed, since the first one now belongs to the
                // preview view.
                parameters = new RelativeLayout.LayoutParams(iconSize, iconSize);
                parameters.addRule(RelativeLayout.RIGHT_OF, IdRes.new_gesture_preview);
                parameters.addRule(RelativeLayout.ALIGN_TOP, IdRes.new_gesture_preview);
                activity.resetButton = new ImageView(activity);
                activity.resetButton.setImageResource(DrawableRes.delete);
                activity.resetButton.setOnClickListener(activity);
                container.addView(activity.resetButton, parameters);
        }
    }

    @Override
    public final void onGestureRejected(int mode) {
        // A rejected gesture is answered with the error sound, and only when a sound player exists.
        if (activity.soundPlayer != null)
            activity.soundPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(activity));

        // The password button is added only in state 1, only once, and only when a password has
        // been saved.
        if (mode == 1
                && activity.passwordButton == null
                && SettingsActivity.getPassword(activity) != null)
            activity.addPasswordButton();
    }
}
