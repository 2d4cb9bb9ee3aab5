// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment): a piece of UI hosted by a FragmentActivity through its
// FragmentManager, with its own lifecycle and ViewModelStore.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int mState = INITIALIZING;
    boolean mAdded;
    int mContainerId;
    ViewGroup mContainerView;
    String mTag;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    View mView;
    private Bundle mArguments;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private ViewModelStore mViewModelStore = new ViewModelStore();
    private boolean mCalled;

    public Fragment() {
    }

    // ---- lifecycle callbacks ----

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** Returns no view by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    // ---- host, arguments, resources ----

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        // This throws once the fragment is added and created, even with no state saved. AndroidX
        // throws only after the fragment's state has been saved.
        if (mFragmentManager != null && mState >= CREATED) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public final String getString(int resId) {
        return requireHost().getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireHost().startActivity(intent, options);
    }

    public final String getTag() {
        return mTag;
    }

    public View getView() {
        return mView;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    private FragmentActivity requireHost() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    // ---- state steps, run by FragmentManager ----

    void performAttach(FragmentActivity host, FragmentManager manager) {
        if (mLifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // A fragment added again after it was destroyed starts a fresh lifecycle.
            mLifecycleRegistry = new LifecycleRegistry(this);
            mViewModelStore = new ViewModelStore();
        }
        mHost = host;
        mFragmentManager = manager;
        mCalled = false;
        onAttach(host);
        checkCalled("onAttach()");
    }

    void performCreate() {
        mCalled = false;
        // The saved state is always null here, so a fragment never gets restored state, unlike
        // AndroidX.
        onCreate(null);
        checkCalled("onCreate()");
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    void performCreateView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(mHost);
        mView = onCreateView(inflater, container, null);
        if (mView != null) {
            if (container != null && mView.getParent() == null) {
                container.addView(mView);
            }
            onViewCreated(mView, null);
        }
    }

    void performStart() {
        mCalled = false;
        onStart();
        checkCalled("onStart()");
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    void performResume() {
        mCalled = false;
        onResume();
        checkCalled("onResume()");
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    void performPause() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        mCalled = false;
        onPause();
        checkCalled("onPause()");
    }

    void performStop() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        mCalled = false;
        onStop();
        checkCalled("onStop()");
    }

    void performDestroyView() {
        mCalled = false;
        onDestroyView();
        checkCalled("onDestroyView()");
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        mCalled = false;
        onDestroy();
        checkCalled("onDestroy()");
        // The models are cleared on every destroy, including one during a configuration change.
        // AndroidX keeps them through a configuration change.
        mViewModelStore.clear();
    }

    void performDetach() {
        mCalled = false;
        onDetach();
        checkCalled("onDetach()");
        mHost = null;
        mFragmentManager = null;
    }

    private void checkCalled(String method) {
        if (!mCalled) {
            throw new IllegalStateException("Fragment " + this + " did not call through to super." + method);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " tag=" + mTag : "") + "}";
    }
}
