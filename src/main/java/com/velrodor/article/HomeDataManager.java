/*
 * Fetches the home-screen function catalogue from the server once, caches it, and turns it into
 * per-feature boolean permission maps for several screen areas. Each load…Permissions method goes
 * through loadAllFunctions, finds groups and navbar types by code, and asks registerFunction
 * whether a feature code survives the user-privilege filter; each hit is also recorded in the
 * shared functionMap. The singleton also wraps LhApiClient calls for collect, like and follow
 * (each gated on login), and caches customer, quarter dates and advertisements. clear() drops the
 * function-derived caches so the next load refetches; navbar functions, dates, advertisements and
 * functionMap are kept.
 */
package com.velrodor.article;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.velrodor.common.AppContextHolder;
import com.velrodor.common.FunctionCodes;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.SpHelper;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.lh.sdk.dp.FunctionRepository;
import com.velrodor.lh.sdk.dp.GoldenStockDbManager;
import com.velrodor.lh.sdk.entity.Advertise;
import com.velrodor.lh.sdk.entity.Customer;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionAllData;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.common.network.UserApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HomeDataManager instance;
    /**
     * Null means not yet computed; once loadLtsPermission has a result it holds the cached answer.
     * Public, so other code may read or overwrite it directly.
     */
    public Boolean ltsPermission;
    private Boolean ltsSubPermission;
    /**
     * Each permission map is keyed by feature code. Null means not built yet. A built map can
     * still be empty when the matching group or navbar type was absent from the catalogue.
     */
    private ArrayMap<String, Boolean> mainNavbarPermissions;
    private ArrayMap<String, Boolean> mainDetailPermissions;
    public ArrayMap<String, Boolean> sectionPermissions;
    public ArrayMap<String, Boolean> modulePermissions;
    private ArrayMap<String, Boolean> secondNavbarPermissions;
    private List<Advertise> advertises;
    /**
     * Quarter dates as returned by the server; formatDate expects the compact yyyyMMdd form.
     */
    private List<String> dates;
    /**
     * Functions for the main navbar, taken from the server or, failing that, from
     * FunctionRepository storage.
     */
    private List<Function> navbarFunctions;
    /**
     * Lazily created through getFunctionMap, and filled only by registerFunction with the Function
     * found for each permitted code.
     */
    private Map<String, Function> functionMap;

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the instance
     * exists, and the check inside the lock stops two threads from each creating one.
     */
    public static HomeDataManager getInstance() {
        if (instance == null) {
            synchronized (HomeDataManager.class) {
                if (instance == null) {
                    instance = new HomeDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 格式化时间
     */
    public String formatDate(int position) {
        // Returns "" when dates is not loaded or the position is out of range. A string that does
        // not parse as yyyyMMdd is returned unchanged rather than reformatted.
        String result = "";
        if (CommonUtil.isValidIndex(dates, position)) {
            result = dates.get(position);
            Date date = DateUtil.parseDate(result, "yyyyMMdd");
            if (date != null) {
                result = DateUtil.formatDate(date, "yyyy-MM-dd");
            }
        }
        return result;
    }

    /**
     * The catalogue is fetched only when the cache is null or empty. A failed response leaves the
     * old value in place, so the callback may get null. Either way the callback is invoked, and a
     * null callback is tolerated. With cached data, the callback runs before this method returns.
     */
    public void loadAllFunctions(final ResultCallback<List<FunctionAllData>> callback) {
        if (CommonUtil.isEmptyCollection(functionAllData)) {
            LhApiClient.getNavbarFunctions(rsp -> {
                if (rsp.isSuccess()) {
                    functionAllData = rsp.getData();
                }
                if (callback != null) {
                    callback.onResult(functionAllData);
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(functionAllData);
            }
        }
    }

    /**
     * A cached map, even an empty one, is returned without touching the catalogue. The callback
     * must be non-null here, unlike in loadAllFunctions.
     */
    public void loadSecondNavbarPermissions(final ResultCallback<ArrayMap<String, Boolean>> callback) {
        ArrayMap<String, Boolean> result = secondNavbarPermissions;
        if (result != null) {
            callback.onResult(result);
            return;
        }
        loadAllFunctions(list -> {
            // An empty catalogue yields null and caches nothing, so the next call tries again.
            if (CommonUtil.isEmptyCollection(list)) {
                callback.onResult(null);
                return;
            }
            // The new map is assigned before the loop, so it is cached even if no navbar type
            // matches. If several entries match, later puts overwrite earlier ones.
            secondNavbarPermissions = new ArrayMap<>();
            for (FunctionAllData data : list) {
                if (TextUtils.equals(FunctionCodes.SECOND_GROUP, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if ((d != null) && TextUtils.equals(FunctionCodes.SECOND_NAVBAR, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            // Each put evaluates registerFunction, which also stores the matching
                            // Function in functionMap as a side effect.
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_4, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_4));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_5, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_5));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_6, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_6));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_7, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_7));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_8, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_8));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_1, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_1));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_2, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_2));
                            secondNavbarPermissions.put(FunctionCodes.SECOND_FUNC_3, registerFunction(d.secondNavbars, FunctionCodes.SECOND_FUNC_3));
                        }
                    }
                }
            }
            callback.onResult(secondNavbarPermissions);
        });
    }

    /**
     * Same cache-then-catalogue pattern as the other loaders, but the result is a single boolean
     * for one feature code instead of a map.
     */
    public void loadLtsPermission(final ResultCallback<Boolean> callback) {
        Boolean result = ltsPermission;
        if (result != null) {
            callback.onResult(result);
            return;
        }
        loadAllFunctions(list -> {
            // Set to false before the empty check, so once any list has come back the field is
            // non-null and later calls return it from the cache.
            ltsPermission = false;
            if (CommonUtil.isEmptyCollection(list)) {
                // An empty catalogue reports true to this caller.
                callback.onResult(true);
                return;
            }
            for (FunctionAllData data : list) {
                if (TextUtils.equals(FunctionCodes.LTS_GROUP, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if (d != null && TextUtils.equals(FunctionCodes.LTS_NAVBAR, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            // When several navbar types match, the last one evaluated decides the
                            // value.
                            ltsPermission = registerFunction(d.secondNavbars, FunctionCodes.LTS_FUNC);
                        }
                    }
                }
            }
            // Logged at error level so the computed value shows up in the logs.
            Logger.error("UPCommApi", "mLTSPermission===>" + ltsPermission);
            callback.onResult(ltsPermission);
        });
    }

    /**
     * Unlike loadLtsPermission, an empty catalogue reports null and leaves the cache unset, so the
     * next call retries.
     */
    public void loadLtsSubPermission(final ResultCallback<Boolean> callback) {
        Boolean result = ltsSubPermission;
        if (result != null) {
            callback.onResult(result);
            return;
        }
        loadAllFunctions(list -> {
            if (CommonUtil.isEmptyCollection(list)) {
                callback.onResult(null);
                return;
            }
            // Marked false only once there is data, then set by any matching navbar type, with the
            // last match winning.
            ltsSubPermission = false;
            for (FunctionAllData data : list) {
                if (TextUtils.equals(FunctionCodes.LTS_SUB_GROUP, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if (d != null && TextUtils.equals(FunctionCodes.LTS_SUB_NAVBAR, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            ltsSubPermission = registerFunction(d.secondNavbars, FunctionCodes.LTS_SUB_FUNC);
                        }
                    }
                }
            }
            Logger.error("UPCommApi", "mLTSPermission===>" + ltsSubPermission);
            callback.onResult(ltsSubPermission);
        });
    }

    /**
     * An empty or null cache triggers a load. A non-empty cached list is returned directly, and
     * clear() does not reset it.
     */
    public void loadNavbarFunctions(final ResultCallback<List<Function>> callback) {
        if (CommonUtil.isEmptyCollection(navbarFunctions)) {
            // A fresh list is assigned before the asynchronous load, and matching functions are
            // appended to it inside the callback.
            navbarFunctions = new ArrayList<>();
            loadAllFunctions(list -> {
                if (CommonUtil.isEmptyCollection(list)) {
                    // nothing from the server; the stored functions are read below
                } else {
                    for (FunctionAllData data : list) {
                        if (TextUtils.equals(FunctionCodes.MAIN_GROUP, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                            for (FunctionData d : data.navbarTypes) {
                                if (d != null && CommonUtil.isNotEmptyCollection(d.secondNavbars)) {
                                    // Within the main group, only navbar types with this literal
                                    // code contribute functions to the main navbar.
                                    if (TextUtils.equals("gjd_sy_jgq", d.code)) {
                                        navbarFunctions.addAll(d.secondNavbars);
                                    }
                                }
                            }
                        }
                    }
                    // Runs only when the server returned a catalogue, and stores what was
                    // collected, possibly nothing, as the default-type functions for later
                    // fallback.
                    FunctionRepository.replaceFunctions(navbarFunctions, FunctionRepository.FUNC_TYPE_DEFAULT);
                }
                // fall back to the stored functions when nothing came from the server
                if (CommonUtil.isEmptyCollection(navbarFunctions)) {
                    // Covers both an empty server reply and a catalogue with no matching navbar
                    // type by reading the stored default-type functions.
                    navbarFunctions = FunctionRepository.loadFunctionsByType(FunctionRepository.FUNC_TYPE_DEFAULT);
                }
                callback.onResult(navbarFunctions);
            });
        } else {
            callback.onResult(navbarFunctions);
        }
    }

    /**
     * Has no early return on a cached map: every call rebuilds mainDetailPermissions from the
     * catalogue, which loadAllFunctions itself caches.
     */
    public void loadMainDetailPermissions(final ResultCallback<ArrayMap<String, Boolean>> callback) {
        loadAllFunctions(list -> {
            if (CommonUtil.isEmptyCollection(list)) {
                callback.onResult(null);
                return;
            }
            mainDetailPermissions = new ArrayMap<>();
            for (FunctionAllData data : list) {
                if (TextUtils.equals(FunctionCodes.MAIN_GROUP, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if (d != null && TextUtils.equals(FunctionCodes.MAIN_DETAIL_NAVBAR, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            mainDetailPermissions.put(FunctionCodes.MAIN_DETAIL_FUNC_1, registerFunction(d.secondNavbars, FunctionCodes.MAIN_DETAIL_FUNC_1));
                            mainDetailPermissions.put(FunctionCodes.MAIN_DETAIL_FUNC_2, registerFunction(d.secondNavbars, FunctionCodes.MAIN_DETAIL_FUNC_2));
                            mainDetailPermissions.put(FunctionCodes.MAIN_DETAIL_FUNC_3, registerFunction(d.secondNavbars, FunctionCodes.MAIN_DETAIL_FUNC_3));
                            mainDetailPermissions.put(FunctionCodes.MAIN_DETAIL_FUNC_4, registerFunction(d.secondNavbars, FunctionCodes.MAIN_DETAIL_FUNC_4));
                            mainDetailPermissions.put(FunctionCodes.MAIN_DETAIL_FUNC_5, registerFunction(d.secondNavbars, FunctionCodes.MAIN_DETAIL_FUNC_5));
                        }
                    }
                }
            }
            callback.onResult(mainDetailPermissions);
        });
    }

    /**
     * Module permissions use MODULE_CODE both as the group code and as the navbar type code, and
     * check three feature codes.
     */
    public void loadModulePermissions(final ResultCallback<ArrayMap<String, Boolean>> callback) {
        ArrayMap<String, Boolean> result = modulePermissions;
        if (result != null) {
            callback.onResult(result);
            return;
        }
        loadAllFunctions(list -> {
            if (CommonUtil.isEmptyCollection(list)) {
                callback.onResult(null);
                return;
            }
            modulePermissions = new ArrayMap<>();
            for (FunctionAllData data : list) {
                // The group code and the navbar type code must both equal MODULE_CODE for the
                // entry to count.
                if (TextUtils.equals(FunctionCodes.MODULE_CODE, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if (d != null && TextUtils.equals(FunctionCodes.MODULE_CODE, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            modulePermissions.put(FunctionCodes.MODULE_FUNC_1, registerFunction(d.secondNavbars, FunctionCodes.MODULE_FUNC_1));
                            modulePermissions.put(FunctionCodes.MODULE_FUNC_2, registerFunction(d.secondNavbars, FunctionCodes.MODULE_FUNC_2));
                            modulePermissions.put(FunctionCodes.MODULE_FUNC_3, registerFunction(d.secondNavbars, FunctionCodes.MODULE_FUNC_3));
                        }
                    }
                }
            }
            callback.onResult(modulePermissions);
        });
    }

    /**
     * Follows the same pattern as loadModulePermissions, using SECTION_CODE for both the group and
     * the navbar type.
     */
    public void loadSectionPermissions(final ResultCallback<ArrayMap<String, Boolean>> callback) {
        ArrayMap<String, Boolean> result = sectionPermissions;
        if (result != null) {
            callback.onResult(result);
            return;
        }
        loadAllFunctions(list -> {
            if (CommonUtil.isEmptyCollection(list)) {
                callback.onResult(null);
                return;
            }
            sectionPermissions = new ArrayMap<>();
            for (FunctionAllData data : list) {
                if (TextUtils.equals(FunctionCodes.SECTION_CODE, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if (d != null && TextUtils.equals(FunctionCodes.SECTION_CODE, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            sectionPermissions.put(FunctionCodes.SECTION_FUNC_1, registerFunction(d.secondNavbars, FunctionCodes.SECTION_FUNC_1));
                            sectionPermissions.put(FunctionCodes.SECTION_FUNC_2, registerFunction(d.secondNavbars, FunctionCodes.SECTION_FUNC_2));
                            sectionPermissions.put(FunctionCodes.SECTION_FUNC_3, registerFunction(d.secondNavbars, FunctionCodes.SECTION_FUNC_3));
                        }
                    }
                }
            }
            callback.onResult(sectionPermissions);
        });
    }

    /**
     * Builds the main navbar map from navbar type MAIN_NAVBAR under MAIN_GROUP, the same group
     * that loadNavbarFunctions and loadMainDetailPermissions read.
     */
    public void  loadMainNavbarPermissions(final ResultCallback<ArrayMap<String, Boolean>> callback) {
        ArrayMap<String, Boolean> result = mainNavbarPermissions;
        if (result != null) {
            callback.onResult(result);
            return;
        }
        loadAllFunctions(list -> {
            if (CommonUtil.isEmptyCollection(list)) {
                callback.onResult(null);
                return;
            }
            mainNavbarPermissions = new ArrayMap<>();
            for (FunctionAllData data : list) {
                if (TextUtils.equals(FunctionCodes.MAIN_GROUP, data.code) && !CommonUtil.isEmptyCollection(data.navbarTypes)) {
                    for (FunctionData d : data.navbarTypes) {
                        if (d != null && TextUtils.equals(FunctionCodes.MAIN_NAVBAR, d.code) && !CommonUtil.isEmptyCollection(d.secondNavbars)) {
                            mainNavbarPermissions.put(FunctionCodes.MAIN_NAVBAR_FUNC_1, registerFunction(d.secondNavbars, FunctionCodes.MAIN_NAVBAR_FUNC_1));
                            mainNavbarPermissions.put(FunctionCodes.MAIN_NAVBAR_FUNC_2, registerFunction(d.secondNavbars, FunctionCodes.MAIN_NAVBAR_FUNC_2));
                            mainNavbarPermissions.put(FunctionCodes.MAIN_NAVBAR_FUNC_3, registerFunction(d.secondNavbars, FunctionCodes.MAIN_NAVBAR_FUNC_3));
                            mainNavbarPermissions.put(FunctionCodes.MAIN_NAVBAR_FUNC_4, registerFunction(d.secondNavbars, FunctionCodes.MAIN_NAVBAR_FUNC_4));
                            mainNavbarPermissions.put(FunctionCodes.MAIN_NAVBAR_FUNC_5, registerFunction(d.secondNavbars, FunctionCodes.MAIN_NAVBAR_FUNC_5));
                        }
                    }
                }
            }
            callback.onResult(mainNavbarPermissions);
        });
    }

    /**
     * When not logged in, this opens the login screen and returns without calling the callback.
     * doCollect true calls collect, false calls cancelCollect; date is passed only when adding.
     */
    public void setCollect(int type, int tabType, Long categoryId, Long id, String date, boolean doCollect,
                             final ResultCallback<Boolean> callback) {
        // A user who is not logged in is sent to the login screen, and the callback is never
        // invoked, so callers cannot wait on it for that case.
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return;
        }
        if (doCollect) {
            LhApiClient.collect(type, tabType, categoryId, id, date, callback);
        } else {
            LhApiClient.cancelCollect(type, tabType, categoryId, id, callback);
        }
    }

    /**
     * A customer stored under the "CUSTOMER" key is returned at once. Otherwise the server result
     * goes straight to the callback, and this method does not write it back.
     */
    public void loadCustomer(final ResultCallback<Customer> callback) {
        Customer customer = SpHelper.getObject("CUSTOMER", Customer.class);
        if (customer == null) {
            LhApiClient.getCustomerInfo(callback);
            return;
        }
        callback.onResult(customer);
    }

    /**
     * Fetches only while the cached list is null or empty. A failed response keeps the previous
     * value, which may be null, and still invokes the callback.
     */
    public void loadDateList(final ResultCallback<List<String>> callback) {
        if (CommonUtil.isEmptyCollection(dates)) {
            LhApiClient.getAllStockQuarterDateList(rsp -> {
                if (rsp.isSuccess()) {
                    dates = rsp.getData();
                }
                CommonUtil.isEmptyCollection(dates);
                callback.onResult(dates);
            });
        } else {
            callback.onResult(dates);
        }
    }

    /**
     * Fire-and-forget: no callback. The database is written only when the response succeeds and
     * carries a non-empty list, so a failure leaves the stored stocks untouched.
     */
    public void cacheGoldenStocks() {
        LhApiClient.getGoldenStock(rsp -> {
            if (rsp.isSuccess() && rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list)) {
                GoldenStockDbManager.getInstance(AppContextHolder.getInstance()).saveAllStocks(rsp.getData().list);
            }
        });
    }

    /**
     * When not logged in, this opens the login screen and returns without calling the callback.
     * doLike true calls giveLike, false calls cancelLike; date is passed only for
     * giveLike.
     */
    public void setLike(int categoryType, int tabType, Long contentType, Long contentId, boolean doLike,
                             String date, final ResultCallback<Boolean> callback) {
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return;
        }
        if (doLike) {
            LhApiClient.giveLike(categoryType, tabType, contentType, contentId, date, callback);
        } else {
            LhApiClient.cancelLike(categoryType, tabType, contentType, contentId, callback);
        }
    }

    /**
     * Same login gate as setCollect and setLike: without a login the callback is not invoked.
     */
    public void setFollow(Long contentId, int followType, boolean doFollow, final ResultCallback<Boolean> callback) {
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance())) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return;
        }
        if (doFollow) {
            LhApiClient.follow(contentId, followType, callback);
        } else {
            LhApiClient.cancelFollow(contentId, followType, callback);
        }
    }

    /**
     * Same caching rule as loadAllFunctions: fetch while null or empty, keep the old value on
     * failure, and skip a null callback. clear() does not reset this cache.
     */
    public void loadAdvertises(ResultCallback<List<Advertise>> callback) {
        if (CommonUtil.isEmptyCollection(advertises)) {
            LhApiClient.getAdvertises(rsp -> {
                if (rsp.isSuccess()) {
                    advertises = rsp.getData();
                }
                if (callback != null) {
                    callback.onResult(advertises);
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(advertises);
            }
        }
    }

    /**
     * May return null until loadSecondNavbarPermissions has built the map or after clear().
     */
    public ArrayMap<String, Boolean> getSecondNavbarPermissions() {
        return secondNavbarPermissions;
    }

    /**
     * Resetting functionAllData forces the next loader call to refetch the catalogue.
     * navbarFunctions, dates, advertises and functionMap keep their contents.
     */
    public void clear() {
        functionAllData = null;
        ltsPermission = null;
        ltsSubPermission = null;
        mainNavbarPermissions = null;
        secondNavbarPermissions = null;
        mainDetailPermissions = null;
        sectionPermissions = null;
        modulePermissions = null;
    }

    /**
     * An empty permissionId answers null without loading advertisements. Otherwise the URL of the
     * first advertisement whose permissionId matches is returned, or null when none matches.
     */
    public void loadAdvertiseUrl(String permissionId, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(permissionId)) {
            callback.onResult(null);
            return;
        }
        loadAdvertises(list -> {
            if (CommonUtil.isNotEmptyCollection(list)) {
                for (Advertise ad : list) {
                    if (TextUtils.equals(permissionId, ad.permissionId)) {
                        callback.onResult(ad.urlAddress);
                        return;
                    }
                }
            }
            callback.onResult(null);
        });
    }

    /**
     * Public shared cache of the raw catalogue. A null or empty value makes loadAllFunctions fetch
     * again.
     */
    public List<FunctionAllData> functionAllData;

    /**
     * Creates the map on first use so registerFunction can always put into it.
     */
    public Map<String, Function> getFunctionMap() {
        if (functionMap == null) {
            functionMap = new HashMap<>();
        }
        return functionMap;
    }

    /**
     * Filters the list through UserPrivilegeUtil, then returns true for the first surviving
     * function whose code equals funcCode, recording it in functionMap under that code. Example:
     * with functions coded X and Y and funcCode Y, it returns true and maps Y to the second
     * function, unless the filter drops it. A false result does not remove an entry stored by an
     * earlier call.
     */
    private boolean registerFunction(List<Function> functions, String funcCode) {
        if (CommonUtil.isNotEmptyCollection(functions)) {
            List<Function> fs = UserPrivilegeUtil.filterFunctions(functions);
            if (CommonUtil.isNotEmptyCollection(fs)) {
                for (Function function : fs) {
                    if (function != null && TextUtils.equals(funcCode, function.code)) {
                        getFunctionMap().put(funcCode, function);
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
