// Stand-in for com.google.android.material.appbar.AppBarLayout (Material Components): a vertical bar of its children;
// collapsed it moves up so that only its minimum height stays in view, expanded it shows in full.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    private boolean mExpanded = true;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Jumps at once by translation; Material's bar animates through its scrolling behavior.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        setTranslationY(expanded ? 0 : -Math.max(0, getHeight() - getMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mExpanded) setExpanded(false);
    }
}
