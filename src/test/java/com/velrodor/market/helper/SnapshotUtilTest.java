/*
 * Checks that SnapshotUtil.merge stacks a title bitmap over a body bitmap, and that createBitmap
 * and merge return null when there is nothing to draw.
 */
package com.velrodor.market.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share snapshot of the stock page: title bar over page body. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotUtilTest {

    /**
     * Makes an ARGB_8888 bitmap of the given size filled with one colour, so the source of each
     * pixel is known.
     */
    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void mergeStacksTitleOverBody() {
        Bitmap merged = SnapshotUtil.merge(filled(10, 5, Color.RED), filled(20, 7, Color.BLUE));
        // The width is the larger of 10 and 20, and the height is 5 plus 7, which is 12. Row 4 is
        // the title's last row and row 5 is the body's first.
        assertEquals(20, merged.getWidth());
        assertEquals(12, merged.getHeight());
        assertEquals(Color.RED, merged.getPixel(0, 4));
        assertEquals(Color.BLUE, merged.getPixel(0, 5));
        assertEquals(Color.BLUE, merged.getPixel(19, 11));
        // The narrower title leaves the rest of its rows empty.
        assertEquals(Color.TRANSPARENT, merged.getPixel(15, 2));
    }

    @Test
    public void nothingToCaptureGivesNull() {
        // A new view has never been measured, so it has no size to capture.
        View notLaidOut = new View(RuntimeEnvironment.getApplication());
        assertNull(SnapshotUtil.createBitmap(notLaidOut));
        assertNull(SnapshotUtil.createBitmap(null));
        assertNull(SnapshotUtil.merge(null, filled(1, 1, Color.RED)));
    }
}
