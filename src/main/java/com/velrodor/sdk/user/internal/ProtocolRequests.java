/*
 * Wraps the account, SMS-code, account-cancellation, order-count and stock-remark protocol calls
 * as blocking methods that each return a ResultHolder with a status code and optional data. Each
 * method builds a task through UserRequests, calls execute() and reads the returned response on
 * the caller's thread. A transport failure becomes -90001 and a nonzero server iRet or code is
 * copied into the holder, while success keeps code 0 and attaches data. Input guards return -90003
 * for an empty session key or missing user and -90004 for other missing input, in both cases
 * before any request is sent. getModuleIcons chains two requests, a plain HTTP order-type lookup
 * and the icon call, and filters the icons with the first request's result.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.common.network.ResultHolder;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.Counter;
import com.velrodor.h2.account.model.Placeholder;
import com.velrodor.h2.account.model.RemarkInfo;
import com.velrodor.h2.account.model.RemarkList;
import com.velrodor.h2.account.model.UserKey;
import com.velrodor.h2.util.LogUtil;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.CRM.CommonRsp;
import com.velrodor.taf.protocol.CRM.ConfirmCodeAndUserRsp;
import com.velrodor.taf.protocol.CRM.GetModuleIconResult;
import com.velrodor.taf.protocol.CRM.QueryUserAccountCancelStatusRsp;
import com.velrodor.taf.protocol.CRM.RecoverUserAccountCancelRsp;
import com.velrodor.taf.protocol.CRM.RegUserByMobileRsp;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelBySmsCodeRsp;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelRsp;
import com.velrodor.taf.protocol.CRM.UserApi;
import com.velrodor.taf.protocol.Order.GetUserOrderCountRsp;
import com.velrodor.taf.protocol.Order.UserOrderCountApi;
import com.velrodor.taf.protocol.PStock.AddRemarkRsp;
import com.velrodor.taf.protocol.PStock.DelRemarkRsp;
import com.velrodor.taf.protocol.PStock.GetAllRemarkRsp;
import com.velrodor.taf.protocol.PStock.GetRemarkByScodeRsp;
import com.velrodor.taf.protocol.PStock.ModifyRemarkRsp;
import com.velrodor.taf.protocol.PStock.Remark;
import com.velrodor.taf.protocol.PStock.StockRequestFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户模块中需要请求TAF协议的接口管理
 *
 */
class ProtocolRequests {
    /**
     * Tag passed to every debug and error log call in this class.
     */
    private static final String logTag = "g";

    /**
     * The shared HttpClient is used in this file only by queryOrderTypes. Every other request goes
     * through the task built by UserRequests and its execute().
     */
    private final HttpClient protocolClient = HttpClient.getInstance();

    /**
     * The Context is accepted but not stored, so an instance holds only the shared client and the
     * log tag.
     */
    ProtocolRequests(Context context) {
    }

    /**
     * Description 获取模块级别列表
     */
    ResultHolder<List<UserKey>> getModuleIcons(Context context, AccountInfo accountInfo) {
        // A non-null accountInfo is the only test for being logged in; when it is null, neither
        // order types nor right end dates reach the filter.
        boolean isLogin = accountInfo != null;

        // This blocking HTTP lookup finishes before the icon request starts, and it yields null on
        // any failure or on an empty type list, so filterModules may receive null orderTypes even
        // for a logged-in user.
        Set<String> orderTypes = isLogin ? queryOrderTypes(context, accountInfo.userId) : null;

        ResultHolder<List<UserKey>> holder = new ResultHolder<>();
        // accountInfo is passed on even when it is null.
        TafResponse<GetModuleIconResult> response = UserRequests.getModuleIcons(context, accountInfo).execute();

        // If the transport succeeds but rsp is null or iRet is nonzero, the holder comes back with
        // no data, and this method never sets a code itself, so the caller sees whatever code
        // ResultHolder starts with.
        if (response.isSuccess()) {
            if (response.result.rsp != null && response.result.rsp.iRet == 0) {
                List<UserKey> moduleIcons = UserInfoConverter.toModuleIcons(response.result.rsp.stModuleICONs);
                Map rightEndDates = isLogin ? accountInfo.rightEndDates : null;
                moduleIcons = UserInfoConverter.filterModules(moduleIcons, rightEndDates, orderTypes);
                holder.setData(moduleIcons);
            }
        } else {
            // Unlike the other methods, this one never calls setCode(0) first; only transport
            // failure sets a code.
            holder.setCode(-90001);
        }
        return holder;
    }

