/*
 * Gives page script two entry points. clickImage shows an ImageViewFragment for one image URL,
 * posting to the UI thread because JavaScript interface calls arrive off it. images passes each
 * listed URL to AppConfig.loadImage with a fresh ImageView that is never added to a layout.
 */
package com.dorbeza.app.news;

import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dorbeza.app.util.AppConfig;

public class ImageClickBridge {
    private FragmentActivity activity;
    public ImageClickBridge(FragmentActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickImage(String src) {
        ImageViewFragment fragment = new ImageViewFragment();
        fragment.setImageUrl(src);
        activity.runOnUiThread(() -> fragment.show(activity.getSupportFragmentManager(), fragment.getTag()));
    }

    @JavascriptInterface
    public void images(String[] imageList) {
        for (String i: imageList
             ) {
            AppConfig.loadImage(activity, false, i, new ImageView(activity), null);
        }
    }

}
