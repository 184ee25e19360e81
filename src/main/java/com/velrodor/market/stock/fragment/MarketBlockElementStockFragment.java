/*
 * Shows a block's constituent stocks. A header line counts rising, falling and flat stocks, with
 * the counts colored, and shows a rise ratio above an embedded UPCFGRiseFallFragment list.
 * initView finds the two header views, calls switchFragment to put a new list child into
 * frameContent with the inherited mData, and then calls setData to fill the header. Nothing is
 * drawn in the header when mData is null.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.hq.fragment.UPCFGRiseFallFragment;
import com.velrodor.taf.protocol.QtAst.QBlockStockItem;

/**
 * 板块成分股页面
 */
public class MarketBlockElementStockFragment extends MarketBaseFragment {
    private TextView mZPDTv;
    private TextView mZDPercentTv;
    private UPCFGRiseFallFragment<QBlockStockItem> mListFragment;
    private boolean mIsBlockDragon = false;

    public static MarketBlockElementStockFragment newInstance() {
        return new MarketBlockElementStockFragment();
    }



    /**
     * Fills the format string with three pieces, such as "涨12", then finds the rise and fall
     * pieces with indexOf and colors them; the flat piece keeps the default color. Each span
     * covers index up to index plus length, end excluded.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        if (mData != null) {
            String riseS = "涨" + mData.sessionB;
            String fallS = "跌" + mData.sessionC;
            String levelS = "平" + mData.sessionD;
            SpannableString spannableString = new SpannableString(getString(MarketStringRes.up_market_stock_cfg_top, riseS, fallS, levelS));
            ForegroundColorSpan riseColor = new ForegroundColorSpan(ContextCompat.getColor(mActivity, ColorRes2.up_common_rise_color));
            ForegroundColorSpan fallColor = new ForegroundColorSpan(ContextCompat.getColor(mActivity, ColorRes2.up_common_fall_color));
            String str = spannableString.toString();
            int index = str.indexOf(riseS);
            spannableString.setSpan(riseColor, index, riseS.length() + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index = str.indexOf(fallS);
            spannableString.setSpan(fallColor, index, fallS.length() + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mZPDTv.setText(spannableString);
            // The ratio is rises over the total of all three counts, as a double; for example, 30,
            // 10 and 10 give 30 / 50.0 = 0.6.
            double result = mData.sessionB / ((mData.sessionB + mData.sessionC + mData.sessionD) * 1.0);
            mZDPercentTv.setText("涨跌比率：" + StockUtils.formatPercentOrDefault(result, "--"));
        }
    }

    /**
     * Builds a new child each time and hands it the data and active state before replace and
     * commit, so it starts with the current block.
     */
    private void switchFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mListFragment = UPCFGRiseFallFragment.newInstance(20000);
        mListFragment.setData(mData);
        mListFragment.setActiveState(true);
        ft.replace(MarketIds.frameContent, mListFragment);
        ft.commit();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_block_element_fragment;
    }

    @Override
    public void initView(View view) {
        mZPDTv = view.findViewById(MarketIds.mZPDTv);
        mZDPercentTv = view.findViewById(MarketIds.mZDPercentTv);
        // The child list is created before the header is filled; both read mData.
        switchFragment();
        setData();
    }


    @Override
    public String getFragmentTitle(Context context) {
        // The title is fixed and does not depend on the context.
        return "成分股";
    }
}
