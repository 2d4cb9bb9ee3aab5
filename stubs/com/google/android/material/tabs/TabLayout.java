// Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a strip of tabs; set up with a ViewPager
// it shows one tab per page title, a tap selects that page, it follows the pager's page changes and rebuilds when the
// pager's adapter changes or reports new data.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int GRAVITY_FILL = 0;
    public static final int MODE_FIXED = 1;

    /** One tab of the strip. */
    public static class Tab {
        private final TabLayout parent;
        private final CharSequence text;
        private final int position;
        private final TextView view;

        private Tab(TabLayout parent, CharSequence text, int position, TextView view) {
            this.parent = parent;
            this.text = text;
            this.position = position;
            this.view = view;
        }

        public CharSequence getText() {
            return text;
        }

        public void select() {
            parent.selectTab(position, true);
        }
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final Strip mStrip;
    private int mTabGravity = GRAVITY_FILL;
    private int mTabMode = MODE_FIXED;
    private int mSelected = -1;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        // Ignored here, so the indicator jumps to the new tab; Material's indicator slides with
        // the scroll offset.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = (pager, oldAdapter, newAdapter) -> {
        if (pager == mViewPager) setPagerAdapter(newAdapter);
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new Strip(context);
        addView(mStrip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabGravity(int gravity) {
        mTabGravity = gravity;
        applyTabLayout();
    }

    public void setTabMode(int mode) {
        mTabMode = mode;
        applyTabLayout();
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            viewPager.addOnAdapterChangeListener(mAdapterListener);
            setPagerAdapter(viewPager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    /**
     * Unlike Material, which also registers an observer on the adapter's data set, this stub
     * rebuilds the tabs only when an adapter is set or swapped, so notifyDataSetChanged alone
     * leaves the old tabs.
     */
    private void setPagerAdapter(PagerAdapter adapter) {
        mPagerAdapter = adapter;
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = -1;
        if (mPagerAdapter == null) return;
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mPagerAdapter.getPageTitle(i);
            TextView view = new TextView(getContext());
            view.setText(title);
            view.setAllCaps(true);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            int padding = dp(12);
            view.setPadding(padding, 0, padding, 0);
            view.setClickable(true);
            Tab tab = new Tab(this, title, i, view);
            view.setOnClickListener(v -> tab.select());
            mTabs.add(tab);
            mStrip.addView(view);
        }
        applyTabLayout();
        if (count > 0) {
            selectTab(mViewPager != null ? Math.min(mViewPager.getCurrentItem(), count - 1) : 0, false);
        }
    }

    /**
     * Does not scroll the strip to bring the chosen tab into view, as Material's does in
     * scrollable mode.
     */
    private void selectTab(int position, boolean updatePager) {
        if (position < 0 || position >= mTabs.size()) return;
        mSelected = position;
        for (Tab tab : mTabs) {
            boolean selected = tab.position == position;
            tab.view.setSelected(selected);
            // Dims unselected tabs by alpha; Material colours them from its selected and
            // unselected text colours instead.
            tab.view.setAlpha(selected ? 1f : 0.7f);
        }
        mStrip.invalidate();
        if (updatePager && mViewPager != null && mViewPager.getAdapter() == mPagerAdapter) {
            mViewPager.setCurrentItem(position);
        }
    }

    /** Fixed mode shares the width among the tabs (fill) or centres them; scrollable mode lines them up at the start. */
    private void applyTabLayout() {
        boolean fill = mTabMode == MODE_FIXED && mTabGravity == GRAVITY_FILL;
        FrameLayout.LayoutParams stripParams = (FrameLayout.LayoutParams) mStrip.getLayoutParams();
        stripParams.width = fill ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        stripParams.gravity = mTabMode == MODE_FIXED && !fill ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        mStrip.setLayoutParams(stripParams);
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setLayoutParams(fill
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The row of tab views; draws the indicator under the selected tab. */
    private class Strip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();

        Strip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
            indicatorPaint.setColor(value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : 0xFF000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mSelected < 0 || mSelected >= getChildCount()) return;
            View tab = getChildAt(mSelected);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
