/*
 * Handles navigation and page-finish events for a WebView showing post content. When a page
 * finishes it makes the WebView visible and injects a script that reports images to the page's
 * Android JavaScript object. Link taps to anything that is not a .jpg or .png URL leave the
 * WebView and open in another app through ACTION_VIEW.
 */
package com.dorbeza.app.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

public class NewsWebViewClient extends WebViewClient {

    private Context context;
    /**
     * Image URLs that the deprecated link handler matches a tapped image against, by exact string.
     */
    private List<String> urls;

    public NewsWebViewClient(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    private void selectImage(int position) {
    }

    private void openExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        // The script calls Android.clickImage on each image tap and Android.images once with all
        // sources, the method names of ImageClickBridge; it has effect only if such an object is
        // added under the name Android. Below KitKat the script is not run.
        String estimator = "javascript:(function() {\n" +
                "var images = [].slice.apply(document.getElementsByTagName('img'), null), imageList = []\n" +
                "images.forEach((element, index) => {\n" +
                "imageList.push(element.src)\n" +
                "element.addEventListener('click', (e) =>{\n" +
                "    Android.clickImage(e.target.src)\n" +
                "  });\n" +
                "})\n" +
                "Android.images(imageList)\n" +
                "\n" +
                "})();";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(estimator, null);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!request.getUrl().toString().contains(".jpg") && !request.getUrl().toString().contains(".png")) {

            Log.e("Url", "Url: " + request.getUrl().toString());

            openExternally(request.getUrl().toString());

            return true;

        } else {
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).equals(request.getUrl().toString())) {

                }
            }
        }

        return true;
    }

    @Override
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.contains(".jpg") && !url.contains(".png")) {

            openExternally(url);

            return true;
        } else {
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).equals(url)) {
                    selectImage(i);
                }
            }
        }
        return true;
    }
}