    /**
     * @param context 上下文
     * @param token   临时账户token
     * @param codeId  验证码ID
     * @param code    验证码
     * @return 返回从接口中获取的状态信息
     * <p>
     * Description 绑定用户名
     */
    ResultHolder<Counter> confirmCodeAndUser(Context context, String token, String codeId, String code) {
        ResultHolder<Counter> holder = new ResultHolder<>();
        // Starts at 0 but is overwritten by the server's iRet once a response arrives.
        holder.setCode(0);
        Counter counter = new Counter();

        // buildConfirmCodeTask takes code before codeId, which is the reverse of this method's own
        // parameter order.
        TafResponse<UserApi.ConfirmCodeAndUserResult> response = UserRequests.buildConfirmCodeTask(context, token, code, codeId).execute();
        // The null check comes first so the later dereferences are safe; result.ret is the
        // call-level status, separate from rsp.iRet checked afterwards.
        if (response == null
                || !response.isSuccess()
                || response.result.ret != 0
                || response.result.rsp == null) {
            // Even on failure an empty Counter is attached, so the caller always gets non-null
            // data with count left unset.
            holder.setCode(-90001);
            holder.setData(counter);
            return holder;
        }

        ConfirmCodeAndUserRsp confirmCodeAndUserRsp = response.result.rsp;
        // The server iRet is passed through unchecked; 0 means success, and any other value is
        // returned with the Counter still filled in.
        holder.setCode(confirmCodeAndUserRsp.iRet);
        String msg = confirmCodeAndUserRsp.sMsg;
        // The server state string becomes the Counter's count.
        counter.count = confirmCodeAndUserRsp.sState;
        holder.setData(counter);
        return holder;

    }

    /**
     * @return 如果发送成功返回从接口中获取的验证码ID
     * <p>
     * Description 发送短信
     *
     * @param context 上下文
     * @param mobile  手机号
     * @param token   手机号为空时用于发送验证码的会话凭证
     */
    ResultHolder<String> requestSMSCode(Context context, String mobile, String token) {
        // Mobile takes precedence; when both mobile and token are given, only the mobile request
        // is sent.
        ResultHolder<String> holder = new ResultHolder<>();
        holder.setCode(0);
        if (!TextUtils.isEmpty(mobile)) {
            TafResponse<UserApi.SendCodeResult> response = UserRequests.sendCodeByMobile(context, mobile).execute();
            if (response == null
                    || !response.isSuccess()
                    || response.result.ret != 0
                    || response.result.rsp == null) {
                holder.setCode(-90001);
                return holder;
            }
            SendCodeRsp sendCodeRsp = response.result.rsp;
            // iRet 1 is accepted like 0; for example iRet 1 with a code id returns code 0 and that
            // id as data.
            if (sendCodeRsp.iRet == 0 || sendCodeRsp.iRet == 1) {
                holder.setData(sendCodeRsp.sCodeID);
            } else {
                // Other iRet values become the holder code with no data attached; the server
                // message goes only to the debug log.
                holder.setCode(sendCodeRsp.iRet);
                LogUtil.logDebug(context, logTag, "requestSMSCode failed: ret = " + sendCodeRsp.iRet + " msg = " + sendCodeRsp.sMsg);
            }
        } else if (!TextUtils.isEmpty(token)) {
            // This is the same token task used by requestSmsCodeByToken, but here a failure
            // attaches no message as data.
            TafResponse<UserApi.SendCodeByTokenResult> response = UserRequests.buildSendCodeByTokenTask(context, token).execute();
            if (response == null
                    || !response.isSuccess()
                    || response.result.ret != 0
                    || response.result.rsp == null) {
                holder.setCode(-90001);
                return holder;
            }
            SendCodeRsp sendCodeRsp = response.result.rsp;
            if (sendCodeRsp.iRet == 0 || sendCodeRsp.iRet == 1) {
                holder.setData(sendCodeRsp.sCodeID);
            } else {
                holder.setCode(sendCodeRsp.iRet);
                LogUtil.logDebug(context, logTag, "requestSMSCode by token failed: ret = " + sendCodeRsp.iRet + " msg = " + sendCodeRsp.sMsg);
            }
        } else {
            // When both mobile and token are empty, no request is sent.
            holder.setCode(-90004);
        }
        return holder;
    }


