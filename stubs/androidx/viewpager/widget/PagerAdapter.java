// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX ViewPager): the pages of a ViewPager.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Has no notifyDataSetChanged, startUpdate, finishUpdate or setPrimaryItem, unlike AndroidX.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes (or finds) the page object at a position. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
