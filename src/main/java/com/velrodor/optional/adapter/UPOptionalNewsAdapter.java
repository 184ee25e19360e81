/*
 * Feeds a RecyclerView with news, notice or research rows for one selected column at a time.
 * Per-column item lists, per-column watch-stock lists and per-column quote caches are kept in
 * SparseArrays keyed by column type. Incoming items go through wrapHandle, which trims each item
 * to a single linked stock and fires a quote request; its result fills that column's cache and
 * refreshes the list when the host is active and the column is still shown. Each holder binds one
 * item, finds its stock's quote through stockHashCode, and colors the title from the read-id set
 * loaded from NewsDatabase. Clicking a row opens its URL and marks it read, which reloads that set
 * and refreshes the list.
 */
package com.velrodor.optional.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.thread.UiThread;
import com.velrodor.base2.ui.widget.TagDrawable;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.image.span.CenteredImageSpan;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.news.api.model.TargetPrice;
import com.velrodor.optional.OptionalColorIds;
import com.velrodor.optional.OptionalDimenIds;
import com.velrodor.optional.OptionalDrawableIds;
import com.velrodor.optional.OptionalLayoutIds;
import com.velrodor.optional.OptionalStringIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.taf.hash.MurmurHash32;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自选股-新闻模块的Adapter
 */
public class UPOptionalNewsAdapter extends RecyclerView.Adapter<UPOptionalNewsAdapter.BaseHolder> {

    /**
     * Sentinel for no column selected. mColumnType starts here, so getItemCount returns 0 until
     * setColumnType picks a column that holds data.
     */
    public static final int COLUMN_NULL = -1;

    /**
     * One hasher shared by all instances; stockHashCode resets it before each use, so every key is
     * computed from a fresh state.
     */
    private static final MurmurHash32 sMurmurHash32 = MurmurHash32.newInstance();

    private final Context mContext;

    /**
     * Fixed at construction and returned for every position by getItemViewType, so all rows of one
     * adapter use the same holder class.
     */
    private final int mNewsType;
    private int mColumnType = COLUMN_NULL;

    /**
     * All three arrays are keyed by column type, so each column keeps its own items, watch stocks
     * and quotes while another column is shown.
     */
    private SparseArray<List<NewsItem>> mNewsList = new SparseArray<>(3);
    private SparseArray<List<NewsLink>> mStockList = new SparseArray<>(3);
    /**
     * Inner arrays map stockHashCode(setCode, code) to the latest quote for that stock.
     */
    private SparseArray<SparseArray<StockQuote>> mHQList = new SparseArray<>();
    /**
     * Null until the first NewsDatabase query returns; isRead treats null as nothing read yet.
     */
    private Set<String> mIsReadNewsIds;

    /**
     * Consulted before each quote-driven refresh, so results that arrive while the host is
     * inactive fill the cache without rebinding.
     */
    private ActiveCallback mCallback;

    /**
     * Read ids start loading at once; the refresh in that callback runs only if the shown column
     * already has items.
     */
    public UPOptionalNewsAdapter(Context context, int newsType, ActiveCallback callback) {
        mContext = context;
        mNewsType = newsType;
        mCallback = callback;
        notifyIsReadDataSetChanged();
    }

