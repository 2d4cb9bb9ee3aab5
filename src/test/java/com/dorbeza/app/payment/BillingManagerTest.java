/*
 * Checks that HomeActivity's start restores purchases through BillingManager. Products and
 * purchases go into BillingClient's static test data, which is cleared after each test.
 * ApiClient's private static instance is replaced by reflection with a subclass that records each
 * verifyTransactions call before passing it on. The test waits for the refusal toast, then checks
 * the records sent and that a second init sends nothing.
 */
package com.dorbeza.app.payment;

import static org.junit.Assert.*;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dorbeza.app.AppTestBase;
import com.dorbeza.app.home.HomeActivity;
import com.dorbeza.app.util.AppConfig;

import core.common.app.data.ResultCallback;
import core.common.app.data.remote.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The VIP payment: BillingManager's restore on start, with the billing stand-in's test products and purchases. */
public class BillingManagerTest extends AppTestBase {

    @After
    public void clearBilling() {
        BillingClient.clearTestData();
    }

    @Test
    public void restoreAcknowledgesCountsAndIsRefusedVerification() throws Exception {
        // Two subscription products, so getOptions later has two entries.
        BillingClient.addTestProduct(new SkuDetails("{productId:vip_weekly,type:subs,price:'1,000.00',description:P1W}"));
        BillingClient.addTestProduct(new SkuDetails("{productId:vip_monthly,type:subs,price:'3,000.00',description:P1M}"));
        long t = 1700000000000L;
        String p = "{purchaseTime:" + t + ",purchaseToken:k,";
        // Three purchases, all at time t: an unacknowledged weekly subscription, an in-app mov_42,
        // and a vip_weekly in-app with purchaseState 4, which is not among the two records sent.
        BillingClient.addTestPurchase("subs", new Purchase(p + "orderId:o1,productId:vip_weekly,acknowledged:false}", ""));
        BillingClient.addTestPurchase("inapp", new Purchase(p + "orderId:o2,productId:mov_42}", ""));
        BillingClient.addTestPurchase("inapp", new Purchase(p + "orderId:o3,productId:vip_weekly,purchaseState:4}", ""));
        List<Map<String, String>> sent = new ArrayList<>();
        Field slot = ApiClient.class.getDeclaredField("instance");
        slot.setAccessible(true);
        slot.set(null, new ApiClient() {
            @Override
            public void verifyTransactions(Map<String, String> transactions, ResultCallback<Boolean> callback) {
                sent.add(transactions);
                super.verifyTransactions(transactions, callback);
            }
        });

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> "Failed to verify your payment".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, home.billingManager.getOptions().size());
        // The first call's transactions value is a JSON array string.
        JSONArray records = new JSONArray(sent.get(0).get("transactions"));
        assertEquals(2, records.length());
        for (int i = 0; i < 2; i++) {
            JSONObject record = records.getJSONObject(i);
            boolean movie = record.getString("orderId").equals("o2");
            assertEquals(movie ? 42 : 0, record.getInt("movieId"));
            // The movie expires at its purchase time, the weekly plan 7 days later, at t +
            // 604800000 ms.
            assertEquals(t + (movie ? 0 : 7 * 86400000L), record.getLong("expiryTime"));
            assertEquals("SUCCEEDED", record.getString("status"));
        }
        assertFalse(AppConfig.getInstance().J());

        BillingManager.getInstance().init(home); // the restore runs at most once in 15 minutes
        idle();
        // Still one call, so the second init sent nothing.
        assertEquals(1, sent.size());
    }
}
