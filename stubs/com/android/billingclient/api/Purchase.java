// Stand-in for com.android.billingclient.api.Purchase (Play Billing 3.x): parsed from the purchase's JSON like the
// real one (orderId, productId, purchaseTime, purchaseState, purchaseToken, acknowledged).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    /** getOriginalJson() */
    public String a() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** getPurchaseState(): 1 PURCHASED, 2 PENDING (JSON purchaseState 4) */
    public int c() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    /** getPurchaseToken() */
    public String e() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    /** getOrderId() */
    public String f() {
        return parsedJson.optString("orderId");
    }

    /** getSku() */
    public String g() {
        return parsedJson.optString("productId");
    }

    /** isAcknowledged() */
    public boolean h() {
        return parsedJson.optBoolean("acknowledged", true);
    }

    public long getPurchaseTime() {
        return parsedJson.optLong("purchaseTime");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Purchase)) {
            return false;
        }
        Purchase other = (Purchase) o;
        return originalJson.equals(other.originalJson)
                && (signature == null ? other.signature == null : signature.equals(other.signature));
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    /** Purchase.PurchasesResult */
    public static class PurchasesResult {

        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            // The billing result is dropped, so it cannot be read back here, unlike the real
            // PurchasesResult, which keeps it for getBillingResult and getResponseCode.
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
