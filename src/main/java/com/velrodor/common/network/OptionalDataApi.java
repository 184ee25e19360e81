package com.velrodor.common.network;

import android.content.Context;

import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.PageState;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.optional.data.CreateGroupCallback;
import com.velrodor.sdk.user.internal.UPOptionalDataHelper;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 自选相关方法
 */
public class OptionalDataApi {
    /**
     * 初始化自选数据
     *
     * @param context 上下文
     */
    public static void initOptionalData(Context context, PageState config, String uid) {
        // Every method here fetches the helper through getInstance(context) and passes its
        // arguments on unchanged and in the same order.
        UPOptionalDataHelper.getInstance(context).init(config, uid);
    }

    /**
     * 移除自选回调
     *
     * @param context  上下文
     * @param listener 自选回调接口
     */
    public static void unregisterListener(Context context, OptionalDataChangeListener listener) {
        // Passes the listener to removeListenerAsync on the helper.
        UPOptionalDataHelper.getInstance(context).removeListenerAsync(listener);
    }

    /**
     * 从各自的分组中删除自选股
     *
     * @param context  上下文
     * @param stocks   自选股
     * @param listener 监听器
     */
    public static void removeOptionalStocks(Context context, List<OptionalStock> stocks, ResultCallback listener) {
        // The callback object is passed as is, so its onResult is driven by the helper.
        UPOptionalDataHelper.getInstance(context).removeStocksFromGroups(stocks, listener);
    }

    /**
     * 同步自选股
     *
     * @param context 上下文
     */
    public static void syncOptionalData(Context context) {
        // Calls requestSync on the helper and takes no other arguments.
        UPOptionalDataHelper.getInstance(context).requestSync();
    }

    /**
     * 设置用户ID和token
     *
     * @param context 上下文
     * @param userId  用户id
     * @param token   用户token
     */
    public static void setUser(Context context, String userId, String token) {
        // userId goes first and token second. Swapping them at the call site changes the result.
        UPOptionalDataHelper.getInstance(context).setUser(userId, token);
    }

    /**
     * 获取所有自选股组的列表
     *
     * @param context 上下文
     */
    public static List<RecordInfo> getGroups(Context context) {
        // Returns the helper's list directly. Whether it is a copy depends on the helper.
        return UPOptionalDataHelper.getInstance(context).getGroups();
    }

    /**
     * 获取内存中的自选股
     *
     * @param context 上下文
     */
    public static List<OptionalStock> getOptionalData(Context context) {
        // Returns whatever getOptionalStocks returns, without copying or filtering here.
        return UPOptionalDataHelper.getInstance(context).getOptionalStocks();
    }

    /**
     * 注册监听器
     *
     * @param context  上下文
     * @param listener Change回调接口
     */
    public static void registerListener(Context context, OptionalDataChangeListener listener) {
        // Passes the listener to addListenerAsync on the helper.
        UPOptionalDataHelper.getInstance(context).addListenerAsync(listener);
    }

    /**
     * 把股票移到默认分组并添加，然后清除游客的自选股
     *
     * @param context  上下文
     * @param stocks   游客的自选股
     * @param listener 回调
     */
    public static void mergeGuestOptionalData(Context context, List<OptionalStock> stocks, ResultCallback listener) {
        UPOptionalDataHelper.getInstance(context).mergeGuestStocks(stocks, listener);
    }

    /**
     * 添加自选股票到默认分组
     *
     * @param context  上下文
     * @param market   股票的市场
     * @param code     股票代码
     * @param name     股票名称
     * @param listener 自选回调接口
     */
    public static void addOptional(Context context, int market, String code, String name, ResultCallback listener) {
        // The order is market, code, name, then the callback, exactly as the helper receives them.
        UPOptionalDataHelper.getInstance(context).insertStock(market, code, name, listener);
    }

    /**
     * 添加自选股票到指定分组
     *
     * @param context    上下文
     * @param market     股票的市场
     * @param code       股票代码
     * @param name       股票名称
     * @param groupId    分组ID
     * @param listener   自选回调接口
     */
    public static void addStockToGroup(Context context, int market, String code, String name, int groupId, ResultCallback listener) {
        // name and groupId pass through untouched.
        UPOptionalDataHelper.getInstance(context).insertStock(market, code, name, groupId, listener);
    }

    /**
     * 添加自选股票
     *
     * @param context  上下文
     * @param stocks   自选股列表
     * @param listener 自选回调接口
     */
    public static void addOptionalStocks(Context context, List<OptionalStock> stocks, ResultCallback listener) {
        UPOptionalDataHelper.getInstance(context).insertStocks(stocks, listener);
    }

    /**
     * 设置股票所在的分组
     *
     * @param context  上下文
     * @param market   股票的市场
     * @param code     股票代码
     * @param name     股票名称
     * @param groupIds 分组ID列表
     * @param listener 自选回调接口
     */
    public static void setStockGroups(Context context, int market, String code, String name, List<Integer> groupIds, ResultCallback listener) {
        // The order is market, code, name, then the group id list. The list reference is passed as is.
        UPOptionalDataHelper.getInstance(context).setStockGroups(market, code, name, groupIds, listener);
    }

