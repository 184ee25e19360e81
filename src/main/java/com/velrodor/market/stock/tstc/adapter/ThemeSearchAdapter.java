/*
 * Shows rows of past theme searches, each with a name and a code, and passes a tapped row's item
 * to the listener from setListener. setData replaces the rows, and each holder keeps the item from
 * its last bind to report on a tap.
 */
package com.velrodor.market.stock.tstc.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.widget.UPAdapterViewGroup;
import com.velrodor.lh.sdk.entity.tstc.ThemeSearchData;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史Adapter
 */
public class ThemeSearchAdapter extends UPAdapterViewGroup.Adapter {
    /**
     * The adapter's own copy of the rows; a null list passed to setData leaves it empty.
     */
    private List<ThemeSearchData.Data> items = new ArrayList<>();
    private ResultCallback<ThemeSearchData.Data> listener;

    public void setListener(ResultCallback<ThemeSearchData.Data> listener) {
        this.listener = listener;
    }

    public void setData(List<ThemeSearchData.Data> data) {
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
        return new ThemeSearchHolder(LayoutInflater.from(viewGroup.getContext()).inflate(MarketLayoutRes.up_market_tstc_history_search_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UPAdapterViewGroup.ViewHolder viewHolder, int i) {
        ((ThemeSearchHolder) viewHolder).bind(items.get(i));
    }

    private class ThemeSearchHolder extends UPAdapterViewGroup.ViewHolder implements View.OnClickListener {
        private TextView nameView, codeView;

        private ThemeSearchData.Data data;

        ThemeSearchHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(MarketIds.mNameTv);
            codeView = itemView.findViewById(MarketIds.mCodeTv);
            TextView zdfView = itemView.findViewById(MarketIds.mZdfTv);
            itemView.setOnClickListener(this);
        }

        void bind(ThemeSearchData.Data data) {
            this.data = data;

            nameView.setText(TextUtils.isEmpty(data.name) ? "--" : data.name);
            // The code shown depends on conceptLevel. Above zero the row uses theme_code,
            // otherwise code; for example, conceptLevel 2 shows theme_code and 0 shows code. An
            // empty pick falls back to "--" even when the other field holds a value.
            String code = data.conceptLevel > 0 ? data.theme_code : data.code;
            codeView.setText(!TextUtils.isEmpty(code) ? code : "--");
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored. The item sent is the one last bound
            // to this holder.
            if (listener != null) {
                listener.onResult(data);
            }
        }
    }
}
