/*
 * Stand-in for pdfium-android's SizeF (pdfium's native library runs on Android devices only; see
 * PdfiumCore): a page's width and height once scaled to the view.
 */
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
