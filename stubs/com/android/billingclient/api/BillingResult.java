// Stand-in for com.android.billingclient.api.BillingResult (Play Billing 3.x).
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode, String debugMessage) {
        // Drops debugMessage, which the real BillingResult keeps for getDebugMessage.
        this.responseCode = responseCode;
    }

    /** 0 OK, 3 BILLING_UNAVAILABLE, -1 SERVICE_DISCONNECTED, ... */
    public int getResponseCode() {
        return responseCode;
    }
}
