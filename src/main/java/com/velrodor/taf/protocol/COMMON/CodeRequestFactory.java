/*
 * Creates the two calls of a phone-code flow, one that sends a code and one that confirms it, each
 * bound to the factory's application context and app key. Both task types follow the same path:
 * writeRequest puts the request struct into the packet under "req", and readResponse reads the
 * reply struct under "rsp", supplying a new empty instance of the expected type, and wraps it in a
 * result object. Each task passes its own name string, "sendCode" or "confirmCode", to the TafCall
 * constructor.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.protocol.CRM.SendCodeRsp;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * 动态码发送与验证请求工厂
 */
public final class CodeRequestFactory {
    private final Context appContext;
    private final String appKey;

    public CodeRequestFactory(Context context, String appKey) {
        // Storing the application context keeps the factory from retaining a shorter-lived context
        // such as an Activity.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    public SendCodeTask newSendCodeTask(SendCodeReq req) {
        return new SendCodeTask(appContext, appKey, req);
    }

    /**
     * Like newSendCodeTask, this creates a new task on every call, so each request gets its own
     * call object.
     */
    public ConfirmCodeTask newConfirmCodeTask(ConfirmCodeReq req) {
        return new ConfirmCodeTask(appContext, appKey, req);
    }

    public static final class SendCodeTask extends TafCall<SendCodeResult> {

        private final SendCodeReq req;

        public SendCodeTask(Context context, String appKey, SendCodeReq req) {
            super(context, appKey, "sendCode");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public SendCodeResult readResponse(WupPacket packet) {
            return new SendCodeResult(packet.get("", 0), packet.get("rsp", new SendCodeRsp()));
        }
    }

    public static final class ConfirmCodeTask extends TafCall<ConfirmCodeResult> {

        private final ConfirmCodeReq req;

        public ConfirmCodeTask(Context context, String appKey, ConfirmCodeReq req) {
            super(context, appKey, "confirmCode");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public ConfirmCodeResult readResponse(WupPacket packet) {
            return new ConfirmCodeResult(packet.get("", 0), packet.get("rsp", new ConfirmCodeRsp()));
        }
    }

    public static final class SendCodeResult {
        public final SendCodeRsp sendCodeRsp;

        public SendCodeResult(int resultCode, SendCodeRsp sendCodeRsp) {
            this.sendCodeRsp = sendCodeRsp;
        }
    }

    public static final class ConfirmCodeResult {
        public final ConfirmCodeRsp confirmCodeRsp;

        public ConfirmCodeResult(int resultCode, ConfirmCodeRsp confirmCodeRsp) {
            this.confirmCodeRsp = confirmCodeRsp;
        }
    }
}
