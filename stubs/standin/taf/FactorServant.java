/*
 * Stand-in for the TAF "dgfactor_data" servant's listFactors (request under "stReq", reply under
 * "stRsp"): the stock-picking conditions of the scene asked, grouped by period, each with its
 * choices, from data/pool_factors.tsv.
 */
package standin.taf;

import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.taf.protocol.DFD.Factor;
import com.velrodor.taf.protocol.DFD.FactorsRsp;
import com.velrodor.taf.protocol.DFD.GetFactorListReq;
import com.velrodor.taf.protocol.DFD.GetFactorListRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FactorServant implements TafServer.Servant {
    private final Store store;

    public FactorServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"listFactors".equals(function)) {
            return false;
        }
        GetFactorListReq req = request.get("stReq", new GetFactorListReq());
        Map<String, List<FSearchFactor>> periods = new LinkedHashMap<>();
        for (Map<String, String> row : store.rows("pool_factors", "scene", req.scence)) {
            FSearchFactor factor = new FSearchFactor();
            factor.displayName = row.get("condition");
            factor.conditionMultiple = row.get("choices");
            periods.computeIfAbsent(row.get("period"), k -> new ArrayList<>()).add(factor);
        }
        GetFactorListRsp rsp = new GetFactorListRsp();
        rsp.factorsRsp = new FactorsRsp();
        List<Factor> factors = new ArrayList<>();
        for (Map.Entry<String, List<FSearchFactor>> period : periods.entrySet()) {
            Factor factor = new Factor();
            factor.factorName = period.getKey();
            factor.vSearchFactor = period.getValue().toArray(new FSearchFactor[0]);
            factors.add(factor);
        }
        rsp.factorsRsp.factors = factors.toArray(new Factor[0]);
        reply.put("stRsp", rsp);
        return true;
    }
}
