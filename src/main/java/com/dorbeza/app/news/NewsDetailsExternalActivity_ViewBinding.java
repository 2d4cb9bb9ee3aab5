/*
 * Fills the five @BindView fields of NewsDetailsExternalActivity from the inflated view by id,
 * using Utils.findRequiredViewAsType, which throws when a view is missing or has another type. It
 * keeps the activity only so unbind can drop that reference; unbind leaves the view fields set.
 */
package com.dorbeza.app.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorbeza.app.R;

public class NewsDetailsExternalActivity_ViewBinding implements Unbinder {
    private NewsDetailsExternalActivity activity;

    public NewsDetailsExternalActivity_ViewBinding(NewsDetailsExternalActivity activity, View view) {
        this.activity = activity;
        activity.toolBar = Utils.findRequiredViewAsType(view, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        activity.toolBarTitle = Utils.findRequiredViewAsType(view, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
        // webView must bind here, since onCreate configures it right after ButterKnife.bind.
        activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        activity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.collapsingToolbar, "field 'mAppBarLayout'", AppBarLayout.class);
        activity.progressDialog = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressDialog'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        activity = null;
    }
}
