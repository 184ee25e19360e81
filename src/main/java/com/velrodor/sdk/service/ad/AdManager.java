/*
 * Fetches ad data for a placement and reports ad and material events, with every request handled
 * as a message on the worker thread. requestAd and loadAd each package their arguments into an
 * AdRequest and queue it; handleMessage then either posts an HTTP form and parses the JSON reply
 * (parseAds), or sends a MaterialReq over the TAF protocol and converts the MaterialRsp
 * (parseMaterials). When caching is on, a still-valid cached UPADInfo is delivered first, the
 * network result is then delivered and saved with saveCache, and an error (-1, null) is only sent
 * when neither source produced data. Results reach the caller's AdCallback through post, never
 * directly from the worker.
 */
package com.velrodor.sdk.service.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.h2.config.ServiceConfig;
import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpParams;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.CenterManager.AdvMaterialReportManager;
import com.velrodor.taf.protocol.CenterManager.AdvMaterialReportManager.AdvMaterialReportResult;
import com.velrodor.taf.protocol.CenterManager.AdvMaterialReportReq;
import com.velrodor.taf.protocol.CenterManager.Material;
import com.velrodor.taf.protocol.CenterManager.MaterialInfoManager;
import com.velrodor.taf.protocol.CenterManager.MaterialInfoManager.MaterialInfoResult;
import com.velrodor.taf.protocol.CenterManager.MaterialReq;
import com.velrodor.taf.protocol.CenterManager.MaterialRsp;
import com.velrodor.taf.util.FileUtils;
import com.velrodor.taf.util.Logger;
import com.velrodor.taf.wup.jce.JceInputStream;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类
 */
class AdManager extends BaseManager {
    /**
     * Message codes dispatched in handleMessage; showed and clicked share one case and differ only
     * in the action value sent (0 for showed, 1 for clicked).
     */
    private static final int MSG_REQUEST_AD = 1;
    private static final int MSG_REPORT_AD_SHOWED = 2;
    private static final int MSG_REPORT_AD_CLICKED = 3;
    private static final int MSG_LOAD_AD = 4;
    private static final int MSG_REPORT_MATERIAL_SHOWED = 5;
    private static final int MSG_REPORT_MATERIAL_CLICKED = 6;

    /**
     * Process-wide singleton; the Context passed on the first getInstance call builds it and later
     * contexts are ignored.
     */
    private static AdManager instance;

    /**
     * TAF protocol clients for material lookups (used by MSG_LOAD_AD) and material reports (used
     * by the MSG_REPORT_MATERIAL cases).
     */
    private final MaterialInfoManager adsProtocol;
    private final AdvMaterialReportManager reportProtocol;

    /**
     * Base address for the HTTP calls in send, and the platform value used in requests and cache
     * keys; both stay null unless configuration supplies both.
     */
    private String appId;
    private String platform;

    /**
     * Runs once, inside getInstance, so the configuration is read only at first use.
     */
    private AdManager(Context context) {
        super(context, true);
        adsProtocol = new MaterialInfoManager(context, "cm_ads");
        reportProtocol = new AdvMaterialReportManager(context, "cm_ads_report");
        // Both values are required together; if either is empty, neither is stored and the HTTP
        // request and report cases return early without calling back.
        if (!TextUtils.isEmpty(ServiceConfig.adAddress) && !TextUtils.isEmpty(ServiceConfig.adPlatform)) {
            appId = ServiceConfig.adAddress;
            platform = ServiceConfig.adPlatform;
        }
    }

    /**
     * Synchronized so concurrent first calls cannot build two managers.
     */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Only queues work; everything else runs later in handleMessage, so this returns before any
     * callback fires.
     */
    public void requestAd(String position, String userId, boolean cacheEnabled, AdCallback callback) {
        AdRequest adRequest = new AdRequest(position, null, null, userId, cacheEnabled, callback);
        Message message = workHandler.obtainMessage(MSG_REQUEST_AD, adRequest);
        message.sendToTarget();
    }

