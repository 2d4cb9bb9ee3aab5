/*
 * Base class for the home pages. onAttach records the host and the context and points the shared
 * AppConfig at that context. runOnUiThread lets presenters post view updates that are dropped once
 * the fragment has left its screen. refresh, from Refreshable, does nothing unless a page
 * overrides it.
 */
package core.mvp.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbeza.app.util.AppConfig;

import lib.common.base.Refreshable;

/**
 * Base of the home pages: the app config, the host screen (activity) and its context, the pull
 * to refresh layout, and the UI thread for the presenters.
 */
public abstract class BaseFragment extends Fragment implements Refreshable {
    protected AppConfig appConfig = AppConfig.getInstance();
    /**
     * Null when the host is not a BaseActivity, and also before onAttach. The context is set
     * either way.
     */
    protected BaseActivity activity;
    protected Context context;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BaseActivity) activity = (BaseActivity) context;
        appConfig.setContext(context);
    }

    public void runOnUiThread(Runnable action) {
        Activity host = getActivity();
        // A fragment no longer on a screen has no views to update, so the action is dropped,
        // also when it leaves the screen before the action runs.
        if (host != null) host.runOnUiThread(() -> {
            if (getActivity() != null) action.run();
        });
    }

    /** A page selected in the pager; pages that need to react override this. */
    @Override
    public void refresh(int tab, int position) {
    }
}
