/*
 * Adapter with one editable row per IndexParam of a single indicator, filled from the saved weight
 * config loaded in the constructor and falling back to each parameter's default. Every holder it
 * creates is kept in mViewHolderList, and isChanged, isDiffByOriginal, resetDefault and
 * saveIndexParams all work through that list and ask each holder's item view. saveIndexParams
 * writes each valid value into the weights map under the parameter's key and then saves the whole
 * config.
 */
package com.velrodor.market.setting;

import app.index.indicator.IndexConfigs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dg.index.protocol.IndexParam;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.view.MarketIndexSettingItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 指标参数设置项
 */
public class MarketIndexSettingAdapter extends RecyclerView.Adapter<MarketIndexSettingAdapter.IndexSettingViewHolder> {

    private final List<IndexParam> mDataList = new ArrayList<>();
    /**
     * Each holder is added here when it is created and never removed, so the bulk operations cover
     * every row view that has been made.
     */
    private final List<IndexSettingViewHolder> mViewHolderList = new ArrayList<>();
    private final Context mContext;
    private final int mIndexId;
    private final MarketIndexSettingItemView.TextChangeListener mListener;
    /**
     * Weight config for mIndexId; it maps a parameter key to a value, is read when binding and is
     * written to in saveIndexParams.
     */
    private final IndexConfigs.WeightConfig PERIOD;

    MarketIndexSettingAdapter(Context mContext, int indexId, IndexParam[] indexDataParams, MarketIndexSettingItemView.TextChangeListener listener) {
        this.mContext = mContext;
        this.mIndexId = indexId;
        mListener = listener;
        Collections.addAll(this.mDataList, indexDataParams);
        PERIOD = IndexConfigs.loadWeightConfig(mContext, indexId);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public boolean isChanged() {
        for (IndexSettingViewHolder holder : mViewHolderList) {
            if (holder.itemView.getChange()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDiffByOriginal() {
        for (IndexSettingViewHolder holder : mViewHolderList) {
            if (holder.isDiffByOriginal()) {
                return true;
            }
        }
        return false;
    }

    public void resetDefault() {
        for (IndexSettingViewHolder holder : mViewHolderList) {
            holder.resetDefault();
        }
    }

    public void saveIndexParams() {
        for (IndexSettingViewHolder holder : mViewHolderList) {
            double validValue = holder.itemView.getValidValue();
            // Zero or negative counts as unset and is replaced by the default, so a value of 0
            // with a default of 12 saves 12.
            validValue = validValue <= 0 ? holder.param.defaultValue : validValue;
            PERIOD.weights.put(holder.param.keyName, validValue);
        }
        IndexConfigs.saveConfig(mContext, mIndexId, PERIOD);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexSettingViewHolder holder, int position) {
        IndexParam indexDataParam = mDataList.get(position);
        // The parameter is kept on the holder so saveIndexParams knows its key and default; a
        // recycled holder gets the new row's parameter.
        holder.param = indexDataParam;
        if (indexDataParam != null) {
            // The loaded config may have no map, so one is created here for the lookups below and
            // the puts in saveIndexParams.
            if (PERIOD.weights == null) {
                PERIOD.weights = new HashMap<>();
            }
            // A saved weight overrides the default, and all values are cut to int for the view, so
            // 5.7 is shown as 5.
            double value = indexDataParam.defaultValue;
            if (PERIOD.weights.containsKey(indexDataParam.keyName)) {
                value = PERIOD.weights.get(indexDataParam.keyName);
            }
            holder.itemView.setup(indexDataParam.displayName, (int) value, (int) indexDataParam.defaultValue, indexDataParam.unit, (int) indexDataParam.minValue, (int) indexDataParam.maxValue);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public IndexSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IndexSettingViewHolder holder = new IndexSettingViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_index_setting_item_view, parent, false));
        mViewHolderList.add(holder);
        return holder;
    }

    protected class IndexSettingViewHolder extends RecyclerView.ViewHolder {

        MarketIndexSettingItemView itemView;
        IndexParam param;

        public IndexSettingViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (MarketIndexSettingItemView) itemView;
            this.itemView.setTextChangeListener(mListener);
        }

        boolean isDiffByOriginal() {
            return itemView.hasDiff();
        }

        void resetDefault() {
            itemView.resetToDefault();
        }
    }
}
