package com.velrodor.sdk.service.ad;

import android.content.Context;

/**
 * 广告数据加载类
 */
public final class AdLoader {

    /**
     * 网络请求广告数据
     *
     * @param context 上下文
     * @param position 广告位
     * @param userId UID
     * @param callback 广告数据回调
     */
    public static void requestAd(Context context, String position, String userId, AdCallback callback) {
        // Cache use is off unless the caller asks for it.
        requestAd(context, position, userId, false, callback);
    }

    /**
     * 网络请求广告数据
     *
     * @param context 上下文
     * @param position 广告位
     * @param userId UID
     * @param cacheEnabled true则表示即使网络请求失败，仍然使用缓存数据，否则表示网络请求失败则返回错误
     * @param callback 广告数据回调
     */
    public static void requestAd(Context context, String position, String userId, boolean cacheEnabled, AdCallback callback) {
        // Returns at once; the work runs later on the manager's handler. With cacheEnabled,
        // onResult can fire twice: first with the cached ad, then with the fresh one.
        AdManager.getInstance(context).requestAd(position, userId, cacheEnabled, callback);
    }

    /***
     * 通过素材协议加载广告数据
     *
     * @param context 上下文
     * @param position 广告位
     * @param userId UID
     * @param callback 广告数据回调
     */
    public static void loadAd(Context context, String position, String userId, AdCallback callback) {
        loadAd(context, position, userId, false, callback);
    }

    /**
     * 通过素材协议加载广告数据
     *
     * @param context 上下文
     * @param position 广告位
     * @param userId UID
     * @param cacheEnabled true则表示即使网络请求失败，仍然使用缓存数据，否则表示网络请求失败则返回错误
     * @param callback 广告数据回调
     */
    public static void loadAd(Context context, String position, String userId, boolean cacheEnabled, AdCallback callback) {
        // Same contract as requestAd, but the data comes over the TAF material protocol instead of
        // the HTTP getInfo call.
        AdManager.getInstance(context).loadAd(position, userId, cacheEnabled, callback);
    }

}
