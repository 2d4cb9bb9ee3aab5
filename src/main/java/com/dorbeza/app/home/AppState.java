/*
 * Keeps one static flag for the kind of home section showing. x0 sets the flag to its argument and
 * y0 clears it back to false.
 */
package com.dorbeza.app.home;

/**
 * Which kind of home section is showing. Taken to be: x0(true) marks a media section (videos,
 * TV/radio), x0(false) the news section; y0() resets to news when the home screen starts.
 */
public class AppState {
    private static boolean mediaSection;

    public static void x0(boolean media) {
        mediaSection = media;
    }

    public static void y0() {
        mediaSection = false;
    }
}
