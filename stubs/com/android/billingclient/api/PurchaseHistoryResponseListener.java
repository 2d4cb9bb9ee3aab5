// Stand-in for com.android.billingclient.api.PurchaseHistoryResponseListener (Play Billing 3.x).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {

    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
