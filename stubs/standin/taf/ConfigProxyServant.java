/*
 * Stand-in for the TAF "configProxy" servant's getOtherInfo: a remote config file by its code,
 * from data/taf_config.tsv; a code the store lacks answers iRet -1.
 */
package standin.taf;

import com.velrodor.taf.protocol.DataCenter.OtherInfo;
import com.velrodor.taf.protocol.DataCenter.OtherInfoReq;
import com.velrodor.taf.protocol.DataCenter.OtherInfoRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.util.Map;

public final class ConfigProxyServant implements TafServer.Servant {
    private final Store store;

    public ConfigProxyServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"getOtherInfo".equals(function)) {
            return false;
        }
        OtherInfoReq req = request.get("req", new OtherInfoReq());
        Map<String, String> row = store.row("taf_config", "code", req.sOtherCode);
        OtherInfoRsp rsp = new OtherInfoRsp();
        if (row == null) {
            rsp.iRet = -1;
        } else {
            rsp.otherInfo = new OtherInfo();
            rsp.otherInfo.sOtherCode = req.sOtherCode;
            rsp.otherInfo.sContent = row.get("content");
        }
        reply.put("rsp", rsp);
        return true;
    }
}
