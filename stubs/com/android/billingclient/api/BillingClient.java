// Stand-in for com.android.billingclient.api.BillingClient (Play Billing 3.x): plain stand-in. It connects, has no
// products and no purchases unless a test adds them, and launchBillingFlow answers BILLING_UNAVAILABLE, so nothing is
// ever bought through it. Callbacks arrive on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no endConnection or isFeatureSupported, and ready never turns false once set, unlike
 * Play Billing.
 */
public class BillingClient {

    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int BILLING_UNAVAILABLE = 3;

    private static final List<SkuDetails> testProducts = new ArrayList<>();
    private static final List<String> testPurchaseTypes = new ArrayList<>();
    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored and never checked, unlike Play Billing, whose build throws when no
     * context was given.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: a product that querySkuDetailsAsync returns when asked for its sku and type. */
    public static synchronized void addTestProduct(SkuDetails product) {
        testProducts.add(product);
    }

    /** Test hook: a purchase of the given sku type ("subs" or "inapp") that queryPurchases and the history return. */
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        testPurchaseTypes.add(skuType);
        testPurchases.add(purchase);
    }

    /** Test hook: removes every test product and purchase. */
    public static synchronized void clearTestData() {
        testProducts.clear();
        testPurchaseTypes.clear();
        testPurchases.clear();
    }

    private static synchronized List<Purchase> purchasesOfType(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < testPurchases.size(); i++) {
            if (testPurchaseTypes.get(i).equals(skuType)) {
                purchases.add(testPurchases.get(i));
            }
        }
        return purchases;
    }

    private static synchronized void markAcknowledged(String purchaseToken) {
        for (int i = 0; i < testPurchases.size(); i++) {
            Purchase purchase = testPurchases.get(i);
            if (purchase.e().equals(purchaseToken) && !purchase.h()) {
                try {
                    JSONObject json = new JSONObject(purchase.a());
                    json.put("acknowledged", true);
                    testPurchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Setup always succeeds on the next main-loop turn and onBillingServiceDisconnected is never
     * called, unlike Play Billing, which binds the Play Store service and can fail or lose that
     * connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            handler.post(() -> listener.onSkuDetailsResponse(
                    new BillingResult(SERVICE_DISCONNECTED, "Not connected"), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails product : testProducts) {
                if (product.getType().equals(params.getSkuType()) && params.getSkusList().contains(product.d())) {
                    found.add(product);
                }
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK, ""), found));
    }

    /** Billing is unavailable here: nothing is bought, and the purchases listener hears the same answer. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(ready ? BILLING_UNAVAILABLE : SERVICE_DISCONNECTED,
                "Billing is unavailable");
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            handler.post(() -> listener.onAcknowledgePurchaseResponse(
                    new BillingResult(SERVICE_DISCONNECTED, "Not connected")));
            return;
        }
        // An unknown token still answers OK here, while Play Billing reports an error for a
        // purchase it does not know.
        markAcknowledged(params.getPurchaseToken());
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(OK, "")));
    }

    /** queryPurchaseHistoryAsync(skuType, listener) */
    public void e(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            handler.post(() -> listener.onPurchaseHistoryResponse(
                    new BillingResult(SERVICE_DISCONNECTED, "Not connected"), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : purchasesOfType(skuType)) {
            records.add(new PurchaseHistoryRecord(purchase.a(), purchase.getSignature()));
        }
        handler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(OK, ""), records));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(SERVICE_DISCONNECTED, "Not connected"), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(OK, ""), purchasesOfType(skuType));
    }

    public static final class Builder {

        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
