/*
 * Stand-in for the TAF "cm_ads" servant: the ad materials of the asked position from
 * data/taf_ads.tsv, their pictures on the HTTP stand-in (StandIns.httpBase() + "/files/<name>").
 * A position without materials answers an empty map.
 */
package standin.taf;

import com.velrodor.taf.protocol.CenterManager.Material;
import com.velrodor.taf.protocol.CenterManager.MaterialReq;
import com.velrodor.taf.protocol.CenterManager.MaterialRsp;
import com.velrodor.taf.wup.WupPacket;

import standin.StandIns;
import standin.Store;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdsServant implements TafServer.Servant {
    private final Store store;

    public AdsServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) {
        if (!"getAdvertisementMaterialInfo".equals(function)) {
            return false;
        }
        MaterialReq req = request.get("req", new MaterialReq());
        List<Map<String, String>> rows = store.rows("taf_ads", "position", req.sAdvertisementPosition);
        MaterialRsp rsp = new MaterialRsp();
        rsp.sAdvertisementPosition = req.sAdvertisementPosition;
        rsp.mMaterial = new HashMap<>();
        if (!rows.isEmpty()) {
            rsp.iPositionInterval = Integer.parseInt(rows.get(0).get("interval"));
            Material[] materials = new Material[rows.size()];
            for (int i = 0; i < materials.length; i++) {
                Map<String, String> row = rows.get(i);
                Material m = materials[i] = new Material();
                m.iMaterialId = Integer.parseInt(row.get("id"));
                m.iType = Integer.parseInt(row.get("type"));
                m.sContent = row.get("content");
                m.sFontColor = row.get("font_color");
                m.bFontBold = "1".equals(row.get("font_bold"));
                m.sPictureUrl = fileUrl(row.get("picture"));
                m.sAppLinkUrl = row.get("app_link");
                m.sBrowserLinkUrl = row.get("browser_link");
                m.sGotoPicture = fileUrl(row.get("goto_picture"));
                m.sVersion = row.get("version");
                m.iPutId = Integer.parseInt(row.get("put_id"));
            }
            rsp.mMaterial.put(req.sAdvertisementPosition, materials);
        }
        reply.put("rsp", rsp);
        return true;
    }

    private static String fileUrl(String name) {
        return name.isEmpty() ? "" : StandIns.httpBase() + "/files/" + name;
    }
}
