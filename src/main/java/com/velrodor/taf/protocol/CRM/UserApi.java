/*
 * Groups client calls to a CRM user service, each as a task object built on TafCall. UserApi keeps
 * the application context and one token. Its four factory methods build tasks for binding, mobile
 * registration and two unbind calls; every other nested task is constructed directly from a
 * context, a token and a request. Each task passes a fixed method name to TafCall and writes its
 * request into the outgoing WupPacket under "req". In readResponse it reads an int under the empty
 * key and a response struct under "rsp", and puts them into a matching result holder with final
 * fields. Nothing in this file sends a packet; writeRequest and readResponse are overrides for
 * TafCall to call.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.protocol.COMMON.ConfirmCodeReq;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;

/**
 * CRM核心接口API
 *
 */
public final class UserApi {
    /**
     * Handed to every task this object builds; it always holds the application context, never the
     * context passed to the constructor.
     */
    private final Context appContext;
    /**
     * One token serves every task built by this instance; using a different token needs a new
     * UserApi.
     */
    private final String token;

    /**
     * 构造函数
     *
     * @param context 任意Context
     * @param token 每个请求使用的token
     */
    public UserApi(Context context, String token) {
        // Taking the application context keeps this object, and the tasks it builds, from holding
        // on to a short-lived context such as an Activity.
        appContext = context.getApplicationContext();
        this.token = token;
    }


    /**
     * 绑定
     *
     * @param req 绑定信息
     * @return 绑定请求的任务
     */
    public BindUserTask bindUser(BindUserReq req) {
        // Returns a new task on each call; the task targets "bindOpenUser" and decodes a ResultRsp
        // into a BindUserResult.
        return new BindUserTask(appContext, token, req);
    }


    /**
     * 手机号注册
     *
     * @param req 手机号注册信息
     * @return 手机号注册请求的任务
     */
    public RegUserByMobileTask regUserByMobile(RegUserByMobileReq req) {
        // Returns a new task for "regUserByMobile" whose result carries a RegUserByMobileRsp.
        return new RegUserByMobileTask(appContext, token, req);
    }


    /**
     * 通过token解绑用户
     *
     * @param req 解绑用户请求
     * @return 解绑用户请求的任务
     */
    public UnbindOpenUserByMobileTask unbindOpenUserByToken(UnbindUserByMobileReq req) {
        // The method name and the task name differ: this returns UnbindOpenUserByMobileTask, which
        // sends "unbindOpenUserByToken" with an UnbindUserByMobileReq and decodes a CommonRsp.
        return new UnbindOpenUserByMobileTask(appContext, token, req);
    }


    /**
     * 取消绑定
     *
     * @param req 解绑用户信息
     * @return 取消绑定请求的任务
     */
    public UnbindOpenUserTask unbindUser(UnbindUserReq req) {
        // Returns UnbindOpenUserTask, which sends "unbindOpenUser" and decodes a ResultRsp, the
        // same response type that bindUser's task reads.
        return new UnbindOpenUserTask(appContext, token, req);
    }



    /**
     * Result of bindOpenUser: ret is the int read under the empty key and rsp is the ResultRsp
     * read under "rsp". Both fields are final, so the holder does not change after readResponse
     * builds it.
     */
    public static final class BindUserResult {
        public final int ret;
        public final ResultRsp rsp;

