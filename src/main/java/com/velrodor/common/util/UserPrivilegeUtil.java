/*
 * Answers permission questions for the signed-in user and applies them to home-screen functions.
 * Raw queries go through UserApi. checkPermission combines two of them, getHighestPermission tries
 * a fixed list of codes, and getPermissionRank compares the result with a requested code.
 * filterFunctions marks each function's onlyVisible flag, which handleFunctionClick and
 * checkFunctionAccess later read to choose between opening the function, sending the user to log
 * in, opening an ad link or showing customer service. The code that stands for every permission
 * comes from SpHelper, with sAllPermissionCode as the fallback.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.lh.sdk.entity.Customer;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.taf.TAFCache;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.social.api.PayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户权限工具类
 */
public class UserPrivilegeUtil {

    /**
     * 所有功能的权益
     */
    private static String sAllPermissionCode = "1050";

    /**
     * Reads the level stored under the same code that isMemberPrivilege checks.
     */
    public static int getUserLevel(Context context) {
        return UserApi.getLevel(context, "303");
    }

    /**
     * 是否有会员权益，是返回true ,否则返回false
     *
     * @param context 上下文
     * @return 是否有会员权益，是返回true ,否则返回false
     */
    public static boolean isMemberPrivilege(Context context) {
        return UserApi.hasPermission(context, "303");
    }

    /**
     * 是否拥有该权限，是则返回true ,否则返回false
     *
     * @param context        上下文
     * @param permissionName 权限名称
     * @return 是否拥有该权限，是则返回true ,否则返回false
     */
    public static boolean hasPermission(Context context, String permissionName) {
        // Returns UserApi.hasFeature (the right has expired) unchanged; checkPermission treats a false result
        // here as the permission still being in force.
        return UserApi.hasFeature(context, permissionName);
    }

    /**
     * This wrapper and the matching hasPermission wrappers below each pass one fixed code to
     * checkPermission.
     */
    public static boolean hasPermission1315(boolean filterExpire) {
        return checkPermission("1315", filterExpire);
    }

    public static boolean hasPermission1527(boolean filterExpire) {
        return checkPermission("1527", filterExpire);
    }

    public static boolean hasPermission1441(boolean filterExpire) {
        return checkPermission("1441", filterExpire);
    }

    /**
     * 清除功能缓存，强制拉取
     */
    public static void clearCustomerCache() {
        // Clears cached home data and then reloads every function; the null callback means the
        // caller is not told when loading finishes.
        HomeDataManager.getInstance().clear();
        HomeDataManager.getInstance().loadAllFunctions(null);
    }

    /**
     * 获取权益到期时间
     *
     * @param context        上下文
     * @param permissionName 权限名称
     * @return 权益到期时间
     */
    public static long getPermissionExpire(Context context, String permissionName) {
        // The value comes from UserApi.getScore for the given code.
        return UserApi.getScore(context, permissionName);
    }

    /**
     * 是否拥有指定权限
     *
     * @param context        上下文
     * @param permissionName 权限名称
     * @return 是否拥有指定权限
     */
    public static boolean isPermissionGranted(Context context, String permissionName) {
        return UserApi.hasPermission(context, permissionName);
    }

    public static boolean hasPermission1338(boolean filterExpire) {
        return checkPermission("1338", filterExpire);
    }

    /**
     * 是否有任一权益
     *
     * @return 是否有任一权益
     */
    public static boolean hasAnyPaidPermission() {
        // Each code is checked with filterExpire true, and evaluation stops at the first one that
        // passes.
        return hasPermission1527(true) || hasPermission1315(true) || hasPermission1337(true) || hasPermission1338(true);
    }

    /**
     * 是否特殊个人号
     *
     * @return 是否特殊个人号
     */
    public static boolean isSpecialAccount() {
        // Compares the value from getPermissionId with one fixed id; with no user info the empty
        // string never matches it.
        return TextUtils.equals("user0000001", getPermissionId());
    }

    /**
     * Both queries always run. With filterExpire the result is true only when isPermissionGranted
     * is true and hasPermission is false; without it, isPermissionGranted alone decides.
     */
    public static boolean checkPermission(String permissionName, boolean filterExpire) {
        boolean hasAny = isPermissionGranted(AppContextHolder.getContext(), permissionName);
        boolean hasPermission = hasPermission(AppContextHolder.getContext(), permissionName);
        if (filterExpire) {
            return hasAny && !hasPermission;
        }
        return hasAny;
    }

