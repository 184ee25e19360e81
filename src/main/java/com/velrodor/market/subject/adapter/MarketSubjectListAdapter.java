/*
 * Backs a RecyclerView of UPSubjectInfo entries, each shown with its name and change ratio, a tag,
 * a driving event title and time, and up to two stocks. Each row also has a control that adds the
 * subject to the optional list through OptionalDataApi. addDataList keeps three lists in step: the
 * items plus their setCode and code values, in the same order. A tapped row's adapter position
 * therefore indexes all three when RouterUtil.openStocks is called. Holders keep their item as the
 * row tag, which onClick, updateHq and updateOptional read back to act on the currently bound
 * subject.
 */
package com.velrodor.market.subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UPMarket模块，题材最新列表页面Adapter类
 *
 */
public class MarketSubjectListAdapter extends RecyclerView.Adapter<MarketSubjectListAdapter.MarketSubjectListViewHolder> {

    private Context mContext;

    /**
     * Parallel to mDataList: index i holds the setCode and code of the subject at index i, and
     * both lists are rebuilt together in addDataList.
     */
    private List<Integer> mSetCodeList = new ArrayList<>();
    private List<String> mCodeList = new ArrayList<>();
    private List<UPSubjectInfo> mDataList = new ArrayList<>();

    public MarketSubjectListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Given to every holder. The position it receives is an adapter position, which indexes the
     * two code lists because they are filled in mDataList order.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
            RouterUtil.openStocks(mContext, mSetCodeList, mCodeList, position);
        }
    };

    /**
     * isAdded false replaces the content and true appends after it. A null list is ignored
     * entirely, so it neither clears nor refreshes, while an empty list with isAdded false clears
     * everything.
     */
    public void addDataList(List<UPSubjectInfo> list, boolean isAdded) {
        if (list != null) {
            if (!isAdded) {
                mDataList.clear();
                mSetCodeList.clear();
                mCodeList.clear();
            }
            mDataList.addAll(list);
            for (UPSubjectInfo info : list) {
                mSetCodeList.add(info.setCode);
                mCodeList.add(info.code);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(MarketSubjectListViewHolder holder, int position) {
        holder.bindView(mContext, mDataList.get(position));
    }

    @Override
    public MarketSubjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the constructor without a rank, so noView is not looked up or shown for these rows.
        return new MarketSubjectListViewHolder(LayoutInflater.from(mContext)
                .inflate(MarketLayoutRes.up_market_subject_lastest_item_view, parent, false), mOnItemClickListener);
    }

    /**
     * Static, so it reaches the adapter only through the listener it is given.
     */
    public static class MarketSubjectListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView noView;

        TextView subjectNameView;
        TextView subjectRatioView;
        TextView tagView;
        TextView contentView;
        TextView timeView;
        TextView stock1NameView;
        TextView stock1RatioView;
        TextView stock2NameView;
        TextView stock2RatioView;

        TextView mAlreadyAddView;
        ImageView mAddView;

        OnItemClickListener mOnItemClickListener;

        /**
         * Also shows a rank number: indexes up to 3 get the highlight background and 4 and above
         * the plain one.
         */
        public MarketSubjectListViewHolder(int index, View itemView, OnItemClickListener onItemClickListener) {
            this(itemView, onItemClickListener);
            noView = itemView.findViewById(MarketIds.up_news_subject_last_num);
            noView.setVisibility(View.VISIBLE);
            if (index <= 3) {
                noView.setBackgroundResource(MarketDrawableIds.up_market_subject_opp_num_highlight);
            } else {
                noView.setBackgroundResource(MarketDrawableIds.up_market_subject_opp_num);
            }
            noView.setText(String.valueOf(index));
        }

        MarketSubjectListViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            // The row and the add button share this holder as listener; onClick tells them apart
            // by comparing the clicked view.
            itemView.setOnClickListener(this);
            mOnItemClickListener = onItemClickListener;
            subjectNameView = itemView.findViewById(MarketIds.up_news_subject_last_code_name);
            subjectRatioView = itemView.findViewById(MarketIds.up_news_subject_last_code_ratio);
            tagView = itemView.findViewById(MarketIds.up_news_subject_lastest_tag);
            contentView = itemView.findViewById(MarketIds.up_news_subject_lastest_content);
            timeView = itemView.findViewById(MarketIds.up_news_subject_lastest_time);
            stock1NameView = itemView.findViewById(MarketIds.up_news_subject_lastest_stock_1_name);
            stock1RatioView =  itemView.findViewById(MarketIds.up_news_subject_lastest_stock_1_ratio);
            stock2NameView = itemView.findViewById(MarketIds.up_news_subject_lastest_stock_2_name);
            stock2RatioView = itemView.findViewById(MarketIds.up_news_subject_lastest_stock_2_ratio);
            mAlreadyAddView = itemView.findViewById(MarketIds.up_news_subject_lastest_add_succ);
            mAddView = itemView.findViewById(MarketIds.up_news_subject_lastest_add_optional);
            mAddView.setOnClickListener(this);
        }

        private void updateOptionalView(Context context, UPSubjectInfo data) {
            // Exactly one of the add button and the added label is visible, chosen by whether the
            // subject's setCode and code are already in the optional data.
            if (OptionalDataApi.hasOptionalData(context, data.setCode, data.code)) {
                mAddView.setVisibility(View.GONE);
                mAlreadyAddView.setVisibility(View.VISIBLE);
            } else {
                mAddView.setVisibility(View.VISIBLE);
                mAlreadyAddView.setVisibility(View.GONE);
            }
        }

        /**
         * The percentage text comes from changeRatio, but its color comes from changeValue.
         */
        private void updateRatioView(Context context, TextView textView, double changeRatio, double changeValue) {
            textView.setText(NumberFormatUtil.formatPercent(changeRatio, true));
            textView.setTextColor(StockColor.getColorForValue(context, changeValue));
        }

        public void bindView(Context context, UPSubjectInfo data) {
            // The tag is set even when data is null, so onClick, updateHq and updateOptional find
            // null and do nothing for a hidden row.
            itemView.setTag(data);
            if (data == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                subjectNameView.setText(data.name);
                updateRatioView(context, subjectRatioView, data.changeRatio, data.changeValue);
                tagView.setText(data.secondTag);
                contentView.setText(data.driveEventTitle);
                timeView.setText(CommonUtil.formatTime(data.driveEventTime));
                updateOptionalView(context, data);

                // A null stockInfos array counts as zero stocks. Missing slots get empty text so a
                // recycled row drops an earlier subject's stocks.
                int length = 0;
                UPSubjectStockInfo[] stockInfos = data.stockInfos;
                if (stockInfos != null) {
                    length = stockInfos.length;
                }
                if (length > 0) {
                    UPSubjectStockInfo info = data.stockInfos[0];
                    stock1NameView.setText(info.name);
                    stock1RatioView.setText(NumberFormatUtil.formatPercent(info.changeRatio, true));
                } else {
                    stock1NameView.setText("");
                    stock1RatioView.setText("");
                }
                if (length > 1) {
                    UPSubjectStockInfo info = data.stockInfos[1];
                    stock2NameView.setText(info.name);
                    stock2RatioView.setText(NumberFormatUtil.formatPercent(info.changeRatio, true));
                } else {
                    stock2NameView.setText("");
                    stock2RatioView.setText("");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The item is read from itemView's tag rather than from v, because v may be the add
            // button, which carries no tag of its own.
            UPSubjectInfo info = (UPSubjectInfo) itemView.getTag();
            final Context context = v.getContext();
            if (info == null || context == null) {
                return;
            }
            if (v == itemView) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition(), this);
                }
            } else if (v == mAddView) {
                // Only errCode 0 switches to the added label and shows the toast; any other code
                // leaves the add button visible.
                OptionalDataApi.addOptional(context, info.setCode, info.code, info.name, new ResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        if (errCode == 0) {
                            mAddView.setVisibility(View.GONE);
                            mAlreadyAddView.setVisibility(View.VISIBLE);
                            ToastBuilder.makeText(context, MarketStringRes.up_market_subject_optional_add_success, 0).show();
                        }
                    }
                });
            }
        }

        /**
         * Refreshes only the ratios, from live quotes looked up by code alone. A code missing from
         * quoteMap keeps the value shown by bindView. The subject ratio gets both text and color,
         * while the two stock ratios get text only.
         */
        public void updateHq(Context context, Map<String, StockQuote> quoteMap) {
            UPSubjectInfo info = (UPSubjectInfo) itemView.getTag();
            if (info != null) {
                StockBase quote = quoteMap.get(info.code);
                if (quote != null) {
                    updateRatioView(context, subjectRatioView, quote.changeRatio, quote.changeValue);
                }
                int length = 0;
                UPSubjectStockInfo[] stockInfos = info.stockInfos;
                if (stockInfos != null) {
                    length = stockInfos.length;
                }
                if (length > 0) {
                    StockBase quoteTwo = quoteMap.get(info.stockInfos[0].code);
                    if (quoteTwo != null) {
                        stock1RatioView.setText(NumberFormatUtil.formatPercent(quoteTwo.changeRatio, true));
                    }
                }
                if (length > 1) {
                    StockBase quoteThree = quoteMap.get(info.stockInfos[1].code);
                    if (quoteThree != null) {
                        stock2RatioView.setText(NumberFormatUtil.formatPercent(quoteThree.changeRatio, true));
                    }
                }
            }
        }

        /**
         * Re-checks optional membership for the bound subject, so the add button and the added
         * label reflect current optional data without a full rebind.
         */
        public void updateOptional(final Context context) {
            UPSubjectInfo info = (UPSubjectInfo) itemView.getTag();
            if (info != null) {
                updateOptionalView(context, info);
            }
        }
    }

    /**
     * Receives the adapter position of a tapped row and its holder.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RecyclerView.ViewHolder viewHolder);
    }
}
