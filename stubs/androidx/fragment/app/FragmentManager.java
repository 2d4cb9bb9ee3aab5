// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): keeps the fragments of one FragmentActivity,
// runs their transactions and moves them through the activity's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mHostState = Fragment.INITIALIZING;
    private boolean mDestroyed;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    /**
     * This runs on any thread. AndroidX throws unless it is called on the host's main thread.
     */
    public boolean executePendingTransactions() {
        boolean ran = false;
        while (true) {
            FragmentTransaction transaction;
            synchronized (mPending) {
                if (mPending.isEmpty()) return ran;
                transaction = mPending.remove(0);
            }
            execute(transaction);
            ran = true;
        }
    }

    void enqueue(FragmentTransaction transaction) {
        synchronized (mPending) {
            mPending.add(transaction);
        }
        mHandler.post(this::executePendingTransactions);
    }

    void execute(FragmentTransaction transaction) {
        // The transaction is dropped silently. AndroidX's commitNow throws IllegalStateException
        // on a destroyed manager.
        if (mDestroyed) return;
        for (FragmentTransaction.Op op : transaction.mOps) {
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(op);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(op.fragment);
                    break;
            }
        }
    }

    private void addFragment(FragmentTransaction.Op op) {
        Fragment fragment = op.fragment;
        if (fragment.mAdded) throw new IllegalStateException("Fragment already added: " + fragment);
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + fragment + " is attached to another FragmentManager");
        }
        // A new tag overwrites the fragment's existing one. AndroidX throws when an add tries to
        // change a fragment's tag.
        if (op.tag != null) fragment.mTag = op.tag;
        fragment.mContainerId = op.containerId;
        fragment.mContainerView = op.containerView;
        fragment.mAdded = true;
        mAdded.add(fragment);
        moveToState(fragment);
    }

    private void removeFragment(Fragment fragment) {
        if (!mAdded.remove(fragment)) return;
        fragment.mAdded = false;
        moveToState(fragment);
    }

    /** Moves a fragment up or down, one step at a time, to the state its host allows. */
    private void moveToState(Fragment fragment) {
        int target = fragment.mAdded ? Math.min(mHostState, Fragment.RESUMED) : Fragment.INITIALIZING;
        while (fragment.mState < target) {
            switch (fragment.mState) {
                case Fragment.INITIALIZING:
                    fragment.performAttach(mHost, this);
                    break;
                case Fragment.ATTACHED:
                    fragment.performCreate();
                    break;
                case Fragment.CREATED:
                    fragment.performCreateView(findContainer(fragment));
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.performStart();
                    break;
                case Fragment.STARTED:
                    fragment.performResume();
                    break;
            }
            fragment.mState++;
        }
        while (fragment.mState > target) {
            switch (fragment.mState) {
                case Fragment.RESUMED:
                    fragment.performPause();
                    break;
                case Fragment.STARTED:
                    fragment.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    fragment.performDestroyView();
                    break;
                case Fragment.CREATED:
                    fragment.performDestroy();
                    break;
                case Fragment.ATTACHED:
                    fragment.performDetach();
                    break;
            }
            fragment.mState--;
        }
    }

    private ViewGroup findContainer(Fragment fragment) {
        if (fragment.mContainerView != null) return fragment.mContainerView;
        if (fragment.mContainerId == 0) return null;
        View view = mHost.findViewById(fragment.mContainerId);
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(fragment.mContainerId)
                    + " for fragment " + fragment);
        }
        return (ViewGroup) view;
    }

    // ---- host lifecycle, called by FragmentActivity ----

    void dispatchState(int state) {
        mHostState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            moveToState(fragment);
        }
    }

    void dispatchDestroy() {
        dispatchState(Fragment.INITIALIZING);
        mDestroyed = true;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.mAdded = false;
        }
        mAdded.clear();
        synchronized (mPending) {
            mPending.clear();
        }
    }
}
