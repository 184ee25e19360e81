/*
 * Stand-in for the TAF "crawlerDataInterface" servant's getRasingReasonBs: why each asked stock
 * rose, its latest reason on or before the asked day, from data/news_reasons.tsv, under "res".
 */
package standin.taf;

import com.velrodor.taf.protocol.News.RasingReasonReq;
import com.velrodor.taf.protocol.News.RasingReasonRes;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RisingReasonServant implements TafServer.Servant {
    private final Store store;
    private final FuPanServant review;

    public RisingReasonServant(Store store) {
        this.store = store;
        this.review = new FuPanServant(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"getRasingReasonBs".equals(function)) {
            return false;
        }
        RasingReasonReq req = request.get("req", new RasingReasonReq());
        List<String> codes = req.vStockList == null ? null : Arrays.asList(req.vStockList);
        Map<String, String> dates = new HashMap<>();
        RasingReasonRes res = new RasingReasonRes();
        res.mStockCode2Reason = new HashMap<>();
        for (Map<String, String> row : store.table("news_reasons")) {
            String code = row.get("code");
            String date = row.get("date");
            boolean asked = req.isLoadAllData || codes != null && codes.contains(code);
            if (asked && (req.day <= 0 || review.shown(date) <= req.day)
                    && date.compareTo(dates.getOrDefault(code, "")) > 0) {
                dates.put(code, date);
                res.mStockCode2Reason.put(code, row.get("reason"));
            }
        }
        reply.put("res", res);
        return true;
    }
}
