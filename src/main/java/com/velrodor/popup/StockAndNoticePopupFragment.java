/*
 * Shows a dialog with a stock list and a news list, hiding each section when its list is null or
 * empty. The lists and a pop type come only from the three-argument constructor, and the pop type
 * decides which time-stamp preferences recordTimeStamp writes. The buy button only dismisses.
 * Close records time stamps and then dismisses, and the not-tip-again link first marks each news
 * item read. Two inner adapters read the fragment's list fields directly, and vertical scrolling
 * is switched off on both lists.
 */
package com.velrodor.popup;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.stock.StockItem;
import com.wanlong.gjd.R;

import java.util.List;

public class StockAndNoticePopupFragment extends PopupBaseFragment implements View.OnClickListener {
    private RecyclerView mStockRv;
    private RecyclerView mNewsRv;
    private ImageView mCloseIv;
    private List<StockItem> mStockList;
    private List<NewsItem> mNewsList;
    private TextView mPopBuy;
    private TextView mNotTipAgain;
    private ImageView mNoticeTitleBg;
    private ImageView mStockTitleBg;
    private RelativeLayout mNoticeContainer;
    private RelativeLayout mStockContainer;
    /**
     * Stock type codes that bindView matches against StockItem.stockType to pick the type badge;
     * any other value hides the badge.
     */
    public static final String STOCK_STYPE_KECHUANG = "e";
    public static final String STOCK_STYPE_CHUANGYE = "c";
    /**
     * Exchange codes matched against StockItem.exchangeType to pick the exchange badge; any other
     * value hides it.
     */
    public static final String STOCK_EXCHANGE_TYPE_SHANGHAI = "1";
    public static final String STOCK_EXCHANGE_TYPE_SHENZHEN = "2";
    public static final String STOCK_EXCHANGE_TYPE_BJ = "9";
    /**
     * Pop types read by recordTimeStamp; any other value makes it write nothing.
     */
    public static final int NEW_STOCK_AND_NOTICE = 0x0;
    public static final int NOTICE_POPUP_ONLY = 0x1;
    public static final int NEW_STOCK_POPUP_ONLY = 0x2;
    private int mPopType;
    public static final String SHOW_STOCK_TIME_STAMP = "SHOW_STOCK_TIME_STAMP";
    /**
     * Same key and store as NoticePopupFragment, so both dialogs write one shared notice time
     * stamp.
     */
    public static final String SHOW_NOTICE_TIME_STAMP = "SHOW_NOTICE_TIME_STAMP";

    /**
     * Needed so the fragment framework can instantiate the class; the lists stay null, so initView
     * hides both sections, and the pop type is 0, NEW_STOCK_AND_NOTICE.
     */
    public StockAndNoticePopupFragment() {
    }

    public StockAndNoticePopupFragment(List<StockItem> stockList, List<NewsItem> newsList, int popType) {
        this.mStockList = stockList;
        this.mNewsList = newsList;
        this.mPopType = popType;
    }

