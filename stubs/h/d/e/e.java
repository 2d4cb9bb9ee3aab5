// Stand-in for com.google.gson.Gson under its obfuscated name; com.google.gson.Gson is final, so this hands on to one.
package h.d.e;

import com.google.gson.Gson;

public class e {

    private final Gson gson = new Gson();

    /** toJson(Object) */
    public String r(Object src) {
        return gson.toJson(src);
    }
}
