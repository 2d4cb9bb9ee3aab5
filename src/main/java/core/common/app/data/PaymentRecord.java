/*
 * A mutable record that Gson fills by field name from the "transactions" JSON text in
 * ApiClient.verifyTransactions; storePayments then copies its fields into Payment rows. Fields
 * absent from the JSON keep their defaults, null for strings and 0 for numbers, so a record
 * without expiryTime is stored with an expiry of 0. Gson sets the fields directly, so parsing does
 * not go through the setters.
 */
package core.common.app.data;

/**
 * One purchase as sent for verification (serialised to JSON by field name).
 */
public class PaymentRecord {
    private String orderId;
    private String purchaseData;
    private long purchaseTime;
    private long expiryTime;
    private int movieId;
    private String purchaseToken;
    private String userId;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