    private void initView(View view) {
        mStockRv = (RecyclerView) view.findViewById(R.id.popup_list);
        mNewsRv = (RecyclerView) view.findViewById(R.id.news_list);
        mCloseIv = (ImageView) view.findViewById(R.id.popup_close);
        mPopBuy = (TextView) view.findViewById(R.id.popup_buy);
        mNotTipAgain = (TextView) view.findViewById(R.id.popup_not_tip_again);
        mNoticeTitleBg = (ImageView) view.findViewById(R.id.popup_notice_title_bg);
        mStockTitleBg = (ImageView) view.findViewById(R.id.popup_stock_title_bg);
        mNoticeContainer = (RelativeLayout) view.findViewById(R.id.popup_notice_container);
        mStockContainer = (RelativeLayout) view.findViewById(R.id.popup_new_stock_container);
        // setFlags replaces the whole flag set, anti-aliasing included, so anti-aliasing is
        // switched back on afterwards; swapping the two calls would leave the underlined text
        // aliased.
        mNotTipAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNotTipAgain.getPaint().setAntiAlias(true);
        mStockRv.setAdapter(new PurchaseAdapter());
        // Drags inside the list don't scroll it.
        mStockRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNewsRv.setAdapter(new NoticeAdapter());
        mNewsRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mNewsRv.addItemDecoration(new UPDividerItemDecoration(getContext()));
        mPopBuy.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mNotTipAgain.setOnClickListener(this);
        if (mStockList == null || mStockList.size() == 0) {
            mStockContainer.setVisibility(View.GONE);
        }
        // The not-tip-again link belongs to the news section, because it marks news read; with no
        // news, neither shows.
        if (mNewsList == null || mNewsList.size() == 0) {
            mNoticeContainer.setVisibility(View.GONE);
            mNotTipAgain.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.stock_notice_popup_fragment, container, false);
        initView(popupView);
        return popupView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Buying writes no time stamp and no read state.
            case R.id.popup_buy:
                dismissPopup();
                break;
            case R.id.popup_close:
                // Closing records time stamps but leaves the news unread.
                recordTimeStamp();
                dismissPopup();
                break;
            case R.id.popup_not_tip_again:
                updateNoticeRead();
                recordTimeStamp();
                dismissPopup();
                break;
        }
    }

    private void recordTimeStamp() {
        // Without a context nothing is written.
        if (getContext() == null) {
            return;
        }
        // NEW_STOCK_AND_NOTICE writes both keys, each with its own current-time reading in
        // milliseconds; the single-section types write only their own key.
        if (mPopType == NEW_STOCK_AND_NOTICE) {
            PreferenceHelper.putPreference(getContext(), "DATA_MARKET", SHOW_STOCK_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
            PreferenceHelper.putPreference(getContext(), "DATA_MARKET", SHOW_NOTICE_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        } else if (mPopType == NEW_STOCK_POPUP_ONLY) {
            PreferenceHelper.putPreference(getContext(), "DATA_MARKET", SHOW_STOCK_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        } else if (mPopType == NOTICE_POPUP_ONLY) {
            PreferenceHelper.putPreference(getContext(), "DATA_MARKET", SHOW_NOTICE_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        }

    }

    private void updateNoticeRead() {
        if (mNewsList == null || mNewsList.isEmpty()) {
            return;
        }
        for (NewsItem newsItem : mNewsList) {
            // One markAsReadAsync call per item, by id; the database instance is looked up on each
            // pass.
            NewsDatabase.getInstance(getContext()).markAsReadAsync(newsItem.id);
        }
    }

    @Override
    public int getPriority() {
        // NoticePopupFragment reports the same value to PopupManager.
        return 100;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false) in onCreate, neither outside touches nor the back key
        // close this dialog; only the three buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UPNoticePopupStyle);
        setCancelable(false);
    }

    public boolean safeShow(FragmentManager manager, String tag) {
        try {
            // commitAllowingStateLoss doesn't throw when the host's state is already saved. True
            // means the transaction was committed, not that the dialog is on screen yet, since
            // commits run later; any exception returns false.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    static class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private TextView mStockType;
        private TextView mStockOrigin;
        private TextView mStockCode;
        private TextView mStockName;

        public PurchaseViewHolder(@NonNull View itemView, int purchaseItemType) {
            super(itemView);
            mStockCode = (TextView) itemView.findViewById(R.id.pop_item_stock_code);
            mStockName = (TextView) itemView.findViewById(R.id.pop_item_stock_name);
            mStockType = (TextView) itemView.findViewById(R.id.pop_item_stock_type);
            mStockOrigin = (TextView) itemView.findViewById(R.id.pop_item_stock_origin);
        }

        /**
         * position must lie within stockList; a null item at that position leaves the row's views
         * as they were.
         */
        public void bindView(int position, List<StockItem> stockList) {
            StockItem stockItem = stockList.get(position);
            if (stockItem != null) {
                mStockName.setText(stockItem.name);
                mStockCode.setText(stockItem.code);
                // "1", "2" and "9" each pick a badge label and background, the first match wins,
                // and other codes hide the badge.
                if (STOCK_EXCHANGE_TYPE_SHANGHAI.equals(stockItem.exchangeType)) {
                    mStockOrigin.setVisibility(View.VISIBLE);
                    mStockOrigin.setText(R.string.notice_pop_exchange_type_hu);
                    mStockOrigin.setBackgroundResource(R.drawable.stock_type_flag_red_bg);
                } else if (STOCK_EXCHANGE_TYPE_SHENZHEN.equals(stockItem.exchangeType)) {
                    mStockOrigin.setVisibility(View.VISIBLE);
                    mStockOrigin.setText(R.string.notice_pop_exchange_type_shen);
                    mStockOrigin.setBackgroundResource(R.drawable.stock_type_flag_blue_bg);
                } else if (STOCK_EXCHANGE_TYPE_BJ.equals(stockItem.exchangeType)) {
                    mStockOrigin.setVisibility(View.VISIBLE);
                    mStockOrigin.setText(R.string.notice_pop_exchange_type_jing);
                    mStockOrigin.setBackgroundResource(R.drawable.stock_type_flag_jing_bg);
                } else {
                    //不展示
                    mStockOrigin.setVisibility(View.GONE);
                }


                // "c" shows the badge on a yellow background and "e" on a blue one; other codes
                // hide it.
                if (STOCK_STYPE_CHUANGYE.equals(stockItem.stockType)) {
                    mStockType.setText(R.string.notice_pop_stype_chuangye);
                    mStockType.setVisibility(View.VISIBLE);
                    mStockType.setBackgroundResource(R.drawable.stock_type_flag_yellow_bg);
                } else if (STOCK_STYPE_KECHUANG.equals(stockItem.stockType)) {
                    mStockType.setText(R.string.notice_pop_stype_kechuang);
                    mStockType.setVisibility(View.VISIBLE);
                    mStockType.setBackgroundResource(R.drawable.stock_type_flag_blue_bg);
                } else {
                    mStockType.setVisibility(View.GONE);
                }
            }
        }
    }

    private class PurchaseAdapter extends RecyclerView.Adapter<PurchaseViewHolder> {
        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder never receives it.
            return mStockList == null ? 0 : mStockList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
            holder.bindView(position, mStockList);
        }

        @NonNull
        @Override
        public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.stock_notice_popup_stock_item, parent, false);
            return new PurchaseViewHolder(itemView, viewType);
        }
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {


        @Override
        public int getItemCount() {
            return mNewsList == null ? 0 : mNewsList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
            // Items must be non-null; only the first tag's text is shown as the flag, and a null
            // or empty tag list hides it.
            NewsItem newsItem = mNewsList.get(position);
            holder.mNoticeTitle.setText(newsItem.title);
            List<NewsTag> tags = newsItem.tags;
            if (tags != null && tags.size() > 0) {
                holder.mNoticeFlag.setText(newsItem.tags.get(0).text);
                holder.mNoticeFlag.setVisibility(View.VISIBLE);
            } else {
                holder.mNoticeFlag.setVisibility(View.GONE);
            }
            // A new listener is set on every bind and captures this row's item, so a recycled
            // holder opens the right URL.
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title takes the read color at tap time, and the URL opens with the
                    // Activity found from the fragment's context.
                    holder.mNoticeTitle.setTextColor(getResources().getColor(R.color.stock_notice_popup_title_read_color));
                    UrlOpener.open(StatusBarUtils.getActivity(getContext()), newsItem.url);
                }
            });

        }

        @NonNull
        @Override
        public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.stock_notice_popup_notice_item, parent, false);
            return new NoticeViewHolder(convertView);
        }
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mNoticeTitle;
        private TextView mNoticeFlag;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept so the adapter can attach the click listener to the whole row.
            mItemView = itemView;
            mNoticeTitle = (TextView) itemView.findViewById(R.id.notice_title);
            mNoticeFlag = (TextView) itemView.findViewById(R.id.notice_flag);
        }
    }
}
