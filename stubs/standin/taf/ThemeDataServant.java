/*
 * Stand-in for the TAF "theme_data" servant: a stock's region and industry blocks and its themes
 * (getThemeListByStock, keyed "0" + market + "00" + code), and a theme's stocks with why each
 * belongs (getStockListByTheme), from data/review_stocks.tsv, review_blocks.tsv and
 * theme_relations.tsv; the industry from the code table's industry blocks (securities.tsv and
 * quote_members.tsv).
 */
package standin.taf;

import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeRsp;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockRsp;
import com.velrodor.taf.protocol.DataCenter.PlateInfo;
import com.velrodor.taf.protocol.DataCenter.RelThemeInfo;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.DataCenter.StockParam;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;
import standin.quote.Market;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ThemeDataServant implements TafServer.Servant {
    private static final String THEME = "2";
    private static final String REGION = "3";

    private final Store store;
    private final FuPanServant review;
    private final Market market;

    public ThemeDataServant(Store store) {
        this.store = store;
        this.review = new FuPanServant(store);
        this.market = new Market(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if ("getThemeListByStock".equals(function)) {
            GetThemeListByStockReq req = request.get("req", new GetThemeListByStockReq());
            GetThemeListByStockRsp rsp = new GetThemeListByStockRsp();
            rsp.mAreaPlate = new HashMap<>();
            rsp.mIndustryPlate = new HashMap<>();
            rsp.mData = new HashMap<>();
            for (StockParam stock : req.vStockParam == null ? new StockParam[0] : req.vStockParam) {
                String key = "0" + stock.iMarket + "00" + stock.sStockCode;
                List<RelThemeInfo> themes = new ArrayList<>();
                for (Map<String, String> block : blocksOf(String.valueOf(stock.iMarket), stock.sStockCode)) {
                    if (REGION.equals(block.get("kind")) && req.iGetAreaPlate == 1) {
                        rsp.mAreaPlate.put(key, plate(block));
                    } else if (THEME.equals(block.get("kind"))) {
                        RelThemeInfo theme = new RelThemeInfo();
                        theme.stData = plate(block);
                        themes.add(theme);
                    }
                }
                // its industry: the code table's industry block that holds it, as its base data names it
                Map<String, String> industry = market.industry(stock.iMarket, stock.sStockCode);
                if (industry != null && req.iGetIndustryPlate == 1) {
                    rsp.mIndustryPlate.put(key, plate(industry));
                }
                rsp.mData.put(key, themes.toArray(new RelThemeInfo[0]));
            }
            reply.put("rsp", rsp);
            return true;
        } else if ("getStockListByTheme".equals(function)) {
            GetStockListByThemeReq req = request.get("req", new GetStockListByThemeReq());
            GetStockListByThemeRsp rsp = new GetStockListByThemeRsp();
            rsp.mData = new HashMap<>();
            for (String theme : req.vPlateCodeList == null ? new String[0] : req.vPlateCodeList) {
                rsp.mData.put(theme, members(theme).toArray(new StockInfo[0]));
            }
            reply.put("rsp", rsp);
            return true;
        }
        return false;
    }

    /** The blocks the stock is in on the latest day. */
    private List<Map<String, String>> blocksOf(String market, String code) {
        int date = review.day("review_stocks", 0);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> stock : review.ofDay("review_stocks", date)) {
            if (stock.get("market").equals(market) && stock.get("code").equals(code)) {
                for (Map<String, String> block : review.ofDay("review_blocks", review.day("review_blocks", date))) {
                    if (FuPanServant.inBlock(stock, block.get("code"))) {
                        found.add(block);
                    }
                }
            }
        }
        return found;
    }

    /** The theme's stocks: those the latest day puts in it and those said to belong, each with why. */
    private List<StockInfo> members(String theme) {
        Map<String, StockInfo> members = new LinkedHashMap<>();
        for (Map<String, String> stock : review.ofDay("review_stocks", review.day("review_stocks", 0))) {
            if (FuPanServant.inBlock(stock, theme)) {
                members.put(stock.get("market") + ":" + stock.get("code"), member(stock.get("market"), stock.get("code"), ""));
            }
        }
        for (Map<String, String> relation : store.rows("theme_relations", "block", theme)) {
            members.put(relation.get("market") + ":" + relation.get("code"), member(relation.get("market"), relation.get("code"), relation.get("desc")));
        }
        return new ArrayList<>(members.values());
    }

    private static StockInfo member(String market, String code, String why) {
        StockInfo info = new StockInfo();
        info.iMarket = Integer.parseInt(market);
        info.sStockCode = code;
        info.sRelaDesc = why;
        info.stTag = new HashMap<>();
        return info;
    }

    private static PlateInfo plate(Map<String, String> block) {
        PlateInfo plate = new PlateInfo();
        plate.sName = block.get("name");
        plate.iMarket = Integer.parseInt(block.get("market"));
        plate.sPlateCode = block.get("code");
        return plate;
    }
}
