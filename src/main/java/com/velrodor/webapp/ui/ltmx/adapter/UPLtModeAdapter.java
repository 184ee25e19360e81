/*
 * RecyclerView adapter that shows one card per model from a SparseArray, in key order through
 * valueAt. Each card holds up to three stock cards, and tapping one marks it selected and fills
 * the card's detail panel with that quote's price, fund-flow figures and analysis text. Tapping
 * the card header opens the stock-pool page for the model id. When UserPrivilegeUtil reports no
 * access, price, sector and reason are masked behind a lock icon, and that icon leads to login or
 * customer service.
 */
package com.velrodor.webapp.ui.ltmx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.res.R;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.common.network.UserApi;
import com.velrodor.webapp.data.model.ModeBean;
import com.velrodor.webapp.ui.ltmx.activity.UPStockPoolActivity;
import com.velrodor.webapp.ui.ltmx.dialog.UPReasonDialog;

import java.util.List;

/**
 * 龙头模型recyclerView适配器
 */
public class UPLtModeAdapter extends RecyclerView.Adapter<UPLtModeAdapter.ViewHolder> {

    private final Context mActivity;
    /**
     * Models to show. They are read by index, so card order follows the array's ascending key
     * order.
     */
    private SparseArray<ModeBean> mModeArray = new SparseArray<>(5);

    public UPLtModeAdapter(Context activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return mModeArray.size();
    }

