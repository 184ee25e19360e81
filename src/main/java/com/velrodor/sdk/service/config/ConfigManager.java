/*
 * Fetches several kinds of configuration from a remote data-center service and keeps a per-user
 * copy of each result in small files. Callers build a request object and send it to the work
 * handler with a message code. handleMessage switches on that code, may hand a cached copy to the
 * caller's callback, then sends a server call through the single shared proxy. A usable reply is
 * converted into a model object, delivered through the same callback and, if caching is on,
 * written back. A reply that arrives but is rejected or empty deletes the cached file instead.
 * Cache reads run inline, while writes and deletes are queued on the work handler.
 */
package com.velrodor.sdk.service.config;

import android.content.Context;
import android.os.Message;

import com.velrodor.h2.config.ServiceConfig;
import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.DataCenter.DataCenterProxy;
import com.velrodor.taf.protocol.DataCenter.Feature;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoBatchReq;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoBatchRsp;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoReq;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoRsp;
import com.velrodor.taf.protocol.DataCenter.FloorInfo;
import com.velrodor.taf.protocol.DataCenter.FloorInfoReq;
import com.velrodor.taf.protocol.DataCenter.FloorInfoRsp;
import com.velrodor.taf.protocol.DataCenter.HotFeature;
import com.velrodor.taf.protocol.DataCenter.HotFeatureInfoReq;
import com.velrodor.taf.protocol.DataCenter.HotFeatureInfoRsp;
import com.velrodor.taf.protocol.DataCenter.HotStock;
import com.velrodor.taf.protocol.DataCenter.HotStockInfoReq;
import com.velrodor.taf.protocol.DataCenter.HotStockInfoRsp;
import com.velrodor.taf.protocol.DataCenter.MessageInfoReq;
import com.velrodor.taf.protocol.DataCenter.MessageInfoRsp;
import com.velrodor.taf.protocol.DataCenter.Notice;
import com.velrodor.taf.protocol.DataCenter.NoticeInfoReq;
import com.velrodor.taf.protocol.DataCenter.NoticeInfoRsp;
import com.velrodor.taf.protocol.DataCenter.OtherInfoReq;
import com.velrodor.taf.protocol.DataCenter.OtherInfoRsp;
import com.velrodor.taf.protocol.DataCenter.RiskTip;
import com.velrodor.taf.protocol.DataCenter.RiskTipReq;
import com.velrodor.taf.protocol.DataCenter.RiskTipRsp;
import com.velrodor.taf.protocol.DataCenter.Widget;
import com.velrodor.taf.util.FileUtils;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Singleton that turns request objects into data-center calls; context, workHandler, post and
 * getHelper are not declared here and come from BaseManager.
 */
class ConfigManager extends BaseManager {

    /**
     * Created lazily by getInstance under the class lock and never replaced afterwards, so every
     * caller shares one proxy and one cache folder.
     */
    private static ConfigManager instance;

    /**
     * One proxy named configProxy carries every request kind; each call gets the config timeout
     * and the helper just before it is enqueued.
     */
    private DataCenterProxy proxy;

    /**
     * Common request data: uid is sent to the server and also names the cache file, cacheEnabled
     * turns on both cache reading and cache writing, and callback may be null, in which case
     * results are still fetched and cached but not delivered.
     */
    static class BaseRequest {
        final String uid;
        final boolean cacheEnabled;
        final ConfigCallback callback;

        BaseRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            this.uid = uid;
            this.cacheEnabled = cacheEnabled;
            this.callback = callback;
        }
    }

    /**
     * Carries the feature or config code for cases 1 and 4; code is set after construction and is
     * part of the cache file name, so two codes for the same uid never share a file.
     */
    static class CodeRequest extends BaseRequest {
        String code;

        CodeRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }
    /**
     * Holds the feature codes for case 9; a null or empty list ends that request at once with a
     * success code and null data.
     */
    static class BatchIconRequest extends BaseRequest{
        List<String> codes;

        protected BatchIconRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }
    /**
     * Used by case 3, where type and publishType are both sent and both appear in the file name,
     * and by case 6, where only type is sent, as the page code.
     */
    static class AnnouncementRequest extends BaseRequest {
        int type;
        int publishType;

        protected AnnouncementRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }

    /**
     * Holds the risk-tip types for case 5; the array is sent as is and its Arrays.toString form
     * becomes part of the file name.
     */
    static class RiskTipRequest extends BaseRequest {
        int[] types;

        RiskTipRequest(String uid, boolean cacheEnabled, ConfigCallback callback) {
            super(uid, cacheEnabled, callback);
        }
    }

    /**
     * Synchronized so two threads calling at once cannot build two managers; the context from the
     * first call is kept and later context arguments are ignored.
     */
    public static synchronized ConfigManager getInstance(final Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    /**
     * Private so instances come only from getInstance; the proxy is built once here with the same
     * context handed to the superclass.
     */
    private ConfigManager(Context context) {
        super(context);
        proxy = new DataCenterProxy(context, "configProxy");
    }

    /**
     * Delivers cached data first when caching is enabled, then refreshes from the server.
     * A failure is reported only when nothing was delivered from the cache.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The what code picks the data kind, and each branch reports with its own second callback
        // argument: 1 icons as 0, 2 message categories as 1, 3 announcements as 2, 4 raw config as
        // 3, 5 risk tips as 4, 6 floor info as 5, 7 hot stocks as 6, 8 hot features as 7, and 9
        // batch icons as 0 with a list. The first argument is 0 for data and -1 for failure.
        switch (msg.what) {
            case 1: {
                // The cast assumes the sender packed a CodeRequest as obj; any other type here
                // throws ClassCastException.
                final CodeRequest request = (CodeRequest) msg.obj;
                // Records whether the caller already got data, so the server callback can decide
                // whether a later failure stays silent.
                boolean fromCache = false;
                final ConfigCallback callback = request.callback;
                // A null uid becomes an empty string, so uid u1 with code home maps to
                // icon_list_u1_home and a null uid to icon_list__home; case 9 builds the same
                // names, so both cases share these files.
                String fileName = String.format("icon_list_%s_%s", request.uid != null ? request.uid : "", request.code);
                if (request.cacheEnabled) {
                    // A fresh empty model is passed in and filled by loadFromCache; null means no
                    // usable file, and the caller then waits for the server alone.
                    final UPConfigIconList iconList = loadFromCache(new UPConfigIconList(), fileName);
                    if (iconList != null) {
                        fromCache = true;
                        if (callback != null) {
                            // Delivery goes through post rather than a direct call; with a cache
                            // hit followed by a good reply the callback fires twice, first with
                            // cached and then with fresh data.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 0, iconList);
                                }
                            });
                        }
                    }
                }

                // Every request carries the device guid and login info from TAFCache alongside the
                // uid, read again for each call.
                FeatureInfoReq req = new FeatureInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                req.sFeatureCode = request.code;

                TafCall<DataCenterProxy.FeatureInfo> call = proxy.request(req);
                // The timeout is read from ServiceConfig for each call, so a change there applies
                // to the next request without rebuilding the proxy.
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                // Copied into a final local because the anonymous callback below can only capture
                // effectively final variables, and fromCache is reassigned after its declaration.
                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.FeatureInfo>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.FeatureInfo> call, TafResponse<DataCenterProxy.FeatureInfo> resp) {
                        // Only a successful transport response is inspected; on a transport
                        // failure the cache file is kept and only the fromCache check below runs.
                        if (resp.isSuccess()) {
                            FeatureInfoRsp infoRsp = resp.result.rsp;
                            // A reply counts as usable only with return code 0 and at least one
                            // widget; for example iRet 0 with an empty widget array falls through
                            // and deletes the cache file.
                            if (infoRsp != null && infoRsp.iRet == 0 && infoRsp.feature != null && infoRsp.feature.vWidgetList != null && infoRsp.feature.vWidgetList.length > 0) {
                                List<UPConfigIconInfo> iconInfoList = new ArrayList<>(infoRsp.feature.vWidgetList.length);

                                // Each widget from the reply becomes one icon info, in the order
                                // the server sent them.
                                for (Widget handler : infoRsp.feature.vWidgetList) {
                                    UPConfigIconInfo iconInfo = new UPConfigIconInfo(handler.sWidgetName, handler.sIcon, handler.sSubScript,
                                            handler.sLink, handler.sDescription, handler.iLoginStatus, handler.sBuryPoint,
                                            handler.sSubhead, handler.sFeature_desc,
                                            handler.sIcon_black, handler.sFeature_horn_icon_black, handler.sPlat, handler.sStatus,
                                            handler.sWidgetCode, handler.vChannelsRange, handler.vAuthList);
                                    iconInfoList.add(iconInfo);
                                }
                                // The list takes its feature code, channel range and auth list
                                // from the reply's feature, while the file it is saved to is named
                                // after the requested code.
                                final UPConfigIconList iconList = new UPConfigIconList(infoRsp.feature.sFeatureCode, iconInfoList, infoRsp.feature.vChannelsRange, infoRsp.feature.vAuthList);
                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 0, iconList);
                                        }
                                    });
                                }

                                // With caching off the reply is neither read from nor written to
                                // the file, although a rejected reply still deletes it below.
                                if (request.cacheEnabled) {
                                    saveToCache(iconList, fileName);
                                }
                                // Returning here skips the failure path, so a good reply never
                                // produces a -1 result.
                                return;
                            }
                            // Reached when the transport succeeded but the reply was rejected or
                            // empty; the file is removed even when caching was off for this
                            // request.
                            removeCache(fileName);
                        }
                        // Example: caching on, file present, server times out, so the caller saw
                        // cached data once and gets nothing more; caching off with the same
                        // timeout, so the caller gets -1, 0, null.
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 0, null);
                                    }
                                });
                            }
                        }
                    }

                });
            }
                break;
            case 2: {
                final BaseRequest request = (BaseRequest) msg.obj;
                boolean fromCache = false;
                // Message categories depend only on the user, so the file name holds just the uid,
                // for example message_category_list_u1.
                String fileName = String.format("message_category_list_%s", request.uid != null ? request.uid : "");
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigMessageCategoryList messageCategoryList = loadFromCache(new UPConfigMessageCategoryList(), fileName);
                    if (messageCategoryList != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // The second argument 1 marks message categories and is used
                                    // for cached, fresh and failed results alike, so the caller
                                    // can tell the kinds apart.
                                    callback.onResult(0, 1, messageCategoryList);
                                }
                            });
                        }
                    }
                }

                MessageInfoReq req = new MessageInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);

                TafCall<DataCenterProxy.MessageInfo> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.MessageInfo>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.MessageInfo> call, TafResponse<DataCenterProxy.MessageInfo> resp) {
                        if (resp.isSuccess()) {
                            MessageInfoRsp infoRsp = resp.result.rsp;
                            // Usable means return code 0 and a non-empty map from category number
                            // to message arrays.
                            if (infoRsp != null && infoRsp.iRet == 0 && infoRsp.mMessage != null && !infoRsp.mMessage.isEmpty()) {
                                List<UPConfigMessageCategoryInfo> categoryInfoList = new ArrayList<>(infoRsp.mMessage.size());
                                for (Map.Entry<Integer, com.velrodor.taf.protocol.DataCenter.Message[]> entry : infoRsp.mMessage.entrySet()) {
                                    Integer category = entry.getKey();
                                    com.velrodor.taf.protocol.DataCenter.Message[] items = entry.getValue();
                                    // Entries with a null key or a null or empty message array are
                                    // skipped, so the list can end up empty even though the map
                                    // was not; that empty list is still delivered and cached as
                                    // success.
                                    if (category != null && items != null && items.length > 0) {
                                        List<UPConfigMessageInfo> messageInfoList = new ArrayList<>(items.length);
                                        // The fully qualified name keeps the protocol Message
                                        // apart from android.os.Message imported above.
                                        for (com.velrodor.taf.protocol.DataCenter.Message msg : items) {
                                            UPConfigMessageInfo info = new UPConfigMessageInfo(msg.iCategory, msg.iType, msg.sTitle, msg.sSubType, msg.sIcon, msg.sLink);
                                            messageInfoList.add(info);
                                        }
                                        UPConfigMessageCategoryInfo categoryInfo = new UPConfigMessageCategoryInfo(category.intValue(), messageInfoList);
                                        categoryInfoList.add(categoryInfo);
                                    }
                                }
                                // Puts the categories in ascending numeric order, since a Map
                                // gives no iteration order in general; equal categories cannot
                                // meet here because each key appears only once in the map.
                                Collections.sort(categoryInfoList, new Comparator<UPConfigMessageCategoryInfo>() {
                                    @Override
                                    public int compare(UPConfigMessageCategoryInfo o1, UPConfigMessageCategoryInfo o2) {
                                        return o1.category > o2.category ? 1 : -1;
                                    }
                                });
                                final UPConfigMessageCategoryList categoryList = new UPConfigMessageCategoryList(categoryInfoList);
                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 1, categoryList);
                                        }
                                    });
                                }

                                if (request.cacheEnabled) {
                                    saveToCache(categoryList, fileName);
                                }
                                return;
                            }
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 1, null);
                                    }
                                });
                            }
                        }
                    }

                });
            }
            break;
            case 3: {
                final AnnouncementRequest request = (AnnouncementRequest) msg.obj;

                boolean fromCache = false;
                // Announcement files are keyed by uid, type and publish type, so uid u1 with type
                // 1 and publish type 2 uses announcement_list_u1_1_2.
                String fileName = String.format("announcement_list_%s_%d_%d", request.uid != null ? request.uid : "", request.type, request.publishType);
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigAnnouncementList list = loadFromCache(new UPConfigAnnouncementList(), fileName);
                    if (list != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 2, list);
                                }
                            });
                        }
                    }
                }

                NoticeInfoReq req = new NoticeInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                // Both numeric filters are sent to the server, and they must match the file name
                // above so the cached copy belongs to the same query.
                req.iType = request.type;
                req.iPublishType = request.publishType;

                TafCall<DataCenterProxy.NoticeInfo> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.NoticeInfo>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.NoticeInfo> call, TafResponse<DataCenterProxy.NoticeInfo> resp) {
                        if (resp.isSuccess()) {
                            NoticeInfoRsp infoRsp = resp.result.rsp;
                            // Usable means return code 0 and at least one notice; an empty notice
                            // array deletes the file for this uid, type and publish type.
                            if (infoRsp != null && infoRsp.iRet == 0 && infoRsp.vNoticeList != null && infoRsp.vNoticeList.length > 0) {
                                List<UPConfigAnnouncementInfo> announcementInfoList = new ArrayList<>(infoRsp.vNoticeList.length);
                                for (Notice notice : infoRsp.vNoticeList) {
                                    UPConfigAnnouncementInfo iconInfo = new UPConfigAnnouncementInfo(notice.iType, notice.iPublishType, notice.sTitle, notice.sContext, notice.iPublishTime, notice.sStartTime, notice.sEndTime);
                                    announcementInfoList.add(iconInfo);
                                }
                                // The list is labelled with the requested type and publish type
                                // rather than values read from the reply.
                                final UPConfigAnnouncementList announcementList = new UPConfigAnnouncementList(request.type, request.publishType, announcementInfoList);
                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 2, announcementList);
                                        }
                                    });
                                }

                                if (request.cacheEnabled) {
                                    saveToCache(announcementList, fileName);
                                }
                                return;
                            }
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 2, null);
                                    }
                                });
                            }
                        }
                    }

                });
            }
                break;
            case 4: {
                final CodeRequest request = (CodeRequest) msg.obj;
                boolean fromCache = false;
                // Raw config files are keyed by uid and config name, for example
                // raw_config_u1_theme for uid u1 and name theme.
                String fileName = String.format("raw_config_%s_%s", request.uid != null ? request.uid : "", request.code);
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigRawConfigInfo rawConfigInfo = loadFromCache(new UPConfigRawConfigInfo(), fileName);
                    if (rawConfigInfo != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 3, rawConfigInfo);
                                }
                            });
                        }
                    }
                }

                OtherInfoReq req = new OtherInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                req.sOtherCode = request.code;

                TafCall<DataCenterProxy.OtherInfo> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.OtherInfo>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.OtherInfo> call, TafResponse<DataCenterProxy.OtherInfo> resp) {
                        if (resp.isSuccess()) {
                            OtherInfoRsp infoRsp = resp.result.rsp;
                            // Usable here means return code 0 with non-null content; an empty
                            // content string still counts, unlike the list cases, which need at
                            // least one element.
                            if (infoRsp != null && infoRsp.iRet == 0 && infoRsp.otherInfo != null && infoRsp.otherInfo.sContent != null) {
                                // Name and content are copied from the reply's otherInfo as they
                                // arrive, with no parsing of the content.
                                final UPConfigRawConfigInfo info = new UPConfigRawConfigInfo(infoRsp.otherInfo.sOtherCode, infoRsp.otherInfo.sContent);
                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 3, info);
                                        }
                                    });
                                }

                                if (request.cacheEnabled) {
                                    saveToCache(info, fileName);
                                }
                                return;
                            }
                            // A null reply, a nonzero return code or null content removes the raw
                            // config file for this uid and name.
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 3, null);
                                    }
                                });
                            }
                        }
                    }

                });
            }
            break;
            case 5: {
                final RiskTipRequest request = (RiskTipRequest) msg.obj;
                boolean fromCache = false;
                // Arrays.toString fixes the name: types {1, 2} for uid u1 give risktip_list_u1_[1,
                // 2], {2, 1} gives a different file, and null types give risktip_list_u1_null.
                String fileName = String.format("risktip_list_%s_%s", request.uid != null ? request.uid : "", Arrays.toString(request.types));
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigRiskTipAllList riskTipList = loadFromCache(new UPConfigRiskTipAllList(), fileName);
                    if (riskTipList != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 4, riskTipList);
                                }
                            });
                        }
                    }
                }

                // Only guid, login info and the types are set on this request; the uid affects
                // only the cache file name.
                RiskTipReq req = new RiskTipReq();
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                req.vType = request.types;

                TafCall<DataCenterProxy.RiskTipInfo> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.RiskTipInfo>() {
                    @Override
                    public void onResponse(TafCall<DataCenterProxy.RiskTipInfo> call, TafResponse<DataCenterProxy.RiskTipInfo> resp) {
                        if (resp.isSuccess()) {
                            RiskTipRsp riskTipRsp = resp.result.rsp;
                            // Also requires non-null sMsg text, a check the other cases do not
                            // make; the map goes from type number to tip arrays.
                            if (riskTipRsp != null && riskTipRsp.iRet == 0 && riskTipRsp.sMsg != null && riskTipRsp.mRiskTip != null && riskTipRsp.mRiskTip.size() > 0) {
                                List<UPConfigRiskTipList> infoList = new ArrayList<>(riskTipRsp.mRiskTip.size());
                                for (Map.Entry<Integer, RiskTip[]> entry : riskTipRsp.mRiskTip.entrySet()) {
                                    Integer iType = entry.getKey();
                                    RiskTip[] riskTipItems = entry.getValue();
                                    // Entries with a null type or no tips are skipped, so an
                                    // all-skipped map still yields an empty list that is delivered
                                    // and cached as success.
                                    if (iType != null && riskTipItems != null && riskTipItems.length > 0) {
                                        List<UPConfigRiskTipInfo> riskTipInfoList = new ArrayList<>(riskTipItems.length);
                                        for (RiskTip riskTip : riskTipItems) {
                                            UPConfigRiskTipInfo iconInfo = new UPConfigRiskTipInfo(riskTip.iType, riskTip.sTaskName, riskTip.iSmSwitch, riskTip.iJySwitch, riskTip.riskStock);
                                            riskTipInfoList.add(iconInfo);
                                        }
                                        UPConfigRiskTipList configRiskTipList = new UPConfigRiskTipList(iType.intValue(), riskTipInfoList);
                                        infoList.add(configRiskTipList);
                                    }
                                }

                                // The groups are not sorted, unlike case 2, so their order follows
                                // the map's iteration order.
                                final UPConfigRiskTipAllList allList = new UPConfigRiskTipAllList(infoList);

                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 4, allList);
                                        }
                                    });
                                }

                                if (request.cacheEnabled) {
                                    saveToCache(allList, fileName);
                                }
                                return;
                            }
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 4, null);
                                    }
                                });
                            }
                        }
                    }
                });

            }
            break;
            case 6: {
                // Reuses AnnouncementRequest only for its type field, which is sent as the page
                // code; publishType is not read in this case.
                final AnnouncementRequest request = (AnnouncementRequest) msg.obj;

                boolean fromCache = false;
                // The name uses only the uid, so requests for different page codes share
                // floorInfo_list_u1 and each usable reply overwrites the copy left by the previous
                // one.
                String fileName = String.format("floorInfo_list_%s", request.uid != null ? request.uid : "");
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigFloorInfoAllList configFloorInfoAllList = loadFromCache(new UPConfigFloorInfoAllList(), fileName);
                    if (configFloorInfoAllList != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 5, configFloorInfoAllList);
                                }
                            });
                        }
                    }
                }
                FloorInfoReq req = new FloorInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                req.iPageCode = request.type;

                TafCall<DataCenterProxy.FloorInfoResult> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.FloorInfoResult>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.FloorInfoResult> call, TafResponse<DataCenterProxy.FloorInfoResult> resp) {
                        if (resp.isSuccess()) {
                            FloorInfoRsp infoRsp = resp.result.rsp;
                            // Only return code 0 is required; a missing or empty floor list still
                            // gives an empty list that is delivered and cached as success, so
                            // removeCache below runs only for a null reply or a nonzero code.
                            if (infoRsp != null && infoRsp.iRet == 0) {
                                List<UPConfigFloorInfo> configFloorInfoList = new ArrayList<>();
                                if (infoRsp.vFloorList != null && infoRsp.vFloorList.length > 0) {
                                    FloorInfo[] floorInfos = infoRsp.vFloorList;
                                    for (FloorInfo floorInfosItem : floorInfos) {
                                        // Each floor keeps its name, code, version, platform and
                                        // status exactly as the server sent them.
                                        UPConfigFloorInfo configFloorInfo = new UPConfigFloorInfo(floorInfosItem.sFloorName, floorInfosItem.iFloorCode, floorInfosItem.sVersion, floorInfosItem.iPlat, floorInfosItem.iStatus);
                                        configFloorInfoList.add(configFloorInfo);
                                    }
                                }
                                final UPConfigFloorInfoAllList floorInfoList = new UPConfigFloorInfoAllList(configFloorInfoList);

                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 5, floorInfoList);
                                        }
                                    });
                                }

                                if (request.cacheEnabled) {
                                    saveToCache(floorInfoList, fileName);
                                }
                                return;
                            }
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 5, null);
                                    }
                                });
                            }
                        }
                    }

                });
            }
            break;
            case 7: {
                final BaseRequest request = (BaseRequest) msg.obj;

                boolean fromCache = false;
                // Hot stocks depend only on the user, so the file name holds just the uid, for
                // example HotStockInfo_list_u1.
                String fileName = String.format("HotStockInfo_list_%s", request.uid != null ? request.uid : "");
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigHotStockInfoAllList hotStockInfoAllList = loadFromCache(new UPConfigHotStockInfoAllList(), fileName);
                    if (hotStockInfoAllList != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 6, hotStockInfoAllList);
                                }
                            });
                        }
                    }
                }
                HotStockInfoReq req = new HotStockInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);

                TafCall<DataCenterProxy.HotStockInfo> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.HotStockInfo>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.HotStockInfo> call, TafResponse<DataCenterProxy.HotStockInfo> resp) {
                        if (resp.isSuccess()) {
                            HotStockInfoRsp infoRsp = resp.result.rsp;
                            // Usable means return code 0 and at least one hot stock; an empty
                            // array removes the cached file and reports failure unless a cached
                            // copy was delivered.
                            if (infoRsp != null && infoRsp.iRet == 0 && infoRsp.vHotStockList != null && infoRsp.vHotStockList.length > 0) {
                                List<UPConfigHotStock> hotStockInfoList = new ArrayList<>(infoRsp.vHotStockList.length);
                                for (HotStock hotStock : infoRsp.vHotStockList) {
                                    UPConfigHotStock configHotStock = new UPConfigHotStock(hotStock.sStockName, hotStock.sGotoUrl, hotStock.sTag, hotStock.iStatus);
                                    hotStockInfoList.add(configHotStock);
                                }

                                final UPConfigHotStockInfoAllList hotStockInfoAllList = new UPConfigHotStockInfoAllList(hotStockInfoList);

                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 6, hotStockInfoAllList);
                                        }
                                    });
                                }

                                // Saved under the same uid-only name it was read from, so the next
                                // cached read returns this reply.
                                if (request.cacheEnabled) {
                                    saveToCache(hotStockInfoAllList, fileName);
                                }
                                return;
                            }
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 6, null);
                                    }
                                });
                            }
                        }
                    }
                });
            }
            break;
            case 8: {
                final BaseRequest request = (BaseRequest) msg.obj;

                boolean fromCache = false;
                // Hot features also depend only on the user, for example HotFeatureInfo_list_u1.
                String fileName = String.format("HotFeatureInfo_list_%s", request.uid != null ? request.uid : "");
                final ConfigCallback callback = request.callback;
                if (request.cacheEnabled) {
                    final UPConfigHotFeatureInfoAllList hotFeatureInfoAllList = loadFromCache(new UPConfigHotFeatureInfoAllList(), fileName);
                    if (hotFeatureInfoAllList != null) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, 7, hotFeatureInfoAllList);
                                }
                            });
                        }
                    }
                }

                HotFeatureInfoReq req = new HotFeatureInfoReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);

                TafCall<DataCenterProxy.HotFeatureInfo> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                final boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.HotFeatureInfo>() {

                    @Override
                    public void onResponse(TafCall<DataCenterProxy.HotFeatureInfo> call, TafResponse<DataCenterProxy.HotFeatureInfo> resp) {
                        if (resp.isSuccess()) {
                            HotFeatureInfoRsp infoRsp = resp.result.rsp;
                            // Usable means return code 0 and at least one hot feature; otherwise
                            // the cached file is removed.
                            if (infoRsp != null && infoRsp.iRet == 0 && infoRsp.vHotFeatureList != null && infoRsp.vHotFeatureList.length > 0) {
                                List<UPConfigHotFeature> hotFeatureList = new ArrayList<>(infoRsp.vHotFeatureList.length);
                                for (HotFeature hotFeature : infoRsp.vHotFeatureList) {
                                    UPConfigHotFeature configHotFeature = new UPConfigHotFeature(hotFeature.sFeatureName, hotFeature.sFeatureSub, hotFeature.sFeatureUrl, hotFeature.sTag, hotFeature.sInterceptor, hotFeature.sBuryPoint, hotFeature.iStatus);
                                    hotFeatureList.add(configHotFeature);
                                }

                                final UPConfigHotFeatureInfoAllList hotFeatureInfoAllList = new UPConfigHotFeatureInfoAllList(hotFeatureList);

                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, 7, hotFeatureInfoAllList);
                                        }
                                    });
                                }

                                if (request.cacheEnabled) {
                                    saveToCache(hotFeatureInfoAllList, fileName);
                                }
                                return;
                            }
                            removeCache(fileName);
                        }
                        if (!finalFromCache) {
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, 7, null);
                                    }
                                });
                            }
                        }
                    }
                });
            }
            break;
            case 9: {final BatchIconRequest request = (BatchIconRequest) msg.obj;
                final ConfigCallback callback = request.callback;
                List<String> codes = request.codes;

                // No server call is made for an empty code list; the caller gets code 0 with null
                // data, and returning true here ends handling of the message.
                if (codes == null || codes.isEmpty()) {
                    if (callback != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(0, 0, null);
                            }
                        });
                    }
                    return true;
                }

                boolean fromCache = false;
                // Each code's file is read separately and codes with no file are skipped; with
                // codes a, b and c and files only for a and c, the callback gets a two-element
                // list in code order, and nothing is delivered when no file is found.
                if (request.cacheEnabled) {
                    List<UPConfigIconList>  iconLists = new ArrayList<>();
                    for (String code : codes) {
                        String fileName = String.format("icon_list_%s_%s",
                                request.uid != null ? request.uid : "",
                                code);
                        UPConfigIconList cachedList = loadFromCache(new UPConfigIconList(), fileName);
                        if (cachedList != null) {
                            iconLists.add(cachedList);
                        }
                    }
                    if (!iconLists.isEmpty()) {
                        fromCache = true;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // Cached data arrives as a List of icon lists rather than a
                                    // single UPConfigIconList, although the second argument is 0
                                    // as in case 1.
                                    callback.onResult(0, 0, iconLists);
                                }
                            });
                        }
                    }
                }

                FeatureInfoBatchReq req = new FeatureInfoBatchReq();
                req.sUid = request.uid;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                // All codes go to the server in one call, as an array in list order.
                req.sFeatureCodeList = codes.toArray(new String[0]);

                TafCall<DataCenterProxy.FeatureInfoBatch> call = proxy.request(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());

                // Not declared final but effectively final, which is enough for the anonymous
                // callback to read it.
                boolean finalFromCache = fromCache;
                call.enqueue(new TafCallback<DataCenterProxy.FeatureInfoBatch>() {
                    @Override
                    public void onResponse(TafCall<DataCenterProxy.FeatureInfoBatch> call, TafResponse<DataCenterProxy.FeatureInfoBatch> response) {
                        if (response.isSuccess()) {
                            FeatureInfoBatchRsp rsp = response.result.rsp;
                            // Usable means return code 0 and at least one feature; anything else
                            // falls through to delete every requested code's file.
                            if (rsp != null && rsp.iRet == 0 && rsp.featureList != null && rsp.featureList.length > 0) {
                                // Collects only features that had widgets, so results can be
                                // shorter than the code list or even empty and is still delivered
                                // as success.
                                List<UPConfigIconList> results = new ArrayList<>();
                                for (Feature feature : rsp.featureList){
                                    // Features with widgets are converted and, when caching is on,
                                    // saved; features without widgets have their file removed
                                    // whether or not caching is on.
                                    if (feature.vWidgetList != null && feature.vWidgetList.length > 0){
                                        List<UPConfigIconInfo> iconInfoList = new ArrayList<>(feature.vWidgetList.length);
                                        for (Widget handler : feature.vWidgetList) {
                                            UPConfigIconInfo iconInfo = new UPConfigIconInfo(
                                                    handler.sWidgetName,
                                                    handler.sIcon,
                                                    handler.sSubScript,
                                                    handler.sLink,
                                                    handler.sDescription,
                                                    handler.iLoginStatus,
                                                    handler.sBuryPoint,
                                                    handler.sSubhead,
                                                    handler.sFeature_desc,
                                                    handler.sIcon_black,
                                                    handler.sFeature_horn_icon_black,
                                                    handler.sPlat,
                                                    handler.sStatus,
                                                    handler.sWidgetCode,
                                                    handler.vChannelsRange,
                                                    handler.vAuthList
                                            );
                                            iconInfoList.add(iconInfo);
                                        }
                                        UPConfigIconList iconList = new UPConfigIconList(
                                                feature.sFeatureCode,
                                                iconInfoList,
                                                feature.vChannelsRange,
                                                feature.vAuthList
                                        );

                                        results.add(iconList);
                                        if (request.cacheEnabled) {
                                            // Named by the feature code from the reply, so each
                                            // fresh list is saved where the per-code cache read
                                            // above will find it under that code.
                                            String fileName = String.format(
                                                    "icon_list_%s_%s",
                                                    request.uid != null ? request.uid : "",
                                                    feature.sFeatureCode
                                            );
                                            saveToCache(iconList, fileName);
                                        }
                                    } else {
                                        String fileName = String.format(
                                                "icon_list_%s_%s",
                                                request.uid != null ? request.uid : "",
                                                feature.sFeatureCode
                                        );
                                        removeCache(fileName);
                                    }

                                }
                                // A single callback follows the loop, so the caller receives all
                                // fresh lists together rather than one per feature.
                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(
                                                    0,
                                                    0,
                                                    results
                                            );
                                        }
                                    });
                                }
                                return;
                            }
                            // When the reply is rejected or has no features, the files for every
                            // requested code are deleted, including ones just delivered from
                            // cache.
                            for (String code : codes) {
                                String fileName = String.format("icon_list_%s_%s",
                                        request.uid != null ? request.uid : "",
                                        code);
                                removeCache(fileName);
                            }
                        }
                        // A partial cache hit counts as delivered, so with even one cached list a
                        // failed refresh reports nothing.
                        if (!finalFromCache && callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(-1, 0, null);
                                }
                            });
                        }
                    }
                });
            }
            break;
        }
        // Every message, including unknown what codes, is reported as handled.
        return true;
    }

    private File getCacheFile(String name) {
        // All cache files live in one fixed folder under the app's external cache directory; if
        // getExternalCacheDir returns null, the File constructor uses the folder name as a path on
        // its own.
        File cacheDir = new File(context.getExternalCacheDir(), "com.velrodor.service.config");
        if (!cacheDir.exists()) {
            // Creates the folder on first use; if it cannot be made, the read or write that
            // follows throws and the caller's catch turns that into a miss or a no-op.
            cacheDir.mkdirs();
        }
        return new File(cacheDir, name);
    }

    /**
     * Runs on the calling thread, unlike saves and removes, and returns the same object it was
     * given once filled; any exception while reading or decoding yields null, so an absent or
     * unreadable file counts as a miss.
     */
    private <T extends JceStruct> T loadFromCache(T storageModel, String name) {
        T result;
        try {
            File cacheFile = getCacheFile(name);
            byte[] jceBytes = FileUtils.readBytes(cacheFile);
            JceInputStream jis = new JceInputStream(jceBytes);
            // readFrom fills the passed model in place, which is why each caller passes a new
            // empty instance.
            storageModel.readFrom(jis);
            result = storageModel;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Serialization and the write both happen later, inside the posted task on the work handler;
     * errors there are dropped, so a failed write only means the next read misses.
     */
    private void saveToCache(final JceStruct dataModel, final String name) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheFile = getCacheFile(name);
                    byte[] jceBytes = dataModel.toByteArray();
                    FileUtils.writeBytes(jceBytes, cacheFile);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Queued on the same work handler as saveToCache, so a save and a remove for one name run in
     * the order they were posted; the result of delete is not used.
     */
    private void removeCache(final String name) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheFile = getCacheFile(name);
                    cacheFile.delete();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * isImmediate becomes the request's cacheEnabled flag, so true means deliver any cached copy
     * first and save the reply; message code 4 selects the raw-config branch.
     */
    public void requestRawConfig(String configName, String uid, boolean isImmediate, ConfigCallback callback) {
        CodeRequest request = new CodeRequest(uid, isImmediate, callback);
        request.code = configName;
        // The request travels as the message obj, and case 4 casts it back to CodeRequest, so the
        // code and the request type must stay in step.
        workHandler.obtainMessage(4, request).sendToTarget();
    }

    /**
     * The types array is stored by reference and read only when case 5 runs, so changing it before
     * then changes both the request and the file name.
     */
    public void requestRiskTips(int[] types, String uid, boolean isImmediate, ConfigCallback callback) {
        RiskTipRequest request = new RiskTipRequest(uid, isImmediate, callback);
        request.types = types;
        // Message code 5 selects the risk-tip branch, which casts obj back to RiskTipRequest.
        workHandler.obtainMessage(5, request).sendToTarget();
    }
}
