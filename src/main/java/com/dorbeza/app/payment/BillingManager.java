/*
 * Connects one shared billing client to the Google Play billing service, caches purchase-flow
 * parameters for the SKUs listed in the app config, and sends the user's purchases to the server
 * for verification. After init starts the connection, a successful setup runs querySkuDetails,
 * which fills skuDetails and the subscription options. Once every subscription SKU has an option,
 * restorePurchases gathers purchases of both SKU types and hands them to processPurchases, which
 * acknowledges new ones and posts the batch as JSON. Purchase updates from the listener enter the
 * same path with restore false.
 */
package com.dorbeza.app.payment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dorbeza.app.util.AppConfig;
import com.google.gson.Gson;

import core.mvp.base.BaseActivity;
import core.common.app.data.PaymentRecord;
import core.common.app.data.ResultCallback;
import core.common.app.data.SkuItem;
import core.common.app.data.remote.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingManager {

    @SuppressLint("StaticFieldLeak")
    private static BillingManager instance;
    private AppConfig config;
    /**
     * Package-visible so VerifyCallback can show messages through it; replaced on every init call.
     */
    BaseActivity host;
    private BillingClient billingClient;
    private ApiClient apiClient;
    /**
     * Filled by querySkuDetails under the key skuData.d(). launchPurchaseFlow reads it by
     * lowercased id, and processPurchases reads it by purchase.g() to find the text it parses for
     * expiry days.
     */
    private Map<String, BillingFlowParams> skuDetails = new HashMap<>();
    /**
     * Exactly two entries matter here: restorePurchases starts processing when its counter reaches
     * 1, that is, on the second per-type callback.
     */
    private List<String> skuTypes = Arrays.asList("subs", "inapp");
    private List<PaymentChoiceFragment.PaymentOption> options = new ArrayList<>();

    /**
     * Lazily creates the one manager; billingClient, config and apiClient stay null until init
     * runs, so init must come first.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Acknowledges with purchase.e(), the same value processPurchases stores as the purchase
     * token, and reports asynchronously. Response code 0 marks the record SUCCEEDED and passes it
     * on; any other code calls onFailure with a null message.
     */
    private void acknowledgePurchase(Purchase purchase, PaymentRecord kPaymentData, ResultCallback<PaymentRecord> callback) {
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.b(purchase.e());
        AcknowledgePurchaseParams params = builder.build();

        billingClient.acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == 0) {
                kPaymentData.setStatus("SUCCEEDED");
                callback.onSuccess(kPaymentData);
            } else {
                callback.onFailure(null);
            }
        });
    }

    private void runIf(Runnable runnable, boolean expression) {
        if (expression) runnable.run();
    }

    /**
     * Sends verification only after every purchase has been counted. Each branch (already
     * acknowledged, newly acknowledged, failed or skipped) bumps completedTasks, and only the bump
     * that equals purchases.size() runs completeAction, so a branch that skipped counting would
     * stop verification. With an empty set the loop never runs and nothing is sent.
     */
    private void processPurchases(Set<Purchase> purchasesResult, boolean restore) {

        Set<Purchase> purchases = (purchasesResult == null || purchasesResult.isEmpty()) ? new HashSet<>() : purchasesResult;

        List<PaymentRecord> kPaymentDataList = new ArrayList<>();

        Runnable completeAction = () -> {
            // Reduces to a non-empty list with restore false, so a restore never shows progress
            // whatever the foreground state.
            if ((config.isInForeground() || !restore) && !kPaymentDataList.isEmpty() && !restore) {
                host.showProgress("Verifying your payment...", true);
            }
            if (!kPaymentDataList.isEmpty()) {
                HashMap<String, String> purchasesMap = new HashMap<>();
                purchasesMap.put("transactions", new Gson().toJson(kPaymentDataList));
                // restore becomes the silent flag, so background restores show no success message.
                apiClient.verifyTransactions(purchasesMap, new VerifyCallback(this, restore));
            }
        };

        AtomicInteger completedTasks = new AtomicInteger();

        for (Purchase purchase : purchases) {

            // Stays false unless purchase.c() is 1; purchases with any other value are only
            // counted, never recorded.
            boolean acknowledged = false;

            // If acknoledged...
            if (purchase.c() == 1) {
                acknowledged = purchase.h();
            }

            if (purchase.c() == 1) {

                // Stays 0 when no flow params are cached for this SKU or their text is empty,
                // giving an expiry equal to the purchase time.
                int days = 0;

                // Fetch expiry days
                if (skuDetails.size() > 0 && skuDetails.containsKey(purchase.g())) {
                    String desc = skuDetails.get(purchase.g()).d().e();
                    if (!desc.isEmpty()) {
                        // Example: if parseDays returns 30, the expiry below is the purchase time
                        // plus 30 × 86,400,000 = 2,592,000,000 ms.
                        days = config.parseDays(desc);
                    }
                }

                PaymentRecord kPaymentData = new PaymentRecord();

                kPaymentData.setOrderId(purchase.f());
                kPaymentData.setPurchaseData(purchase.a());
                kPaymentData.setPurchaseTime(purchase.getPurchaseTime());
                kPaymentData.setExpiryTime(purchase.getPurchaseTime() + TimeUnit.DAYS.toMillis(days));
                kPaymentData.setOrderId(purchase.f());
                // SKUs starting with "mov" carry a number after the first underscore, e.g.
                // "mov_42" gives 42; any other SKU gives 0.
                kPaymentData.setMovieId(purchase.g().startsWith("mov") ? Integer.parseInt(purchase.g().split("_")[1]) : 0);
                kPaymentData.setPurchaseToken(purchase.e());
                kPaymentData.setUserId(config.getUser().getId());
                kPaymentData.setStatus(acknowledged ? "SUCCEEDED" : "WAITING");

                if (!acknowledged) {
                    acknowledgePurchase(purchase, kPaymentData, new ResultCallback<PaymentRecord>() {

                        @Override
                        public void onSuccess(PaymentRecord kPaymentData) {
                            kPaymentDataList.add(kPaymentData);
                            boolean complete = completedTasks.incrementAndGet() == purchases.size();
                            runIf(completeAction, complete);
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed acknowledgement still counts so the batch can complete, but
                            // its record is left out of the batch.
                            boolean complete = completedTasks.incrementAndGet() == purchases.size();
                            runIf(completeAction, complete);
                        }

                        @Override
                        public void onMessage(String log) {
                        }
                    });
                } else {
                    // No need for acknowledging multiple times...
                    kPaymentDataList.add(kPaymentData);
                    boolean complete = completedTasks.incrementAndGet() == purchases.size();
                    runIf(completeAction, complete);
                }

            } else {
                boolean complete = completedTasks.incrementAndGet() == purchases.size();
                runIf(completeAction, complete);
            }
        }
    }

    /**
     * Groups configured SKU ids by type, ignoring types other than "subs" and "inapp", and queries
     * each group asynchronously. Each detail returned with code 0 is cached; subscription details
     * also become PaymentOptions. callback.onSuccess fires when the option count equals the number
     * of subscription ids, so a missing subscription detail or a failed query means it never fires
     * and init's restore never runs.
     */
    private void querySkuDetails(ResultCallback<Boolean> callback) {

        Map<String, List<String>> groups = new HashMap<>();

        // Prepare the skuIds querying them in 2 groups (subscriptions & in-app)
        for (SkuItem skuData : config.getSkus()) {
            List<String> skuIds = new ArrayList<>();
            switch (skuData.getType()) {
                case "subs":
                    if (!groups.containsKey("subs")) {
                        skuIds.clear();
                        skuIds.add(skuData.getSkuId());
                        groups.put("subs", skuIds);
                    } else {
                        groups.get("subs").add(skuData.getSkuId());
                    }
                    break;
                case "inapp":
                    if (!groups.containsKey("inapp")) {
                        skuIds.clear();
                        skuIds.add(skuData.getSkuId());
                        groups.put("inapp", skuIds);
                    } else {
                        groups.get("inapp").add(skuData.getSkuId());
                    }
                    break;
            }
        }

        // Query each group to fetch the price details of its skus

        options.clear();

        for (String skuGroup : groups.keySet()) {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(groups.get(skuGroup)).setType(skuGroup);
            SkuDetailsParams params = builder.build();

            billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                if (skuDetailsList != null) {
                    for (SkuDetails skuData : skuDetailsList) {
                        if (billingResult.getResponseCode() == 0) {
                            skuDetails.put(skuData.d(), BillingFlowParams.newBuilder().setSkuDetails(skuData).build());
                            if (skuGroup.equals("subs")) {
                                options.add(new PaymentChoiceFragment.PaymentOption(skuData.d(), skuData.f(), skuData.b(), skuData.c(), String.valueOf(config.parseDays(skuData.e()))));
                                // Example: with three subscription ids the callback fires when the
                                // third option arrives. This line is reached only inside the
                                // "subs" group, so the group exists.
                                if (options.size() == groups.get("subs").size()) {
                                    callback.onSuccess(true);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Restores (restore true) run only when the 15-minute billing worker is due, while listener
     * updates skip that check. Caller purchases are merged with a query per SKU type before a
     * single processPurchases call.
     */
    private void restorePurchases(List<Purchase> purchases, boolean restore) {

        // Runs when the billing worker is due, and always for purchase updates
        if (config.isWorkerDue(AppConfig.Worker.WORKER_BILLING, AppConfig.WorkerInterval.WORKER_MINUTES_15) || !restore) {

            // A HashSet, so a purchase that is both passed in and returned by a query is kept
            // once, as judged by Purchase.equals.
            Set<Purchase> purchaseData = new HashSet<>();

            if (purchases != null && purchases.size() > 0) {
                purchaseData.addAll(purchases);
            }

            if (!restore) {
                if (purchases != null && purchases.isEmpty()) {
                    return;
                }
            }

            Runnable completeAction = () -> processPurchases(purchaseData, restore);
            AtomicInteger completedTasks = new AtomicInteger();

            for (String skuType : skuTypes) {
                billingClient.e(skuType, (billingResult, s) -> {
                    List<Purchase> purchasesList = billingClient.queryPurchases(skuType).getPurchasesList();
                    if (purchasesList != null) {
                        purchaseData.addAll(purchasesList);
                    }

                    // getAndIncrement returns 0 for the first callback and 1 for the second, so
                    // processing starts once, after both SKU types have added their purchases.
                    if (completedTasks.getAndIncrement() == 1) {
                        completeAction.run();
                    }
                });
            }
        }
    }

    /**
     * Returns the manager's own list rather than a copy, so sorting it in PaymentChoiceFragment
     * reorders it here too. The list is empty until subscription details arrive.
     */
    List<PaymentChoiceFragment.PaymentOption> getOptions() {
        return (options != null && options.size() > 0) ? options : new ArrayList<>();
    }

    /**
     * Only a ready client with response code 0 goes on to querySkuDetails and, after it succeeds,
     * a restore with restore true. Returns the static instance.
     */
    public BillingManager init(BaseActivity host) {
        this.host = host;

        apiClient = ApiClient.getInstance();
        apiClient.init(host);

        AppConfig config = AppConfig.getInstance();
        config.setContext(host);
        this.config = config;

        BillingClient.Builder builder = BillingClient.newBuilder(host);
        builder.enablePendingPurchases();
        builder.setListener((billingResult, list) -> {

            if (list != null && !list.isEmpty()) {
                restorePurchases(list, false);
            }

        });

        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Billing client setup is now complete
                if (billingClient.isReady() && billingResult.getResponseCode() == 0) {
                    querySkuDetails(new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean s) {
                            restorePurchases(null, true);
                        }

                        @Override
                        public void onFailure(String error) {

                        }

                        @Override
                        public void onMessage(String log) {
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        return instance;
    }

    /**
     * Lowercases id to match the cache keys; before querySkuDetails has cached that id, the lookup
     * yields null.
     */
    void launchPurchaseFlow(Activity activity, String id) {
        billingClient.launchBillingFlow(activity, skuDetails.get(id.toLowerCase()));
    }

}
