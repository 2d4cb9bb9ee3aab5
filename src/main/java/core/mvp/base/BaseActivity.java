/*
 * Gives every screen shared services. On each create it points the shared AppConfig at the new
 * activity and initialises the BillingManager singleton. It offers a payment bottom sheet whose
 * close can trigger a queued tab selection. showProgress and showMessage post to the UI thread, so
 * background callbacks can call them directly, and they share a single ProgressDialog. payByMobile
 * opens that dialog and the backend's answer closes it. pendingTabSelect and pendingAction are
 * one-shot actions: each is cleared before it runs.
 */
package core.mvp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorbeza.app.R;
import com.dorbeza.app.payment.BillingManager;
import com.dorbeza.app.payment.PaymentChoiceFragment;
import com.dorbeza.app.util.AppConfig;

import core.common.app.data.ResultCallback;
import core.common.app.data.remote.ApiClient;
import lib.common.base.SlidingPanelListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of every screen: the app config, billing (connected, and purchases restored, when the
 * screen is created), the payment panel, progress and messages.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The same singleton as in every other screen, fragment and presenter, so setContext below
     * changes it for all of them.
     */
    protected AppConfig appConfig = AppConfig.getInstance();
    /**
     * Null until onCreate has run. init returns the manager, so the assignment keeps what init set
     * up.
     */
    public BillingManager billingManager;
    protected CoordinatorLayout coordinator;
    /** Runs when the payment panel closes with the user now VIP. */
    protected Runnable pendingTabSelect;
    /** Runs after the interstitial (which never loads, so at once). */
    public Runnable pendingAction;
    protected boolean presenterStarted;
    public boolean refreshed;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every create, so the shared config always holds the screen created most
        // recently.
        appConfig.setContext(this);
        billingManager = BillingManager.getInstance().init(this);
    }

    /**
     * Opens the payment choice as a bottom sheet; the listener (may be null) hears when it opens
     * and when it closes.
     */
    public void showPanel(SlidingPanelListener listener) {
        PaymentChoiceFragment panel = PaymentChoiceFragment.newInstance(
                new PaymentChoiceFragment.PaymentDetails(false, 0, 0, null, null));
        panel.getLifecycle().addObserver(new LifecycleEventObserver() {
            // Kept per panel. It makes onOpen fire at most once, and lets onClose and the pending
            // tab selection happen only after an open was seen.
            private boolean opened;

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
                if (state == Lifecycle.State.STARTED && !opened) {
                    opened = true;
                    if (listener != null) listener.onOpen();
                } else if (state == Lifecycle.State.DESTROYED && opened) {
                    // The observer removes itself at the close, so a panel that is closed counts
                    // as closed only once.
                    panel.getLifecycle().removeObserver(this);
                    if (listener != null) listener.onClose();
                    // The queued selection runs only when appConfig.J() is true at the moment the
                    // panel closes. Otherwise it stays queued for a later close.
                    if (pendingTabSelect != null && appConfig.J()) {
                        Runnable select = pendingTabSelect;
                        // The field is cleared before the action runs, so an action that reopens
                        // the panel or queues a new selection is not overwritten, and the action
                        // never runs twice.
                        pendingTabSelect = null;
                        select.run();
                    }
                }
            }
        });
        panel.show(getSupportFragmentManager(), "payment_panel");
    }

    public void showProgress(String message, boolean show) {
        // Posted to the UI thread, so worker threads may call this. A single dialog is created
        // lazily and reused, and each new show only replaces its message.
        runOnUiThread(() -> {
            if (show) {
                if (progressDialog == null) progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(message);
                progressDialog.show();
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    /** Shows the message as a Toast and ends any progress shown. */
    public void showMessage(String message) {
        runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.dismiss();
            // A null message only ends the progress and shows no Toast.
            if (message != null) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        });
    }

    /** Sends the mobile payment request; the backend's answer is shown as a message. */
    public void payByMobile(PaymentChoiceFragment.PaymentOption option) {
        HashMap<String, String> request = new HashMap<>();
        request.put("user", appConfig.getUser().getId());
        request.put("amount", option.getAmount());
        request.put("days", option.getDays());
        // The progress shown here is ended by showMessage in both onSuccess and onFailure.
        showProgress("Sending payment request...", true);
        ApiClient apiClient = ApiClient.getInstance();
        // init runs on every call with this activity, so the shared ApiClient is bound to the
        // screen that sends the request.
        apiClient.init(this);
        apiClient.payByMobile(request, new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                showMessage(message);
            }

            @Override
            public void onFailure(String error) {
                showMessage(error);
            }

            @Override
            public void onMessage(String log) {
            }
        });
    }

    /** The mobile payment options of the settings ("id|title|amount|currency|days"). */
    public List<PaymentChoiceFragment.PaymentOption> getMobileOptions() {
        List<PaymentChoiceFragment.PaymentOption> options = new ArrayList<>();
        for (String option : getResources().getStringArray(R.array.mobile_options)) {
            // The bar is escaped because split takes a regular expression. split also drops
            // trailing empty strings, so "a|b|c|d|" gives 4 parts and that option is skipped just
            // like "a|b|c".
            String[] parts = option.split("\\|");
            if (parts.length == 5) {
                options.add(new PaymentChoiceFragment.PaymentOption(parts[0], parts[1], parts[2], parts[3], parts[4]));
            }
        }
        return options;
    }

    /** No interstitial ever loads, so the pending action runs at once. ref is unused. */
    public void showInterstitialAd(Object ref) {
        // The action is cleared before it runs, so it runs at most once even if it sets a new
        // pendingAction.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) action.run();
    }
}
