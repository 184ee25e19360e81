/*
 * Keeps the signed-in account in memory and in UserStorage, and sends each account request from
 * this class through UserRequests. Each login method runs one request, turns the LoginRsp into an
 * AccountInfo and an AccountProfile, saves them, broadcasts the login state and schedules a token
 * refresh on a main-looper Handler. Later calls send userInfo.nickName as the session credential,
 * with avatarUrl added for refresh, and reload the profile, rights or risk data after a change.
 * Refresh timing, retry backoff and the connectivity and screen-on receiver all post the same
 * MSG_UPDATE_TOKEN message, each removing any pending one first, so at most one is queued.
 * setChannel should run before requests, because refreshToken throws while the channel is
 * negative.
 */
package com.velrodor.sdk.user.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.encrypt.CryptoHelper;
import com.velrodor.base.encrypt.TextCipher;
import com.velrodor.common.network.Callback;
import com.velrodor.h2.util.LogUtil;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.user.storage.UserStorage;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.CRM.CheckOpenRegisteredRsp;
import com.velrodor.taf.protocol.CRM.CommonRsp;
import com.velrodor.taf.protocol.CRM.GetModuleInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserInfoRsp;
import com.velrodor.taf.protocol.CRM.GetUserRiskAndContractRsp;
import com.velrodor.taf.protocol.CRM.LoginApi;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.RefreshTokenRsp;
import com.velrodor.taf.protocol.CRM.ResultRsp;
import com.velrodor.taf.protocol.CRM.UpdateHeadUrlRsp;
import com.velrodor.taf.protocol.CRM.UserApi;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the handler built in the constructor delivers its delayed
 * messages to handleMessage on the main thread.
 */
class UserManager implements Handler.Callback {
    private static final String TAG = UserManager.class.getSimpleName();

    /**
     * Message what codes for the main-looper handler; handleMessage maps each one to a single call
     * into the common network UserApi.
     */
    private static final int MSG_UPDATE_TOKEN = 0;
    private static final int MSG_UPDATE_SERVER_TIME = 1;
    private static final int MSG_UPDATE_TOKEN_INFO = 2;

    private Context context;
    /**
     * Bound to the main looper, so queued messages run on the main thread whichever thread posted
     * them.
     */
    private Handler handler;

    /**
     * Counts consecutive failed refresh attempts; scheduleRetry derives its delay from it, and a
     * successful refresh or clearSession sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * Null means no account. Its nickName field is the credential most requests send, and
     * avatarUrl is sent alongside it only by the token refresh.
     */
    private AccountInfo userInfo;
    private AccountProfile userProfile;
    /**
     * Set true by any login, a successful refresh or setSession; the constructor leaves it false
     * even when a cached account is loaded, so isLoggedIn stays false until one of those happens.
     */
    private boolean loggedIn = false;
    /**
     * Both flags mean a load was attempted, not that it succeeded; restoreSession skips the
     * matching request once set, and nothing in this class sets them back to false.
     */
    private AtomicBoolean privilegeLoaded = new AtomicBoolean(false);
    private AtomicBoolean riskLoaded = new AtomicBoolean(false);
    /**
     * Sent with the login, open-registration and refresh requests; -1 means setChannel has not
     * run, and refreshToken throws -90003 while it is negative.
     */
    private int channel = -1;

    UserManager(Context context) {
        this.context = context;
        // Seeds the session from storage; the profile lookup receives the cached userId, or null
        // when no account is cached.
        AccountInfo cachedUserInfo = UserStorage.getInstance(context).getAccountInfo();
        this.userInfo = cachedUserInfo;
        String uid = cachedUserInfo != null ? cachedUserInfo.userId : null;
        this.userProfile = UserStorage.getInstance(context).getAccountProfile(uid);

        // The broadcast receiver registered below posts an immediate refresh on any connectivity
        // change or screen-on; scheduleRefresh does nothing while the credentials are missing.
        handler = new Handler(Looper.getMainLooper(), this);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scheduleRefresh(0L);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        this.context.registerReceiver(broadcastReceiver, intentFilter);
    }

