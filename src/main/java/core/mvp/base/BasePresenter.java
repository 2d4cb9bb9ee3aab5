/*
 * Stores a presenter's view and owner, and takes the context from the owner so it can point the
 * shared config at it and open the database. start and stop do nothing unless a subclass overrides
 * them.
 */
package core.mvp.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.util.AppConfig;

/**
 * Base of the presenters: the screen (view), the owner it was made for (parent, a fragment or an
 * activity), the app config and the database.
 */
public abstract class BasePresenter<V> {
    protected V view;
    protected Object parent;
    protected AppConfig appConfig = AppConfig.getInstance();
    protected AppDatabase database;

    public BasePresenter(Object parent, V view) {
        this.parent = parent;
        this.view = view;
        // A fragment that is not attached has a null context, and so has an owner that is neither
        // a fragment nor a Context. In those cases the config is left untouched and database stays
        // null.
        Context context = parent instanceof Fragment ? ((Fragment) parent).getContext()
                : parent instanceof Context ? (Context) parent : null;
        if (context != null) {
            appConfig.setContext(context);
            database = AppDatabase.getInstance(context);
        }
    }

    public void start() {
    }

    public void stop() {
    }
}
