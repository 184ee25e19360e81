/*
 * Declares a timeshare index whose compact label is "MACD" for every index and whose item count is
 * fixed at 15.
 */
package app.index.indicator;

import android.content.Context;

import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.timeshare.BaseTimeshareIndex;

public class MacdDescriptor extends BaseTimeshareIndex {
    public MacdDescriptor(Context context, BaseChartRenderer.Callback callback, int type) {
        super(context, callback, type);
    }

    @Override
    public String getCompactLabel(int index) {
        return "MACD";
    }

    @Override
    public int getItemCount() {
        return 15;
    }
}