    /**
     * Same queuing as requestAd but routed to the TAF material protocol; adId and materialId stay
     * null because only reports use them.
     */
    public void loadAd(String position, String userId, boolean cacheEnabled, AdCallback callback) {
        AdRequest adRequest = new AdRequest(position, null, null, userId, cacheEnabled, callback);
        Message message = workHandler.obtainMessage(MSG_LOAD_AD, adRequest);
        message.sendToTarget();
    }

    /**
     * Runs on the worker handler's thread, so the blocking HTTP call in send does not run on the
     * caller's thread. Every branch returns true, including unknown message codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_AD: {
                // Without an address and platform no request is made and the callback is never
                // invoked, not even with an error.
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(platform)) {
                    return true;
                }
                // Records whether a cached result was already delivered, so a later network
                // failure does not also report an error.
                boolean cacheExist = false;
                final AdRequest request = (AdRequest) msg.obj;
                // Key layout is ad_platform_user_position, with a null user written as empty:
                // platform "p", user null, position "home" gives "ad_p__home".
                String cacheKey = String.format("ad_%s_%s_%s", platform, request.userId != null ? request.userId : "", request.position);
                // A cached entry that checkValid rejects (expired, missing position, ad ID or
                // materials) is treated as absent, so it neither reaches the callback nor
                // suppresses a later error.
                if (request.cacheEnabled) {
                    final UPADInfo cacheInfo = checkValid(readCache(cacheKey));
                    if (cacheInfo != null) {
                        final AdCallback callback = request.callback;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, cacheInfo);
                                }
                            });
                        }
                        cacheExist = true;
                    }
                }
                // Form fields for the getInfo call; type is fixed at "0" and the guid and login
                // info come from TAFCache.
                HttpParams builder = new HttpParams();
                builder.add("platform", platform);
                builder.add("position", request.position);
                builder.add("userId", request.userId);
                builder.add("type", "0");
                builder.add("guid", TAFCache.getGuid(context));
                builder.add("xua", TAFCache.getLoginInfo(context));
                // Blocking call on the worker thread; null covers both an unsuccessful response
                // and a body that is not valid JSON.
                JSONObject result = send("getInfo", builder);
                if (result != null) {
                    final UPADInfo info = parseAds(result);
                    // The reply is accepted only when its first position ID equals the requested
                    // position, so an ad for another placement is dropped and treated as a
                    // failure. When a cached result was already delivered, the callback fires a
                    // second time here.
                    if (info != null && TextUtils.equals(request.position, info.position)) {
                        final AdCallback callback = request.callback;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, info);
                                }
                            });
                        }
                        // The cache is written only when caching was requested, so a call with
                        // cacheEnabled false never creates or refreshes a cache file.
                        if (request.cacheEnabled) {
                            saveCache(info, cacheKey);
                        }
                        return true;
                    }
                }
                // Reached on a null reply, a rejected parse or a position mismatch; the error is
                // suppressed when cached data already went out.
                if (!cacheExist) {
                    final AdCallback callback = request.callback;
                    if (callback != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(-1, null);
                            }
                        });
                    }
                }
                return true;
            }
            // Fire-and-forget report over HTTP; the reply of send is ignored, and no callback is
            // involved.
            case MSG_REPORT_AD_CLICKED:
            case MSG_REPORT_AD_SHOWED: {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(platform)) {
                    return true;
                }
                AdRequest request = (AdRequest) msg.obj;
                // Any code other than showed, here only clicked, maps to action "1".
                String action = msg.what == MSG_REPORT_AD_SHOWED ? "0" : "1";
                HttpParams builder = new HttpParams();
                builder.add("platform", platform);
                builder.add("position", request.position);
                builder.add("userId", request.userId);
                builder.add("type", "0");
                builder.add("action", action);
                builder.add("adId", request.adId);
                builder.add("material", request.materialId);
                builder.add("guid", TAFCache.getGuid(context));
                builder.add("xua", TAFCache.getLoginInfo(context));
                // The timestamp is taken when the message is handled on the worker, not when the
                // report was queued.
                builder.add("timestamp", String.valueOf(System.currentTimeMillis()));
                send("report", builder);
                return true;
            }
            // Unlike the HTTP branch, this one does not check appId or platform, so it runs even
            // when configuration is missing.
            case MSG_LOAD_AD: {
                final AdRequest adRequest = (AdRequest) msg.obj;
                // With platform still null the format writes "null", giving a key such as
                // "ad_null__home".
                String cacheKey = String.format("ad_%s_%s_%s", platform, adRequest.userId != null ? adRequest.userId : "", adRequest.position);
                boolean cacheExist = false;
                if (adRequest.cacheEnabled) {
                    final UPADInfo cacheInfo = checkValid(readCache(cacheKey));
                    if (cacheInfo != null) {
                        final AdCallback callback = adRequest.callback;
                        if (callback != null) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, cacheInfo);
                                }
                            });
                        }
                        cacheExist = true;
                    }
                }
                // Platform is sent as the fixed string "Android" here, not the configured platform
                // value.
                MaterialReq req = new MaterialReq();
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                req.sUid = adRequest.userId;
                req.platform = "Android";
                req.sAdvertisementPosition = adRequest.position;
                // The call is asynchronous: enqueue returns at once and the handler returns true
                // before any response arrives.
                TafCall<MaterialInfoResult> call = adsProtocol.createRequest(req);
                call.setTimeout(ServiceConfig.getConfigTimeout());
                call.setHelper(getHelper());
                // Copied into a final local because the anonymous callback can only capture
                // effectively final variables and cacheExist is reassigned above.
                final boolean finalCacheExist = cacheExist;
                call.enqueue(new TafCallback<MaterialInfoResult>() {
                    @Override
                    public void onResponse(TafCall<MaterialInfoResult> call, TafResponse<MaterialInfoResult> response) {
                        // A successful transport response can still yield null from parseMaterials
                        // (nonzero iRet or no materials for the position), which falls through to
                        // the error path below.
                        if (response.isSuccess()) {
                            MaterialRsp rsp = response.result.rsp;
                            // The result is not passed through checkValid, so it is delivered
                            // without any time-window or ad ID check.
                            final UPADInfo info = parseMaterials(rsp, adRequest.position);
                            if (info != null) {
                                final AdCallback callback = adRequest.callback;
                                if (callback != null) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(0, info);
                                        }
                                    });
                                }
                                if (adRequest.cacheEnabled) {
                                    saveCache(info, cacheKey);
                                }
                                // Returning here skips the error path; every other outcome reaches
                                // the finalCacheExist check.
                                return;
                            }
                        }

                        // Also reached when the response failed at the transport level.
                        if (!finalCacheExist) {
                            final AdCallback callback = adRequest.callback;
                            if (callback != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onResult(-1, null);
                                    }
                                });
                            }
                        }
                    }
                });
                return true;
            }
            // Reports a shown or clicked material through the TAF report protocol; msg.obj must be
            // a ReportTask, because putId comes from that subclass.
            case MSG_REPORT_MATERIAL_CLICKED:
            case MSG_REPORT_MATERIAL_SHOWED: {
                ReportTask task = (ReportTask) msg.obj;
                // Here the action is an int (0 showed, 1 clicked), whereas the HTTP report sends
                // it as a string.
                int action = msg.what == MSG_REPORT_MATERIAL_SHOWED ? 0 : 1;
                AdvMaterialReportReq req = new AdvMaterialReportReq();
                req.action = action;
                req.sGuid = TAFCache.getGuid(context);
                req.sXua = TAFCache.getLoginInfo(context);
                req.sUid = task.userId;
                req.platform = "Android";
                req.iPutId = task.putId;
                req.positionId = task.position;
                // A material ID that is not a decimal integer is skipped, and the report is still
                // sent with iMaterialId left as the request object holds it.
                try {
                    req.iMaterialId = Integer.parseInt(task.materialId);
                } catch (NumberFormatException e) {
                }
                req.lTimestamp = System.currentTimeMillis();
                TafCall<AdvMaterialReportResult> call = reportProtocol.createRequest(req);
                call.setHelper(getHelper());
                call.setTimeout(ServiceConfig.getConfigTimeout());
                // A report is not retried; a failure is only logged.
                call.enqueue(new TafCallback<AdvMaterialReportResult>() {
                    @Override
                    public void onResponse(TafCall<AdvMaterialReportResult> call, TafResponse<AdvMaterialReportResult> response) {
                        if (!response.isSuccess()) {
                            Logger.debug("AdManager", "report material failed: " + response.error);
                        }
                    }
                });
                return true;
            }
        }
        return true;
    }

    /**
     * Builds one UPADInfo from the materials listed under the requested position in the response
     * map; returns null when iRet is nonzero or that position has no materials.
     */
    private UPADInfo parseMaterials(MaterialRsp rsp, String position) {
        if (rsp != null && rsp.iRet == 0) {
            // Lookup is by the requested position, while the stored position below comes from the
            // response's own sAdvertisementPosition field.
            Material[] materials = rsp.mMaterial.get(position);
            if (materials != null && materials.length > 0) {
                UPADInfo info = new UPADInfo();
                // The position interval is kept as text in feature; for example an
                // iPositionInterval of 30 becomes "30".
                info.position = rsp.sAdvertisementPosition;
                info.feature = String.valueOf(rsp.iPositionInterval);
                for (int i = 0; i < materials.length; i++) {
                    UPADMaterialInfo material = new UPADMaterialInfo();
                    material.materialId = String.valueOf(materials[i].iMaterialId);
                    material.type = materials[i].iType;
                    material.content = materials[i].sContent;
                    material.fontColor = materials[i].sFontColor;
                    material.fontBold = materials[i].bFontBold;
                    material.imageUrl = materials[i].sPictureUrl;
                    material.browserLinkUrl = materials[i].sBrowserLinkUrl;
                    material.url = materials[i].sAppLinkUrl;
                    material.bigImageUrl = materials[i].sGotoPicture;

                    material.version = materials[i].sVersion;
                    material.platfrom = materials[i].iPlatfrom;
                    material.putId = materials[i].iPutId;
                    material.interceptType = materials[i].sInterceptType;

                    info.materials.add(material);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Posts the form to the ad address plus "/" and the function, within the ad timeout. The JSON
     * reply, or null when the call or the parse fails.
     */
    private JSONObject send(String function, HttpParams params) {
        HttpResponse response = HttpClient.getInstance().execute(
                HttpRequest.create(appId + "/" + function, params).setTimeout(ServiceConfig.getAdTimeout()));
        try {
            return response.isSuccessful() ? new JSONObject(response.getResponseText()) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Turns the getInfo JSON into a UPADInfo and filters it through checkValid; only the first ad
     * in "ads" and the first entry of its "positions" are used.
     */
    private UPADInfo parseAds(JSONObject result) {
        if (result == null || result.isNull("ads")) {
            return null;
        }

        UPADInfo info = null;
        try {
            // A missing "ads" key is caught above; an empty array leaves info null, which
            // checkValid passes through as null.
            JSONArray ads = result.getJSONArray("ads");
            if (ads.length() > 0) {
                info = new UPADInfo();
                // Missing keys fall back to the opt defaults, so an ad without "endT" gets endTime
                // 0 and is later rejected by checkValid as expired.
                JSONObject adInfo = ads.getJSONObject(0);
                info.adId = adInfo.optString("id");
                info.priority = adInfo.optInt("pri");
                info.startTime = adInfo.optLong("startT");
                info.endTime = adInfo.optLong("endT");
                info.feature = adInfo.optString("feature");
                // Without "positions", info.position stays null and checkValid rejects the ad.
                if (!adInfo.isNull("positions")) {
                    JSONArray positions = adInfo.getJSONArray("positions");
                    if (positions.length() > 0) {
                        info.position = positions.getJSONObject(0).optString("id");
                    }
                }
                if (!adInfo.isNull("materials")) {
                    JSONArray materials = adInfo.getJSONArray("materials");
                    if (materials.length() > 0) {
                        for (int i = 0; i < materials.length(); i++) {
                            UPADMaterialInfo material = new UPADMaterialInfo();
                            JSONObject materialInfo = materials.getJSONObject(i);
                            material.materialId = materialInfo.optString("id");
                            material.name = materialInfo.optString("name");
                            // "info" holds a JSON document encoded as a string, parsed separately;
                            // only the first element of its "list" array is read.
                            String materialTypeInfo = materialInfo.optString("info");
                            if (!TextUtils.isEmpty(materialTypeInfo)) {
                                JSONObject typeObj = new JSONObject(materialTypeInfo);
                                if (!typeObj.isNull("list")) {
                                    JSONArray list = typeObj.getJSONArray("list");
                                    if (list.length() > 0) {
                                        JSONObject first = list.getJSONObject(0);
                                        // When the entry has a "json" field, that string is parsed
                                        // and replaces the entry, so all fields below come from
                                        // the nested object.
                                        if (!first.isNull("json")) {
                                            first = new JSONObject(first.getString("json"));
                                        }
                                        material.imageUrl = first.optString("pic");
                                        // "pic" takes precedence; "picUrl" is read only when "pic"
                                        // is missing or empty.
                                        if (TextUtils.isEmpty(material.imageUrl)) {
                                            material.imageUrl = first.optString("picUrl");
                                        }
                                        material.imageWidth = first.optInt("width");
                                        material.imageHeight = first.optInt("height");
                                        material.title = first.optString("title");
                                        material.content = first.optString("content");
                                        material.fontBold = first.optBoolean("fontBold");
                                        material.fontColor = first.optString("fontColor");
                                        material.url = first.optString("link");
                                        material.extra = first.optString("extra");
                                    }
                                }
                            }
                            info.materials.add(material);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        // Any exception in the parsing above is swallowed, so info may be partly filled at this
        // point; checkValid still decides whether it is returned.
        return checkValid(info);
    }

    /**
     * Returns the argument unchanged when it passes, or null when now is outside startTime to
     * endTime, or position, adId or materials are empty. A null argument returns null. Example:
     * startTime 0 and endTime 0 fail because endTime is less than now.
     */
    private UPADInfo checkValid(UPADInfo info) {
        if (info != null) {
            long now = System.currentTimeMillis();
            // Both bounds are inclusive: an ad whose endTime equals the current millisecond still
            // passes.
            if (info.startTime > now || info.endTime < now) {
                return null;
            }
            if (TextUtils.isEmpty(info.position)) {
                return null;
            }
            if (TextUtils.isEmpty(info.adId)) {
                return null;
            }
            if (info.materials.isEmpty()) {
                return null;
            }
        }
        return info;
    }

    /**
     * Posted back onto the worker handler, so the file write happens after the current message
     * finishes; any write error is swallowed and no cache is kept.
     */
    private void saveCache(final UPADInfo info, final String cacheKey) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = getCacheFile(cacheKey);
                    byte[] bytes = info.toByteArray();
                    FileUtils.writeBytes(bytes, file);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Reads the JCE-encoded file for the key; a missing or unreadable file, or bytes that fail to
     * decode, all return null.
     */
    private UPADInfo readCache(String cacheKey) {
        try {
            File file = getCacheFile(cacheKey);
            byte[] bytes = FileUtils.readBytes(file);
            JceInputStream input = new JceInputStream(bytes);
            UPADInfo info = new UPADInfo();
            info.readFrom(input);
            return info;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Cache files live in a fixed subdirectory of the app's external cache directory, one file per
     * cache key; the mkdirs result is not checked.
     */
    private File getCacheFile(String key) {
        File dir = new File(context.getExternalCacheDir(), "com.velrodor.service.ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /**
     * Carries one queued request to the worker; adId and materialId are only read by the HTTP
     * report case.
     */
    class AdRequest {
        final String position;
        final String adId;
        final String materialId;
        final String userId;
        final boolean cacheEnabled;
        final AdCallback callback;

        AdRequest(String position, String adId, String materialId, String userId, boolean cacheEnabled, AdCallback callback) {
            this.position = position;
            this.adId = adId;
            this.materialId = materialId;
            this.userId = userId;
            this.cacheEnabled = cacheEnabled;
            this.callback = callback;
        }
    }

    /**
     * Adds putId for material reports; the MSG_REPORT_MATERIAL cases cast msg.obj to this type.
     */
    class ReportTask extends AdRequest {
        int putId;

        protected ReportTask() {
            super(null, null, null, null, false, null);
        }
    }
}
