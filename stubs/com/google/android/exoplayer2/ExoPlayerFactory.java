// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Ignores every argument, unlike the real factory, which builds the player from them.
        return new SimpleExoPlayer();
    }
}
