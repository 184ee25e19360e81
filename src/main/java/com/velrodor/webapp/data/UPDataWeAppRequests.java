package com.velrodor.webapp.data;

import android.content.Context;

/**
 * WebApp数据请求类
 */
public class UPDataWeAppRequests {
    /**
     * 请求板块风口列表数据
     *
     * @param context    Context
     * @param date       请求日期
     * @param reqFengkou 请求类型
     * @param isLz       是否连涨
     * @param callback   回调
     */
    public static void requestBlkFengkou(Context context, int date, int reqFengkou, boolean isLz, DataCallback callback) {
        // Context only matters on the first call, which builds the shared manager.
        UPDataWeAppManagerImpl.getInstance(context).requestBlkFengkou(date, reqFengkou, isLz, callback);
    }

    /**
     * 批量请求上涨原因
     *
     * @param context    Context
     * @param stockCodes 股票代码
     * @param date       请求日期
     * @param callback   回调
     */
    public static void requestRisingReason(Context context, String[] stockCodes, int date, DataCallback callback) {
        // The array is sent as given; the callback receives success only if the server returned a
        // response.
        UPDataWeAppManagerImpl.getInstance(context).requestRisingReason(stockCodes, date, callback);
    }
}
