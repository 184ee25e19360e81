/*
 * Loads the launch ad either from the local cache or from the server and reports through an
 * AdCallback. Both public entry points store the callback in one shared field and post their work
 * to the main thread, so a later call replaces the callback that pending work reports to. A remote
 * load takes the first banner, saves its JSON under the default key, downloads its image into the
 * "image" disk cache and then reports. A cached load rebuilds the model from preferences and looks
 * up the image that was already downloaded.
 */
package com.velrodor.common.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.article.LhApiClient;
import com.velrodor.common.download.DownloadCallback;
import com.velrodor.common.download.DownloadManager;
import com.velrodor.common.download.DownloadResult;
import com.velrodor.common.util.CacheUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;

/**
 * 广告图片加载
 */
public class UPADImageAgent {

    private Context context;

    private AdCallback callback;

    public UPADImageAgent(Context context) {
        this.context = StatusBarUtils.getAppContext(context);
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadRemote(String key, AdCallback result) {
        this.callback = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fetchRemote(key);
            }
        });
    }

    public void loadCached(final String key, AdCallback result) {
        this.callback = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                readCache(key);
            }
        });
    }


    private void fetchRemote(String key) {
        // The request asks for the fixed "lh_qd" banner set; an empty list yields a -1 result,
        // otherwise the first entry is handled back on the main thread.
        LhApiClient.getBanners("lh_qd", rsp -> {
            if (CommonUtil.isNotEmptyCollection(rsp.getData()) && isModelValid(rsp.getData().get(0))) {
                mainHandler.post(() -> {
                    cacheAndDownload(rsp.getData().get(0));
                });
            } else {
                if (callback != null) {
                    callback.onAdLoaded(new AdResult(-1));
                }
            }
        });
    }

    private void readCache(String key) {
        if (callback != null) {
            AdResult adResult = new AdResult();
            NewAdvertiseModel model = AdUtil.fromJson(AdConfigStore.getPosition(context, key));
            if (model != null) {
                adResult.model = model;
                // The image file may be null even when the model was found, for example when it
                // was never downloaded or was deleted for being too large; the status stays
                // success.
                adResult.imageFile = AdUtil.cachedImageFile(context, CacheUtils.getDiskCacheDir(context, "image"), model.materialImg);
            } else {
                adResult.setStatus(-1);
            }
            callback.onAdLoaded(adResult);
        }
    }


    /**
     * Returns true for every model, so both checks that call it pass.
     */
    private boolean isModelValid(NewAdvertiseModel model) {
        return true;
    }


    private void cacheAndDownload(NewAdvertiseModel model) {
        if (model == null) {
            return;
        }
        // The model is stored under the default key before the download starts, so a cached load
        // with that key finds it even if the download fails.
        AdConfigStore.savePosition(context, AdConfigStore.defaultKey, AdUtil.toJson(model));
        DownloadManager.download(context, model.materialImg, CacheUtils.getDiskCacheDir(context, "image"), new DownloadCallback() {
            @Override
            public void onDownloadResult(DownloadResult downloadResult) {
                if (downloadResult.isSuccess()) {
                    if (isModelValid(model)) {
                        // After a good download the model is also stored under its materialId,
                        // e.g. id 12 is saved as "data_position_12".
                        AdConfigStore.savePosition(context, String.valueOf(model.materialId), AdUtil.toJson(model));
                    } else {
                        AdConfigStore.savePosition(context, String.valueOf(model.materialId), null);
                    }
                }

                if (callback != null) {
                    AdResult result = new AdResult();
                    if (downloadResult.isSuccess()) {
                        result.model = model;
                        result.imageFile = downloadResult.getFile();
                    } else {
                        result.setStatus(-1);
                    }
                    callback.onAdLoaded(result);
                }
            }
        });
    }
}
