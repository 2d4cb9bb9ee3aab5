// Stand-in for io.branch.referral.Branch (Branch SDK): plain stand-in. A session has no referral (empty params, no
// error) unless a test set one with setTestReferral, which the next session reports once.
package io.branch.referral;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {

    private static Branch instance;
    private static JSONObject testReferral;

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Test hook: the next session reports these referring params (once). Null clears it. */
    public static synchronized void setTestReferral(JSONObject referringParams) {
        testReferral = referringParams;
    }

    /** Answers on the main looper. */
    public boolean initSession(BranchReferralInitListener listener) {
        // No network call here; the SDK fetches referring params from Branch's servers and may
        // report a BranchError.
        JSONObject params;
        synchronized (Branch.class) {
            params = testReferral != null ? testReferral : new JSONObject();
            testReferral = null;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, null));
        }
        return true;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
