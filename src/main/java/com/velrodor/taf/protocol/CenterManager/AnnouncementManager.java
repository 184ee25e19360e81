/*
 * Fetches announcements through a TafCall bound to the function "getAnnouncement". The manager
 * keeps the application context and the servant name and creates one AnnouncementRequest for each
 * HAnnouncementReq. The request writes it into the packet, and parseResponse builds an
 * AnnouncementResult from an int and an AnnouncementRsp.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class AnnouncementManager {
    private final Context appContext;
    private final String servantName;

    public AnnouncementManager(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public AnnouncementRequest createRequest(HAnnouncementReq stdReq) {
        return new AnnouncementRequest(appContext, servantName, stdReq);
    }

    public static final class AnnouncementResult {

        public final int ret;

        public final AnnouncementRsp announcementRsp;

        public AnnouncementResult(int ret, AnnouncementRsp announcementRsp) {
            this.ret = ret;
            this.announcementRsp = announcementRsp;
        }
    }

    public static final class AnnouncementRequest extends TafCall<AnnouncementResult> {
        private final HAnnouncementReq req;

        public AnnouncementRequest(Context context, String servantName, HAnnouncementReq req) {
            super(context, servantName, "getAnnouncement");
            this.req = req;
        }

        @Override
        public void buildRequest(WupPacket packet) {
            // This call puts its request under the key "stdReq", not "req" as the other managers
            // here do.
            packet.put("stdReq", req);
        }

        @Override
        public AnnouncementResult parseResponse(WupPacket packet) {
            // ret comes from the empty key with 0 as the fallback, and the response comes from
            // "rsp" with a new AnnouncementRsp as the fallback.
            return new AnnouncementResult(packet.get("", 0),
                    packet.get("rsp", new com.velrodor.taf.protocol.CenterManager.AnnouncementRsp()));
        }
    }
}