    /**
     * Description 通过token校验验证码
     *
     * @param context 上下文
     * @param token   会话凭证
     * @param codeId  验证码ID
     * @param code    验证码
     */
    ResultHolder verifySmsCodeByToken(Context context, String token, String codeId, String code) {
        // Raw holder; its data is a message string only on server failure.
        ResultHolder holder = new ResultHolder<>();
        holder.setCode(0);

        TafResponse<UserApi.ConfirmCodeByTokenResult> response = UserRequests.confirmCodeByToken(context, token, codeId, code).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.ret != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        CommonRsp commonRsp = response.result.rsp;
        // The empty branch leaves code 0 and data unset as the success result.
        if (commonRsp.iRet == 0) {
        } else {
            holder.setCode(commonRsp.iRet);
            // The server message is returned as data, which verifySmsCode does not do.
            holder.setData(commonRsp.sMsg);
            LogUtil.logDebug(context, logTag, "verifySMSCodeByToken failed: ret = " + commonRsp.iRet + " msg = " + commonRsp.sMsg);
        }

        return holder;
    }

    /**
     * Description 通过token解绑第三方账户
     *
     * @param context  上下文
     * @param token    会话凭证
     * @param openid   openid
     * @param openType 授权渠道
     * @param newOpenId    openid
     */
    ResultHolder unbindOpenUserByToken(Context context, String token, String openid, String openType, String newOpenId) {
        ResultHolder holder = new ResultHolder<>();
        holder.setCode(0);

        // Passes token, openid, openType and newOpenId to UserRequests.unbindUserByMobile in
        // parameter order.
        TafResponse<UserApi.UnbindOpenUserByMobileResult> response = UserRequests.unbindUserByMobile(context, token, openid, openType, newOpenId).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.ret != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        CommonRsp commonRsp = response.result.rsp;
        if (commonRsp.iRet == 0) {
        } else {
            holder.setCode(commonRsp.iRet);
            // On failure the caller receives the server message as data along with the server
            // code.
            holder.setData(commonRsp.sMsg);
            LogUtil.logDebug(context, logTag, "unbindOpenUserByToken failed: ret = " + commonRsp.iRet + " msg = " + commonRsp.sMsg);
        }

        return holder;
    }

    /**
     * Description 通过本地用户信息申请注销
     *
     * @param context   上下文
     * @param sessionKey 用来标识用户登录的一串字符
     * @return 返回从接口中获取的申请注销结果信息
     */
    ResultHolder<String> submitUserAccountCancel(Context context, String sessionKey) {
        final ResultHolder<String> holder = new ResultHolder<>();
        holder.setCode(0);

        // An empty session key returns -90003 without any request.
        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }

