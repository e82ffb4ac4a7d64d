/*
 * Builds the gesture lock panel: it inflates a gesture overlay, places it over the wallpaper, and
 * binds it so recognition results come back to this object. An accepted gesture or an entered
 * recovery password calls locker.unlock(). The first rejected gesture, when a recovery password is
 * saved, inflates a passcode view and a toggle icon into the outer RelativeLayout. Later clicks on
 * that icon swap the overlay's parent and the passcode view. The view tree depends on whether a
 * password existed at construction: the overlay's parent is either layoutContainer itself or a
 * FrameLayout inside it, and setPanelEnabled and onGestureRejected both rely on that shape.
 */
package signature.lockscreen;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.ViewInflater;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;
import signature.lockscreen.gesture.GestureListener;
import signature.lockscreen.gesture.GestureOverlayBinder;

/** The content view inside the locker that unlocks by gesture,
 *  with an optional recovery password. */
final class GestureLockerPanel extends LockerPanel
        implements View.OnClickListener, PasscodeListener, GestureListener {

    /**
     * toggleIcon and passcodeView stay null until the first rejected gesture with a recovery
     * password; onClick relies on them being set by then.
     */
    private ImageView toggleIcon;
    private GestureOverlayView gestureOverlay;
    private View passcodeView;

    GestureLockerPanel(Locker locker, RelativeLayout layoutContainer, View wallpaper) {
        super(locker);
        // The layout's root must be a GestureOverlayView, since the inflated view is cast to it.
        gestureOverlay = (GestureOverlayView) ViewInflater
                .inflate(LayoutRes.gesture_overlay, locker.mContext);
        gestureOverlay.setGestureVisible(SettingsActivity.isGestureShown(locker.mContext));
        // The verify state with this panel as listener routes recognition results to
        // onGestureAccepted and onGestureRejected below.
        new GestureOverlayBinder(gestureOverlay).setVerifyState(this);
        ViewGroup.LayoutParams parameters = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // With a recovery password, the wallpaper and overlay get their own FrameLayout, giving
        // onClick a single view to hide and show. Without one, they sit directly in
        // layoutContainer.
        if (SettingsActivity.getPassword(locker.mContext) == null) {
            layoutContainer.addView(wallpaper, parameters);
            layoutContainer.addView(gestureOverlay, parameters);
        } else {
            FrameLayout frameLayout = new FrameLayout(locker.mContext);
            frameLayout.addView(wallpaper, parameters);
            frameLayout.addView(gestureOverlay, parameters);
            layoutContainer.addView(frameLayout, parameters);
        }
    }

    @Override
    final void setPanelEnabled(boolean enable) {
        // Both branches resolve to layoutContainer, as the overlay's parent or grandparent. This
        // password test must give the same answer as the constructor's, or a different view is
        // enabled.
        ViewInflater.setEnabled(SettingsActivity.getPassword(locker.mContext) == null
                ? (View) gestureOverlay.getParent()
                : (View) gestureOverlay.getParent().getParent(), enable);
    }

    @Override
    public final void onGestureAccepted(Gesture gesture, int mode) {
        locker.unlock();
    }

    @Override
    public final void onGestureRejected(int mode) {
        if (locker.mPlayer != null)
            locker.mPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(locker.mContext));

        // The null check builds the passcode UI at most once. The cast to RelativeLayout relies on
        // the constructor's FrameLayout branch, whose parent is layoutContainer.
        if (passcodeView == null && SettingsActivity.getPassword(locker.mContext) != null) {
            final RelativeLayout viewContainer
                    = (RelativeLayout) gestureOverlay.getParent().getParent();
            // Passing viewContainer as root appends the inflated layout as its last child, which
            // the next line picks up.
            View.inflate(locker.mContext, LayoutRes.passcode, viewContainer);
            passcodeView = viewContainer.getChildAt(viewContainer.getChildCount() - 1);
            passcodeView.setVisibility(View.GONE);
            // This panel is the passcode listener, so password entry, rejection and key presses
            // come back to the methods below.
            new PasscodeController(passcodeView.findViewById(IdRes.root))
                    .setup(SettingsActivity.getPassword(locker.mContext), this,
                            new String[] {
                                    "Enter recovery password",
                                    "Wrong password"
                            });
            // The icon starts as the password image, matching what the first click does: show the
            // passcode.
            toggleIcon = PasswordActivity.addIconButton(viewContainer, DrawableRes.password);
            toggleIcon.setOnClickListener(this);
        }
    }

    /**
     * This is only reachable after onGestureRejected has set passcodeView and toggleIcon, because
     * that is where the click listener is set.
     */
    @Override
    public final void onClick(View view) {
        // The overlay's parent is the FrameLayout that also holds the wallpaper, so each click
        // shows exactly one of wallpaper-with-overlay and passcode.
        if (passcodeView.getVisibility() == View.VISIBLE) {
            ((View) gestureOverlay.getParent()).setVisibility(View.VISIBLE);
            passcodeView.setVisibility(View.GONE);
            // With the keypad icon setting off, the icon keeps its password image in both states.
            if (SettingsActivity.isKeypadIconShown(locker.mContext))
                toggleIcon.setImageResource(DrawableRes.password);
        } else {
            ((View) gestureOverlay.getParent()).setVisibility(View.GONE);
            passcodeView.setVisibility(View.VISIBLE);
            if (SettingsActivity.isKeypadIconShown(locker.mContext))
                toggleIcon.setImageResource(DrawableRes.gesture);
        }
    }

    @Override
    public final void onKeyPressed() {
        // Key clicks sound whenever sound is enabled in settings, whether or not the locker has a
        // player.
        if (SettingsSoundActivity.isSoundEnabled(locker.mContext))
            PasscodeController.playSound(locker.mContext);
    }

    @Override
    public final void onPasswordEntered(String enteredPassword, PasscodeMode type) {
        // Unlocks without reading enteredPassword or type.
        locker.unlock();
    }

    @Override
    public final void onPasswordRejected(PasscodeMode type) {
        if (locker.mPlayer != null)
            locker.mPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(locker.mContext));
    }
}
