/*
 * Drives several market screens and the account-cancellation screen in Robolectric with hand-built
 * data, then checks the text each derives from resource strings and arrays. Each case either hosts
 * a fragment in a bare UPBaseActivity or builds the screen's own activity. It then feeds the
 * screen a quote, a picked date, an option row or a server reply and reads the resulting views.
 * Custom views whose content appears only on layout or draw are measured and laid out by hand. The
 * cancellation case answers through a WupTestServer, polls the shown dialogs until the message
 * appears, and stops the server in finally.
 */
package com.velrodor.res;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velrodor.StandInScreens;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.market.MarketIds;
import com.velrodor.market.list.MarketOptionsTFragment;
import com.velrodor.market.stock.fragment.MarketIntervalZLZJFragment;
import com.velrodor.market.stock.fragment.MarketStockShjSummaryFragment;
import com.velrodor.market.subject.MarketSubjectChangeActivity;
import com.velrodor.market.subject.MarketSubjectChangeFragment;
import com.velrodor.market.view.MarketMirrorColumnView;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.BlockData;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelBySmsCodeRsp;
import com.velrodor.user.activity.CancelAccountNextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Screens that read a resource string or array by its shape: its length, the place of a number
 * or a marker character in it. Each case fails when the resource has the wrong shape.
 */
@RunWith(RobolectricTestRunner.class)
public class StringShapeTest {

    @Test
    public void goldSummaryFillsEachOfItsFourteenRows() {
        // setup() runs create, start and resume, so the activity can take a fragment through
        // commitNow, and the fragment's view exists as soon as that returns.
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        MarketStockShjSummaryFragment fragment = new MarketStockShjSummaryFragment();
        StockQuote quote = new StockQuote();
        quote.code = "Ag(T+D)";
        quote.name = "白银延期";
        fragment.setData(quote);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Row 14 is the last one, so its title and value show that the title array has an entry
        // for every row. Row 1's value shows that the quote's name reached the first row.
        TextView lastTitle = fragment.getView().findViewById(MarketIds.up_market_title_14);
        TextView lastValue = fragment.getView().findViewById(MarketIds.up_market_value_14);
        assertEquals("交易场所", lastTitle.getText().toString());
        assertEquals("上海黄金交易所", lastValue.getText().toString());
        assertEquals("白银延期", ((TextView) fragment.getView().findViewById(MarketIds.up_market_value_1)).getText().toString());
    }

    @Test
    public void themeChangeShowsTheWeekdayOfAPickedSaturday() {
        MarketSubjectChangeActivity activity = Robolectric.buildActivity(MarketSubjectChangeActivity.class).setup().get();
        // The fragment is found by its container id, so after setup the activity's layout must
        // hold it there.
        MarketSubjectChangeFragment fragment = (MarketSubjectChangeFragment) activity.getSupportFragmentManager()
                .findFragmentById(MarketIds.up_market_subject_content_view);
        // The month is a zero-based Calendar constant. The day passed is a Saturday, so the
        // weekday text must come from the right place in its source.
        fragment.onDateSet(null, 2026, Calendar.DECEMBER, 19);
        assertEquals("周六", ((TextView) fragment.getView().findViewById(MarketIds.up_market_subject_change_week)).getText().toString());
    }

    @Test
    public void optionBoardShowsEachSidesBidInItsTwoLineCell() {
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        StockQuote underlying = new StockQuote();
        underlying.setCode = 1;
        underlying.code = "510050";
        MarketOptionsTFragment fragment = MarketOptionsTFragment.newInstance(underlying);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        BlockData.BlockItem row = new BlockData.BlockItem();
        row.exercisePrice = 2.5;
        row.callQuote = optionQuote(0.125);
        row.putQuote = optionQuote(0.375);
        View root = fragment.getView();
        // The board's container is made visible by hand before the board is given data.
        root.findViewById(MarketIds.up_market_content_view).setVisibility(View.VISIBLE);
        MarketMirrorColumnView<BlockData.BlockItem> board = root.findViewById(MarketIds.up_market_mirror_layout);
        board.setDatas(Collections.singletonList(row));
        // Idling the main looper runs anything setDatas posted, so the cells exist before the
        // board is measured and searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed phone size makes the board place its cells now
        // instead of on a later frame.
        board.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 1080, 1920);

        // The call's bid sits in the left board's last column, the put's in the right's first.
        assertEquals("0.125", StandInScreens.find(board, "0.125").getText().toString());
        assertEquals("0.375", StandInScreens.find(board, "0.375").getText().toString());
    }

    @Test
    public void intervalMainFundChartDrawsItsOrderSizeLabels() {
        UPBaseActivity activity = Robolectric.buildActivity(UPBaseActivity.class).setup().get();
        MarketIntervalZLZJFragment fragment = MarketIntervalZLZJFragment.newInstance(new IntervalDate(true));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The chart is given a fixed size so that draw has real bounds to work with. The width
        // check only confirms the layout took; the real point of the test is that draw did not
        // throw.
        View chart = fragment.getView().findViewById(MarketIds.mUPMarketUIStockTrendView);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        // The base layer labels its rows from the order-size titles: drawing throws if there are
        // fewer than the five it reads.
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        assertEquals(1080, chart.getWidth());
    }

    @Test
    public void verifiedCancellationAsksAgainWithTheCoolingPeriodMarked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInScreens.signIn(app);
        // The cancellation server takes the verified code.
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            reply.put("rsp", new SubmitUserAccountCancelBySmsCodeRsp());
        });
        server.useFor(app);
        try {
            CancelAccountNextActivity activity = Robolectric.buildActivity(CancelAccountNextActivity.class).setup().get();
            // Submitting the verified code sends the cancellation request. The reply comes back
            // asynchronously, which is why the dialog is waited for below.
            activity.onVerify(5, "13800138000", "123456", "code-1");
            AtomicReference<TextView> shown = new AtomicReference<>();
            // The shown dialogs are searched on every poll, because the message appears only after
            // the reply. compareAndSet keeps the first text view found that holds the marker.
            StandInScreens.until(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    shown.compareAndSet(null, StandInScreens.find(dialog.getWindow().getDecorView(), "冷静期"));
                }
                return shown.get() != null;
            });

            Spanned message = (Spanned) shown.get().getText();
            // The first colour span is taken as the mark. It must start at the first '7' and cover
            // exactly the seven-day cooling-period phrase, so moving the number or the marker in
            // the string breaks these asserts.
            ForegroundColorSpan mark = message.getSpans(0, message.length(), ForegroundColorSpan.class)[0];
            assertEquals(message.toString().indexOf('7'), message.getSpanStart(mark));
            assertEquals("7天冷静期", message.subSequence(message.getSpanStart(mark), message.getSpanEnd(mark)).toString());
        } finally {
            // The server is stopped for the app in finally, so it is unhooked even when an assert
            // fails.
            server.stop(app);
        }
    }

    /**
     * Builds a quote with a single level of bids and asks, the ask one thousandth above the bid.
     * precise is 3, which matches the three decimals of the expected text, such as 0.125.
     */
    private static StockQuote optionQuote(double bid) {
        StockQuote quote = new StockQuote();
        quote.precise = 3;
        quote.detail = new StockQuote.DetailData();
        quote.detail.buyPrices = new double[]{bid};
        quote.detail.buyVolumes = new long[]{10};
        quote.detail.sellPrices = new double[]{bid + 0.001};
        quote.detail.sellVolumes = new long[]{10};
        return quote;
    }
}
