package com.velrodor.market.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Snapshots of views for the stock-detail share image: a view drawn into a bitmap, and two
 * bitmaps stacked one above the other.
 */
public final class SnapshotUtil {

    private SnapshotUtil() {
    }

    /** Draws the view at its laid-out size; null when the view is missing or has no size yet. */
    public static Bitmap createBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Stacks top over bottom in a new bitmap as wide as the wider of the two; the inputs are left
     * as they are. Null when either is missing.
     */
    public static Bitmap merge(Bitmap top, Bitmap bottom) {
        if (top == null || bottom == null) {
            return null;
        }
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap merged = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return merged;
    }
}
