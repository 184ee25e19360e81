/*
 * Computes a PSY line and its average from consecutive closes for a chart driven by
 * onKLineDataAppended, using the PsyMaConfig periods for getItemCount() (psyDays 12, maDays 6 by
 * default). Each call works on the appended bars alone and sends matchesIndex only the bars after
 * the warm-up.
 */
package app.index.indicator;

import android.content.Context;

import androidx.annotation.NonNull;

import app.chart.IndexChart;
import app.chart.IndexKeys;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.color.Indicators;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PsyIndex extends IndexChart {

     IndexConfigs.PsyMaConfig psyMaConfig;

    public PsyIndex(Context context, BaseChartRenderer.Callback callback, @NonNull IndexConfigInfo info) {
        super(context, callback, info);
        psyMaConfig = IndexConfigs.loadPsyMaConfig(context, getItemCount());
    }


    @Override
    public void onKLineDataAppended(int start, List<UPMarketKLineData> newKlineList) {
        super.onKLineDataAppended(start, newKlineList);
        if(newKlineList==null || newKlineList.size() == 0)return;

        ArrayList<Boolean> difClose = new ArrayList<>();

        ArrayList<Double> psyList = new ArrayList<>();
        List<UPMarketIndexData> indexDataList  = new ArrayList<>();

        for(int i = 0;i< newKlineList.size();i++){
            final UPMarketKLineData kLineData = newKlineList.get(i);

            final UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = kLineData.date;
            indexData.minutes = kLineData.minutes;
            indexData.otherData = new HashMap<>();

            // The first bar has no predecessor, so difClose holds i entries at bar i.
            if(i>0){
                difClose.add(kLineData.closePrice > newKlineList.get(i-1).closePrice);
            }
            // The cast keeps the division in double: 9 up closes with psyDays 12 gives 9 / 12 *
            // 100 = 75, where int division would give 0.
            final double psy = (double) IndexKeys.countTrue(difClose, psyMaConfig.psyDays) / psyMaConfig.psyDays * 100;
            psyList.add(psy);
            indexData.otherData.put("PSY", psy);

            // With psyDays 12 the first emitted bar is i = 12, the first with 12 comparisons.
            // psyList still holds the earlier warm-up values, and Indicators.sma receives those
            // too.
            if(i> psyMaConfig.psyDays - 1) {
                final double psyMa = Indicators.sma(psyList, psyMaConfig.maDays);
                indexData.otherData.put("PSYMA", psyMa);

                indexDataList.add(indexData);
            }

        }

        matchesIndex(getItemCount(), indexDataList);

    }
}
