/*
 * Stand-in for the quote feature servant (hq_feature): the code table of securities.tsv by
 * marketsUpdate, paged by version. A row's version is its line number, so a client holding version
 * v gets the rows after it, iSize at a time, with bRemain while more are left.
 */
package standin.taf;

import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HqFeatureServant implements TafServer.Servant {
    private final Store store;

    public HqFeatureServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"marketsUpdate".equals(function)) {
            return false;
        }
        JMarketsUpdateReq req = request.get("req", new JMarketsUpdateReq());
        List<Map<String, String>> rows = store.table("securities");
        int size = Math.max(req.iSize, 1);
        Map<Short, List<JStockUpdate>> markets = new HashMap<>();
        JMarketsUpdateRsp rsp = new JMarketsUpdateRsp();
        rsp.lVersion = req.lVersion;
        for (int i = (int) Math.max(0, req.lVersion); i < rows.size() && i < req.lVersion + size; i++) {
            Map<String, String> row = rows.get(i);
            JStockUpdate stock = new JStockUpdate();
            stock.sCode = row.get("code");
            stock.sName = row.get("name");
            stock.shtUnit = Short.parseShort(row.get("lot"));
            stock.cPrecise = Byte.parseByte(row.get("precision"));
            stock.shtType = Short.parseShort(row.get("category"));
            stock.shtSubType = Short.parseShort(row.get("sub"));
            stock.bFlag = Short.parseShort(row.get("status"));
            stock.lVersion = i + 1;
            stock.vPinyin = new String[]{row.get("pinyin")};
            markets.computeIfAbsent(Short.parseShort(row.get("market")), k -> new ArrayList<>()).add(stock);
            rsp.lVersion = i + 1;
        }
        rsp.bRemain = rsp.lVersion < rows.size();
        rsp.vMarketsUpdate = new HashMap<>();
        for (Map.Entry<Short, List<JStockUpdate>> e : markets.entrySet()) {
            JMarketUpdate update = new JMarketUpdate();
            update.vStockUpdate = e.getValue().toArray(new JStockUpdate[0]);
            rsp.vMarketsUpdate.put(e.getKey(), update);
        }
        reply.put("rsp", rsp);
        return true;
    }
}
