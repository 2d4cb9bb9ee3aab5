/*
 * Shows a video in a WebView. createIntent puts the id or URL and the title into extras, and
 * onCreate reads them back. A value without "://" is treated as a YouTube id and loaded in the
 * embed player with autoplay. A value with "://" is loaded unchanged. The pause, resume and
 * destroy callbacks are passed on to the WebView.
 */
package com.dorbeza.app.media.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorbeza.app.R;

import core.mvp.base.BaseActivity;

/**
 * Plays a YouTube video or live channel by its id in the YouTube embed player; a full URL is
 * loaded as it is. Same extras as TvPlayerActivity.
 */
public class VideoPlayerActivity extends BaseActivity {
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView webView;

    /**
     * The title goes into the "video_tile" extra, the same key onCreate reads for the title view.
     */
    public static Intent createIntent(Context context, String videoUri, String tile) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_uri", videoUri);
        intent.putExtra("video_tile", tile);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        String videoUri = getIntent().getStringExtra("video_uri");
        ((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("video_tile"));
        webView = findViewById(R.id.video_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the autoplay in the embed URL start without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        if (videoUri != null) {
            // For example, "abc123" loads the embed address followed by "abc123?autoplay=1". A
            // missing extra leaves the WebView blank.
            webView.loadUrl(videoUri.contains("://") ? videoUri : EMBED_URL + videoUri + "?autoplay=1");
        }
    }

    @Override
    protected void onPause() {
        // Pauses the WebView before the activity's own pause. onResume does the reverse, resuming
        // it after super.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used, so this is the last call made on it.
        webView.destroy();
        super.onDestroy();
    }
}
