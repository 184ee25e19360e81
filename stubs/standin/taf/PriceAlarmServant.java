/*
 * Stand-in for the price-alarm servant (hq_pricealarm): each user's alarms (sUid -> stock ->
 * condition -> value), kept while the server runs; stock names from data/securities.tsv. The
 * alarms' message history is hq_pushcache's, not this servant's.
 */
package standin.taf;

import com.velrodor.taf.protocol.HQSys.HBatchDelSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubRsp;
import com.velrodor.taf.protocol.HQSys.HGetUserSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserSubRsp;
import com.velrodor.taf.protocol.HQSys.HStockInfo;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.taf.protocol.HQSys.HSubInfoEx;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PriceAlarmServant implements TafServer.Servant {
    /** A condition's eSub when the settings page turns it off. */
    private static final int SUB_OFF = 2;
    private final Store store;
    /** sUid -> "market:code" -> the stock's alarms. */
    private final Map<String, Map<String, HSubInfoEx>> alarms = new HashMap<>();

    public PriceAlarmServant(Store store) {
        this.store = store;
    }

    @Override
    public synchronized boolean call(String function, WupPacket request, WupPacket reply) {
        switch (function) {
            case "subAlarmEx": {
                HSubAlarmExReq req = request.get("req", new HSubAlarmExReq());
                Map<String, HSubInfoEx> mine = mine(req.sUid);
                String key = req.shtMarket + ":" + req.sCode;
                HSubInfoEx info = mine.get(key);
                if (info == null) {
                    info = new HSubInfoEx();
                    info.stStock = new HStockInfo(req.shtMarket, req.sCode);
                    info.mValue = new HashMap<>();
                    Map<String, String> security = security(req.shtMarket, req.sCode);
                    info.sStockname = security != null ? security.get("name") : req.sCode;
                }
                // The settings page sends only the conditions it changed: each sent on (eSub 1) is
                // set, each sent off (eSub 2) removed, and the stock's others are kept.
                if (req.mParam != null) {
                    for (Map.Entry<Integer, HSubAlarmValue> value : req.mParam.entrySet()) {
                        if (value.getValue().eSub == SUB_OFF) {
                            info.mValue.remove(value.getKey());
                        } else {
                            info.mValue.put(value.getKey(), value.getValue());
                        }
                    }
                }
                if (info.mValue.isEmpty()) {
                    mine.remove(key);
                } else {
                    mine.put(key, info);
                }
                return true;
            }
            case "batchDelSub": {
                HBatchDelSubReq req = request.get("req", new HBatchDelSubReq());
                Map<String, HSubInfoEx> mine = mine(req.sUid);
                if (req.vStocks != null) {
                    for (HStockInfo stock : req.vStocks) {
                        mine.remove(stock.shtMarket + ":" + stock.sCode);
                    }
                }
                return true;
            }
            case "getUserSub": {
                HGetUserSubReq req = request.get("req", new HGetUserSubReq());
                HGetUserSubRsp rsp = new HGetUserSubRsp();
                rsp.vData = mine(req.sUid).values().toArray(new HSubInfoEx[0]);
                reply.put("rsp", rsp);
                return true;
            }
            case "getUserStockSub": {
                HGetUserStockSubReq req = request.get("req", new HGetUserStockSubReq());
                HSubInfoEx info = req.stStock == null ? null : mine(req.sUid).get(req.stStock.shtMarket + ":" + req.stStock.sCode);
                HGetUserStockSubRsp rsp = new HGetUserStockSubRsp();
                rsp.mValue = info != null ? info.mValue : new HashMap<Integer, HSubAlarmValue>();
                reply.put("rsp", rsp);
                return true;
            }
            default:
                return false;
        }
    }

    private Map<String, HSubInfoEx> mine(String uid) {
        return alarms.computeIfAbsent(uid == null ? "" : uid, k -> new LinkedHashMap<>());
    }

    private Map<String, String> security(int market, String code) {
        for (Map<String, String> row : store.rows("securities", "code", code)) {
            if (String.valueOf(market).equals(row.get("market"))) {
                return row;
            }
        }
        return null;
    }
}
