/*
 * Shows hot theme rows with a name, a code and a change ratio, and passes a tapped row's item to
 * the listener from setListener. setData replaces the rows. The map from getQuoteMap lets live
 * quotes override the ratio each item carries. That map is read every time a row is bound, so a
 * quote put into it shows on the next bind.
 */
package com.velrodor.market.stock.tstc.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPAdapterViewGroup;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotPoint;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热点联想Adapter
 */
public class ThemeHotPointAdapter extends UPAdapterViewGroup.Adapter {
    /**
     * The adapter's own copy of the rows; setData refills it and does not keep the caller's list.
     */
    private List<ThemeHotPoint> items = new ArrayList<>();
    private ResultCallback<ThemeHotPoint> listener;
    /**
     * Live quotes, keyed by UPMarketDataCache.keyOf with market 1 and the theme code, which is the
     * key bind looks up.
     */
    private SparseArray<StockQuote> quoteMap = new SparseArray<>();

    public SparseArray<StockQuote> getQuoteMap() {
        return quoteMap;
    }

    public void setListener(ResultCallback<ThemeHotPoint> listener) {
        this.listener = listener;
    }

    /**
     * A null list clears the rows, so the view shows nothing instead of failing.
     */
    public void setData(List<ThemeHotPoint> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public UPAdapterViewGroup.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ThemeHotPointHolder(LayoutInflater.from(viewGroup.getContext()).inflate(MarketLayoutRes.up_market_tstc_hot_search_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UPAdapterViewGroup.ViewHolder viewHolder, int i) {
        ((ThemeHotPointHolder) viewHolder).bind(items.get(i));
    }

    private class ThemeHotPointHolder extends UPAdapterViewGroup.ViewHolder implements View.OnClickListener {
        private TextView nameView, codeView, ratioView;

        private ThemeHotPoint data;

        ThemeHotPointHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(MarketIds.mNameTv);
            codeView = itemView.findViewById(MarketIds.mCodeTv);
            ratioView = itemView.findViewById(MarketIds.mZdfTv);
            itemView.setOnClickListener(this);
        }

        void bind(ThemeHotPoint data) {
            this.data = data;
            nameView.setText(TextUtils.isEmpty(data.conceptName) ? "--" : data.conceptName);
            codeView.setText(TextUtils.isEmpty(data.themeCode) ? "--" : data.themeCode);
            // The item's own ratio is set first. A live quote found in the map then overwrites it,
            // and with no quote the item's ratio stays.
            LiveViewHelper.setPercentText(ratioView, data.ratio);
            StockQuote stockQuote = getQuoteMap().get(UPMarketDataCache.keyOf(1, data.themeCode));
            if (stockQuote != null) {
                StockUtils.bindPercentText(ratioView, stockQuote.changeRatio, "--");
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onResult(data);
            }
        }
    }
}
