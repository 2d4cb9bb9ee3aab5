// Stand-in for io.branch.referral.Branch (Branch SDK): plain stand-in. A session has no referral (empty params, no
// error) unless a test set one with setTestReferral, which the next session reports once.
package io.branch.referral;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class b {

    private static b instance;
    private static JSONObject testReferral;

    private b() {
    }

    /** getInstance() */
    public static synchronized b V() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Test hook: the next session reports these referring params (once). Null clears it. */
    public static synchronized void setTestReferral(JSONObject referringParams) {
        testReferral = referringParams;
    }

    /** initSession(listener): answers on the main looper. */
    public boolean g0(BranchReferralInitListener listener) {
        JSONObject params;
        synchronized (b.class) {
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
