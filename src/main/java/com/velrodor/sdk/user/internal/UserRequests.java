/*
 * Builds the request objects for account, login, profile, order-count, module-icon and
 * stock-remark calls, and wraps each one in the task type of its remote service, named by strings
 * such as "crm_proxy", "crm_login", "crm_order", "terminalconfig" and "pstockETag". Every method
 * is static and shares no state. Each one reads device identifiers and channels from TAFCache and
 * AppUtils at call time, copies its arguments into a fresh request, and returns the task or an
 * HttpRequest. The UserApi requests take their device block from getClient, and the LoginApi
 * requests take theirs from getClientInfo; both blocks carry the same XUA, GUID and IMEI.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.base.encrypt.CryptoHelper;
import com.velrodor.base.encrypt.DesCipher;
import com.velrodor.base.encrypt.UPSM;
import com.velrodor.common.network.Config;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.util.ImageTypeUtil;
import com.velrodor.base.image.ImageUtil;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.http.HttpParams;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.protocol.CRM.BindMobileReq;
import com.velrodor.taf.protocol.CRM.BindUserReq;
import com.velrodor.taf.protocol.CRM.CheckOpenRegisteredReq;
import com.velrodor.taf.protocol.CRM.Client;
import com.velrodor.taf.protocol.CRM.ClientInfo;
import com.velrodor.taf.protocol.CRM.ClientToken;
import com.velrodor.taf.protocol.CRM.CommonLogin;
import com.velrodor.taf.protocol.CRM.CommonLoginReq;
import com.velrodor.taf.protocol.CRM.ConfirmCodeByTokenReq;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeReq;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.ExtUserInfo;
import com.velrodor.taf.protocol.CRM.GetModuleICONReq;
import com.velrodor.taf.protocol.CRM.GetModuleIconTask;
import com.velrodor.taf.protocol.CRM.GetUserRiskAndContractReq;
import com.velrodor.taf.protocol.CRM.LoginApi;
import com.velrodor.taf.protocol.CRM.MobileLoginAndBindReq;
import com.velrodor.taf.protocol.CRM.MobileLoginReq;
import com.velrodor.taf.protocol.CRM.ModPassWordReq;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.OpenLoginReq;
import com.velrodor.taf.protocol.CRM.QueryUserAccountCancelStatusReq;
import com.velrodor.taf.protocol.CRM.RecoverUserAccountCancelReq;
import com.velrodor.taf.protocol.CRM.RefreshTokenReq;
import com.velrodor.taf.protocol.CRM.RegClientInfo;
import com.velrodor.taf.protocol.CRM.RegUserByMobileReq;
import com.velrodor.taf.protocol.CRM.ResetPassWordReq;
import com.velrodor.taf.protocol.CRM.SendByMobileReq;
import com.velrodor.taf.protocol.CRM.SendCodeByTokenReq;
import com.velrodor.taf.protocol.CRM.SimLoginReq;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelBySmsCodeReq;
import com.velrodor.taf.protocol.CRM.SubmitUserAccountCancelReq;
import com.velrodor.taf.protocol.CRM.UnbindMobileReq;
import com.velrodor.taf.protocol.CRM.UnbindUserByMobileReq;
import com.velrodor.taf.protocol.CRM.UnbindUserReq;
import com.velrodor.taf.protocol.CRM.UniqueStr;
import com.velrodor.taf.protocol.CRM.UpdateExInfoReq;
import com.velrodor.taf.protocol.CRM.UpdateHeadUrlReq;
import com.velrodor.taf.protocol.CRM.UpdateMobileByPassReq;
import com.velrodor.taf.protocol.CRM.UpdateMobileReq;
import com.velrodor.taf.protocol.CRM.UserApi;
import com.velrodor.taf.protocol.Order.GetUserOrderCountReq;
import com.velrodor.taf.protocol.Order.UserOrderCountApi;
import com.velrodor.taf.protocol.PStock.AddRemarkReq;
import com.velrodor.taf.protocol.PStock.DelRemarkReq;
import com.velrodor.taf.protocol.PStock.GetAllRemarkReq;
import com.velrodor.taf.protocol.PStock.GetRemarkByScodeReq;
import com.velrodor.taf.protocol.PStock.ModifyRemarkReq;
import com.velrodor.taf.protocol.PStock.StockRequestFactory;
import com.velrodor.taf.util.AppUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private and without fields, so each method is a self-contained factory. No method
 * depends on another having run first, apart from the shared device-info helpers at the end.
 */
