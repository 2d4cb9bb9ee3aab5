// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows the current page of its PagerAdapter (the
// page's view fills the pager, the other pages' views are hidden); a horizontal swipe or setCurrentItem switches pages and
// tells the page-change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are stacked and switched by visibility, never laid out side by side, so no drag offsets
 * are reported, unlike AndroidX, which lays pages out in a row and reports offsets while dragging.
 */
public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    /** Page objects made by the adapter, by position. */
    private final List<Object> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> mAdapterListeners = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter oldAdapter = mAdapter;
        if (oldAdapter != null) {
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i) != null) oldAdapter.destroyItem(this, i, mItems.get(i));
            }
            mItems.clear();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(mAdapterListeners)) {
            listener.onAdapterChanged(this, oldAdapter, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        // Never animates, unlike AndroidX, where setCurrentItem(int) smooth-scrolls once the pager
        // has been laid out.
        setCurrentItemInternal(item, false);
    }

    /** setCurrentItem(int, boolean smoothScroll). */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll);
    }

    /** addOnPageChangeListener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        mPageListeners.clear();
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterListeners.remove(listener);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && item < mItems.size() && mItems.get(item) != null) return;
        mCurItem = item;
        populate();
        if (smoothScroll) dispatchScrollState(SCROLL_STATE_SETTLING);
        for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) listener.onPageSelected(item);
        for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) listener.onPageScrolled(item, 0f, 0);
        if (smoothScroll) dispatchScrollState(SCROLL_STATE_IDLE);
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(mPageListeners)) listener.onPageScrollStateChanged(state);
    }

    /** Makes the current page through the adapter (once) and shows only its view. */
    private void populate() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            while (mItems.size() <= mCurItem) mItems.add(null);
            if (mItems.get(mCurItem) == null) {
                mItems.set(mCurItem, mAdapter.instantiateItem(this, mCurItem));
            }
        }
        updatePageVisibility();
    }

    private void updatePageVisibility() {
        Object current = mAdapter != null && mCurItem < mItems.size() ? mItems.get(mCurItem) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = current != null && mAdapter.isViewFromObject(child, current);
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A page's view may arrive after instantiateItem (a fragment gets its view when its host starts).
        Object current = mAdapter != null && mCurItem < mItems.size() ? mItems.get(mCurItem) : null;
        child.setVisibility(current != null && mAdapter.isViewFromObject(child, current) ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (!mDragging && dx > mTouchSlop && dx * 0.5f > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // A single page refuses the gesture here, while AndroidX refuses only when there
                // is no adapter or it is empty.
                return mAdapter != null && mAdapter.getCount() > 1;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    dispatchScrollState(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float dx = ev.getX() - mDownX;
                    int target = mCurItem;
                    // A quarter of the width decides and fling velocity is ignored, unlike
                    // AndroidX, where a fast fling also turns the page.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
                        target = dx < 0 ? mCurItem + 1 : mCurItem - 1;
                    }
                    dispatchScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItemInternal(target, false);
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
