/*
 * A plain holder that AppConfig fills from the "app_settings" preferences or the dimension
 * defaults and writes back; values pass through unchanged, with no conversion or range check.
 */
package com.dorbeza.app.util;

/**
 * Text sizes of the post details screen, in px: header (title) and body (content zoom base).
 */
public class TextSizeSettings {
    private float headerTextSize;
    private float bodyTextSize;

    public float getHeaderTextSize() {
        return headerTextSize;
    }

    public void setHeaderTextSize(float headerTextSize) {
        this.headerTextSize = headerTextSize;
    }

    public float getBodyTextSize() {
        return bodyTextSize;
    }

    public void setBodyTextSize(float bodyTextSize) {
        this.bodyTextSize = bodyTextSize;
    }
}
