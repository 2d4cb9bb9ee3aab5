// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): a list of add/replace/remove operations that a
// FragmentManager runs on the main looper (commit) or at once (commitNow).
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final ViewGroup containerView;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, ViewGroup containerView, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.containerView = containerView;
            this.tag = tag;
        }
    }

    private final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(OP_ADD, fragment, containerViewId, null, tag));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    /** Adds into a given container view (used by the pager adapter, whose pager may have no id). */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        mOps.add(new Op(OP_ADD, fragment, container.getId(), container, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment, 0, null, null));
        return this;
    }

    public int commit() {
        markCommitted();
        mManager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        // This is the same as commit, which never checks for saved state here. In AndroidX only
        // this variant skips that check.
        return commit();
    }

    public void commitNow() {
        markCommitted();
        mManager.execute(this);
    }

    private void markCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }
}
