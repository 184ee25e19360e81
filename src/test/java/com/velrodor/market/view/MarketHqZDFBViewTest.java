/*
 * Runs one market-trend reply through MarketDataConverter into MarketHqZDFBView, then draws the
 * view onto a canvas that records draw calls instead of painting. The last nine drawn texts are
 * the bucket counts, and the recorded bar edges give their heights. Together these check how the
 * levels add up into nine buckets, how tall the scale is, and that a reply without a distribution
 * clears the chart.
 */
package com.velrodor.market.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.common.market.convert.MarketDataConverter;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.sdk.marketui.chart.ChartResources;
import com.velrodor.taf.protocol.FuPan.FMarketTrendData;
import com.velrodor.taf.protocol.FuPan.FZDFenBuNewCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuNewTrend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The rise/fall distribution of the market page: nine buckets from the market-trend reply. */
@RunWith(RobolectricTestRunner.class)
public class MarketHqZDFBViewTest {

    /** Keeps the texts and bar rectangles that the view draws. */
    private static class RecordingCanvas extends Canvas {
        /**
         * The view's drawn strings, in draw order, including any axis labels drawn before the
         * bucket counts.
         */
        final List<String> texts = new ArrayList<>();
        /**
         * Each entry holds only the top and bottom of one bar, in draw order.
         */
        final List<float[]> bars = new ArrayList<>();

        RecordingCanvas() {
            // The bitmap is the same 900 by 300 size that the view is laid out to.
            super(Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // super is not called, so nothing is painted and only the string is kept.
            texts.add(text);
        }

        @Override
        public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
            bars.add(new float[]{top, bottom});
        }
    }

    private static List<String> lastNine(List<String> texts) {
        // This throws IndexOutOfBoundsException if fewer than nine texts were drawn.
        return texts.subList(texts.size() - 9, texts.size());
    }

    @Test
    public void sumsTheLevelsIntoNineBucketsOnAScaleRoundedUpTo200() {
        FZDFenBuNewCurrent now = new FZDFenBuNewCurrent();
        // The levels below add up symmetrically into the expected labels: 5+1+2+3=11, 10+20=30,
        // 30+40=70, 100+200+130=430, then 50 alone. On the rising side, 150+100+50=300, 20+40=60,
        // 15+10=25, and 4+3+2+8=17.
        now.iDTNum = 5;
        now.iDPer9Num = 1;
        now.iDPer8Num = 2;
        now.iDPer7Num = 3;
        now.iDPer6Num = 10;
        now.iDPer5Num = 20;
        now.iDPer4Num = 30;
        now.iDPer3Num = 40;
        now.iDPer2Num = 100;
        now.iDPer1Num = 200;
        now.iDPer0Num = 130;
        now.iPPNum = 50;
        now.iZPer0Num = 150;
        now.iZPer1Num = 100;
        now.iZPer2Num = 50;
        now.iZPer3Num = 20;
        now.iZPer4Num = 40;
        now.iZPer5Num = 15;
        now.iZPer6Num = 10;
        now.iZPer7Num = 4;
        now.iZPer8Num = 3;
        now.iZPer9Num = 2;
        now.iZTNum = 8;
        FZDFenBuNewTrend trend = new FZDFenBuNewTrend();
        trend.vecTime = new int[]{1500};
        trend.mapData = new HashMap<>();
        trend.mapData.put(40, new FZDFenBuNewCurrent[]{now});
        FMarketTrendData reply = new FMarketTrendData();
        reply.iDate = 20240105;
        reply.stZDFenBuNew = trend;
        MarketTrendModel model = MarketDataConverter.parseMarketTrend(new FMarketTrendData[]{reply});

        MarketHqZDFBView view = new MarketHqZDFBView(RuntimeEnvironment.getApplication());
        // The view is given its size before data is set and drawn, so drawing has real bounds.
        view.layout(0, 0, 900, 300);
        view.setData(model);
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);

        assertEquals(Arrays.asList("11", "30", "70", "430", "50", "300", "60", "25", "17"), lastNine(canvas.texts));
        // The largest bucket, 430, puts the top of the scale at 600, not at 430.
        int textSize = ChartResources.getDefaultTrendAxisTextSize(RuntimeEnvironment.getApplication());
        // Index 3 is the fourth bar, which holds the 430 bucket, assuming bars are drawn in bucket
        // order.
        float[] tallest = canvas.bars.get(3);
        // textSize*4/3 uses integer division, so a text size of 30 reserves 40px. The rest of the
        // bar's bottom, divided by 600, gives pixels per count, and 430 counts rounded up to the
        // next multiple of 200 gives that 600.
        float unit = (tallest[1] - textSize * 4 / 3) / 600f;
        assertEquals(Math.ceil(430 * unit), tallest[1] - tallest[0], 0.01);

        // A reply without a distribution clears the chart to nine zero bars.
        view.setData(MarketDataConverter.parseMarketTrend(new FMarketTrendData[]{new FMarketTrendData()}));
        // A fresh canvas is used so the second draw's texts are not mixed with the first draw's.
        canvas = new RecordingCanvas();
        view.draw(canvas);
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0", "0", "0", "0"), lastNine(canvas.texts));
    }
}
