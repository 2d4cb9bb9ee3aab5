// Stand-in for com.google.android.exoplayer2.C (ExoPlayer 2.11): the content-type constants only.
package com.google.android.exoplayer2;

public final class C {

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private C() {
    }
}
