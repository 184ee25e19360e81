/*
 * Most public static methods here turn a QuoteRequest2 into a MarketRequest. Each picks a request
 * type number, a server function name, a JCE request struct and a Reply that turns the response
 * packet into a typed result. The struct comes from one of four shared builders or is built
 * inline. Many methods differ only in the type number they pass to MarketRequest, which is then
 * the one thing that tells apart, for example, the three getBlock2Stock requests. Login requests
 * go through HQSysProtocol.LoginRequest instead of QuoteCall. The servant name is read from
 * AddressStore each time a request is built, while the lazily created singleton keeps only a
 * calendar client for server-info calls.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;

import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.protocol.HQExtend.CYQRsp;
import com.velrodor.taf.protocol.HQExtend.HQExtendChip;
import com.velrodor.taf.protocol.HQSys.GetSouthMoneyFlowRsp;
import com.velrodor.taf.protocol.HQSys.HAHListRsp;
import com.velrodor.taf.protocol.HQSys.HBatchDDERsp;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HDDERankRsp;
import com.velrodor.taf.protocol.HQSys.HDDZDataRsp;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;
import com.velrodor.taf.protocol.HQSys.HFactorRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HIndexStockListRsp;
import com.velrodor.taf.protocol.HQSys.HKLineReq;
import com.velrodor.taf.protocol.HQSys.HKLineRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HOptStockHqExRsp;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionStockListRsp;
import com.velrodor.taf.protocol.HQSys.HOrderQueueRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HQSysCalendarClient;
import com.velrodor.taf.protocol.HQSys.HQSysExt;
import com.velrodor.taf.protocol.HQSys.HQSysFactor;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol;
import com.velrodor.taf.protocol.HQSys.HQXRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinReq;
import com.velrodor.taf.protocol.HQSys.HRTMinRsp;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionReq;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateReq;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateRsp;
import com.velrodor.taf.protocol.HQSys.HSNFundDataReq;
import com.velrodor.taf.protocol.HQSys.HServerInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockPoolStatRsp;
import com.velrodor.taf.protocol.HQSys.HTickRsp;
import com.velrodor.taf.protocol.HQSys.HTransRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HXSBFXRsp;
import com.velrodor.taf.protocol.HQSys.HXSBYYRsp;
import com.velrodor.taf.protocol.HQSys.HZDFenbuRsp;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情请求的构造: 每种请求类型一个方法, 把请求参数写成 JCE 请求, 交给行情 servant 的一个函数,
 * 应答按函数读成 ResultDispatcher 认得的结果类型 (返回码在 "", 数据在 "rsp").
 * 请求发往 AddressStore 登记的行情 servant; PacketCodec 发送时可换成服务器配置的 servant 名.
 */
public final class LoginRequestBuilder {

    /** 从应答包读出结果 */
    private interface Reply {
        /**
         * Each constant below is a lambda that allocates a fresh empty body struct on every read,
         * so results from separate responses never share one instance.
         */
        Object read(WupPacket packet);
    }

