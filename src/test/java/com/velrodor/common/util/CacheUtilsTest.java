/*
 * Writes files of known sizes into a nested cache directory and the cache root. The test then
 * checks that CacheUtils sums them, formats the total and clears both to zero.
 */
package com.velrodor.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen's cache job: it counts what the cache dirs hold and clears them. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void countsNestedCacheFilesAndClearsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File images = CacheUtils.getDiskCacheDir(context, "images");
        // 1536 bytes in a subdirectory plus 512 at the root total 2048, which shows the count
        // reaches into nested directories.
        write(new File(images, "a.png"), 1536);
        write(new File(context.getCacheDir(), "b.json"), 512);

        assertEquals(2048, CacheUtils.getTotalCacheSize(context));
        // 2048 / 1024 = 2, printed with two decimals as KB.
        assertEquals("2.00KB", CacheUtils.formatSize(CacheUtils.getTotalCacheSize(context)));
        // a size between whole kilobytes keeps its fraction
        assertEquals("1.50KB", CacheUtils.formatSize(1536));

        CacheUtils.clearCache(context);
        assertEquals(0, CacheUtils.getTotalCacheSize(context));
        // A zero size prints as bare bytes, with no decimals.
        assertEquals("0B", CacheUtils.formatSize(0));
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's contents are zeros; only its length counts.
            out.write(new byte[size]);
        }
    }
}
