/*
 * Stand-in for the TAF real-time rank servant "rtrank": getTopContiueBoard (request under
 * "stReq", reply under "stRsp"), the latest day's stocks on at least minBoardNum limit-up boards in
 * a row, most boards first, each with its theme, from data/review_stocks.tsv and review_blocks.tsv.
 */
package standin.taf;

import com.velrodor.taf.protocol.QtAst.ContinueBoardReq;
import com.velrodor.taf.protocol.QtAst.ContinueBoardRsp;
import com.velrodor.taf.protocol.QtAst.ContinueBoardStk;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class RankServant implements TafServer.Servant {
    private final FuPanServant review;

    public RankServant(Store store) {
        this.review = new FuPanServant(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"getTopContiueBoard".equals(function)) {
            return false;
        }
        ContinueBoardReq req = request.get("stReq", new ContinueBoardReq());
        int date = review.day("review_stocks", 0);
        List<ContinueBoardStk> found = new ArrayList<>();
        for (Map<String, String> stock : review.ofDay("review_stocks", date)) {
            int boards = Integer.parseInt(stock.get("boards"));
            if (boards < Math.max(1, req.minBoardNum)) {
                continue;
            }
            ContinueBoardStk item = new ContinueBoardStk();
            item.market = Short.parseShort(stock.get("market"));
            item.code = stock.get("code");
            item.name = review.name(stock.get("market"), stock.get("code"));
            item.continueBoard = boards;
            item.stkChgRatio = Double.parseDouble(stock.get("chg"));
            for (Map<String, String> block : review.ofDay("review_blocks", review.day("review_blocks", date))) {
                if (item.blkCode.isEmpty() && FuPanServant.inBlock(stock, block.get("code"))) {
                    item.blkCode = block.get("code");
                    item.blkName = block.get("name");
                    item.blkChgRatio = Double.parseDouble(block.get("chg"));
                    item.tsLevel = Integer.parseInt(block.get("level"));
                }
            }
            found.add(item);
        }
        found.sort(Comparator.comparingInt((ContinueBoardStk s) -> s.continueBoard).reversed());
        ContinueBoardRsp rsp = new ContinueBoardRsp();
        rsp.vStk = found.subList(0, Math.min(found.size(), req.retnum > 0 ? req.retnum : found.size())).toArray(new ContinueBoardStk[0]);
        reply.put("stRsp", rsp);
        return true;
    }
}