    /**
     * Several request types reuse one Reply: STOCK_HQ serves types 4, 6, 13, 26, 32, 41, 42 and
     * 44, so changing this wrapper changes the result for all of them.
     */
    private static final Reply STOCK_HQ = p -> new HQSysCalendarClient.StockHqRsp(p.get("", 0), p.get("rsp", new HStockHqRsp()));
    /**
     * Read by types 3 (newLevel2Login) and 24 (etfDetail).
     */
    private static final Reply STOCK_BASE = p -> new HQSysCalendarClient.StockBaseInfoRsp(p.get("", 0), p.get("rsp", new HStockBaseInfoRsp()));
    private static final Reply DDE = p -> new HQSysCalendarClient.DDERsp(p.get("", 0), p.get("rsp", new HDDZDataRsp()));
    /**
     * Types 12 and 28 both read K lines through this reply.
     */
    private static final Reply KLINE = p -> new HQSysCalendarClient.KlineRsp(p.get("", 0), p.get("rsp", new HKLineRsp()));
    /**
     * Shared by types 9 (one day), 10, 11, 29 and 43.
     */
    private static final Reply RT_MIN = p -> new HQSysCalendarClient.RTMinRsp(p.get("", 0), p.get("rsp", new HRTMinRsp()));
    /**
     * Used only by ipoKline, when more than one day is asked for.
     */
    private static final Reply HIS_MIN_BATCH = p -> new HQSysCalendarClient.HisMinBatchRsp(p.get("", 0), p.get("rsp", new HHisMinBatchRsp()));
    private static final Reply TYPE_TO_STOCK = p -> new HQSysCalendarClient.T2SRsp(p.get("", 0), p.get("rsp", new HType2StockRsp()));
    private static final Reply RANGE_STATS = p -> new HQSysCalendarClient.RangeStatsRsp(p.get("", 0), p.get("rsp", new HRangeStatsByDateRsp()));
    /**
     * Read by the four getFactor request types 19, 48, 64 and 68, and wrapped in HQSysFactor
     * rather than HQSysCalendarClient.
     */
    private static final Reply FACTOR = p -> new HQSysFactor.FactorRsp(p.get("", 0), p.get("rsp", new HFactorRsp()));
    private static final Reply QX = p -> new HQSysCalendarClient.QXRsp(p.get("", 0), p.get("rsp", new HQXRsp()));
    private static final Reply TICK = p -> new HQSysCalendarClient.TickRsp(p.get("", 0), p.get("rsp", new HTickRsp()));
    private static final Reply ZDFB = p -> new HQSysCalendarClient.ZDFBRsp(p.get("", 0), p.get("rsp", new HZDFenbuRsp()));
    /**
     * Wrapped in HQSysExt, like INDEX_STOCK_LIST; only type 20 reads it.
     */
    private static final Reply STOCK_POOL_STAT = p -> new HQSysExt.StockPoolStatRsp(p.get("", 0), p.get("rsp", new HStockPoolStatRsp()));
    private static final Reply BLOCK_TO_STOCK = p -> new HQSysCalendarClient.B2SRsp(p.get("", 0), p.get("rsp", new HBlock2StockRsp()));
    private static final Reply MONEY_FLOW_RANK = p -> new HQSysCalendarClient.MRRsp(p.get("", 0), p.get("rsp", new HMFlowRankRsp()));
    private static final Reply BATCH_DDE = p -> new HQSysCalendarClient.BatchDDERsp(p.get("", 0), p.get("rsp", new HBatchDDERsp()));
    private static final Reply ORDER_QUEUE = p -> new HQSysCalendarClient.OrderQueueRsp(p.get("", 0), p.get("rsp", new HOrderQueueRsp()));
    private static final Reply PRICE_ORDER = p -> new HQSysCalendarClient.PriceOrderRsp(p.get("", 0), p.get("rsp", new HPriceOrderRsp()));
    /**
     * Types 52 and 57 send the same HSNFundDataReq and both read it here.
     */
    private static final Reply SOUTH_MONEY = p -> new HQSysCalendarClient.SouthMoneyRsp(p.get("", 0), p.get("rsp", new GetSouthMoneyFlowRsp()));
    /**
     * Read by types 45, 46 and 71.
     */
    private static final Reply DDE_RANK = p -> new HQSysCalendarClient.DDERankRsp(p.get("", 0), p.get("rsp", new HDDERankRsp()));
    private static final Reply DXJL = p -> new HQSysCalendarClient.DXJLRsp(p.get("", 0), p.get("rsp", new HDxjlRsp()));
    private static final Reply TRANS = p -> new HQSysCalendarClient.TransRsp(p.get("", 0), p.get("rsp", new HTransRsp()));
    private static final Reply AH_LIST = p -> new HQSysCalendarClient.AHListRsp(p.get("", 0), p.get("rsp", new HAHListRsp()));
    private static final Reply AH_REALTIME = p -> new HQSysCalendarClient.RAHRsp(p.get("", 0), p.get("rsp", new HStockAHRsp()));
    /**
     * Types 22, 47 and 73 share this HQSysExt wrapper.
     */
    private static final Reply INDEX_STOCK_LIST = p -> new HQSysExt.IndexSLRsp(p.get("", 0), p.get("rsp", new HIndexStockListRsp()));
    private static final Reply AUCTION = p -> new HQSysCalendarClient.StockAuctionV2Rsp(p.get("", 0), p.get("rsp", new HRtminAuctionRsp()));
    private static final Reply OPTION_QUOTE = p -> new HQSysCalendarClient.OptRsp(p.get("", 0), p.get("rsp", new HOptStockHqExRsp()));
    private static final Reply OPTION_BASE = p -> new HQSysCalendarClient.OptionBInfoRsp(p.get("", 0), p.get("rsp", new HOptionBaseInfoRsp()));
    private static final Reply OPTION_LIST = p -> new HQSysCalendarClient.OptionSLRsp(p.get("", 0), p.get("rsp", new HOptionStockListRsp()));
    private static final Reply PRICE_AMT = p -> new HQSysCalendarClient.PriceAmtRsp(p.get("", 0), p.get("rsp", new HVolPriceRsp()));
    /**
     * The only reply whose wrapper comes from HQExtendChip, with a CYQRsp body.
     */
    private static final Reply CHIP = p -> new HQExtendChip.ChipDisRsp(p.get("", 0), p.get("rsp", new CYQRsp()));
    private static final Reply XSB_FX = p -> new HQSysCalendarClient.XSBFXRsp(p.get("", 0), p.get("rsp", new HXSBFXRsp()));
    private static final Reply XSB_YY = p -> new HQSysCalendarClient.XSBYYRsp(p.get("", 0), p.get("rsp", new HXSBYYRsp()));

