// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing 3.x): parsed from the product's JSON like the
// real one (productId, type, price, price_currency_code, title, description).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        parsedJson = new JSONObject(jsonSkuDetails);
    }

    /** getSkuType(): "subs" or "inapp" */
    public String getType() {
        return parsedJson.optString("type");
    }

    /** getPrice() */
    public String b() {
        return parsedJson.optString("price");
    }

    /** getPriceCurrencyCode() */
    public String c() {
        return parsedJson.optString("price_currency_code");
    }

    /** getSku() */
    public String d() {
        return parsedJson.optString("productId");
    }

    /** getDescription() */
    public String e() {
        return parsedJson.optString("description");
    }

    /** getTitle() */
    public String f() {
        return parsedJson.optString("title");
    }
}
