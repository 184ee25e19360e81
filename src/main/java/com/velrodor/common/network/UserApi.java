package com.velrodor.common.network;

import android.content.Context;

import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.Counter;
import com.velrodor.h2.account.model.Placeholder;
import com.velrodor.h2.account.model.RemarkInfo;
import com.velrodor.h2.account.model.RemarkList;
import com.velrodor.h2.account.model.UserKey;
import com.velrodor.sdk.user.internal.UserManager2;

import java.util.List;

/**
 * Thin static facade. Every call goes through the UserManager2 instance for the given context, and
 * most pass the context again as the first argument.
 */
public class UserApi {

    public static void initUser(Context context, int data) {
        // The int is forwarded unchanged to initUser.
        UserManager2.getInstance(context).initUser(context, data);
    }

    /**
     * 获取登录用户信息
     *
     * @param context the app context
     * @return 登录用户信息
     */
    public static AccountInfo getUserInfo(Context context) {
        // Every helper below that reads AccountInfo goes through here, so all of them see the same
        // null when there is no account info.
        return UserManager2.getInstance(context).getUser(context);
    }

    public static AccountProfile getUserConfig(Context context) {
        return UserManager2.getInstance(context).getUserInfo(context);
    }

    public static boolean isLoggedIn(Context context) {
        return UserManager2.getInstance(context).isUserLogin(context);
    }

    public static boolean isVip(Context context) {
        return UserManager2.getInstance(context).isUserRightInit(context);
    }

    public static void sendSmsCode(Context context, String data, Callback<String> listener) {
        UserManager2.getInstance(context).requestSMSCodeByUserToken(context, data, listener);
    }

    public static void sendSmsCodeByToken(Context context, String data, Callback<String> listener) {
        UserManager2.getInstance(context).requestSMSCode(context, data, listener);
    }

    public static void submitUserAccountCancel(Context context, String extra, Callback<String> callback) {
        UserManager2.getInstance(context).submitUserAccountCancel(context, extra, callback);
    }

    public static void autoLogin(Context context) {
        UserManager2.getInstance(context).autoLogin(context);
    }

    /**
     * Raw Callback, so the type of the ResultHolder data is not checked at compile time.
     */
    public static void logout(Context context, Callback callback) {
        UserManager2.getInstance(context).logout(context, callback);
    }

    public static void modifyNickName(Context context, String data, Callback callback) {
        UserManager2.getInstance(context).modifyNickName(context, data, callback);
    }

    /**
     * The order is phone, token, then smsCode, matching the forwarded call.
     */
    public static void verifySmsCodeByToken(Context context, String phone, String token, String smsCode, Callback callback) {
        UserManager2.getInstance(context).verifySMSCodeByToken(context, phone, token, smsCode, callback);
    }

    public static void submitUserAccountCancelBySmsCode(Context context, String data, String owner, Callback<String> callback) {
        UserManager2.getInstance(context).submitUserAccountCancelBySmsCode(context, data, owner, callback);
    }

    public static void recoverCancelRequest(Context context, String data, Callback<String> callback) {
        UserManager2.getInstance(context).recoverCancelRequest(context, data, callback);
    }

    public static void loginByPassword(Context context, String extra, String smsCode, Callback<AccountInfo> callback) {
        UserManager2.getInstance(context).login(context, extra, smsCode, callback);
    }

    public static void uploadHeadPhoto(Context context, String phone, Callback<String> callback) {
        UserManager2.getInstance(context).uploadHeadPhoto(context, phone, callback);
    }

    /**
     * Raw Callback, so the data the callback receives is not typed.
     */
    public static void modifyPassword(Context context, String smsCode, String owner, Callback callback) {
        UserManager2.getInstance(context).modifyPassword(context, smsCode, owner, callback);
    }

    public static void register(Context context, String phone, String sessionId, Callback<String> callback) {
        UserManager2.getInstance(context).register(context, phone, sessionId, callback);
    }

    public static void verifySmsCode(Context context, String smsCode, String data, String owner, Callback callback) {
        UserManager2.getInstance(context).verifySMSCode(context, smsCode, data, owner, callback);
    }

    public static void bindNewPhone(Context context, String smsCode, String data, String owner, Callback callback) {
        UserManager2.getInstance(context).bindNewPhone(context, smsCode, data, owner, callback);
    }

    public static void unbindOpen(Context context, String data, String owner, String source, String account, Callback<AccountInfo> callback) {
        UserManager2.getInstance(context).unbindOpen(context, data, owner, source, account, callback);
    }

    public static void unbindOpenUserByToken(Context context, String key, String smsCode, String list, String data, Callback callback) {
        UserManager2.getInstance(context).unbindOpenUserByToken(context, key, smsCode, list, data, callback);
    }

    /**
     * 是否有当前权限
     *
     * @param context    the app context
     * @param permission 权限
     * @return 有返回true，否则返回false
     */
    public static boolean hasPermission(Context context, String permission) {
        AccountInfo data = getUserInfo(context);
        // Short-circuits, so hasRight is never called on null. No account info means false.
        return (data != null) && (data.hasRight(permission));
    }

