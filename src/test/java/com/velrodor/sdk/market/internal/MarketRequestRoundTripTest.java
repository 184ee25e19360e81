/*
 * Drives each request type through the path the socket uses. RequestFactory builds a MarketRequest
 * from a QuoteRequest2 and a callback. send frames it with PacketCodec and decodes the frame again
 * to check the servant, function and request struct. reply wraps a response struct in the server's
 * WupPacket, runs it back through PacketCodec and ResultDispatcher, and idles the main looper so
 * the callback stores the MarketResult. Each test then reads that result through one getter. The
 * context and the received slot are shared by send, reply and the callbacks, so a test reads
 * received[0] only after its own reply.
 */
package com.velrodor.sdk.market.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.internal.convert.PacketCodec;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HFactorRsp;
import com.velrodor.taf.protocol.HQSys.HIndexStockListRsp;
import com.velrodor.taf.protocol.HQSys.HKLineReq;
import com.velrodor.taf.protocol.HQSys.HKLineRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinReq;
import com.velrodor.taf.protocol.HQSys.HRTMinRsp;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataAuc;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionReq;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HSimHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockList;
import com.velrodor.taf.protocol.IndicatorSys.SIndexDataNew;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A market request as the socket sends it (RequestFactory, PacketCodec) and the server's reply as
 * the socket hands it back (PacketCodec, ResultDispatcher), ending in the caller's MarketResult.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRequestRoundTripTest {
    /**
     * Robolectric's application context, handed to RequestFactory and ResultDispatcher alike.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the last MarketResult handed to a callback; each reply overwrites slot 0, so
     * assertions must follow the reply they check.
     */
    private final MarketResult[] received = new MarketResult[1];

    @Test
    public void quoteRequestIsFramedAndItsReplyReachesTheQuoteGetters() {
        MarketRequest request = RequestFactory.createRequest(context, 6, new QuoteRequest2(1, "600000"), r -> received[0] = r);
        WupPacket sent = send(request, "getStockHq");
        // Request type 6 goes out as getStockHq, with the market and the code each wrapped in a
        // one-element array.
        HStockHqReq req = sent.get("req", new HStockHqReq());
        assertArrayEquals(new int[]{1}, req.vMarket);
        assertArrayEquals(new String[]{"600000"}, req.vCode);

        HStockHq hq = new HStockHq();
        hq.shtSetcode = 1;
        hq.sCode = "600000";
        hq.stSimHq = new HSimHq();
        hq.stSimHq.fNowPrice = 10.5;
        hq.stSimHq.fChgRatio = 2.0;
        HStockHqRsp rsp = new HStockHqRsp();
        rsp.vStockHq = new HStockHq[]{hq};
        // Result code 0 is the success case; the 500 case at the end gives a failed result
        // instead.
        reply(request, sent, 0, rsp);

        assertTrue(received[0].isSuccess());
        StockQuote quote = received[0].getFirstPrimary();
        assertEquals("600000", quote.code);
        assertEquals(10.5, quote.nowPrice, 1e-9);
        // The server's change ratio of 2.0 reaches the caller as 0.02, a percent turned into a
        // fraction.
        assertEquals(0.02, quote.changeRatio, 1e-9);
        assertEquals(1, received[0].getPrimaryList().size());
    }

    @Test
    public void kLineRequestCarriesPeriodAndCountAndItsBarsReachGetKLines() {
        QuoteRequest2 params = new QuoteRequest2(0, "000001");
        params.setPeriod(5);
        params.setCount(2);
        // For type 12, setPeriod lands in eLineType and setCount in iWantNum, both checked on the
        // decoded request.
        MarketRequest request = RequestFactory.createRequest(context, 12, params, r -> received[0] = r);
        WupPacket sent = send(request, "getKLine");
        HKLineReq req = sent.get("req", new HKLineReq());
        assertEquals("000001", req.sCode);
        assertEquals(5, req.eLineType);
        assertEquals(2, req.iWantNum);

        HKLineRsp rsp = new HKLineRsp();
        // Two bars whose high and low are derived by bar(); the second one, open 11 and close
        // 12.5, is the one checked.
        rsp.vAnalyData = new HAnalyData[]{bar(10, 11), bar(11, 12.5)};
        reply(request, sent, 0, rsp);

        List<UPMarketKLineData> bars = received[0].getKLines();
        assertEquals(2, bars.size());
        assertEquals(12.5, bars.get(1).closePrice, 1e-9);
        assertEquals(11, bars.get(1).openPrice, 1e-9);
    }

    @Test
    public void minuteRequestTakesTheDateFromTheSortTypeAndItsBarsReachTheMinuteList() {
        QuoteRequest2 params = new QuoteRequest2(1, "600000");
        params.setSortType(20240105);
        params.setOffset(3);
        params.setCount(1);
        // The day to fetch is passed through setSortType; the request carries it as iDate, the
        // offset as iStartPos and the count as iDays.
        MarketRequest request = RequestFactory.createRequest(context, 9, params, r -> received[0] = r);
        WupPacket sent = send(request, "getRTMinData");
        HRTMinReq req = sent.get("req", new HRTMinReq());
        assertEquals(20240105, req.iDate);
        assertEquals(3, req.iStartPos);
        assertEquals(1, req.iDays);

        HRTMinData minute = new HRTMinData();
        // The minute value 571 is copied unchanged into the bar's minutes, and fNow into its
        // price.
        minute.shtMinute = 571;
        minute.fNow = 10.2;
        HRTMinRsp rsp = new HRTMinRsp();
        rsp.iDate = 20240105;
        rsp.dClose = 10;
        rsp.vRTMinData = new HRTMinData[]{minute};
        reply(request, sent, 0, rsp);

        List<HistoryData> days = received[0].getDataList();
        assertEquals(20240105, days.get(0).date);
        assertEquals(10.2, days.get(0).bars[0].price, 1e-9);
        assertEquals(571, days.get(0).bars[0].minutes);
    }

    @Test
    public void moneyFlowRankPageStartsAtTheCallersOffset() {
        QuoteRequest2 params = new QuoteRequest2(1, "");
        params.setOffset(40);
        params.setCount(20);
        // No reply follows, so the callback is null; only the paging is checked, with offset 40
        // becoming iStartPos and count 20 becoming iWantNum.
        HStockHqReq req = send(RequestFactory.createRequest(context, 14, params, null), "getMoneyFlowRank").get("req", new HStockHqReq());
        assertEquals(40, req.iStartPos);
        assertEquals(20, req.iWantNum);
    }

    @Test
    public void paidIndexRequestCarriesTheIndexIdAndItsFactorDaysReachGetIndexQuotes() {
        QuoteRequest2 params = new QuoteRequest2(1, "600000");
        params.setRequestId(1501);
        MarketRequest request = RequestFactory.createRequest(context, 48, params, r -> received[0] = r);
        WupPacket sent = send(request, "getFactor");
        // For type 48 it is the request id, not the code, that reaches the server, as the single
        // vCategory entry.
        assertArrayEquals(new int[]{1501}, sent.get("req", new HStockHqReq()).vCategory);

        FactorDayList days = new FactorDayList();
        days.mapFactorDay = Collections.singletonMap(20240105, 0.5);
        HFactorRsp rsp = new HFactorRsp();
        // The factor map is keyed by the same id 1501; its one day, 20240105, becomes the first
        // index quote.
        rsp.mapFactor = Collections.singletonMap(1501, days);
        reply(request, sent, 0, rsp);

        assertEquals(20240105, received[0].getIndexQuotes().get(0).date);
    }

    @Test
    public void stockPoolRequestTakesItsPoolsStocksWithMarketDateAndSignalsIntoGetCapitalFlows() {
        QuoteRequest2 params = new QuoteRequest2();
        // Pool id 1505 is the requested one; the reply below also carries an empty pool under
        // 1506.
        params.setRequestId(1505);
        params.setPeriod(1);
        MarketRequest request = RequestFactory.createRequest(context, 47, params, r -> received[0] = r);
        WupPacket sent = send(request, "getIndexStockList");

        SIndexDataNew stock = new SIndexDataNew();
        stock.shtMarket = 1;
        stock.sCode = "600000";
        stock.sName = "示例股票";
        stock.iDate = 20240105;
        stock.mField = Collections.singletonMap("S_B", 1.0);
        IndexStockList pool = new IndexStockList();
        pool.vStock = new SIndexDataNew[]{stock};
        HIndexStockListRsp rsp = new HIndexStockListRsp();
        rsp.mData = new HashMap<>();
        rsp.mData.put("1505", pool);
        rsp.mData.put("1506", new IndexStockList());
        reply(request, sent, 0, rsp);

        StockDetailData detail = received[0].getCapitalFlows().get(0);
        // The one stock of pool 1505 is the only capital flow; the empty pool 1506 adds none.
        assertEquals(1, received[0].getCapitalFlows().size());
        assertEquals(1, detail.market);
        assertEquals("600000", detail.code);
        assertEquals("示例股票", detail.name);
        assertEquals(20240105, detail.tradeDate);
        // Entries of mField are carried over into otherData under the same keys.
        assertEquals(1.0, detail.otherData.get("S_B"), 1e-9);
    }

    @Test
    public void stockPageKLineSendsThePeriodFromSetCodeAndTheAdjustModeFromSetQueryType() {
        QuoteRequest2 params = new QuoteRequest2(1, "600000");
        // On this path setCode holds the K-line period rather than a stock code, and setQueryType
        // holds the adjust mode.
        params.setCode(3);
        params.setQueryType(2);
        HKLineReq req = send(RequestFactory.createRequest(context, 12, params, null), "getKLine").get("req", new HKLineReq());
        assertEquals(3, req.eLineType);
        assertEquals(2, req.eFqMode);
    }

    @Test
    public void intervalStatsSendTheDateRangeFromStartAndMinIndexAndPageByOffset() {
        QuoteRequest2 params = new QuoteRequest2(1, "600000");
        // Six setters map one-to-one onto the range request: start and min index become the date
        // range, offset the start row, level the column, depth the sort and query type eQxMode.
        params.setStartIndex(20240102);
        params.setMinIndex(20240131);
        params.setOffset(19);
        params.setLevel(522);
        params.setDepth(2);
        params.setQueryType(1);
        HRangeStatsByDateReq req = send(RequestFactory.createRequest(context, 74, params, null), "getRangeStatsByDate")
                .get("req", new HRangeStatsByDateReq());
        assertEquals(20240102, req.iStartDate);
        assertEquals(20240131, req.iEndDate);
        assertEquals(19, req.shtStartxh);
        assertEquals(522, req.eColumn);
        assertEquals(2, req.eSort);
        assertEquals(1, req.eQxMode);
    }

    @Test
    public void relatedAhRequestSendsTheCodeAndPairKindAndItsCounterpartReachesGetFinancials() {
        QuoteRequest2 params = new QuoteRequest2(1, "600036");
        // setDataType picks the pair kind, which is sent as eAMType.
        params.setDataType(1);
        MarketRequest request = RequestFactory.createRequest(context, 62, params, r -> received[0] = r);
        WupPacket sent = send(request, "getStockAH");
        HStockAHReq req = sent.get("req", new HStockAHReq());
        assertEquals("600036", req.sCode);
        assertEquals(1, req.eAMType);

        HStockAHRsp rsp = new HStockAHRsp();
        // A premium of 25 reaches the caller as 0.25, and the counterpart item fills
        // secondaryItem.
        rsp.fPremiumRate = 25;
        rsp.stItem = new HAHItem();
        rsp.stItem.shtMarket = 2;
        rsp.stItem.sCode = "03968";
        reply(request, sent, 0, rsp);

        TickData pair = received[0].getAHStockList().get(0);
        assertEquals("03968", pair.secondaryItem.code);
        assertEquals(0.25, pair.premiumRate, 1e-9);
    }

    @Test
    public void auctionAndAhListSendTheirOwnRequestStructs() {
        QuoteRequest2 auction = new QuoteRequest2(1, "600000");
        // The byte sort order is what the auction request sends as its push flag.
        auction.setSortOrder((byte) 1);
        MarketRequest auctionRequest = RequestFactory.createRequest(context, 61, auction, r -> received[0] = r);
        WupPacket auctionSent = send(auctionRequest, "getRtminAuction");
        HRtminAuctionReq auctionReq = auctionSent.get("req", new HRtminAuctionReq());
        assertEquals("600000", auctionReq.sCode);
        assertEquals(1, auctionReq.ePushFlag);
        // a short holds 09:25 as 925: the charts place it by its minute and its seconds (time % 100)
        HRTMinDataAuc point = new HRTMinDataAuc();
        point.shtTime = 925;
        HRtminAuctionRsp auctionRsp = new HRtminAuctionRsp();
        auctionRsp.vRTMinAuc = new HRTMinDataAuc[]{point};
        reply(auctionRequest, auctionSent, 0, auctionRsp);
        TradeListData.TradeRecord record = received[0].getAuctionMinute().records.get(0);
        // 925 is read as 9 h 25 min, giving 9*60+25 = 565 minutes, and as the time 92500, with the
        // seconds appended as 00.
        assertEquals(565, record.minute);
        assertEquals(92500, record.time);

        QuoteRequest2 list = new QuoteRequest2(2, "");
        list.setOffset(20);
        list.setCount(10);
        // For type 21, the offset, count, level and depth setters fill the AH list's start row,
        // wanted count, column and sort.
        list.setLevel(4);
        list.setDepth(1);
        HStockAHListReq listReq = send(RequestFactory.createRequest(context, 21, list, null), "getAHList").get("req", new HStockAHListReq());
        assertEquals(20, listReq.shtStartxh);
        assertEquals(10, listReq.shtWantNum);
        assertEquals(4, listReq.eColumn);
        assertEquals(1, listReq.eSort);
    }

    @Test
    public void serverErrorCodeGivesAFailedResultWithoutData() {
        MarketRequest request = RequestFactory.createRequest(context, 6, new QuoteRequest2(1, "600000"), r -> received[0] = r);
        WupPacket sent = send(request, "getStockHq");
        // A result code of 500 in the reply's status yields a failed result that has no first
        // primary item to return.
        reply(request, sent, 500, new HStockHqRsp());

        assertFalse(received[0].isSuccess());
        assertNull(received[0].getFirstPrimary());
    }

    /** Frames the request as the socket does and reads it back as the server would. */
    private WupPacket send(MarketRequest request, String function) {
        // A fixed request id lets the test check that it survives framing and that reply can echo
        // it.
        request.reqId = 42;
        byte[] frame = PacketCodec.encode("hq_test", request);
        // The frame opens with a 4-byte big-endian int equal to the length of the whole frame,
        // this prefix included.
        assertEquals(frame.length, ByteBuffer.wrap(frame).getInt());
        WupPacket sent = new WupPacket();
        // Decoding the frame as the server would is what exposes the request struct under the key
        // req.
        sent.decodeFrame(frame);
        assertEquals("hq_test", sent.sServantName);
        assertEquals(function, sent.sFuncName);
        assertEquals(42, sent.iRequestId);
        return sent;
    }

    /** The server's reply with the given result code, decoded and dispatched as the socket does. */
    private void reply(MarketRequest request, WupPacket sent, int resultCode, JceStruct rsp) {
        WupPacket reply = new WupPacket();
        // The reply copies the id, servant and function from the sent packet, so it matches that
        // packet in all three.
        reply.iRequestId = sent.iRequestId;
        reply.sServantName = sent.sServantName;
        reply.sFuncName = sent.sFuncName;
        reply.status = new HashMap<>();
        // The result code travels as a string in the status map under STATUS_RESULT_CODE.
        reply.status.put(WupPacket.STATUS_RESULT_CODE, String.valueOf(resultCode));
        reply.put("", 0);
        reply.put("rsp", rsp);
        // Encoding and then decoding the frame, and then calling decodeResponse against the
        // original request, mirrors the socket's receive path before ResultDispatcher hands the
        // result on.
        ResultDispatcher.dispatchResult(context, request, PacketCodec.decodeResponse(PacketCodec.decode(reply.encodeFrame()), request));
        // Idling the main looper runs whatever the dispatch posted there, so received[0] is set by
        // the time reply returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a bar from open and close only; high and low are their max and min, so bar(10, 11)
     * has high 11 and low 10.
     */
    private static HAnalyData bar(double open, double close) {
        HAnalyData bar = new HAnalyData();
        bar.fOpen = open;
        bar.fClose = close;
        bar.fHigh = Math.max(open, close);
        bar.fLow = Math.min(open, close);
        return bar;
    }
}
