/*
 * Stand-in for the TAF "stock_basic" servant: the day's new stock and bond subscriptions
 * (getNewSg), a stock's genes over the last year (getCommStk: limit-ups, longest limit-up streak,
 * dragon-tiger lists, block trades, holders' cuts, premium trades) and the new bonds (getNewBond),
 * from data/review_new_issues.tsv, review_stocks.tsv and review_events.tsv.
 */
package standin.taf;

import com.velrodor.taf.protocol.DataCenter.CommStkReq;
import com.velrodor.taf.protocol.DataCenter.CommStkRsp;
import com.velrodor.taf.protocol.DataCenter.LimitGene;
import com.velrodor.taf.protocol.DataCenter.MainGene;
import com.velrodor.taf.protocol.DataCenter.NewBondReq;
import com.velrodor.taf.protocol.DataCenter.NewBondRsp;
import com.velrodor.taf.protocol.DataCenter.NewBondSubScribe;
import com.velrodor.taf.protocol.DataCenter.NewSgReq;
import com.velrodor.taf.protocol.DataCenter.NewSgRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StockBasicServant implements TafServer.Servant {
    /** Market numbers of the securities-market field: 0 Shenzhen, 1 Shanghai, 2 Beijing. */
    private static final String[] SEC_MARKETS = {"0", "1", "7"};

    private final Store store;
    private final FuPanServant review;

    public StockBasicServant(Store store) {
        this.store = store;
        this.review = new FuPanServant(store);
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        switch (function) {
            case "getNewSg": {
                NewSgReq req = request.get("req", new NewSgReq());
                NewSgRsp rsp = new NewSgRsp();
                for (Map<String, String> issue : review.ofDay("review_new_issues", review.day("review_new_issues", req.iDate))) {
                    rsp.iNewStock += "stock".equals(issue.get("kind")) ? 1 : 0;
                    rsp.iNewBond += "bond".equals(issue.get("kind")) ? 1 : 0;
                }
                reply.put("rsp", rsp);
                return true;
            }
            case "getCommStk":
                reply.put("rsp", genes(request.get("req", new CommStkReq())));
                return true;
            case "getNewBond": {
                NewBondReq req = request.get("req", new NewBondReq());
                List<Map<String, String>> bonds = new ArrayList<>(store.rows("review_new_issues", "kind", "bond"));
                bonds.sort((a, b) -> b.get("date").compareTo(a.get("date")));
                List<NewBondSubScribe> page = new ArrayList<>();
                for (Map<String, String> bond : bonds.subList(0, Math.min(bonds.size(), req.iPageSize > 0 ? req.iPageSize : bonds.size()))) {
                    page.add(bond(bond));
                }
                NewBondRsp rsp = new NewBondRsp();
                rsp.vNewBondSubScribe = page.toArray(new NewBondSubScribe[0]);
                reply.put("rsp", rsp);
                return true;
            }
            default:
                return false;
        }
    }

    private CommStkRsp genes(CommStkReq req) {
        String code = req.stStkCodeInfo != null ? req.stStkCodeInfo.sStkCode : "";
        int secMarket = req.stStkCodeInfo != null ? req.stStkCodeInfo.iSecMarPar : 0;
        String market = secMarket >= 0 && secMarket < SEC_MARKETS.length ? SEC_MARKETS[secMarket] : String.valueOf(secMarket);
        int latest = review.day("review_stocks", 0);
        int yearAgo = latest - 10000;
        CommStkRsp rsp = new CommStkRsp();
        rsp.stLimitGene = new LimitGene();
        rsp.stMainGene = new MainGene();
        for (Map<String, String> row : store.rows("review_stocks", "code", code)) {
            if (row.get("market").equals(market) && review.shown(row.get("date")) > yearAgo) {
                rsp.stLimitGene.iUpCount1y += FuPanServant.flag(row, "zt") ? 1 : 0;
                rsp.stLimitGene.iUpCtnDay1y = Math.max(rsp.stLimitGene.iUpCtnDay1y, Integer.parseInt(row.get("boards")));
            }
        }
        for (Map<String, String> event : store.rows("review_events", "code", code)) {
            if (event.get("market").equals(market) && review.shown(event.get("date")) > yearAgo) {
                switch (event.get("event")) {
                    case "dragon_tiger":
                        rsp.stMainGene.iDtlCount1y++;
                        break;
                    case "block_trade":
                        rsp.stMainGene.iSecTradeCount1y++;
                        break;
                    case "cut":
                        rsp.stMainGene.iCutCount1y++;
                        break;
                    default:
                        rsp.stMainGene.iPremCount1y++;
                }
            }
        }
        return rsp;
    }

    private NewBondSubScribe bond(Map<String, String> row) {
        NewBondSubScribe bond = new NewBondSubScribe();
        String date = String.valueOf(review.shown(row.get("date")));
        bond.sAppDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        bond.sAppCode = row.get("code");
        bond.sAppShortName = row.get("name");
        bond.sSecMarPar = row.get("market");
        bond.sCredLevel = row.get("credit");
        bond.fSgCeil = Double.parseDouble(row.get("ceiling"));
        bond.sSecCode = row.get("code");
        bond.sSecShortName = row.get("name");
        bond.sStockSecCode = row.get("stock_code");
        bond.sStockSecShortName = row.get("stock_name");
        bond.sStockSecMarPar = row.get("market");
        bond.dIssSize = Double.parseDouble(row.get("size"));
        bond.dConvPrice = Double.parseDouble(row.get("conv_price"));
        for (Map<String, String> stock : review.ofDay("review_stocks", review.day("review_stocks", 0))) {
            if (stock.get("code").equals(row.get("stock_code"))) {
                bond.dStockPrice = Double.parseDouble(stock.get("price"));
                // Conversion premium: what the bond's face buys in stock, against the face.
                bond.dPremiumRate = (bond.dConvPrice / bond.dStockPrice - 1) * 100;
            }
        }
        bond.dBondMatu = Double.parseDouble(row.get("term"));
        bond.dSyqx = bond.dBondMatu;
        bond.dCurCoupRate = Double.parseDouble(row.get("coupon"));
        return bond;
    }
}
