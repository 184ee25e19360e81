/*
 * Stand-in for the TAF "index_square" servant, the chart indicators' catalogue: the marker icons
 * (image files), the indicator list, the KPMS bundles and each user's templates, all from
 * data/taf_index_square.json. An entry with a "business" list is served to those businesses only;
 * a template is served to its "uid" only.
 */
package standin.taf;

import com.dg.index.protocol.GetDrawIconsReq;
import com.dg.index.protocol.GetDrawIconsRsp;
import com.dg.index.protocol.GetIndexListReq;
import com.dg.index.protocol.GetIndexListRsp;
import com.dg.index.protocol.GetIndexTemplateReq;
import com.dg.index.protocol.GetIndexTemplateRsp;
import com.dg.index.protocol.GetKPMSReq;
import com.dg.index.protocol.GetKPMSRsp;
import com.dg.index.protocol.IconResource;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexKPMSItem;
import com.dg.index.protocol.IndexTemplate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrodor.taf.wup.WupPacket;

import standin.Store;

import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class IndexSquareServant implements TafServer.Servant {
    private final Store store;
    private final Gson gson = new Gson();

    public IndexSquareServant(Store store) {
        this.store = store;
    }

    @Override
    public boolean call(String function, WupPacket request, WupPacket reply) throws Exception {
        switch (function) {
            case "getDrawIcons": {
                GetDrawIconsReq req = request.get("stReq", new GetDrawIconsReq());
                List<IconResource> icons = new ArrayList<>();
                for (JsonObject entry : entries("icons", "business", String.valueOf(req.business))) {
                    IconResource icon = new IconResource();
                    icon.iconId = entry.get("iconId").getAsInt();
                    icon.data = Files.readAllBytes(store.file(entry.get("file").getAsString()).toPath());
                    icons.add(icon);
                }
                GetDrawIconsRsp rsp = new GetDrawIconsRsp();
                rsp.vIcons = icons.toArray(new IconResource[0]);
                reply.put("stRsp", rsp);
                return true;
            }
            case "getIndexList": {
                GetIndexListReq req = request.get("stReq", new GetIndexListReq());
                GetIndexListRsp rsp = new GetIndexListRsp();
                rsp.vIndex = structs("indexes", "business", String.valueOf(req.business), IndexConfigInfo.class);
                reply.put("stRsp", rsp);
                return true;
            }
            case "getKPMS": {
                GetKPMSReq req = request.get("stReq", new GetKPMSReq());
                GetKPMSRsp rsp = new GetKPMSRsp();
                rsp.vItem = structs("kpms", "business", String.valueOf(req.business), IndexKPMSItem.class);
                reply.put("stRsp", rsp);
                return true;
            }
            case "getIndexTemplate": {
                GetIndexTemplateReq req = request.get("stReq", new GetIndexTemplateReq());
                GetIndexTemplateRsp rsp = new GetIndexTemplateRsp();
                rsp.vTemplate = structs("templates", "uid", req.uid, IndexTemplate.class);
                reply.put("stRsp", rsp);
                return true;
            }
            default:
                return false;
        }
    }

    /** The entries of the list whose key is absent or names the value (a list of them, or one). */
    private List<JsonObject> entries(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.json("taf_index_square").getAsJsonObject().getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            JsonElement allowed = entry.get(key);
            boolean match = allowed == null;
            for (JsonElement one : allowed == null ? new JsonArray() : allowed.isJsonArray() ? allowed.getAsJsonArray() : single(allowed)) {
                match |= one.getAsString().equals(value);
            }
            if (match) {
                found.add(entry);
            }
        }
        return found;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    @SuppressWarnings("unchecked")
    private <T> T[] structs(String list, String key, String value, Class<T> type) {
        List<JsonObject> found = entries(list, key, value);
        T[] structs = (T[]) Array.newInstance(type, found.size());
        for (int i = 0; i < structs.length; i++) {
            structs[i] = gson.fromJson(found.get(i), type);
        }
        return structs;
    }
}
