/*
 * Stand-in for the TAF "contract" servant's createContract: takes an install's (or user's)
 * signature of an agreement when its title and version name an agreement of
 * data/taf_agreements.tsv as it stands; any other answers iRet -1.
 */
package standin.taf;

import com.velrodor.taf.protocol.CRM.CreateContractReq;
import com.velrodor.taf.protocol.CRM.UPCommonRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.Map;

public final class ContractServant implements TafServer.Servant {
    private final Store store;

    public ContractServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"createContract".equals(function)) {
            return false;
        }
        CreateContractReq req = request.get("req", new CreateContractReq());
        Map<String, String> row = store.row("taf_agreements", "title", req.sTitle);
        if (row != null && row.get("version").equals(req.sVersion)) {
            reply.put("rsp", new UPCommonRsp(0, ""));
        } else {
            reply.put("rsp", new UPCommonRsp(-1, "no such agreement version: " + req.sTitle + " " + req.sVersion));
        }
        return true;
    }
}