    public void setData(SparseArray<ModeBean> modeArray){
        // Keeps the given array itself, so changes the caller makes to it show up on the next
        // bind.
        this.mModeArray = modeArray;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.bindView(mModeArray.valueAt(position));
        // Only the first card gets this title icon and header background. Each position is its own
        // view type, so no holder bound here is reused at another position, and no else branch is
        // needed to undo this.
        if (position == 0) {
            holder.mImgLtTitle.setImageResource(R.drawable.icon_list_item_lt_zs_radio);
            holder.flHead.setBackgroundResource(R.drawable.shape_lt_head_bg);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lt_mode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder, and the selection held in its
        // mCurrentPosition, tied to a single card.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        TextView tvSubTitle;
        TextView mTvNewPrice;
        TextView mTvTrade;
        TextView mTvRatio;
        TextView mTvChangeRadio;
        TextView mTvZlBuy;
        TextView mTvZlHoldRadio;
        TextView mTvDealVolume;
        TextView mTvLtMarketValue;
        TextView mTvReason;
        View mTvReasonLayout;
        private ImageView mImgPrivate;
        /**
         * Index of the selected stock card. It is kept across rebinds and pulled back to 0 in
         * bindView when it lies past the list.
         */
        int mCurrentPosition = 0;
        /**
         * The three fixed stock cards, in rank order.
         */
        UPLtmxStockItemView[] stockItemViews;
        LinearLayout mLlDataLayout;
        UPEmptyView emptyView;

        ModeBean ltModeBean;

        FrameLayout flHead;
        ImageView mImgLtTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mTvNewPrice = itemView.findViewById(R.id.tv_new_price);
            mTvTrade = itemView.findViewById(R.id.tv_trade);
            mTvRatio = itemView.findViewById(R.id.tv_ratio);
            mTvChangeRadio = itemView.findViewById(R.id.tv_change_radio);
            mTvZlBuy = itemView.findViewById(R.id.tv_zl_buy);
            mTvZlHoldRadio = itemView.findViewById(R.id.tv_zl_hold_radio);
            mTvDealVolume = itemView.findViewById(R.id.tv_deal_volume);
            mTvLtMarketValue = itemView.findViewById(R.id.tv_lt_market_value);
            mTvReason = itemView.findViewById(R.id.tv_reason);
            mTvReasonLayout = itemView.findViewById(R.id.list_item_reason_layout);
            mImgPrivate = itemView.findViewById(R.id.img_private);
            stockItemViews = new UPLtmxStockItemView[]{
                    itemView.findViewById(R.id.up_ltmx_stock_view_1),
                    itemView.findViewById(R.id.up_ltmx_stock_view_2),
                    itemView.findViewById(R.id.up_ltmx_stock_view_3)
            };
            // Each card learns its index and sends its taps to this holder's onClick.
            for (int i = 0; i < 3; i++) {
                stockItemViews[i].setPosition(i);
                stockItemViews[i].setOnClickListener(this);
            }
            mLlDataLayout = itemView.findViewById(R.id.ll_data_layout);
            emptyView = itemView.findViewById(R.id.empty_view);
            flHead = itemView.findViewById(R.id.fl_head);
            mImgLtTitle = itemView.findViewById(R.id.img_lt_title);
        }

        @Override
        public void onClick(View v) {
            // Maps the clicked view's id to card index 0, 1 or 2.
            if (v.getId() == R.id.up_ltmx_stock_view_1) {
                onItemSelected(v, 0);
            } else if (v.getId() == R.id.up_ltmx_stock_view_2) {
                onItemSelected(v, 1);
            } else if (v.getId() == R.id.up_ltmx_stock_view_3) {
                onItemSelected(v, 2);
            }
        }

        private void onItemSelected(View v, int index) {
            // The quote comes from the tag set in bindView. A card without a quote ignores taps,
            // and tapping the already selected card does nothing.
            StockQuote stockQuote = (StockQuote) v.getTag();
            if (stockQuote == null) {
                return;
            }
            if (mCurrentPosition == index) {
                return;
            }
            // Clears the old highlight before setting the new one, so only one card is selected.
            stockItemViews[mCurrentPosition].setSelected(false);
            stockItemViews[index].setSelected(true);
            mCurrentPosition = index;
            setMarketData(stockQuote, ltModeBean);
        }

        void bindView(ModeBean ltModeBean) {
            // Stored before the null check so that onItemSelected uses the same model this bind
            // saw.
            this.ltModeBean = ltModeBean;
            if (ltModeBean == null) {
                return;
            }
            tvTitle.setText(ltModeBean.getTitle());
            tvSubTitle.setText(ltModeBean.getSubTitle());

            // Every branch opens the pool page with the model id itself; for example, id 344 falls
            // to the last branch and passes 344.
            flHead.setOnClickListener(v -> {
                if (ltModeBean.getModeId() == 61) {
                    UPStockPoolActivity.startActivity(mActivity, 61);
                } else if (ltModeBean.getModeId() == 62) {
                    UPStockPoolActivity.startActivity(mActivity, 62);
                } else if (ltModeBean.getModeId() == 64) {
                    UPStockPoolActivity.startActivity(mActivity, 64);
                } else if (ltModeBean.getModeId() == 65) {
                    UPStockPoolActivity.startActivity(mActivity, 65);
                } else {
                    UPStockPoolActivity.startActivity(mActivity, ltModeBean.getModeId());
                }
            });

            emptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            emptyView.setTitle("暂无入选股票");
            // With no quotes only the empty view shows. With quotes, the data layout appears only
            // once isFinished reports true, and until then the empty view stays up.
            if (ltModeBean.getHqList() == null || ltModeBean.getHqList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                mLlDataLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(!ltModeBean.isFinished() ? View.VISIBLE : View.GONE);
                mLlDataLayout.setVisibility(ltModeBean.isFinished() ? View.VISIBLE : View.GONE);
                // For example, a remembered selection of 2 with a two-quote list resets to 0.
                if (mCurrentPosition >= ltModeBean.getHqList().size()) {
                    mCurrentPosition = 0;
                }
                for (int i = 0; i < stockItemViews.length; i++) {
                    stockItemViews[i].setSelected(mCurrentPosition == i);
                    StockQuote stockQuote = null;
                    // Cards past the list get a null quote and a null tag, so their taps are
                    // ignored.
                    if (ltModeBean.getHqList() != null && i < ltModeBean.getHqList().size()) {
                        stockQuote = ltModeBean.getHqList().get(i);
                    }
                    stockItemViews[i].setMarketData(stockQuote);
                    stockItemViews[i].setTag(stockQuote);
                }
                // The detail panel follows the remembered selection. A selection past the end of
                // the list was moved back to the first card above.
                if (mCurrentPosition < ltModeBean.getHqList().size()) {
                    setMarketData(ltModeBean.getHqList().get(mCurrentPosition), ltModeBean);
                }
            }
        }

        void setMarketData(StockQuote stockQuote, ModeBean ltModeBean) {
            String reason;
            // With no reasons map, or no entry for this code, the panel shows the "暂无分析"
            // placeholder.
            if (ltModeBean.getStockReasons() == null) {
                reason = "";
            } else {
                reason = ltModeBean.getStockReasons().get(stockQuote.code);
            }
            mTvReason.setText(TextUtils.isEmpty(reason) ? "暂无分析" : reason);

            // Without privilege, price and sector are masked with asterisks and the reason section
            // is hidden while the lock icon shows.
            if (UserPrivilegeUtil.isAvailable()) {
                mTvNewPrice.setText(StockColor.formatValue(stockQuote.nowPrice, 2));
                mTvTrade.setText(stockQuote.hyBlockName);
            } else {
                mTvNewPrice.setText("******");
                mTvTrade.setText("******");
            }
            mTvReasonLayout.setVisibility(UserPrivilegeUtil.isAvailable() ? View.VISIBLE : View.GONE);
            mImgPrivate.setVisibility(UserPrivilegeUtil.isAvailable() ? View.GONE : View.VISIBLE);
            mImgPrivate.setOnClickListener(v -> {
                // A lock tap sends logged-out users to login and everyone else to customer
                // service.
                if (!UserApi.isLoggedIn(mActivity)) {
                    RouterUtil.openLoginWithFlags(mActivity);
                } else {
                    if (ltModeBean.getModeId() != 61 && ltModeBean.getModeId() != 62
                            && ltModeBean.getModeId() != 64 && ltModeBean.getModeId() != 65) {
                        ltModeBean.getModeId();
                    }
                    UserPrivilegeUtil.showCustomerService(mActivity);
                }

            });
            mTvRatio.setText(StockColor.formatValue(stockQuote.bidPrice, 2));
            StockListTextBinder.setVolumeText(mTvChangeRadio, stockQuote.floatValue);
            // A missing priceRange shows "--" for the main net inflow, coloured as zero, and zero
            // for the main ratio.
            mTvZlBuy.setTextColor(StockColor.getColorForValue(mActivity, stockQuote.priceRange == null ? 0 : stockQuote.priceRange.mainNetInflow)); // 主力进出
            mTvZlBuy.setText(stockQuote.priceRange == null ? "--" : NumberFormatUtil.formatNumber(stockQuote.priceRange.mainNetInflow, 2, false));
            StockListTextBinder.setSignedColoredText(mActivity, mTvZlHoldRadio, stockQuote.priceRange == null ? 0 : stockQuote.priceRange.mainNetRatio, false);//主力占比
            mTvDealVolume.setText(NumberFormatUtil.formatNumber(stockQuote.netAsset, 2, false));
            mTvLtMarketValue.setText(NumberFormatUtil.formatNumber(stockQuote.circulationMarketValue, 2, false));
            // Captures this quote's reason: an empty reason makes the tap do nothing, otherwise a
            // dialog shows it. The cast requires the adapter's context to be a FragmentActivity.
            mTvReasonLayout.setOnClickListener(v -> {
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                new UPReasonDialog(reason)
                        .show(((FragmentActivity) mActivity).getSupportFragmentManager());
            });
        }
    }
}
