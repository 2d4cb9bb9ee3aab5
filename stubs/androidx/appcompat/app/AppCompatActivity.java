// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): a FragmentActivity whose toolbar becomes its
// action bar (through the framework's Activity.setActionBar, so options menus show on it).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        // AppCompat instead wraps the toolbar in its own support action bar, not the framework
        // one.
        setActionBar(toolbar);
        mSupportActionBar = null;
        invalidateOptionsMenu();
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar frameworkBar = getActionBar();
        if (frameworkBar == null) return null;
        if (mSupportActionBar == null || !mSupportActionBar.wraps(frameworkBar)) {
            mSupportActionBar = new ActionBar(frameworkBar);
        }
        return mSupportActionBar;
    }
}
