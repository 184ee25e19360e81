/*
 * Keeps a user's watch-list stocks and stock groups in memory, saves every local edit through
 * OptionalDataStore, and reconciles both with a remote service. Public mutators wrap their
 * arguments in request objects and post numbered messages to one background HandlerThread, where
 * handleMessage runs the matching Impl or Local method, so writes run one at a time; readers such
 * as getStocksByGroup only take the shared lock. Each successful local write is merged into the
 * cached stockList or groupMap, pushes the default-group list to listeners on the main thread,
 * sets needSync and queues a sync. A sync either uploads pending records or downloads the server
 * copy, and the network result is posted back to the worker thread, where a needSync raised in the
 * meantime discards the result and queues a fresh sync.
 */
package com.velrodor.sdk.user.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.encrypt.DesCipher;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.OptionalDataLoadListener;
import com.velrodor.common.network.ProgressListener;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.PageState;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.h2.account.store.OptionalDataStore;
import com.velrodor.h2.util.KeyFormatter;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.PStock.Client;
import com.velrodor.taf.protocol.PStock.ClientToken;
import com.velrodor.taf.protocol.PStock.GGLReq;
import com.velrodor.taf.protocol.PStock.GGLRsp;
import com.velrodor.taf.protocol.PStock.GPSReq;
import com.velrodor.taf.protocol.PStock.GPSRsp;
import com.velrodor.taf.protocol.PStock.MyStock;
import com.velrodor.taf.protocol.PStock.MyStockGroup;
import com.velrodor.taf.protocol.PStock.StockRequestFactory;
import com.velrodor.taf.protocol.PStock.UPSReq;
import com.velrodor.taf.protocol.PStock.UPSRsp;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.Logger;
import com.velrodor.taf.login.LoginService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户的自选股与分组数据管理类
 *
 */
public class UPOptionalDataHelper implements Handler.Callback {
    /**
     * Holder for getInstance; volatile so the double-checked locking there never hands out a
     * partly built object.
     */
    private static volatile UPOptionalDataHelper sInstance;

    /**
     * handler的主线程
     */
    private Handler mainHandler;
    /**
     * handler的子线程
     */
    Handler workHandler;

    /**
     * Key for the local store and the cached lists; written only by updateUser on the worker
     * thread, and empty rather than null once a postUserInfo message has been handled, because
     * postUserInfo maps null to "".
     */
    private String uid;
    /**
     * Token placed in every request's ClientToken by buildClientToken; in updateUser, a change
     * from empty to non-empty triggers a sync.
     */
    private String token;
    /**
     * 回调监听
     */
    private List<OptionalDataChangeListener> listeners;

    /**
     * 用户锁
     */
    private final Object lock = new Object();
    /**
     * Application context when the instance comes from getInstance; used for the store, TAFCache,
     * AppUtils and the broadcast receiver.
     */
    private Context context;
    /**
     * 当前所有自选股
     */
    private List<OptionalStock> stockList;
    /**
     * 当前的分组数据
     */
    private Map<Integer, RecordInfo> groupMap;
    /**
     * 服务器上设置的最大自选股数量(不区分分组, 所有分组合计)
     */
    private volatile int maxStockCount = 1000;

    // 同步标识
    private boolean needSync = false;
    /**
     * 自选配置：游客同步开关、自定义分组ID范围、分组数量上限
     */
    private PageState config;

    /**
     * Picks the id for a new custom group: the first id in the configured range not held by an
     * active group, else one past the largest known id. It reads groupMap under the lock but runs
     * on the caller's thread from addGroup, before the add is queued.
     */
    private int findFreeGroupId() {
        synchronized (lock) {
            // 分组的默认id范围是5001 ~ 5500
            int start = 5001;
            int end = 5500;
            // The config range is used only when both bounds are non-zero and start is below end;
            // for example pageNo 6001 and pageSize 6100 search 6001..6100, while pageNo 0 or
            // pageNo 7000 with pageSize 6100 keeps 5001..5500.
            if (config != null && config.pageNo != 0 && config.pageSize != 0 && config.pageNo < config.pageSize) {
                start = config.pageNo;
                end = config.pageSize;
            }

            // With no groups cached, the start of the range is free by definition.
            if (groupMap == null || groupMap.isEmpty()) {
                return start;
            } else {
                // 查找可用的自定义分组id
                for (int i = start; i <= end; i++) {
                    RecordInfo group = groupMap.get(i);
                    // An id counts as free when no group has it or its group is not active, so ids
                    // of removed groups are reused; with 5001 active and 5002 at status 0, the
                    // result is 5002.
                    if (group == null || group.status != 1) {
                        return i;
                    }
                }

                //如果找不到就从groupMap查找最大值,最大值加1
                int max = 0;
                // Reached only when every id in the range is active; with keys 0 and 5001..5500
                // the result is 5501, which lies outside the range.
                Set<Integer> groupIds = groupMap.keySet();
                for (Integer id : groupIds) {
                    max = Math.max(max, id);
                }
                return max + 1;
            }
        }
    }

