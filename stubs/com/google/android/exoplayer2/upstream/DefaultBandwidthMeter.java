// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2.upstream;

/**
 * Measures nothing here, unlike ExoPlayer's meter.
 */
public class DefaultBandwidthMeter {
}
