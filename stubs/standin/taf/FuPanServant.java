/*
 * Stand-in for the TAF review servant "hq_fupan": the rise/fall distribution of the day
 * (getMarketTrend, from the A shares' quote snapshots), the blocks' moves and the leading ones (getBlkChanges, getLeadBlk), the stock
 * pools (getStockPoolData), the dragon-head gene stocks (getHisFactorData) and the tuyere blocks
 * (getBlkFengkouList), each computed from data/review_stocks.tsv, review_blocks.tsv and
 * review_block_changes.tsv for the trade day asked (the latest one on or before it; the latest of
 * all when none is asked).
 */
package standin.taf;

import com.velrodor.taf.protocol.FuPan.FBlkChangesReq;
import com.velrodor.taf.protocol.FuPan.FBlkChangesRsp;
import com.velrodor.taf.protocol.FuPan.FBlkFengkouListReq;
import com.velrodor.taf.protocol.FuPan.FBlkStormListRsp;
import com.velrodor.taf.protocol.FuPan.FBlockSimpleInfo;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;
import com.velrodor.taf.protocol.FuPan.FBoardPeriod;
import com.velrodor.taf.protocol.FuPan.FDragonHeadGeneStk;
import com.velrodor.taf.protocol.FuPan.FDragonHeadGeneStkIf;
import com.velrodor.taf.protocol.FuPan.FHisFactorData;
import com.velrodor.taf.protocol.FuPan.FHisFactorReq;
import com.velrodor.taf.protocol.FuPan.FHisFactorRsp;
import com.velrodor.taf.protocol.FuPan.FLeadBlkReq;
import com.velrodor.taf.protocol.FuPan.FMarketTrendData;
import com.velrodor.taf.protocol.FuPan.FMarketTrendReq;
import com.velrodor.taf.protocol.FuPan.FMarketTrendRsp;
import com.velrodor.taf.protocol.FuPan.FStockPoolReq;
import com.velrodor.taf.protocol.FuPan.FStockPoolRsp;
import com.velrodor.taf.protocol.FuPan.FTrendDataType;
import com.velrodor.taf.protocol.FuPan.FZDFenBuNewCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuNewTrend;
import com.velrodor.taf.protocol.FuPan.FZDStockInfo;
import com.velrodor.taf.protocol.FuPan.StockInfo202209;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkRsp;
import com.velrodor.taf.protocol.HQExtend.SLeadBlkInfo;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SStocksInfo;
import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;
import standin.quote.Market;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FuPanServant implements TafServer.Servant {
    /** The trend of the rise/fall distribution, and the key of all A shares in its map. */
    private static final int TREND_ZD_FENBU_NEW = 12;
    private static final int MARKET_ALL = 40;
    /** The A shares of SH, SZ and BJ: the category list of the 沪深京 page's rankings. */
    private static final int LIST_HSJ_A = 118;
    /** The history factor of the dragon-head gene stocks. */
    private static final int FACTOR_DRAGON_HEAD_GENE = 13;

    private final Store store;
    private final Market market;

    public FuPanServant(Store store) {
        this.store = store;
        this.market = new Market(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        switch (function) {
            case "getMarketTrend":
                reply.put("rsp", marketTrend(request.get("req", new FMarketTrendReq())));
                return true;
            case "getBlkChanges":
                reply.put("rsp", blockChanges(request.get("req", new FBlkChangesReq())));
                return true;
            case "getLeadBlk":
                reply.put("rsp", leadBlocks(request.get("req", new FLeadBlkReq())));
                return true;
            case "getStockPoolData":
                reply.put("rsp", stockPool(request.get("req", new FStockPoolReq())));
                return true;
            case "getHisFactorData":
                reply.put("rsp", hisFactor(request.get("req", new FHisFactorReq())));
                return true;
            case "getBlkFengkouList":
                reply.put("rsp", tuyere(request.get("req", new FBlkFengkouListReq())));
                return true;
            default:
                return false;
        }
    }

    /**
     * Rise/fall distribution of the day's A shares, from their quote snapshots (the stocks and
     * changes the rankings show): limit up and down, by whole percent, flat.
     */
    private FMarketTrendRsp marketTrend(FMarketTrendReq req) {
        List<FMarketTrendData> data = new ArrayList<>();
        for (FTrendDataType type : req.vecType == null ? new FTrendDataType[0] : req.vecType) {
            int date = day("review_stocks", type.iDate);
            FMarketTrendData trend = new FMarketTrendData();
            trend.iDate = date;
            if (type.eTrend == TREND_ZD_FENBU_NEW) {
                FZDFenBuNewCurrent now = new FZDFenBuNewCurrent();
                int[] up = new int[10];
                int[] down = new int[10];
                for (Map<String, String> sec : market.list(LIST_HSJ_A)) {
                    HStockHq stock = market.quote(sec);
                    if (stock.stSimHq == null) {
                        continue;
                    }
                    trend.iDate = stock.stExHq.iTradeDate;
                    double chg = stock.stSimHq.fChgRatio;
                    if (stock.stSimHq.ztData.bZT) {
                        now.iZTNum++;
                    } else if (stock.stSimHq.fNowPrice <= stock.stExHq.fDTPrice) {
                        now.iDTNum++;
                    } else if (chg > 0) {
                        up[Math.min(9, (int) chg)]++;
                    } else if (chg < 0) {
                        down[Math.min(9, (int) -chg)]++;
                    } else {
                        now.iPPNum++;
                    }
                    if (chg > 0) {
                        now.iZNum++;
                    } else if (chg < 0) {
                        now.iDNum++;
                    }
                }
                now.iZPer0Num = up[0];
                now.iZPer1Num = up[1];
                now.iZPer2Num = up[2];
                now.iZPer3Num = up[3];
                now.iZPer4Num = up[4];
                now.iZPer5Num = up[5];
                now.iZPer6Num = up[6];
                now.iZPer7Num = up[7];
                now.iZPer8Num = up[8];
                now.iZPer9Num = up[9];
                now.iDPer0Num = down[0];
                now.iDPer1Num = down[1];
                now.iDPer2Num = down[2];
                now.iDPer3Num = down[3];
                now.iDPer4Num = down[4];
                now.iDPer5Num = down[5];
                now.iDPer6Num = down[6];
                now.iDPer7Num = down[7];
                now.iDPer8Num = down[8];
                now.iDPer9Num = down[9];
                now.iZPNum = now.iZNum - now.iZTNum;
                trend.stZDFenBuNew = new FZDFenBuNewTrend();
                trend.stZDFenBuNew.vecTime = new int[]{1500};
                trend.stZDFenBuNew.mapData = new HashMap<>();
                trend.stZDFenBuNew.mapData.put(MARKET_ALL, new FZDFenBuNewCurrent[]{now});
            }
            data.add(trend);
        }
        FMarketTrendRsp rsp = new FMarketTrendRsp();
        rsp.vecData = data.toArray(new FMarketTrendData[0]);
        return rsp;
    }

    /** The day's block moves of the kind asked (0 all), latest first, a page from the position asked. */
    private FBlkChangesRsp blockChanges(FBlkChangesReq req) {
        int date = day("review_block_changes", req.iDate);
        List<Map<String, String>> moves = new ArrayList<>();
        for (Map<String, String> move : ofDay("review_block_changes", date)) {
            if (req.eType == 0 || String.valueOf(req.eType).equals(move.get("type"))) {
                moves.add(move);
            }
        }
        moves.sort(Comparator.comparingInt((Map<String, String> m) -> Integer.parseInt(m.get("time"))).reversed());
        List<SBlockChange> page = new ArrayList<>();
        int count = req.iWantNum > 0 ? req.iWantNum : moves.size();
        for (int i = Math.max(0, req.iPos); i < moves.size() && page.size() < count; i++) {
            Map<String, String> move = moves.get(i);
            SBlockChange change = new SBlockChange();
            change.shtMarket = Short.parseShort(move.get("market"));
            change.sCode = move.get("code");
            change.sName = blockName(date, move.get("market"), move.get("code"));
            change.eType = Integer.parseInt(move.get("type"));
            change.iTime = Integer.parseInt(move.get("time"));
            change.iDate = date;
            change.fRise = Double.parseDouble(move.get("rise")) / 100;
            List<SStocksInfo> leads = new ArrayList<>();
            for (String lead : move.get("leads").split(";")) {
                if (leads.size() < req.iBlkLeadStockNum) {
                    String[] key = lead.split(":");
                    SStocksInfo stock = new SStocksInfo();
                    stock.iMarket = Integer.parseInt(key[0]);
                    stock.sCode = key[1];
                    stock.sName = name(key[0], key[1]);
                    Map<String, String> figures = stock(date, key[0], key[1]);
                    stock.fRise = figures != null ? Double.parseDouble(figures.get("chg")) : 0;
                    leads.add(stock);
                }
            }
            change.vLeadStocks = leads.toArray(new SStocksInfo[0]);
            page.add(change);
        }
        FBlkChangesRsp rsp = new FBlkChangesRsp();
        rsp.vecData = page.toArray(new SBlockChange[0]);
        return rsp;
    }

    /** The blocks' moves of that day, each block at every move it made, in time order. */
    private FLeadBlkRsp leadBlocks(FLeadBlkReq req) {
        int date = day("review_block_changes", req.iDate);
        List<Map<String, String>> moves = new ArrayList<>(ofDay("review_block_changes", date));
        moves.sort(Comparator.comparingInt(m -> Integer.parseInt(m.get("time"))));
        List<SLeadBlkInfo> lead = new ArrayList<>();
        for (Map<String, String> move : moves) {
            SLeadBlkInfo info = new SLeadBlkInfo();
            info.iMarket = Integer.parseInt(move.get("market"));
            info.sCode = move.get("code");
            info.sName = blockName(date, move.get("market"), move.get("code"));
            info.iTime = Integer.parseInt(move.get("time"));
            info.iDate = date;
            info.eType = Integer.parseInt(move.get("type"));
            info.iBlockType = req.iBlockType;
            lead.add(info);
        }
        FLeadBlkRsp rsp = new FLeadBlkRsp();
        rsp.vecData = lead.toArray(new SLeadBlkInfo[0]);
        return rsp;
    }

    /** The pool's stocks of the day, best change first, a page from the position asked; iSize counts them all. */
    private FStockPoolRsp stockPool(FStockPoolReq req) {
        int date = day("review_stocks", req.iDate);
        List<Map<String, String>> members = new ArrayList<>();
        for (Map<String, String> stock : ofDay("review_stocks", date)) {
            if (Arrays.asList(stock.get("pools").split(",")).contains(String.valueOf(req.eStockType))) {
                members.add(stock);
            }
        }
        members.sort(Comparator.comparingDouble((Map<String, String> s) -> Double.parseDouble(s.get("chg"))).reversed());
        List<FZDStockInfo> page = new ArrayList<>();
        int count = req.iWantNum > 0 ? req.iWantNum : members.size();
        for (int i = Math.max(0, req.iBeg); i < members.size() && page.size() < count; i++) {
            page.add(zdStock(date, members.get(i)));
        }
        FStockPoolRsp rsp = new FStockPoolRsp();
        rsp.vecStock = page.toArray(new FZDStockInfo[0]);
        rsp.iDate = date;
        rsp.iSize = members.size();
        return rsp;
    }

    private FZDStockInfo zdStock(int date, Map<String, String> stock) {
        FZDStockInfo info = new FZDStockInfo();
        info.iMarket = Integer.parseInt(stock.get("market"));
        info.sCode = stock.get("code");
        info.dNowPrice = Double.parseDouble(stock.get("price"));
        info.dChgRatio = Double.parseDouble(stock.get("chg"));
        info.dTurnOver = Double.parseDouble(stock.get("turnover"));
        info.bIsZt = flag(stock, "zt");
        info.iContinueBoard = Integer.parseInt(stock.get("boards"));
        info.iFirstZDTime = Integer.parseInt(stock.get("first_time"));
        info.iLastZDTime = Integer.parseInt(stock.get("last_time"));
        info.dTotalMarketValue = Double.parseDouble(stock.get("value"));
        info.dFloatValue = Double.parseDouble(stock.get("float_value"));
        info.stBoard = new FBoardPeriod();
        info.stBoard.iZDTNum = limitDays(stock.get("market"), stock.get("code"), date);
        info.stBoard.iOneNum = info.iContinueBoard == 1 ? 1 : 0;
        List<FBlockSimpleInfo> blocks = new ArrayList<>();
        for (String code : stock.get("blocks").split(",")) {
            Map<String, String> block = block(date, code);
            if (block != null) {
                blocks.add(simpleBlock(block));
            }
        }
        info.vecBlk = blocks.toArray(new FBlockSimpleInfo[0]);
        return info;
    }

    /** Dragon-head gene stocks: those of the end day on two or more limit-up boards in a row, most boards first. */
    private FHisFactorRsp hisFactor(FHisFactorReq req) {
        FHisFactorRsp rsp = new FHisFactorRsp();
        if (req.eHisFactorType != FACTOR_DRAGON_HEAD_GENE) {
            rsp.vecHisFactorData = new FHisFactorData[0];
            return rsp;
        }
        int date = day("review_stocks", req.nEndDate);
        List<Map<String, String>> genes = new ArrayList<>();
        for (Map<String, String> stock : ofDay("review_stocks", date)) {
            if (Integer.parseInt(stock.get("boards")) >= 2) {
                genes.add(stock);
            }
        }
        genes.sort(Comparator.comparingInt((Map<String, String> s) -> Integer.parseInt(s.get("boards"))).reversed());
        FHisFactorData data = new FHisFactorData();
        data.stDragonHeadGeneStk = new FDragonHeadGeneStk();
        List<FDragonHeadGeneStkIf> stocks = new ArrayList<>();
        for (Map<String, String> gene : genes) {
            FDragonHeadGeneStkIf item = new FDragonHeadGeneStkIf();
            item.stk = new StockInfo();
            item.stk.shtSetcode = Short.parseShort(gene.get("market"));
            item.stk.sCode = gene.get("code");
            item.stk.sName = name(gene.get("market"), gene.get("code"));
            stocks.add(item);
        }
        data.stDragonHeadGeneStk.vecStk = stocks.toArray(new FDragonHeadGeneStkIf[0]);
        rsp.vecHisFactorData = new FHisFactorData[]{data};
        return rsp;
    }

    /**
     * The day's tuyere blocks, core (iReqFengkou 0) or common (1), biggest rise first, with their
     * members' limit-ups, rises and falls and the leading members; iLianzhang 1 keeps blocks whose
     * members hold a limit-up streak.
     */
    private FBlkStormListRsp tuyere(FBlkFengkouListReq req) {
        int date = day("review_blocks", req.iDate);
        String storm = req.iReqFengkou == 0 ? "1" : "2";
        List<FBlockStormList202209> found = new ArrayList<>();
        for (Map<String, String> block : ofDay("review_blocks", date)) {
            if (!storm.equals(block.get("storm"))) {
                continue;
            }
            FBlockStormList202209 item = new FBlockStormList202209();
            item.blk = simpleBlock(block);
            item.dChgRatio = Double.parseDouble(block.get("chg"));
            item.bIsNew = flag(block, "new");
            item.dAmount = Double.parseDouble(block.get("amount"));
            item.dDayMainMoneyInflow = Double.parseDouble(block.get("main_inflow"));
            item.dDayMainMoneyRatio = item.dDayMainMoneyInflow / item.dAmount;
            item.iContinueRiseDay = Integer.parseInt(block.get("rise_days"));
            List<Map<String, String>> members = new ArrayList<>();
            boolean streak = false;
            for (Map<String, String> stock : ofDay("review_stocks", date)) {
                if (inBlock(stock, block.get("code"))) {
                    members.add(stock);
                    double chg = Double.parseDouble(stock.get("chg"));
                    item.iUpNum += chg > 0 ? 1 : 0;
                    item.iDownNum += chg < 0 ? 1 : 0;
                    item.iPingNum += chg == 0 ? 1 : 0;
                    item.iZTStkNum += flag(stock, "zt") ? 1 : 0;
                    item.iNatureDayZTNum += flag(stock, "zt") || flag(stock, "opened") ? 1 : 0;
                    item.iAccZTStkNum += Integer.parseInt(stock.get("boards"));
                    streak |= Integer.parseInt(stock.get("boards")) >= 2;
                }
            }
            if (req.iLianzhang == 1 && !streak) {
                continue;
            }
            members.sort(Comparator.comparingDouble((Map<String, String> s) -> Double.parseDouble(s.get("chg"))).reversed());
            List<StockInfo202209> dragons = new ArrayList<>();
            for (Map<String, String> member : members.subList(0, Math.min(3, members.size()))) {
                StockInfo202209 dragon = new StockInfo202209();
                dragon.shtSetcode = Short.parseShort(member.get("market"));
                dragon.sCode = member.get("code");
                dragon.sName = name(member.get("market"), member.get("code"));
                dragon.fZdf = Double.parseDouble(member.get("chg"));
                dragons.add(dragon);
            }
            item.vecDragon = dragons.toArray(new StockInfo202209[0]);
            found.add(item);
        }
        found.sort((a, b) -> Double.compare(b.dChgRatio, a.dChgRatio));
        int count = req.iWantNum > 0 ? req.iWantNum : found.size();
        List<FBlockStormList202209> page = found.subList(Math.min(Math.max(0, req.iOffset), found.size()),
                Math.min(Math.max(0, req.iOffset) + count, found.size()));
        FBlkStormListRsp rsp = new FBlkStormListRsp();
        rsp.iDate = date;
        FBlockStormList202209[] list = page.toArray(new FBlockStormList202209[0]);
        if (req.iReqFengkou == 0) {
            rsp.vecBlkCoreStorm = list;
        } else {
            rsp.vecBlkCommStorm = list;
        }
        return rsp;
    }

    /** Days the stock closed at a limit in the table. */
    private int limitDays(String market, String code, int until) {
        int days = 0;
        for (Map<String, String> row : store.table("review_stocks")) {
            if (row.get("market").equals(market) && row.get("code").equals(code)
                    && shown(row.get("date")) <= until && (flag(row, "zt") || flag(row, "dt"))) {
                days++;
            }
        }
        return days;
    }

    private FBlockSimpleInfo simpleBlock(Map<String, String> block) {
        FBlockSimpleInfo info = new FBlockSimpleInfo();
        info.iMarket = Integer.parseInt(block.get("market"));
        info.sCode = block.get("code");
        info.sName = block.get("name");
        info.eType = Integer.parseInt(block.get("kind"));
        return info;
    }

    /**
     * The latest day of the table on or before the one asked; the latest of all when none is asked or none is that early.
     * Days asked and answered are the days the stored ones stand for (Market.reviewDay), the latest the trade day.
     */
    int day(String table, int asked) {
        int stored = asked > 0 ? market.reviewDay(asked, true) : 0;
        int latest = 0;
        int before = 0;
        for (Map<String, String> row : store.table(table)) {
            int date = Integer.parseInt(row.get("date"));
            latest = Math.max(latest, date);
            if (date <= stored) {
                before = Math.max(before, date);
            }
        }
        return market.reviewDay(asked > 0 && before > 0 ? before : latest, false);
    }

    /** The table's rows of a day as day() answers it: those of the stored day that stands for it. */
    List<Map<String, String>> ofDay(String table, int date) {
        return store.rows(table, "date", String.valueOf(market.reviewDay(date, true)));
    }

    /** A stored day (yyyyMMdd) as the day it stands for. */
    int shown(String stored) {
        return market.reviewDay(Integer.parseInt(stored), false);
    }

    private Map<String, String> stock(int date, String market, String code) {
        for (Map<String, String> row : ofDay("review_stocks", date)) {
            if (row.get("market").equals(market) && row.get("code").equals(code)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, String> block(int date, String code) {
        for (Map<String, String> row : ofDay("review_blocks", day("review_blocks", date))) {
            if (row.get("code").equals(code)) {
                return row;
            }
        }
        return null;
    }

    private String blockName(int date, String market, String code) {
        Map<String, String> block = block(date, code);
        return block != null ? block.get("name") : name(market, code);
    }

    /** The security's name in securities.tsv, or its code. */
    String name(String market, String code) {
        for (Map<String, String> row : store.rows("securities", "code", code)) {
            if (row.get("market").equals(market)) {
                return row.get("name");
            }
        }
        return code;
    }

    /** Whether the stock's row lists the block among its blocks. */
    static boolean inBlock(Map<String, String> stock, String block) {
        return Arrays.asList(stock.get("blocks").split(",")).contains(block);
    }

    static boolean flag(Map<String, String> row, String column) {
        return "1".equals(row.get(column));
    }
}
