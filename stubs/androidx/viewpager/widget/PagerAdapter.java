// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX ViewPager): the pages of a ViewPager. The app calls and
// overrides its obfuscated names: c() = getCount, e(int) = getPageTitle, g(ViewGroup, int) = instantiateItem.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** getCount(). */
    public abstract int c();

    /** getPageTitle(int). */
    public CharSequence e(int position) {
        return null;
    }

    /** instantiateItem(ViewGroup, int): makes (or finds) the page object at a position. */
    public Object g(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
