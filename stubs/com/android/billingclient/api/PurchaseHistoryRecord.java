// Stand-in for com.android.billingclient.api.PurchaseHistoryRecord (Play Billing 3.x).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {

    private final String originalJson;
    private final String signature;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