    void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Revives a session after start-up, either from the cached credential or by logging in again
     * with login inputs kept in storage. Does nothing when no account is cached.
     */
    void restoreSession() {
        if (userInfo == null) {
            return;
        }
        // A non-empty nickName means a credential is cached: refresh it, then reload the profile
        // and, unless already loaded, the rights and the risk data.
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            // Refresh errors are only printed, so the reloads below still run with whatever
            // credential is held; with a negative channel the refresh throws at once and is
            // skipped this way.
            try {
                refreshToken(true);
            } catch (UPUserException e) {
                e.printStackTrace();
            }
            updateUserInfo();

            // Both flags start false on a new instance, so both requests run here; after any login
            // privilegeLoaded is already true and only the risk request remains.
            if (!privilegeLoaded.get()) {
                updatePrivilege();
            }
            if (!riskLoaded.get()) {
                updateRiskAndContract();
            }
        } else {
            // No credential: fall back to stored login inputs, trying account and password first,
            // then an open-platform identity that needs a platform name plus at least one of
            // openId or unionId.
            Map<String, String> authInfo = UserStorage.getInstance(context).getAuthInfo();
            if (authInfo != null) {
                String account = authInfo.get("account");
                String password = authInfo.get("password");
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    try {
                        commonLogin(account, password);
                        // The stored inputs are cleared only after a successful login; a failed
                        // login wipes the whole session, auth info included, and broadcasts
                        // logout.
                        UserStorage.getInstance(context).clearAuthInfo();
                    } catch (UPUserException e) {
                        LogUtil.logError(context, TAG, e);
                        clearSession();
                    }
                } else {
                    String platformName = authInfo.get("platform_name");
                    String openId = authInfo.get("open_id");
                    String unionId = authInfo.get("union_id");
                    if (!TextUtils.isEmpty(platformName) && (!TextUtils.isEmpty(openId) || !TextUtils.isEmpty(unionId))) {
                        try {
                            openLogin(platformName, openId, unionId, null);
                            UserStorage.getInstance(context).clearAuthInfo();
                        } catch (UPUserException e) {
                            LogUtil.logError(context, TAG, e);
                            clearSession();
                        }
                    }
                }
            }
        }
    }

    String getStoredToken() {
        return UserStorage.getInstance(context).getStoredToken();
    }

    AccountInfo getUserInfo() {
        return userInfo;
    }

    AccountProfile getUserProfile() {
        return userProfile;
    }

    /**
     * True for any cached account with a session key, even before loggedIn is set; isLoggedIn adds
     * that flag on top.
     */
    boolean hasUid() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getSessionKey());
    }

    boolean isLoggedIn() {
        return loggedIn && getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getSessionKey());
    }

    boolean isPrivilegeLoaded() {
        return privilegeLoaded.get();
    }

    /**
     * Replaces the session in memory only; nothing is written to UserStorage here.
     */
    void setSession(AccountInfo userInfo, AccountProfile userProfile) {
        boolean isSetToLogIn = this.userInfo == null && this.userProfile == null && (userInfo != null || userProfile != null);
        boolean isSetToLogOut = (this.userInfo != null || this.userProfile != null) && userInfo == null && userProfile == null;
        // loggedIn follows the new values. Example: old both null, new userInfo non-null gives
        // isSetToLogIn and a state 0 broadcast; old non-null and new both null gives state 1;
        // non-null replaced by non-null sends no login-state broadcast, only the info change.
        loggedIn = userInfo != null || userProfile != null;
        this.userInfo = userInfo;
        this.userProfile = userProfile;
        if (isSetToLogIn || isSetToLogOut) {
            broadcastLoginState(isSetToLogIn ? 0 : 1);
        }
        broadcastUserInfoChange(false);
    }

    /**
     * Wipes memory and storage and resets the retry count. loggedIn keeps its value, yet
     * isLoggedIn still turns false because userInfo is null; the privilege and risk flags also
     * stay as they are.
     */
    void clearSession() {
        userInfo = null;
        userProfile = null;
        retryCount = 0;
        UserStorage.getInstance(context).clearAccountInfo();
        UserStorage.getInstance(context).clearAccountProfile();
        UserStorage.getInstance(context).clearAuthInfo();
        // Logout is broadcast even when no session existed before the call.
        broadcastLoginState(1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The network UserApi is written out in full because the imported UserApi is the CRM
        // protocol type.
        switch (msg.what) {
            // Posted by scheduleRefresh, scheduleTokenRefresh and scheduleRetry; the refresh
            // itself is handed to the network layer with true as its flag.
            case MSG_UPDATE_TOKEN:
                com.velrodor.common.network.UserApi.refreshToken(context, true, null);
                break;
            // Posted five seconds after a login when checkServerTime finds the server time close
            // to the registration time.
            case MSG_UPDATE_SERVER_TIME:
                com.velrodor.common.network.UserApi.refreshSession(context, (Callback) null);
                break;
            // Posted right after each successful login by postUpdateMessage.
            case MSG_UPDATE_TOKEN_INFO:
                com.velrodor.common.network.UserApi.updateRiskContract(context, (Callback) null);
                break;
        }
        // Returning true marks every message as handled, unknown what codes included.
        return true;
    }

    /**
     * Called by updatePrivilege before setRights and the save, so both fields set here reach the
     * stored AccountInfo. The raw sHqRights value is kept in email; if it decrypts to JSON, phone
     * takes its rd value, or an empty string when rd is absent.
     */
    private void setHqRights(GetModuleInfoRsp info) {
        if (TextUtils.isEmpty(info.sHqRights)) {
            return;
        }
        userInfo.email = info.sHqRights;
        try {
            String jsonArray = TextCipher.decrypt(info.sHqRights);
            // An empty decrypt result leaves phone unchanged while email already holds the raw
            // string.
            if (TextUtils.isEmpty(jsonArray)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonArray);
            userInfo.phone = jsonObject.optString("rd");
        } catch (JSONException e) {
            LogUtil.logDebug(context, TAG, "updateHqRight exception:" + e.getMessage());
        }
    }

    // Login requesters

    AccountInfo commonLogin(String account, String password) throws UPUserException {
        // Account and password login. Success needs a TafResponse that succeeded with ret 0 and a
        // body, then iRet 0; a non-zero iRet throws the server's code and message, and every other
        // failure falls through to -90001.
        LogUtil.logDebug(context, TAG, "commonLogin: uid=" + account);
        TafResponse<LoginApi.CommonLoginResult> response = UserRequests.commonLogin(context, account, password, account, "", channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                LoginRsp loginRsp = response.result.response;
                if (loginRsp.iRet == 0) {
                    // The AccountInfo is built from the MD5 hex of the password, not from the
                    // password itself.
                    AccountInfo logInfo = UserInfoConverter.toLoginInfo(CryptoHelper.md5Hex(password), loginRsp);
                    AccountProfile userInfo = UserInfoConverter.toUserInfo(loginRsp.stUserInfo);
                    // Without a userId nothing is stored or broadcast, yet the steps after this
                    // block still run and the method returns logInfo, which may then be null.
                    if (logInfo != null && !TextUtils.isEmpty(logInfo.userId)) {
                        this.userInfo = logInfo;
                        UserStorage.getInstance(context).saveAccountInfo(this.userInfo);
                        UserStorage.getInstance(context).saveAccount(account);
                        if (userInfo != null) {
                            this.userProfile = userInfo;
                            UserStorage.getInstance(context).saveAccountProfile(this.userProfile);
                        }
                        broadcastLoginState(0);
                        // Runs after this.userInfo is replaced because it reads createTime and
                        // updateTime from the new value.
                        scheduleTokenRefresh();
                        LogUtil.logInfo(context, TAG, "commonLogin success: uid=" + logInfo.userId);
                    } else {
                        LogUtil.logDebug(context, TAG, "commonLogin parse failed");
                    }
                    // checkServerTime reads loginRsp.stUserInfo.iRegDate; postUpdateMessage queues
                    // the risk and contract refresh on the handler.
                    checkServerTime(loginRsp);
                    postUpdateMessage();
                    // Privileges count as loaded after any login, so restoreSession will not
                    // request them again.
                    privilegeLoaded.set(true);
                    loggedIn = true;

                    return logInfo;
                } else {
                    LogUtil.logDebug(context, TAG, "commonLogin error:" + loginRsp.iRet + ", msg:" + loginRsp.sMsg);
                    throw new UPUserException(loginRsp.iRet, loginRsp.sMsg);
                }
            }
        }

        LogUtil.logDebug(context, TAG, "commonLogin error");
        throw new UPUserException(-90001);
    }

    AccountInfo openLogin(String platformName, String openId, String unionId, AccountProfile userInfo) throws UPUserException {
        // Open-platform login with the same flow as commonLogin, except the non-zero iRet check
        // comes first, the AccountInfo is built from unionId and the platform identity is saved
        // instead of an account name. UserRequests takes unionId ahead of openId.
        LogUtil.logInfo(context, TAG, "openLogin: platformName=" + platformName);
        TafResponse<LoginApi.OpenLoginResult> response = UserRequests.openLogin(context, platformName, unionId, openId, userInfo, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                LoginRsp loginRsp = response.result.response;
                if (loginRsp.iRet != 0) {
                    LogUtil.logDebug(context, TAG, "openLogin error:" + loginRsp.iRet + ", msg:" + loginRsp.sMsg);
                    throw new UPUserException(loginRsp.iRet, loginRsp.sMsg);
                }
                AccountInfo logInfo = UserInfoConverter.toLoginInfo(unionId, loginRsp);
                AccountProfile profile = UserInfoConverter.toUserInfo(loginRsp.stUserInfo);
                if (logInfo != null && !TextUtils.isEmpty(logInfo.userId)) {
                    this.userInfo = logInfo;
                    UserStorage.getInstance(context).saveAccountInfo(this.userInfo);
                    UserStorage.getInstance(context).saveOpenAuth(platformName, openId, unionId);
                    if (profile != null) {
                        this.userProfile = profile;
                        UserStorage.getInstance(context).saveAccountProfile(this.userProfile);
                    }
                    broadcastLoginState(0);
                    scheduleTokenRefresh();
                    LogUtil.logInfo(context, TAG, "openLogin success: uid=" + logInfo.userId);
                } else {
                    LogUtil.logDebug(context, TAG, "openLogin parse failed");
                }
                checkServerTime(loginRsp);
                postUpdateMessage();
                privilegeLoaded.set(true);
                loggedIn = true;

                return logInfo;
            }
        }

        LogUtil.logDebug(context, TAG, "openLogin error");
        throw new UPUserException(-90001);
    }

    /**
     * Login by uin and loginType. loginRsp.iRet is not checked here, so any response that
     * succeeded with ret 0 and a body goes down the success path. The AccountInfo is built from
     * the MD5 hex of uin and no account name is saved.
     */
    AccountInfo simLogin(String uin, String loginType) throws UPUserException {
        LogUtil.logInfo(context, TAG, "simLogin");
        TafResponse<LoginApi.SimLoginResult> response = UserRequests.simLogin(context, uin, loginType, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                LoginRsp loginRsp = response.result.response;
                AccountInfo logInfo = UserInfoConverter.toLoginInfo(CryptoHelper.md5Hex(uin), loginRsp);
                AccountProfile profile = UserInfoConverter.toUserInfo(loginRsp.stUserInfo);
                if (logInfo != null && !TextUtils.isEmpty(logInfo.userId)) {
                    this.userInfo = logInfo;
                    UserStorage.getInstance(context).saveAccountInfo(this.userInfo);
                    if (profile != null) {
                        this.userProfile = profile;
                        UserStorage.getInstance(context).saveAccountProfile(this.userProfile);
                    }
                    broadcastLoginState(0);
                    scheduleTokenRefresh();
                    LogUtil.logInfo(context, TAG, "simLogin success: uid=" + logInfo.userId);
                } else {
                    LogUtil.logDebug(context, TAG, "simLogin parse failed");
                }
                checkServerTime(loginRsp);
                postUpdateMessage();
                privilegeLoaded.set(true);
                loggedIn = true;

                return logInfo;
            }
        }

        LogUtil.logDebug(context, TAG, "simLogin error");
        throw new UPUserException(-90001);
    }

    /**
     * Phone login with a password or SMS code and an org value. Same flow as commonLogin, except
     * the mobile number is saved as the account.
     */
    AccountInfo mobileLogin(String mobile, String password, String smsCode, String org) throws UPUserException {
        LogUtil.logInfo(context, TAG, "mobileLogin: mobile=" + mobile);
        TafResponse<LoginApi.MobileLoginResult> response = UserRequests.mobileLogin(context, mobile, smsCode, org, password, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                LoginRsp loginRsp = response.result.response;
                if (loginRsp.iRet == 0) {
                    String passwordHash = CryptoHelper.md5Hex(password);
                    // The password hash is lowercased before it goes into the AccountInfo; a null
                    // hash is passed on as null.
                    AccountInfo logInfo = UserInfoConverter.toLoginInfo(passwordHash != null ? passwordHash.toLowerCase() : null, loginRsp);
                    AccountProfile userInfo = UserInfoConverter.toUserInfo(loginRsp.stUserInfo);
                    if (logInfo != null && !TextUtils.isEmpty(logInfo.userId)) {
                        this.userInfo = logInfo;
                        UserStorage.getInstance(context).saveAccountInfo(this.userInfo);
                        UserStorage.getInstance(context).saveAccount(mobile);
                        if (userInfo != null) {
                            this.userProfile = userInfo;
                            UserStorage.getInstance(context).saveAccountProfile(this.userProfile);
                        }
                        broadcastLoginState(0);
                        scheduleTokenRefresh();
                        LogUtil.logInfo(context, TAG, "mobileLogin success: uid=" + logInfo.userId);
                    } else {
                        LogUtil.logDebug(context, TAG, "mobileLogin parse failed");
                    }
                    checkServerTime(loginRsp);
                    postUpdateMessage();
                    privilegeLoaded.set(true);
                    loggedIn = true;

                    return logInfo;
                } else {
                    LogUtil.logDebug(context, TAG, "commonLogin error:" + loginRsp.iRet + ", msg:" + loginRsp.sMsg);
                    throw new UPUserException(loginRsp.iRet, loginRsp.sMsg);
                }
            }
        }

        LogUtil.logDebug(context, TAG, "mobileLogin error");
        throw new UPUserException(-90001);
    }

    // User info requesters

    void updateUserInfo() {
        // Reloads the profile with the current credential and broadcasts an info change when it
        // converts. It never throws: a missing credential or a failed request is only logged, so
        // the bind and phone methods still return normally when this reload fails.
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            LogUtil.logDebug(context, TAG, "updateUserInfo token is empty");
            return;
        }

        LogUtil.logDebug(context, TAG, "updateUserInfo");
        // The credential is sent as the client token; a non-zero iRet is only logged and keeps the
        // old profile.
        TafResponse<LoginApi.GetUserInfoResult> response = UserRequests.clientTokenLogin(context, userInfo.nickName, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                GetUserInfoRsp userInfoRsp = response.result.response;
                if (userInfoRsp.iRet == 0) {
                    AccountProfile userInfo = UserInfoConverter.toUserInfo(userInfoRsp.stUserInfo);
                    // A null conversion keeps the previous profile and sends no broadcast.
                    if (userInfo != null) {
                        this.userProfile = userInfo;
                        UserStorage.getInstance(context).saveAccountProfile(this.userProfile);
                        broadcastUserInfoChange(false);
                    }
                }
                LogUtil.logDebug(context, TAG, "updateUserInfo result={iRet:" + userInfoRsp.iRet + ",sMsg:" + userInfoRsp.sMsg + "}");
                return;
            }
        }

        LogUtil.logDebug(context, TAG, "updateUserInfo request failed");
    }

    /**
     * Throws -90003 without a profile. Passes nickName, then the profile's email and remark in the
     * phone and email positions, with an empty extra.
     */
    void updateProfileName(String nickName) throws UPUserException {
        if (userProfile == null) {
            throw new UPUserException(-90003);
        }
        // On success updateProfile writes these positions back: profile.phone becomes nickName,
        // email becomes String.valueOf of the old email, and remark keeps the old remark.
        updateProfile(nickName, userProfile.email, userProfile.remark, "");
    }

    /**
     * Sends the current phone, email and remark with the new remark as extra. On success the local
     * fields are rewritten from the first three arguments, so the local remark keeps its old
     * value.
     */
    void updateProfileExtra(String remark) throws UPUserException {
        if (userProfile == null) {
            throw new UPUserException(-90003);
        }
        updateProfile(userProfile.phone, userProfile.email, userProfile.remark, remark);
    }

    /**
     * Needs a session credential, else -90003. A non-zero iRet throws that code without the
     * message; a failed request or missing body throws -90001.
     */
    private void updateProfile(String nickName, String phone, String email, String extra) throws UPUserException {
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.UpdateExInfoResult> response = UserRequests.updateExInfo(context, userInfo.nickName, nickName,
                phone, email, extra).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                CommonRsp updateRsp = response.result.rsp;
                if (updateRsp.iRet == 0) {
                    userProfile.phone = nickName;
                    // String.valueOf turns a null argument into the text "null" rather than
                    // leaving the field null.
                    userProfile.email = String.valueOf(phone);
                    userProfile.remark = email;
                    // Saved and broadcast only after the server accepted the change, so a failed
                    // update leaves the local profile untouched.
                    UserStorage.getInstance(context).saveAccountProfile(userProfile);
                    broadcastUserInfoChange(false);
                } else {
                    LogUtil.logDebug(context, TAG, "updateUserInfo - Failed, iRet = " + updateRsp.iRet + ", sMsg = " + updateRsp.sMsg);
                    throw new UPUserException(updateRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    /**
     * Needs a session credential, else -90003. On success the whole session, stored auth info
     * included, is cleared and logout broadcast, so the caller must log in again.
     */
    void modifyPassword(String currPwd, String newPwd) throws UPUserException {
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.ModPassWordResult> response = UserRequests.modifyPassword(context, userInfo.nickName, currPwd, newPwd).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                CommonRsp modifyPwdRsp = response.result.rsp;
                if (modifyPwdRsp.iRet == 0) {
                    clearSession();
                } else {
                    LogUtil.logDebug(context, TAG, "modifyPassword - Failed, iRet = " + modifyPwdRsp.iRet + ", sMsg = " + modifyPwdRsp.sMsg);
                    throw new UPUserException(modifyPwdRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    /**
     * Every path sets privilegeLoaded, even with no credential or a failed request, so
     * restoreSession does not ask again on this instance.
     */
    void updatePrivilege() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            LogUtil.logDebug(context, TAG, "updatePrivilege token is empty");
            privilegeLoaded.set(true);
            return;
        }

        LogUtil.logDebug(context, TAG, "updatePrivilege");
        // Sends the credential through the token-login request, whose GetModuleInfoRsp carries the
        // rights.
        TafResponse<LoginApi.GetModuleInfoResult> response = UserRequests.tokenLogin(context, userInfo.nickName, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                GetModuleInfoRsp moduleInfoRsp = response.result.response;
                // Only iRet 0 updates the rights; any other value is just logged.
                if (moduleInfoRsp.iRet == 0) {
                    setHqRights(moduleInfoRsp);
                    userInfo.setRights(moduleInfoRsp.stRights);
                    // Saved after setHqRights and setRights so storage holds both; the broadcast
                    // flag true marks a rights change and is sent from nowhere else.
                    UserStorage.getInstance(context).saveAccountInfo(userInfo);
                    broadcastUserInfoChange(true);
                }
                LogUtil.logDebug(context, TAG, "updatePrivilege result={iRet:" + moduleInfoRsp.iRet + ",sMsg:" + moduleInfoRsp.sMsg + "}");
                privilegeLoaded.set(true);
                return;
            }
        }

        LogUtil.logDebug(context, TAG, "updatePrivilege request failed");
        privilegeLoaded.set(true);
    }

    void updateRiskAndContract() {
        // Keyed by userId rather than the credential; like updatePrivilege it sets riskLoaded on
        // every path.
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
            LogUtil.logDebug(context, TAG, "updateRiskAndContract uid is empty");
            riskLoaded.set(true);
            return;
        }

        LogUtil.logInfo(context, TAG, "updateRiskAndContract: uid=" + userInfo.userId);
        TafResponse<UserApi.GetUserRiskAndContractResult> response = UserRequests.getUserRiskAndContract(context, userInfo.userId).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                GetUserRiskAndContractRsp riskAndContractRsp = response.result.rsp;
                if (riskAndContractRsp.iRet == 0) {
                    // The risk result and the two URLs land in level, token and refreshToken.
                    // These changes stay in memory, as nothing here saves userInfo.
                    userInfo.level = riskAndContractRsp.riskRet;
                    userInfo.token = riskAndContractRsp.riskUrl;
                    userInfo.refreshToken = riskAndContractRsp.contractUrl;
                    userInfo.setContracts(riskAndContractRsp.list);
                    broadcastUserInfoChange(false);
                }
                LogUtil.logDebug(context, TAG, "updateRiskAndContract result={iRet:" + riskAndContractRsp.iRet + ",sMsg:" + riskAndContractRsp.sMsg + "}");
                riskLoaded.set(true);
                return;
            }
        }

        LogUtil.logDebug(context, TAG, "updateRiskAndContract request failed");
        riskLoaded.set(true);
    }

    // Account binding requesters

    void bindOpenPlatform(String uid, String platformName, String openId, String unionId, AccountProfile userInfo) throws UPUserException {
        // Binds an open-platform identity to uid; on iRet 0 the profile is reloaded, otherwise
        // that code is thrown without a message, and a failed request throws -90001. UserRequests
        // takes unionId before uid and openId.
        TafResponse<UserApi.BindUserResult> response = UserRequests.bindThirdPartyUser(context, platformName, unionId, uid, openId, userInfo).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                ResultRsp loginRsp = response.result.rsp;
                if (loginRsp.iRet == 0) {
                    updateUserInfo();
                } else {
                    throw new UPUserException(loginRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    void bindAccount(String uid, String platformName, String openId, String unionId) throws UPUserException {
        // Sends the unbind request for the given platform identity; success and failure are
        // handled as in bindOpenPlatform.
        TafResponse<UserApi.UnbindOpenUserResult> response = UserRequests.unbindThirdPartyUser(context, platformName, unionId, uid, openId).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                ResultRsp loginRsp = response.result.rsp;
                if (loginRsp.iRet == 0) {
                    updateUserInfo();
                } else {
                    throw new UPUserException(loginRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    void modifyBindPhoneByPass(String password, String newPhone, String code, String codeId) throws UPUserException {
        // Changes the bound phone using the account password and a code for the new number;
        // success reloads the profile, a non-zero iRet throws that code, and a failed request
        // throws -90001.
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.UpdateMobileByPassResult> response = UserRequests.updateMobileByPassword(context, userInfo.nickName,
                password, newPhone, code, codeId).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                CommonRsp modifyRsp = response.result.rsp;
                if (modifyRsp.iRet == 0) {
                    updateUserInfo();
                } else {
                    LogUtil.logDebug(context, TAG, "modifyBindPhoneByPass - Failed, iRet = " + modifyRsp.iRet + ", sMsg = " + modifyRsp.sMsg);
                    throw new UPUserException(modifyRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    void unBindPhone(String phone, String code) throws UPUserException {
        // Removes the bound phone after checking the code; needs a session credential, else
        // -90003, and reloads the profile on success.
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.UnbindMobileResult> response = UserRequests.unbindMobile(context, userInfo.nickName, phone, code).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                CommonRsp unbindRsp = response.result.rsp;
                if (unbindRsp.iRet == 0) {
                    updateUserInfo();
                } else {
                    LogUtil.logDebug(context, TAG, "unBindPhone - Failed, iRet = " + unbindRsp.iRet + ", sMsg = " + unbindRsp.sMsg);
                    throw new UPUserException(unbindRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    void firstBindNewPhone(String phone, String code, String codeId) throws UPUserException {
        // Binds a phone to an account that has none yet; error handling matches the other phone
        // methods.
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.BindMobileResult> response = UserRequests.bindMobile(context, userInfo.nickName,
                phone, code, codeId).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                CommonRsp bindRsp = response.result.rsp;
                if (bindRsp.iRet == 0) {
                    updateUserInfo();
                } else {
                    LogUtil.logDebug(context, TAG, "firstBindNewPhone - Failed, iRet = " + bindRsp.iRet + ", sMsg = " + bindRsp.sMsg);
                    throw new UPUserException(bindRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    void modifyBindPhone(String oldPhone, String oldCode, String newPhone, String newCode, String codeId) throws UPUserException {
        // Swaps the bound phone with codes for both the old and the new number; success reloads
        // the profile.
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.UpdateMobileResult> response = UserRequests.updateMobile(context, userInfo.nickName,
                oldPhone, oldCode, newPhone, newCode, codeId).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                CommonRsp modifyRsp = response.result.rsp;
                if (modifyRsp.iRet == 0) {
                    updateUserInfo();
                } else {
                    LogUtil.logDebug(context, TAG, "modifyBindPhone - Failed, iRet = " + modifyRsp.iRet + ", sMsg = " + modifyRsp.sMsg);
                    throw new UPUserException(modifyRsp.iRet);
                }
                return;
            }
        }

        throw new UPUserException(-90001);
    }

    Boolean checkOpenRegistered(String platformName, String openId, String unionId) throws UPUserException {
        // Returns true only when registered is 1; any other value with iRet 0 gives false, so the
        // boxed result is never null.
        LogUtil.logInfo(context, TAG, "checkOpenRegistered: platformName=" + platformName);
        TafResponse<LoginApi.CheckOpenRegisteredResult> response = UserRequests.checkOpenRegistered(context, platformName, openId, unionId, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                CheckOpenRegisteredRsp checkRsp = response.result.response;
                if (checkRsp.iRet == 0) {
                    return checkRsp.registered == 1;
                } else {
                    LogUtil.logDebug(context, TAG, "checkOpenRegistered - Failed, iRet = " + checkRsp.iRet + ", sMsg = " + checkRsp.sMsg);
                    throw new UPUserException(checkRsp.iRet);
                }
            }
        }

        LogUtil.logDebug(context, TAG, "checkOpenRegistered error");
        throw new UPUserException(-90001);
    }

    String updateHeadUrl(String headUrl) throws UPUserException {
        // headUrl must name an existing local file; that check runs before the session check, so a
        // bad path throws -90004 even when signed out.
        if (TextUtils.isEmpty(headUrl) || !new File(headUrl).exists()) {
            throw new UPUserException(-90004);
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)) {
            throw new UPUserException(-90003);
        }

        TafResponse<UserApi.UpdateHeadUrlResult> response = UserRequests.buildUpdateHeadUrlTask(context, userInfo.nickName, headUrl).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.rsp != null) {
                UpdateHeadUrlRsp logoutRsp = response.result.rsp;
                if (logoutRsp.iRet != 0) {
                    LogUtil.logDebug(context, TAG, "modifyHeadPhoto - Failed, iRet = " + logoutRsp.iRet + ", sMsg = " + logoutRsp.sMsg);
                    throw new UPUserException(logoutRsp.iRet);
                }
                // The profile is reloaded before the new picture URL from the server is returned.
                updateUserInfo();
                return logoutRsp.sHeadPicUrl;
            }
        }
        throw new UPUserException(-90001);
    }

    /**
     * Phone login that also binds an open-platform identity. The flow matches mobileLogin,
     * including the lowercased password hash, except a non-zero iRet throws its code without the
     * server message.
     */
    AccountInfo mobileLoginAndBind(String mobile, String password, String smsCode, String platformName, String openId, String unionId)
            throws UPUserException {
        LogUtil.logInfo(context, TAG, "mobileLoginAndBind: platformName=" + platformName);
        TafResponse<LoginApi.MobileLoginAndBindResult> response = UserRequests.mobileLoginAndBind(context, mobile, password, smsCode, platformName, openId, unionId, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                LoginRsp loginRsp = response.result.response;
                if (loginRsp.iRet == 0) {
                    String passwordHash = CryptoHelper.md5Hex(password);
                    AccountInfo logInfo = UserInfoConverter.toLoginInfo(passwordHash != null ? passwordHash.toLowerCase() : null, loginRsp);
                    AccountProfile profile = UserInfoConverter.toUserInfo(loginRsp.stUserInfo);
                    if (logInfo != null && !TextUtils.isEmpty(logInfo.userId)) {
                        this.userInfo = logInfo;
                        UserStorage.getInstance(context).saveAccountInfo(this.userInfo);
                        UserStorage.getInstance(context).saveAccount(mobile);
                        if (profile != null) {
                            this.userProfile = profile;
                            UserStorage.getInstance(context).saveAccountProfile(this.userProfile);
                        }
                        broadcastLoginState(0);
                        scheduleTokenRefresh();
                        LogUtil.logInfo(context, TAG, "mobileLoginAndBind success: uid=" + logInfo.userId);
                    } else {
                        LogUtil.logDebug(context, TAG, "mobileLoginAndBind parse failed");
                    }
                    checkServerTime(loginRsp);
                    postUpdateMessage();
                    privilegeLoaded.set(true);
                    loggedIn = true;

                    return logInfo;
                } else {
                    LogUtil.logDebug(context, TAG, "mobileLoginAndBind - Failed, iRet = " + loginRsp.iRet + ", sMsg = " + loginRsp.sMsg);
                    throw new UPUserException(loginRsp.iRet);
                }
            }
        }

        LogUtil.logDebug(context, TAG, "mobileLoginAndBind error");
        throw new UPUserException(-90001);
    }

    // Token updating

    void refreshToken(boolean expiredNotify) throws UPUserException {
        // Needs an account and a channel from setChannel, else -90003. With no nickName or
        // avatarUrl it returns quietly, which callers cannot tell apart from success.
        if (userInfo == null || channel < 0) {
            throw new UPUserException(-90003);
        }

        LogUtil.logInfo(context, TAG, "refreshToken: uid=" + userInfo.userId);
        if (TextUtils.isEmpty(userInfo.nickName) || TextUtils.isEmpty(userInfo.avatarUrl)) {
            return;
        }

        TafResponse<LoginApi.RefreshTokenResult> response = UserRequests.refreshToken(context, userInfo.avatarUrl,
                userInfo.nickName, channel).execute();
        if (response != null) {
            if (response.isSuccess() && response.result.ret == 0 && response.result.response != null) {
                RefreshTokenRsp refreshRsp = response.result.response;

                LogUtil.logInfo(context, TAG, "refreshToken success: iRet=" + refreshRsp.iRet + ", sMsg=" + refreshRsp.sMsg);
                if (refreshRsp.iRet == 0) {
                    // The new token replaces nickName, and createTime records when it arrived on
                    // this device.
                    userInfo.nickName = refreshRsp.sToken;
                    userInfo.createTime = System.currentTimeMillis();
                    // Lifetimes are measured on the server clock, then anchored to local time by
                    // createTime. Example: lSysTime 1,000,000 and lTokenExpire 8,200,000 give
                    // updateTime 7,200,000 ms, so the token is taken to expire two hours after
                    // createTime.
                    userInfo.updateTime = refreshRsp.lTokenExpire - refreshRsp.lSysTime;
                    userInfo.expireTime = refreshRsp.lRefreshTokenExpire - refreshRsp.lSysTime;
                    UserStorage.getInstance(context).saveAccountInfo(userInfo);
                    retryCount = 0;
                    broadcastTokenChanged();
                    scheduleTokenRefresh();
                    // A restored cached account reaches here with loggedIn false, so the first
                    // successful refresh broadcasts login state 0 once.
                    if (!loggedIn) {
                        broadcastLoginState(0);
                        loggedIn = true;
                    }
                } else if (refreshRsp.iRet == -1 || refreshRsp.iRet == -2) {
                    if (expiredNotify) {
                        clearSession();
                        broadcastTokenExpired();
                    }
                    throw new UPUserException(refreshRsp.iRet);
                } else {
                    // Any other server error backs off through scheduleRetry before throwing.
                    scheduleRetry();
                    throw new UPUserException(refreshRsp.iRet);
                }
                return;
            }
        }
        // A failed request or missing body also backs off, then throws -90001.
        LogUtil.logDebug(context, TAG, "refreshToken error");
        scheduleRetry();
        throw new UPUserException(-90001);
    }

    // A server time close to the registration date means a fresh account
    private void checkServerTime(LoginRsp response) {
        // lSysTime is in milliseconds and iRegDate in seconds. Example: lSysTime 50,000 gives 50
        // s; with iRegDate 45 the gap is 5, under 10, so MSG_UPDATE_SERVER_TIME is posted after
        // 5,000 ms.
        long sysTimeInSeconds = response.lSysTime / 1000;
        long regTimeInSeconds = response.stUserInfo.iRegDate;
        if (Math.abs(sysTimeInSeconds - regTimeInSeconds) < 10) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_SERVER_TIME, 5 * 1000);
        }
    }

    private void postUpdateMessage() {
        // The handler passes this to the network layer's risk and contract update once the main
        // looper takes it.
        handler.sendEmptyMessage(MSG_UPDATE_TOKEN_INFO);
    }

    private void broadcastTokenExpired() {
        Intent intent = new Intent("USER_TOKEN_EXPIRED_ACTION");
        // setPackage limits delivery to receivers inside this app; the same holds for the other
        // broadcasts below.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void broadcastTokenChanged() {
        Intent intent = new Intent("USER_TOKEN_CHANGE_ACTION");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // state is 0 after a login and 1 after a logout
    private void broadcastLoginState(int state) {
        Intent intent = new Intent("USER_LOGIN_STATE_CHANGE_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_login_state", state);
        context.sendBroadcast(intent);
    }

    private void broadcastUserInfoChange(boolean isRightChange) {
        Intent intent = new Intent("USER_INFO_CHANGE_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("isRightChange", isRightChange);
        context.sendBroadcast(intent);
    }

    /**
     * Used by the connectivity and screen-on receiver. Removing the pending message first keeps
     * one refresh queued, and the clamp turns a negative delay into 0.
     */
    private void scheduleRefresh(long delay) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)
                || TextUtils.isEmpty(userInfo.avatarUrl)) {
            return;
        }

        handler.removeMessages(MSG_UPDATE_TOKEN);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_TOKEN, Math.max(delay, 0L));
    }

    private void scheduleTokenRefresh() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)
                || TextUtils.isEmpty(userInfo.avatarUrl)) {
            return;
        }

        handler.removeMessages(MSG_UPDATE_TOKEN);

        long uploadTime = userInfo.createTime;
        // Aims ten minutes before expiry, clamped to between 5 minutes and 6 hours. Example: just
        // refreshed with updateTime 7,200,000 gives 6,600,000 ms; updateTime 480,000 gives
        // -120,000, raised to 300,000; a day-long token is capped at 21,600,000.
        long delay = uploadTime + userInfo.updateTime - System.currentTimeMillis() - 10 * 60 * 1000;
        delay = Math.max(delay, 5 * 60 * 1000);
        delay = Math.min(delay, 6 * 60 * 60 * 1000);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_TOKEN, delay);
    }

    private void scheduleRetry() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.nickName)
                || TextUtils.isEmpty(userInfo.avatarUrl)) {
            return;
        }

        ++retryCount;
        // Linear backoff: attempt n waits n × 2 s for the first ten, so 2 s up to 20 s, then every
        // later attempt waits 30 minutes until a success resets retryCount.
        long delay = retryCount <= 10 ? retryCount * 2 * 1000 : 30 * 60 * 1000;
        handler.removeMessages(MSG_UPDATE_TOKEN);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_TOKEN, delay);
    }
}
