// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): an Activity that hosts Fragments through its
// FragmentManager, forwards its lifecycle to them, and owns a Lifecycle and a ViewModelStore.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final FragmentManager mFragments = new FragmentManager(this);
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Each activity instance starts with an empty store, so models do not survive a configuration
     * change. AndroidX hands the store to the recreated activity.
     */
    private final ViewModelStore mViewModelStore = new ViewModelStore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        // Fragments are not restored from savedInstanceState here, unlike AndroidX.
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fragment views are made once the activity has its content, as AndroidX does at activity-created.
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        if (!isChangingConfigurations()) {
            mViewModelStore.clear();
        }
        super.onDestroy();
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    public void supportFinishAfterTransition() {
        finishAfterTransition();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }
}
