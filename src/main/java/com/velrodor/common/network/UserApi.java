/*
 * Exposes account operations as static methods that forward to the UserManager2 instance looked up
 * from the given Context, passing that Context again as the first argument. Remote-style
 * operations return nothing and report through a Callback, whose ResultHolder carries a code and
 * data. Four query helpers instead read the AccountInfo from getUserInfo and fall back to false or
 * 0 when it is null. This class keeps no state of its own.
 */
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

public class UserApi {

    /**
     * Passes clientType to the manager's initUser; nothing here enforces calling it before the
     * other methods.
     */
    public static void initUser(Context context, int clientType) {
        UserManager2.getInstance(context).initUser(context, clientType);
    }

    /**
     * 获取登录用户信息
     *
     * @param context the app context
     * @return 登录用户信息
     */
    public static AccountInfo getUserInfo(Context context) {
        // hasPermission, hasFeature, getScore and getLevel all read through this method, so a null
        // result here makes each of them return false or 0.
        return UserManager2.getInstance(context).getUser(context);
    }

    public static AccountProfile getUserProfile(Context context) {
        // The profile comes from the manager's getUserInfo, a different call and type from this
        // class's getUserInfo.
        return UserManager2.getInstance(context).getUserInfo(context);
    }

    public static boolean isLoggedIn(Context context) {
        // Asks the manager on each call; no login flag is cached in this class.
        return UserManager2.getInstance(context).isUserLogin(context);
    }

    public static boolean isVip(Context context) {
        return UserManager2.getInstance(context).isUserRightInit(context);
    }

    public static void sendSmsCode(Context context, String mobile, Callback<String> listener) {
        // The mobile number is handed to requestSMSCodeByUserToken, and the String result arrives
        // in listener as a ResultHolder.
        UserManager2.getInstance(context).requestSMSCodeByUserToken(context, mobile, listener);
    }

    public static void sendSmsCodeByToken(Context context, String token, Callback<String> listener) {
        // The token goes to requestSMSCode, which is a different manager method from the one
        // sendSmsCode uses, so the two methods are not interchangeable.
        UserManager2.getInstance(context).requestSMSCode(context, token, listener);
    }

    public static void submitUserAccountCancel(Context context, String userName, Callback<String> callback) {
        UserManager2.getInstance(context).submitUserAccountCancel(context, userName, callback);
    }

    public static void autoLogin(Context context) {
        // No callback is taken, so this method reports no outcome to its caller.
        UserManager2.getInstance(context).autoLogin(context);
    }

    public static void logout(Context context, Callback callback) {
        // The Callback is raw, so the type of the holder's data is unchecked here.
        UserManager2.getInstance(context).logout(context, callback);
    }

    public static void modifyNickName(Context context, String nickName, Callback callback) {
        UserManager2.getInstance(context).modifyNickName(context, nickName, callback);
    }

    /**
     * The order is token, smsCode, then smsCodeId, matching the forwarded call.
     */
    public static void verifySmsCodeByToken(Context context, String token, String smsCode, String smsCodeId, Callback callback) {
        UserManager2.getInstance(context).verifySMSCodeByToken(context, token, smsCode, smsCodeId, callback);
    }

    public static void submitUserAccountCancelBySmsCode(Context context, String smsCodeId, String smsCode, Callback<String> callback) {
        // Here smsCodeId comes before smsCode, the reverse of verifySmsCode; both are Strings, so
        // a swapped call still compiles.
        UserManager2.getInstance(context).submitUserAccountCancelBySmsCode(context, smsCodeId, smsCode, callback);
    }

    public static void recoverCancelRequest(Context context, String userId, Callback<String> callback) {
        UserManager2.getInstance(context).recoverCancelRequest(context, userId, callback);
    }

    public static void loginByPassword(Context context, String account, String password, Callback<AccountInfo> callback) {
        // Forwards to the manager's login; the result holder's data is typed as AccountInfo.
        UserManager2.getInstance(context).login(context, account, password, callback);
    }

    public static void uploadHeadPhoto(Context context, String filePath, Callback<String> callback) {
        UserManager2.getInstance(context).uploadHeadPhoto(context, filePath, callback);
    }

    public static void modifyPassword(Context context, String oldPassword, String newPassword, Callback callback) {
        // The old password goes first and the new one second.
        UserManager2.getInstance(context).modifyPassword(context, oldPassword, newPassword, callback);
    }

    public static void register(Context context, String mobile, String password, Callback<String> callback) {
        UserManager2.getInstance(context).register(context, mobile, password, callback);
    }

    public static void verifySmsCode(Context context, String mobile, String smsCode, String smsCodeId, Callback callback) {
        // Takes mobile, smsCode, then smsCodeId, the same order that bindNewPhone uses.
        UserManager2.getInstance(context).verifySMSCode(context, mobile, smsCode, smsCodeId, callback);
    }

    public static void bindNewPhone(Context context, String mobile, String smsCode, String smsCodeId, Callback callback) {
        UserManager2.getInstance(context).bindNewPhone(context, mobile, smsCode, smsCodeId, callback);
    }

    public static void unbindOpen(Context context, String platformName, String userAccount, String unionId, String openId, Callback<AccountInfo> callback) {
        // Takes unionId before openId, as bindOpen does; thirdPartyLogin uses the opposite order.
        UserManager2.getInstance(context).unbindOpen(context, platformName, userAccount, unionId, openId, callback);
    }

