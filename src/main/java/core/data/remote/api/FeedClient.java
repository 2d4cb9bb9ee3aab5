package core.data.remote.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the backend's JSON feeds (arrays of objects whose fields are the table's column names),
 * and the fields of one entry. A field of the wrong kind throws a RuntimeException, which the
 * callers take as a bad entry and skip.
 */
public final class FeedClient {
    private static final int TIMEOUT_MS = 15000;

    /**
     * GETs the URL. IOException when the server cannot be reached or does not answer 200;
     * JsonParseException when the body is not a JSON array.
     */
    public static JsonArray fetchArray(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonArray()) {
                throw new JsonParseException("Expected a JSON array from " + url);
            }
            return json.getAsJsonArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The text of a field, or null when it is absent or null.
     */
    public static String text(JsonObject entry, String name) {
        JsonElement value = entry.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsJsonPrimitive().getAsString();
    }

    /**
     * A numeric field; IllegalArgumentException when it is absent or null.
     */
    public static long number(JsonObject entry, String name) {
        JsonElement value = entry.get(name);
        if (value == null || value.isJsonNull()) {
            throw new IllegalArgumentException("Missing " + name);
        }
        return value.getAsJsonPrimitive().getAsNumber().longValue();
    }

    /**
     * A numeric field, or fallback when it is absent or null.
     */
    public static long number(JsonObject entry, String name, long fallback) {
        JsonElement value = entry.get(name);
        return value == null || value.isJsonNull() ? fallback : number(entry, name);
    }

    /**
     * A boolean field given as true/false or as a number (non-zero is true); false when absent.
     */
    public static boolean flag(JsonObject entry, String name) {
        JsonElement value = entry.get(name);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsNumber().longValue() != 0;
    }
}
