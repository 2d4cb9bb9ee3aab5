// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer 2.11): plain stand-in, no renderers.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