    /**
     * Created lazily in getInstance and never cleared; getInstance holds the class lock while it
     * checks and assigns this field.
     */
    private static LoginRequestBuilder instance;

    /**
     * Built once, in the constructor, with the servant name that AddressStore reports at that
     * moment.
     */
    private final HQSysCalendarClient client;

    private LoginRequestBuilder(Context context) {
        // Only the Context from the first getInstance call reaches this client.
        client = createCalendarClient(context);
    }

    public static synchronized LoginRequestBuilder getInstance(Context context) {
        // Because the method is synchronized, the null check and the assignment happen together,
        // so concurrent first calls still create one instance.
        if (instance == null) {
            instance = new LoginRequestBuilder(context);
        }
        return instance;
    }

    /** 服务器信息 (可用性测试) 的调用 */
    public TafCall<HQSysCalendarClient.ServerInfoResult> getServantName(HServerInfoReq req) {
        // Goes through the client built at construction time, so a servant name that AddressStore
        // changes later does not reach this call, unlike the per-request QuoteCall.
        return client.getServerInfo(req);
    }

    /** 行情 servant 上的交易日历与服务器信息调用 */
    public static HQSysCalendarClient createCalendarClient(Context context) {
        // Reads AddressStore's servant name now, so a caller that needs a newer name has to make a
        // new client.
        return new HQSysCalendarClient(context, AddressStore.getServantName());
    }

    /**
     * Level-2 登录 (请求类型 3): type 为账号类型, shortData 为加密后的用户 id, fullData 为令牌,
     * 为空的数组不写入请求.
     */
    public static MarketRequest build(Context context, int type, byte[] shortData, byte[] fullData, String extra, MarketDataCallback cb) {
        // Passes a new empty QuoteRequest2, so the MarketRequest has params even though the caller
        // gave none. Type 3 is also the number newLevel2Login uses.
        return login(context, 3, type, shortData, fullData, extra, new QuoteRequest2(), cb);
    }

    /**
     * Type 2 login: eType comes from the query type and the label becomes sExtra. Both data arrays
     * are null, and the caller's params are passed on to the MarketRequest.
     */
    public static MarketRequest newLogin(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return login(context, 2, params.getQueryType(), null, null, params.getLabel(), params, cb);
    }

