package signature.lockscreen;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/** Providing the content view for the pager of a {@link Locker} when locker simply slides.
 *  It has three pages, but only the second has the wallpaper as the content view.
 *  When the user slides to either left or right side, the screen will get unlocked. */
final class LockerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    final PagerLockerPanel owner;
    /**
     * Pages 0 and 2 are empty views and page 1 is the wallpaper; the indexes must match
     * setCurrentItem(1).
     */
    private View[] pageViews = new View[3];

    public LockerPagerAdapter(PagerLockerPanel owner, View wallpaper) {
        this.owner = owner;
        pageViews[0] = new View(owner.locker.mContext);
        pageViews[1] = wallpaper;
        pageViews[2] = new View(owner.locker.mContext);
    }

    @Override
    public final Object instantiateItem(View container, int pagePosition) {
        View pageView = pageViews[pagePosition];
        ((ViewPager) container).addView(pageView, 0);
        return pageView;
    }

    @Override
    public final int getCount() {
        return pageViews.length;
    }

    @Override
    public final void destroyItem(ViewGroup container, int pagePosition, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View pageView, Object pageObject) {
        return pageView == pageObject;
    }

    @Override
    public final void onPageScrolled(int lastSelectedPage, float offsetFraction, int offsetPixels) {
        // The scroll callback unlocks when the user scrolls to the empty page on the left with no
        // offset left, or reaches page 2 at all.
        if ( (lastSelectedPage == 0 && offsetFraction <= 0) || lastSelectedPage == 2)
            owner.locker.unlock();
    }

    @Override
    public final void onPageSelected(int pagePosition) {
    }

    @Override
    public final void onPageScrollStateChanged(int scrollState) {
    }
}
