// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX Fragment): a PagerAdapter whose pages are fragments,
// added through the FragmentManager into the pager (tagged by position) and removed when the pager drops them.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    /** instantiateItem: the page's fragment, added into the pager the first time. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mFragments.size() && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        Fragment fragment = getItem(position);
        if (fragment == null) return null;
        while (mFragments.size() <= position) mFragments.add(null);
        mFragments.set(position, fragment);
        mFragmentManager.beginTransaction()
                .add(container, fragment, "android:switcher:" + container.getId() + ":" + position)
                .commitNow();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (position < mFragments.size() && mFragments.get(position) == fragment) {
            mFragments.set(position, null);
        }
        if (fragment.mAdded) {
            // The fragment is removed, so it is destroyed and getItem makes a new one later.
            // AndroidX detaches it instead and reattaches it by tag.
            mFragmentManager.beginTransaction().remove(fragment).commitNow();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
