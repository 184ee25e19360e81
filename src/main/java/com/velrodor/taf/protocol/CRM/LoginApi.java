/*
 * Groups the login-related remote calls of one service behind a single entry point. LoginApi holds
 * an application context and a service key, and each factory method copies both into a new task
 * along with the caller's request object, so all tasks made by one instance target the same
 * service. Each task names its remote method in its super call, writes its request under the "req"
 * key in writeRequest, and in readResponse builds an immutable result that pairs an int return
 * code with the "rsp" body. Tasks share nothing with each other except the context and the key.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

public final class LoginApi {

    private final Context context;

    private final String serviceKey;

    public LoginApi(final Context context, final String serviceKey) {
        // Stores the application context so tasks created later do not keep a shorter-lived
        // context alive; passing null fails here with a NullPointerException.
        this.context = context.getApplicationContext();
        // Passed on to every task without any check, so each task of this instance gets the same
        // key.
        this.serviceKey = serviceKey;
    }

    /**
     * Factory methods like this one only construct a task: each call returns a new object, and the
     * task keeps the same request reference rather than a copy, so changes made to the request
     * after this call are visible to the task.
     */
    public final CommonLoginTask commonLogin(final CommonLoginReq req) {
        return new CommonLoginTask(context, serviceKey, req);
    }

    /**
     * getUserModule and getUserInfo take a bare ClientToken as the whole request instead of a
     * wrapping request struct, and that token is written as the "req" entry unchanged.
     */
    public final GetUserModuleTask getUserModule(final ClientToken clientToken) {
        return new GetUserModuleTask(context, serviceKey, clientToken);
    }

    public final GetUserInfoTask getUserInfo(final ClientToken clientToken) {
        return new GetUserInfoTask(context, serviceKey, clientToken);
    }

    public final MobileLoginTask mobileLogin(final MobileLoginReq req) {
        return new MobileLoginTask(context, serviceKey, req);
    }

    public final OpenLoginTask openLogin(final OpenLoginReq req) {
        return new OpenLoginTask(context, serviceKey, req);
    }

    public final RefreshTokenTask refreshToken(final RefreshTokenReq req) {
        return new RefreshTokenTask(context, serviceKey, req);
    }

    public final SimLoginTask simLogin(final SimLoginReq req) {
        return new SimLoginTask(context, serviceKey, req);
    }

    public final static class CommonLoginTask extends TafCall<CommonLoginResult> {

        private final CommonLoginReq request;

        public CommonLoginTask(final Context context, final String serviceKey, final CommonLoginReq request) {
            // The third argument is the only per-task string handed to TafCall; apart from it, the
            // tasks differ only in their request and result types.
            super(context, serviceKey, "commonLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            // Every task in this class writes its request under the same "req" key, so renaming it
            // here would put this call out of step with the others.
            wupBuilder.put("req", request);
        }

        @Override
        public CommonLoginResult readResponse(final WupPacket wupBuilder) {
            // A fresh LoginRsp is created on each call and passed to get along with the key, so
            // results never share one default response object; the return code is read with 0
            // passed alongside.
            return new CommonLoginResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new LoginRsp()));
        }
    }

    /**
     * Immutable holder: ret and response are final and set once, though the LoginRsp they point to
     * can still be changed by anyone holding it.
     */
    public final static class CommonLoginResult {

        public final int ret;
        public final LoginRsp response;

        public CommonLoginResult(final int ret, final LoginRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    public final static class GetUserInfoTask extends TafCall<GetUserInfoResult> {

        private final ClientToken request;

        public GetUserInfoTask(final Context context, final String serviceKey, final ClientToken request) {
            super(context, serviceKey, "getUserInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public GetUserInfoResult readResponse(final WupPacket wupBuilder) {
            // Unlike the login-style tasks, this call decodes its body as GetUserInfoRsp, so the
            // result exposes that type rather than LoginRsp.
            return new GetUserInfoResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new GetUserInfoRsp()));
        }
    }

    public final static class GetUserInfoResult {

        public final int ret;
        public final GetUserInfoRsp response;

        public GetUserInfoResult(final int ret, final GetUserInfoRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    /**
     * The task is named after the getUserModule method, but its result class is
     * GetModuleInfoResult and the body is decoded as GetModuleInfoRsp.
     */
    public final static class GetUserModuleTask extends TafCall<GetModuleInfoResult> {

        private final ClientToken request;

        public GetUserModuleTask(final Context context, final String serviceKey, final ClientToken request) {
            super(context, serviceKey, "getUserModule");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public GetModuleInfoResult readResponse(final WupPacket wupBuilder) {
            return new GetModuleInfoResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new GetModuleInfoRsp()));
        }
    }

    /**
     * Same shape as the other result holders, with a GetModuleInfoRsp body.
     */
    public final static class GetModuleInfoResult {

        public final int ret;
        public final GetModuleInfoRsp response;

        public GetModuleInfoResult(final int ret, final GetModuleInfoRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    public final static class MobileLoginTask extends TafCall<MobileLoginResult> {

        private final MobileLoginReq request;

        public MobileLoginTask(final Context context, final String serviceKey, final MobileLoginReq request) {
            super(context, serviceKey, "mobileLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public MobileLoginResult readResponse(final WupPacket wupBuilder) {
            // mobileLogin, commonLogin, openLogin, simLogin and mobileLoginAndBind all decode
            // their body as LoginRsp, so their result classes carry the same kind of data and
            // differ only by type.
            return new MobileLoginResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new LoginRsp()));
        }
    }

    public final static class MobileLoginResult {

        public final int ret;
        public final LoginRsp response;

        public MobileLoginResult(final int ret, final LoginRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    /**
     * Takes a MobileLoginAndBindReq but returns the same LoginRsp body as the plain mobile login,
     * so both results can be read the same way.
     */
    public final static class MobileLoginAndBindTask extends TafCall<MobileLoginAndBindResult> {

        private final MobileLoginAndBindReq request;

        public MobileLoginAndBindTask(final Context context, final String serviceKey, final MobileLoginAndBindReq request) {
            super(context, serviceKey, "mobileLoginAndBind");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public MobileLoginAndBindResult readResponse(final WupPacket wupBuilder) {
            return new MobileLoginAndBindResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new LoginRsp()));
        }
    }

    public final static class MobileLoginAndBindResult {

        public final int ret;
        public final LoginRsp response;

        public MobileLoginAndBindResult(final int ret, final LoginRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    public final static class OpenLoginTask extends TafCall<OpenLoginResult> {

        private final OpenLoginReq request;

        public OpenLoginTask(final Context context, final String serviceKey, final OpenLoginReq request) {
            super(context, serviceKey, "openLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public OpenLoginResult readResponse(final WupPacket wupBuilder) {
            return new OpenLoginResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new LoginRsp()));
        }
    }

    public final static class OpenLoginResult {

        public final int ret;
        public final LoginRsp response;

        public OpenLoginResult(final int ret, final LoginRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    /**
     * The only task here that decodes a RefreshTokenRsp; its request and result are handled in the
     * same way as the login calls.
     */
    public final static class RefreshTokenTask extends TafCall<RefreshTokenResult> {

        private final RefreshTokenReq request;

        public RefreshTokenTask(final Context context, final String serviceKey, final RefreshTokenReq request) {
            super(context, serviceKey, "refreshToken");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public RefreshTokenResult readResponse(final WupPacket wupBuilder) {
            return new RefreshTokenResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new RefreshTokenRsp()));
        }
    }

    /**
     * Holds the refresh return code and the decoded RefreshTokenRsp; both are final and set once.
     */
    public final static class RefreshTokenResult {

        public final int ret;
        public final RefreshTokenRsp response;

        public RefreshTokenResult(final int ret, final RefreshTokenRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    /**
     * Sends a SimLoginReq to the "simLogin" method and, like the other login tasks, reads the body
     * as LoginRsp.
     */
    public final static class SimLoginTask extends TafCall<SimLoginResult> {

        private final SimLoginReq request;

        public SimLoginTask(final Context context, final String serviceKey, final SimLoginReq request) {
            super(context, serviceKey, "simLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public SimLoginResult readResponse(final WupPacket wupBuilder) {
            return new SimLoginResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new LoginRsp()));
        }
    }

    public final static class SimLoginResult {

        public final int ret;
        public final LoginRsp response;

        public SimLoginResult(final int ret, final LoginRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    /**
     * Uses its own CheckOpenRegisteredReq and CheckOpenRegisteredRsp pair, with the same "req"
     * write and "rsp" read layout as the other tasks in this class.
     */
    public final static class CheckOpenRegisteredTask extends TafCall<CheckOpenRegisteredResult> {

        private final CheckOpenRegisteredReq request;

        public CheckOpenRegisteredTask(final Context context, final String serviceKey, final CheckOpenRegisteredReq request) {
            super(context, serviceKey, "checkOpenRegistered");
            this.request = request;
        }

        @Override
        public void writeRequest(final WupPacket wupBuilder) {
            wupBuilder.put("req", request);
        }

        @Override
        public CheckOpenRegisteredResult readResponse(final WupPacket wupBuilder) {
            return new CheckOpenRegisteredResult(wupBuilder.get("", 0), wupBuilder.get("rsp", new CheckOpenRegisteredRsp()));
        }
    }

    /**
     * Pairs the int return code with the decoded CheckOpenRegisteredRsp.
     */
    public final static class CheckOpenRegisteredResult {

        public final int ret;
        public final CheckOpenRegisteredRsp response;

        public CheckOpenRegisteredResult(final int ret, final CheckOpenRegisteredRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }
}