    /**
     * Repeated calls with the same column are ignored, avoiding a needless full rebind.
     */
    public void setColumnType(int columnType) {
        if (mColumnType != columnType) {
            mColumnType = columnType;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces a column's list. Its quote cache is emptied first so quotes for stocks of the old
     * list are not kept; fresh quotes arrive later through wrapHandle's callback.
     */
    public void setNewsListData(List<NewsItem> data, int columnType) {
        SparseArray<StockQuote> hqArray = mHQList.get(columnType);
        if (hqArray == null) {
            mHQList.put(columnType, new SparseArray<StockQuote>());
        } else {
            hqArray.clear();
        }
        // wrapHandle returns the same list instance, after changing the stocks list of each item
        // in place.
        data = wrapHandle(columnType, data);
        mNewsList.put(columnType, data);
        // Data for a column that is not shown is stored silently and appears once setColumnType
        // selects it.
        if (mColumnType == columnType) {
            notifyDataSetChanged();
        }
    }

    /**
     * getStock reads the watch list of the column shown when items are wrapped, so items already
     * wrapped keep their chosen stock after this call.
     */
    public void setStockList(int columnType, List<NewsLink> data) {
        mStockList.put(columnType, data);
        if (mColumnType == columnType) {
            notifyDataSetChanged();
        }
    }

    /**
     * A flag of 0 inserts the batch at the head and any other value appends it: with [A, B] and
     * batch [C], flag 0 gives [C, A, B] and flag 1 gives [A, B, C]. The existing quote cache is
     * kept, and the list refreshes even when the column is not shown.
     */
    public void addNewsListData(List<NewsItem> data, int flag, int columnType) {
        List<NewsItem> list = mNewsList.get(columnType);
        if (list == null) {
            list = new ArrayList<>();
            // Creates the column's list so later batches have a target; its quote cache may still
            // be absent, and the quote callback creates one.
            mNewsList.put(columnType, list);
        }

        if (data != null && !data.isEmpty()) {
            data = wrapHandle(columnType, data);
            if (flag == 0) {
                list.addAll(0, data);
            } else {
                list.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops items, watch lists and quotes for all columns; the read-id set and the selected column
     * stay.
     */
    public void clear() {
        mNewsList.clear();
        mStockList.clear();
        mHQList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the adapter.
     */
    public List<NewsItem> getNewsListData(int columnType) {
        return mNewsList.get(columnType);
    }

    /**
     * Refreshes quotes for the first count items of the shown column. With count 10 and 25 items,
     * only 10 are scanned, and three items linking the same stock give a single key. The column is
     * captured at call time so results land in the column that asked.
     */
    public void updateHqData(final int count) {
        final int columnType = mColumnType;
        List<NewsItem> list = mNewsList.get(columnType);
        if (list != null && !list.isEmpty()) {
            SparseArray<NewsLink> stockArray = new SparseArray<>();
            // Math.min keeps the index in range; a count of 0 or below scans nothing and returns
            // at the size check.
            for (int i = 0, size = Math.min(list.size(), count); i < size; i++) {
                List<NewsLink> stockList = list.get(i).stocks;
                if ((stockList != null && !stockList.isEmpty())) {
                    NewsLink stock = stockList.get(0);
                    stockArray.put(stockHashCode(stock.setCode, stock.code), stock);
                }
            }
            // No request is sent when none of the scanned items links a stock.
            if (stockArray.size() == 0) {
                return;
            }
            QuoteRequest2 request = new QuoteRequest2();
            for (int i = 0; i < stockArray.size(); i++) {
                NewsLink stock = stockArray.valueAt(i);
                request.addKey(stock.setCode, stock.code);
            }
            MarketFacade.queryType6(mContext, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // A failed query leaves the cache unchanged.
                    if (!result.isSuccess()) {
                        return;
                    }
                    List<StockQuote> list = result.getPrimaryList();
                    if (list != null && !list.isEmpty()) {
                        // The cache may have been removed by clear() in the meantime; a new array
                        // is then created and put back. Quotes are merged by key, so a newer quote
                        // overwrites the older one for the same stock.
                        SparseArray<StockQuote> quoteArray = mHQList.get(columnType);
                        if (quoteArray == null) {
                            quoteArray = new SparseArray<>();
                        }
                        for (StockQuote quote : list) {
                            quoteArray.put(stockHashCode(quote.setCode, quote.code), quote);
                        }
                        mHQList.put(columnType, quoteArray);
                        // Rebinds only when the host is active and the requesting column is still
                        // the shown one.
                        if (mCallback.isActive() && columnType == mColumnType) {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mNewsType;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 19 picks the news layout, 20 the notice layout and 21 the research layout; any
        // other value falls back to the news layout.
        if (viewType == 19) {
            return new NewsHolder(inflater.inflate(OptionalLayoutIds.up_optional_news_item_view, parent, false));
        } else if (viewType == 20) {
            return new NoticeHolder(inflater.inflate(OptionalLayoutIds.up_optional_notice_item_view, parent, false));
        } else if (viewType == 21) {
            return new ResearchHolder(inflater.inflate(OptionalLayoutIds.up_optional_research_item_view, parent, false));
        } else {
            return new NewsHolder(inflater.inflate(OptionalLayoutIds.up_optional_news_item_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        List<NewsItem> list = mNewsList.get(mColumnType);
        // A missing list or an out-of-range position binds null, which every holder renders as
        // placeholder text.
        NewsItem data = list != null && position >= 0 && position < list.size() ? list.get(position) : null;
        holder.bindData(data);
    }

    @Override
    public int getItemCount() {
        List<NewsItem> list = mNewsList.get(mColumnType);
        return list == null ? 0 : list.size();
    }

    /**
     * Shared base for the three row kinds: it holds the stock strip (name, code, price, rate) and
     * resolves the read and unread title colors once per holder.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {
        protected Context context;

        private TextView mStockName;
        private TextView mStockCode;
        private TextView mPrice;
        private TextView mRate;

        private int mReadColor;
        private int mUnReadColor;

        BaseHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();
            mStockName = itemView.findViewById(ViewIds.up_news_optional_stock_name);
            mStockCode = itemView.findViewById(ViewIds.up_news_optional_stock_code);
            mPrice = itemView.findViewById(ViewIds.up_news_optional_price);
            mRate = itemView.findViewById(ViewIds.up_news_optional_rate);

            mReadColor = ContextCompat.getColor(context, OptionalColorIds.up_common_text_secondary_2_color);
            mUnReadColor = ContextCompat.getColor(context, OptionalColorIds.up_common_text_primary_color);
        }

        int getReadColor() {
            return mReadColor;
        }

        int getUnReadColor() {
            return mUnReadColor;
        }

        public abstract void bindData(NewsItem data);

        /**
         * A null stock shows "--" and blanks the rest. Otherwise the quote is looked up in the
         * shown column's cache; without a quote, price and rate are blanked so a recycled row does
         * not keep the previous stock's numbers.
         */
        void setStockData(NewsLink stock) {
            if (stock == null) {
                mStockName.setText("--");
                mStockCode.setText(null);
                mPrice.setText(null);
                mRate.setText(null);
            } else {
                mStockName.setText(stock.name);
                mStockCode.setText(stock.code);
                SparseArray<StockQuote> quoteArray = mHQList.get(mColumnType);
                StockQuote quote = quoteArray != null ? quoteArray.get(stockHashCode(stock.setCode, stock.code)) : null;
                if (quote != null) {
                    double price = quote.nowPrice;
                    double rate = quote.changeRatio;
                    // StockColor derives one color from the change ratio, and it is applied to
                    // both price and rate.
                    int color = StockColor.getColorForValue(context, rate);
                    mPrice.setText(NumberFormatUtil.format(price, 2));
                    mPrice.setTextColor(color);
                    mRate.setText(NumberFormatUtil.formatPercent(rate, true));
                    mRate.setTextColor(color);
                } else {
                    mPrice.setText(null);
                    mRate.setText(null);
                }
            }
        }
    }

    /**
     * Row with title, source and time under the stock strip; the holder listens to clicks on both
     * the stock strip and the whole row.
     */
    public class NewsHolder extends BaseHolder implements View.OnClickListener {

        private TextView mTitle;
        private TextView mSource;
        private TextView mTime;

        /**
         * Kept from the last bind so onClick acts on the item the row currently shows.
         */
        private NewsLink mStock;
        private NewsItem mData;

        NewsHolder(View itemView) {
            super(itemView);

            itemView.findViewById(ViewIds.up_news_optional_stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(ViewIds.up_news_optional_title);
            mSource = itemView.findViewById(ViewIds.up_news_optional_source);
            mTime = itemView.findViewById(ViewIds.up_news_optional_time);

            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(NewsItem data) {
            mData = data;
            List<NewsLink> stocks;
            // Only the first linked stock is shown; after wrapHandle the list holds at most one.
            if (data != null && (stocks = data.stocks) != null && !stocks.isEmpty()) {
                mStock = stocks.get(0);
            } else {
                mStock = null;
            }
            setStockData(mStock);
            String title = data == null ? null : data.title;
            mTitle.setText(TextUtils.isEmpty(title) ? "--" : title);
            if (data != null) {
                // The color reflects the read set at bind time; the rebind after
                // notifyIsReadDataSetChanged updates it.
                mTitle.setTextColor(isRead(data.id) ? getReadColor() : getUnReadColor());
            } else {
                mTitle.setTextColor(getUnReadColor());
            }
            String source = data == null ? null : data.source;
            mSource.setText(TextUtils.isEmpty(source) ? "-" : source);
            // The 1000L literal makes the multiplication run in long arithmetic before formatting.
            String time = data == null ? null : CommonUtil.formatTime(data.time * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            // A tap on the stock strip opens that stock; any other tap on the row opens the item's
            // URL.
            if (v.getId() == ViewIds.up_news_optional_stock_layout) {
                if (mStock != null) {
                    RouterUtil.openStockByCode(mContext, mStock.setCode, mStock.code);
                }
            } else {
                if (mData != null) {
                    UrlOpener.open(mContext, mData.url);

                    // Already-read items skip the database write. Otherwise the item is marked
                    // asynchronously, and the set is reloaded, which rebinds the list when the
                    // shown column has items.
                    if (!isRead(mData.id)) {
                        NewsDatabase.getInstance(mContext).markAsReadAsync(mData.id);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Row that adds a tag drawn into the title, an optional summary, a comment marker and a
     * sub-tag line to the stock strip.
     */
    public class NoticeHolder extends BaseHolder implements View.OnClickListener {

        private TextView mTitle;
        private TextView mSummary;
        private View mComment;
        private TextView mSubTag;
        private TextView mTime;

        /**
         * Tag text size in pixels, read once per holder and reused on each bind.
         */
        private int mTagSize;

        private NewsLink mStock;
        private NewsItem mData;

        NoticeHolder(View itemView) {
            super(itemView);

            itemView.findViewById(ViewIds.up_news_optional_stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(ViewIds.up_news_optional_title);
            mSummary = itemView.findViewById(ViewIds.up_news_optional_summary);
            mComment = itemView.findViewById(ViewIds.up_news_optional_comment);
            mSubTag = itemView.findViewById(ViewIds.up_news_optional_subtag);
            mTime = itemView.findViewById(ViewIds.up_news_optional_time);

            itemView.setOnClickListener(this);

            Resources resources = context.getResources();
            mTagSize = resources.getDimensionPixelSize(OptionalDimenIds.up_optional_news_tag_text_size);
        }

        @Override
        public void bindData(NewsItem data) {
            mData = data;
            List<NewsLink> stocks;
            if (data != null && (stocks = data.stocks) != null && !stocks.isEmpty()) {
                mStock = stocks.get(0);
            } else {
                mStock = null;
            }
            setStockData(mStock);
            List<NewsTag> tags;
            // Defaults used when no tag matches. Later matching tags overwrite earlier ones, so
            // the last type-1 tag with value 2 or 4 decides the tag, other values leave it unset,
            // and the last type-6 tag supplies the sub-tag text.
            int tagColor = Color.BLACK;
            String tagText = null;
            String subTagText = null;
            int flag = 0;
            Resources resources = context.getResources();
            if (data != null && (tags = data.tags) != null) {
                for (NewsTag tag : tags) {
                    if (tag.type == 1) {//好坏消息
                        if (tag.value == 2) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_good);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_rise_color);
                        } else if (tag.value == 4) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_bad);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_fall_color);
                        }
                    } else if (tag.type == 6) {
                        subTagText = tag.text;
                    }
                }
            }
            SparseArray<List<NewsTag>> tagArray;
            // Only a null check is made, so the comment marker shows for any entry under key 14,
            // even an empty list.
            if (data != null && (tagArray = data.tagsByType) != null) {
                List<NewsTag> comments = tagArray.get(14);
                if (comments != null) {
                    flag = 1;
                }
            }

            String title = data == null ? null : data.title;
            if (TextUtils.isEmpty(title)) {
                title = "--";
            }
            if (TextUtils.isEmpty(tagText)) {
                mTitle.setText(title);
            } else {
                // The title gets a placeholder character and a space, and the span over index 0 to
                // 1 draws the tag drawable in place of that character, so title "Q3 report"
                // becomes "0 Q3 report" and renders as the tag, a space, then the title.
                TagDrawable.Builder builder = TagDrawable.obtain().newBuilder();
                builder.setTextSize(mTagSize);
                builder.setTextColor(Color.WHITE);
                TagDrawable tagDrawable = builder.prepare().create(tagText, tagColor);
                // Bounds must be set to the intrinsic size so the image span can measure and draw
                // the tag.
                tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                SpannableString ss = new SpannableString("0" + " " + title);
                ss.setSpan(new CenteredImageSpan(tagDrawable), 0, 1, 1);
                mTitle.setText(ss);
            }
            if (data != null) {
                mTitle.setTextColor(isRead(data.id) ? getReadColor() : getUnReadColor());
            } else {
                mTitle.setTextColor(getUnReadColor());
            }

            // Summary and sub-tag collapse when empty, so no blank lines remain in the row.
            String summary = data == null ? null : data.summary;
            if (TextUtils.isEmpty(summary)) {
                mSummary.setVisibility(View.GONE);
            } else {
                mSummary.setText(summary);
                mSummary.setVisibility(View.VISIBLE);
            }

            if (flag != 0) {
                mComment.setVisibility(View.VISIBLE);
            } else {
                mComment.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(subTagText)) {
                mSubTag.setVisibility(View.GONE);
            } else {
                mSubTag.setText(subTagText);
                mSubTag.setVisibility(View.VISIBLE);
            }
            String time = data == null ? null : CommonUtil.formatTime(data.time * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.up_news_optional_stock_layout) {
                if (mStock != null) {
                    RouterUtil.openStockByCode(mContext, mStock.setCode, mStock.code);
                }
            } else {
                if (mData != null) {
                    UrlOpener.open(mContext, mData.url);

                    if (!isRead(mData.id)) {
                        NewsDatabase.getInstance(mContext).markAsReadAsync(mData.id);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Row with a rating tag drawn into the title, a rating-change badge with a colored outline and
     * a target-price line; their shared container collapses when both badge and target are hidden.
     */
    public class ResearchHolder extends BaseHolder implements View.OnClickListener {

        private TextView mTitle;
        private View mContainer;
        private TextView mTagRate;
        private TextView mTarget;
        private TextView mSource;
        private TextView mTime;

        private int mTagSize;

        /**
         * Null when the resource is not a GradientDrawable, in which case the badge keeps its own
         * background.
         */
        private GradientDrawable mDrawable;

        private NewsLink mStock;
        private NewsItem mData;

        ResearchHolder(View itemView) {
            super(itemView);

            itemView.findViewById(ViewIds.up_news_optional_stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(ViewIds.up_news_optional_title);
            mContainer = itemView.findViewById(ViewIds.up_news_optional_container);
            mTagRate = itemView.findViewById(ViewIds.up_news_optional_tag_rate);
            mTarget = itemView.findViewById(ViewIds.up_news_optional_target);
            mSource = itemView.findViewById(ViewIds.up_news_optional_source);
            mTime = itemView.findViewById(ViewIds.up_news_optional_time);

            itemView.setOnClickListener(this);

            Resources resources = context.getResources();
            mTagSize = resources.getDimensionPixelSize(OptionalDimenIds.up_optional_news_tag_text_size);

            Drawable drawable = ContextCompat.getDrawable(context, OptionalDrawableIds.up_optional_news_notice_tag_bg);
            if (drawable instanceof GradientDrawable) {//改变stroke的颜色
                // mutate() gives this holder its own drawable state, so setStroke does not change
                // other drawables loaded from the same resource.
                mDrawable = (GradientDrawable) drawable.mutate();
            }
        }

        @Override
        public void bindData(NewsItem data) {
            mData = data;
            List<NewsLink> stocks;
            if (data != null && (stocks = data.stocks) != null && !stocks.isEmpty()) {
                mStock = stocks.get(0);
            } else {
                mStock = null;
            }
            setStockData(mStock);

            List<NewsTag> tags;
            // As in the notice row, the last matching tag of each type wins, and values not listed
            // leave the text null, which hides that tag.
            int tagColor = Color.BLACK;
            String tagText = null;
            int tagColorRate = Color.BLACK;
            String tagTextRate = null;
            Resources resources = context.getResources();
            if (data != null && (tags = data.tags) != null) {
                for (NewsTag tag : tags) {
                    if (tag.type == 2) {//评级
                        if (tag.value == 1) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_buy);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_rise_color);
                        } else if (tag.value == 2) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_increase);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_news_tag_good_color);
                        } else if (tag.value == 3) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_neutral);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_equal_color);
                        } else if (tag.value == 4) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_reduce);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_fall_color);
                        } else if (tag.value == 5) {
                            tagText = resources.getString(OptionalStringIds.up_optional_news_tag_sell);
                            tagColor = ContextCompat.getColor(context, OptionalColorIds.up_common_fall_color);
                        }
                    } else if (tag.type == 3) {//调级
                        if (tag.value == 5) {
                            tagTextRate = resources.getString(OptionalStringIds.up_optional_news_tag_rate_maiden);
                            tagColorRate = ContextCompat.getColor(context, OptionalColorIds.up_common_rise_color);
                        } else if (tag.value == 1) {
                            tagTextRate = resources.getString(OptionalStringIds.up_optional_news_tag_rate_increase);
                            tagColorRate = ContextCompat.getColor(context, OptionalColorIds.up_common_rise_color);
                        } else if (tag.value == 2) {
                            tagTextRate = resources.getString(OptionalStringIds.up_optional_news_tag_rate_keep);
                            tagColorRate = ContextCompat.getColor(context, OptionalColorIds.up_common_text_secondary_2_color);
                        } else if (tag.value == 3) {
                            tagTextRate = resources.getString(OptionalStringIds.up_optional_news_tag_rate_down);
                            tagColorRate = ContextCompat.getColor(context, OptionalColorIds.up_common_fall_color);
                        }
                    }
                }
            }

            String title = data == null ? null : data.title;
            if (TextUtils.isEmpty(title)) {
                title = "--";
            }
            if (TextUtils.isEmpty(tagText)) {
                mTitle.setText(title);
            } else {
                TagDrawable.Builder builder = TagDrawable.obtain().newBuilder();
                builder.setTextSize(mTagSize);
                builder.setTextColor(Color.WHITE);
                TagDrawable tagDrawable = builder.prepare().create(tagText, tagColor);
                tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                SpannableString ss = new SpannableString("0" + " " + title);
                ss.setSpan(new CenteredImageSpan(tagDrawable), 0, 1, 1);
                mTitle.setText(ss);
            }

            if (data != null) {
                mTitle.setTextColor(isRead(data.id) ? getReadColor() : getUnReadColor());
            } else {
                mTitle.setTextColor(getUnReadColor());
            }

            if (TextUtils.isEmpty(tagTextRate)) {
                mTagRate.setVisibility(View.GONE);
            } else {
                mTagRate.setText(tagTextRate);
                mTagRate.setTextColor(tagColorRate);

                if (mDrawable != null) {
                    // Outline is 1 pixel wide in the badge's text color.
                    mDrawable.setStroke(1, tagColorRate);
                    mTagRate.setBackgroundDrawable(mDrawable);
                }
                mTagRate.setVisibility(View.VISIBLE);
            }

            // With no target price both values stay 0 and the line is hidden. Start 10 and end 12
            // give the interval string, 12 and 12 the single-price string, 12 and 10 are hidden,
            // and 0 and 5 still show as an interval.
            float start = 0, end = 0;
            TargetPrice target;
            if (data != null && (target = data.targetPrice) != null) {
                start = target.start;
                end = target.end;
            }
            if (start > end || (start == 0 && end == 0)) {//区间无效或均为0，表示没有目标价
                mTarget.setVisibility(View.GONE);
            } else if (start == end) {
                mTarget.setText(resources.getString(OptionalStringIds.up_optional_news_target_price, start));
                mTarget.setVisibility(View.VISIBLE);
            } else {
                mTarget.setText(resources.getString(OptionalStringIds.up_optional_news_target_price_interval, start, end));
                mTarget.setVisibility(View.VISIBLE);
            }

            // Must run after both visibility decisions above, since it reads their results.
            if (mTagRate.getVisibility() == View.GONE && mTarget.getVisibility() == View.GONE) {
                mContainer.setVisibility(View.GONE);
            } else {
                mContainer.setVisibility(View.VISIBLE);
            }
            String source = data == null ? null : data.source;
            mSource.setText(TextUtils.isEmpty(source) ? "-" : source);
            String time = data == null ? null : CommonUtil.formatTime(data.time * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.up_news_optional_stock_layout) {
                if (mStock != null) {
                    RouterUtil.openStockByCode(mContext, mStock.setCode, mStock.code);
                }
            } else {
                if (mData != null) {
                    UrlOpener.open(mContext, mData.url);

                    if (!isRead(mData.id)) {
                        NewsDatabase.getInstance(mContext).markAsReadAsync(mData.id);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * For each item with a stock list, keeps only the stock chosen by getStock and discards the
     * rest, changing the items in place; items with a null list are untouched. The kept stocks are
     * deduplicated by hash and sent as one quote request. The same list returns at once and quotes
     * fill the cache later.
     */
    private List<NewsItem> wrapHandle(final int columnType, List<NewsItem> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            SparseArray<NewsLink> stockArray = new SparseArray<>();
            for (NewsItem newsItem : dataList) {
                List<NewsLink> stockList = newsItem.stocks;
                if (stockList != null) {
                    NewsLink stock = getStock(stockList);
                    // Clearing before adding leaves each list with zero or one entry; getStock
                    // returns null only for an empty list, so an empty list stays empty.
                    newsItem.stocks.clear();
                    if (stock != null) {
                        newsItem.stocks.add(stock);
                        stockArray.put(stockHashCode(stock.setCode, stock.code), stock);
                    }

                }
            }
            // No request is sent when no item links a stock.
            if (stockArray.size() == 0) {
                return dataList;
            }

            QuoteRequest2 request = new QuoteRequest2();
            for (int i = 0; i < stockArray.size(); i++) {
                NewsLink stock = stockArray.valueAt(i);
                request.addKey(stock.setCode, stock.code);
            }
            MarketFacade.queryType6(mContext, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!result.isSuccess()) {
                        return;
                    }
                    List<StockQuote> list = result.getPrimaryList();
                    if (list != null && !list.isEmpty()) {
                        // Same merge as in updateHqData: a missing cache is recreated and newer
                        // quotes replace older ones by key.
                        SparseArray<StockQuote> quoteArray = mHQList.get(columnType);
                        if (quoteArray == null) {
                            quoteArray = new SparseArray<>();
                        }
                        for (StockQuote quote : list) {
                            quoteArray.put(stockHashCode(quote.setCode, quote.code), quote);
                        }
                        mHQList.put(columnType, quoteArray);
                        if (mCallback.isActive() && columnType == mColumnType) {
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        return dataList;
    }

    private boolean isRead(String id) {
        // Returns false while the ids are still loading or none are stored.
        return mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(id);
    }

    /**
     * Replaces the whole read set with the database's current ids. The refresh is posted through
     * UiThread and runs only when the shown column has items.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIds(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onIdsLoaded(List<String> ids) {
                mIsReadNewsIds = new HashSet<>(ids);
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        List<NewsItem> list = mNewsList.get(mColumnType);
                        if (list != null && !list.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Prefers the first linked stock that also appears in the shown column's watch list, matched
     * through contains and so through NewsLink's equals; otherwise the first linked stock. With
     * stocks [X, Y] and watch list [Y] it returns Y; with an empty watch list it returns X.
     */
    private NewsLink getStock(List<NewsLink> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return null;
        }
        NewsLink tmp = stocks.get(0);
        List<NewsLink> list = mStockList.get(mColumnType);
        if (list != null && !list.isEmpty()) {
            for (NewsLink stock : stocks) {
                if (list.contains(stock)) {
                    return stock;
                }
            }
        }
        return tmp;
    }

    /**
     * Hashes the market code and then the stock code, so the same pair always yields the same key
     * for deduplication and quote lookup.
     */
    private static int stockHashCode(int marketCode, String stockCode) {
        sMurmurHash32.reset();
        sMurmurHash32.putInt(marketCode);
        sMurmurHash32.putString(stockCode);
        return sMurmurHash32.hash().asInt();
    }

    /**
     * Lets the host report whether it is active; only the quote callbacks consult it before
     * rebinding.
     */
    public interface ActiveCallback {
        boolean isActive();
    }
}
