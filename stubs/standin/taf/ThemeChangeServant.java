/*
 * Stand-in for the TAF "theme_change" servant: the themes' moves of a day, latest first, paged
 * after the key of the last move shown (getBlkChanges), and the leading themes (getLeadBlk), from
 * data/review_block_changes.tsv; blockCategory 1 asks for the themes (concept blocks) alone.
 */
package standin.taf;

import com.velrodor.taf.protocol.HQExtend.FBlkChangesReq;
import com.velrodor.taf.protocol.HQExtend.FBlkChangesRsp;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkReq;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkRsp;
import com.velrodor.taf.protocol.HQExtend.SBlockChange;
import com.velrodor.taf.protocol.HQExtend.SLeadBlkInfo;
import com.velrodor.taf.protocol.HQExtend.StockInfo;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ThemeChangeServant implements TafServer.Servant {
    private static final String THEME_KIND = "2";

    private final Store store;
    private final FuPanServant review;

    public ThemeChangeServant(Store store) {
        this.store = store;
        this.review = new FuPanServant(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if ("getBlkChanges".equals(function)) {
            reply.put("rsp", changes(request.get("req", new FBlkChangesReq())));
            return true;
        } else if ("getLeadBlk".equals(function)) {
            FLeadBlkReq req = request.get("req", new FLeadBlkReq());
            List<SLeadBlkInfo> lead = new ArrayList<>();
            for (SBlockChange change : moves(req.iDate, 0, req.blockCategory, 0)) {
                if (lead.stream().noneMatch(l -> l.sCode.equals(change.sCode))) {
                    SLeadBlkInfo info = new SLeadBlkInfo();
                    info.iMarket = change.shtMarket;
                    info.sCode = change.sCode;
                    info.sName = change.sName;
                    info.iTime = change.iTime;
                    info.iDate = change.iDate;
                    info.eType = change.eType;
                    info.iBlockType = change.iBlockType;
                    lead.add(info);
                }
            }
            FLeadBlkRsp rsp = new FLeadBlkRsp();
            rsp.vecData = lead.toArray(new SLeadBlkInfo[0]);
            reply.put("rsp", rsp);
            return true;
        }
        return false;
    }

    private FBlkChangesRsp changes(FBlkChangesReq req) {
        List<SBlockChange> page = new ArrayList<>();
        int count = req.iWantNum > 0 ? req.iWantNum : Integer.MAX_VALUE;
        for (SBlockChange change : moves(req.iDate, req.eType, req.blockCategory, req.iBlkLeadStockNum)) {
            if ((req.offsetKey <= 0 || change.lKey < req.offsetKey) && page.size() < count) {
                page.add(change);
            }
        }
        FBlkChangesRsp rsp = new FBlkChangesRsp();
        rsp.vecData = page.toArray(new SBlockChange[0]);
        return rsp;
    }

    /**
     * The day's moves of the kind asked (0 all), latest first, with up to leadCount leading
     * stocks; each keyed by its date and time.
     */
    private List<SBlockChange> moves(int asked, int type, int category, int leadCount) {
        int date = review.day("review_block_changes", asked);
        List<SBlockChange> moves = new ArrayList<>();
        for (Map<String, String> move : review.ofDay("review_block_changes", date)) {
            Map<String, String> block = null;
            for (Map<String, String> row : review.ofDay("review_blocks", review.day("review_blocks", date))) {
                if (row.get("code").equals(move.get("code"))) {
                    block = row;
                }
            }
            if (type != 0 && !String.valueOf(type).equals(move.get("type"))
                    || category == 1 && (block == null || !THEME_KIND.equals(block.get("kind")))) {
                continue;
            }
            SBlockChange change = new SBlockChange();
            change.shtMarket = Short.parseShort(move.get("market"));
            change.sCode = move.get("code");
            change.sName = block != null ? block.get("name") : review.name(move.get("market"), move.get("code"));
            change.iTime = Integer.parseInt(move.get("time"));
            change.iDate = date;
            change.eType = Integer.parseInt(move.get("type"));
            change.fRise = Float.parseFloat(move.get("rise")) / 100;
            change.iBlockType = block != null ? Integer.parseInt(block.get("kind")) : 0;
            change.sCopywriting = move.get("copy");
            change.lKey = date * 1000000L + change.iTime;
            List<StockInfo> leads = new ArrayList<>();
            for (String lead : move.get("leads").split(";")) {
                String[] key = lead.split(":");
                if (leads.size() < leadCount && key.length == 2) {
                    StockInfo stock = new StockInfo();
                    stock.iMarket = Short.parseShort(key[0]);
                    stock.sCode = key[1];
                    stock.sName = review.name(key[0], key[1]);
                    for (Map<String, String> row : review.ofDay("review_stocks", date)) {
                        if (row.get("market").equals(key[0]) && row.get("code").equals(key[1])) {
                            stock.fRise = Float.parseFloat(row.get("chg")) / 100;
                        }
                    }
                    leads.add(stock);
                }
            }
            change.vLeadStocks = leads.toArray(new StockInfo[0]);
            moves.add(change);
        }
        moves.sort(Comparator.comparingLong((SBlockChange c) -> c.lKey).reversed());
        return moves;
    }
}
