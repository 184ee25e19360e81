package com.velrodor.sdk.service.config;

import android.content.Context;

import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.sdk.user.internal.UserManager2;

/**
 * Static entry points. Each one forwards to the ConfigManager instance for the given context,
 * which runs the callback.
 */
public final class UPConfigRequests {

    /**
     * 请求原始配置信息
     *
     * @param context  执行上下文
     * @param fileName 文件名
     * @param md5      MD5
     * @param callback 回调接口
     */
    public static void requestConfig(Context context, String fileName, String md5, ConfigCallback<UPConfigRawConfigInfo> callback) {
        // The short form always allows the cache (noCache false).
        requestRawConfig(context, fileName, md5, false, callback);
    }

    /**
     * 请求原始配置信息
     *
     * @param context  执行上下文
     * @param fileName 文件名
     * @param md5      MD5
     * @param noCache  是否不用缓存
     * @param callback 回调接口
     */
    public static void requestRawConfig(Context context, String fileName, String md5, boolean noCache, ConfigCallback<UPConfigRawConfigInfo> callback) {
        // The request goes to the instance returned by ConfigManager.getInstance for this context.
        ConfigManager.getInstance(context).requestRawConfig(fileName, getUid(context), !noCache, callback);
    }

    /**
     * 请求风险提示信息
     *
     * @param context  执行上下文
     * @param taskIds  taskId类型
     * @param md5      MD5(编码)
     * @param callback 回调接口
     */
    public static void requestRiskTips(Context context, int[] taskIds, String md5, ConfigCallback<UPConfigRiskTipAllList> callback) {
        // The short form always allows the cache (noCache false).
        requestRiskTips(context, taskIds, md5, false, callback);
    }

    /**
     * 请求风险提示信息
     *
     * @param context  执行上下文
     * @param taskIds  taskId类型
     * @param md5      MD5(编码)
     * @param noCache  是否不用缓存
     * @param callback 回调接口
     */
    public static void requestRiskTips(Context context, int[] taskIds, String md5, boolean noCache, ConfigCallback<UPConfigRiskTipAllList> callback) {
        // taskIds are passed through unchanged.
        ConfigManager.getInstance(context).requestRiskTips(taskIds, getUid(context), !noCache, callback);
    }

    /**
     * The config server takes the logged-in user's id (null for a guest); the md5 is not sent.
     */
    private static String getUid(Context context) {
        AccountInfo user = UserManager2.getInstance(context).getUser(context);
        return user != null ? user.userId : null;
    }
}