        TafResponse<UserApi.SubmitUserAccountCancelResult> response = UserRequests.submitAccountCancel(context, sessionKey).execute();
        // Here success is judged only by a non-null response and its success flag; result.ret is
        // not consulted, unlike the registration and code methods.
        if (response == null
                || !response.isSuccess()) {
            holder.setCode(-90001);
            return holder;
        }
        SubmitUserAccountCancelRsp rsp = response.result.rsp;
        if (rsp.iRet == 0) {
            // On success the data is the server's message.
            holder.setData(rsp.sMsg);
        } else {
            holder.setCode(rsp.iRet);
            LogUtil.logDebug(context, logTag, "submitUserAccountCancel failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
        }

        return holder;
    }

    /**
     * @param context 上下文
     * @param mobile  手机号
     * @param codeId  验证码ID
     * @return 如果用户注册失败，则不设置数据，否则返回接口返回的用户名
     * <p>
     * Description 通过手机+验证码方式注册用户
     */
    ResultHolder<String> registerUserByMobile(Context context, String mobile, String codeId) {
        ResultHolder<String> holder = new ResultHolder<>();
        holder.setCode(0);

        // The request carries only mobile and codeId; no verification code value is passed.
        TafResponse<UserApi.RegUserByMobileResult> response = UserRequests.registerUserByMobile(context, mobile, codeId).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.ret != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        RegUserByMobileRsp regUserByMobileRsp = response.result.rsp;
        if (regUserByMobileRsp.iRet == 0) {
            // The registered user name is the only data, and it is set only when iRet is 0.
            holder.setData(regUserByMobileRsp.sUserName);
        } else {
            holder.setCode(regUserByMobileRsp.iRet);
            LogUtil.logDebug(context, logTag, "register failed: ret = " + regUserByMobileRsp.iRet + " msg = " + regUserByMobileRsp.sMsg);
        }

        return holder;
    }

    /**
     * @param context  上下文
     * @param mobile   手机号，openId不为空时不上送
     * @param password 新密码
     * @param openId   用户唯一id
     * @param openType 授权渠道
     * @param codeId   验证码ID
     * <p>
     * Description 通过手机+验证码方式重置密码
     */
    ResultHolder resetPassword(Context context, String mobile, String password, String openId, String openType, String codeId) {
        ResultHolder holder = new ResultHolder<>();
        holder.setCode(0);

        // At least one of mobile and openId is required, otherwise -90004 is returned with no
        // request.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(openId)) {
            holder.setCode(-90004);
            return holder;
        }

        // openId wins: with both present, mobile is sent as an empty string; with only mobile
        // present, openId is sent empty and mobile unchanged.
        if (!TextUtils.isEmpty(openId)) {
            mobile = "";
        }

        // Arguments go out as mobile, openId, openType, codeId, then password last.
        TafResponse<UserApi.ResetPassWordResult> response = UserRequests.resetPassword(context, mobile, openId, openType, codeId, password).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.ret != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        CommonRsp rspInfo = response.result.rsp;
        if (rspInfo.iRet == 0) {
        } else {
            holder.setCode(rspInfo.iRet);
            LogUtil.logDebug(context, logTag, "resetPassword failed: ret = " + rspInfo.iRet + " msg = " + rspInfo.sMsg);
        }

