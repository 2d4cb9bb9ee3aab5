/*
 * Fills six @BindView fields of NewsFragment from the inflated view by id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. It does not
 * keep the fragment, so unbind has nothing to release and the fields stay set after it.
 */
package com.dorbeza.app.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbeza.app.R;

public class NewsFragment_ViewBinding implements Unbinder {
    public NewsFragment_ViewBinding(NewsFragment target, View view) {
        // These fields are read in onCreateView right after ButterKnife.bind, so all six must
        // resolve before the presenter starts.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.items_list, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(view, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(view, R.id.emptyText, "field 'emptyText'", TextView.class);
        target.emptyImage = Utils.findRequiredViewAsType(view, R.id.emptyViewImage, "field 'emptyImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.loading_indicator, "field 'progressBar'", ProgressBar.class);
        target.swipeToRefresh = Utils.findRequiredViewAsType(view, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
