/*
 * A lazily created singleton. format builds a fresh SimpleDateFormat on each call, since that
 * class is not thread-safe, and uses the device's default locale and time zone.
 */
package com.dorbeza.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a post's millisecond timestamp into readable date text, e.g. "5 Mar 2021, 14:30".
 */
public class DateFormatter {
    private static DateFormatter instance;

    public static synchronized DateFormatter getInstance() {
        if (instance == null) instance = new DateFormatter();
        return instance;
    }

    public String format(long timestamp) {
        return new SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}
