package com.velrodor.common.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.ViewIds;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import standin.StandIns;

/** The PDF screen downloads its link's document and shows it, or opens the copy saved for the link. */
@RunWith(RobolectricTestRunner.class)
public class UPPDFViewerActivityTest {
    /**
     * This link is never fetched; only the file name derived from it matters, because the saved
     * copy must already exist.
     */
    private static final String URL = "https://files.example/notice.pdf";

    /**
     * The path is the external cache's pdf directory plus NumberFormatUtil.toFileName(URL) and
     * ".pdf". It must match the name the viewer looks up, or the screen would try to download
     * instead. mkdirs lets the write succeed when the directory does not yet exist.
     */
    private static File savedFile() {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "pdf");
        dir.mkdirs();
        return new File(dir, NumberFormatUtil.toFileName(URL) + ".pdf");
    }

    /** Saves the bytes for the link, opens its screen and runs the main looper until the viewer's decode has ended. */
    private static UPPDFViewerActivity open(byte[] saved) throws Exception {
        try (FileOutputStream out = new FileOutputStream(savedFile())) {
            out.write(saved);
        }
        // The link is encoded so its own colon and slashes stay inside the url query value.
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://pdf/main?title=Q3&url=" + Uri.encode(URL)));
        UPPDFViewerActivity activity = Robolectric.buildActivity(UPPDFViewerActivity.class, intent).setup().get();
        // Up to 200 rounds of 50 ms, about ten seconds. Sleeping lets the decode that runs off the
        // main thread progress, and idling runs the UI updates it posted. Either a visible counter
        // (success) or a visible tip (failure) ends the wait.
        for (int i = 0; i < 200 && activity.findViewById(ViewIds.page_count).getVisibility() != View.VISIBLE
                && activity.findViewById(ViewIds.download_tips).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static String text(UPPDFViewerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savedPdfOpensWithoutADownload() throws Exception {
        // PDFBox builds a real two-page document in memory, so the counter has a known total.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        UPPDFViewerActivity activity = open(pdf.toByteArray());
        // The screen shows the title from the query with a fixed suffix added.
        assertEquals("Q3公告", text(activity, ViewIds.title));
        assertEquals("1/2", text(activity, ViewIds.page_count));
        assertEquals("", text(activity, ViewIds.download_tips));
        // A copy that opens is kept for the next visit.
        assertTrue(savedFile().exists());
    }

    @Test
    public void linkedPdfIsDownloadedAndShownWithoutTheDownloadTip() throws Exception {
        StandIns.startAll();
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://pdf/main?title=Q3&url=" + Uri.encode(StandIns.httpBase() + "/files/report.pdf")));
        UPPDFViewerActivity activity = Robolectric.buildActivity(UPPDFViewerActivity.class, intent).setup().get();
        StandInScreens.until(() -> activity.findViewById(ViewIds.page_count).getVisibility() == View.VISIBLE);
        assertEquals("1/1", text(activity, ViewIds.page_count));
        // After a successful download the tip is hidden entirely, not just emptied.
        assertEquals(View.GONE, activity.findViewById(ViewIds.download_tips).getVisibility());
    }

    @Test
    public void damagedFileFailsToOpenAndIsDropped() throws Exception {
        // Only a header and an end marker with no pages or objects, so the decode fails.
        UPPDFViewerActivity activity = open("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        assertEquals("文件开启失败", text(activity, ViewIds.download_tips));
        // A copy that fails to open is removed from the cache.
        assertFalse(savedFile().exists());
    }
}
