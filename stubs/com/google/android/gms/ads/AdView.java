// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, pre-20.0): plain stand-in, an empty
// FrameLayout; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /** Nothing ever loads, so the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
        removeAllViews();
    }

    /**
     * Empty here, as is resume; the SDK's pause and resume halt and restart ad processing.
     */
    public void pause() {
    }

    public void resume() {
    }
}
