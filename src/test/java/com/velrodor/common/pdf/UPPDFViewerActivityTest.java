package com.velrodor.common.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The PDF screen shows a document already saved for its link without downloading it again. */
@RunWith(RobolectricTestRunner.class)
public class UPPDFViewerActivityTest {
    private static UPPDFViewerActivity open(String url) {
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://pdf/main?title=Q3&url=" + Uri.encode(url)));
        return Robolectric.buildActivity(UPPDFViewerActivity.class, intent).setup().get();
    }

    private static String tips(UPPDFViewerActivity activity) {
        return ((TextView) activity.findViewById(ViewIds.download_tips)).getText().toString();
    }

    @Test
    public void savedPdfOpensWithoutADownload() throws Exception {
        String url = "https://files.example/notice.pdf";
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pdf");
        dir.mkdirs();
        File saved = new File(dir, NumberFormatUtil.toFileName(url) + ".pdf");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        UPPDFViewerActivity activity = open(url);
        assertEquals("Q3公告", ((TextView) activity.findViewById(ViewIds.title)).getText().toString());
        assertEquals("", tips(activity));
        assertTrue(saved.exists());
    }
}
