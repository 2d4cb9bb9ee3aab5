// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, pre-20.0): plain stand-in.
package com.google.android.gms.ads;

/**
 * Carries no targeting or request options in this stub.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