    /**
     * 从默认分组中删除自选股票
     *
     * @param context  上下文
     * @param market   股票的市场
     * @param code     股票代码
     * @param listener 自选回调接口
     */
    public static void removeOptional(Context context, int market, String code, ResultCallback listener) {
        UPOptionalDataHelper.getInstance(context).removeStock(market, code, listener);
    }

    /**
     * 从指定分组中删除自选股票
     *
     * @param context  上下文
     * @param market   股票的市场
     * @param code     股票代码
     * @param groupId  分组ID
     * @param listener 自选回调接口
     */
    public static void removeStockFromGroup(Context context, int market, String code, int groupId, ResultCallback listener) {
        UPOptionalDataHelper.getInstance(context).removeStockFromGroup(market, code, groupId, listener);
    }

    /**
     * 保存自选
     *
     * @param context 上下文
     * @param data    自选数据
     */
    public static void saveOptionalData(Context context, List<OptionalStock> data) {
        // Stores through saveStocks and reports no result to the caller.
        UPOptionalDataHelper.getInstance(context).saveStocks(data);
    }

    /**
     * 调出自选信息
     *
     * @param context 上下文
     */
    public static List<OptionalStock> loadOptionalData(Context context) {
        return UPOptionalDataHelper.getInstance(context).getAllStocks();
    }

    /**
     * 某个分组的自选数据
     *
     * @param context 上下文
     * @param group   自选股组
     */
    public static List<OptionalStock> loadOptionalDataByType(Context context, int group) {
        // The group number is passed straight through with no range check here.
        return UPOptionalDataHelper.getInstance(context).getStocksByGroup(group);
    }

    /**
     * 判断是否包含某只自选股
     *
     * @param context 上下文
     * @param market  股票的市场
     * @param code    股票代码
     */
    public static boolean hasOptionalData(Context context, int market, String code) {
        // The order is market then code, both passed to the helper unchanged.
        return UPOptionalDataHelper.getInstance(context).containsStock(market, code);
    }

    /**
     * 按类型判断是否包含某只自选股
     *
     * @param context 上下文
     * @param market  股票的市场
     * @param code    股票代码
     * @param groupId 分组ID
     */
    public static boolean hasOptionalDataOfType(Context context, int market, String code, int groupId) {
        // market is the first argument and groupId the last. Keep this order when calling.
        return UPOptionalDataHelper.getInstance(context).containsStockInGroup(market, code, groupId);
    }

    /**
     * 加载本地游客的自选股
     *
     * @param context  上下文
     * @param listener 自选回调接口
     */
    public static void loadLocalOptionalData(Context context, OptionalDataLoadListener listener) {
        UPOptionalDataHelper.getInstance(context).requestOptionalLoad(listener);
    }

    /**
     * 新增分组
     *
     * @param context  上下文
     * @param name     分组名
     * @param listener 进度监听
     */
    public static void addGroup(Context context, String name, ProgressListener listener) {
        // The string is passed alongside the listener as the helper's first argument.
        UPOptionalDataHelper.getInstance(context).addGroup(name, listener);
    }

    /**
     * 删除分组
     *
     * @param context  上下文
     * @param group    分组
     * @param delete   是否连同分组中的股票一起删除
     * @param listener 进度监听
     */
    public static void removeGroup(Context context, RecordInfo group, boolean delete, ProgressListener listener) {
        // The boolean is forwarded as the second argument with the listener last.
        UPOptionalDataHelper.getInstance(context).removeGroup(group, delete, listener);
    }

    /**
     * 分组重命名
     *
     * @param context  上下文
     * @param group    分组
     * @param listener 进度监听
     */
    public static void renameGroup(Context context, RecordInfo group, ProgressListener listener) {
        UPOptionalDataHelper.getInstance(context).renameGroup(group, listener);
    }

    /**
     * 更新分组（用于调整分组顺序）
     *
     * @param context  上下文
     * @param groups   分组
     * @param listener 进度监听
     */
    public static void updateGroups(Context context, List<RecordInfo> groups, ProgressListener listener) {
        // The whole list goes to the helper in one call. Nothing here iterates over it.
        UPOptionalDataHelper.getInstance(context).updateGroups(groups, listener);
    }

    /**
     * 新建自选分组
     *
     * @param context  上下文
     * @param name     分组名
     * @param callback 结果，成功时带新分组的id
     */
    public static void createGroup(Context context, String name, final CreateGroupCallback callback) {
        UPOptionalDataHelper.getInstance(context).addGroup(name, new ProgressListener() {
            @Override
            public void onProgress(int status, int id) {
                if (callback != null) {
                    callback.onResult(status, id);
                }
            }
        });
    }

    private static final Set<OptionalDataChangeListener> TOGGLED =
            Collections.newSetFromMap(new WeakHashMap<OptionalDataChangeListener, Boolean>());

    /**
     * Registers the listener, or unregisters it when this call registered it before.
     */
    public static void toggleDataChangeListener(Context context, OptionalDataChangeListener listener) {
        boolean registered;
        synchronized (TOGGLED) {
            registered = TOGGLED.remove(listener);
            if (!registered) {
                TOGGLED.add(listener);
            }
        }
        if (registered) {
            unregisterListener(context, listener);
        } else {
            registerListener(context, listener);
        }
    }
}
