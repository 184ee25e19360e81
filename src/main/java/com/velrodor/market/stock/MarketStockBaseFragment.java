/*
 * Base for stock-detail fragments. It stores a Callback through which a fragment asks its host to
 * page between stocks, rotate, switch or feed the historical minute chart, and update the current
 * quote. The inherited layout and refresh hooks are left empty, with layout id 0.
 */
package com.velrodor.market.stock;

import android.view.View;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

/**
 * 个股Fragment基础类
 *
 */
public class MarketStockBaseFragment extends MarketBaseFragment {

    /**
     * 当前fragment的回调接口
     */
    protected Callback mCallback;

    /**
     * Set by the host; subclasses read mCallback directly, and it stays null until this is called.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * 上一个
         */
        void goPrePage();

        /**
         * 下一个
         */
        void goNextPage();

        /**
         * 页面旋转
         */
        void onSwitchLandPort();

        /**
         * 显示历史分时
         *
         * @param his false：实时分时，true：历史分时
         */
        void showHisMinute(boolean his);

        /**
         * 更新历史分时数据
         *
         * @param item 盘口点击数据
         * @param noQuote 是否是：空行情
         */
        void updateHisMinuteData(BaseChartRenderer.ItemData item, boolean noQuote);

        /**
         * 更新当前行情数据
         * @param marketData 行情数据
         */
        void updateCurrentData(StockQuote marketData);
    }

    /**
     * Layout id 0 names no layout resource.
     */
    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void startRefreshData(int state) {

    }

    @Override
    public void stopRefreshData() {

    }
}
