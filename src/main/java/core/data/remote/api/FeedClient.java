/*
 * Turns backend feeds into typed items in three steps. fetchArray does a blocking GET and checks
 * that the body is a JSON array. entries hands each element to a caller's EntryReader. text,
 * number and flag pull single fields out of an entry. The field readers throw on a value of the
 * wrong kind rather than returning a default, and entries catches those exceptions. The result is
 * that one malformed entry costs only itself, while a failed request or a non-array body fails the
 * whole fetch.
 */
package core.data.remote.api;

import android.util.Log;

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
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the backend's JSON feeds (arrays of objects whose fields are the table's column names),
 * and the fields of one entry. A field of the wrong kind throws a RuntimeException, which
 * entries() takes as a bad entry and skips.
 */
public final class FeedClient {
    /**
     * Used for both the connect and the read timeout, so a slow server can hold the calling thread
     * for about 15 s to connect and up to 15 s more for each stalled read.
     */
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
            // Asking for the code is what sends the request. Any answer but 200, even another
            // success code such as 204, becomes an IOException, so the body is parsed only for
            // 200.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            JsonElement json = JsonParser.parseString(readText(connection.getInputStream()));
            if (!json.isJsonArray()) {
                throw new JsonParseException("Expected a JSON array from " + url);
            }
            return json.getAsJsonArray();
        } finally {
            // In the finally block, so the connection is released on success and after either
            // exception.
            connection.disconnect();
        }
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readText(InputStream stream) throws IOException {
        // The try-with-resources closes the caller's stream even when a read fails part way
        // through.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The text is decoded only after all the bytes are collected, so a multi-byte UTF-8
            // character that is split across two 8192-byte chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Makes one item of a feed entry; null or a RuntimeException skips the entry. */
    public interface EntryReader<T> {
        T read(JsonObject entry);
    }

    /**
     * The items of the feed's entries, in feed order. Entries that are not objects, or that the
     * reader rejects, are skipped.
     */
    public static <T> List<T> entries(JsonArray feed, EntryReader<T> reader) {
        List<T> items = new ArrayList<>();
        for (JsonElement element : feed) {
            try {
                // getAsJsonObject throws an IllegalStateException for a number, string or array
                // element, and the catch below turns that into a skip.
                T item = reader.read(element.getAsJsonObject());
                if (item != null) items.add(item);
            } catch (RuntimeException e) {
                // The entry is logged with the exception's message and dropped, and the loop goes
                // on with the next element.
                Log.w("FeedClient", "Skipped a bad feed entry: " + e.getMessage());
            }
        }
        return items;
    }

    /**
     * The text of a field, or null when it is absent or null.
     */
    public static String text(JsonObject entry, String name) {
        JsonElement value = entry.get(name);
        // An object or array value makes getAsJsonPrimitive throw. A JSON number comes back as its
        // text, so 42 gives "42".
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
        // A fractional value is cut toward zero, so 3.9 gives 3.
        return value.getAsJsonPrimitive().getAsNumber().longValue();
    }

    /**
     * A numeric field, or fallback when it is absent or null.
     */
    public static long number(JsonObject entry, String name, long fallback) {
        JsonElement value = entry.get(name);
        // The fallback covers only an absent or null field. A field that is present but of the
        // wrong kind still throws through number(entry, name).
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
        // For example, 2 gives true and 0 gives false. A string or any other non-number,
        // non-boolean value throws, so entries skips that entry.
        return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsNumber().longValue() != 0;
    }
}