    /**
     * 计算当前可见的自选股，用于和服务器同步过程中的自选股数量判断
     *
     * @return 当前可见的自选股数量
     */
    private int getVisibleStockCount() {
        // Counts active entries across all groups, the figure compared with maxStockCount; one
        // stock held in groups 0 and 5001 gives two entries and counts twice.
        synchronized (lock) {
            if (stockList == null || stockList.isEmpty()) {
                return 0;
            }
            List<OptionalStock> stocks = new ArrayList<OptionalStock>();
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).status == 1) {
                    stocks.add(stockList.get(i));
                }
            }
            return stocks.size();
        }
    }

    /**
     * 获取服务器上我的自选股允许的最大数量
     */
    private void fetchMaxStockCount() {
        // Asks the server for the total stock limit across all groups. The call is asynchronous,
        // so until a successful response arrives maxStockCount keeps 1000 or its last value; a
        // failed response or a null body leaves it unchanged.
        String xua = TAFCache.getLoginInfo(context);
        String guid = TAFCache.getGuid(context);
        GGLReq req = new GGLReq(xua, guid);
        StockRequestFactory stockRequestFactory = new StockRequestFactory(context, "pstockETag");
        TafCall<StockRequestFactory.GetGroupLimitResult> task = stockRequestFactory.createGetGroupLimitTask(req);
        task.enqueue(new TafCallback<StockRequestFactory.GetGroupLimitResult>() {
            @Override
            public void onResponse(TafCall<StockRequestFactory.GetGroupLimitResult> c, TafResponse<StockRequestFactory.GetGroupLimitResult> d) {
                // The written field is volatile because it is set from the request callback and
                // read on the worker thread by the insert paths.
                if (d.isSuccess()) {
                    GGLRsp rsp = d.result.rsp;
                    if (null != rsp) {
                        //这里记录服务器上自选股数量上限。
                        maxStockCount = rsp.iNum;
                    }
                }
            }
        });
    }

    /**
     * 分组数量是否达到上限
     *
     * @return 分组数量达上线返回true
     */
    private boolean isGroupCountFull() {
        // Counts active groups in groupMap only; the synthetic group 0 that getGroups adds is not
        // in the map and so is not counted.
        synchronized (lock) {
            if (groupMap == null || groupMap.isEmpty()) {
                return false;
            }
            List<RecordInfo> groups = new ArrayList<>();
            Collection<RecordInfo> recordInfos = groupMap.values();
            for (RecordInfo g : recordInfos) {
                if (g.status == 1) {
                    groups.add(g);
                }
            }

            // Limit is config.total when positive, else 50; with total 0 and 50 active groups the
            // result is true, with total 60 it is false.
            int groupLimit = (config != null && config.total > 0) ? config.total : 50;

            if (groups.size() >= groupLimit) {
                return true;
            }
            return false;
        }
    }

    /**
     * 刷新内存（现自选股存内存）
     */
    private void reloadOptionalCache() {
        // Replaces both caches from the store for the current uid, dropping whatever the cached
        // lists held before; the write paths save to the store before merging into the cache, so
        // the store is the source here.
        synchronized (lock) {
            stockList = OptionalDataStore.getInstance(context).loadStocks(uid);
            List<RecordInfo> groups = OptionalDataStore.getInstance(context).loadGroups(uid);
            // A fresh map each time; if the store returns two groups with the same type, the later
            // one wins.
            groupMap = new HashMap<>();
            if (groups != null && !groups.isEmpty()) {
                for (int i = 0; i < groups.size(); i++) {
                    RecordInfo group = groups.get(i);
                    groupMap.put(group.type, group);
                }
            }
        }
        // Called after the lock is released; notifyListeners takes the lock again on the main
        // thread.
        notifyListeners();
    }

    /**
     * 通知监听方刷新自选列表
     */
    private void notifyListeners() {
        // The snapshot is taken on the calling thread and is the sorted default-group list, or
        // null when the cache is empty, so listeners can receive null.
        final List<OptionalStock> stocks = getOptionalStocks();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Holding the lock while iterating keeps addListener and removeListener on the
                // worker from changing the list mid-loop; listener code therefore runs with the
                // lock held and should not block.
                synchronized (lock) {
                    if (listeners != null && !listeners.isEmpty()) {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onOptionalDataChange(stocks);
                        }
                    }
                }
            }
        });
    }

    /**
     * 同步自选股（本地有待同步的数据则提交到服务器，否则从服务器拉取）
     */
    private void syncOptionalImpl() {
        Logger.debug("UPOptionalDataHelper", "syncOptionalImpl");
        // Local copy so the tourist path can substitute the guid without touching the field.
        String mUid = uid;
        boolean touristSyncEnable = false;
        // 如果当前用户是空则使用guid同步
        if (TextUtils.isEmpty(mUid) && config.hasMore) {
            mUid = TAFCache.getGuid(context);
            touristSyncEnable = true;
        }
        Logger.debug("UPOptionalDataHelper", "syncOptionalImpl mUid = " + mUid + "  touristSyncEnable = " + config.hasMore);
        // 如果当前用户是空则不操作
        if (TextUtils.isEmpty(mUid)) {
            return;
        }

        // The version saved after the last completed sync is sent so the server can tell whether
        // the client is current.
        String version = OptionalDataStore.getInstance(context).getVersion(touristSyncEnable ? "" : mUid);
        List<OptionalStock> optionalList = OptionalDataStore.getInstance(context).loadUnsyncedStocks(touristSyncEnable ? "" : mUid);
        List<RecordInfo> optionalGroupList = OptionalDataStore.getInstance(context).loadUnsyncedGroups(touristSyncEnable ? "" : mUid);

        // 如果都为空，向服务器拿
        // 重置同步标识
        this.needSync = false;
        // needSync was cleared just before the request so that any local edit made during the
        // round trip sets it again; both result handlers check it and discard a stale answer. With
        // nothing pending the server copy is downloaded, otherwise the pending records are
        // uploaded.
        if ((optionalList == null || optionalList.isEmpty()) &&
                (optionalGroupList == null || optionalGroupList.isEmpty())) {
            fetchOptionalFromServer(mUid, touristSyncEnable, version);
        } else {// 否则更新到服务端
            updateOptionalFromServer(mUid, touristSyncEnable, version, optionalList, optionalGroupList);
        }
    }

    /**
     * Runs on the worker looper, so the handlers below never overlap each other. Message numbers:
     * 0 user change, 1 and 2 listener add and remove, 3 insert stocks, 4 remove from specific
     * groups, 5 save stocks, 6 load guest stocks, 7 merge guest stocks, 8 add groups, 9 remove
     * groups, 10 update groups, 11 set a stock's groups, 12 sync, 13 remove from all groups.
     * Unknown numbers are ignored, and every message is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Payload is the two-entry map built by postUserInfo, so neither value is null.
                Map<String, String> user = (Map<String, String>) msg.obj;
                updateUser(user.get("uid"), user.get("token"));
                break;
            }
            case 1: {
                addListener((OptionalDataChangeListener) msg.obj);
                break;
            }
            case 2: {
                removeListener((OptionalDataChangeListener) msg.obj);
                break;
            }
            case 3: {
                // A payload of the wrong type is skipped silently, with no callback.
                if (msg.obj instanceof StockUpdateRequest) {
                    insertStocksImpl(((StockUpdateRequest) msg.obj).stocks, ((StockUpdateRequest) msg.obj).listener);
                }
                break;
            }
            case 4: {
                if (msg.obj instanceof StockUpdateRequest) {
                    removeStocksFromGroupsImpl(((StockUpdateRequest) msg.obj).stocks, ((StockUpdateRequest) msg.obj).listener);
                }
                break;
            }
            case 5: {
                if (msg.obj instanceof StockUpdateRequest) {
                    saveStocksLocal(((StockUpdateRequest) msg.obj).stocks);
                }
                break;
            }
            case 6: {
                notifyOptionalLoaded((OptionalDataLoadListener) msg.obj);
                break;
            }
            case 7: {
                if (msg.obj instanceof StockUpdateRequest) {
                    mergeGuestStocksImpl(((StockUpdateRequest) msg.obj).stocks, ((StockUpdateRequest) msg.obj).listener);
                }
                break;
            }
            case 8: {
                if (msg.obj instanceof GroupUpdateRequest) {
                    addGroupsImpl(((GroupUpdateRequest) msg.obj).groups, ((GroupUpdateRequest) msg.obj).listener);
                }
                break;
            }
            case 9: {
                if (msg.obj instanceof GroupUpdateRequest) {
                    removeGroupsLocal(((GroupUpdateRequest) msg.obj).groups, ((GroupUpdateRequest) msg.obj).delete, ((GroupUpdateRequest) msg.obj).listener);
                }
                break;
            }
            case 10: {
                if (msg.obj instanceof GroupUpdateRequest) {
                    updateGroupsLocal(((GroupUpdateRequest) msg.obj).groups, ((GroupUpdateRequest) msg.obj).listener);
                }
                break;
            }
            case 11: {
                if (msg.obj instanceof StockAddRequest) {
                    setStockGroupsImpl(((StockAddRequest) msg.obj).marketId,
                            ((StockAddRequest) msg.obj).code,
                            ((StockAddRequest) msg.obj).autoId,
                            ((StockAddRequest) msg.obj).groupIds,
                            ((StockAddRequest) msg.obj).listener
                    );
                }
                break;
            }
            case 12: {
                syncOptionalImpl();
                break;
            }
            case 13: {
                if (msg.obj instanceof StockUpdateRequest) {
                    removeStocksLocal(((StockUpdateRequest) msg.obj).stocks, ((StockUpdateRequest) msg.obj).listener);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * 设置用户ID和token（成功登陆时调用）
     *
     * @param userId 用户名
     * @param token  令牌
     */
    public void setUser(String userId, String token) {
        // Same as postUserInfo; the change is applied later on the worker thread.
        postUserInfo(userId, token);
    }

    /**
     * 从各自的分组中删除自选股票，这个接口会区分分组
     *
     * @param stocks   需要删除的股票列表
     * @param listener 删除的回调监听
     */
    public void removeStocksFromGroups(List<OptionalStock> stocks, ResultCallback listener) {
        // Queued as message 4; the callback arrives later on the main thread.
        StockUpdateRequest request = new StockUpdateRequest(stocks, listener);
        workHandler.obtainMessage(4, request).sendToTarget();
    }

    /**
     * 请求同步自选股
     */
    public void requestSync() {
        // Calls are not merged: each one queues its own message 12, and each message runs a full
        // sync.
        workHandler.obtainMessage(12).sendToTarget();
    }

    /**
     * 注册guid变化接受者
     *
     * @param context 上下文
     */
    private void registerGuidReceiver(Context context) {
        // The receiver stays registered for the life of the context it was registered with and
        // reads config when each broadcast arrives, so a config set later by init is honoured.
        BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 游客同步开启且未登录时，guid变化后需要重新同步
                if (LoginService.ACTION_GUID_CHANGED.equals(intent.getAction())) {
                    // Only guests with tourist sync enabled are resynced, because their server
                    // identity is the guid that just changed.
                    if (config.hasMore && !UserApi.isLoggedIn(UPOptionalDataHelper.this.context)) {
                        requestSync();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LoginService.ACTION_GUID_CHANGED);
        // getInstance passes the application context here.
        context.registerReceiver(myBroadcastReceiver, intentFilter);
    }


    /**
     * 移除回调监听
     *
     * @param listener 回调监听
     */
    private void removeListener(OptionalDataChangeListener listener) {
        // List.remove drops only the first equal entry, so a listener added twice needs two
        // removals.
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * 添加回调监听，并立即回调当前的自选股
     *
     * @param listener 回调监听
     */
    private void addListener(final OptionalDataChangeListener listener) {
        // Duplicates are not checked, so adding the same listener twice makes it receive each
        // change twice.
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }
        // The new listener gets the current default-group list right away; the list is read on the
        // main thread when the runnable runs, not when it is posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOptionalDataChange(getOptionalStocks());
            }
        });
    }

    /**
     * 获取默认分组（分组id为0）中未删除的自选股列表
     *
     * @return 自选股列表
     */
    public List<OptionalStock> getOptionalStocks() {
        // Only group 0, sorted; null when nothing is cached, an empty list when the cache has no
        // active entry in group 0.
        return getStocksByGroup(0);
    }

    /**
     * Only the first caller's context is used, and only its application context; later contexts
     * are ignored.
     */
    public static UPOptionalDataHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPOptionalDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new UPOptionalDataHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The constructor is public, and each instance starts its own worker thread and registers its
     * own receiver.
     */
    public UPOptionalDataHelper(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());

        HandlerThread thread = new HandlerThread("UPOptionalDataHelper_WorkThread");
        thread.start();
        Looper looper = thread.getLooper();
        // The worker handler routes its messages to this class's handleMessage; runnables posted
        // to it, such as network results, run on the same thread.
        workHandler = new Handler(looper, this);

        // Default config so that reads of hasMore and total work before init supplies a real one.
        config = new PageState();
        registerGuidReceiver(context);
    }

    /**
     * 获取所有分组中未删除的自选股（不排序）
     *
     * @return 自选股列表
     */
    public List<OptionalStock> getAllStocks() {
        // Active entries from every group in cache order; a stock in two groups appears twice;
        // null when the cache is empty.
        synchronized (lock) {
            if (stockList == null || stockList.isEmpty()) {
                return null;
            }
            List<OptionalStock> stocks = new ArrayList<OptionalStock>();
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).status == 1) {
                    stocks.add(stockList.get(i));
                }
            }
            return stocks;
        }
    }

    /**
     * 根据groupId来获取刷新自选股列表数据
     *
     * @param groupId 自选股分组id,默认为0
     * @return 自选股分组后的自选股列表
     */
    public List<OptionalStock> getStocksByGroup(int groupId) {
        // Returns a new list whose entries are the cached objects themselves, so changing them
        // changes the cache. Ordering comes from UPUniquePositionJNI.a applied to the position
        // strings; insert paths take the head of this list as the reference for new positions.
        synchronized (lock) {
            if (stockList == null || stockList.isEmpty()) {
                return null;
            }
            List<OptionalStock> stocks = new ArrayList<OptionalStock>();
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).status == 1 && stockList.get(i).groupId == groupId) {
                    stocks.add(stockList.get(i));
                }
            }
            Collections.sort(stocks, new Comparator<OptionalStock>() {
                @Override
                public int compare(OptionalStock lhs, OptionalStock rhs) {
                    return UPUniquePositionJNI.a(lhs.position, rhs.position);
                }
            });
            return stocks;
        }
    }


    /**
     * 检测是否已包含分组
     *
     * @param name 分组名
     * @return 避免分组重名
     */
    private boolean containsGroupName(String name) {
        // Only active groups count, and titles are compared with TextUtils.equals, which accepts
        // null.
        synchronized (lock) {
            if (groupMap == null || groupMap.isEmpty()) {
                return false;
            }
            Collection<RecordInfo> groups = groupMap.values();
            for (RecordInfo group : groups) {
                if (group.status == 1 && TextUtils.equals(group.title, name)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 获取所有分组列表
     *
     * @return 所有的分组列表
     */
    public List<RecordInfo> getGroups() {
        // Returns active groups sorted by their content string, with a group 0 placed first when
        // the map has no key 0. That group is built afresh on each call and is never put into
        // groupMap.
        synchronized (lock) {
            List<RecordInfo> result = new ArrayList<>();
            boolean containsZero = false;
            if (groupMap == null || groupMap.isEmpty()) {
                containsZero = false;
            } else {
                // The key check ignores status, so a stored group 0 at status 0 suppresses the
                // built group and is itself filtered out by the loop.
                containsZero = groupMap.containsKey(0);
                Collection<RecordInfo> groups = groupMap.values();
                for (RecordInfo group : groups) {
                    if (group.status == 1) {
                        result.add(group);
                    }
                }
            }
            Collections.sort(result, new Comparator<RecordInfo>() {
                @Override
                public int compare(RecordInfo lhs, RecordInfo rhs) {
                    return UPUniquePositionJNI.a(lhs.content, rhs.content);
                }
            });
            if (!containsZero) {
                // 如果不包含未分组,要插入一条未分组
                String userid = uid;
                // The built group's position is derived from the first sorted group, or from its
                // own key alone when there is none.
                String refId = "";
                if (!result.isEmpty()) {
                    refId = result.get(0).content;
                }
                RecordInfo group = new RecordInfo();
                group.type = 0;
                group.title = "";
                // Key from group number 0 and the user id.
                String id = KeyFormatter.buildShortKey(String.valueOf(0), userid);
                String position;
                // No reference gives UPUniquePositionJNI.a(id); otherwise
                // UPUniquePositionJNI.c(refId, id).
                if (TextUtils.isEmpty(refId)) {
                    position = UPUniquePositionJNI.a(id);
                } else {
                    position = UPUniquePositionJNI.c(refId, id);
                }
                group.recordId = userid == null ? "" : userid;
                group.status = 1;
                group.content = position;
                // Added at index 0 after sorting, so it is first whatever its position string.
                result.add(0, group);
            }
            return result;
        }
    }

    /**
     * 设置用户信息
     *
     * @param uid   用户id
     * @param token 用户token
     */
    private void updateUser(String uid, String token) {
        // A sync is queued when the user changes, when a token arrives for the first time (empty
        // to non-empty), or when an earlier sync left needSync set; for example the same uid with
        // token "" then "abc" syncs, but "abc" then "def" does not.
        if ((!TextUtils.equals(this.uid, uid)) || (TextUtils.isEmpty(this.token) && !TextUtils.isEmpty(token)) || needSync) {
            // Queued on this same thread, so the sync runs only after this method has stored the
            // new uid and reloaded the cache below.
            requestSync();
        }
        this.token = token;
        // Only a user change reloads the cache; a token-only change keeps it.
        if (!TextUtils.equals(this.uid, uid)) {
            this.uid = uid;
            reloadOptionalCache();
        }
    }

    /**
     * 从默认分组中删除自选股票
     *
     * @param market   股票市场
     * @param code     股票code
     * @param listener 回调
     */
    public void removeStock(int market, String code, ResultCallback listener) {
        // Removes only the group 0 entry; the same stock in other groups stays.
        removeStockFromGroup(market, code, 0, listener);
    }

    /**
     * 注销自选股变化监听器
     *
     * @param listener 自选股变化监听器
     */
    public void removeListenerAsync(OptionalDataChangeListener listener) {
        // Queued as message 2, so the listener may still get notifications already posted to the
        // main thread.
        workHandler.obtainMessage(2, listener).sendToTarget();
    }

    /**
     * 本地删除股票（所有分组） 加入待提交队列
     *
     * @param stocks   需要删除的股票
     * @param listener 回调
     * @return 本地删除是否成功
     */
    private boolean removeStocksLocal(List<OptionalStock> stocks, ResultCallback listener) {
        // Marks every cached entry with the given market and code as deleted, in any group; the
        // input objects serve only as match keys. Null or empty input returns true without a
        // callback.
        if (stocks != null && !stocks.isEmpty()) {
            String uid = this.uid;
            final ResultCallback callback = listener;
            long now = System.currentTimeMillis();

            List<OptionalStock> stockList = null;
            synchronized (lock) {
                for (int i = 0; i < stocks.size(); i++) {
                    OptionalStock stock = stocks.get(i);
                    if (this.stockList == null || this.stockList.isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < this.stockList.size(); j++) {
                        OptionalStock item = this.stockList.get(j);
                        if (item.marketId != stock.marketId || !TextUtils.equals(item.code, stock.code)) {
                            continue;
                        }
                        // Cached objects are changed in place under the lock, before the store
                        // write below.
                        item.status = 0;
                        item.updateTime = now;
                        item.deleteTime = now;
                        item.dirty = true;
                        item.platform = "";
                        if (stockList == null) {
                            stockList = new ArrayList<>();
                        }
                        stockList.add(item);
                    }
                }
            }
            // The store write happens outside the lock; only on success are the changed records
            // merged and listeners told.
            final boolean result = OptionalDataStore.getInstance(this.context).upsertStocks(stockList);
            if (result) {
                mergeStockList(stockList);
                notifyListeners();
            }

            // The callback fires whether or not the write worked: 0 for success, -1 for failure.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(result ? 0 : -1);
                    }
                }
            });
            // Sync is queued only for a non-empty uid, so guest edits made here are kept locally
            // without syncing.
            if (result && !TextUtils.isEmpty(uid)) {
                this.needSync = true;
                requestSync();
            }
            return result;
        }
        return true;
    }

    /**
     * 根据自选股和code判断是否添加过
     *
     * @param market 股票市场
     * @param code   股票code
     * @return 是否包含
     */
    public boolean containsStock(int market, String code) {
        // True when any group holds an active entry for this market and code.
        synchronized (lock) {
            if (stockList == null || stockList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < stockList.size(); i++) {
                OptionalStock stock = stockList.get(i);
                if (stock.marketId == market && TextUtils.equals(stock.code, code) && stock.status == 1) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 是否包含这支股票在这个分组里
     *
     * @param market  股票市场
     * @param code    股票code
     * @param groupId 分组ID
     * @return 是否包含
     */
    public boolean containsStockInGroup(int market, String code, int groupId) {
        // Like containsStock but limited to one group; entries at status 0 do not count.
        synchronized (lock) {
            if (stockList == null || stockList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < stockList.size(); i++) {
                OptionalStock stock = stockList.get(i);
                if (stock.marketId == market && TextUtils.equals(stock.code, code) && (stock.groupId == groupId) && (stock.status == 1)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 讲股票添加到指定组中
     *
     * @param marketId 市场ID
     * @param code     股票代码
     * @param autoId   自选ID
     * @param groupIds 分组ID列表
     * @param listener 回调
     */
    public void setStockGroups(final int marketId, final String code, final String autoId, final List<Integer> groupIds, final ResultCallback listener) {
        // Queued as message 11; the callback arrives on the main thread with 0, -1, or -2 when the
        // limit would be exceeded.
        StockAddRequest request = new StockAddRequest(marketId, code, autoId, groupIds, listener);
        workHandler.obtainMessage(11, request).sendToTarget();
    }

    /**
     * 设置股票到指定分组中（同步处理）
     *
     * @param marketId 市场ID
     * @param code     股票代码
     * @param autoId   自选ID
     * @param groupIds 分组ID列表
     * @param listener 回调
     */
    private void setStockGroupsImpl(final int marketId, final String code, final String autoId, final List<Integer> groupIds, ResultCallback listener) {
        // Makes the stock's set of active groups equal to groupIds. For example, held in {0, 5001}
        // with groupIds [5001, 5002]: 5001 is kept unchanged, a 5002 entry is created and the 0
        // entry is cancelled. An empty or null groupIds cancels every group.
        final ResultCallback callback = listener;
        // 判断需要新增的自选股
        List<OptionalStock> newStocks = null;
        // 判断需要取消的自选股
        Map<Integer, OptionalStock> cancelMaps = null;
        List<OptionalStock> cancelList = null;
        synchronized (lock) {
            // One map entry per group holding this stock actively; only the cache snapshot is read
            // under the lock.
            if (stockList != null && !stockList.isEmpty()) {
                cancelMaps = new HashMap<>();
                for (int i = 0; i < stockList.size(); i++) {
                    OptionalStock stock = stockList.get(i);
                    if (stock.status == 1 && stock.marketId == marketId && TextUtils.equals(stock.code, code)) {
                        cancelMaps.put(stock.groupId, stock);
                    }
                }
            }
        }
        if (groupIds != null && !groupIds.isEmpty()) {
            newStocks = new ArrayList<>();
            for (int i = 0; i < groupIds.size(); i++) {
                int groupId = groupIds.get(i);
                // A requested group that already holds the stock is removed from the cancel set
                // and left untouched.
                if (cancelMaps != null && cancelMaps.containsKey(groupId)) {
                    cancelMaps.remove(groupId);
                } else {
                    OptionalStock stock = new OptionalStock();
                    stock.marketId = marketId;
                    stock.code = code;
                    stock.groupId = groupId;
                    newStocks.add(stock);
                }
            }
        }
        // Whatever is left in the map is in the old set but not the new one, so it gets cancelled.
        if (cancelMaps != null && !cancelMaps.isEmpty()) {
            cancelList = new ArrayList<>(cancelMaps.values());
        }

        // 按所有分组合计的自选股数量判断是否超过上限
        int newBatchCount = newStocks == null? 0: newStocks.size();
        int cancelCount = cancelList == null? 0 : cancelList.size();
        // Net change against the limit: with max 1000 and 1000 visible, adding two groups and
        // dropping one gives 1001, so the callback gets -2 and nothing is written; swapping one
        // group for another nets zero and passes.
        int finalCount = getVisibleStockCount() + newBatchCount - cancelCount;
        if (finalCount > maxStockCount) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(-2);
                    }
                }
            });
            return;
        }

        String uid = this.uid;
        long now = System.currentTimeMillis();
        List<OptionalStock> newList = new ArrayList<>();
        // 处理需要取消的分组
        if (cancelList != null && !cancelList.isEmpty()) {
            // Cancelled entries are the cached objects, turned into deletion records in place.
            for (int i = 0; i < cancelList.size(); i++) {
                OptionalStock stock = cancelList.get(i);
                stock.uid = uid == null ? "" : uid;
                stock.status = 0;
                stock.updateTime = now;
                stock.deleteTime = now;
                stock.dirty = true;
                stock.platform = "";
                newList.add(stock);
            }
        }

        // 计算添加的新分组
        if (newStocks != null && !newStocks.isEmpty()) {
            // The reference position is the head of the target group's sorted list when that group
            // has stocks; UPUniquePositionJNI.c derives the new position from it and the full key.
            String position = "";
            for (int i = 0; i < newStocks.size(); i++) {
                OptionalStock stock = newStocks.get(i);
                // Called outside the lock; getStocksByGroup takes the lock itself.
                List<OptionalStock> stocks = getStocksByGroup(stock.groupId);
                if (stocks != null && !stocks.isEmpty()) {
                    position = stocks.get(0).position;
                }
                String id = KeyFormatter.buildFullKey(String.valueOf(stock.marketId), String.valueOf(stock.groupId), stock.code, uid);
                if (TextUtils.isEmpty(position)) {
                    position = UPUniquePositionJNI.a(id);
                } else {
                    position = UPUniquePositionJNI.c(position, id);
                }
                stock.uid = uid == null ? "" : uid;
                stock.status = 1;
                stock.position = position;
                stock.updateTime = now;
                stock.createTime = now;
                stock.deleteTime = 0;
                stock.platform = "";
                stock.dirty = true;
                newList.add(stock);
            }
        }

        // Cancellations and additions go to the store in one call, so both are saved or neither is
        // reported as saved.
        final boolean result = OptionalDataStore.getInstance(this.context).upsertStocks(newList);
        if (result) {
            mergeStockList(newList);
            notifyListeners();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result ? 0 : -1);
                }
            }
        });
        // Sync only for a logged-in uid, as in the other local edit paths.
        if (result && !TextUtils.isEmpty(uid)) {
            needSync = true;
            requestSync();
        }
    }

    /**
     * 本地删除股票 加入待提交队列
     *
     * @param market   股票市场
     * @param code     股票code
     * @param group    分组ID
     * @param listener 回调，主线程回调
     */
    public void removeStockFromGroup(final int market, final String code, final int group, ResultCallback listener) {
        // Builds a record holding only the key fields; removeStocksFromGroupsImpl fills in the
        // deletion fields and copies the cached position.
        OptionalStock stock = new OptionalStock();
        stock.marketId = market;
        stock.code = code;
        stock.groupId = group;
        List<OptionalStock> list = new ArrayList<>(1);
        list.add(stock);
        removeStocksFromGroups(list, listener);
    }

    /**
     * 添加自选股票到默认分组
     *
     * @param market   股票市场
     * @param code     股票code
     * @param name     股票名称
     * @param listener 回调
     */
    public void insertStock(int market, String code, String name, ResultCallback listener) {
        // Group 0 is the default group that listeners receive.
        insertStock(market, code, name, 0, listener);
    }

    /**
     * 添加自选股票到指定分组
     *
     * @param market   股票市场
     * @param code     股票code
     * @param name     股票名称
     * @param groupId  分组ID
     * @param listener 回调
     */
    public void insertStock(int market, String code, String name, int groupId, ResultCallback listener) {
        // Only key fields, name and group are set; insertStocksImpl sets status, position, times
        // and flags.
        OptionalStock stock = new OptionalStock();
        stock.marketId = market;
        stock.code = code;
        stock.name = name;
        stock.groupId = groupId;
        List<OptionalStock> list = new ArrayList<>(1);
        list.add(stock);
        insertStocks(list, listener);
    }

    /**
     * 本地新增分组 加入待提交队列
     *
     * @param groups   新增的分组
     * @param listener 回调
     */
    private void addGroupsImpl(final List<RecordInfo> groups, final ProgressListener listener) {
        // Runs on the worker after addGroup has validated the name, the duplicate check and the
        // group limit on the caller's thread.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        // Includes the built group 0 when none is stored, so new groups are positioned after the
        // existing sorted list.
        final List<RecordInfo> originGroups = getGroups();
        String uid = this.uid;
        long now = System.currentTimeMillis();

        String refId = "";
        if (originGroups == null || originGroups.isEmpty()) {
            refId = "";
        } else {
            // The reference is the last group's position; each new group's position is derived
            // from the previous one with UPUniquePositionJNI.b, and refId moves forward so a batch
            // is chained in order.
            refId = originGroups.get(originGroups.size() - 1).content;
        }

        for (int i = 0; i < groups.size(); i++) {
            RecordInfo group = groups.get(i);
            String id = KeyFormatter.buildShortKey(String.valueOf(group.type), uid);
            String position;
            if (TextUtils.isEmpty(refId)) {
                position = UPUniquePositionJNI.a(id);
            } else {
                position = UPUniquePositionJNI.b(refId, id);
            }
            refId = position;
            group.recordId = uid == null ? "" : uid;
            group.status = 1;
            group.content = position;
            group.updateTime = now;
            // Field roles follow the converters below: expireTime is sent as the creation time and
            // createTime as the deletion time, so these lines record now as created and 0 as not
            // deleted; deleted is the pending-upload flag, set on each local group edit and
            // cleared after a successful upload, as dirty is for stocks.
            group.expireTime = now;
            group.createTime = 0;
            group.deleted = true;
        }
        final boolean result = OptionalDataStore.getInstance(this.context).upsertGroups(groups);
        if (result) {
            updateGroupMap(groups);
            notifyListeners();
        }
        // The listener gets the first new group's id, which for addGroup is the id picked by
        // findFreeGroupId.
        final int groupId = groups.get(0).type;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(result ? 0 : -1, groupId);
                }
            }
        });
        if (result && !TextUtils.isEmpty(uid)) {
            needSync = true;
            requestSync();
        }
    }

    /**
     * 本地删除分组 加入待提交队列
     *
     * @param info     分组
     * @param delete   是否连同分组中的股票一起删除
     * @param listener 回调
     */
    public void removeGroup(final RecordInfo info, final boolean delete, final ProgressListener listener) {
        // Queued as message 9; with delete false the group's stocks are moved to the default group
        // instead of deleted.
        List<RecordInfo> groups = new ArrayList<>(1);
        groups.add(info);
        GroupUpdateRequest request = new GroupUpdateRequest(groups, delete, listener);
        workHandler.obtainMessage(9, request).sendToTarget();
    }

    /**
     * 本地删除分组（同步处理），分组中的股票被删除，不删除股票时移到默认分组
     *
     * @param groups   需要删除的分组
     * @param delete   是否连同分组中的股票一起删除
     * @param listener 回调
     */
    private void removeGroupsLocal(List<RecordInfo> groups, boolean delete, final ProgressListener listener) {
        // Null or empty input returns without calling the listener.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        String uid = this.uid;
        long now = System.currentTimeMillis();
        // The lock is held across the nested stock calls; Java monitors are reentrant, so
        // getStocksByGroup and the Impl methods can take it again, but their store writes and sync
        // requests happen while it is held.
        synchronized (lock) {
            for (int i = 0; i < groups.size(); i++) {
                RecordInfo group = groups.get(i);
                group.recordId = uid == null ? "" : uid;
                group.status = 0;
                group.updateTime = now;
                // createTime holds the deletion time here, since toMyStockGroup sends it as
                // deletetime.
                group.createTime = now;
                group.deleted = true;
                if (groupMap != null && !groupMap.isEmpty() && groupMap.containsKey(group.type)) {
                    // The uploaded deletion keeps the group's current position from the cache.
                    group.content = groupMap.get(group.type).content;
                }
                List<OptionalStock> stocks = getStocksByGroup(group.type);
                if (stocks != null && !stocks.isEmpty()) {
                    // Marks each active entry in the group deleted, with no callback; that call
                    // saves, notifies and queues its own sync.
                    removeStocksFromGroupsImpl(stocks, null);
                    if (!delete) {
                        // 保留股票时以新记录移到默认分组，分组中的删除记录保留
                        List<OptionalStock> moved = new ArrayList<>();
                        for (int j = 0; j < stocks.size(); j++) {
                            OptionalStock stock = new OptionalStock();
                            stock.marketId = stocks.get(j).marketId;
                            stock.code = stocks.get(j).code;
                            stock.name = stocks.get(j).name;
                            moved.add(stock);
                        }
                        insertStocksImpl(moved, null);
                    }
                }
            }
        }
        // The group write comes after the stock changes; if it fails, those stock changes stay
        // saved and the listener gets -1.
        final boolean result = OptionalDataStore.getInstance(this.context).upsertGroups(groups);
        if (result) {
            updateGroupMap(groups);
            notifyListeners();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The second argument is -1 because no single group id applies.
                    listener.onProgress(result ? 0 : -1, -1);
                }
            }
        });
        if (result && !TextUtils.isEmpty(uid)) {
            needSync = true;
            requestSync();
        }
    }

    /**
     * 分组重命名
     *
     * @param group    分组
     * @param listener 回调
     */
    public void renameGroup(RecordInfo group, ProgressListener listener) {
        // Checks run on the caller's thread and report synchronously: null gives no callback, an
        // empty title -3, and a title equal to any active group's title -4, including the group's
        // own current title.
        if (group == null) {
            return;
        }
        if (TextUtils.isEmpty(group.title)) {
            if (listener != null) {
                listener.onProgress(-3, -1);
            }
            return;
        }
        if (containsGroupName(group.title)) {
            if (listener != null) {
                listener.onProgress(-4, -1);
            }
            return;
        }
        List<RecordInfo> groups = new ArrayList<>(1);
        groups.add(group);
        updateGroups(groups, listener);
    }

    /**
     * 更新分组（用于调整分组顺序）
     *
     * @param groups 需要更新的分组
     * @param listener 回调
     */
    public void updateGroups(List<RecordInfo> groups, ProgressListener listener) {
        // Queued as message 10; the delete flag is not read by that handler.
        GroupUpdateRequest request = new GroupUpdateRequest(groups, false, listener);
        workHandler.obtainMessage(10, request).sendToTarget();
    }

    /**
     * 更新分组（用于调整分组顺序）
     *
     * @param groups   需要更新的分组
     * @param listener 回调
     */
    private void updateGroupsLocal(List<RecordInfo> groups, final ProgressListener listener) {
        // Saves the given objects as supplied (title, status and position come from the caller)
        // and only stamps owner, update time and the pending flag.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        String uid = this.uid;
        long now = System.currentTimeMillis();
        for (int i = 0; i < groups.size(); i++) {
            RecordInfo group = groups.get(i);
            group.recordId = uid == null ? "" : uid;
            group.updateTime = now;
            group.deleted = true;
        }
        final boolean result = OptionalDataStore.getInstance(this.context).upsertGroups(groups);
        if (result) {
            updateGroupMap(groups);
            notifyListeners();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(result ? 0 : -1, -1);
                }
            }
        });
        if (result && !TextUtils.isEmpty(uid)) {
            needSync = true;
            requestSync();
        }
    }

    /**
     * 修改自选首页本地缓存的分组Map
     *
     * @param groups 当前的分组
     */
    private void updateGroupMap(List<RecordInfo> groups) {
        // Replaces entries by group id and stores the given objects themselves in the map.
        if (groups == null || groups.isEmpty()) {
            return;
        }

        synchronized (lock) {
            if (groupMap == null) {
                groupMap = new HashMap<>();
            }
            for (int i = 0; i < groups.size(); i++) {
                RecordInfo group = groups.get(i);
                groupMap.put(group.type, group);
            }
        }
    }

    /**
     * 把增量更新的自选股合并到本地缓存的自选股列表
     *
     * @param groups 增量更新的自选股
     */
    private void mergeStockList(List<OptionalStock> groups) {
        // Records match on market, code and group together; a match replaces the cached object,
        // otherwise the record is appended. For example, a deletion record for market 1, code
        // "600000", group 0 replaces that cached entry, while one for group 5001 with no cached
        // entry is added.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        synchronized (lock) {
            // An empty cache simply takes the incoming records.
            if (stockList == null || stockList.isEmpty()) {
                stockList = new ArrayList<>();
                stockList.addAll(groups);
            } else {
                for (int i = 0; i < groups.size(); i++) {
                    OptionalStock stock = groups.get(i);
                    boolean find = false;
                    for (int j = 0; j < stockList.size(); j++) {
                        OptionalStock original = stockList.get(j);
                        if (original.marketId == stock.marketId && TextUtils.equals(original.code, stock.code) &&
                                original.groupId == stock.groupId) {
                            stockList.set(j, stock);
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        stockList.add(stock);
                    }
                }
            }
        }
    }

    /**
     * 本地添加自选股入库
     *
     * @param stocks   自选股
     */
    private void saveStocksLocal(List<OptionalStock> stocks) {
        // Saves records without a limit check or callback; status and position are kept as
        // supplied, only owner, update time and the dirty flag are stamped.
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        String uid = this.uid;
        long now = System.currentTimeMillis();
        for (int i = 0; i < stocks.size(); i++) {
            OptionalStock stock = stocks.get(i);
            stock.platform = "";
            stock.uid = uid == null ? "" : uid;
            stock.updateTime = now;
            stock.dirty = true;
        }
        final boolean result = OptionalDataStore.getInstance(this.context).upsertStocks(stocks);
        if (result) {
            mergeStockList(stocks);
            notifyListeners();
        }
        // Sync only for a non-empty uid.
        if (result && !TextUtils.isEmpty(uid)) {
            needSync = true;
            requestSync();
        }
    }

    /**
     * 添加自选股票
     * <p> 如果添加的自选股票数量已达上限，回调会返回-2
     *
     * @param stocks   自选股
     * @param listener 回调
     */
    public void insertStocks(List<OptionalStock> stocks, ResultCallback listener) {
        // Queued as message 3; the callback on the main thread gets 0, -1, or -2 when the limit
        // would be exceeded.
        StockUpdateRequest updateRequest = new StockUpdateRequest(stocks, listener);
        workHandler.obtainMessage(3, updateRequest).sendToTarget();
    }

    /**
     * 新增自选股（同步实现）
     *
     * @param stocks   新增的股票列表
     * @param listener 新增的回调监听
     */
    private boolean insertStocksImpl(List<OptionalStock> stocks, ResultCallback listener) {
        // Null or empty input counts as success and calls no callback.
        if (stocks == null || stocks.isEmpty()) {
            return true;
        }
        final ResultCallback callback = listener;

        // 判断股票数量是否达到最大上限
        int distinctCount = getVisibleStockCount();
        // Entries are not de-duplicated against the cache: with max 1000, 998 visible and 3
        // inserted the total is 1001, so the callback gets -2 and nothing is written, even if some
        // of the three are already present.
        int finalCount = distinctCount + stocks.size();

        if (finalCount > maxStockCount) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(-2);
                    }
                }
            });
            return false;
        }
        String uid = this.uid;
        long now = System.currentTimeMillis();

        // Holds the last position generated per group, so several stocks for the same group in one
        // batch are chained to each other rather than all to the cached head.
        Map<Integer, String> groupPositionMap = new HashMap<>();
        // The batch runs from last to first; the first stock met in each group takes the head of
        // that group's sorted cache list as reference, and later ones take the position just
        // generated.
        for (int i = stocks.size() - 1; i >= 0; i--) {
            OptionalStock stock = stocks.get(i);
            String position = groupPositionMap.get(stock.groupId);
            if (TextUtils.isEmpty(position)) {
                List<OptionalStock> temp = getStocksByGroup(stock.groupId);
                if (temp != null && !temp.isEmpty()) {
                    position = temp.get(0).position;
                }
            }
            String id = KeyFormatter.buildFullKey(String.valueOf(stock.marketId), String.valueOf(stock.groupId), stock.code, uid);
            String newPosition = null;
            if (TextUtils.isEmpty(position)) {
                newPosition = UPUniquePositionJNI.a(id);
            } else {
                newPosition = UPUniquePositionJNI.c(position, id);
            }
            // An empty result is not remembered, so the next stock in that group falls back to the
            // cached head.
            if (!TextUtils.isEmpty(newPosition)) {
                groupPositionMap.put(stock.groupId, newPosition);
            }
            stock.uid = uid == null ? "" : uid;
            stock.status = 1;
            stock.position = newPosition;
            stock.updateTime = now;
            stock.createTime = now;
            stock.deleteTime = 0;
            stock.platform = "";
            stock.dirty = true;
        }

        final boolean result = OptionalDataStore.getInstance(this.context).upsertStocks(stocks);
        if (result) {
            mergeStockList(stocks);
            notifyListeners();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result ? 0 : -1);
                }
            }
        });
        // The sync is queued whatever the uid; syncOptionalImpl returns early when there is no uid
        // and tourist sync is off.
        if (result) {
            needSync = true;
            requestSync();
        }
        return result;
    }

    /**
     * 设置用户信息
     *
     * @param uid   用户id
     * @param token 用户token
     */
    public void postUserInfo(String uid, String token) {
        // Nulls become empty strings, so updateUser and the map lookup in handleMessage never see
        // null.
        String userToken = token;
        String userId = uid;
        if (userToken == null) {
            userToken = "";
        }
        if (userId == null) {
            userId = "";
        }
        final Map<String, String> userMap = new HashMap<>(2);
        userMap.put("uid", userId);
        userMap.put("token", userToken);

        // Queued as message 0; the user change takes effect only when the worker handles it.
        workHandler.obtainMessage(0, userMap).sendToTarget();
    }

    /**
     * 把股票移到默认分组并新增，然后清除游客的自选股（同步处理）；新增失败时保留游客的自选股
     *
     * @param stocks   需要新增的股票列表
     * @param listener 新增的回调监听
     */
    private void mergeGuestStocksImpl(List<OptionalStock> stocks, ResultCallback listener) {
        // Puts every incoming stock in group 0 and inserts them with the normal limit check and
        // callback.
        if (stocks != null && !stocks.isEmpty()) {
            for (int i = 0; i < stocks.size(); i++) {
                stocks.get(i).groupId = 0;
            }
            // When the insert fails, the guest data is kept and the callback has already received
            // -2 or -1.
            if (!insertStocksImpl(stocks, listener)) {
                return;
            }
        }
        // Clears the store entries kept under the empty key; the in-memory cache is not reloaded
        // here. With null or empty input this runs without any callback.
        OptionalDataStore.getInstance(context).clearStocks("");
    }

    /**
     * 注册自选股变化监听器
     *
     * @param listener 自选股变化监听器
     */
    public void addListenerAsync(OptionalDataChangeListener listener) {
        workHandler.obtainMessage(1, listener).sendToTarget();
    }

    /**
     * 请求加载本地游客的自选股
     *
     * @param listener 加载完成的回调
     */
    public void requestOptionalLoad(OptionalDataLoadListener listener) {
        workHandler.obtainMessage(6, listener).sendToTarget();
    }

    /**
     * 已登录且未开启游客同步时，加载本地游客的自选股并回调
     *
     * @param listener 回调
     */
    private void notifyOptionalLoaded(final OptionalDataLoadListener listener) {
        // Each early return below ends without calling the listener.
        if (listener == null) {
            return;
        }
        // 未登录或开启了游客同步则不操作
        if (TextUtils.isEmpty(uid) || config.hasMore) {
            // Only a logged-in user with tourist sync off is offered the guest list.
            return;
        }
        List<OptionalStock> stocks = OptionalDataStore.getInstance(context).loadStocks("");
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        final List<OptionalStock> finalList = new ArrayList<>();
        for (int i = 0; i < stocks.size(); i++) {
            if (stocks.get(i).status == 1) {
                finalList.add(stocks.get(i));
            }
        }
        if (finalList.isEmpty()) {
            return;
        }
        // The arguments are swapped compared with getStocksByGroup, so the guest list comes out in
        // the reverse order.
        Collections.sort(finalList, new Comparator<OptionalStock>() {
            @Override
            public int compare(OptionalStock lhs, OptionalStock rhs) {
                return UPUniquePositionJNI.a(rhs.position, lhs.position);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOptionalDataLoaded(finalList);
            }
        });
    }

    /**
     * 把股票移到默认分组并添加，然后清除游客的自选股
     *
     * @param stocks   自选股列表
     * @param listener 回调监听
     */
    public void mergeGuestStocks(List<OptionalStock> stocks, ResultCallback listener) {
        // Queued as message 7.
        StockUpdateRequest request = new StockUpdateRequest(stocks, listener);
        workHandler.obtainMessage(7, request).sendToTarget();
    }

    /**
     * 设置配置并初始化用户
     *
     * @param config 配置
     * @param uid    用户id
     */
    public void init(PageState config, String uid) {
        // Config is set synchronously before the user message is queued, so the sync that message
        // may trigger uses it. The limit request runs in the background, so early inserts are
        // checked against the default 1000.
        if (config != null) {
            this.config = config;
        }
        postUserInfo(uid, null);
        fetchMaxStockCount();
    }

    /**
     * 从各自的分组中删除自选股（同步处理），本地不存在的股票被忽略
     *
     * @param stocks   需要删除的股票列表
     * @param listener 删除的回调监听
     */
    private boolean removeStocksFromGroupsImpl(final List<OptionalStock> stocks, final ResultCallback listener) {
        // The input objects themselves become deletion records; those with no matching cached
        // entry are dropped from the caller's list, but only when the cache is not empty, since an
        // empty cache filters nothing.
        if (stocks == null || stocks.isEmpty()) {
            return true;
        }
        String uid = this.uid;
        final ResultCallback callback = listener;
        long now = System.currentTimeMillis();
        synchronized (lock) {
            List<OptionalStock> removeStocks = null;
            // 当前列表中不存在的自选股需要排除
            for (int i = 0; i < stocks.size(); i++) {
                OptionalStock stock = stocks.get(i);
                stock.uid = uid == null ? "" : uid;
                stock.status = 0;
                stock.updateTime = now;
                stock.deleteTime = now;
                stock.dirty = true;
                stock.platform = "";

                if (stockList != null && !stockList.isEmpty()) {
                    boolean find = false;
                    for (int j = 0; j < stockList.size(); j++) {
                        OptionalStock temp = stockList.get(j);
                        if (temp.marketId == stock.marketId && TextUtils.equals(temp.code, stock.code) && (temp.groupId == stock.groupId)) {
                            // The deletion keeps the entry's existing position.
                            stock.position = temp.position;
                            find = true;
                            break;
                        }
                    }

                    if (!find) {
                        if (removeStocks == null) {
                            removeStocks = new ArrayList<>();
                        }
                        removeStocks.add(stock);
                    }
                }
            }
            if (removeStocks != null && !removeStocks.isEmpty()) {
                // Changes the caller's list in place.
                stocks.removeAll(removeStocks);
            }
        }

        // The changed input objects then replace the cached entries through mergeStockList's key
        // match.
        final boolean result = OptionalDataStore.getInstance(context).upsertStocks(stocks);
        if (result) {
            mergeStockList(stocks);
            notifyListeners();
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result ? 0 : -1);
                }
            }
        });

        if (result && !TextUtils.isEmpty(uid)) {
            needSync = true;
            requestSync();
        }
        return result;
    }

    /**
     * 添加分组队列
     *
     * @param name     分组名
     * @param listener 回调
     */
    public void addGroup(final String name, ProgressListener listener) {
        // Checks run on the caller's thread and report synchronously: empty name -3, an active
        // group with the same name -4, group limit reached -2.
        if (TextUtils.isEmpty(name)) {
            if (listener != null) {
                listener.onProgress(-3, -1);
            }
            return;
        }
        if (containsGroupName(name)) {
            if (listener != null) {
                listener.onProgress(-4, -1);
            }
            return;
        }
        if (isGroupCountFull()) {
            if (listener != null) {
                listener.onProgress(-2, -1);
            }
            return;
        }
        RecordInfo group = new RecordInfo();
        // Overwritten with the worker's uid in addGroupsImpl.
        group.recordId = this.uid;
        // The id is picked now, before the add is queued, from the groups cached at this moment.
        group.type = findFreeGroupId();
        group.title = name;

        List<RecordInfo> groups = new ArrayList<>(1);
        groups.add(group);
        GroupUpdateRequest request = new GroupUpdateRequest(groups, false, listener);
        workHandler.obtainMessage(8, request).sendToTarget();
    }

    /**
     * 保存自选股到本地
     *
     * @param stocks 需要保存的自选股列表
     */
    public void saveStocks(List<OptionalStock> stocks) {
        // Queued as message 5, with no callback.
        StockUpdateRequest request = new StockUpdateRequest(stocks, null);
        workHandler.obtainMessage(5, request).sendToTarget();
    }

    /**
     * 获取服务器上的自选股列表
     *
     * @param uid 用户id
     * @param guidSync 是否为游客同步
     * @param version 当前版本号
     */
    public void fetchOptionalFromServer(final String uid, final boolean guidSync, final String version) {
        // Downloads the server copy; the response is handled by handleGetOptionalResult.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DesCipher cipher = new DesCipher("<checkreq-key>");
        // A per-request value made from the uid and the current milliseconds joined by "|",
        // encrypted with DesCipher.
        final String checkreq = cipher.encrypt(uid + "|" + System.currentTimeMillis());

        String xua = TAFCache.getLoginInfo(context);
        String guid = TAFCache.getGuid(context);
        // The request carries the client's version, client info and the ClientToken built from the
        // current token.
        GPSReq req = new GPSReq(checkreq, true, version, xua, guid, buildClientToken(xua, guid));
        Logger.debug("UPOptionalDataHelper", "getOptionalFromServer version = " + version);
        StockRequestFactory stockRequestFactory = new StockRequestFactory(context, "pstockETag");
        TafCall<StockRequestFactory.GetMyStockResult> task = stockRequestFactory.createGetMyStockTask(req);
        task.enqueue(new TafCallback<StockRequestFactory.GetMyStockResult>() {
            @Override
            public void onResponse(TafCall<StockRequestFactory.GetMyStockResult> c, final TafResponse<StockRequestFactory.GetMyStockResult> d) {
                // The result is moved to the worker thread so it is handled one at a time with the
                // local edits.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleGetOptionalResult(uid, guidSync, version, d);
                    }
                });
            }
        });
    }

    /**
     * 自选股查询回掉
     *
     * @param mUid 用户id
     */
    private void handleGetOptionalResult(final String mUid,
                                         final boolean touristSyncEnable,
                                         final String version,
                                         TafResponse<StockRequestFactory.GetMyStockResult> d1) {
        // for requestSync
        if (needSync) {
            // A local edit happened during the round trip, so this answer may be stale; it is
            // dropped and a new sync is queued, which will upload the edit.
            Logger.debug("UPOptionalDataHelper", "handleGetOptionalResult needSync");
            requestSync();
            return;
        }
        // The three failure branches below set needSync but queue nothing; the flag is acted on by
        // the next updateUser or requestSync.
        if (d1.isSuccess()) {
            GPSRsp rsp = d1.result.rsp;
            if (rsp != null) {
                if (rsp.statusCode == 0) {
                    Logger.debug("UPOptionalDataHelper", "getOptionalFromServer rsp.version = " + rsp.version);
                    // 版本号不相同时同步服务器至本地；其间已有同步结果落地（本地版本已变）或本地有待提交的修改时，这份结果已过时
                    String uid = touristSyncEnable ? "" : mUid;
                    // The server copy is applied only when the server version differs from the one
                    // sent, the stored version still equals the one sent, and nothing is pending.
                    // For example: sent "12", server "15", store still "12", no pending records,
                    // so apply; if the store already says "15", or an edit is pending, skip. Equal
                    // versions change nothing and reload nothing.
                    if (!TextUtils.equals(version, rsp.version) && TextUtils.equals(version, OptionalDataStore.getInstance(context).getVersion(uid))
                            && OptionalDataStore.getInstance(context).loadUnsyncedStocks(uid).isEmpty() && OptionalDataStore.getInstance(context).loadUnsyncedGroups(uid).isEmpty()) {
                        // 清除本地，把服务器的自选股保存到本地
                        OptionalDataStore.getInstance(context).clearStocks( touristSyncEnable ? "" : mUid);
                        // Null server items are skipped by the converters and not stored.
                        if (rsp.items != null && rsp.items.length > 0) {
                            List<OptionalStock> stocks = new ArrayList<>(rsp.items.length);
                            for (int i = 0; i < rsp.items.length; i++) {
                                OptionalStock s = toStockEntry(rsp.items[i]);
                                if (s != null) {
                                    s.uid = touristSyncEnable ? "" : mUid;
                                    stocks.add(s);
                                }
                            }
                            OptionalDataStore.getInstance(context).upsertStocks(stocks);
                        }
                        if (rsp.groupItems != null && rsp.groupItems.length > 0) {
                            List<RecordInfo> groups = new ArrayList<>(rsp.groupItems.length);
                            for (int i = 0; i < rsp.groupItems.length; i++) {
                                RecordInfo g = toGroupEntry(rsp.groupItems[i]);
                                if (g != null) {
                                    g.recordId = touristSyncEnable ? "" : mUid;
                                    groups.add(g);
                                }
                            }
                            OptionalDataStore.getInstance(context).upsertGroups(groups);
                        }
                        // 如果服务器版本不返回版本号，则不记录此时的版本号
                        if (!TextUtils.isEmpty(rsp.version) && !TextUtils
                                .equals("-1", rsp.version)) {
                            // An empty version or "-1" is not stored, so the next sync sends the
                            // old version again.
                            OptionalDataStore.getInstance(context).saveVersion( touristSyncEnable ? "" : mUid, rsp.version);
                        }
                        // Reloads the caches from the store and notifies listeners.
                        reloadOptionalCache();
                        Logger.debug("UPOptionalDataHelper", "handleGetOptionalResult complete");
                    }
                } else {
                    needSync = true;
                    Logger.debug("UPOptionalDataHelper", "get optional failed statusCode : " + rsp.statusCode);
                }
            } else {
                needSync = true;
                Logger.debug("UPOptionalDataHelper", "get optional failed rsp is null");
            }
        } else {
            needSync = true;
            Logger.debug("UPOptionalDataHelper", "get optional failed error : " + d1.error.getMessage());
        }
    }

    /**
     * 把本地待同步的自选股和分组提交到服务器
     *
     * @param uid 用户id
     */
    private void updateOptionalFromServer(String uid, final boolean guidSync, final String version, List<OptionalStock> optionalList,
                                          List<RecordInfo> optionalGroupList) {
        // Repeats the checks made by syncOptionalImpl, since this method can be reached with any
        // arguments.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if ((optionalList == null || optionalList.isEmpty()) && (optionalGroupList == null || optionalGroupList.isEmpty())) {
            return;
        }
        Logger.debug("UPOptionalDataHelper", "updateOptionalFromServer version is " + version);
        MyStock[] items = null;
        MyStockGroup[] groupItems = null;
        if (optionalList != null && !optionalList.isEmpty()) {
            // The arrays keep the list order; the same lists are handed to the result handler so
            // the submitted records can be marked clean.
            items = new MyStock[optionalList.size()];
            for (int i = 0; i < optionalList.size(); i++) {
                OptionalStock stock = optionalList.get(i);
                items[i] = toMyStock(stock);
                Logger.debug("UPOptionalDataHelper", "need update optional name is " + stock.name + "( " + stock.code + ")");
            }
        }

        if (optionalGroupList != null && !optionalGroupList.isEmpty()) {
            groupItems = new MyStockGroup[optionalGroupList.size()];
            for (int i = 0; i < groupItems.length; i++) {
                MyStockGroup groupItem = toMyStockGroup(optionalGroupList.get(i));
                groupItems[i] = groupItem;
                Logger.debug("UPOptionalDataHelper", "need update optionalGroup name is" + groupItem.groupname);
            }
        }
        // Same request value scheme as the download.
        DesCipher cipher = new DesCipher("<checkreq-key>");
        final String checkreq = cipher.encrypt(uid + "|" + System.currentTimeMillis());

        String xua = TAFCache.getLoginInfo(context);
        String guid = TAFCache.getGuid(context);
        UPSReq req = new UPSReq(checkreq, true, version, groupItems, items, xua, guid, buildClientToken(xua, guid));

        StockRequestFactory stockRequestFactory = new StockRequestFactory(context, "pstockETag");
        TafCall<StockRequestFactory.UpdateMyStockResult> task = stockRequestFactory.createUpdateMyStockTask(req);
        task.enqueue(new TafCallback<StockRequestFactory.UpdateMyStockResult>() {
            @Override
            public void onResponse(TafCall<StockRequestFactory.UpdateMyStockResult> c, final TafResponse<StockRequestFactory.UpdateMyStockResult> d) {
                // Handled on the worker thread, like the download result.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleUpdateOptionalResult(uid, guidSync, version, optionalList, optionalGroupList, d);
                    }
                });
            }
        });
    }

    /**
     * 更新服务器上的自选股的结果回掉
     *
     * @param mUid 用户id
     */
    final void handleUpdateOptionalResult(final String mUid,
                                          final boolean touristSyncEnable,
                                          final String version,
                                          final List<OptionalStock> optionalList,
                                          final List<RecordInfo> optionalGroupList,
                                          TafResponse<StockRequestFactory.UpdateMyStockResult> d1) {
        // for requestSync
        if (needSync) {
            // Edits made during the upload make this answer stale; it is dropped and a new sync is
            // queued.
            Logger.debug("UPOptionalDataHelper", "handleUpdateOptionalResult needSync");
            requestSync();
            return;
        }
        if (d1.isSuccess()) {
            UPSRsp rsp = d1.result.rsp;
            if (rsp != null) {
                Logger.debug("UPOptionalDataHelper", "update optional success statusCode is " + rsp.statusCode + " version is " + rsp.version);
                // Status 0 accepts the upload. With a usable version, the submitted records are
                // marked clean and saved again; without one, they stay marked pending.
                if (rsp.statusCode == 0) {
                    // 服务端已接受提交，保存版本号并清除待同步标记
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                        // 保存当前的版本号
                        OptionalDataStore.getInstance(context).saveVersion( touristSyncEnable ? "" : mUid, rsp.version);
                        if (optionalList != null && !optionalList.isEmpty()) {
                            for (OptionalStock o : optionalList) {
                                o.dirty = false;
                            }
                            OptionalDataStore.getInstance(context).upsertStocks(optionalList);
                        }
                        if (optionalGroupList != null && !optionalGroupList.isEmpty()) {
                            for (RecordInfo r : optionalGroupList) {
                                r.deleted = false;
                            }
                            OptionalDataStore.getInstance(context).upsertGroups(optionalGroupList);
                        }
                    }
                } else if (rsp.statusCode == 1) {
                    // 清除本地，把服务器的自选股保存到本地
                    OptionalDataStore.getInstance(context).clearStocks(touristSyncEnable ? "" : mUid);
                    // Status 1 replaces local data with the server's items and groups, dropping
                    // the local pending records.
                    if (rsp.items != null && rsp.items.length > 0) {
                        List<OptionalStock> stocks = new ArrayList<>(rsp.items.length);
                        for (int i = 0; i < rsp.items.length; i++) {
                            OptionalStock s = toStockEntry(rsp.items[i]);
                            s.uid = touristSyncEnable ? "" : mUid;
                            stocks.add(s);
                        }
                        OptionalDataStore.getInstance(context).upsertStocks(stocks);
                    }
                    if (rsp.groupItems != null && rsp.groupItems.length > 0) {
                        List<RecordInfo> groups = new ArrayList<>(rsp.groupItems.length);
                        for (int i = 0; i < rsp.groupItems.length; i++) {
                            RecordInfo g = toGroupEntry(rsp.groupItems[i]);
                            g.recordId = touristSyncEnable ? "" : mUid;
                            groups.add(g);
                        }
                        OptionalDataStore.getInstance(context).upsertGroups(groups);
                    }
                    // 保存服务端新版本号
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils
                            .equals("-1", rsp.version)) {
                        OptionalDataStore.getInstance(context).saveVersion( touristSyncEnable ? "" : mUid, rsp.version);
                    }
                } else {
                    // Any other status keeps the local records pending and sets needSync.
                    needSync = true;
                    Logger.debug("UPOptionalDataHelper", "update optional failed statusCode : " + rsp.statusCode);
                }
                // Runs for every non-null response, failures included, so the cache and listeners
                // reflect whatever the store now holds.
                reloadOptionalCache();
                Logger.debug("UPOptionalDataHelper", "handleUpdateOptionalResult complete");
            } else {
                needSync = true;
                Logger.debug("UPOptionalDataHelper", "update optional failed rsp is null");
            }
        } else {
            needSync = true;
            Logger.debug("UPOptionalDataHelper", "update optional failed error : " + d1.error.getMessage());
        }
    }

    /**
     * 对象转换： 服务端自选股转本地自选股数据
     *
     * @param stock 服务端自选股实体
     * @return 本地数据结构
     */
    private OptionalStock toStockEntry(MyStock stock) {
        // Name and uid are not set; callers fill in the uid and mark the record clean.
        if (stock == null) {
            return null;
        }
        OptionalStock r = new OptionalStock();
        r.code = stock.scode;
        r.platform = stock.platform;
        r.groupId = stock.groupid;
        r.marketId = stock.marketid;
        r.status = stock.status;
        r.position = stock.position;
        r.deleteTime = stock.deletetime;
        r.updateTime = stock.updatetime;
        r.createTime = stock.createtime;
        r.dirty = false;
        return r;
    }

    /**
     * 对象转换： 服务端分组转本地分组数据
     *
     * @param group 服务端自选股实体
     * @return 本地数据结构
     */
    private RecordInfo toGroupEntry(MyStockGroup group) {
        // Fields are crossed as in toMyStockGroup: the server's deletetime goes into createTime
        // and createtime into expireTime, while content holds the position and type the group id.
        if (group == null) {
            return null;
        }
        RecordInfo r = new RecordInfo();
        r.recordId = group.username;
        r.type = group.groupid;
        r.title = group.groupname;
        r.status = group.status;
        r.content = group.position;
        r.createTime = group.deletetime;
        r.updateTime = group.updatetime;
        r.expireTime = group.createtime;
        r.deleted = false;
        return r;
    }

    /**
     * 对象转换： 本地自选股转换成服务端自选股对象
     *
     * @param stock 本地自选股对象
     * @return 服务端自选股数据结构
     */
    private MyStock toMyStock(OptionalStock stock) {
        // Status is narrowed to short for the wire format.
        if (stock == null) {
            return null;
        }
        MyStock r = new MyStock();
        r.scode = stock.code;
        r.platform = stock.platform;
        r.groupid = stock.groupId;
        r.marketid = stock.marketId;
        r.position = stock.position;
        r.status = (short) stock.status;
        r.deletetime = stock.deleteTime;
        r.updatetime = stock.updateTime;
        r.createtime = stock.createTime;
        return r;
    }

    /**
     * 对象转换： 本地分组转服务端分组对象
     *
     * @param group 本地分组对象
     * @return 服务端自选股实体
     */
    private MyStockGroup toMyStockGroup(RecordInfo group) {
        // Mirror of toGroupEntry: createTime is sent as deletetime and expireTime as createtime.
        if (group == null) {
            return null;
        }
        MyStockGroup r = new MyStockGroup();
        r.username = group.recordId;
        r.groupid = group.type;
        r.groupname = group.title;
        r.position = group.content;
        r.status = (short) group.status;

        r.deletetime = group.createTime;
        r.updatetime = group.updateTime;
        r.createtime = group.expireTime;
        return r;
    }

    /**
     * 构造请求服务的clientToken
     *
     * @param sXUA xua
     * @param GUID guid
     * @return clientToken
     */
    private ClientToken buildClientToken(String sXUA, String GUID) {
        // Uses the token field at call time, empty when none is set, with the given XUA and GUID
        // and the device IMEI from AppUtils.
        ClientToken token = new ClientToken();
        token.sToken = this.token == null ? "" : this.token;
        Client client = new Client();
        token.stClientInfo = client;
        client.sGUID = GUID;
        client.sXUA = sXUA;
        client.sIMEI = AppUtils.getImei(context);
        return token;
    }


    /**
     * 自选股增量更新参数
     */
    private static class StockUpdateRequest {
        /**
         * Payload for messages 3, 4, 5, 7 and 13; the listener may be null.
         */
        List<OptionalStock> stocks;
        ResultCallback listener;

        private StockUpdateRequest(List<OptionalStock> stocks, ResultCallback listener) {
            this.stocks = stocks;
            this.listener = listener;
        }
    }

    /**
     * 分组增量更新
     */
    private static class GroupUpdateRequest {
        /**
         * Payload for messages 8, 9 and 10; delete is read only by the remove path.
         */
        List<RecordInfo> groups;
        boolean delete;
        ProgressListener listener;

        private GroupUpdateRequest(List<RecordInfo> g, boolean o, ProgressListener c) {
            this.groups = g;
            this.delete = o;
            this.listener = c;
        }
    }

    /**
     * 添加自选到特定分组的参数
     */
    private static class StockAddRequest {
        /**
         * Payload for message 11, carrying one stock's key and its wanted group ids.
         */
        int marketId;
        String code;
        String autoId;
        List<Integer> groupIds;
        ResultCallback listener;

        private StockAddRequest(int market, String code, String autoId, List<Integer> groupIds, ResultCallback listener) {
            this.marketId = market;
            this.code = code;
            this.autoId = autoId;
            this.groupIds = groupIds;
            this.listener = listener;
        }
    }
}
