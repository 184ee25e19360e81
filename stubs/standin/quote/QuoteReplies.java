/*
 * The quote stand-in's functions: each reads the app's own request struct from "req" and
 * computes the app's own reply struct from the Market (quotes, lists, members, time-share,
 * K-line, ticks, trades, books, money flow, rankings, AH, options, range statistics, base data,
 * calendar, server info and the L2 login). A function not listed answers an empty reply.
 */
package standin.quote;

import com.velrodor.taf.protocol.HQExtend.CYQData;
import com.velrodor.taf.protocol.HQExtend.CYQDataByDate;
import com.velrodor.taf.protocol.HQExtend.CYQRsp;
import com.velrodor.taf.protocol.HQExtend.PriceVolume;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHListRsp;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDERankRsp;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HDDZDataRsp;
import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;
import com.velrodor.taf.protocol.HQSys.HFXInfo;
import com.velrodor.taf.protocol.HQSys.HFactorRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HIndexStockListRsp;
import com.velrodor.taf.protocol.HQSys.HKLineReq;
import com.velrodor.taf.protocol.HQSys.HKLineRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HOptStockHqExRsp;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionStockListRsp;
import com.velrodor.taf.protocol.HQSys.HOrderQueue;
import com.velrodor.taf.protocol.HQSys.HOrderQueueItem;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HOrderQueueRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderSum;
import com.velrodor.taf.protocol.HQSys.HPriceVolInfo;
import com.velrodor.taf.protocol.HQSys.HQXRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataAuc;
import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HRTMinReq;
import com.velrodor.taf.protocol.HQSys.HRTMinRsp;
import com.velrodor.taf.protocol.HQSys.HRangeStats;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateReq;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateRsp;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionReq;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockBlock;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTickRsp;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTransRsp;
import com.velrodor.taf.protocol.HQSys.HTransStatistic;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.HUserLoginRsp;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HXSBFXRsp;
import com.velrodor.taf.protocol.HQSys.HXSBYYRsp;
import com.velrodor.taf.protocol.HQSys.HYYInfo;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.RelationStock;
import com.velrodor.taf.protocol.HQSys.SQXChgData;
import com.velrodor.taf.protocol.HQSys.SQXData;
import com.velrodor.taf.protocol.HQSys.TradeCale;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockList;
import com.velrodor.taf.protocol.IndicatorSys.SIndexDataNew;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntSupplier;

final class QuoteReplies {
    private final Market market;
    private final IntSupplier connections;
    /** The book levels this connection is served each side: ten once its L2 login has passed, as a Level-2 feed gives. */
    private volatile int depth = 5;

    QuoteReplies(Market market, IntSupplier connections) {
        this.market = market;
        this.connections = connections;
    }

    /** The request's push flag (1 subscribe, 2 cancel), for the requests that carry one. */
    int pushFlag(WupPacket request) {
        if ("getRtminAuction".equals(request.sFuncName)) {
            return request.get("req", new HRtminAuctionReq()).ePushFlag;
        }
        if ("getRTMinData".equals(request.sFuncName) || "getHisMinBatch".equals(request.sFuncName)
                || "getKLine".equals(request.sFuncName)
                || "getMarketTradeCale".equals(request.sFuncName) || "getRangeStatsByDate".equals(request.sFuncName)
                || "getAHList".equals(request.sFuncName) || "getStockAH".equals(request.sFuncName)
                || "getServerInfo".equals(request.sFuncName) || "login".equals(request.sFuncName)) {
            return 0;
        }
        return request.get("req", new HStockHqReq()).ePushFlag;
    }

    /** The reply struct ("rsp") of one request, or null for an empty reply. */
    JceStruct reply(WupPacket request) {
        String function = request.sFuncName;
        switch (function) {
            case "getServerInfo": {
                // the server's load: the clients connected now against the most quote_servers.tsv allows it
                Map<String, String> server = market.store.row("quote_servers", "servant", request.sServantName);
                HServerInfoRsp rsp = new HServerInfoRsp();
                rsp.iMaxConnNum = Market.num(server != null ? server : market.store.table("quote_servers").get(0), "max_conn");
                rsp.iConnNum = connections.getAsInt();
                return rsp;
            }
            case "login":
                return login(request.get("req", new HUserLoginReq()));
            case "getMarketTradeCale":
                return calendar(request.get("req", new GetMarketTradeCaleReq()));
            case "getRTMinData":
                return minutes(request.get("req", new HRTMinReq()));
            case "getHisMinBatch":
                return minuteDays(request.get("req", new HRTMinReq()));
            case "getKLine":
                return kline(request.get("req", new HKLineReq()));
            case "getRangeStatsByDate":
                return rangeStats(request.get("req", new HRangeStatsByDateReq()));
            case "getAHList":
                return ahList(request.get("req", new HStockAHListReq()));
            case "getStockAH":
                return stockAH(request.get("req", new HStockAHReq()));
            case "getRtminAuction":
                return auction(request.get("req", new HRtminAuctionReq()));
            default:
                return stockCall(function, request.get("req", new HStockHqReq()));
        }
    }

    /**
     * The L2 login: its token (the rights text the account server gave the user) must name an
     * account holding the Level-2 right (module 303) today in accounts_rights.tsv; 0 logs in, 1
     * refuses, and the app falls back to Level 1; a connection logged in gets ten-level books.
     */
    private HUserLoginRsp login(HUserLoginReq req) {
        HUserLoginRsp rsp = new HUserLoginRsp();
        String user = req.vFullData == null ? "" : new String(req.vFullData, StandardCharsets.UTF_8);
        String today = Market.today().toString();
        boolean held = market.store.rows("accounts_rights", "user", user).stream()
                .anyMatch(right -> "303".equals(right.get("module"))
                        && right.get("start").compareTo(today) <= 0 && right.get("end").compareTo(today) >= 0);
        rsp.eStatus = held ? 0 : 1;
        depth = held ? 10 : 5;
        return rsp;
    }

    private JceStruct stockCall(String function, HStockHqReq req) {
        switch (function) {
            case "getStockHq":
            case "getExHq":
            case "getStockMoneyFlow": {
                HStockHqRsp rsp = new HStockHqRsp();
                rsp.vStockHq = quotes(req).toArray(new HStockHq[0]);
                return rsp;
            }
            case "getBlock2Stock":
                return blockStocks(req);
            case "getTick":
                return ticks(req);
            case "getTransaction":
                return transactions(req);
            case "getQXData":
                return qx(req);
            case "getFactor":
                return factor(req);
            case "getDDEData":
                return dde(req);
            case "getChipDistribution":
                return chips(req);
            case "getOrderQueue":
                return orderQueue(req);
            case "getPriceOrder":
                return priceOrder(req);
            case "getVolPrice":
                return volPrice(req);
            case "getMoneyFlowRank":
                return moneyFlowRank(req);
            case "getDDERank":
                return ddeRank(req);
            case "getDxjl":
                return dxjl(req);
            case "getOptStockHqEx":
                return options(req);
            case "getOptionBaseInfo":
                return optionBaseInfo(req);
            case "getStockBaseInfo":
                return baseInfo(req);
            case "getOptionStockList": {
                // the option underlyings (list 2999) of the markets asked, sorted and paged as asked
                List<Map<String, String>> underlyings = new ArrayList<>();
                for (Map<String, String> sec : market.list(2999)) {
                    if (req.vMarket == null || Arrays.stream(req.vMarket).anyMatch(m -> m == Market.num(sec, "market"))) {
                        underlyings.add(sec);
                    }
                }
                HOptionStockListRsp rsp = new HOptionStockListRsp();
                rsp.vStock = page(sorted(quotesOf(underlyings), req.eSortType, req.bAscending), req.iStartPos, req.iWantNum)
                        .toArray(new HStockHq[0]);
                return rsp;
            }
            case "getIndexStockList":
                return indexStockList(req);
            case "getXSBFXStockList":
                return offers(req);
            case "getXSBYYStockList":
                return tenders(req);
            default:
                return null;
        }
    }

    // ---- requests naming securities ----

    private static String code(HStockHqReq req, int i) {
        return req.vCode == null || i >= req.vCode.length || req.vCode[i] == null ? "" : req.vCode[i];
    }

