// Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat): the support action bar, handing on to the framework
// ActionBar the activity gets from its toolbar.
package androidx.appcompat.app;

/**
 * Concrete here; AndroidX's ActionBar is abstract.
 */
public class ActionBar {
    private final android.app.ActionBar mFrameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        mFrameworkBar = frameworkBar;
    }

    boolean wraps(android.app.ActionBar frameworkBar) {
        return mFrameworkBar == frameworkBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mFrameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        mFrameworkBar.setDisplayShowHomeEnabled(showHome);
    }
}
