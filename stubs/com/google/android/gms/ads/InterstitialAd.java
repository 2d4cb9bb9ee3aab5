// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads, pre-20.0): plain stand-in; no ad
// ever loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Nothing ever loads. */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false here; the SDK returns true once a load has succeeded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** There is never a loaded ad to show. */
    public void show() {
    }
}