    private static int marketOf(HStockHqReq req, int i) {
        return req.vMarket == null || i >= req.vMarket.length ? 0 : req.vMarket[i];
    }

    private Map<String, String> first(HStockHqReq req) {
        return market.security(marketOf(req, 0), code(req, 0));
    }

    private List<HStockHq> quotesOf(List<Map<String, String>> securities) {
        List<HStockHq> out = new ArrayList<>();
        for (Map<String, String> sec : securities) {
            out.add(market.quote(sec, depth));
        }
        return out;
    }

    /**
     * A category list (no code: the list of vCategory[0], or the members of the block whose code
     * is that number), a block's or index's members (one key with a category), or one quote per key in the request's order; lists are sorted by the column
     * and direction asked (eSortType, bAscending) and paged (iWantNum 0 = all).
     */
    private List<HStockHq> quotes(HStockHqReq req) {
        boolean hasCategory = req.vCategory != null && req.vCategory.length > 0;
        int count = req.vCode == null ? 0 : req.vCode.length;
        if (count == 0 || code(req, 0).isEmpty()) {
            int category = hasCategory ? req.vCategory[0] : marketOf(req, 0);
            List<Map<String, String>> listed = market.list(category);
            Map<String, String> block = market.securityByCode(String.valueOf(category));
            if (listed.isEmpty() && block != null) {
                // a numeric block code stands for the block's members
                listed = market.members(Market.num(block, "market"), block.get("code"));
            }
            return page(sorted(quotesOf(listed), req.eSortType, req.bAscending), req.iStartPos, req.iWantNum);
        }
        if (count == 1 && hasCategory) {
            List<Map<String, String>> members = market.members(marketOf(req, 0), code(req, 0));
            if (!members.isEmpty()) {
                return page(sorted(quotesOf(members), req.eSortType, req.bAscending), req.iStartPos, req.iWantNum);
            }
        }
        List<HStockHq> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, String> sec = market.security(marketOf(req, i), code(req, i));
            if (sec != null) {
                out.add(withMinutes(market.quote(sec, depth), sec));
            }
        }
        return out;
    }

    /** A quote asked by its key carries the day's minute points, which the small trend charts draw. */
    private HStockHq withMinutes(HStockHq q, Map<String, String> sec) {
        List<HRTMinDataSimp> points = new ArrayList<>();
        for (HRTMinData minute : dayPoints(sec, 0)) {
            HRTMinDataSimp point = new HRTMinDataSimp();
            point.shtMinute = minute.shtMinute;
            point.fNow = minute.fNow;
            point.fAverage = minute.fAverage;
            points.add(point);
        }
        q.vRTMinData = points.toArray(new HRTMinDataSimp[0]);
        return q;
    }

    private List<HStockHq> sorted(List<HStockHq> quotes, int column, boolean ascending) {
        List<HStockHq> out = new ArrayList<>(quotes);
        Comparator<HStockHq> order = Comparator.comparingDouble(q -> market.sortValue(q, column));
        out.sort(ascending ? order : order.reversed());
        return out;
    }

    static <T> List<T> page(List<T> items, int start, int want) {
        int from = Math.min(Math.max(start, 0), items.size());
        int to = want <= 0 ? items.size() : Math.min(items.size(), from + want);
        return new ArrayList<>(items.subList(from, to));
    }

    /**
     * Base data of each key asked: its type, lot and precision as in the code table, its total and
     * float shares, its earnings and net assets per share (the client takes market values, the P/E
     * and P/B ratios from these and the price), its return on equity and 3-year growth, and its
     * industry block.
     */
    private HStockBaseInfoRsp baseInfo(HStockHqReq req) {
        HStockBaseInfoRsp rsp = new HStockBaseInfoRsp();
        List<HStockBaseInfo> out = new ArrayList<>();
        int count = req.vCode == null ? 0 : req.vCode.length;
        for (int i = 0; i < count; i++) {
            Map<String, String> sec = market.security(marketOf(req, i), code(req, i));
            if (sec == null) {
                continue;
            }
            HStockBaseInfo info = new HStockBaseInfo();
            info.shtSetcode = (short) Market.num(sec, "market");
            info.sCode = sec.get("code");
            info.sName = sec.get("name");
            info.iType = Market.num(sec, "category");
            info.iSubType = Market.num(sec, "sub");
            info.cPrecise = (byte) Market.num(sec, "precision");
            info.iUnit = Market.num(sec, "lot");
            info.dZGB = Market.dbl(sec, "total_shares");
            info.fCirculationStocks = Market.dbl(sec, "float_shares");
            info.dDTSY = Market.dbl(sec, "eps");
            info.dMGSY = info.dDTSY;
            info.dNetValue = Market.dbl(sec, "bvps");
            info.fJZCSYL = Market.dbl(sec, "roe");
            info.fYSZZL3Y = Market.dbl(sec, "revenue_growth");
            info.fJLRZZL3Y = Market.dbl(sec, "profit_growth");
            // its currency (1 yuan, 2 Hong Kong dollars): Hong Kong shares trade in Hong Kong dollars
            info.cCoinType = (byte) (info.shtSetcode == 2 ? 2 : 1);
            Map<String, String> industry = market.industry(info.shtSetcode, info.sCode);
            if (industry != null) {
                info.sHyBlockCode = industry.get("code");
                info.sHyBlockName = industry.get("name");
            }
            for (Map<String, String> pair : market.store.table("quote_ah")) {
                // its A/H pair (relation type 4): an A share's H share, an H share's A share
                boolean isA = info.shtSetcode == Market.num(pair, "a_market") && info.sCode.equals(pair.get("a_code"));
                if (isA || info.shtSetcode == 2 && info.sCode.equals(pair.get("h_code"))) {
                    RelationStock other = new RelationStock();
                    other.shtMarket = (short) (isA ? 2 : Market.num(pair, "a_market"));
                    other.sCode = isA ? pair.get("h_code") : pair.get("a_code");
                    other.shtType = 4;
                    info.vRelationStock = new RelationStock[] {other};
                }
            }
            out.add(info);
        }
        rsp.vStockInfo = out.toArray(new HStockBaseInfo[0]);
        return rsp;
    }

    private HBlock2StockRsp blockStocks(HStockHqReq req) {
        HBlock2StockRsp rsp = new HBlock2StockRsp();
        rsp.mStockList = new HashMap<>();
        int count = req.vCode == null ? 0 : req.vCode.length;
        for (int i = 0; i < count; i++) {
            List<Map<String, String>> members = market.members(marketOf(req, i), code(req, i));
            HType2StockRsp stocks = new HType2StockRsp();
            List<HStockHq> all = sorted(quotesOf(members), req.eSortType, req.bAscending);
            stocks.vStock = page(all, req.iStartPos, req.iWantNum).toArray(new HStockHq[0]);
            if (count == 1) {
                stocks.iTotalNum = all.size();
            }
            rsp.mStockList.put(code(req, i), stocks);
        }
        return rsp;
    }

    // ---- time-share, K-line, ticks and trades ----

    /** One day of minute points (iDate 0 = the trade day), from iStartPos on, with the day's previous close. */
    private HRTMinRsp minutes(HRTMinReq req) {
        HRTMinRsp rsp = new HRTMinRsp();
        Map<String, String> sec = market.security(req.iMarket, req.sCode);
        rsp.vRTMinData = new HRTMinData[0];
        if (sec == null) {
            return rsp;
        }
        rsp.iDate = req.iDate == 0 ? Market.ymd(market.tradeDay(req.iMarket)) : req.iDate;
        rsp.dClose = preClose(sec, rsp.iDate);
        rsp.vRTMinData = page(dayPoints(sec, rsp.iDate), req.iStartPos, 0).toArray(new HRTMinData[0]);
        return rsp;
    }

    /**
     * Several days of minute points at once (the five-day time-share's first load): the iDays
     * open days up to the trade day (or iDate), each keyed by its date with its previous close.
     */
    private HHisMinBatchRsp minuteDays(HRTMinReq req) {
        HHisMinBatchRsp rsp = new HHisMinBatchRsp();
        rsp.mMinData = new HashMap<>();
        rsp.mClose = new HashMap<>();
        rsp.mDateExt = new HashMap<>();
        Map<String, String> sec = market.security(req.iMarket, req.sCode);
        if (sec == null) {
            return rsp;
        }
        LocalDate day = req.iDate == 0 ? market.tradeDay(req.iMarket) : Market.date(req.iDate);
        for (int n = 0; n < Math.max(1, req.iDays); day = day.minusDays(1)) {
            if (!market.isOpen(Market.calendarMarket(req.iMarket), day)) {
                continue;
            }
            int date = Market.ymd(day);
            List<HRTMinData> points = dayPoints(sec, date);
            if (points.isEmpty()) {
                break;
            }
            rsp.mMinData.put(date, points.toArray(new HRTMinData[0]));
            rsp.mClose.put(date, preClose(sec, date));
            rsp.mDateExt.put(date, 0);
            n++;
        }
        return rsp;
    }

    /** The close of the last daily bar before the date. */
    private double preClose(Map<String, String> sec, int date) {
        double preClose = 0;
        for (HAnalyData bar : market.dayBars(sec)) {
            if (bar.sttDateTime.iDate < date) {
                preClose = bar.fClose;
            }
        }
        return preClose;
    }

    /** The minute points of one day, each with its amount, the running average and a buy/sell split. */
    private List<HRTMinData> dayPoints(Map<String, String> sec, int date) {
        List<HRTMinData> points = new ArrayList<>();
        double amount = 0;
        long volume = 0;
        for (double[] row : market.minutePoints(sec, date)) {
            HRTMinData point = new HRTMinData();
            point.shtMinute = (short) row[0];
            point.fNow = row[1];
            point.uiNowVol = (long) row[2];
            point.dAmount = Math.round(point.uiNowVol * point.fNow);
            volume += point.uiNowVol;
            amount += point.dAmount;
            point.fAverage = volume == 0 ? point.fNow : amount / volume;
            point.uiBuyv = point.uiNowVol / 2;
            point.uiSellv = point.uiNowVol - point.uiBuyv;
            points.add(point);
        }
        return points;
    }

    private HKLineRsp kline(HKLineReq req) {
        HKLineRsp rsp = new HKLineRsp();
        Map<String, String> sec = market.security(req.iMarket, req.sCode);
        List<HAnalyData> bars = new ArrayList<>();
        if (sec != null) {
            switch (req.eLineType) {
                case 2:
                case 3:
                    bars = Market.group(market.adjusted(sec, req.eFqMode), req.eLineType);
                    break;
                case 4:
                    bars = market.minuteBars(sec, 1);
                    break;
                case 5:
                    bars = market.minuteBars(sec, 5);
                    break;
                case 6:
                    bars = market.minuteBars(sec, 15);
                    break;
                case 7:
                    bars = market.minuteBars(sec, 30);
                    break;
                case 8:
                    bars = market.minuteBars(sec, 60);
                    break;
                case 11:
                    bars = market.minuteBars(sec, 120);
                    break;
                default:
                    bars = market.adjusted(sec, req.eFqMode);
            }
        }
        List<HAnalyData> dated = new ArrayList<>();
        for (HAnalyData bar : bars) {
            int date = bar.sttDateTime.iDate;
            if ((req.iStartDate <= 0 || date >= req.iStartDate) && (req.iEndDate <= 0 || date <= req.iEndDate)
                    && (req.iMinDate <= 0 || date >= req.iMinDate)) {
                dated.add(bar);
            }
        }
        int want = req.iWantNum > 0 ? req.iWantNum : dated.size();
        int to = Math.max(0, dated.size() - Math.max(0, req.iStartPos));
        rsp.vAnalyData = dated.subList(Math.max(0, to - want), to).toArray(new HAnalyData[0]);
        return rsp;
    }

    private HTickRsp ticks(HStockHqReq req) {
        HTickRsp rsp = new HTickRsp();
        List<HTickData> out = new ArrayList<>();
        for (Map<String, String> row : market.trades(marketOf(req, 0), code(req, 0))) {
            int time = Market.num(row, "time");
            HTickData tick = new HTickData();
            tick.shtMinute = (short) (time / 10000 * 60 + time / 100 % 100);
            tick.fNowPrice = Market.dbl(row, "price");
            tick.uiNowVol = Market.lng(row, "volume");
            tick.shtInOutFlag = (short) (Market.num(row, "side") == 1 ? 0 : 1);
            out.add(tick);
        }
        rsp.vTickData = last(out, req.iWantNum).toArray(new HTickData[0]);
        return rsp;
    }

    private HTransRsp transactions(HStockHqReq req) {
        HTransRsp rsp = new HTransRsp();
        List<HTransaction> out = new ArrayList<>();
        long no = 0;
        for (Map<String, String> row : market.trades(marketOf(req, 0), code(req, 0))) {
            HTransaction trans = new HTransaction();
            trans.lTime = Market.lng(row, "time");
            trans.lTradeNo = ++no;
            // the Level-2 flag reads 1 a sell and 2 a buy (the file's side: 1 buy, 2 sell)
            trans.bType = (byte) (Market.num(row, "side") == 1 ? 2 : 1);
            trans.dPrice = Market.dbl(row, "price");
            trans.lVolume = Market.lng(row, "volume");
            trans.lBuyNo = 1000 + no * 2;
            trans.lSellNo = 1001 + no * 2;
            out.add(trans);
        }
        rsp.vTrans = last(out, req.iWantNum).toArray(new HTransaction[0]);
        return rsp;
    }

    private static <T> List<T> last(List<T> items, int want) {
        return want <= 0 || items.size() <= want ? items : new ArrayList<>(items.subList(items.size() - want, items.size()));
    }

    private HRtminAuctionRsp auction(HRtminAuctionReq req) {
        HRtminAuctionRsp rsp = new HRtminAuctionRsp();
        Map<String, String> sec = market.securityByCode(req.sCode);
        rsp.sCode = req.sCode;
        rsp.vRTMinAuc = new HRTMinDataAuc[0];
        if (sec == null) {
            return rsp;
        }
        int setcode = Market.num(sec, "market");
        rsp.shtSetcode = (short) setcode;
        rsp.iDate = Market.ymd(market.tradeDay(setcode));
        Map<String, String> s = market.snapshot(setcode, req.sCode);
        List<Map<String, String>> minutes = market.minutes(setcode, req.sCode);
        if (s == null || minutes.isEmpty()) {
            return rsp;
        }
        // the call auction from 09:15 to 09:25, one point a minute, converging on the open
        double pre = Market.dbl(s, "pre_close");
        double open = Market.dbl(s, "open");
        long openVolume = Market.lng(minutes.get(0), "volume");
        List<HRTMinDataAuc> points = new ArrayList<>();
        for (int minute = 555; minute <= 565; minute++) {
            HRTMinDataAuc point = new HRTMinDataAuc();
            point.shtTime = (short) (minute / 60 * 100 + minute % 60);
            double share = (minute - 555) / 10.0;
            point.fNow = Market.round(pre + (open - pre) * share, Market.num(sec, "precision"));
            point.lVol = (long) (openVolume * share);
            point.lUmVol = openVolume / 10;
            point.shtDir = (short) (open >= pre ? 1 : 2);
            points.add(point);
        }
        rsp.vRTMinAuc = page(points, req.iStartPos, 0).toArray(new HRTMinDataAuc[0]);
        return rsp;
    }

    // ---- ex-rights, factors, DDE, chips ----

    private HQXRsp qx(HStockHqReq req) {
        HQXRsp rsp = new HQXRsp();
        SQXData data = new SQXData();
        data.shtMarket = (short) marketOf(req, 0);
        data.sCode = code(req, 0);
        List<SQXChgData> changes = new ArrayList<>();
        Map<String, String> sec = first(req);
        if (sec != null) {
            for (double[] qx : market.exRights(sec)) {
                SQXChgData change = new SQXChgData();
                change.lChanDate = (long) qx[0];
                change.dCashBt = qx[1];
                change.dBonusShr = qx[2];
                change.dCapShr = qx[3];
                changes.add(change);
            }
        }
        data.mChgData = changes.toArray(new SQXChgData[0]);
        rsp.vInfo = new SQXData[]{data};
        return rsp;
    }

    /** Factor series: each indicator asked gets the security's daily change % by date. */
    private HFactorRsp factor(HStockHqReq req) {
        HFactorRsp rsp = new HFactorRsp();
        rsp.mapFactor = new HashMap<>();
        Map<String, String> sec = first(req);
        if (req.vCategory == null) {
            return rsp;
        }
        for (int id : req.vCategory) {
            FactorDayList list = new FactorDayList();
            list.mapFactorDay = new HashMap<>();
            if (sec != null) {
                double pre = 0;
                for (HAnalyData bar : market.dayBars(sec)) {
                    if (pre > 0) {
                        list.mapFactorDay.put(bar.sttDateTime.iDate, (bar.fClose - pre) / pre * 100);
                    }
                    pre = bar.fClose;
                }
            }
            rsp.mapFactor.put(id, list);
        }
        return rsp;
    }

    /** DDE bars: the snapshot's flow by order size for the trade day, earlier days split from each bar's amount by its direction. */
    private HDDZDataRsp dde(HStockHqReq req) {
        HDDZDataRsp rsp = new HDDZDataRsp();
        Map<String, String> sec = first(req);
        List<HDDZData> out = new ArrayList<>();
        if (sec != null) {
            List<HAnalyData> bars = market.dayBars(sec);
            Map<String, String> s = market.snapshot(Market.num(sec, "market"), sec.get("code"));
            for (int i = 0; i < bars.size(); i++) {
                HAnalyData bar = bars.get(i);
                HDDZData data = new HDDZData();
                data.iTime = bar.sttDateTime.iDate;
                if (i == bars.size() - 1 && s != null) {
                    data.stMfAmt = Market.moneyFlow(s);
                } else {
                    double lean = bar.fOpen == 0 ? 0 : Math.max(-0.5, Math.min(0.5, (bar.fClose - bar.fOpen) / bar.fOpen * 10));
                    data.stMfAmt = split(bar.fAmount, lean);
                }
                data.stMfVol = split(bar.lVolume, 0);
                data.stMfNum = split(bar.lVolume / 1000.0, 0);
                out.add(data);
            }
        }
        rsp.vDDZData = page(last(out, req.iWantNum), 0, 0).toArray(new HDDZData[0]);
        return rsp;
    }

    private static HTolMoneyFlow split(double total, double lean) {
        HTolMoneyFlow mf = new HTolMoneyFlow();
        double in = total * (0.5 + lean / 2);
        double out = total - in;
        mf.fSuperIn = in * 0.2;
        mf.fBigIn = in * 0.3;
        mf.fMidIn = in * 0.3;
        mf.fSmallIn = in * 0.2;
        mf.fSuperOut = out * 0.2;
        mf.fBigOut = out * 0.3;
        mf.fMidOut = out * 0.3;
        mf.fSmallOut = out * 0.2;
        return mf;
    }

    /** Chip distribution: each day's volume spread over its range, older days fading by their turnover. */
    private CYQRsp chips(HStockHqReq req) {
        CYQRsp rsp = new CYQRsp();
        Map<String, String> sec = first(req);
        rsp.vData = new CYQDataByDate[0];
        if (sec == null) {
            return rsp;
        }
        List<HAnalyData> bars = market.dayBars(sec);
        if (bars.isEmpty()) {
            return rsp;
        }
        int precision = Market.num(sec, "precision");
        TreeMap<Double, Double> chips = new TreeMap<>();
        for (HAnalyData bar : bars) {
            double keep = 1 - Math.min(1, bar.fTurnoverRate / 100);
            chips.replaceAll((price, volume) -> volume * keep);
            double step = Math.pow(10, -precision) * Math.max(1, Math.round((bar.fHigh - bar.fLow) * Math.pow(10, precision) / 10));
            int n = 0;
            for (double p = bar.fLow; p <= bar.fHigh + 1e-9; p += step) {
                n++;
            }
            for (double p = bar.fLow; p <= bar.fHigh + 1e-9; p += step) {
                chips.merge(Market.round(p, precision), (double) bar.lVolume / n, Double::sum);
            }
        }
        HAnalyData lastBar = bars.get(bars.size() - 1);
        double total = 0;
        double cost = 0;
        double below = 0;
        List<PriceVolume> list = new ArrayList<>();
        for (Map.Entry<Double, Double> e : chips.entrySet()) {
            PriceVolume pv = new PriceVolume();
            pv.fPrice = e.getKey().floatValue();
            pv.fVolume = e.getValue();
            list.add(pv);
            total += e.getValue();
            cost += e.getKey() * e.getValue();
            if (e.getKey() <= lastBar.fClose) {
                below += e.getValue();
            }
        }
        CYQData data = new CYQData();
        data.fAvgCost = total == 0 ? 0 : cost / total;
        data.fEarningRatio = total == 0 ? 0 : below / total * 100;
        data.vChip = list.toArray(new PriceVolume[0]);
        CYQDataByDate day = new CYQDataByDate();
        LocalDate date = Market.date(lastBar.sttDateTime.iDate);
        day.sDate = date.toString();
        day.stData = data;
        day.stMainData = data;
        day.dClosePrice = lastBar.fClose;
        float[] region90 = region(list, total, 0.05);
        float[] region70 = region(list, total, 0.15);
        day.fBeginRegion90 = region90[0];
        day.fEndRegion90 = region90[1];
        day.fBeginRegion70 = region70[0];
        day.fEndRegion70 = region70[1];
        day.fConcenRatio90 = concentration(region90);
        day.fConcenRatio70 = concentration(region70);
        rsp.vData = new CYQDataByDate[]{day};
        return rsp;
    }

    private static float[] region(List<PriceVolume> chips, double total, double cut) {
        float begin = chips.isEmpty() ? 0 : chips.get(0).fPrice;
        float end = chips.isEmpty() ? 0 : chips.get(chips.size() - 1).fPrice;
        double sum = 0;
        boolean begun = false;
        for (PriceVolume pv : chips) {
            sum += pv.fVolume;
            if (!begun && sum >= total * cut) {
                begin = pv.fPrice;
                begun = true;
            }
            if (sum >= total * (1 - cut)) {
                end = pv.fPrice;
                break;
            }
        }
        return new float[]{begin, end};
    }

    private static float concentration(float[] region) {
        return region[0] + region[1] == 0 ? 0 : (region[1] - region[0]) / (region[1] + region[0]) * 100;
    }

    // ---- order book ----

    private HOrderQueueRsp orderQueue(HStockHqReq req) {
        HOrderQueueRsp rsp = new HOrderQueueRsp();
        Map<String, String> sec = first(req);
        List<HOrderQueue> out = new ArrayList<>();
        if (sec != null) {
            HStockHq q = market.quote(sec, depth);
            queue(out, q.stExHq.vBuyp, q.stExHq.vBuyv, true);
            queue(out, q.stExHq.vSellp, q.stExHq.vSellv, false);
        }
        rsp.vOrderData = out.toArray(new HOrderQueue[0]);
        return rsp;
    }

    private static void queue(List<HOrderQueue> out, double[] prices, long[] volumes, boolean buy) {
        for (int i = 0; i < prices.length; i++) {
            HOrderQueue level = new HOrderQueue();
            level.dPrice = prices[i];
            level.lVolume = volumes[i];
            level.bBuySell = buy;
            int orders = (int) Math.max(1, Math.min(20, volumes[i] / 1000));
            level.lOrderNum = orders;
            level.vOrder = new HOrderQueueItem[orders];
            for (int j = 0; j < orders; j++) {
                level.vOrder[j] = new HOrderQueueItem();
                level.vOrder[j].lVolume = volumes[i] / orders + (j == 0 ? volumes[i] % orders : 0);
            }
            out.add(level);
        }
    }

    private HPriceOrderRsp priceOrder(HStockHqReq req) {
        HPriceOrderRsp rsp = new HPriceOrderRsp();
        Map<String, String> sec = first(req);
        rsp.vBuyOrder = new HOrderQueuePrice[0];
        rsp.vSellOrder = new HOrderQueuePrice[0];
        rsp.stSum = new HPriceOrderSum();
        if (sec == null) {
            return rsp;
        }
        HStockHq q = market.quote(sec, depth);
        rsp.vBuyOrder = levels(q.stExHq.vBuyp, q.stExHq.vBuyv);
        rsp.vSellOrder = levels(q.stExHq.vSellp, q.stExHq.vSellv);
        rsp.stSum.support = biggest(rsp.vBuyOrder);
        rsp.stSum.obstruction = biggest(rsp.vSellOrder);
        return rsp;
    }

    private static HOrderQueuePrice[] levels(double[] prices, long[] volumes) {
        HOrderQueuePrice[] out = new HOrderQueuePrice[prices.length];
        for (int i = 0; i < prices.length; i++) {
            out[i] = new HOrderQueuePrice();
            out[i].dPrice = prices[i];
            out[i].lSumVol = volumes[i];
            out[i].lBigVol = volumes[i] >= 100000 ? volumes[i] : 0;
        }
        return out;
    }

    private static HPriceVolInfo biggest(HOrderQueuePrice[] levels) {
        HPriceVolInfo info = new HPriceVolInfo();
        for (HOrderQueuePrice level : levels) {
            if (level.lSumVol > info.lVol) {
                info.dPrice = level.dPrice;
                info.lVol = level.lSumVol;
            }
        }
        return info;
    }

    /** Volume by price over the trade day's minute points. */
    private HVolPriceRsp volPrice(HStockHqReq req) {
        HVolPriceRsp rsp = new HVolPriceRsp();
        rsp.mVolPrice = new TreeMap<>();
        rsp.mPriceInfo = new HashMap<>();
        rsp.statisticTrans = new HTransStatistic();
        rsp.statisticTrans.transMax = new HPriceVolInfo();
        for (Map<String, String> row : market.minutes(marketOf(req, 0), code(req, 0))) {
            rsp.mVolPrice.merge(Market.dbl(row, "price"), Market.lng(row, "volume"), Long::sum);
        }
        for (Map.Entry<Double, Long> e : rsp.mVolPrice.entrySet()) {
            if (e.getValue() > rsp.statisticTrans.transMax.lVol) {
                rsp.statisticTrans.transMax.dPrice = e.getKey();
                rsp.statisticTrans.transMax.lVol = e.getValue();
            }
        }
        return rsp;
    }

    // ---- rankings ----

    /** The keys asked, or the category list when no key is given. */
    private List<HStockHq> keysOrList(HStockHqReq req) {
        if (req.vCode != null && req.vCode.length > 0 && !code(req, 0).isEmpty()) {
            return quotes(req);
        }
        int category = req.vCategory != null && req.vCategory.length > 0 ? req.vCategory[0] : 0;
        // the fund-flow page's 沪深 lists send -2 (MarketMoneyBaseFragment.TYPE_HS): the Shanghai and Shenzhen A shares, list 0
        return quotesOf(market.list(category == -2 ? 0 : category));
    }

    private static double mainNet(HTolMoneyFlow mf) {
        return mf == null ? 0 : mf.fSuperIn + mf.fBigIn - mf.fSuperOut - mf.fBigOut;
    }

    /** The main inflow and its ratio in percent of the money traded both ways (twice the amount), which the client doubles into the amount's share. */
    private static HMFlowTrend trend(double inflow, double amount) {
        HMFlowTrend trend = new HMFlowTrend();
        trend.fMainMoneyInflow = inflow;
        trend.fMainMoneyRatio = amount == 0 ? 0 : inflow / (2 * amount) * 100;
        return trend;
    }

    private HMFlowRankRsp moneyFlowRank(HStockHqReq req) {
        HMFlowRankRsp rsp = new HMFlowRankRsp();
        List<HStockHq> quotes = keysOrList(req);
        rsp.iTotalSize = quotes.size();
        List<HMFlowRank> out = new ArrayList<>();
        for (HStockHq q : quotes) {
            HMFlowRank rank = new HMFlowRank();
            rank.shtSetcode = q.shtSetcode;
            rank.sCode = q.sCode;
            rank.sName = q.sName;
            rank.fNowPrice = q.stSimHq.fNowPrice;
            rank.fChange = q.stSimHq.fChgValue;
            rank.fChg = q.stSimHq.fChgRatio;
            rank.bTransactionStatus = q.stExHq.bTransactionStatus;
            double net = mainNet(q.stMF);
            double amount = q.stSimHq.fAmount;
            Map<String, String> sec = market.security(q.shtSetcode, q.sCode);
            List<HAnalyData> days = market.dayBars(sec);
            rank.fDayMFlowTrend = trend(net, amount);
            rank.f3DayMFlowTrend = trend(net + flowOfDays(days, 3), amountOfDays(days, 3));
            rank.f5DayMFlowTrend = trend(net + flowOfDays(days, 5), amountOfDays(days, 5));
            rank.f10DayMFlowTrend = trend(net + flowOfDays(days, 10), amountOfDays(days, 10));
            rank.f3MinMFlowTrend = trend(net * 3 / 240, amount * 3 / 240);
            rank.f5MinMFlowTrend = trend(net * 5 / 240, amount * 5 / 240);
            rank.f10MinMFlowTrend = trend(net * 10 / 240, amount * 10 / 240);
            rank.f30MinMFlowTrend = trend(net * 30 / 240, amount * 30 / 240);
            rank.f60MinMFlowTrend = trend(net * 60 / 240, amount * 60 / 240);
            rank.ztData = q.stSimHq.ztData;
            out.add(rank);
        }
        Comparator<HMFlowRank> order = Comparator.comparingDouble(r -> flowSortValue(r, req.eSortType));
        out.sort(req.bAscending ? order : order.reversed());
        rsp.vMFlowRank = page(out, req.iStartPos, req.iWantNum).toArray(new HMFlowRank[0]);
        return rsp;
    }

    /**
     * A money-flow rank's value in the column the screens sort by: 6 price, 1 change, 100 + 2k the
     * main inflow and 101 + 2k its ratio of the k-th trend (day, 3, 5, 10 days, 3, 5, 10, 30, 60
     * minutes); else the day's main inflow.
     */
    private static double flowSortValue(HMFlowRank r, int column) {
        HMFlowTrend[] trends = {r.fDayMFlowTrend, r.f3DayMFlowTrend, r.f5DayMFlowTrend, r.f10DayMFlowTrend,
                r.f3MinMFlowTrend, r.f5MinMFlowTrend, r.f10MinMFlowTrend, r.f30MinMFlowTrend, r.f60MinMFlowTrend};
        if (column == 6 || column == 1) {
            return column == 6 ? r.fNowPrice : r.fChg;
        }
        int k = (column - 100) / 2;
        if (column < 100 || k >= trends.length) {
            return r.fDayMFlowTrend.fMainMoneyInflow;
        }
        return column % 2 == 0 ? trends[k].fMainMoneyInflow : trends[k].fMainMoneyRatio;
    }

    /** Main net flow of the n days before the last, each split from its bar by its direction as in DDE. */
    static double flowOfDays(List<HAnalyData> days, int n) {
        double sum = 0;
        for (int i = Math.max(0, days.size() - n); i < days.size() - 1; i++) {
            HAnalyData bar = days.get(i);
            double lean = bar.fOpen == 0 ? 0 : Math.max(-0.5, Math.min(0.5, (bar.fClose - bar.fOpen) / bar.fOpen * 10));
            sum += mainNet(split(bar.fAmount, lean));
        }
        return sum;
    }

    private static double amountOfDays(List<HAnalyData> days, int n) {
        double sum = 0;
        for (int i = Math.max(0, days.size() - n); i < days.size(); i++) {
            sum += days.get(i).fAmount;
        }
        return sum;
    }

    private HDDERankRsp ddeRank(HStockHqReq req) {
        HDDERankRsp rsp = new HDDERankRsp();
        List<HDDERank> out = new ArrayList<>();
        for (HStockHq q : keysOrList(req)) {
            Map<String, String> sec = market.security(q.shtSetcode, q.sCode);
            double floatValue = Market.dbl(sec, "float_shares") * q.stSimHq.fNowPrice;
            HDDERank rank = new HDDERank();
            rank.shtSetcode = q.shtSetcode;
            rank.sCode = q.sCode;
            rank.sName = q.sName;
            rank.fNowPrice = q.stSimHq.fNowPrice;
            rank.fChg = q.stSimHq.fChgRatio;
            rank.fTurnoverRate = q.stExHq.fTurnoverRate;
            double net = mainNet(q.stMF);
            rank.fDDX = floatValue == 0 ? 0 : net / floatValue * 100;
            rank.fDDY = q.stSimHq.fAmount == 0 ? 0 : net / q.stSimHq.fAmount * 100;
            rank.fDDZ = rank.fDDX * 10;
            rank.fDDF = rank.fDDY / 2;
            List<HAnalyData> days = market.dayBars(sec);
            rank.fDDX5 = floatValue == 0 ? 0 : (net + flowOfDays(days, 5)) / floatValue * 100;
            rank.fDDY5 = rank.fDDX5 / 2;
            rank.fDDX60 = floatValue == 0 ? 0 : (net + flowOfDays(days, 60)) / floatValue * 100;
            rank.fDDY60 = rank.fDDX60 / 2;
            out.add(rank);
        }
        // the screens sort by 6 price, 1 change or 25 to 32 the DDE columns in their order; else by DDX
        Comparator<HDDERank> order = Comparator.comparingDouble(r -> {
            double[] columns = {r.fDDX, r.fDDY, r.fDDZ, r.fDDF, r.fDDX5, r.fDDY5, r.fDDX60, r.fDDY60};
            return req.eSortType == 6 ? r.fNowPrice : req.eSortType == 1 ? r.fChg
                    : req.eSortType >= 25 && req.eSortType <= 32 ? columns[req.eSortType - 25] : r.fDDX;
        });
        out.sort(req.bAscending ? order : order.reversed());
        rsp.vDDERank = page(out, req.iStartPos, req.iWantNum).toArray(new HDDERank[0]);
        return rsp;
    }

    /**
     * Short-term alerts: each security's biggest tenth of trades among its ticks, newest first; of
     * the securities the request names (the watchlist's strip), or of all Shanghai, Shenzhen and
     * Beijing ones (the 沪深京 page's).
     */
    private HDxjlRsp dxjl(HStockHqReq req) {
        HDxjlRsp rsp = new HDxjlRsp();
        List<HDxjl> out = new ArrayList<>();
        List<Map<String, String>> securities = new ArrayList<>(market.securities());
        securities.removeIf(sec -> !Arrays.asList("0", "1", "7").contains(sec.get("market")));
        if (!code(req, 0).isEmpty()) {
            securities = new ArrayList<>();
            for (int i = 0; i < req.vCode.length; i++) {
                Map<String, String> sec = market.security(marketOf(req, i), code(req, i));
                if (sec != null) {
                    securities.add(sec);
                }
            }
        }
        for (Map<String, String> sec : securities) {
            int setcode = Market.num(sec, "market");
            List<Map<String, String>> ticks = market.ticks(setcode, sec.get("code"));
            if (ticks.isEmpty()) {
                continue;
            }
            long[] volumes = new long[ticks.size()];
            for (int i = 0; i < volumes.length; i++) {
                volumes[i] = Market.lng(ticks.get(i), "volume");
            }
            Arrays.sort(volumes);
            long big = volumes[volumes.length * 9 / 10];
            HStockHq q = market.quote(sec);
            for (Map<String, String> tick : ticks) {
                if (Market.lng(tick, "volume") >= big) {
                    HDxjl alert = new HDxjl();
                    alert.shtSetcode = (short) setcode;
                    alert.sCode = sec.get("code");
                    alert.sName = sec.get("name");
                    alert.fNowPrice = Market.dbl(tick, "price");
                    alert.fChg = q.stSimHq.fChgRatio;
                    alert.dOrderVol = Market.lng(tick, "volume") / 100; // in hands, as the alert lists show it
                    alert.iOrderTime = Market.num(tick, "time");
                    // alert types 0 and 1: a very large buy or sell
                    alert.iShtType = Market.num(tick, "side") == 1 ? 0 : 1;
                    alert.iNum = 1;
                    alert.vExts = new double[0];
                    out.add(alert);
                }
            }
        }
        out.sort(Comparator.comparingInt((HDxjl d) -> d.iOrderTime).reversed());
        rsp.vDxjl = page(out, req.iStartPos, req.iWantNum).toArray(new HDxjl[0]);
        return rsp;
    }

    // ---- AH and options ----

    /** The A/H pairs of quote_ah.tsv with their premium (A over H in yuan, through the HKDCNY rate). */
    private List<HAHStock> ahPairs() {
        Map<String, String> fx = market.security(15, "HKDCNY");
        Map<String, String> fxSnap = fx == null ? null : market.snapshot(15, "HKDCNY");
        double rate = fxSnap == null ? 1 : Market.dbl(fxSnap, "last");
        List<HAHStock> out = new ArrayList<>();
        for (Map<String, String> row : market.store.table("quote_ah")) {
            Map<String, String> a = market.security(Market.num(row, "a_market"), row.get("a_code"));
            Map<String, String> h = market.security(2, row.get("h_code"));
            if (a == null || h == null) {
                continue;
            }
            HAHStock pair = new HAHStock();
            pair.stAItem = ahItem(market.quote(a));
            pair.stHItem = ahItem(market.quote(h));
            double hInYuan = pair.stHItem.fNowPrice * rate;
            pair.fPremiumRate = hInYuan == 0 ? 0 : (pair.stAItem.fNowPrice / hInYuan - 1) * 100;
            out.add(pair);
        }
        return out;
    }

    private static HAHItem ahItem(HStockHq q) {
        HAHItem item = new HAHItem();
        item.shtMarket = q.shtSetcode;
        item.sCode = q.sCode;
        item.sName = q.sName;
        if (q.stSimHq != null) {
            item.fNowPrice = q.stSimHq.fNowPrice;
            item.fChg = q.stSimHq.fChgRatio;
            item.dChangeValue = q.stSimHq.fChgValue;
        }
        return item;
    }

    /** AH list sorted by the column asked (1 A change, 2 H change, otherwise premium) and direction (1 ascending). */
    private HAHListRsp ahList(HStockAHListReq req) {
        HAHListRsp rsp = new HAHListRsp();
        List<HAHStock> pairs = ahPairs();
        Comparator<HAHStock> order = Comparator.comparingDouble(p -> req.eColumn == 1 ? p.stAItem.fChg
                : req.eColumn == 2 ? p.stHItem.fChg : p.fPremiumRate);
        pairs.sort(req.eSort == 1 ? order : order.reversed());
        rsp.vAHStock = page(pairs, req.shtStartxh, req.shtWantNum).toArray(new HAHStock[0]);
        return rsp;
    }

    /** The other side of an A/H pair: the H share of an A code (type 1) or the A share of an H code (type 2). */
    private HStockAHRsp stockAH(HStockAHReq req) {
        HStockAHRsp rsp = new HStockAHRsp();
        for (HAHStock pair : ahPairs()) {
            if (pair.stAItem.sCode.equals(req.sCode) || pair.stHItem.sCode.equals(req.sCode)) {
                boolean fromA = pair.stAItem.sCode.equals(req.sCode);
                rsp.stItem = fromA ? pair.stHItem : pair.stAItem;
                rsp.fPremiumRate = pair.fPremiumRate;
                rsp.shtPrecise = fromA ? 3 : 2;
            }
        }
        return rsp;
    }

    /** The contracts (quote_options.tsv) of the underlyings or contracts that the request names. */
    private List<Map<String, String>> contracts(HStockHqReq req) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : market.store.table("quote_options")) {
            for (int i = 0; req.vCode != null && i < req.vCode.length; i++) {
                boolean underlying = code(req, i).equals(row.get("underlying_code")) && marketOf(req, i) == Market.num(row, "underlying_market");
                if (underlying || code(req, i).equals(row.get("code")) && marketOf(req, i) == Market.num(row, "market")) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /** Each contract's side, strike, last day, days left and expiry group (its month). */
    private HOptionBaseInfoRsp optionBaseInfo(HStockHqReq req) {
        List<HOptionBaseInfo> out = new ArrayList<>();
        for (Map<String, String> row : contracts(req)) {
            HOptionBaseInfo info = new HOptionBaseInfo();
            info.market = Market.num(row, "market");
            info.sCode = row.get("code");
            info.sUnderlyingCode = row.get("underlying_code");
            info.usUnderlyingMarket = (short) Market.num(row, "underlying_market");
            info.cCallOrPut = (byte) row.get("side").charAt(0);
            info.iContractMutiplierUnit = Market.num(row, "unit");
            info.dExercisePrice = Market.dbl(row, "strike");
            info.iEndDate = Market.num(row, "end_date");
            info.iDaysLeft = (int) Math.max(0, Market.date(info.iEndDate).toEpochDay() - Market.today().toEpochDay());
            info.sContractType = String.valueOf(info.iEndDate / 100);
            out.add(info);
        }
        HOptionBaseInfoRsp rsp = new HOptionBaseInfoRsp();
        rsp.vBaseInfo = out.toArray(new HOptionBaseInfo[0]);
        return rsp;
    }

    /** The quotes of the keys asked, then those of an underlying's contracts (its T-quote chain). */
    private HOptStockHqExRsp options(HStockHqReq req) {
        HOptStockHqExRsp rsp = new HOptStockHqExRsp();
        List<OptStockHqEx> out = new ArrayList<>();
        List<HStockHq> quotes = new ArrayList<>(quotes(req));
        for (Map<String, String> row : contracts(req)) {
            Map<String, String> sec = market.security(Market.num(row, "market"), row.get("code"));
            if (sec != null && quotes.stream().noneMatch(q -> q.sCode.equals(sec.get("code")))) {
                quotes.add(market.quote(sec, depth));
            }
        }
        for (HStockHq q : quotes) {
            OptStockHqEx opt = new OptStockHqEx();
            opt.shtSetcode = q.shtSetcode;
            opt.sCode = q.sCode;
            opt.sName = q.sName;
            opt.precise = q.shtPrecise;
            if (q.stSimHq != null) {
                opt.fNowPrice = q.stSimHq.fNowPrice;
                opt.fChgValue = q.stSimHq.fChgValue;
                opt.fChg = q.stSimHq.fChgRatio;
                opt.dOpen = q.stSimHq.fOpen;
                opt.dHigh = q.stSimHq.fHigh;
                opt.dLow = q.stSimHq.fLow;
                opt.dPreClose = q.stSimHq.fClose;
                opt.lVolume = q.stSimHq.lVolume;
                opt.dAmount = q.stSimHq.fAmount;
                opt.fZhenfu = q.stSimHq.fZhenfu;
                opt.fTurnoverRate = q.stExHq.fTurnoverRate;
                opt.fLiangBi = q.stDeriveHq.dLiangBi;
                opt.dUpSpeed = q.stDeriveHq.dUpSpeed;
                opt.f5DayChg = q.stDeriveHq.d5DayChg;
                opt.f10DayChg = q.stDeriveHq.d10DayChg;
                opt.f20DayChg = q.stDeriveHq.d20DayChg;
                opt.fDayMainMoneyInflow = mainNet(q.stMF);
                opt.ztData = q.stSimHq.ztData;
                opt.stExHq = q.stExHq;
                opt.stQhHq = q.stQhHq;
            }
            List<HRTMinDataSimp> points = new ArrayList<>();
            double amount = 0;
            long volume = 0;
            for (Map<String, String> row : market.minutes(q.shtSetcode, q.sCode)) {
                HRTMinDataSimp point = new HRTMinDataSimp();
                point.shtMinute = (short) Market.num(row, "minute");
                point.fNow = Market.dbl(row, "price");
                volume += Market.lng(row, "volume");
                amount += Market.lng(row, "volume") * point.fNow;
                point.fAverage = volume == 0 ? point.fNow : amount / volume;
                points.add(point);
            }
            opt.vRTMinData = points.toArray(new HRTMinDataSimp[0]);
            out.add(opt);
        }
        rsp.vOptStockHqEx = out.toArray(new OptStockHqEx[0]);
        return rsp;
    }

    /** The day n calendar days from the market's trade day, as yyyyMMdd. */
    private int daysOn(int setcode, Map<String, String> row, String column) {
        return Market.ymd(market.tradeDay(setcode).plusDays(Market.num(row, column)));
    }

    /** The share offers (quote_offers.tsv) of the market asked, in the file's order. */
    private HXSBFXRsp offers(HStockHqReq req) {
        List<HFXInfo> out = new ArrayList<>();
        for (Map<String, String> row : market.store.table("quote_offers")) {
            if (Market.num(row, "market") != marketOf(req, 0)) {
                continue;
            }
            HFXInfo info = new HFXInfo();
            info.sCode = row.get("code");
            info.sName = row.get("name");
            info.sBdCode = row.get("bd_code");
            info.shtType = (short) Market.num(row, "type");
            info.shtFXMethod = (short) Market.num(row, "method");
            info.dPrice = Market.dbl(row, "price");
            info.dLowPrice = Market.dbl(row, "low_price");
            info.dHighPrice = Market.dbl(row, "high_price");
            info.iStartDate = daysOn(marketOf(req, 0), row, "start_days");
            info.iEndDate = daysOn(marketOf(req, 0), row, "end_days");
            info.dMinVol = Market.dbl(row, "min_vol");
            info.dMaxVol = Market.dbl(row, "max_vol");
            info.dVol = Market.dbl(row, "volume");
            out.add(info);
        }
        HXSBFXRsp rsp = new HXSBFXRsp();
        rsp.vData = out.toArray(new HFXInfo[0]);
        return rsp;
    }

    /**
     * The tender offers (quote_tenders.tsv) of the market asked, paged as asked, each with its
     * target's last price from the store and the offer's premium over it in percent.
     */
    private HXSBYYRsp tenders(HStockHqReq req) {
        List<HYYInfo> out = new ArrayList<>();
        for (Map<String, String> row : market.store.table("quote_tenders")) {
            if (Market.num(row, "market") != marketOf(req, 0)) {
                continue;
            }
            HYYInfo info = new HYYInfo();
            info.sCode = row.get("code");
            info.sName = row.get("name");
            info.sBdCode = row.get("bd_code");
            info.shtType = (short) Market.num(row, "type");
            info.shtStatus = (short) Market.num(row, "status");
            info.dPrice = Market.dbl(row, "price");
            info.iStartDate = daysOn(marketOf(req, 0), row, "start_days");
            info.iEndDate = daysOn(marketOf(req, 0), row, "end_days");
            info.dVol = Market.dbl(row, "volume");
            Map<String, String> target = market.snapshot(Market.num(row, "bd_market"), info.sBdCode);
            info.dBdPrice = target == null ? 0 : Market.dbl(target, "last");
            info.dYJL = info.dBdPrice == 0 ? 0 : (info.dPrice - info.dBdPrice) / info.dBdPrice * 100;
            out.add(info);
        }
        HXSBYYRsp rsp = new HXSBYYRsp();
        rsp.vData = page(out, req.iStartPos, req.iWantNum).toArray(new HYYInfo[0]);
        return rsp;
    }

    /** Strategy and pool lists: for each id, the members of list id with their change (S), price (S_A) and turnover (S_B). */
    private HIndexStockListRsp indexStockList(HStockHqReq req) {
        HIndexStockListRsp rsp = new HIndexStockListRsp();
        rsp.mData = new HashMap<>();
        if (req.vCategory == null) {
            return rsp;
        }
        for (int id : req.vCategory) {
            IndexStockList list = new IndexStockList();
            List<SIndexDataNew> stocks = new ArrayList<>();
            if (!signals(id, req.eSortType, stocks).isEmpty()) {
                list.vStock = stocks.toArray(new SIndexDataNew[0]);
                rsp.mData.put(String.valueOf(id), list);
                continue;
            }
            for (HStockHq q : quotesOf(market.list(id))) {
                SIndexDataNew data = new SIndexDataNew();
                data.shtMarket = q.shtSetcode;
                data.sCode = q.sCode;
                data.sName = q.sName;
                data.iDate = q.stExHq == null ? 0 : q.stExHq.iTradeDate;
                data.mField = new HashMap<>();
                if (q.stSimHq != null) {
                    data.mField.put("S", q.stSimHq.fChgRatio);
                    data.mField.put("S_A", q.stSimHq.fNowPrice);
                    data.mField.put("S_B", q.stExHq.fTurnoverRate);
                }
                stocks.add(data);
            }
            list.vStock = stocks.toArray(new SIndexDataNew[0]);
            rsp.mData.put(String.valueOf(id), list);
        }
        return rsp;
    }

    /**
     * A signal pool's members on the latest day of pool_signals up to the date asked (0 = the latest), each with
     * its signal fields; none when the pool has no signals in the store.
     */
    private List<SIndexDataNew> signals(int pool, int date, List<SIndexDataNew> out) {
        int day = 0;
        List<Map<String, String>> rows = market.store.rows("pool_signals", "pool", String.valueOf(pool));
        for (Map<String, String> row : rows) {
            int d = market.reviewDay(Integer.parseInt(row.get("date")), false);
            if ((date == 0 || d <= date) && d > day) {
                day = d;
            }
        }
        for (Map<String, String> row : rows) {
            if (market.reviewDay(Integer.parseInt(row.get("date")), false) != day) {
                continue;
            }
            HStockHq q = market.quote(market.security(Integer.parseInt(row.get("market")), row.get("code")));
            SIndexDataNew data = new SIndexDataNew();
            data.shtMarket = q.shtSetcode;
            data.sCode = q.sCode;
            data.sName = q.sName;
            data.iDate = day;
            data.mField = new HashMap<>();
            for (String field : new String[] {"S", "S_A", "S_B"}) {
                data.mField.put(field, Double.parseDouble(row.get(field)));
            }
            out.add(data);
        }
        return out;
    }

    // ---- range statistics and calendar ----

    /**
     * Change and flows between two dates for the A shares (or, with eRangeType 2, the blocks; with
     * a code, eRangeType 0 that code, 1 or 2 the members of that index or block), sorted by the
     * column asked (522 change, 523/524 main net in/outflow, 526/527 main inflow/outflow, 528
     * their ratio) and direction (1 ascending), paged.
     */
    private HRangeStatsByDateRsp rangeStats(HRangeStatsByDateReq req) {
        HRangeStatsByDateRsp rsp = new HRangeStatsByDateRsp();
        List<HRangeStats> out = new ArrayList<>();
        boolean coded = req.sCodeId != null && !req.sCodeId.isEmpty();
        List<Map<String, String>> securities = !coded ? market.list(req.eRangeType == 2 ? 4 : 0)
                : req.eRangeType != 0 ? new ArrayList<>() : singleton(market.securityByCode(req.sCodeId));
        if (coded && req.eRangeType != 0) {
            for (Map<String, String> sec : market.securities()) {
                if (sec.get("code").equals(req.sCodeId)) {
                    securities.addAll(market.members(Market.num(sec, "market"), req.sCodeId));
                }
            }
        }
        for (Map<String, String> sec : securities) {
            List<HAnalyData> bars = new ArrayList<>();
            double before = 0;
            for (HAnalyData bar : market.dayBars(sec)) {
                int date = bar.sttDateTime.iDate;
                if (req.iStartDate > 0 && date < req.iStartDate) {
                    before = bar.fClose;
                } else if (req.iEndDate <= 0 || date <= req.iEndDate) {
                    bars.add(bar);
                }
            }
            if (bars.isEmpty()) {
                continue;
            }
            HRangeStats stats = new HRangeStats();
            stats.shtSetcode = (short) Market.num(sec, "market");
            stats.sCode = sec.get("code");
            stats.sName = sec.get("name");
            stats.shtPrecise = Market.num(sec, "precision");
            double base = before > 0 ? before : bars.get(0).fOpen;
            stats.fChg = base == 0 ? 0 : (bars.get(bars.size() - 1).fClose - base) / base * 100;
            HTolMoneyFlow total = new HTolMoneyFlow();
            for (HAnalyData bar : bars) {
                double lean = bar.fOpen == 0 ? 0 : Math.max(-0.5, Math.min(0.5, (bar.fClose - bar.fOpen) / bar.fOpen * 10));
                HTolMoneyFlow mf = split(bar.fAmount, lean);
                double net = mainNet(mf);
                if (net >= 0) {
                    stats.iInFlowDays++;
                } else {
                    stats.iOutFlowDays++;
                }
                total.fSuperIn += mf.fSuperIn - mf.fSuperOut;
                total.fBigIn += mf.fBigIn - mf.fBigOut;
                total.fMidIn += mf.fMidIn - mf.fMidOut;
                total.fSmallIn += mf.fSmallIn - mf.fSmallOut;
                stats.fMainMoneyInflow += mf.fSuperIn + mf.fBigIn;
                stats.fMainMoneyOutflow += mf.fSuperOut + mf.fBigOut;
                stats.fAmount += bar.fAmount;
                stats.fTurnoverRate += bar.fTurnoverRate;
            }
            stats.fMainMoneyflow = stats.fMainMoneyInflow - stats.fMainMoneyOutflow;
            stats.fSuperOrder = total.fSuperIn;
            stats.fBigOrder = total.fBigIn;
            stats.fMidOrder = total.fMidIn;
            stats.fSmallOrder = total.fSmallIn;
            stats.fCirculationMarketValue = Market.dbl(sec, "float_shares") * bars.get(bars.size() - 1).fClose;
            List<HStockBlock> blocks = new ArrayList<>();
            for (Map<String, String> block : market.list(4)) {
                if (market.members(Market.num(block, "market"), block.get("code")).contains(sec)) {
                    HStockBlock b = new HStockBlock();
                    b.shtSetcode = (short) Market.num(block, "market");
                    b.sCode = block.get("code");
                    b.sName = block.get("name");
                    b.dChgRatio = market.quote(block).stSimHq.fChgRatio;
                    blocks.add(b);
                }
            }
            stats.vStockBlock = blocks.toArray(new HStockBlock[0]);
            out.add(stats);
        }
        Comparator<HRangeStats> order = Comparator.comparingDouble(s -> req.eColumn == 523 ? s.fMainMoneyflow
                : req.eColumn == 524 ? -s.fMainMoneyflow : req.eColumn == 526 ? s.fMainMoneyInflow
                : req.eColumn == 527 ? s.fMainMoneyOutflow
                : req.eColumn == 528 && s.fMainMoneyOutflow != 0 ? s.fMainMoneyInflow / s.fMainMoneyOutflow : s.fChg);
        out.sort(req.eSort == 1 ? order : order.reversed());
        rsp.vData = page(out, req.shtStartxh, req.shtWantNum).toArray(new HRangeStats[0]);
        return rsp;
    }

    private static List<Map<String, String>> singleton(Map<String, String> sec) {
        List<Map<String, String>> out = new ArrayList<>();
        if (sec != null) {
            out.add(sec);
        }
        return out;
    }

    /** Each day of each range asked, ascending, open (1) or closed (2) by the calendar. */
    private GetMarketTradeCaleRsp calendar(GetMarketTradeCaleReq req) {
        GetMarketTradeCaleRsp rsp = new GetMarketTradeCaleRsp();
        rsp.mapTradeCale = new HashMap<>();
        if (req.vMarketUnit == null) {
            return rsp;
        }
        for (MarketTradeCaleUnit unit : req.vMarketUnit) {
            List<TradeCale> days = new ArrayList<>();
            LocalDate end = Market.date(unit.iEndDate);
            for (LocalDate day = Market.date(unit.iStartDate); !day.isAfter(end); day = day.plusDays(1)) {
                TradeCale cale = new TradeCale();
                cale.iDate = Market.ymd(day);
                cale.shtStatus = (short) (market.isOpen(unit.shtMarket, day) ? 1 : 2);
                days.add(cale);
            }
            rsp.mapTradeCale.put(unit.shtMarket, days.toArray(new TradeCale[0]));
        }
        return rsp;
    }

    // ---- pushes of appended lists ----

    /** The functions whose pushes the client appends to what it holds. */
    static boolean appends(String function) {
        return "getTick".equals(function) || "getTransaction".equals(function) || "getRtminAuction".equals(function);
    }

    /** The number of records in the reply's first list. */
    static int size(JceStruct rsp) {
        Object list = firstList(rsp);
        return list == null ? 0 : Array.getLength(list);
    }

    /** The reply with its first list cut to the records after the first n. */
    static JceStruct after(JceStruct rsp, int n) {
        Field field = listField(rsp);
        if (field == null) {
            return rsp;
        }
        try {
            Object list = field.get(rsp);
            int length = Array.getLength(list);
            Object rest = Array.newInstance(list.getClass().getComponentType(), Math.max(0, length - n));
            System.arraycopy(list, Math.min(n, length), rest, 0, Array.getLength(rest));
            field.set(rsp, rest);
            return rsp;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object firstList(JceStruct rsp) {
        Field field = listField(rsp);
        try {
            return field == null ? null : field.get(rsp);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field listField(JceStruct rsp) {
        if (rsp == null) {
            return null;
        }
        for (Field field : rsp.getClass().getFields()) {
            if (field.getType().isArray() && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                return field;
            }
        }
        return null;
    }
}
