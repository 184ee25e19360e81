package com.velrodor.sdk.marketui.timeshare;

import android.content.Context;

import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

public abstract class BaseIndexView<T> extends BaseChartRenderer<T> {

    public BaseIndexView(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }
}
