/*
 * Shows the wallpaper as the middle page of a three-page ViewPager. The pager's adapter also
 * listens to page changes and unlocks when the user scrolls toward a side page.
 */
package signature.lockscreen;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** The content view inside the locker that unlocks by sliding the wallpaper page aside. */
final class PagerLockerPanel extends LockerPanel implements View.OnTouchListener {

    private ViewPager viewPager;

    PagerLockerPanel(Locker locker, ViewGroup parentContainer, View wallpaper) {
        super(locker);
        viewPager = new ViewPager(locker.mContext);
        LockerPagerAdapter pagerAdapter = new LockerPagerAdapter(this, wallpaper);
        viewPager.setAdapter(pagerAdapter);
        // Start on page 1, the wallpaper; false skips the scroll animation.
        viewPager.setCurrentItem(1, false);
        viewPager.setOnPageChangeListener(pagerAdapter);
        parentContainer.addView(viewPager);
    }

    @Override
    final void setPanelEnabled(boolean enable) {
        if (enable) {
            viewPager.setOnTouchListener(null);
            viewPager.setCurrentItem(1, false);
        } else {
            // Disabling installs this panel as the touch listener, and onTouch returns true,
            // consuming every touch so the pager cannot be swiped. Enabling removes the listener
            // and snaps back to the wallpaper page.
            viewPager.setOnTouchListener(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
