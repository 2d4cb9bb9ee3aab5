/*
 * Contract for the Payment table: a refresh call, batch insert and update, and a count of a user's
 * verified, unexpired payments.
 */
package com.dorbeza.app.data.local;

import core.data.db.entity.Payment;

import java.util.List;

public interface PaymentDao {

    void refresh();

    List<Long> insert(List<Payment> payments);

    int update(List<Payment> payments);

    /**
     * Payments of this user with status "VERIFIED" that expire after now.
     */
    int countVerified(String user, long now);
}