        public BindUserResult(int ret, ResultRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "bindOpenUser". Every other nested task repeats this shape and differs only in
     * the method name, the request type and the response struct it reads back.
     */
    public static final class BindUserTask extends TafCall<BindUserResult> {
        private final BindUserReq req;

        public BindUserTask(Context context, String token, BindUserReq req) {
            // The third argument is the method name string handed to TafCall for this call.
            super(context, token, "bindOpenUser");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            // The request object is put under key "req" as given, with no copy or null check here.
            output.put("req", req);
        }

        @Override
        public BindUserResult readResponse(WupPacket input) {
            // Reads an int under the empty key, passing 0, and a ResultRsp under "rsp", passing a
            // new instance. Both values are stored in the result unchanged, so any check on ret is
            // left to the caller.
            return new BindUserResult(
                input.get("", 0),
                input.get("rsp", new ResultRsp()));
        }
    }

    /**
     * Result of bindMobile with a CommonRsp; it has the same ret and rsp layout as BindUserResult.
     */
    public static final class BindMobileResult {
        public final int ret;
        public final CommonRsp rsp;

        public BindMobileResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "bindMobile". UserApi has no factory for it, so callers construct it with
     * their own context and token.
     */
    public static final class BindMobileTask extends TafCall<BindMobileResult> {
        private final BindMobileReq req;

        public BindMobileTask(Context context, String token, BindMobileReq req) {
            super(context, token, "bindMobile");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public BindMobileResult readResponse(WupPacket input) {
            return new BindMobileResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Call task for "confirmCode". Its request type comes from the COMMON package, and its
     * response is a CommonRsp.
     */
    public static final class ConfirmCodeTask extends TafCall<ConfirmCodeResult> {
        private final ConfirmCodeReq req;

        public ConfirmCodeTask(Context context, String token, ConfirmCodeReq req) {
            super(context, token, "confirmCode");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public ConfirmCodeResult readResponse(WupPacket input) {
            return new ConfirmCodeResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of confirmCode. It is declared after its task, which Java allows for nested classes.
     */
    public static final class ConfirmCodeResult {
        public final int ret;
        public final CommonRsp rsp;

        public ConfirmCodeResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Takes the same ConfirmCodeReq as ConfirmCodeTask, but calls "confirmCodeAndUser" and reads a
     * ConfirmCodeAndUserRsp instead of a CommonRsp.
     */
    public static final class ConfirmCodeAndUserTask extends TafCall<ConfirmCodeAndUserResult> {
        private final ConfirmCodeReq req;

        public ConfirmCodeAndUserTask(Context context, String token, ConfirmCodeReq req) {
            super(context, token, "confirmCodeAndUser");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public ConfirmCodeAndUserResult readResponse(WupPacket input) {
            return new ConfirmCodeAndUserResult(
                input.get("", 0),
                input.get("rsp", new ConfirmCodeAndUserRsp()));
        }
    }

    /**
     * Result of confirmCodeAndUser, holding ret and the ConfirmCodeAndUserRsp.
     */
    public static final class ConfirmCodeAndUserResult {
        public final int ret;
        public final ConfirmCodeAndUserRsp rsp;

        public ConfirmCodeAndUserResult(int ret, ConfirmCodeAndUserRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "confirmCodeByToken" with its own ConfirmCodeByTokenReq. Like ConfirmCodeTask,
     * its response is a CommonRsp.
     */
    public static final class ConfirmCodeByTokenTask extends TafCall<ConfirmCodeByTokenResult> {
        private final ConfirmCodeByTokenReq req;

        public ConfirmCodeByTokenTask(Context context, String token, ConfirmCodeByTokenReq req) {
            super(context, token, "confirmCodeByToken");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public ConfirmCodeByTokenResult readResponse(WupPacket input) {
            return new ConfirmCodeByTokenResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of confirmCodeByToken with ret and a CommonRsp.
     */
    public static final class ConfirmCodeByTokenResult {
        public final int ret;
        public final CommonRsp rsp;

        public ConfirmCodeByTokenResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "getUserRiskAndContract"; readResponse reads a GetUserRiskAndContractRsp under
     * "rsp".
     */
    public static final class GetUserRiskAndContractTask extends TafCall<GetUserRiskAndContractResult> {
        private final GetUserRiskAndContractReq req;

        public GetUserRiskAndContractTask(Context context, String token, GetUserRiskAndContractReq req) {
            super(context, token, "getUserRiskAndContract");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public GetUserRiskAndContractResult readResponse(WupPacket input) {
            return new GetUserRiskAndContractResult(
                input.get("", 0),
                input.get("rsp", new GetUserRiskAndContractRsp()));
        }
    }

    /**
     * Result of getUserRiskAndContract, holding ret and the GetUserRiskAndContractRsp.
     */
    public static final class GetUserRiskAndContractResult {
        public final int ret;
        public final GetUserRiskAndContractRsp rsp;

        public GetUserRiskAndContractResult(int ret, GetUserRiskAndContractRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "modPassWord"; its response is a plain CommonRsp.
     */
    public static final class ModPassWordTask extends TafCall<ModPassWordResult> {
        private final ModPassWordReq req;

        public ModPassWordTask(Context context, String token, ModPassWordReq req) {
            super(context, token, "modPassWord");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public ModPassWordResult readResponse(WupPacket input) {
            return new ModPassWordResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of modPassWord: ret from the empty key and a CommonRsp.
     */
    public static final class ModPassWordResult {
        public final int ret;
        public final CommonRsp rsp;

        public ModPassWordResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "queryUserAccountCancelStatus". It reads the int under the empty key like the
     * other tasks, but its result keeps only the response struct.
     */
    public static final class QueryUserAccountCancelStatusTask extends TafCall<QueryUserAccountCancelStatusResult> {
        private final QueryUserAccountCancelStatusReq req;

        public QueryUserAccountCancelStatusTask(Context context, String token, QueryUserAccountCancelStatusReq req) {
            super(context, token, "queryUserAccountCancelStatus");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public QueryUserAccountCancelStatusResult readResponse(WupPacket input) {
            return new QueryUserAccountCancelStatusResult(
                input.get("", 0),
                input.get("rsp", new QueryUserAccountCancelStatusRsp()));
        }
    }

    /**
     * Only rsp is stored; the ret argument is accepted but has no field here, unlike
     * BindUserResult.
     */
    public static final class QueryUserAccountCancelStatusResult {
        public final QueryUserAccountCancelStatusRsp rsp;

        public QueryUserAccountCancelStatusResult(int ret, QueryUserAccountCancelStatusRsp rsp) {
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "recoverUserAccountCancel", reading a RecoverUserAccountCancelRsp.
     */
    public static final class RecoverUserAccountCancelTask extends TafCall<RecoverUserAccountCancelResult> {
        private final RecoverUserAccountCancelReq req;

        public RecoverUserAccountCancelTask(Context context, String token, RecoverUserAccountCancelReq req) {
            super(context, token, "recoverUserAccountCancel");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public RecoverUserAccountCancelResult readResponse(WupPacket input) {
            return new RecoverUserAccountCancelResult(
                input.get("", 0),
                input.get("rsp", new RecoverUserAccountCancelRsp()));
        }
    }

    /**
     * Stores only rsp, like QueryUserAccountCancelStatusResult.
     */
    public static final class RecoverUserAccountCancelResult {
        public final RecoverUserAccountCancelRsp rsp;

        public RecoverUserAccountCancelResult(int ret, RecoverUserAccountCancelRsp rsp) {
            this.rsp = rsp;
        }
    }

    /**
     * Task built by UserApi.regUserByMobile; it calls "regUserByMobile" and reads a
     * RegUserByMobileRsp.
     */
    public static final class RegUserByMobileTask extends TafCall<RegUserByMobileResult> {
        private final RegUserByMobileReq req;

        public RegUserByMobileTask(Context context, String token, RegUserByMobileReq req) {
            super(context, token, "regUserByMobile");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public RegUserByMobileResult readResponse(WupPacket input) {
            return new RegUserByMobileResult(
                input.get("", 0),
                input.get("rsp", new RegUserByMobileRsp()));
        }
    }

    /**
     * Result of regUserByMobile with ret and the RegUserByMobileRsp.
     */
    public static final class RegUserByMobileResult {
        public final int ret;
        public final RegUserByMobileRsp rsp;

        public RegUserByMobileResult(int ret, RegUserByMobileRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "resetPassWord". It shares CommonRsp with ModPassWordTask but has its own
     * ResetPassWordReq.
     */
    public static final class ResetPassWordTask extends TafCall<ResetPassWordResult> {
        private final ResetPassWordReq req;

        public ResetPassWordTask(Context context, String token, ResetPassWordReq req) {
            super(context, token, "resetPassWord");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public ResetPassWordResult readResponse(WupPacket input) {
            return new ResetPassWordResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of resetPassWord with ret and a CommonRsp; same layout as ModPassWordResult.
     */
    public static final class ResetPassWordResult {
        public final int ret;
        public final CommonRsp rsp;

        public ResetPassWordResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "sendCode". Its request type is SendByMobileReq and its response is
     * SendCodeRsp.
     */
    public static final class SendCodeTask extends TafCall<SendCodeResult> {
        private final SendByMobileReq req;

        public SendCodeTask(Context context, String token, SendByMobileReq req) {
            super(context, token, "sendCode");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public SendCodeResult readResponse(WupPacket input) {
            return new SendCodeResult(
                input.get("", 0),
                input.get("rsp", new SendCodeRsp()));
        }
    }

    /**
     * Result of sendCode with ret and the SendCodeRsp read under "rsp".
     */
    public static final class SendCodeResult {
        public final int ret;
        public final SendCodeRsp rsp;

        public SendCodeResult(int ret, SendCodeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "sendCodeByToken". It reads the same SendCodeRsp type as SendCodeTask, so both
     * results carry one response shape.
     */
    public static final class SendCodeByTokenTask extends TafCall<SendCodeByTokenResult> {
        private final SendCodeByTokenReq req;

        public SendCodeByTokenTask(Context context, String token, SendCodeByTokenReq req) {
            super(context, token, "sendCodeByToken");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public SendCodeByTokenResult readResponse(WupPacket input) {
            return new SendCodeByTokenResult(
                input.get("", 0),
                input.get("rsp", new SendCodeRsp()));
        }
    }

    /**
     * Result of sendCodeByToken; same fields and types as SendCodeResult.
     */
    public static final class SendCodeByTokenResult {
        public final int ret;
        public final SendCodeRsp rsp;

        public SendCodeByTokenResult(int ret, SendCodeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "submitUserAccountCancel"; its result stores only rsp.
     */
    public static final class SubmitUserAccountCancelTask extends TafCall<SubmitUserAccountCancelResult> {
        private final SubmitUserAccountCancelReq req;

        public SubmitUserAccountCancelTask(Context context, String token, SubmitUserAccountCancelReq req) {
            super(context, token, "submitUserAccountCancel");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public SubmitUserAccountCancelResult readResponse(WupPacket input) {
            return new SubmitUserAccountCancelResult(
                input.get("", 0),
                input.get("rsp", new SubmitUserAccountCancelRsp()));
        }
    }

    /**
     * Holds only rsp from the submitUserAccountCancel response.
     */
    public static final class SubmitUserAccountCancelResult {
        public final SubmitUserAccountCancelRsp rsp;

        public SubmitUserAccountCancelResult(int ret, SubmitUserAccountCancelRsp rsp) {
            this.rsp = rsp;
        }
    }

    /**
     * Same shape as SubmitUserAccountCancelTask, but calls "submitUserAccountCancelBySmsCode" with
     * its own request and response types.
     */
    public static final class SubmitUserAccountCancelBySmsCodeTask extends TafCall<SubmitUserAccountCancelBySmsCodeResult> {
        private final SubmitUserAccountCancelBySmsCodeReq req;

        public SubmitUserAccountCancelBySmsCodeTask(Context context, String token, SubmitUserAccountCancelBySmsCodeReq req) {
            super(context, token, "submitUserAccountCancelBySmsCode");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public SubmitUserAccountCancelBySmsCodeResult readResponse(WupPacket input) {
            return new SubmitUserAccountCancelBySmsCodeResult(
                input.get("", 0),
                input.get("rsp", new SubmitUserAccountCancelBySmsCodeRsp()));
        }
    }

    /**
     * Stores only rsp, like the other account-cancel results.
     */
    public static final class SubmitUserAccountCancelBySmsCodeResult {
        public final SubmitUserAccountCancelBySmsCodeRsp rsp;

        public SubmitUserAccountCancelBySmsCodeResult(int ret, SubmitUserAccountCancelBySmsCodeRsp rsp) {
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "unbindMobile" with an UnbindMobileReq; its response is a CommonRsp.
     */
    public static final class UnbindMobileTask extends TafCall<UnbindMobileResult> {
        private final UnbindMobileReq req;

        public UnbindMobileTask(Context context, String token, UnbindMobileReq req) {
            super(context, token, "unbindMobile");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UnbindMobileResult readResponse(WupPacket input) {
            return new UnbindMobileResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of unbindMobile with ret and a CommonRsp.
     */
    public static final class UnbindMobileResult {
        public final int ret;
        public final CommonRsp rsp;

        public UnbindMobileResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Task returned by UserApi.unbindUser. It calls "unbindOpenUser" and reads a ResultRsp, the
     * type bindOpenUser also returns.
     */
    public static final class UnbindOpenUserTask extends TafCall<UnbindOpenUserResult> {
        private final UnbindUserReq req;

        public UnbindOpenUserTask(Context context, String token, UnbindUserReq req) {
            super(context, token, "unbindOpenUser");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UnbindOpenUserResult readResponse(WupPacket input) {
            return new UnbindOpenUserResult(
                input.get("", 0),
                input.get("rsp", new ResultRsp()));
        }
    }

    /**
     * Result of unbindOpenUser: ret plus a ResultRsp, matching BindUserResult's layout.
     */
    public static final class UnbindOpenUserResult {
        public final int ret;
        public final ResultRsp rsp;

        public UnbindOpenUserResult(int ret, ResultRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Task returned by UserApi.unbindOpenUserByToken. The class name says ByMobile, but the method
     * name passed to TafCall is "unbindOpenUserByToken".
     */
    public static final class UnbindOpenUserByMobileTask extends TafCall<UnbindOpenUserByMobileResult> {
        private final UnbindUserByMobileReq req;

        public UnbindOpenUserByMobileTask(Context context, String token, UnbindUserByMobileReq req) {
            super(context, token, "unbindOpenUserByToken");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UnbindOpenUserByMobileResult readResponse(WupPacket input) {
            return new UnbindOpenUserByMobileResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of unbindOpenUserByToken with a CommonRsp, unlike UnbindOpenUserResult's ResultRsp.
     */
    public static final class UnbindOpenUserByMobileResult {
        public final int ret;
        public final CommonRsp rsp;

        public UnbindOpenUserByMobileResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "updateExInfo"; its response is a CommonRsp.
     */
    public static final class UpdateExInfoTask extends TafCall<UpdateExInfoResult> {
        private final UpdateExInfoReq req;

        public UpdateExInfoTask(Context context, String token, UpdateExInfoReq req) {
            super(context, token, "updateExInfo");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UpdateExInfoResult readResponse(WupPacket input) {
            return new UpdateExInfoResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of updateExInfo with ret and a CommonRsp.
     */
    public static final class UpdateExInfoResult {
        public final int ret;
        public final CommonRsp rsp;

        public UpdateExInfoResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "updateHeadUrl". It reads a dedicated UpdateHeadUrlRsp, while the other three
     * update calls here read CommonRsp.
     */
    public static final class UpdateHeadUrlTask extends TafCall<UpdateHeadUrlResult> {
        private final UpdateHeadUrlReq req;

        public UpdateHeadUrlTask(Context context, String token, UpdateHeadUrlReq req) {
            super(context, token, "updateHeadUrl");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UpdateHeadUrlResult readResponse(WupPacket input) {
            return new UpdateHeadUrlResult(
                input.get("", 0),
                input.get("rsp", new UpdateHeadUrlRsp()));
        }
    }

    /**
     * Result of updateHeadUrl with ret and the UpdateHeadUrlRsp.
     */
    public static final class UpdateHeadUrlResult {
        public final int ret;
        public final UpdateHeadUrlRsp rsp;

        public UpdateHeadUrlResult(int ret, UpdateHeadUrlRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "updateMobile" with an UpdateMobileReq; its response is a CommonRsp.
     */
    public static final class UpdateMobileTask extends TafCall<UpdateMobileResult> {
        private final UpdateMobileReq req;

        public UpdateMobileTask(Context context, String token, UpdateMobileReq req) {
            super(context, token, "updateMobile");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UpdateMobileResult readResponse(WupPacket input) {
            return new UpdateMobileResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of updateMobile with ret and a CommonRsp.
     */
    public static final class UpdateMobileResult {
        public final int ret;
        public final CommonRsp rsp;

        public UpdateMobileResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Call task for "updateMobileByPass". It sends an UpdateMobileByPassReq, separate from
     * UpdateMobileTask's request, and reads a CommonRsp.
     */
    public static final class UpdateMobileByPassTask extends TafCall<UpdateMobileByPassResult> {
        private final UpdateMobileByPassReq req;

        public UpdateMobileByPassTask(Context context, String token, UpdateMobileByPassReq req) {
            super(context, token, "updateMobileByPass");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket output) {
            output.put("req", req);
        }

        @Override
        public UpdateMobileByPassResult readResponse(WupPacket input) {
            return new UpdateMobileByPassResult(
                input.get("", 0),
                input.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Result of updateMobileByPass with ret and its CommonRsp.
     */
    public static final class UpdateMobileByPassResult {
        public final int ret;
        public final CommonRsp rsp;

        public UpdateMobileByPassResult(int ret, CommonRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

}
