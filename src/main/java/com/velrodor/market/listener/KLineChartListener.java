/*
 * Callback contract from a K-line chart to its host: index taps, loaded data, orientation
 * switches, and visible-range changes for range and statistics views.
 */
package com.velrodor.market.listener;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

public interface KLineChartListener {
    void clickIndex();

    void kLineData(List<UPMarketKLineData> dataList);

    void onSwitchLandPort();

    void updateDisplayRange(int startIndex, int endIndex, int dataSize, int displayCount, boolean isLatest);

    void updateStatsDataView(int startIndex, int endIndex, int dataSize, int displayCount, boolean isLatest, boolean isVisible);
}
