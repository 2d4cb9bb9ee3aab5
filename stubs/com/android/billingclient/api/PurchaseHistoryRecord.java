// Stand-in for com.android.billingclient.api.PurchaseHistoryRecord (Play Billing 3.x).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {

    /**
     * Ignores both arguments, unlike the real class, which parses the JSON.
     */
    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
    }
}
