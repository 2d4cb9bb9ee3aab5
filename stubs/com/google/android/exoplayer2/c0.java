// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class c0 {

    /** newSimpleInstance(context, renderersFactory, trackSelector, loadControl) */
    public static a1 a(Context context, z renderersFactory, DefaultTrackSelector trackSelector, x loadControl) {
        return new a1();
    }
}