    /** 类型 3: 补充查询的基本资料, 结果只进缓存 (复盘列表由 fillMissingCodes 从缓存填入) */
    public static MarketRequest newLevel2Login(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Type 3 is also used by build's login, so the type number alone does not tell these two
        // apart.
        return create(context, 3, "getStockBaseInfo", stockHqReq(context, params), STOCK_BASE, params, cb);
    }

    public static MarketRequest baseQuote(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Uses the same getStockHq function as types 6, 26, 32, 41 and 42; only the type number
        // passed to MarketRequest differs.
        return create(context, 4, "getStockHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    public static MarketRequest externalQuote(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // The same request and reply as baseQuote, but sent to the getExHq function under type 44.
        return create(context, 44, "getExHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    /** 类型 5: 成分股列表与总数 */
    public static MarketRequest fundamental(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 5, 23 and 59 build identical getBlock2Stock requests; the type number is their
        // only difference.
        return create(context, 5, "getBlock2Stock", stockHqReq(context, params), BLOCK_TO_STOCK, params, cb);
    }

    /** 类型 23: 板块 (题材) 的成分股 */
    public static MarketRequest fundamentalMf(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 23, "getBlock2Stock", stockHqReq(context, params), BLOCK_TO_STOCK, params, cb);
    }

    public static MarketRequest quote(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 6, "getStockHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    /** 类型 7: 逐笔 (分笔) 成交 */
    public static MarketRequest kline(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Built from stockHqReq, so the tick query carries the market and code lists, and offset
        // and count go into iStartPos and iWantNum.
        return create(context, 7, "getTick", stockHqReq(context, params), TICK, params, cb);
    }

    /** 类型 8: 成交明细 */
    public static MarketRequest klineDay(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 8, "getTransaction", stockHqReq(context, params), TRANS, params, cb);
    }

    /** 类型 9 不带日期: 当日分时; 要多日 (五日分时的首次加载) 时各日一次取回 */
    public static MarketRequest ipoKline(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // For example, count 5 selects getHisMinBatch and a HisMinBatchRsp result, while a count
        // of 1 or 0 falls through to getRTMinData. Both branches use type 9 and the same
        // HRTMinReq, so a type-9 callback can receive either result class.
        if (params.getCount() > 1) {
            return create(context, 9, "getHisMinBatch", minuteReq(context, params), HIS_MIN_BATCH, params, cb);
        }
        return create(context, 9, "getRTMinData", minuteReq(context, params), RT_MIN, params, cb);
    }

    public static MarketRequest minute(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 10 and 11 differ from each other only in the type number.
        return create(context, 10, "getRTMinData", minuteReq(context, params), RT_MIN, params, cb);
    }

    public static MarketRequest ipoMinute(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 11, "getRTMinData", minuteReq(context, params), RT_MIN, params, cb);
    }

    /** 类型 12: K 线 (周期, 复权, 起始位置与条数) */
    public static MarketRequest stockList(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 12 and 28 send the same HKLineReq to getKLine.
        return create(context, 12, "getKLine", klineReq(context, params), KLINE, params, cb);
    }

    /** 类型 60: 除权除息 */
    public static MarketRequest stockListMf(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 60 and 69 both call getQXData with the same kind of request.
        return create(context, 60, "getQXData", stockHqReq(context, params), QX, params, cb);
    }

    public static MarketRequest stockListSf(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Calls getStockMoneyFlow but reads the body as HStockHqRsp through STOCK_HQ.
        return create(context, 13, "getStockMoneyFlow", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    /** 类型 14: 板块/个股资金流向排行 */
    public static MarketRequest riseSecList(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // getMoneyFlowRank is shared with types 65 and 72.
        return create(context, 14, "getMoneyFlowRank", stockHqReq(context, params), MONEY_FLOW_RANK, params, cb);
    }

    public static MarketRequest capitalScale(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // getDDEData is shared with type 18.
        return create(context, 63, "getDDEData", stockHqReq(context, params), DDE, params, cb);
    }

    public static MarketRequest intervalDetail(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 66, 67 and 74 are the only ones built by rangeReq.
        return create(context, 67, "getRangeStatsByDate", rangeReq(context, params), RANGE_STATS, params, cb);
    }

    public static MarketRequest peInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // getFactor is shared with types 19, 48 and 64.
        return create(context, 68, "getFactor", stockHqReq(context, params), FACTOR, params, cb);
    }

    public static MarketRequest divInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 69, "getQXData", stockHqReq(context, params), QX, params, cb);
    }