    public static void unbindOpenUserByToken(Context context, String token, String smsCode, String smsCodeId, String platformName, Callback callback) {
        UserManager2.getInstance(context).unbindOpenUserByToken(context, token, smsCode, smsCodeId, platformName, callback);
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
        // The null check short-circuits, so hasRight is never called when getUserInfo returns
        // null, and the result is then false.
        return (data != null) && (data.hasRight(permission));
    }

    public static void modifyBindPhone(Context context, String oldSmsCode, String oldSmsCodeId, String newMobile, String smsCode, String smsCodeId, Callback callback) {
        // The old code pair comes first, then the new mobile followed by its own smsCode and
        // smsCodeId.
        UserManager2.getInstance(context).modifyBindPhone(context, oldSmsCode, oldSmsCodeId, newMobile, smsCode, smsCodeId, callback);
    }

    /**
     * The order is mobile, smsCodeId, smsCode, then password.
     */
    public static void resetPassword(Context context, String mobile, String smsCodeId, String smsCode, String password, Callback callback) {
        UserManager2.getInstance(context).resetPassword(context, mobile, smsCodeId, smsCode, password, callback);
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
        // Yields false when there is no AccountInfo; otherwise it returns the value of
        // data.isRightExpired(feature) as is.
        return (data != null) && (data.isRightExpired(feature));
    }

    public static void thirdPartyLogin(Context context, String platformName, String openId, String unionId, AccountProfile profile, Callback<AccountInfo> callback) {
        // openId comes before unionId here, while bindOpen and unbindOpen take unionId first.
        UserManager2.getInstance(context).thirdPartyLogin(context, platformName, openId, unionId, profile, callback);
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
        // With no AccountInfo the result is 0L, which a caller cannot tell apart from an end time
        // of 0 returned by getRightEndTime.
        return (data != null) ? data.getRightEndTime(feature) : 0L;
    }

    public static void queryCancelStatus(Context context, String userId, Callback<Placeholder> callback) {
        UserManager2.getInstance(context).queryCancelStatus(context, userId, callback);
    }

    public static void bindOpen(Context context, String platformName, String userAccount, String unionId, String openId, AccountProfile profile, Callback<AccountInfo> callback) {
        UserManager2.getInstance(context).bindOpen(context, platformName, userAccount, unionId, openId, profile, callback);
    }

    public static void modifyRemark(Context context, String remarkId, String remark, Callback<Void> callback) {
        // With Callback<Void>, success is read from the holder's code through isSuccess, since the
        // data can only be null.
        UserManager2.getInstance(context).modifyRemark(context, remarkId, remark, callback);
    }

    public static void updateRiskContract(Context context, Callback<Void> callback) {
        UserManager2.getInstance(context).updateRiskContract(context, callback);
    }

    public static void getModuleIcons(Context context, Callback<List<UserKey>> callback) {
        // Backed by the manager's getRemarkList; the list it returns holds UserKey items.
        UserManager2.getInstance(context).getRemarkList(context, callback);
    }

    public static void getUserOrderCount(Context context, int[] types, int status, Callback<Integer> callback) {
        // The types array is passed by reference to getRemarkCount together with status; the count
        // arrives as an Integer.
        UserManager2.getInstance(context).getRemarkCount(context, types, status, callback);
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
        // As with getScore, a missing AccountInfo gives 0, the same value the account could report
        // itself.
        return (data != null) ? data.getRemainingDays(feature) : 0;
    }

    public static void mobileLogin(Context context, String mobile, String smsCode, String smsCodeId, String password, Callback<AccountInfo> callback) {
        // The manager receives mobile, password, smsCode, smsCodeId, which differs from this
        // method's own parameter order, so keep this mapping when editing either side.
        UserManager2.getInstance(context).mobileLogin(context, mobile, password, smsCode, smsCodeId, callback);
    }

    public static void addRemark(Context context, int marketId, String stockCode, String remark, Callback<Void> callback) {
        // The market id is an int followed by the stock code string, the same pair that
        // getRemarkByStock takes.
        UserManager2.getInstance(context).addRemark(context, marketId, stockCode, remark, callback);
    }

    public static void deleteRemark(Context context, String remarkId, Callback<Void> callback) {
        UserManager2.getInstance(context).deleteRemark(context, remarkId, callback);
    }

    public static void getRemarkByStock(Context context, int marketId, String stockCode, Callback<RemarkInfo> callback) {
        UserManager2.getInstance(context).getRemarkByStock(context, marketId, stockCode, callback);
    }

    public static void getAllRemarks(Context context, int page, int size, Callback<RemarkList> callback) {
        // page and size pass through unchanged, and no range is checked here.
        UserManager2.getInstance(context).getAllRemark(context, page, size, callback);
    }

    public static void refreshToken(Context context, boolean shouldSendBroadcast, Callback callback) {
        // shouldSendBroadcast is handed to the manager unchanged.
        UserManager2.getInstance(context).refreshToken(context, shouldSendBroadcast, callback);
    }

    public static void verifyCodeAndUser(Context context, String mobile, String smsCodeId, String smsCode, Callback<Counter> callback) {
        // Takes smsCodeId before smsCode, as resetPassword does, unlike verifySmsCode.
        UserManager2.getInstance(context).verifyCodeAndUser(context, mobile, smsCodeId, smsCode, callback);
    }

    public static void refreshSession(Context context, Callback<Void> callback) {
        // Forwards to the manager's updatePrivilege.
        UserManager2.getInstance(context).updatePrivilege(context, callback);
    }

    public static void updateUserInfo(Context context, Callback<Void> callback) {
        UserManager2.getInstance(context).updateUserInfo(context, callback);
    }
}
