/*
 * Drives StockOCRImportActivity through its two picture sources. The camera test answers the
 * camera intent with RESULT_OK and no data, then expects a failure toast. The gallery test draws a
 * two-line picture, saves it as a PNG and hands its file Uri back as the gallery result. It then
 * polls the main looper until the activity starts the result screen, and reads the recognized
 * OcrStock list from that intent's "data" extra. Finally it builds StockOCRResultActivity from the
 * same intent, clicks import and checks through OptionalDataApi that each recognized code landed
 * in the watchlist.
 */
package com.velrodor.search.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.velrodor.StandInScreens;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.search.SearchIds;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/**
 * A watchlist from a screenshot: the picked picture goes to the OCR servant, which reads it with
 * tesseract; the securities it names open the result screen, and importing adds them to the
 * watchlist.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockOCRImportTest {

    /**
     * StandIns.startAll runs once for the class, before either test builds a screen.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void photoTheCameraLeftUnwrittenShowsAToast() {
        Application app = RuntimeEnvironment.getApplication();
        // The privacy agreement and the CAMERA permission are both set before the screen is built,
        // because the camera choice has to start an activity for getNextStartedActivity to return
        // the intent that is answered below.
        ChatRoomVisibilityState.setPrivacyPolicyAgreed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StockOCRImportActivity importer = Robolectric.buildActivity(StockOCRImportActivity.class).setup().get();
        importer.findViewById(SearchIds.up_search_ocr_choose_camera).performClick();
        Intent camera = shadowOf(importer).getNextStartedActivity();
        // The camera app answers OK but leaves no photo to read.
        shadowOf(importer).receiveResult(camera, Activity.RESULT_OK, null);
        // The exact toast text is compared, so any change to that string breaks this test.
        assertEquals("打开相机失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotCodesBecomeWatchlistStocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A short holdings screenshot: one stock a line, black on white; 银行 stands only inside 招商银行.
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText("招商银行 600036", 60, 130, paint);
        canvas.drawText("宁德时代", 60, 260, paint);
        File file = new File(app.getCacheDir(), "holdings.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StockOCRImportActivity importer = Robolectric.buildActivity(StockOCRImportActivity.class).setup().get();
        importer.findViewById(SearchIds.up_search_ocr_choose_gallery).performClick();
        Intent pick = shadowOf(importer).getNextStartedActivity();
        // The gallery result carries a file Uri for the PNG in the cache directory, and the
        // activity reads the picture from that Uri.
        shadowOf(importer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent result = null;
        // Reading finishes off the main thread, so the loop sleeps 50 ms and idles the main looper
        // each round, for up to 600 rounds (about 30 s), and stops as soon as a started intent
        // appears.
        for (int i = 0; i < 600 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(importer).getNextStartedActivity();
        }
        assertNotNull("the recognized stocks open the result screen", result);
        // The recognized stocks travel as a parcelable list under the "data" extra of the intent
        // that opens the result screen.
        List<OcrStockRecognizer.OcrStock> stocks = result.getParcelableArrayListExtra("data");
        List<String> found = new ArrayList<>();
        for (OcrStockRecognizer.OcrStock stock : stocks) {
            // Each stock is flattened as martType:stockCode:stockName so the whole list can be
            // compared in one string.
            found.add(stock.martType + ":" + stock.stockCode + ":" + stock.stockName);
        }
        // Only a name was drawn on the second line, yet 300750 is expected, so the recognizer must
        // supply the code from the name. The 银行 inside 招商银行 must not yield a stock of its own.
        assertEquals("[1:600036:招商银行, 0:300750:宁德时代]", found.toString());

        // The result screen is built from the very intent the importer started, so it sees the
        // same "data" list.
        StockOCRResultActivity results = Robolectric.buildActivity(StockOCRResultActivity.class, result).setup().get();
        // Every recognized stock starts selected.
        results.findViewById(SearchIds.up_search_ocr_result_import).performClick();
        // Importing ends by finishing the screen, so the test waits for that before it checks the
        // watchlist.
        StandInScreens.until(results::isFinishing);
        // The second argument is the same martType that was recognized for each code (1 for
        // 600036, 0 for 300750).
        assertTrue(OptionalDataApi.hasOptionalDataOfType(app, 1, "600036", 0));
        assertTrue(OptionalDataApi.hasOptionalDataOfType(app, 0, "300750", 0));
    }
}
