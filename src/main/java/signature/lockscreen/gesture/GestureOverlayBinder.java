/*
 * Connects a gesture overlay view to the current GestureMode. It finds the title, subtitle and
 * overlay views, applies the configured stroke color, and registers itself for gesture events.
 * Each finished drawing is passed to state.matches and then to reportGesture or reportRejected. A
 * state can replace itself by assigning state, which is how creation moves on to verification.
 * showSubtitle is the shared way states show feedback.
 */
package signature.lockscreen.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import signature.lockscreen.AnimRes;
import signature.lockscreen.IdRes;
import signature.lockscreen.SettingsActivity;

public final class GestureOverlayBinder
    implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {

    public GestureOverlayBinder(View view) {
        titleView = (TextView) view.findViewById(IdRes.title);
        subtitleView = (TextView) view.findViewById(IdRes.subtitle);
        overlay = (GestureOverlayView) view.findViewById(IdRes.gestures_overlay);
        // The overlay is used without a null check, so the given view must contain
        // gestures_overlay. The title and subtitle views are optional.
        overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
        overlay.addOnGesturingListener(this);
        // Both listener registrations point back to this object, so starting a stroke clears old
        // feedback and finishing one triggers evaluation.
        overlay.addOnGesturePerformedListener(this);
    }

    @Override
    public final void onGesturingStarted(GestureOverlayView overlayView) {
        showSubtitle("");
    }

    @Override
    public final void onGesturingEnded(GestureOverlayView overlayView) {
    }

    @Override
    public final void onGesturePerformed(GestureOverlayView overlayView, Gesture gesture) {
        // A state must have been set through setCreateState or setVerifyState before the first
        // drawing is finished, otherwise state is null and this call throws NullPointerException.
        if (state.matches(gesture)) {
            state.reportGesture(gesture);
        } else {
            state.reportRejected();
        }
    }

    public final void setCreateState(GestureListener listener) {
        state = new CreateMode(this, listener);
    }

    public final void setVerifyState(GestureListener listener) {
        state = new VerifyMode(this, listener);
    }

    void showSubtitle(String message) {
        if (subtitleView != null) {
            subtitleView.setText(message);
            // An empty message only clears the text. Any other message also plays the shake
            // animation, and CycleInterpolator(5F) repeats its motion five times.
            if (!message.isEmpty()) {
                Animation animation = AnimationUtils.loadAnimation(subtitleView.getContext(), AnimRes.shake);
                animation.setInterpolator(new CycleInterpolator(5F));
                subtitleView.startAnimation(animation);
            }
        }
    }

    GestureOverlayView overlay;
    /**
     * Public and reassigned by the states themselves, so a handler may see a different state on
     * the next drawing than on this one.
     */
    public GestureMode state;
    TextView titleView;
    private TextView subtitleView;
}
