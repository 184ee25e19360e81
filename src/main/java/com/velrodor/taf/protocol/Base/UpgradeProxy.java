/*
 * Builds TafCall tasks for the upgrade servant's checkUpgrade and queryUpgrade functions, each
 * bound to the application context and servant name captured at construction. A task stores the
 * CheckUpgradeReq in writeRequest, and in readResponse it pairs the int return code with a decoded
 * CheckUpgradeRsp. The two tasks and their result classes differ only in function name and type
 * name, so both paths decode the reply the same way.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * Calls of the upgrade servant. Both functions take a CheckUpgradeReq under "req" and answer a
 * CheckUpgradeRsp under "rsp".
 */
public final class UpgradeProxy {

    /**
     * The application context is captured once and passed to every task this proxy creates.
     */
    private final Context appContext;
    private final String servantName;

    public UpgradeProxy(Context context, String servantName) {
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * The task is returned typed as TafCall, so callers see only its result type; nothing is sent
     * until the task is executed, for example through TafClient.send.
     */
    public TafCall<CheckUpgradeResult> checkUpgrade(CheckUpgradeReq req) {
        return new CheckUpgradeTask(appContext, servantName, req);
    }

    public TafCall<UpgradeResult> queryUpgrade(CheckUpgradeReq req) {
        return new QueryUpgradeTask(appContext, servantName, req);
    }

    /**
     * ret is the servant's int return code and rsp is the reply struct decoded from "rsp".
     */
    public static final class CheckUpgradeResult {
        public final int ret;
        public final CheckUpgradeRsp rsp;

        public CheckUpgradeResult(int ret, CheckUpgradeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class UpgradeResult {
        public final int ret;
        public final CheckUpgradeRsp rsp;

        public UpgradeResult(int ret, CheckUpgradeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class CheckUpgradeTask extends TafCall<CheckUpgradeResult> {
        private final CheckUpgradeReq req;

        public CheckUpgradeTask(Context context, String objName, CheckUpgradeReq req) {
            // The function name passed to TafCall decides which servant function is called.
            super(context, objName, "checkUpgrade");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public CheckUpgradeResult readResponse(WupPacket packet) {
            // The return code comes from the entry with an empty name, with default 0; a new
            // CheckUpgradeRsp is created for each response and passed with "rsp", instead of a
            // shared static instance.
            return new CheckUpgradeResult(packet.get("", 0), packet.get("rsp", new CheckUpgradeRsp()));
        }
    }

    public static final class QueryUpgradeTask extends TafCall<UpgradeResult> {
        private final CheckUpgradeReq req;

        public QueryUpgradeTask(Context context, String objName, CheckUpgradeReq req) {
            super(context, objName, "queryUpgrade");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public UpgradeResult readResponse(WupPacket packet) {
            // Decodes the reply exactly as CheckUpgradeTask does, but wraps it in an
            // UpgradeResult.
            return new UpgradeResult(packet.get("", 0), packet.get("rsp", new CheckUpgradeRsp()));
        }
    }
}
