/*
 * An immutable pair that AppConfig.getSkus builds from each "id|type" entry of the skus array,
 * with both parts trimmed.
 */
package core.common.app.data;

/**
 * A Play Billing product from the settings: its sku id and type ("subs" or "inapp").
 */
public class SkuItem {
    private final String skuId;
    private final String type;

    public SkuItem(String skuId, String type) {
        this.skuId = skuId;
        this.type = type;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getType() {
        return type;
    }
}