class UserRequests {

    /**
     * Builds a mobile registration with the password encrypted by UPSM.encrypt under the SDK
     * public key. TAFCache.getChannel is parsed to an int, so "12" becomes 12. Null or non-numeric
     * text throws NumberFormatException, which is only printed, and iCH then keeps whatever value
     * the request was constructed with. iPlat and sIP are fixed values that do not depend on the
     * device.
     */
    static UserApi.RegUserByMobileTask registerUserByMobile(@NonNull Context context, @NonNull String mobile, @NonNull String password) {
        RegUserByMobileReq req = new RegUserByMobileReq();
        req.sMobile = mobile;
        req.iPlat = 1;
        try {
            req.iCH = Integer.parseInt(TAFCache.getChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        req.sIP = "127.0.0.1";
        req.stClientInfo = getClient(context);
        req.sEnPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, password, 0, true);
        return new UserApi(context, "crm_proxy").regUserByMobile(req);
    }

    /**
     * Fills the same ConfirmCodeReq as confirmCode, field for field, but returns a
     * ConfirmCodeAndUserTask. The two methods differ only in the task class that receives the
     * response. The UniqueStr carries nothing but the device GUID.
     */
    static UserApi.ConfirmCodeAndUserTask buildConfirmCodeTask(@NonNull Context context, @NonNull String mobile, @NonNull String code, @NonNull String codeID) {
        ConfirmCodeReq req = new ConfirmCodeReq();
        req.sMobile = mobile;
        req.sCode = code;
        req.sCodeID = codeID;
        UniqueStr uniqueStr = new UniqueStr();
        uniqueStr.sGUID = TAFCache.getGuid(context);
        req.sUniqueStr = uniqueStr;
        return new UserApi.ConfirmCodeAndUserTask(context, "crm_proxy", req);
    }

    /**
     * Passes the mobile number and the code pair through unchanged and adds the GUID-only
     * UniqueStr. Unlike confirmCodeByToken, it attaches no device block.
     */
    static UserApi.ConfirmCodeTask confirmCode(@NonNull Context context, @NonNull String mobile, @NonNull String code, @NonNull String codeID) {
        ConfirmCodeReq req = new ConfirmCodeReq();
        req.sMobile = mobile;
        req.sCode = code;
        req.sCodeID = codeID;
        UniqueStr uniqueStr = new UniqueStr();
        uniqueStr.sGUID = TAFCache.getGuid(context);
        req.sUniqueStr = uniqueStr;
        return new UserApi.ConfirmCodeTask(context, "crm_proxy", req);
    }

    /**
     * Identifies the account by token instead of by mobile number. code and codeID are not
     * annotated and are copied as given, null included. Both the GUID-only UniqueStr and the full
     * device block from getClient are attached.
     */
    static UserApi.ConfirmCodeByTokenTask confirmCodeByToken(@NonNull Context context, @NonNull String token, String code, String codeID) {
        ConfirmCodeByTokenReq req = new ConfirmCodeByTokenReq();
        req.sToken = token;
        req.sCode = code;
        req.sCodeID = codeID;
        UniqueStr uniqueStr = new UniqueStr();
        uniqueStr.sGUID = TAFCache.getGuid(context);
        req.sUniqueStr = uniqueStr;
        req.stClientInfo = getClient(context);
        return new UserApi.ConfirmCodeByTokenTask(context, "crm_proxy", req);
    }

    /**
     * Only the token and the device block are set, and no mobile number goes into the request.
     */
    static UserApi.SendCodeByTokenTask buildSendCodeByTokenTask(@NonNull Context context, @NonNull String token) {
        SendCodeByTokenReq req = new SendCodeByTokenReq();
        req.sToken = token;
        req.stClientInfo = getClient(context);
        return new UserApi.SendCodeByTokenTask(context, "crm_proxy", req);
    }

    /**
     * Sends to an explicit mobile number with the device block attached. The SendCodeTask is
     * constructed directly rather than obtained from a UserApi instance.
     */
    static UserApi.SendCodeTask sendCodeByMobile(@NonNull Context context, @NonNull String mobile) {
        SendByMobileReq req = new SendByMobileReq();
        req.sMobile = mobile;
        req.stClientInfo = getClient(context);
        return new UserApi.SendCodeTask(context, "crm_proxy", req);
    }

    /**
     * Logs in with a third-party identity made of platform, unionid and openid. When acProfile is
     * null, ExInfo goes out with its constructed defaults. RegClientInfo is built from the global
     * Config host and app key at call time.
     */
    static LoginApi.OpenLoginTask openLogin(@NonNull Context context, @NonNull String ThirdPlat, String unionid, String openid, @Nullable AccountProfile acProfile, int clientType) {
        OpenInfo openInfo = new OpenInfo(ThirdPlat, unionid, openid);
        ExInfo exInfo = new ExInfo();
        if (acProfile != null) {
            exInfo.sNickName = acProfile.phone;
            exInfo.sSex = acProfile.email;
            exInfo.sStockAge = acProfile.birthday;
            exInfo.sProvince = acProfile.province;
            exInfo.sCity = acProfile.city;
            exInfo.sHeadPicUrl = acProfile.avatar;
            exInfo.sInvestType = acProfile.job;
            exInfo.sRemkark = acProfile.remark;
        }
        int channel;
        // The registration channel comes from getRegChannel here, not from getChannel, and falls
        // back to 0 when it is missing or non-numeric; "abc" gives 0, for example.
        try {
            channel = Integer.parseInt(TAFCache.getRegChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            channel = 0;
        }
        OpenLoginReq req = new OpenLoginReq(openInfo, clientType, exInfo, getClientInfo(context), channel, new RegClientInfo(Config.serverHost, Config.appKey));
        return new LoginApi(context, "crm_login").openLogin(req);
    }

    /**
     * Links a third-party identity to the current user, attaching the profile in ExtUserInfo and
     * the device block.
     */
    static UserApi.BindUserTask bindThirdPartyUser(@NonNull Context context, @NonNull String ThirdPlat, String unionid, String username, String openid, @Nullable AccountProfile acProfile) {
        ExtUserInfo extUserInfo = new ExtUserInfo();
        if (acProfile != null) {
            extUserInfo.sNickName = acProfile.phone;
            // stSex is parsed from a string field. Text such as "1" gives 1, while null or
            // non-numeric text is printed and leaves stSex at its constructed value; the bind
            // request is still built either way.
            try {
                extUserInfo.stSex = Integer.parseInt(acProfile.email);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            extUserInfo.sStockAge = acProfile.birthday;
            extUserInfo.sProvince = acProfile.province;
            extUserInfo.sCity = acProfile.city;
            extUserInfo.sHeadPicUrl = acProfile.avatar;
            extUserInfo.sInvestType = acProfile.job;
            extUserInfo.sRemark = acProfile.remark;
        }

        BindUserReq req = new BindUserReq();
        req.sThirdPlat = ThirdPlat;
        req.sUnionId = unionid;
        req.sOpenId = openid;
        req.sUserName = username;
        req.stExUserInfo = extUserInfo;
        req.stClientInfo = getClient(context);
        return new UserApi(context, "crm_proxy").bindUser(req);
    }

    /**
     * Sends only the platform and the three identity strings. Unlike the other bind and unbind
     * requests, it carries no device block, code pair or GUID.
     */
    static UserApi.UnbindOpenUserTask unbindThirdPartyUser(@NonNull Context context, @NonNull String ThirdPlat, String unionid, String username, String openid) {
        UnbindUserReq req = new UnbindUserReq();
        req.sThirdPlat = ThirdPlat;
        req.sUnionId = unionid;
        req.sUserName = username;
        req.sOpenId = openid;
        return new UserApi(context, "crm_proxy").unbindUser(req);
    }

    /**
     * Carries the code pair, the GUID-only UniqueStr and the device block in the same request as
     * the unlink, so no separate confirm call is built here. The task comes from
     * unbindOpenUserByToken on a fresh UserApi.
     */
    static UserApi.UnbindOpenUserByMobileTask unbindUserByMobile(@NonNull Context context, String token, String code, String codeID, @NonNull String ThirdPlat) {
        UnbindUserByMobileReq req = new UnbindUserByMobileReq();
        req.sThirdPlat = ThirdPlat;
        req.sToken = token;
        req.sCode = code;
        req.sCodeID = codeID;
        UniqueStr uniqueStr = new UniqueStr();
        uniqueStr.sGUID = TAFCache.getGuid(context);
        req.sUniqueStr = uniqueStr;
        req.stClientInfo = getClient(context);
        return new UserApi(context, "crm_proxy").unbindOpenUserByToken(req);
    }

    /**
     * Reads getChannel and falls back to 0 on a missing or non-numeric value. mobileLogin instead
     * reads getRegChannel and leaves its field unset on failure. simToken may be null and is
     * passed as given.
     */
    static LoginApi.SimLoginTask simLogin(@NonNull Context context, @NonNull String simKey, String simToken, int clientType) {
        int channel;
        try {
            channel = Integer.parseInt(TAFCache.getChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            channel = 0;
        }
        SimLoginReq req = new SimLoginReq(simKey, getClientInfo(context), clientType, channel, simToken, new RegClientInfo(Config.serverHost, Config.appKey));
        return new LoginApi(context, "crm_login").simLogin(req);
    }

    /**
     * Sends only the token, the client type and the device block, and returns the task from
     * getUserModule. clientTokenLogin builds an identical ClientToken but returns the getUserInfo
     * task instead.
     */
    static LoginApi.GetUserModuleTask tokenLogin(@NonNull Context context, @NonNull String userToken, int clientType) {
        ClientToken clientToken = new ClientToken(userToken, clientType, getClientInfo(context));
        return new LoginApi(context, "crm_login").getUserModule(clientToken);
    }

    static LoginApi.GetUserInfoTask clientTokenLogin(@NonNull Context context, @NonNull String token, int clientType) {
        ClientToken clientToken = new ClientToken(token, clientType, getClientInfo(context));

        return new LoginApi(context, "crm_login").getUserInfo(clientToken);
    }

    /**
     * Puts the code pair and the UPSM-encrypted password into one request, together with the
     * RegClientInfo taken from the current Config.
     */
    static LoginApi.MobileLoginTask mobileLogin(@NonNull Context context, @NonNull String phoneNum, String code, String codeID, @NonNull String password, int clientType) {
        MobileLoginReq req = new MobileLoginReq();
        req.sMobile = phoneNum;
        req.sCode = code;
        req.sCodeID = codeID;
        // A missing or non-numeric registration channel is printed, and iRegChannel then keeps its
        // constructed value; unlike openLogin, no 0 is assigned.
        try {
            req.iRegChannel = Integer.parseInt(TAFCache.getRegChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        req.stClientType = clientType;
        req.stClient = getClientInfo(context);
        req.sEnPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, password, 0, true);
        req.sRegClient = new RegClientInfo(Config.serverHost, Config.appKey);
        return new LoginApi(context, "crm_login").mobileLogin(req);
    }

    /**
     * User name, mobile and e-mail may each be null and go into CommonLogin as given; only the
     * password is transformed. No channel or registration info is added.
     */
    static LoginApi.CommonLoginTask commonLogin(@NonNull Context context, String userName, String password, String phoneNum, String emailAddr, int clientType) {
        CommonLogin commonLogin = new CommonLogin();
        commonLogin.sEMail = emailAddr;
        commonLogin.sMobile = phoneNum;
        commonLogin.sUserName = userName;
        commonLogin.sEnPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, password, 0, true);
        CommonLoginReq req = new CommonLoginReq(commonLogin, clientType, getClientInfo(context));
        return new LoginApi(context, "crm_login").commonLogin(req);
    }

    /**
     * Copies the profile fields for the token's user, with the sign argument stored in sRemark.
     * Null arguments are copied as null.
     */
    static UserApi.UpdateExInfoTask updateExInfo(@NonNull Context context, @NonNull String token, String nickName, String sex, String sign, String investPreference) {
        UpdateExInfoReq req = new UpdateExInfoReq();
        req.sSex = sex;
        req.sNickName = nickName;
        req.sRemark = sign;
        req.sInvestPreference = investPreference;
        req.sToken = token;
        req.stClientInfo = getClient(context);
        return new UserApi.UpdateExInfoTask(context, "crm_proxy", req);
    }

    /**
     * Sends the mobile number, the token and the code pair, with the new password encrypted the
     * same way as at login.
     */
    static UserApi.ResetPassWordTask resetPassword(@NonNull Context context, @NonNull String token, String phoneNum, String code, String codeID, String password) {
        ResetPassWordReq req = new ResetPassWordReq();
        req.sMobile = phoneNum;
        req.sToken = token;
        req.sCode = code;
        req.sCodeID = codeID;
        req.sEnNewPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, password, 0, true);
        req.stClientInfo = getClient(context);
        return new UserApi.ResetPassWordTask(context, "crm_proxy", req);
    }

    /**
     * Attaches phoneNum to the token's account along with the code pair and the device block.
     * Unlike confirmCodeByToken, it sets no UniqueStr.
     */
    static UserApi.BindMobileTask bindMobile(@NonNull Context context, @NonNull String token, String phoneNum, String code, String codeID) {
        BindMobileReq req = new BindMobileReq();
        req.sToken = token;
        req.sMobile = phoneNum;
        req.sCode = code;
        req.sCodeID = codeID;
        req.stClientInfo = getClient(context);
        return new UserApi.BindMobileTask(context, "crm_proxy", req);
    }

    /**
     * Needs no phone number, only the token, the code pair and the device block.
     */
    static UserApi.UnbindMobileTask unbindMobile(@NonNull Context context, @NonNull String token, String code, String codeID) {
        UnbindMobileReq req = new UnbindMobileReq();
        req.sToken = token;
        req.sCode = code;
        req.sCodeID = codeID;
        req.stClientInfo = getClient(context);
        return new UserApi.UnbindMobileTask(context, "crm_proxy", req);
    }

    /**
     * Reads the whole image from imagePath into one byte array before any check is made.
     */
    static UserApi.UpdateHeadUrlTask buildUpdateHeadUrlTask(@NonNull Context context, @NonNull String token, @NonNull String imagePath) throws UPUserException {
        UpdateHeadUrlReq req = new UpdateHeadUrlReq();
        req.sToken = token;
        req.stClientInfo = getClient(context);
        byte[] data = ImageUtil.readBytes(context, new File(imagePath));
        // images larger than 2 MB are shrunk before upload
        if (data.length > 1024L * 1024 * 2) {
            data = ImageUtil.compressBytes(context, data, 1024L * 1024 * 2);
        }
        // The type is detected from the final bytes, so after any compression, not from the file
        // on disk.
        String imageType = ImageTypeUtil.getImageType(data);
        req.sImageType = imageType;
        req.stContent = data;
        // Throws UPUserException(-90004) when no type is detected or the array is empty. A
        // zero-length file always ends here, whatever the type check returns, and no task is
        // built.
        if (TextUtils.isEmpty(imageType) || req.stContent.length <= 0) {
            throw new UPUserException(-90004);
        }
        return new UserApi.UpdateHeadUrlTask(context, "crm_proxy", req);
    }

    /**
     * Encrypts the old and the new password separately, each with its own UPSM.encrypt call under
     * the same public key.
     */
    static UserApi.ModPassWordTask modifyPassword(@NonNull Context context, @NonNull String token, String oldPassword, String newPassword) {
        ModPassWordReq req = new ModPassWordReq();
        req.sToken = token;
        req.sEnOldPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, oldPassword, 0, true);
        req.sEnNewPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, newPassword, 0, true);
        req.stClientInfo = getClient(context);
        return new UserApi.ModPassWordTask(context, "crm_proxy", req);
    }

    /**
     * Needs two code pairs: oldCode and oldCodeID for the current account, and newCode and
     * newCodeID for newMobile. All are copied unchecked.
     */
    static UserApi.UpdateMobileTask updateMobile(@NonNull Context context, @NonNull String token, String oldCode, String oldCodeID, String newMobile, String newCode, String newCodeID) {
        UpdateMobileReq req = new UpdateMobileReq();
        req.sToken = token;
        req.sOldCode = oldCode;
        req.sOldCodeID = oldCodeID;
        req.sNewMobile = newMobile;
        req.sNewCode = newCode;
        req.sNewCodeID = newCodeID;
        req.stClientInfo = getClient(context);
        return new UserApi.UpdateMobileTask(context, "crm_proxy", req);
    }

    /**
     * Takes the place of updateMobile when the old code pair is swapped for the current password,
     * which is encrypted through UPSM. newMobile still needs its own code pair.
     */
    static UserApi.UpdateMobileByPassTask updateMobileByPassword(@NonNull Context context, @NonNull String token, String oldPassword, String newMobile, String newCode, String newCodeID) {
        UpdateMobileByPassReq req = new UpdateMobileByPassReq();
        req.sToken = token;
        req.sEnPassWord = UPSM.encrypt(UserSdkConfig.PUBLIC_KEY, oldPassword, 0, true);
        req.sNewMobile = newMobile;
        req.sNewCode = newCode;
        req.sNewCodeID = newCodeID;
        req.stClientInfo = getClient(context);
        return new UserApi.UpdateMobileByPassTask(context, "crm_proxy", req);
    }

    /**
     * Only the user name and a fixed platform string go out; no token or device block is attached.
     */
    static UserApi.GetUserRiskAndContractTask getUserRiskAndContract(@NonNull Context context, @NonNull String userName) {
        GetUserRiskAndContractReq req = new GetUserRiskAndContractReq();
        req.sUserName = userName;
        req.platfrom = "app";
        return new UserApi.GetUserRiskAndContractTask(context, "crm_proxy", req);
    }

    /**
     * Sends nothing but the user name.
     */
    static UserApi.QueryUserAccountCancelStatusTask queryAccountCancelStatus(@NonNull Context context, @NonNull String username) {
        QueryUserAccountCancelStatusReq req = new QueryUserAccountCancelStatusReq();
        req.sUserName = username;
        return new UserApi.QueryUserAccountCancelStatusTask(context, "crm_proxy", req);
    }

    /**
     * Adds the device IP, read from TAFCache.getIp at call time, to the user name.
     * recoverAccountCancel sends the same two fields to a different task.
     */
    static UserApi.SubmitUserAccountCancelTask submitAccountCancel(@NonNull Context context, @NonNull String username) {
        SubmitUserAccountCancelReq req = new SubmitUserAccountCancelReq();
        req.sUserName = username;
        req.sIp = TAFCache.getIp(context);
        return new UserApi.SubmitUserAccountCancelTask(context, "crm_proxy", req);
    }

    /**
     * Extends the fields of submitAccountCancel with a code pair, the GUID-only UniqueStr and the
     * device block.
     */
    static UserApi.SubmitUserAccountCancelBySmsCodeTask submitAccountCancelBySmsCode(@NonNull Context context, @NonNull String username, @NonNull String phone,
                                                                                     @NonNull String code, @NonNull String codeId) {
        SubmitUserAccountCancelBySmsCodeReq req = new SubmitUserAccountCancelBySmsCodeReq();
        req.sUserName = username;
        req.sIp = TAFCache.getIp(context);
        req.sToken = phone;
        req.sCode = code;
        req.sCodeID = codeId;
        UniqueStr uniqueStr = new UniqueStr();
        uniqueStr.sGUID = TAFCache.getGuid(context);
        req.sUniqueStr = uniqueStr;
        req.stClientInfo = getClient(context);
        return new UserApi.SubmitUserAccountCancelBySmsCodeTask(context, "crm_proxy", req);
    }

    /**
     * Builds the same user name and IP pair as submitAccountCancel and hands it to the recover
     * task.
     */
    static UserApi.RecoverUserAccountCancelTask recoverAccountCancel(@NonNull Context context, @NonNull String username) {
        RecoverUserAccountCancelReq req = new RecoverUserAccountCancelReq();
        req.sUserName = username;
        req.sIp = TAFCache.getIp(context);
        return new UserApi.RecoverUserAccountCancelTask(context, "crm_proxy", req);
    }

    /**
     * The status array and iClientType go into the request as given, with no copy or checks. A
     * null or empty array therefore reaches the request unchanged.
     */
    static UserOrderCountApi.UserOrderCountTask getUserOrderCount(@NonNull Context context, @NonNull String userName, int[] status, int iClientType) {
        GetUserOrderCountReq req = new GetUserOrderCountReq();
        req.sUserName = userName;
        req.stStatus = status;
        req.iClientType = iClientType;
        return new UserOrderCountApi(context, "crm_order").createCountTask(req);
    }

    /**
     * iType is fixed and sXua is always set, so the request is valid without an account.
     */
    static GetModuleIconTask getModuleIcons(@NonNull Context context, AccountInfo accountInfo) {
        GetModuleICONReq req = new GetModuleICONReq();
        req.iType = 6;
        req.sXua = TAFCache.getXua(context);
        // With a non-null account whose sessionKey is non-empty, the key goes into sUpId and iFlag
        // becomes 1. A null account, or a null or empty key, leaves both fields at their
        // constructed values.
        if ((accountInfo != null) && (!TextUtils.isEmpty(accountInfo.sessionKey))) {
            req.sUpId = accountInfo.sessionKey;
            req.iFlag = 1;
        }
        return new GetModuleIconTask(context, "terminalconfig", req);
    }

    /**
     * Returns a form-parameter HttpRequest to ApiUrls.checkPermissionUrl rather than a service
     * task. With userId "42" the plaintext is {"userId":"42"}. Under Android's org.json a null
     * userId removes the key and gives {}.
     */
    static HttpRequest requestUserSign(@NonNull Context context, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the payload is DES-encrypted and signed with the same key
        DesCipher des = new DesCipher("<sign-key>");
        // trim and the regex remove surrounding whitespace and every CR or LF in the cipher
        // output. The value is then a single line, and the MAC below is computed over exactly this
        // cleaned text.
        String encryptDesParam = des.encrypt(jsonObject.toString()).trim().replaceAll("\r|\n", "");
        // getBytes uses the platform default charset. The Base64 MAC is stripped of line breaks
        // the same way before it is sent as "sign" beside "param".
        String encryptMD5Param = CryptoHelper.hmacMd5Base64(encryptDesParam.getBytes(), "<sign-key>").replaceAll("\r|\n", "");
        HttpParams param = new HttpParams();
        param.add("param", encryptDesParam);
        param.add("sign", encryptMD5Param);
        return HttpRequest.create(ApiUrls.checkPermissionUrl, param);
    }

    /**
     * Sends only OpenInfo and the client type, with no device block, channel or registration info.
     */
    static LoginApi.CheckOpenRegisteredTask checkOpenRegistered(@NonNull Context context, @NonNull String thirdPlat, String unionId, String openId, int clientType) {
        OpenInfo info = new OpenInfo(thirdPlat, unionId, openId);
        return new LoginApi.CheckOpenRegisteredTask(context, "crm_login", new CheckOpenRegisteredReq(info, clientType));
    }

    /**
     * Builds the same MobileLoginReq fields as mobileLogin except the encrypted password and
     * sRegClient, which keep their constructed values. It then pairs the request with the
     * third-party OpenInfo.
     */
    static LoginApi.MobileLoginAndBindTask mobileLoginAndBind(@NonNull Context context, @NonNull String phoneNum, String code, String codeID,
                                                              @NonNull String thirdPlat, String unionid, String openid, int clientType) {
        MobileLoginReq req = new MobileLoginReq();
        req.sMobile = phoneNum;
        req.sCode = code;
        req.sCodeID = codeID;
        // A bad registration channel is printed and leaves iRegChannel unset, as in mobileLogin.
        try {
            req.iRegChannel = Integer.parseInt(TAFCache.getRegChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        req.stClientType = clientType;
        req.stClient = getClientInfo(context);
        OpenInfo info = new OpenInfo(thirdPlat, unionid, openid);
        return new LoginApi.MobileLoginAndBindTask(context, "crm_login", new MobileLoginAndBindReq(req, info));
    }


    /**
     * Creates a fresh ClientInfo on each call and reads XUA, GUID and IMEI at that moment. Every
     * LoginApi request in this class uses it.
     */
    private static ClientInfo getClientInfo(@NonNull Context context) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.sXua = TAFCache.getXua(context);
        clientInfo.sGuid = TAFCache.getGuid(context);
        clientInfo.sImei = AppUtils.getImei(context);
        return clientInfo;
    }

    /**
     * Mirrors getClientInfo for the Client type that the UserApi requests here use, with
     * differently cased field names. A change to the device fields belongs in both helpers.
     */
    private static Client getClient(@NonNull Context context) {
        Client client = new Client();
        client.sXUA = TAFCache.getXua(context);
        client.sGUID = TAFCache.getGuid(context);
        client.sIMEI = AppUtils.getImei(context);
        return client;
    }

    /**
     * Sends the user name, the current token and the client type with the device block. Neither
     * string is checked for null.
     */
    static LoginApi.RefreshTokenTask refreshToken(@NonNull Context context, String userName, String token, int clientType) {
        RefreshTokenReq req = new RefreshTokenReq(userName, token, clientType, getClientInfo(context));
        return new LoginApi(context, "crm_login").refreshToken(req);
    }

    // remark requests carry an encrypted "username|timestamp" access token
    static StockRequestFactory.AddRemarkTask addRemark(@NonNull Context context, @NonNull String username, int marketid, @NonNull String scode, @NonNull String remarkInfo) {
        AddRemarkReq req = new AddRemarkReq();
        // A new DesCipher is created on each call, and the plaintext ends in
        // System.currentTimeMillis(), so the token differs every time. For user "u1" the input is
        // "u1|" followed by the epoch milliseconds.
        req.accessToken = new DesCipher("<pstock-key>").encrypt(username + "|" + System.currentTimeMillis());
        req.xua = TAFCache.getXua(context);
        req.guid = TAFCache.getGuid(context);
        req.username = username;
        req.marketid = marketid;
        req.scode = scode;
        req.remarkInfo = remarkInfo;
        return new StockRequestFactory.AddRemarkTask(context, "pstockETag", req);
    }

    /**
     * Addresses the remark by remarkid. The username is used only inside the encrypted access
     * token, and no username field is set.
     */
    static StockRequestFactory.ModifyRemarkTask modifyRemark(@NonNull Context context, @NonNull String username, @NonNull String remarkid, @NonNull String remarkInfo) {
        ModifyRemarkReq req = new ModifyRemarkReq();
        req.accessToken = new DesCipher("<pstock-key>").encrypt(username + "|" + System.currentTimeMillis());
        req.xua = TAFCache.getXua(context);
        req.guid = TAFCache.getGuid(context);
        req.remarkid = remarkid;
        req.remarkInfo = remarkInfo;
        return new StockRequestFactory.ModifyRemarkTask(context, "pstockETag", req);
    }

    /**
     * Like modifyRemark, it identifies the remark by remarkid alone, with the username appearing
     * only in the access token.
     */
    static StockRequestFactory.DelRemarkTask deleteRemark(@NonNull Context context, @NonNull String username, @NonNull String remarkid) {
        DelRemarkReq req = new DelRemarkReq();
        req.accessToken = new DesCipher("<pstock-key>").encrypt(username + "|" + System.currentTimeMillis());
        req.xua = TAFCache.getXua(context);
        req.guid = TAFCache.getGuid(context);
        req.remarkid = remarkid;
        return new StockRequestFactory.DelRemarkTask(context, "pstockETag", req);
    }

    /**
     * Looks up the user's remarks by market id and stock code, with the same per-call access token
     * as the other remark requests.
     */
    static StockRequestFactory.GetRemarkByScodeTask getRemarkByStockCode(@NonNull Context context, @NonNull String username, int marketid, @NonNull String scode) {
        GetRemarkByScodeReq req = new GetRemarkByScodeReq();
        req.accessToken = new DesCipher("<pstock-key>").encrypt(username + "|" + System.currentTimeMillis());
        req.xua = TAFCache.getXua(context);
        req.guid = TAFCache.getGuid(context);
        req.username = username;
        req.marketid = marketid;
        req.scode = scode;
        return new StockRequestFactory.GetRemarkByScodeTask(context, "pstockETag", req);
    }

    /**
     * offset and size are copied without range checks, so zero or negative values reach the
     * request as given.
     */
    static StockRequestFactory.GetAllRemarkTask getAllRemarks(@NonNull Context context, @NonNull String username, int offset, int size) {
        GetAllRemarkReq req = new GetAllRemarkReq();
        req.accessToken = new DesCipher("<pstock-key>").encrypt(username + "|" + System.currentTimeMillis());
        req.xua = TAFCache.getXua(context);
        req.guid = TAFCache.getGuid(context);
        req.username = username;
        req.offset = offset;
        req.size = size;
        return new StockRequestFactory.GetAllRemarkTask(context, "pstockETag", req);
    }
}
