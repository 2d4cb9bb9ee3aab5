/*
 * Holds one payment row as plain fields with a getter and a setter for each column. Nothing is
 * checked or derived here: every setter stores exactly what it is given, nulls included. The class
 * makes no link between timestamp and expiryTimestamp, and has no rule about which status values
 * are allowed.
 */
package core.data.db.entity;

/**
 * One row of the Payment table: a verified purchase, keyed by its order id. Times are
 * milliseconds since the epoch; the payment counts until expiryTimestamp.
 */
public class Payment {
    /**
     * The fields map one to one onto the table's columns. A long that is never set reads as 0, so
     * an unset expiry lies at the epoch and is already in the past.
     */
    private String transId;
    private long product;
    private long timestamp;
    private String orderId;
    private String user;
    private String status;
    private long expiryTimestamp;
    private String reference;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public long getProduct() {
        return product;
    }

    public void setProduct(long product) {
        this.product = product;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
