/*
 * A process-wide singleton whose init must run first, since both requests read their URL settings
 * through the stored application context. Each request serialises its map with Gson, posts it as
 * JSON on one background thread and parses the answer with org.json. Results reach the callback
 * only through main-thread posts. A verified purchase answer also writes Payment rows, then tells
 * AppConfig's listener that the VIP state may have changed.
 */
package core.common.app.data.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.PaymentDaoImpl;
import com.dorbeza.app.util.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import core.common.app.data.PaymentRecord;
import core.common.app.data.ResultCallback;
import core.data.db.entity.Payment;
import core.data.remote.api.FeedClient;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's payment backend: purchase verification and mobile payment requests, sent as JSON
 * POSTs to the URLs of the settings on a background thread. Answers reach the callback on the
 * main thread.
 */
public class ApiClient {
    private static ApiClient instance;
    /**
     * One thread, so requests never overlap and go out in call order; a slow request delays every
     * later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context so the singleton holds no activity; init must run before
        // either request.
        this.context = context.getApplicationContext();
    }

    /**
     * Sends the purchases for verification. A verified answer stores them as VERIFIED payments of
     * the user; any other answer reports its message as the failure.
     */
    public void verifyTransactions(Map<String, String> transactions, ResultCallback<Boolean> callback) {
        // Read on the caller's thread, so a missing init throws here to the caller rather than
        // reaching the callback.
        String url = context.getString(R.string.verify_payment_url);
        executor.execute(() -> {
            try {
                // Gson writes the map as a JSON object of string values, for example
                // {"transactions":"[...]"}; only a true "verified" in the answer counts.
                JSONObject answer = post(url, new Gson().toJson(transactions));
                if (answer.optBoolean("verified", false)) {
                    // The "transactions" value is itself JSON text of a purchase list, so it is
                    // parsed a second time into PaymentRecords.
                    List<PaymentRecord> records = new Gson().fromJson(transactions.get("transactions"),
                            new TypeToken<List<PaymentRecord>>() {
                            }.getType());
                    // Stored before success is posted, so J() already counts them, and the VIP
                    // notice is queued ahead of onSuccess on the main thread.
                    storePayments(records);
                    onMain(() -> callback.onSuccess(true));
                } else {
                    // An empty body, parsed as {}, ends here as not verified, with the default
                    // text.
                    String message = answer.optString("message", "Payment verification failed");
                    onMain(() -> {
                        callback.onMessage(message);
                        callback.onFailure(message);
                    });
                }
            } catch (Exception e) {
                // Network, JSON, Gson and database errors all end here; getMessage() may be null.
                onMain(() -> callback.onFailure(e.getMessage()));
            }
        });
    }

    /**
     * Sends a mobile payment request; the callback gets the backend's message as success or
     * failure.
     */
    public void payByMobile(Map<String, String> request, ResultCallback<String> callback) {
        String url = context.getString(R.string.mobile_payment_url);
        executor.execute(() -> {
            try {
                JSONObject answer = post(url, new Gson().toJson(request));
                String message = answer.optString("message", "Mobile payment failed");
                onMain(() -> {
                    // Needs "success": true; any other answer, including an error-status or empty
                    // body, fails with the answer's message or the default.
                    if (answer.optBoolean("success", false)) callback.onSuccess(message);
                    else callback.onFailure(message);
                });
            } catch (Exception e) {
                onMain(() -> callback.onFailure("Mobile payment failed: " + e.getMessage()));
            }
        });
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    private void storePayments(List<PaymentRecord> records) {
        List<Payment> payments = new ArrayList<>();
        for (PaymentRecord record : records) {
            Payment payment = new Payment();
            payment.setOrderId(record.getOrderId());
            payment.setTransId(record.getPurchaseToken());
            payment.setProduct(record.getMovieId());
            payment.setUser(record.getUserId());
            // Always VERIFIED, whatever status the record carried; purchaseToken becomes the
            // transaction id, and orderId also serves as the reference.
            payment.setStatus("VERIFIED");
            payment.setTimestamp(record.getPurchaseTime());
            payment.setExpiryTimestamp(record.getExpiryTime());
            payment.setReference(record.getOrderId());
            payments.add(payment);
        }
        // One insert for the whole list; if it throws, the catch in verifyTransactions reports a
        // failure and no VIP notice goes out.
        new PaymentDaoImpl(AppDatabase.getInstance(context)).insert(payments);
        AppConfig.getInstance().notifyVipStatusChanged();
    }

    /** POSTs the JSON body and returns the JSON answer, whatever the HTTP status. */
    private static JSONObject post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // UTF-8, matching the charset in the Content-Type header.
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a backend error body
            // still yields its message; a null stream counts as empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : FeedClient.readText(in).trim();
            // An empty body becomes {}, so the callers' optBoolean and optString defaults apply;
            // text that is not JSON throws a JSONException.
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }
}