        return holder;
    }

    /**
     * Description 通过token发送短信
     *
     * @param context 上下文
     * @param token   会话凭证
     * @return 如果发送成功返回从接口中获取的验证码ID
     */
    ResultHolder<String> requestSmsCodeByToken(Context context, String token) {
        ResultHolder<String> holder = new ResultHolder<>();
        holder.setCode(0);
        // An empty token returns -90004 with no request.
        if (!TextUtils.isEmpty(token)) {
            TafResponse<UserApi.SendCodeByTokenResult> response = UserRequests.buildSendCodeByTokenTask(context, token).execute();
            if (response == null
                    || !response.isSuccess()
                    || response.result.ret != 0
                    || response.result.rsp == null) {
                holder.setCode(-90001);
                return holder;
            }
            SendCodeRsp sendCodeRsp = response.result.rsp;
            if (sendCodeRsp.iRet == 0 || sendCodeRsp.iRet == 1) {
                holder.setData(sendCodeRsp.sCodeID);
            } else {
                holder.setCode(sendCodeRsp.iRet);
                // Unlike the token branch of requestSMSCode, a failure here also returns the
                // server message as data.
                holder.setData(sendCodeRsp.sMsg);
                LogUtil.logDebug(context, logTag, "requestSMSCodeByToken by token failed: ret = " + sendCodeRsp.iRet + " msg = " + sendCodeRsp.sMsg);
            }
        } else {
            holder.setCode(-90004);
        }
        return holder;
    }

    /**
     * @return 如果申请成功返回从接口中获取的申请注销结果
     * <p>
     * Description 通过验证码申请注销
     *
     * @param context   上下文
     * @param codeId 验证码ID
     * @param code      验证码
     */
    ResultHolder<String> submitUserAccountCancelBySmsCode(Context context, String codeId, String code) {
        ResultHolder<String> holder = new ResultHolder<>();
        holder.setCode(0);
        // Takes the user from UserManager2 instead of a parameter, so this works only for the
        // currently stored account.
        AccountInfo accountInfo = UserManager2.getInstance(context).getUser(context);
        // A stored user with an empty nickName is treated the same as no user; the session key
        // itself is not checked here.
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.nickName)) {
            holder.setCode(-90003);
            return holder;
        }

        // nickName is sent as the user name, and code is passed before codeId.
        TafResponse<UserApi.SubmitUserAccountCancelBySmsCodeResult> response = UserRequests.submitAccountCancelBySmsCode(context, accountInfo.sessionKey, accountInfo.nickName,
                code, codeId).execute();
        if (response == null
                || !response.isSuccess()) {
            holder.setCode(-90001);
            return holder;
        }
        SubmitUserAccountCancelBySmsCodeRsp rspInfo = response.result.rsp;
        // Only iRet 0 attaches data, which is the server message; other values are copied as the
        // code.
        if (rspInfo.iRet == 0) {
            holder.setData(rspInfo.sMsg);
        } else {
            holder.setCode(rspInfo.iRet);
            LogUtil.logDebug(context, logTag, "submitUserAccountCancelBySmsCode failed: ret = " + rspInfo.iRet + " msg = " + rspInfo.sMsg);
        }

        return holder;
    }

    /**
     * Description 撤销申请
     *
     * @param context   上下文
     * @param sessionKey  会话令牌
     * @return 返回从接口中获取的撤销注销结果信息
     */
    ResultHolder<String> recoverCancelRequest(Context context, String sessionKey) {
        final ResultHolder<String> holder = new ResultHolder<>();
        holder.setCode(0);
        // An empty session key returns -90003 before any request.
        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }

        TafResponse<UserApi.RecoverUserAccountCancelResult> response = UserRequests.recoverAccountCancel(context, sessionKey).execute();
        if (response == null
                || !response.isSuccess()) {
            holder.setCode(-90001);
            return holder;
        }
        // As in submitUserAccountCancel, rsp is read once the response and its success flag pass;
        // result.ret is not checked.
        RecoverUserAccountCancelRsp rsp = response.result.rsp;
        if (rsp.iRet == 0) {
            holder.setData(rsp.sMsg);
        } else {
            holder.setCode(rsp.iRet);
            LogUtil.logDebug(context, logTag, "recoverCancelRequest failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
        }

        return holder;
    }

    /**
     * Description 获取用户指定的状态下的订单数目
     */
    int getUserOrderCount(Context context, String userId, int[] tiType, int status) {
        // Returns 0 on every failure, so a caller cannot tell a failed request from a user with no
        // orders.
        int resultCount = 0;
        TafResponse<UserOrderCountApi.UserOrderCountResult> response = UserRequests.getUserOrderCount(context, userId, tiType, status).execute();
        // All four conditions must hold; result.count is compared to 0 as a status, and the actual
        // total comes from rsp.iTotal.
        if (response != null
                && response.isSuccess()
                && response.result.count == 0
                && response.result.rsp != null) {
            GetUserOrderCountRsp getUserOrderCountRsp = response.result.rsp;
            if (getUserOrderCountRsp.iRet == 0) {
                // A nonzero iRet leaves the result at 0.
                resultCount = getUserOrderCountRsp.iTotal;
            }
        }

        return resultCount;
    }

    /**
     * @param context 上下文
     * @param mobile  手机号
     * @param codeId  验证码ID
     * @param code    验证码
     * <p>
     * Description 通过手机+验证码验证验证码
     */
    ResultHolder verifySmsCode(Context context, String mobile, String codeId, String code) {
        ResultHolder holder = new ResultHolder<>();
        holder.setCode(0);
        // Same checks as verifySmsCodeByToken, but on failure only the code is set and no message
        // is attached.
        TafResponse<UserApi.ConfirmCodeResult> response = UserRequests.confirmCode(context, mobile, codeId, code).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.ret != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        CommonRsp commonRsp = response.result.rsp;
        if (commonRsp.iRet == 0) {
        } else {
            holder.setCode(commonRsp.iRet);
            LogUtil.logDebug(context, logTag, "verifySMSCode failed: ret = " + commonRsp.iRet + " msg = " + commonRsp.sMsg);
        }

        return holder;
    }

    /**
     * @param context     上下文
     * @param sessionKey  会话凭证
     * @param market      市场
     * @param stockCode   股票代码
     * @param stockRemark 备注内容
     * <p>
     * Description 新增备注
     */
    ResultHolder<Void> addRemark(Context context, String sessionKey, int market, String stockCode, String stockRemark) {
        ResultHolder<Void> holder = new ResultHolder<>();
        holder.setCode(0);
        // Session key is checked first, so a call with no session and no remark text gets -90003,
        // not -90004.
        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }
        // Empty remark text is rejected here; stockCode is not checked in this method.
        if (TextUtils.isEmpty(stockRemark)) {
            holder.setCode(-90004);
            return holder;
        }
        TafResponse<StockRequestFactory.AddRemarkResult> response = UserRequests.addRemark(context, sessionKey, market, stockCode, stockRemark).execute();
        // The stock remark results use a code field where the UserApi results use ret, and the
        // response message field is message.
        if (response == null
                || !response.isSuccess()
                || response.result.code != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        AddRemarkRsp rspInfo = response.result.rsp;
        if (rspInfo.code == 0) {
        } else {
            // The server code is passed through as the holder code; no data is set on either path.
            holder.setCode(rspInfo.code);
            LogUtil.logDebug(context, logTag, "addRemark failed: ret = " + rspInfo.code + " msg = " + rspInfo.message);
        }
        return holder;
    }

    /**
     * @param context    上下文
     * @param sessionKey 会话凭证
     * @param remarkId   备注ID
     * @param remark     备注内容
     * <p>
     * Description 修改备注
     */
    ResultHolder<Void> modifyRemark(Context context, String sessionKey, String remarkId, String remark) {
        ResultHolder<Void> holder = new ResultHolder<>();
        holder.setCode(0);
        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }
        // remarkId is required, but the new remark text may be empty and is sent as given.
        if (TextUtils.isEmpty(remarkId)) {
            holder.setCode(-90004);
            return holder;
        }
        TafResponse<StockRequestFactory.ModifyRemarkResult> response = UserRequests.modifyRemark(context, sessionKey, remarkId, remark).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.code != 0 || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        // The message field on this response is msg, not message.
        ModifyRemarkRsp rspInfo = response.result.rsp;
        if (rspInfo.code == 0) {
        } else {
            holder.setCode(rspInfo.code);
            LogUtil.logDebug(context, logTag, "modifyRemark failed: ret = " + rspInfo.code + " msg = " + rspInfo.msg);
        }

        return holder;
    }

    /**
     * @param context    上下文
     * @param sessionKey 会话凭证
     * @param remarkId   备注ID
     * <p>
     * Description 删除备注
     */
    ResultHolder<Void> deleteRemark(Context context, String sessionKey, String remarkId) {
        ResultHolder<Void> holder = new ResultHolder<>();
        holder.setCode(0);
        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }
        // Both a session key and a remark id are required before the delete is sent.
        if (TextUtils.isEmpty(remarkId)) {
            holder.setCode(-90004);
            return holder;
        }
        TafResponse<StockRequestFactory.DelRemarkResult> response = UserRequests.deleteRemark(context, sessionKey, remarkId).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.code != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        DelRemarkRsp rspInfo = response.result.rsp;
        if (rspInfo.code == 0) {
        } else {
            holder.setCode(rspInfo.code);
            LogUtil.logDebug(context, logTag, "deleteRemark failed: ret = " + rspInfo.code + " msg = " + rspInfo.msg);
        }
        return holder;
    }

    /**
     * @param context    上下文
     * @param sessionKey 会话凭证
     * @param market     市场
     * @param stockCode  股票代码
     * <p>
     * Description 根据股票id查询备注信息
     */
    ResultHolder<RemarkInfo> getRemarkByStock(Context context, String sessionKey, int market, String stockCode) {
        ResultHolder<RemarkInfo> holder = new ResultHolder<>();
        holder.setCode(0);

        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }
        // Empty stockCode gives -90004; market is not range-checked.
        if (TextUtils.isEmpty(stockCode)) {
            holder.setCode(-90004);
            return holder;
        }

        TafResponse<StockRequestFactory.GetRemarkByScodeResult> response = UserRequests.getRemarkByStockCode(context, sessionKey, market, stockCode).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.code != 0
                || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        GetRemarkByScodeRsp rspInfo = response.result.rsp;
        if (rspInfo.code == 0) {
            Remark remark = rspInfo.remark;
            // A remark counts only if it is present, its deleted flag is not 1 and it has a
            // non-empty remarkid; for example deleted 1 returns code 0 with no data, meaning no
            // remark.
            if (remark != null && remark.deleted != 1 && !TextUtils.isEmpty(remark.remarkid)) {
                holder.setData(new RemarkInfo(rspInfo.remark));
            }
        } else {
            holder.setCode(rspInfo.code);
            LogUtil.logDebug(context, logTag, "getRemarkByStock failed: ret = " + rspInfo.code + " msg = " + rspInfo.message);
        }

        return holder;
    }

    /**
     * @param context    上下文
     * @param sessionKey 会话凭证
     * @param page       页码
     * @param size       每页条数
     * <p>
     * Description 获取所有条备注信息
     */
    ResultHolder<RemarkList> getAllRemarks(Context context, String sessionKey, int page, int size) {
        ResultHolder<RemarkList> holder = new ResultHolder<>();
        holder.setCode(0);
        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }
        TafResponse<StockRequestFactory.GetAllRemarkResult> response = UserRequests.getAllRemarks(context, sessionKey, page, size).execute();
        if (response == null
                || !response.isSuccess()
                || response.result.code != 0 || response.result.rsp == null) {
            holder.setCode(-90001);
            return holder;
        }
        GetAllRemarkRsp rspInfo = response.result.rsp;
        if (rspInfo.code == 0) {
            // The list's total comes from the server, so it can differ from the number of entries
            // kept below.
            RemarkList list = new RemarkList(rspInfo.total);
            Remark[] remarkArray = rspInfo.list;
            // A null or empty array still yields a list with no remarks and code 0.
            if (remarkArray != null && remarkArray.length > 0) {
                for (Remark remark : remarkArray) {
                    // Entries that are null or lack a remarkid are skipped; for example three
                    // entries with one missing id give two RemarkInfo items.
                    if (remark != null && !TextUtils.isEmpty(remark.remarkid)) {
                        list.remarks.add(new RemarkInfo(remark));
                    }
                }
            }
            holder.setData(list);
        } else {
            // On server failure no list is attached, so null data is not the same as an empty
            // result.
            holder.setCode(rspInfo.code);
            LogUtil.logDebug(context, logTag, "getAllRemark failed: ret = " + rspInfo.code + " msg = " + rspInfo.message);
        }
        return holder;
    }

    /**
     * @param context 上下文
     * @param sessionKey  会话id
     * <p>
     * Description 查询注销状态
     */
    ResultHolder<Placeholder> queryCancelStatus(Context context, String sessionKey) {
        final ResultHolder<Placeholder> holder = new ResultHolder<>();
        holder.setCode(0);

        // Created before validation, so it is allocated even when the session key check fails.
        Placeholder cancelInfo = new Placeholder();

        if (TextUtils.isEmpty(sessionKey)) {
            holder.setCode(-90003);
            return holder;
        }

        TafResponse<UserApi.QueryUserAccountCancelStatusResult> response = UserRequests.queryAccountCancelStatus(context, sessionKey).execute();
        // Only the response and its success flag are checked before rsp is read.
        if (response == null
                || !response.isSuccess()) {
            holder.setCode(-90001);
            return holder;
        }
        QueryUserAccountCancelStatusRsp rspInfo = response.result.rsp;
        if (rspInfo.iRet == 0) {
            String msg = rspInfo.sMsg;
            String userName = rspInfo.sUserName;
            String submitTime = rspInfo.submitTime;
            String cancelTime = rspInfo.cancelTime;
            String recoverTime = rspInfo.recoverTime;
            // On success the data is the Placeholder created above.
            holder.setData(cancelInfo);
        } else {
            holder.setCode(rspInfo.iRet);
            LogUtil.logDebug(context, logTag, "queryCancelStatusRequest failed: ret = " + rspInfo.iRet + " msg = " + rspInfo.sMsg);
        }

        return holder;
    }

    /**
     * Description 获取用户权限，如果获取到的值为空，则表示没有返回或者获取失败
     */
    private Set<String> queryOrderTypes(Context context, String userId) {
        // Stays null on a failed HTTP call, an empty body, a resultCode other than "0000", a
        // missing resultData or an empty orderTypeStr.
        Set<String> orderTypes = null;
        // The request comes from UserRequests but runs on the shared HttpClient instead of the
        // task execute() path used elsewhere.
        HttpRequest request = UserRequests.requestUserSign(context, userId);
        try {
            HttpResponse result = protocolClient.execute(request);
            if (result.isSuccessful()) {
                String responseData = result.getResponseText();
                if (!TextUtils.isEmpty(responseData)) {
                    JSONObject originData = new JSONObject(responseData);
                    String code = originData.optString("resultCode");
                    // The status is compared as the string "0000", not as a number.
                    if ("0000".equals(code)) {
                        JSONObject data = originData.optJSONObject("resultData");
                        String orderTypeStr = data != null ? data.optString("orderTypeStr") : null;
                        if (TextUtils.isEmpty(orderTypeStr)) {
                            return orderTypes;
                        }
                        orderTypes = new HashSet<>();
                        // The string is split on semicolons and each known type is mapped; for
                        // example "1;5;9" gives {"10000", "50000"} and "9" is dropped.
                        String[] orderTypeArr = orderTypeStr.split(";");
                        // If no segment matches, the result is an empty, non-null set, which
                        // differs from the null returned on failure.
                        for (String orderType : orderTypeArr) {
                            if ("1".equals(orderType)) {
                                orderTypes.add("10000");
                            } else if ("4".equals(orderType)) {
                                orderTypes.add("40000");
                            } else if ("5".equals(orderType)) {
                                orderTypes.add("50000");
                            } else if ("7".equals(orderType)) {
                                orderTypes.add("70000");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, and it runs before the set is
            // created, so a parse error always returns null.
            LogUtil.logError(context, logTag, e);
        }
        return orderTypes;
    }

}