    /**
     * Six values are forwarded in declaration order with a raw Callback. Reordering them here
     * would silently mismatch the arguments.
     */
    public static void modifyBindPhone(Context context, String phone, String smsCode, String token, String sessionId, String modFrom, Callback callback) {
        UserManager2.getInstance(context).modifyBindPhone(context, phone, smsCode, token, sessionId, modFrom, callback);
    }

    /**
     * The order is phone, data, owner, then smsCode.
     */
    public static void resetPassword(Context context, String phone, String data, String owner, String smsCode, Callback callback) {
        UserManager2.getInstance(context).resetPassword(context, phone, data, owner, smsCode, callback);
    }

    /**
     * 是否有付费功能的服务
     *
     * @param context the app context
     * @param feature 功能名
     * @return 有返回true，否则返回false
     */
    public static boolean hasFeature(Context context, String feature) {
        AccountInfo data = getUserInfo(context);
        // Returns false when there is no account info. Otherwise it returns isRightExpired for the
        // feature.
        return (data != null) && (data.isRightExpired(feature));
    }

    public static void thirdPartyLogin(Context context, String phone, String sessionId, String smsCode, AccountProfile profile, Callback<AccountInfo> callback) {
        // The profile object is passed by reference together with the callback.
        UserManager2.getInstance(context).thirdPartyLogin(context, phone, sessionId, smsCode, profile, callback);
    }

    /**
     * 获取单个付费功能的过期时间戳
     *
     * @param context the app context
     * @param feature 功能名
     * @return 成功返回endTime，错误返回0
     */
    public static long getScore(Context context, String feature) {
        AccountInfo data = getUserInfo(context);
        // Returns 0 when there is no account info. A caller cannot tell that apart from a feature
        // whose end time is 0.
        return (data != null) ? data.getRightEndTime(feature) : 0L;
    }

    public static void queryCancelStatus(Context context, String extra, Callback<Placeholder> callback) {
        UserManager2.getInstance(context).queryCancelStatus(context, extra, callback);
    }

    public static void bindOpen(Context context, String data, String phone, String sessionId, String smsCode, AccountProfile profile, Callback<AccountInfo> callback) {
        UserManager2.getInstance(context).bindOpen(context, data, phone, sessionId, smsCode, profile, callback);
    }

    public static void modifyRemark(Context context, String phone, String extra, Callback<Void> callback) {
        UserManager2.getInstance(context).modifyRemark(context, phone, extra, callback);
    }

    public static void updateRiskContract(Context context, Callback<Void> callback) {
        UserManager2.getInstance(context).updateRiskContract(context, callback);
    }

    public static void getModuleIcons(Context context, Callback<List<UserKey>> callback) {
        UserManager2.getInstance(context).getRemarkList(context, callback);
    }

    /**
     * The array reference itself is passed. Changes made to it after the call are visible to
     * whatever holds it.
     */
    public static void getUserOrderCount(Context context, int[] operator, int data, Callback<Integer> callback) {
        UserManager2.getInstance(context).getRemarkCount(context, operator, data, callback);
    }

    /**
     * 获取剩余天数
     *
     * @param context the app context
     * @param feature 功能名
     * @return 返回剩余天数，error返回0
     */
    public static int getLevel(Context context, String feature) {
        AccountInfo data = getUserInfo(context);
        // Returns 0 when there is no account info, the same as a feature whose getRemainingDays is
        // 0.
        return (data != null) ? data.getRemainingDays(feature) : 0;
    }

    public static void mobileLogin(Context context, String type, String account, String data, String phone, Callback<AccountInfo> callback) {
        UserManager2.getInstance(context).mobileLogin(context, type, phone, account, data, callback);
    }

    public static void addRemark(Context context, int account, String type, String smsCode, Callback<Void> callback) {
        UserManager2.getInstance(context).addRemark(context, account, type, smsCode, callback);
    }

    public static void deleteRemark(Context context, String type, Callback<Void> callback) {
        UserManager2.getInstance(context).deleteRemark(context, type, callback);
    }

    public static void getRemarkByStock(Context context, int type, String key, Callback<RemarkInfo> callback) {
        UserManager2.getInstance(context).getRemarkByStock(context, type, key, callback);
    }

    public static void getAllRemarks(Context context, int type, int key, Callback<RemarkList> callback) {
        UserManager2.getInstance(context).getAllRemark(context, type, key, callback);
    }

    public static void refreshToken(Context context, boolean callback, Callback extra) {
        // The boolean named callback is the flag, and the Callback is passed last as extra.
        UserManager2.getInstance(context).refreshToken(context, callback, extra);
    }

    public static void verifyCodeAndUser(Context context, String type, String smsCode, String sessionId, Callback<Counter> callback) {
        UserManager2.getInstance(context).verifyCodeAndUser(context, type, smsCode, sessionId, callback);
    }

    public static void refreshSession(Context context, Callback<Void> callback) {
        // Typed as Callback<Void>, so the result carries only a status code.
        UserManager2.getInstance(context).updatePrivilege(context, callback);
    }

    public static void updateUserInfo(Context context, Callback<Void> callback) {
        UserManager2.getInstance(context).updateUserInfo(context, callback);
    }
}
