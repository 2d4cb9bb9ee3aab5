// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (AHBottomNavigation): a plain bottom bar with one
// clickable item (icon and title) per menu item; selecting an item, by tap or setCurrentItem, asks the tab-selected
// listener first, as the library does.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    /** When item titles show. */
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /** Returns whether the selection is allowed. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout mBar;
    private final List<LinearLayout> mItemViews = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private TitleState mTitleState = TitleState.SHOW_WHEN_ACTIVE;
    private int mCurrentItem = 0;
    private int mAccentColor = 0xFF3F51B5;
    private int mInactiveColor = 0xFF747474;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the bar's items (AHBottomNavigationAdapter's setup). */
    void setItems(List<CharSequence> titles, List<Drawable> icons) {
        mBar.removeAllViews();
        mItemViews.clear();
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setClickable(true);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(icons.get(i));
            int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
            item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(12);
            item.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.setContentDescription(titles.get(i));
            final int position = i;
            item.setOnClickListener(v -> selectItem(position, true));
            mBar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mItemViews.add(item);
        }
        if (mCurrentItem >= titles.size()) mCurrentItem = 0;
        updateItems();
    }

    public void setCurrentItem(int position) {
        selectItem(position, true);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        mInactiveColor = color;
        updateItems();
    }

    /** The library hides the bar on scroll in a CoordinatorLayout; this plain bar never scrolls away. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setTitleState(TitleState titleState) {
        mTitleState = titleState;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /** Slides the bar down out of view. */
    public void hideBottomNavigation(boolean withAnimation) {
        animate().translationY(getHeight()).setDuration(withAnimation ? 300 : 0).start();
    }

    /** Slides the bar back into view. */
    public void restoreBottomNavigation(boolean withAnimation) {
        animate().translationY(0).setDuration(withAnimation ? 300 : 0).start();
    }

    private void selectItem(int position, boolean useCallback) {
        if (position < 0 || position >= mItemViews.size()) return;
        if (position == mCurrentItem) {
            if (mListener != null && useCallback) mListener.onTabSelected(position, true);
            return;
        }
        if (mListener != null && useCallback && !mListener.onTabSelected(position, false)) return;
        mCurrentItem = position;
        // The colors and title visibility change at once here, while the library animates the
        // change.
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < mItemViews.size(); i++) {
            LinearLayout item = mItemViews.get(i);
            boolean selected = i == mCurrentItem;
            int color = selected ? mAccentColor : mInactiveColor;
            item.setSelected(selected);
            ImageView icon = (ImageView) item.getChildAt(0);
            icon.setImageTintList(ColorStateList.valueOf(color));
            TextView title = (TextView) item.getChildAt(1);
            title.setTextColor(color);
            boolean showTitle = mTitleState == TitleState.ALWAYS_SHOW
                    || (mTitleState == TitleState.SHOW_WHEN_ACTIVE && (selected || mItemViews.size() <= 3));
            title.setVisibility(showTitle ? VISIBLE : GONE);
        }
    }
}
