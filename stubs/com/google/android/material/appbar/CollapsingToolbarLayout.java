// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout (Material Components): a FrameLayout that holds
// the header image and the toolbar of a collapsing app bar.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout here, with no collapsing title or scrims.
 */
public class CollapsingToolbarLayout extends FrameLayout {
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
