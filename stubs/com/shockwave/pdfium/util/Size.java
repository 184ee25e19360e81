/*
 * Stand-in for pdfium-android's Size (pdfium's native library runs on Android devices only; see
 * PdfiumCore): a page's width and height in whole pixels.
 */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
