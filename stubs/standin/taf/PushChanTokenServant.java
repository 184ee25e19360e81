/*
 * Stand-in for the TAF "pushchantoken" servant, where the app reports each vendor push token: the
 * token is kept per install and type, and the reply carries the stored record's bytes under rsp,
 * which the app takes as the proof that the report arrived.
 */
package standin.taf;

import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.wup.WupPacket;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushChanTokenServant implements TafServer.Servant {
    /** The latest token by GUID and vendor type. */
    private final Map<String, ReportTokenReq> tokens = new ConcurrentHashMap<>();

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"reportToken".equals(function)) {
            return false;
        }
        ReportTokenReq req = request.get("req", new ReportTokenReq());
        String guid = request.context == null ? "" : request.context.getOrDefault("GUID", "");
        tokens.put(guid + "/" + req.eCType, req);
        reply.put("rsp", (guid + "/" + req.eCType + "/" + req.sToken + "/" + (req.bOnOff ? "on" : "off"))
                .getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
