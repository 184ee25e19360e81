/*
 * Stand-in for the TAF "pushchantoken" servant, where the app reports each vendor push token: the
 * reply carries the report's record (install, type, token, on or off) as bytes under rsp, which
 * the app takes as the proof that the report arrived.
 */
package standin.taf;

import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.wup.WupPacket;

import java.nio.charset.StandardCharsets;

public final class PushChanTokenServant implements TafServer.Servant {
    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"reportToken".equals(function)) {
            return false;
        }
        ReportTokenReq req = request.get("req", new ReportTokenReq());
        String guid = request.context == null ? "" : request.context.getOrDefault("GUID", "");
        reply.put("rsp", (guid + "/" + req.eCType + "/" + req.sToken + "/" + (req.bOnOff ? "on" : "off"))
                .getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
