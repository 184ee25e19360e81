/*
 * Stand-in for the TAF "haCfgData" servant's getNewStock: the new stocks to subscribe on the day
 * asked (yyyyMMdd; the latest day when empty), from data/review_new_issues.tsv.
 */
package standin.taf;

import com.velrodor.taf.protocol.HAZQ.NewStock;
import com.velrodor.taf.protocol.HAZQ.NewStockReq;
import com.velrodor.taf.protocol.HAZQ.NewStockRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NewStockServant implements TafServer.Servant {
    /** Exchange types of the popup: 1 Shanghai, 2 Shenzhen, 9 Beijing, by market. */
    private static final String[] EXCHANGES = {"2", "1", "", "", "", "", "", "9"};

    private final FuPanServant review;

    public NewStockServant(Store store) {
        this.review = new FuPanServant(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"getNewStock".equals(function)) {
            return false;
        }
        NewStockReq req = request.get("req", new NewStockReq());
        int asked = req.date.matches("\\d{8}") ? Integer.parseInt(req.date) : 0;
        List<NewStock> stocks = new ArrayList<>();
        for (Map<String, String> issue : review.ofDay("review_new_issues", review.day("review_new_issues", asked))) {
            if ("stock".equals(issue.get("kind"))) {
                NewStock stock = new NewStock();
                stock.stock_code = issue.get("code");
                stock.stock_name = issue.get("name");
                stock.close_price = issue.get("price");
                stock.market_date = String.valueOf(review.shown(issue.get("list_date")));
                stock.exchange_type = EXCHANGES[Integer.parseInt(issue.get("market"))];
                stock.stype = issue.get("stype");
                stocks.add(stock);
            }
        }
        NewStockRsp rsp = new NewStockRsp();
        rsp.vNewStockList = stocks.toArray(new NewStock[0]);
        reply.put("rsp", rsp);
        return true;
    }
}
