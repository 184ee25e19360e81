/*
 * Shows a table of blocks (FBlockStormList202209) with a fixed name column, numbered data columns
 * and an expandable bottom view per row. The base fragment asks this class for the layout, titles
 * and column widths. It then calls onBindFixedView for the name cell, updateView for each data
 * column and onBindBottomView for the expanded part, which lists up to three leading stocks and
 * the up, down and flat counts. Sorting goes through sortData with a column and an order type,
 * starting on column 3. Tapping a row opens a stock list built from mMarketDataList.
 */
package com.velrodor.webapp.ui.lttc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base.util.CompareUtil;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.stockflag.StockFlagHelper;
import com.velrodor.common.util.MarketFormatUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.DGFixedColumnBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.res.ArrayIds;
import com.velrodor.res.ColorIds;
import com.velrodor.res.DrawableIds;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;
import com.velrodor.taf.protocol.FuPan.StockInfo202209;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketTuyereListFragment extends DGFixedColumnBaseFragment<FBlockStormList202209> {
    /**
     * Picks one of the two "new" tag drawables in onBindFixedView. It is true unless newInstance
     * passes false, and newInstance is the only place in this class that assigns it.
     */
    private boolean mIsCore=true;

    public static MarketTuyereListFragment newInstance(boolean isCore) {
        MarketTuyereListFragment fragment = new MarketTuyereListFragment();
        fragment.mIsCore = isCore;
        return fragment;
    }
    @Override
    public int getFixedView() {
        return LayoutIds.dg_tuyere_fixed_column_name_view;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayIds.up_market_list_fen_kou_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Column 0, the name column, takes 35% of the screen width and every other column 25%. On
        // a 1080px-wide screen that is 378px and 270px, so the name plus two data columns fill 85%
        // of the width.
        float widthRatio;

        if (index == 0) {
            widthRatio = 0.35f;
        } else {
            widthRatio = 0.25f;
        }
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(getContext()) * widthRatio), ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onItemClick(List<FBlockStormList202209> data, int index) {
        // The data argument is not used. The bounds check and the list handed on both come from
        // mMarketDataList, which is passed together with the tapped index.
        if (mMarketDataList != null && index >= 0 && index < mMarketDataList.size()) {
            MarketIntents.openStockList(getContext(), mMarketDataList, index);
        }
    }


    @Override
    public int getDefaultSortColumnIndex() {
        // Column 3 is the change-ratio column in both sortData and updateView, so the list is
        // first sorted by dChgRatio.
        return 3;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void onSortDataChanged() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setEnablePullToRefresh(boolean enablePullToRefresh) {
        // Whatever the caller asks for, false is passed up, so pull-to-refresh stays off for this
        // list.
        super.setEnablePullToRefresh(false);
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parentView) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.layout_tuyere_expand_view, parentView, false);
    }


    /**
     * Shrinks long block names to fit the name column. Length 5–6 gets 13sp, length 7 gets 12sp
     * and length 8 or more gets 11sp, while length 1–4 keeps the size the view already has. For
     * example, an 8-character name is set at 11sp. Null or empty text returns before setText, so
     * the view's text is left as it was.
     */
    public void setTextSize(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) return;
        if (text.length() >= 5 && text.length() <= 6) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else if (text.length() > 6) {
            if (text.length() <= 7)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            else textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        textView.setText(text);
    }

    @Override
    public void sortData(List<FBlockStormList202209> data, final int orderColumn, final int orderType) {
        if (data == null) {
            return;
        }
        // Each branch compares one field. With orderType 1, first is passed before second to
        // CompareUtil; any other value swaps them, which reverses the order. Integer counts are
        // widened to long for compareLong. Column 0 and any column above 8 return 0 for every
        // pair, and since Collections.sort is stable, the list keeps its order.
        Collections.sort(data, (first, second) -> {
            int result = 0;
            if (orderColumn == 1) {
                result = CompareUtil.compareLong(orderType == 1 ? (long) first.iAccZTStkNum : (long) second.iAccZTStkNum, orderType == 1 ? (long) second.iAccZTStkNum : (long) first.iAccZTStkNum);
            } else if (orderColumn == 2) {
                result = CompareUtil.compareLong(orderType == 1 ? (long) first.iZTStkNum : (long) second.iZTStkNum, orderType == 1 ? (long) second.iZTStkNum : (long) first.iZTStkNum);
            } else if (orderColumn == 3) {//涨幅
                result = CompareUtil.compareDouble(orderType == 1 ? first.dChgRatio : second.dChgRatio, orderType == 1 ? second.dChgRatio : first.dChgRatio);
            } else if (orderColumn == 4) {
                result = CompareUtil.compareLong(orderType == 1 ? (long) first.iNatureDayZTNum : (long) second.iNatureDayZTNum, orderType == 1 ? (long) second.iNatureDayZTNum : (long) first.iNatureDayZTNum);
            } else if (orderColumn == 5) {
                result = CompareUtil.compareLong(orderType == 1 ? (long) first.iNatureDayUnuActNum : (long) second.iNatureDayUnuActNum, orderType == 1 ? (long) second.iNatureDayUnuActNum : (long) first.iNatureDayUnuActNum);
            } else if (orderColumn == 6) {//净流入
                result = CompareUtil.compareDouble(orderType == 1 ? first.dDayMainMoneyInflow : second.dDayMainMoneyInflow, orderType == 1 ? second.dDayMainMoneyInflow : first.dDayMainMoneyInflow);
            } else if (orderColumn == 7) {//占比
                result = CompareUtil.compareDouble(orderType == 1 ? first.dDayMainMoneyRatio : second.dDayMainMoneyRatio, orderType == 1 ? second.dDayMainMoneyRatio : first.dDayMainMoneyRatio);
            } else if (orderColumn == 8) {//成交额
                result = CompareUtil.compareDouble(orderType == 1 ? first.dAmount : second.dAmount, orderType == 1 ? second.dAmount : first.dAmount);
            }
            return result;
        });
    }

    @Override
    public void onBindBottomView(View parentView, FBlockStormList202209 item, int position) {
        if (item == null) {
            return;
        }
        TextView upNumTextView = parentView.findViewById(ResourceIds.tv_up_num);
        TextView downNumTextView = parentView.findViewById(ResourceIds.tv_down_num);
        TextView flatTextView = parentView.findViewById(ResourceIds.tv_flat_num);

        TextView stockNameTextView1 = parentView.findViewById(ResourceIds.tv_stock_name1);
        TextView stockNameTextView2 = parentView.findViewById(ResourceIds.tv_stock_name2);
        TextView stockNameTextView3 = parentView.findViewById(ResourceIds.tv_stock_name3);

        TextView stockChangeTextView1 = parentView.findViewById(ResourceIds.tv_stock_change1);
        TextView stockChangeTextView2 = parentView.findViewById(ResourceIds.tv_stock_change2);
        TextView stockChangeTextView3 = parentView.findViewById(ResourceIds.tv_stock_change3);

        View itemView1 = parentView.findViewById(ResourceIds.item_view_1);
        View itemView2 = parentView.findViewById(ResourceIds.item_view_2);
        View itemView3 = parentView.findViewById(ResourceIds.item_view_3);


        // Pairs are index-aligned with viewArr. Only three slots exist, so vecDragon must be
        // non-null, and entries past the third are not shown. Slots past
        // vecDragon.length are made invisible, so a reused row shows and opens none of the
        // leaders of the block bound before, and its slots keep their widths.
        List<Pair<TextView, TextView>> pairList = new ArrayList<>();
        pairList.add(new Pair<>(stockNameTextView1, stockChangeTextView1));
        pairList.add(new Pair<>(stockNameTextView2, stockChangeTextView2));
        pairList.add(new Pair<>(stockNameTextView3, stockChangeTextView3));

        StockInfo202209[] itemArr = item.vecDragon;


        View[] viewArr = new View[]{itemView1, itemView2, itemView3};
        for (int i = 0; i < viewArr.length; i++) {
            viewArr[i].setVisibility(i < itemArr.length ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < itemArr.length && i < viewArr.length; i++) {
            StockInfo202209 itemData = itemArr[i];

            Pair<TextView, TextView> pair = pairList.get(i);

            pair.first.setText(itemData.sName);//设置股票名称
            // The formatted ratio is wrapped in parentheses, and its colour comes from
            // getChangeColor on the same fZdf value.
            pair.second.setText("(" + MarketFormatUtil.formatChangeRatio(itemData.fZdf) + ")");//涨幅
            pair.second.setTextColor(MarketFormatUtil.getChangeColor(getActivity(),itemData.fZdf));
            // The listener captures this iteration's itemData, so each slot opens its own stock by
            // shtSetcode and sCode. Setting a new listener on every bind replaces the one left
            // from an earlier bind.
            viewArr[i].setOnClickListener(v -> {
                //点击跳转个股行情
                RouterUtil.openStockByCode(mActivity, itemData.shtSetcode, itemData.sCode);
            });
        }
        // The up, down and flat counts are set outside the loop, so they are shown even when
        // vecDragon is empty.
        upNumTextView.setText(String.valueOf(item.iUpNum));
        downNumTextView.setText(String.valueOf(item.iDownNum));
        flatTextView.setText(String.valueOf(item.iPingNum));
    }

    @Override
    public void onBindFixedView(View parentView, FBlockStormList202209 item, int position) {
        TextView stockNameTextView = parentView.findViewById(ResourceIds.up_market_name);
        TextView stockCodeTextView = parentView.findViewById(ResourceIds.up_market_code);

        ImageView imageView = parentView.findViewById(ResourceIds.img_new);
        // The icon is chosen before the null check, so it is set even for a null item. Its
        // visibility is changed only when an item is present.
        imageView.setImageResource(mIsCore?DrawableIds.icon_new_stock_tag:DrawableIds.icon_new_stock_com_tag);

        if (item == null) {
            stockNameTextView.setText("--");
            stockCodeTextView.setText("--");
        } else {
            imageView.setVisibility(item.bIsNew ? View.VISIBLE : View.GONE);
            setTextSize(stockNameTextView, item.blk.sName);
            // The name is coloured with the flag colour when StockFlagHelper reports the block's
            // market and code as flagged, and black otherwise. Both branches set a colour, so no
            // colour is left over from an earlier bind.
            if (StockFlagHelper.isFlagged(mActivity, item.blk.iMarket, item.blk.sCode)) {
                stockNameTextView.setTextColor(mActivity.getResources().getColor(ColorIds.up_stock_light_flag_color));
            } else {
                stockNameTextView.setTextColor(mActivity.getResources().getColor(ColorIds.action_black));
            }
            stockCodeTextView.setText(item.blk.sCode);
        }
    }

    @Override
    public void updateMarketData(FBlockStormList202209 item, StockQuote data) {
        // Only two fields of data are written: setCode takes the block's market and code takes its
        // code. item and item.blk must be non-null.
        data.setCode = item.blk.iMarket;
        data.code = item.blk.sCode;
    }


    @Override
    public void updateFixedView(TextView t1, TextView t2, TextView t3, FBlockStormList202209 item) {

    }

    @Override
    public void updateView(TextView view, int column, FBlockStormList202209 item) {
        // The rise colour and 15sp are defaults. Each case overrides the colour except 6 and 7,
        // which leave any colour to StockListTextBinder. Columns outside 1–8 get no text set.
        view.setTextColor(getActivity().getResources().getColor(ColorIds.up_common_rise_color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        switch (column) {
            case 1:
                view.setText(String.valueOf(item.iAccZTStkNum));
                view.setTextColor(MarketFormatUtil.getChangeColor(getActivity(), item.iAccZTStkNum));
                break;
            case 2:
                view.setText(String.valueOf(item.iZTStkNum));
                view.setTextColor(MarketFormatUtil.getChangeColor(getActivity(), item.iZTStkNum));
                break;
            case 3://涨幅
                view.setText(MarketFormatUtil.formatChangeRatio(item.dChgRatio));
                view.setTextColor(MarketFormatUtil.getChangeColor(getActivity(), item.dChgRatio));
                break;
            case 4:
                view.setText(String.valueOf(item.iNatureDayZTNum));
                view.setTextColor(MarketFormatUtil.getChangeColor(getActivity(), item.iNatureDayZTNum));
                break;
            case 5:
                view.setText(String.valueOf(item.iNatureDayUnuActNum));
                view.setTextColor(MarketFormatUtil.getChangeColor(getActivity(), item.iNatureDayUnuActNum));
                break;
            case 6://净流入
                StockListTextBinder.setColoredMarketCapText(getContext(), view, item.dDayMainMoneyInflow);
                break;
            case 7://占比
                StockListTextBinder.setSignedColoredText(getContext(), view, item.dDayMainMoneyRatio,true);
                break;
            case 8://成交额
                // After setMarketCapText writes the amount, the colour is set by getChangeColor on
                // dAmount.
                StockListTextBinder.setMarketCapText(view,item.dAmount);
                view.setTextColor(MarketFormatUtil.getChangeColor(getActivity(), item.dAmount));
                break;
        }
    }
}