    public static boolean hasPermission1337(boolean filterExpire) {
        return checkPermission("1337", filterExpire);
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public static String getPermissionId() {
        // Returns the session key, or an empty string when there is no account info.
        AccountInfo userInfo = UserApi.getUserInfo(AppContextHolder.getContext());
        return userInfo != null ? userInfo.sessionKey : "";
    }

    /**
     * 获取代表全部权益的权益码
     */
    public static String getAllPermissionCode() {
        // A value stored under "ALL_PERMISSION" overrides the default code.
        return SpHelper.getString2("ALL_PERMISSION", sAllPermissionCode);
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * A null list or one holding the all-permission code always needs an upgrade, as does any code
     * for which hasPermission returns true; an empty list returns false.
     */
    public static boolean needsUpgrade(Context context, List<String> permissionsOfFunction) {
        if (permissionsOfFunction == null)
            return true;
        if (containsAllPermission(permissionsOfFunction))
            return true;
        for (String permission : permissionsOfFunction) {
            if (!hasPermission(context, permission))
                return true;
        }
        return false;
    }

    public static boolean containsAllPermission(List<String> permissionsOfFunction) {
        // An empty list never contains the all-permission code; the stored code is read again for
        // each entry.
        if (CommonUtil.isEmptyCollection(permissionsOfFunction)) return false;
        for (String permission : permissionsOfFunction) {
            if (TextUtils.equals(permission, UserPrivilegeUtil.getAllPermissionCode())) return true;
        }
        return false;
    }

    /**
     * Codes are tried in a fixed order and the first one that passes is returned; an empty string
     * means none passed.
     */
    public static String getHighestPermission(boolean filterExpire) {
        if (checkPermission("1338", filterExpire)) {
            return "1338";
        }
        if (checkPermission("1337", filterExpire)) {
            return "1337";
        }
        if (checkPermission("1315", filterExpire)) {
            return "1315";
        }
        if (checkPermission("1441", filterExpire)) {
            return "1441";
        }
        if (checkPermission("1527", filterExpire)) {
            return "1527";
        }
        if (checkPermission("1490", filterExpire)) {
            return "1490";
        }
        return "";
    }

    private static void openFunction(Function function) {
        // Nothing opens when the link is empty, but the function is logged either way; loginType 1
        // sends the link through the SIM login route.
        if (!TextUtils.isEmpty(function.link)) {
            int loginType = function.loginType;
            if (loginType == 1) {
                RouterUtil.openSimLoginThen(AppContextHolder.getContext(), function.link);
            } else {
                UrlOpener.open(AppContextHolder.getContext(), function.link);
            }
        }
        Logger.error("UPUserPrivilegeUtil", function.toString());
    }

    /**
     * 当前最高权益相对于指定权益的等级差，无法比较时返回 -1
     */
    public static int getPermissionRank(String permissionName) {
        // The highest code is computed with expiry filtering. The requested code maps to type 0, 1
        // or 2, and any other code gives -1. For example, requested "1338" with highest "1315"
        // gives 2, requested "1315" with highest "1338" gives 0, and requested "1337" with highest
        // "1441" gives -1.
        String permission = getHighestPermission(true);
        if (TextUtils.isEmpty(permissionName))
            return -1;
        if (TextUtils.isEmpty(permissionName))
            return -1;
        int type = -1;
        switch (permissionName) {
            case "1338":
                type = 0;
                break;
            case "1337":
                type = 1;
                break;
            case "1315":
                type = 2;
                break;
        }

        switch (type) {
            case 0:
                if (TextUtils.equals(permission, "1338")) {
                    return 0;
                }
                if (TextUtils.equals(permission, "1337")) {
                    return 1;
                }
                if (TextUtils.equals(permission, "1315")) {
                    return 2;
                }
                break;
            case 1:
                if (TextUtils.equals(permission, "1338")
                        || TextUtils.equals(permission, "1337")) {
                    return 0;
                }
                if (TextUtils.equals(permission, "1315")) {
                    return 1;
                }
                break;
            case 2:
                if (TextUtils.equals(permission, "1338")
                        || TextUtils.equals(permission, "1337")
                        || TextUtils.equals(permission, "1315")) {
                    return 0;
                }
                break;
        }
        return -1;
    }

    /**
     * @param first  判断的数字
     * @param second 区间下限
     * @param third  区间上限
     * @return first 是否在 [second, third] 区间内, 是则返回true
     */
    public static boolean isWithin(int first, int second, int third) {
        // min(first, third) equals max(second, first) only when second ≤ first ≤ third. For 8000
        // in [7000, 9999] both are 8000; for 0, min is 0 and max is 7000, so the result is false.
        int end = Math.min(first, third);
        int start = Math.max(second, first);
        return start == end;
    }

    public static List<Function> filterFunctions(List<Function> functions) {
        UserApi.getUserProfile(AppContextHolder.getContext());
        String highestPermission = getHighestPermission(true);
        List<Function> list = new ArrayList<>();
        // A null input returns a new empty list, never null.
        if (functions == null) {
            return list;
        }
        int size = functions.size();
        for (int i = 0; i < size; i++) {
            Function function = functions.get(i);
            filterFunction(highestPermission, list, function);
        }
        return list;
    }

    private static void filterFunction(String highestPermission, List<Function> list, Function function) {
        // Every function is added exactly once, whichever path it takes. onlyVisible ends up true
        // only for a function whose codes are all missing from the user's rights in force and none
        // of which is the all-permission code.
        function.onlyVisible = false;
        if (CommonUtil.isEmptyCollection(function.permissions)) {
            list.add(function);
            // Only functions without permissions have their subscript cleared.
            function.subscript = null;
            return;
        }
        for (String permission : function.permissions) {
            if (TextUtils.equals(permission, UserPrivilegeUtil.getAllPermissionCode())) {
                list.add(function);
                return;
            }
        }
        AccountInfo userInfo = UserApi.getUserInfo(AppContextHolder.getContext());
        int size1 = function.permissions.size();
        for (int j = 0; j < size1; j++) {
            String privilege = function.permissions.get(j);
            function.onlyVisible = true;
            if (userInfo != null && userInfo.rightEndDates != null) {
                Set<String> keySet = userInfo.rightEndDates.keySet();
                for (String key : keySet) {
                    if (TextUtils.isEmpty(key))
                        continue;
                    // A rights key counts only if it passes checkPermission with expiry filtering
                    // and equals the function's code.
                    if (checkPermission(key, true) && TextUtils.equals(key, privilege)) {
                        function.onlyVisible = false;
                        list.add(function);
                        return;
                    }
                }
            }
        }
        // No held right matched, so the function is still listed but with onlyVisible left true.
        list.add(function);
    }


    public static void handleFunctionClick(Function function) {
        if (function == null) {
            return;
        }
        // A function with permissions first needs a login when loginType is 1. If it is only
        // visible, it opens its ad link (jumpType 1) or customer service; otherwise it opens
        // normally. Functions with no permissions always open directly.
        if (function.permissions != null
                && function.permissions.size() > 0) {
            if (!UserApi.isLoggedIn(AppContextHolder.getContext())
                    && function.loginType == 1) {
                RouterUtil.openLoginWithFlags(AppContextHolder.getContext());
                return;
            }
            if (function.onlyVisible) {
                if (function.jumpType == 1 && !TextUtils.isEmpty(function.adLink)) {
                    UrlOpener.openLink(function.adLink);
                } else {
                    UserPrivilegeUtil.showCustomerService(AppContextHolder.getContext());
                }
            } else {
                openFunction(function);
            }
        } else {
            openFunction(function);
        }
        // Statistics are reported after navigation for three groups of codes; the login early
        // return skips them, and other codes report nothing.
        final String code = function.code;
        if ("lh_gd_schq_hsgt".equals(code) || "lh_hq_hsj_hsgt".equals(code)) {
            StatisticsReporter.reportSimple("hsgt", 1, 47);
        } else if ("lh_gd_sjfx_lhb".equals(code) || "lh_jc_zjdl_lhb".equals(code)
                || "lh_zjdl_lhb".equals(code) || "lh_hq_hsj_lhb".equals(code)) {
            StatisticsReporter.reportSimple("lhb", 1, 47);
        } else if ("lh_sjzx_sjwj_xsjj".equals(code) || "lh_hq_hsj_xsjj".equals(code)
                || "lh_zjdl_xsjj".equals(code) || "lh_jc_zjdl_xsjj".equals(code)) {
            StatisticsReporter.reportSimple("xsjj", 1, 47);
        }
    }

    public static void showCustomerService(final Context context, final String... params) {
        // When PayManager.isWeChatInstalled returns false, a toast is shown and no customer data
        // is loaded.
        if (!PayManager.isWeChatInstalled(context)) {
            ToastBuilder.makeText(context, "安装微信后才可使用客服功能", 0).show();
            return;
        }
        // Customer data arrives through a callback; a null customer does nothing.
        HomeDataManager.getInstance().loadCustomer(new ResultCallback<Customer>() {
            @Override
            public void onResult(final Customer customer) {
                if (customer != null) {
                    Activity activity = AppContextHolder.getTopActivity();
                    // The confirmation dialog appears only when no params are passed and the top
                    // activity is a UPBaseActivity. Otherwise the customer URL opens directly.
                    if (activity instanceof UPBaseActivity && (params == null || params.length == 0)) {
                        ((UPBaseActivity) activity).showDialog("温馨提示", "当前权限无法使用此功能", "取消",
                                "咨询客服", null, new ResultCallback<View>() {
                                    @Override
                                    public void onResult(View v) {
                                        // Opens only when the callback given to showDialog runs,
                                        // and the same statistic as the direct path is reported.
                                        UrlOpener.open(context, customer.customerUrl);
                                        StatisticsReporter.reportSimple("qwkf", 1, 46);
                                    }
                                });
                    } else {
                        UrlOpener.open(context, customer.customerUrl);
                        StatisticsReporter.reportSimple("qwkf", 1, 46);
                    }
                }
            }
        });
    }

    public static String getServiceId() {
        // The profile's source is used when it is numeric and within [7000, 9999]. Otherwise a
        // numeric current channel replaces it, and failing that the earlier value is kept. Source
        // "8123" gives "8123"; source "12" with channel "7005" gives "7005"; neither numeric gives
        // "0".
        AccountProfile userConfig = UserApi.getUserProfile(AppContextHolder.getContext());
        int upid = 0;
        if (userConfig != null) {
            if (CommonUtil.isNumeric(userConfig.source)) {
                upid = Integer.parseInt(userConfig.source);
            }
        }
        //判断upid是否是7000-9999 之间
        if (!isWithin(upid, 7000, 9999)) {
            String currentChannel = TAFCache.getCurrentChannel(AppContextHolder.getContext());
            if (CommonUtil.isNumeric(currentChannel)) {
                upid = Integer.parseInt(currentChannel);
            }
        }
        return String.valueOf(upid);
    }

    public static boolean checkFunctionAccess(boolean canAccess, String functionCode) {
        Map<String, Function> functionMap = HomeDataManager.getInstance().getFunctionMap();
        Function function = functionMap.get(functionCode);
        // A redirect happens when access is denied or the mapped function is marked only visible.
        // Only the not-logged-in branch forces false; the other branches return canAccess
        // unchanged.
        if (!canAccess
                || (function != null && function.onlyVisible)) {
            if (!UserApi.isLoggedIn(AppContextHolder.getContext())) {
                RouterUtil.openLoginWithFlags(AppContextHolder.getContext());
                canAccess = false;
            } else if (function != null && function.jumpType == 1 && !TextUtils.isEmpty(function.adLink)) {
                UrlOpener.openLink(function.adLink);
            } else {
                UserPrivilegeUtil.showCustomerService(AppContextHolder.getContext());
            }
        }
        return canAccess;
    }

    public static int getPermissionStatus(String permissionName) {
        // Same result as getPermissionRank.
        return getPermissionRank(permissionName);
    }

    public static boolean hasPrivilege(Context context) {
        // Same result as isMemberPrivilege.
        return isMemberPrivilege(context);
    }

    /**
     * Whether permission 1315 is granted and still in force.
     */
    public static boolean hasPermission1315() {
        return hasPermission1315(true);
    }
}
