/*
 * Reports the server's verdict on a transaction batch through host messages. Success is shown only
 * when silent is false, as for purchase updates, while failure is shown either way.
 */
package com.dorbeza.app.payment;

import core.common.app.data.ResultCallback;

class VerifyCallback implements ResultCallback<Boolean> {

    final BillingManager billing;
    final boolean silent;

    VerifyCallback(BillingManager billing, boolean silent) {
        this.billing = billing;
        this.silent = silent;
    }

    @Override
    public void onSuccess(Boolean s) {
        if (!silent) billing.host.showMessage("Payment verified, thank you");
    }

    @Override
    public void onFailure(String error) {
        billing.host.showMessage("Failed to verify your payment");
    }

    @Override
    public void onMessage(String log) {

    }
}