    /** 类型 15: 委托队列 */
    public static MarketRequest rankList(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 15, "getOrderQueue", stockHqReq(context, params), ORDER_QUEUE, params, cb);
    }

    /** 类型 16: 分价委托 (千档) */
    public static MarketRequest recentTimeList(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 16, "getPriceOrder", stockHqReq(context, params), PRICE_ORDER, params, cb);
    }

    public static MarketRequest marketOverview(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Type 17 is the only request that calls getZDFenbu.
        return create(context, 17, "getZDFenbu", stockHqReq(context, params), ZDFB, params, cb);
    }

    /** 类型 18: DDE 数据 */
    public static MarketRequest intervalStatus(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 18, "getDDEData", stockHqReq(context, params), DDE, params, cb);
    }

    /** 类型 19: 因子序列 */
    public static MarketRequest sectorPriInteractive(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 19, "getFactor", stockHqReq(context, params), FACTOR, params, cb);
    }

    /** 类型 22: 指标选股的股票明细 */
    public static MarketRequest etfInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 22, "getIndexStockList", stockHqReq(context, params), INDEX_STOCK_LIST, params, cb);
    }

    public static MarketRequest poolInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Type 20 is the only caller of getStockPoolStat.
        return create(context, 20, "getStockPoolStat", stockHqReq(context, params), STOCK_POOL_STAT, params, cb);
    }

    /** 类型 21: AH 股列表 */
    public static MarketRequest sectorInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Offset and count are cast to short, so values above 32767 wrap; for example, offset
        // 40000 becomes -25536. The last byte is always 0, and no code list is sent.
        return create(context, 21, "getAHList", new HStockAHListReq(FactorUtil.createHeader(context), (short) params.getOffset(),
                (short) params.getCount(), params.getLevel(), params.getDepth(), params.getDataType(), (byte) 0), AH_LIST, params, cb);
    }

    public static MarketRequest etfDetail(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 24, "getStockBaseInfo", stockHqReq(context, params), STOCK_BASE, params, cb);
    }

    /** 类型 62: 相关 A/H 股 (数据类型为 A/H 对应方式) 的行情与溢价 */
    public static MarketRequest delayEtfRankInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Only the first symbol goes out, with no market number; the trailing byte is always 0.
        return create(context, 62, "getStockAH", new HStockAHReq(FactorUtil.createHeader(context), params.getSymbolAt(0),
                params.getDataType(), (byte) 0), AH_REALTIME, params, cb);
    }

    public static MarketRequest alphaPriQuote(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 26, "getStockHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    public static MarketRequest alphaSpecialSort(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // getType2Stock is shared with type 70.
        return create(context, 27, "getType2Stock", stockHqReq(context, params), TYPE_TO_STOCK, params, cb);
    }

    public static MarketRequest alphaHistoryKline(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 28, "getKLine", klineReq(context, params), KLINE, params, cb);
    }

    public static MarketRequest alphaTime(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // The same minute request as types 10, 11 and 43.
        return create(context, 29, "getRTMinData", minuteReq(context, params), RT_MIN, params, cb);
    }

    public static MarketRequest usMatch(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 32, "getStockHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    public static MarketRequest zs(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 41, "getStockHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    public static MarketRequest hkIntegratedNineOverview(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 41 and 42 build identical getStockHq requests.
        return create(context, 42, "getStockHq", stockHqReq(context, params), STOCK_HQ, params, cb);
    }

    public static MarketRequest hkIntegratedTrends(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 43, "getRTMinData", minuteReq(context, params), RT_MIN, params, cb);
    }

    /** 类型 45/46: DDE 排行 */
    public static MarketRequest sfFundMonitor(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Types 45, 46 and 71 all call getDDERank with a request from stockHqReq.
        return create(context, 46, "getDDERank", stockHqReq(context, params), DDE_RANK, params, cb);
    }

    public static MarketRequest cloud(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 45, "getDDERank", stockHqReq(context, params), DDE_RANK, params, cb);
    }

    /** 类型 47: 股池的股票明细 */
    public static MarketRequest sfFundAnalyze(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 47, "getIndexStockList", stockHqReq(context, params), INDEX_STOCK_LIST, params, cb);
    }

    /** 类型 73: 一种模式 (setRequestId) 的排名股票, 与股池同一应答 */
    public static MarketRequest sfFundAnalyzeOrder(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // The same function and reply as types 22 and 47; only the type number differs.
        return create(context, 73, "getIndexStockList", stockHqReq(context, params), INDEX_STOCK_LIST, params, cb);
    }

    /** 类型 48: K 线指标 (因子) 数据 */
    public static MarketRequest sfFundPriceVolumePercent(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 48, "getFactor", stockHqReq(context, params), FACTOR, params, cb);
    }

    /** 类型 50: 分价成交 (价量分布) */
    public static MarketRequest sfFundTrend(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 50, "getVolPrice", stockHqReq(context, params), PRICE_AMT, params, cb);
    }

    /** 类型 51: 筹码分布 */
    public static MarketRequest hkGgtFundFull(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // The only getChipDistribution request; its body is read as CYQRsp.
        return create(context, 51, "getChipDistribution", stockHqReq(context, params), CHIP, params, cb);
    }

    /** 类型 53: 期权 T 型报价 (按到期月分组) */
    public static MarketRequest hkGgtFundStream(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 53, "getOptStockHqEx", stockHqReq(context, params), OPTION_QUOTE, params, cb);
    }

    /** 类型 77: 期权合约的基础资料 (标的, 认购认沽, 行权价, 到期日), 结果只进缓存, 供 T 型报价分组 */
    public static MarketRequest optionBaseInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 77, "getOptionBaseInfo", stockHqReq(context, params), OPTION_BASE, params, cb);
    }

    public static MarketRequest hkGgtFundTotal(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Apart from the header, only the value from getSortOrder is sent. Type 57 sends the
        // identical request.
        return create(context, 52, "getSouthMoneyFlow", new HSNFundDataReq(FactorUtil.createHeader(context), params.getSortOrder()), SOUTH_MONEY, params, cb);
    }

    /** 类型 54: 期权列表 */
    public static MarketRequest hkGgtFundHistory(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 54, "getOptionStockList", stockHqReq(context, params), OPTION_LIST, params, cb);
    }

    /** 类型 55: 新三板发行 */
    public static MarketRequest hkGgtSec(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 55, "getXSBFXStockList", stockHqReq(context, params), XSB_FX, params, cb);
    }

    /** 类型 56: 新三板要约 */
    public static MarketRequest hkGgtSecTrend(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 56, "getXSBYYStockList", stockHqReq(context, params), XSB_YY, params, cb);
    }

    public static MarketRequest hkStockConnectData(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Identical to type 52 apart from the type number.
        return create(context, 57, "getSouthMoneyFlow", new HSNFundDataReq(FactorUtil.createHeader(context), params.getSortOrder()), SOUTH_MONEY, params, cb);
    }

    /** 类型 58: 短线精灵 */
    public static MarketRequest industryRank(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 58, "getDxjl", stockHqReq(context, params), DXJL, params, cb);
    }

    public static MarketRequest conceptDetail(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 59, "getBlock2Stock", stockHqReq(context, params), BLOCK_TO_STOCK, params, cb);
    }

    /** 类型 61: 集合竞价分时 */
    public static MarketRequest alphaRank(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Sends the first symbol, the offset and the sort-order value; no market number is
        // included.
        return create(context, 61, "getRtminAuction", new HRtminAuctionReq(FactorUtil.createHeader(context), params.getSymbolAt(0),
                params.getOffset(), params.getSortOrder()), AUCTION, params, cb);
    }

    public static MarketRequest esgInfo(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 64, "getFactor", stockHqReq(context, params), FACTOR, params, cb);
    }

    public static MarketRequest boardFundFlow(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 65, "getMoneyFlowRank", stockHqReq(context, params), MONEY_FLOW_RANK, params, cb);
    }

    public static MarketRequest realBoardRank(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 70, "getType2Stock", stockHqReq(context, params), TYPE_TO_STOCK, params, cb);
    }

    public static MarketRequest rankKeyControl(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 71, "getDDERank", stockHqReq(context, params), DDE_RANK, params, cb);
    }

    public static MarketRequest fundRange(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // Built by rangeReq, like types 67 and 74.
        return create(context, 66, "getRangeStatsByDate", rangeReq(context, params), RANGE_STATS, params, cb);
    }

    public static MarketRequest holdingFundFlow(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 72, "getMoneyFlowRank", stockHqReq(context, params), MONEY_FLOW_RANK, params, cb);
    }

    /** 类型 74: 区间统计 */
    public static MarketRequest bkZhishuTrend(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        return create(context, 74, "getRangeStatsByDate", rangeReq(context, params), RANGE_STATS, params, cb);
    }

    public static MarketRequest riskDetailPush(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // getDxjl is shared with type 58.
        return create(context, 75, "getDxjl", stockHqReq(context, params), DXJL, params, cb);
    }

    public static MarketRequest shbBatchData(Context context, QuoteRequest2 params, MarketDataCallback cb) {
        // The server function is named shbBatchData, and its body is read as HBatchDDERsp.
        return create(context, 76, "shbBatchData", stockHqReq(context, params), BATCH_DDE, params, cb);
    }

    private static MarketRequest login(Context context, int reqType, int type, byte[] shortData, byte[] fullData, String extra,
                                       QuoteRequest2 params, MarketDataCallback cb) {
        HUserLoginReq req = new HUserLoginReq();
        // Each request gets its own header from FactorUtil, built when the request is made.
        req.stHeader = FactorUtil.createHeader(context);
        req.eType = type;
        // Arrays are stored as given; newLogin always passes null for both.
        req.vShortData = shortData;
        req.vFullData = fullData;
        req.sExtra = extra;
        // Login uses HQSysProtocol.LoginRequest, not QuoteCall, with the servant name read now.
        // The same req is also handed to MarketRequest.
        return new MarketRequest(reqType, new HQSysProtocol.LoginRequest(context, AddressStore.getServantName(), req), req, params, cb);
    }

    private static MarketRequest create(Context context, int reqType, String function, JceStruct req, Reply reply,
                                        QuoteRequest2 params, MarketDataCallback cb) {
        // The request struct goes both into QuoteCall, which writes it into the packet, and
        // straight to MarketRequest.
        return new MarketRequest(reqType, new QuoteCall(context, function, req, reply), req, params, cb);
    }

    /** 代码集合类请求: 市场与代码一一对应, 另带分页, 排序, 推送标志与分类 */
    private static HStockHqReq stockHqReq(Context context, QuoteRequest2 params) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = FactorUtil.createHeader(context);
        // The market count drives the loop, so symbols beyond it are dropped; for example, two
        // markets and three symbols send two pairs. With zero markets both arrays are empty.
        int count = params.getMarketTypeCount();
        req.vMarket = new int[count];
        req.vCode = new String[count];
        for (int i = 0; i < count; i++) {
            req.vMarket[i] = params.getMarketTypeAt(i);
            String code = params.getSymbolAt(i);
            // A null symbol is sent as an empty string.
            req.vCode[i] = code == null ? "" : code;
        }
        req.iStartPos = params.getOffset();
        req.iWantNum = params.getCount();
        // a list sorted by a column (setLevel) in a direction (setDepth: 1 ascending, 2 descending) sends them here
        req.eSortType = params.getDepth() > 0 ? params.getLevel() : params.getSortType();
        // For example, depth 2 with level 7 sends sort type 7, descending. Depth 0 or below
        // ignores level and uses getSortType and isAscending instead.
        req.bAscending = params.getDepth() > 0 ? params.getDepth() == 1 : params.isAscending();
        // The push flag reuses the sort-order value.
        req.ePushFlag = params.getSortOrder();
        req.eDataType = params.getDataType();
        req.iQueryType = params.getQueryType();
        // The category list and the filter expression are passed through unchanged.
        req.vCategory = params.getCodes();
        req.sFilter = params.getFilterExpr();
        return req;
    }

    /** K 线: 第一个代码, 周期 (行情页以 setCode 给出, 训练页以 setPeriod), 复权方式, 从最新一根往前的起始位置与条数 */
    private static HKLineReq klineReq(Context context, QuoteRequest2 params) {
        HKLineReq req = new HKLineReq();
        req.stHeader = FactorUtil.createHeader(context);
        // Only index 0 is used, and any other symbols in params are ignored. sCode takes the first
        // symbol as it is, null included.
        req.iMarket = params.getMarketTypeAt(0);
        req.sCode = params.getSymbolAt(0);
        // For example, firstCode 0 with period 5 sends line type 5, while a firstCode of 3 wins
        // over any period.
        req.eLineType = params.getFirstCode() > 0 ? params.getFirstCode() : params.getPeriod();
        // The query type serves as the adjustment mode.
        req.eFqMode = params.getQueryType();
        req.iStartPos = params.getOffset();
        req.iWantNum = params.getCount();
        // Both the position and count pair and the date bounds are sent; this builder does not
        // choose between them.
        req.iStartDate = params.getStartDate();
        req.iEndDate = params.getEndDate();
        req.iMinDate = params.getMinDate();
        return req;
    }

    /** 分时: 第一个代码, 日期 (排序类型中带的日期, 0 为当日), 起始位置与天数 */
    private static HRTMinReq minuteReq(Context context, QuoteRequest2 params) {
        HRTMinReq req = new HRTMinReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.iMarket = params.getMarketTypeAt(0);
        req.sCode = params.getSymbolAt(0);
        // The date comes from the sort-type value, and iDays from the same count that ipoKline
        // uses to pick its function.
        req.iDate = params.getSortType();
        req.iStartPos = params.getOffset();
        req.iDays = params.getCount();
        return req;
    }

    /** 区间统计: 第一个代码在起止日期间的统计, 按排序列与方向分页, 带除权方式 */
    private static HRangeStatsByDateReq rangeReq(Context context, QuoteRequest2 params) {
        HRangeStatsByDateReq req = new HRangeStatsByDateReq();
        req.stHeader = FactorUtil.createHeader(context);
        // 统计范围: 0 单个代码, 1 个股, 2 板块 (区间统计列表以 pageSize 给出)
        req.eRangeType = params.getPageSize();
        req.eLineType = params.getPeriod();
        // Offset is cast to short, so it wraps above 32767.
        req.shtStartxh = (short) params.getOffset();
        // With a count of 0 or less, shtWantNum keeps whatever value the new struct starts with.
        if (params.getCount() > 0) {
            req.shtWantNum = (short) params.getCount();
        }
        req.iStartDate = params.getStartDate();
        req.iEndDate = params.getEndDate();
        req.eColumn = params.getLevel();
        // The direction goes out as the raw depth number, whereas stockHqReq turns depth into a
        // boolean.
        req.eSort = params.getDepth();
        req.eQxMode = params.getQueryType();
        String code = params.getSymbolAt(0);
        // A null first symbol becomes an empty string.
        req.sCodeId = code == null ? "" : code;
        return req;
    }

    /** 请求写在 "req" 下, 应答由 reply 读出 */
    private static final class QuoteCall extends TafCall<Object> {
        private final JceStruct req;
        private final Reply reply;

        QuoteCall(Context context, String function, JceStruct req, Reply reply) {
            // The servant name is read from AddressStore each time a QuoteCall is made, so each
            // new request follows the current name.
            super(context, AddressStore.getServantName(), function);
            this.req = req;
            this.reply = reply;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public Object readResponse(WupPacket packet) {
            // Returns Object because one call class serves every reply; the concrete result type
            // is fixed by the Reply chosen in the factory method.
            return reply.read(packet);
        }
    }
}
