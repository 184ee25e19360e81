/*
 * Stand-in for the TAF "hq_pushcache" servant, the store of messages pushed to each user (message
 * centre, price alarms): the rows of data/taf_messages.tsv whose uid is the user's or "*" (for
 * everyone), newest first. iStart > 0 pages back to the messages older than that time (seconds);
 * a message's stock is named from securities.tsv.
 */
package standin.taf;

import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HGetUserStockMsgReq;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HStockSortMsg;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushCacheServant implements TafServer.Servant {
    private final Store store;

    public PushCacheServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        switch (function) {
            case "getUserMsg": {
                HGetUserMsgReq req = request.get("req", new HGetUserMsgReq());
                reply.put("rsp", new HGetUserMsgRsp(page(messages(req.sUid, null), req.iStart, req.iNum)));
                return true;
            }
            case "getUserStockMsg": {
                HGetUserStockMsgReq req = request.get("req", new HGetUserStockMsgReq());
                reply.put("rsp", new HGetUserMsgRsp(page(messages(req.sUid, req.stStock), req.iStart, req.iNum)));
                return true;
            }
            case "getStockSortMsg": {
                HGetStockSortMsgReq req = request.get("req", new HGetStockSortMsgReq());
                // One group per stock, the stock of the newest message first; iStart pages by that message.
                Map<String, List<HUserMsg>> groups = new LinkedHashMap<>();
                for (HUserMsg msg : messages(req.sUid, null)) {
                    if (!msg.stStock.sCode.isEmpty()) {
                        groups.computeIfAbsent(msg.stStock.shtMarket + ":" + msg.stStock.sCode, k -> new ArrayList<>()).add(msg);
                    }
                }
                List<HStockSortMsg> sorted = new ArrayList<>();
                for (List<HUserMsg> group : groups.values()) {
                    if ((req.iStart <= 0 || group.get(0).lTime < req.iStart) && sorted.size() < req.iNum) {
                        sorted.add(new HStockSortMsg(group.get(0).stStock, group.toArray(new HUserMsg[0])));
                    }
                }
                reply.put("rsp", new HGetStockSortMsgRsp(sorted.toArray(new HStockSortMsg[0])));
                return true;
            }
            default:
                return false;
        }
    }

    /** The user's messages, of one stock when given, newest first. */
    private List<HUserMsg> messages(String uid, HStock stock) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<HUserMsg> found = new ArrayList<>();
        for (Map<String, String> row : store.table("taf_messages")) {
            if (!row.get("uid").equals(uid) && !row.get("uid").equals("*")) {
                continue;
            }
            HStock rowStock = new HStock();
            if (!row.get("code").isEmpty()) {
                rowStock.shtMarket = Short.parseShort(row.get("market"));
                rowStock.sCode = row.get("code");
                for (Map<String, String> security : store.rows("securities", "code", rowStock.sCode)) {
                    if (security.get("market").equals(row.get("market"))) {
                        rowStock.sName = security.get("name");
                    }
                }
            }
            if (stock != null && (stock.shtMarket != rowStock.shtMarket || !stock.sCode.equals(rowStock.sCode))) {
                continue;
            }
            found.add(new HUserMsg(rowStock, Integer.parseInt(row.get("type")), row.get("title"), row.get("text"),
                    format.parse(row.get("time")).getTime() / 1000, row.get("column"), row.get("url")));
        }
        found.sort((a, b) -> Long.compare(b.lTime, a.lTime));
        return found;
    }

    /** Up to num messages, from the newest when start is 0, else from the newest older than start. */
    private static HUserMsg[] page(List<HUserMsg> messages, long start, int num) {
        List<HUserMsg> page = new ArrayList<>();
        for (HUserMsg msg : messages) {
            if ((start <= 0 || msg.lTime < start) && page.size() < num) {
                page.add(msg);
            }
        }
        return page.toArray(new HUserMsg[0]);
    }
}
