/*
 * Stand-in for the TAF "news" servant's getAgreements: the current version of each asked
 * agreement (terms of use, privacy policy) from data/taf_agreements.tsv. The news lists of the
 * same servant are answered by another handler.
 */
package standin.taf;

import com.velrodor.taf.protocol.News.AgreementDetail;
import com.velrodor.taf.protocol.News.AgreementRequest;
import com.velrodor.taf.protocol.News.AgreementResponse;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.HashMap;
import java.util.Map;

public final class AgreementServant implements TafServer.Servant {
    private final Store store;

    public AgreementServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"getAgreements".equals(function)) {
            return false;
        }
        AgreementRequest req = request.get("req", new AgreementRequest());
        AgreementResponse rsp = new AgreementResponse();
        rsp.mDetail = new HashMap<>();
        for (int id : req.vId == null ? new int[0] : req.vId) {
            Map<String, String> row = store.row("taf_agreements", "id", String.valueOf(id));
            if (row != null) {
                AgreementDetail detail = new AgreementDetail();
                detail.version = row.get("version");
                rsp.mDetail.put(id, detail);
            }
        }
        reply.put("rsp", rsp);
        return true;
    }
}
