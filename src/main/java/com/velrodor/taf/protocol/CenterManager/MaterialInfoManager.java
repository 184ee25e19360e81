/*
 * Requests advertisement material information through a TafCall bound to
 * "getAdvertisementMaterialInfo". MaterialInfoManager keeps the application context and the
 * servant name, and createRequest wraps each MaterialReq. buildRequest stores the request under
 * "req". parseResponse reads an int from the empty key and a MaterialRsp from "rsp" and hands both
 * to MaterialInfoResult, which exposes the response as rsp.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class MaterialInfoManager {
    private final Context appContext;
    private final String servantName;

    public MaterialInfoManager(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public MaterialInfoRequest createRequest(MaterialReq req) {
        return new MaterialInfoRequest(appContext, servantName, req);
    }

    public static final class MaterialInfoResult {

        public final MaterialRsp rsp;

        public MaterialInfoResult(int resultCode, MaterialRsp rsp) {
            this.rsp = rsp;
        }
    }

    public static final class MaterialInfoRequest extends TafCall<MaterialInfoResult> {
        private final MaterialReq req;

        public MaterialInfoRequest(Context context, String servantName, MaterialReq req) {
            super(context, servantName, "getAdvertisementMaterialInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public MaterialInfoResult parseResponse(WupPacket packet) {
            // The fallbacks are 0 for the empty key and a new MaterialRsp for "rsp".
            return new MaterialInfoResult(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.CenterManager.MaterialRsp()));
        }
    }
}
