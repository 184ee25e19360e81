/*
 * Adapts one tab of stock-related news to a RecyclerView. The tab type given at construction picks
 * both the backing list (the great-things list for type 4, the news list otherwise) and the view
 * type returned for data rows, so all data rows in one adapter use the same holder class. Pages
 * arrive through setNewsListData or setmGreatThingsList, where a start index of 0 replaces the
 * list and any other value appends. Loading news also starts an asynchronous read-id query whose
 * result is posted back through the handler to repaint read items. Holders share click handling in
 * the base ViewHolder: stock labels open the tagged stock, and a row tap opens the item's URL or
 * PDF and records it as read.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.base2.ui.widget.TagDrawable;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPNewsTagView;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.DimenRes2;
import com.velrodor.drawable.DrawableIds;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.image.span.CenteredImageSpan;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.event.GreatThingsItem;
import com.velrodor.news.api.event.GreatThingsNews;
import com.velrodor.news.api.event.GreatThingsStock;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsTag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsOptionalChildsAdapter extends UPHeaderAndFooterAdapters<NewsOptionalChildsAdapter.ViewHolder> {
    /**
     * setColumnType ignores this value, so passing it never changes mColumnType or triggers a
     * refresh.
     */
    public static final int COLUMN_NULL = -1;

    /**
     * Static, so shared by every adapter instance; both use the default locale and are read only
     * by setNewsYearAndNewsTime to compare the day and year of neighbouring great-things items.
     */
    private static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", Locale.getDefault());

    private Context mContext;
    private final List<NewsItem> mNewsList;
    private final List<GreatThingsItem> mGreatThingsList;
    /**
     * Ids of news the user has read; the whole list is replaced by each database query result and
     * extended locally on click. Binds check membership with a linear contains().
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    private int mReadColor;
    private int mTagSize;
    /**
     * Chooses the backing list in getDataCount and becomes the view type of data rows in
     * getItemViewType.
     */
    private int mTabType;
    /**
     * Read at bind time only, so changing it has no visible effect until rows are rebound.
     */
    private boolean isRefreshHq = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the adapter; the read-id callback goes through it so the list is changed and notified there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Starts at -1, the same value as COLUMN_NULL.
     */
    private int mColumnType = -1;

    /**
     * The read color and tag text size are resolved once here and reused by every bind.
     */
    public NewsOptionalChildsAdapter(Context context, int type) {
        mContext = context;
        mTabType = type;
        mNewsList = new ArrayList<>();
        mGreatThingsList = new ArrayList<>();
        mReadColor = ContextCompat.getColor(context, ColorRes2.up_news_read_color);
        mTagSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_news_tag_text_size);
    }

    /**
     * Clears only the news list; the great-things list is left as is, so a type 4 tab keeps its
     * row count.
     */
    public void clearData() {
        mNewsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Reloads the read ids from the database, then posts the list swap and refresh to the
     * handler's thread, where the binds that read mIsReadNewsIds also run.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIds(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onIdsLoaded(List<String> ids) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        // A null result still clears the old ids, leaving every item shown as
                        // unread.
                        if (ids != null) {
                            mIsReadNewsIds.addAll(ids);
                        }
                        // With no news rows there is nothing to recolor, so the refresh is
                        // skipped.
                        if (!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    // View types: 0 news, 2 notice, 4 great things, anything else ask-DM
    @Override
    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parentView, int viewType) {
        if (viewType == 0) {
            return new NewsViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_optional_news_item_view, parentView, false), viewType);
        } else if (viewType == 4) {
            return new GreatThingsViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_optional_great_things_item_view, parentView, false), viewType);
        } else if (viewType == 2) {
            return new NoticeViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_optional_notice_item_view, parentView, false), viewType);
        } else {
            // Any view type not matched above, including 3, falls through to the ask-DM layout.
            return new AskDMViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_optional_askdm_item_view, parentView, false), viewType);
        }
    }

    @Override
    public void bindHolder(@NonNull ViewHolder viewHolder, int position) {
        // Each holder class binds its own row through its bindData override.
        viewHolder.bindData(position);
    }

    @Override
    public int getDataCount() {
        // Type 4 counts great-things items; every other tab type counts news items.
        if (mTabType == 4) {
            return mGreatThingsList != null ? mGreatThingsList.size() : 0;
        } else {
            return mNewsList != null ? mNewsList.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A 0 from the base class is replaced by the tab type, so with tab type 2 a data row
        // reports 2 and gets a NoticeViewHolder; any other value from the base class passes
        // through unchanged.
        int viewType = super.getItemViewType(position);
        return viewType == 0 ? mTabType : viewType;
    }

    /**
     * Returns the string "-1" when there are no news items, otherwise the id of the last one.
     */
    public String getLastItemNewsId() {
        if (mNewsList.isEmpty()) {
            return "-1";
        }
        return mNewsList.get(mNewsList.size() - 1).id;
    }

    /**
     * Returns -1 when the list is empty or the last item has no news part, otherwise that news
     * item's message id.
     */
    public long getLastMsgId() {
        if (mGreatThingsList.isEmpty()) {
            return -1;
        }
        GreatThingsNews news = mGreatThingsList.get(mGreatThingsList.size() - 1).news;
        return news != null ? news.msgId : -1;
    }

    /**
     * Hands out the live list, so callers who change it must notify the adapter themselves.
     */
    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    /**
     * Bounds-checked against the news list; returns null for an out-of-range position, whatever
     * the tab type.
     */
    public NewsItem getItem(int position) {
        if (position >= 0 && position < mNewsList.size()) {
            return mNewsList.get(position);
        }
        return null;
    }

    /**
     * Only a new value other than COLUMN_NULL is stored and followed by a full refresh; repeating
     * the current value does nothing.
     */
    public void setColumnType(int columnType) {
        if (mColumnType != columnType && columnType != COLUMN_NULL) {
            mColumnType = columnType;
            if (CommonUtil.isEmptyCollection(mNewsList)) {
                List<NewsItem> selectedItems = new ArrayList<>();
                for (int i = 0; i < mNewsList.size(); i++) {
                    NewsItem itemData = mNewsList.get(i);
                    int itemType = itemData.type;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored and leaves the data unchanged. For example, a first page of 20 with
     * startIdx 0 replaces the list, and a second page passed with startIdx 20 appends to make 40;
     * after either, the read ids are reloaded.
     */
    public void setNewsListData(List<NewsItem> newsList, int startIdx) {
        if (newsList == null) {
            return;
        }
        if (startIdx == 0) {
            mNewsList.clear();
        }
        mNewsList.addAll(newsList);
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    /**
     * Same replace-or-append rule as setNewsListData, but no read-id query follows, since
     * great-things rows are not colored by read state.
     */
    public void setmGreatThingsList(List<GreatThingsItem> newsList, int startIdx) {
        if (newsList == null) {
            return;
        }
        if (startIdx == 0) {
            mGreatThingsList.clear();
        }
        mGreatThingsList.addAll(newsList);
        notifyDataSetChanged();
    }

    public void setRefreshHq(boolean isOpen) {
        // Does not notify; rows pick up the new value on their next bind.
        isRefreshHq = isOpen;
    }

    // Year and date are only shown when they differ from the previous item
    private void setNewsYearAndNewsTime(TextView newsYear, TextView newsTime, int position) {
        // Both views start hidden and are shown only when the item differs from the one before it.
        newsYear.setVisibility(View.GONE);
        newsTime.setVisibility(View.GONE);
        // Item times are in seconds and are multiplied by 1000 for Date.
        long lastTime = mGreatThingsList.get(position).news.time;
        Date date = new Date(lastTime * 1000);
        String currYyyy = yyyy.format(date);
        String currSymd = mmdd.format(date);
        newsYear.setText(currYyyy);
        newsTime.setText(currSymd);
        // The first item has no predecessor, so its year and date are always shown.
        if (position == 0) {
            newsYear.setVisibility(View.VISIBLE);
            newsTime.setVisibility(View.VISIBLE);
        } else {
            if (position >= mGreatThingsList.size()) {
                return;
            }
            GreatThingsItem lastData = mGreatThingsList.get(position - 1);
            // When the previous item or its news part is null, both views stay hidden.
            if (lastData == null || lastData.news == null) {
                return;
            }
            long lastTime1 = lastData.news.time;
            Date date1 = new Date(lastTime1 * 1000);
            String lastSymd = yyyy.format(date1);
            String lastSmmdd = mmdd.format(date1);
            // Year and month-day are compared separately: a new day within the same year shows
            // only the date, and the same month-day in a different year shows only the year.
            newsYear.setVisibility(currYyyy.equals(lastSymd) ? View.GONE : View.VISIBLE);
            newsTime.setVisibility(currSymd.equals(lastSmmdd) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only the first linked stock is used; with no linked stocks, all three views are hidden.
     */
    private void setStockNameCodeAndChangeRatio(TextView stockName, TextView stockCode, TextView changeValue, NewsItem data) {
        List<NewsLink> linkStockList = data.stocks;
        if (linkStockList == null || linkStockList.isEmpty()) {
            stockName.setVisibility(View.GONE);
            stockCode.setVisibility(View.GONE);
            changeValue.setVisibility(View.GONE);
        } else {
            NewsLink newsLink = linkStockList.get(0);
            String stockNameCode = mContext.getString(StringRes2.up_news_string_blank_string, newsLink.name, newsLink.code);
            stockName.setText(newsLink.name);
            stockCode.setText(newsLink.code);
            // The text color follows the sign of the change value through StockUtil.
            changeValue.setTextColor(StockUtil.getChangeColor(mContext, newsLink.changeValue));
            String changeValueRatio = mContext.getString(StringRes2.up_news_string_blank_string,
                    String.valueOf(newsLink.nowPrice),
                    StockUtils.formatChangePercent(newsLink.changeRatio, newsLink.changeValue));
            // The price and change text is written only while isRefreshHq is set, and "--" stands
            // in otherwise. The color and visibility are updated either way.
            if (isRefreshHq) {
                changeValue.setText(changeValueRatio);
            } else {
                changeValue.setText("--");
            }
            stockName.setVisibility(View.VISIBLE);
            stockCode.setVisibility(View.VISIBLE);
            changeValue.setVisibility(View.VISIBLE);
            // The NewsLink is stored as the tag of each label so onClick can open that stock.
            stockName.setTag(newsLink);
            stockCode.setTag(newsLink);
            changeValue.setTag(newsLink);
        }
    }

    private void setTagView(UPNewsTagView tagView, UPNewsTagView.TagInfo2 tagInfo) {
        // Empty or null tag text hides the view; otherwise both the text and its color are
        // applied.
        if (TextUtils.isEmpty(tagInfo.text)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setTextColor(tagInfo.color);
            tagView.setText(tagInfo.text);
        }
    }

    /**
     * Base of every row holder. The holder is itself the click listener for the row and its stock
     * labels, and onClick branches on the clicked view's id.
     */
    abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
        }

        private boolean isValidPdfUtl(String pdfUrl) {
            // Rejects both an empty string and the literal text "null", compared without regard to
            // case.
            return !TextUtils.isEmpty(pdfUrl) && !pdfUrl.equalsIgnoreCase("null");
        }

        void bindData(int position) {
            // Subclasses that call super here get row clicks; GreatThingsViewHolder does not, so
            // its rows register only their stock labels.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            Object object = v.getTag();
            if (id == ViewIds.optional_stock_name || id == ViewIds.optional_stock_code || id == ViewIds.optional_change_value_ratio
                    || id == ViewIds.optional_stock_name_code) {
                // Labels on news, notice and ask-DM rows hold a NewsLink, while great-things
                // labels hold a GreatThingsStock. A null tag matches neither check, so the click
                // does nothing.
                if (object instanceof NewsLink) {
                    NewsLink newsLink = (NewsLink) object;
                    RouterUtil.openStockByCode(mContext, newsLink.setCode, newsLink.code);
                }
                if (object instanceof GreatThingsStock) {
                    GreatThingsStock greatThingsStock = (GreatThingsStock) object;
                    RouterUtil.openStockByCode(mContext, greatThingsStock.setCode, greatThingsStock.code);
                }
            } else {
                // Great things (4) and ask-DM (3) items do not open on click
                if (mTabType == 4 || mTabType == 3) {
                    return;
                }
                // The adapter position is read at click time because it can differ from the one
                // used at bind; -1 or anything past the news list ends the click.
                int pos = getAdapterPosition();
                if (pos < 0 || pos > mNewsList.size() - 1) {
                    return;
                }
                NewsItem data = mNewsList.get(pos);
                String url = data.url;
                // Items with an empty URL neither open nor get marked as read.
                if (!TextUtils.isEmpty(url)) {
                    // Notices (2) open their PDF when one is available
                    if (mTabType == 2) {
                        if (isValidPdfUtl(data.pdfUrl)) {
                            List<NewsLink> linkStockList = data.stocks;
                            String stockName = "";
                            // The stock name passed to the PDF viewer comes from the first linked
                            // stock, or stays empty when there is none.
                            if (linkStockList != null && linkStockList.size() > 0) {
                                NewsLink link = data.stocks.get(0);
                                stockName = link.name;
                            }
                            RouterUtil.openPdf(mContext, data.url, stockName, data.pdfUrl, data.title);
                        } else {
                            UrlOpener.open(v.getContext(), url);
                        }
                    } else {
                        UrlOpener.open(v.getContext(), url);
                    }
                    // Each id is marked once. The database write runs asynchronously while the
                    // local list is updated at once, so the refresh shows the read color without
                    // waiting for a new query.
                    if (!mIsReadNewsIds.contains(data.id)) {
                        NewsDatabase.getInstance(mContext).markAsReadAsync(data.id);
                        mIsReadNewsIds.add(data.id);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Row for news tabs: it binds the first linked stock's quote, the title, source, type-2 tag
     * and relative time, and uses the read color for title, source and time once the item is read.
     */
    class NewsViewHolder extends ViewHolder {
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mChageValueRatio;
        private TextView mNewsTitle;
        private UPNewsTagView mTag;
        private TextView mNewsSource;
        private TextView mNewsTime;

        public NewsViewHolder(@NonNull View itemView, int viewType) {
            super(itemView, viewType);
            mStockName = itemView.findViewById(ViewIds.optional_stock_name);
            mStockCode = itemView.findViewById(ViewIds.optional_stock_code);
            mChageValueRatio = itemView.findViewById(ViewIds.optional_change_value_ratio);
            mNewsTitle = itemView.findViewById(ViewIds.optional_news_title);
            mTag = itemView.findViewById(ViewIds.optional_tag);
            mNewsSource = itemView.findViewById(ViewIds.optional_news_source);
            mNewsTime = itemView.findViewById(ViewIds.optional_news_time);
        }

        @Override
        void bindData(int position) {
            super.bindData(position);

            // Reads the news list directly at the bound position.
            NewsItem data = mNewsList.get(position);
            if (data != null) {
                // Taps on the name and the quote reach onClick's stock branch through the NewsLink
                // tag.
                mStockName.setOnClickListener(this);
                mChageValueRatio.setOnClickListener(this);

                setStockNameCodeAndChangeRatio(mStockName, mStockCode, mChageValueRatio, data);

                mNewsTitle.setText(data.title);
                mNewsTitle.setTextColor(mIsReadNewsIds.contains(data.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_subject_title_color));

                mNewsSource.setText(data.source);
                mNewsSource.setTextColor(mIsReadNewsIds.contains(data.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_optional_source));

                // The first tag of type 2 decides the tag shown
                int tagType = 0;
                int tagLevel = 0;
                if (data.tags != null) {
                    for (NewsTag tagInfo : data.tags) {
                        if (tagInfo.type == 2) {
                            tagType = 2;
                            tagLevel = tagInfo.value;
                            break;
                        }
                    }
                }
                // With no type-2 tag, type and level stay 0 when passed to getTagInfo.
                UPNewsTagView.TagInfo2 tagInfo = UPNewsTagView.getTagInfo(mContext, tagType, tagLevel, 0, true);
                setTagView(mTag, tagInfo);

                // The source's left margin depends on the tag's visibility, so setTagView has to
                // run before this check.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mNewsSource.getLayoutParams();
                if (mTag.getVisibility() == View.VISIBLE) {
                    layoutParams.leftMargin = DisplayUtils.dp2px(5.0F);
                } else {
                    layoutParams.leftMargin = 0;
                }

                // Item time is in seconds and is converted to milliseconds for the relative
                // formatter.
                mNewsTime.setText(DateUtil.formatRelative(data.time * 1000L));
                mNewsTime.setTextColor(mIsReadNewsIds.contains(data.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_optional_source));
            }
        }
    }

    /**
     * Row for tab type 4, bound from the great-things list. Because views are recycled, it clears
     * the quote and label text and tags before filling them, so a row without a stock shows no
     * leftover stock.
     */
    class GreatThingsViewHolder extends ViewHolder implements View.OnClickListener {
        private TextView mStockNameCode;
        private TextView mChangeValueRatio;
        private TextView mNewsTitle;
        private TextView mNewsYear;
        private TextView mNewsTime;
        private ImageView mCheckBox;

        public GreatThingsViewHolder(@NonNull View itemView, int viewType) {
            super(itemView, viewType);
            mStockNameCode = itemView.findViewById(ViewIds.optional_stock_name_code);
            mChangeValueRatio = itemView.findViewById(ViewIds.optional_change_value_ratio);
            mNewsTitle = itemView.findViewById(ViewIds.optional_news_title);
            mNewsYear = itemView.findViewById(ViewIds.optional_news_year);
            mNewsTime = itemView.findViewById(ViewIds.optional_news_time);
            mCheckBox = itemView.findViewById(ViewIds.optional_checkbox);
        }

        @Override
        void bindData(int position) {
            GreatThingsItem data = mGreatThingsList.get(position);
            mChangeValueRatio.setVisibility(View.GONE);
            mChangeValueRatio.setTag(null);
            mStockNameCode.setText("");
            mStockNameCode.setTag(null);
            if (data != null) {
                GreatThingsStock stock = data.stock;
                GreatThingsNews news = data.news;
                if (stock != null) {
                    String stockNameCode = mContext.getString(StringRes2.up_news_string_blank_string, stock.name, stock.code);
                    mStockNameCode.setText(stockNameCode);
                    mChangeValueRatio.setTextColor(StockUtil.getChangeColor(mContext, stock.change));
                    // The quote text joins the price and the formatted change percent through the
                    // same string resource used for news rows.
                    String changeValueRatio = mContext.getString(StringRes2.up_news_string_blank_string,
                            String.valueOf(stock.price),
                            StockUtils.formatChangePercent(stock.changeRatio, stock.change));
                    // When isRefreshHq is off, the quote text is not touched here, unlike news
                    // rows, which show "--" instead.
                    if (isRefreshHq) {
                        mChangeValueRatio.setText(changeValueRatio);
                    }
                    mChangeValueRatio.setVisibility(View.VISIBLE);
                    mStockNameCode.setTag(stock);
                    mChangeValueRatio.setTag(stock);
                }
                if (news != null) {
                    mNewsTitle.setText(news.title);
                    setNewsYearAndNewsTime(mNewsYear, mNewsTime, position);
                    // The checkbox is shown exactly when the date is shown, and gets the selected
                    // image when the year is shown. The first item of a new year shows the
                    // selected icon, while a new day within the same year shows the default one.
                    mCheckBox.setVisibility(mNewsTime.getVisibility());
                    mCheckBox.setImageResource(mNewsYear.getVisibility() == View.VISIBLE ?
                            DrawableIds.optional_great_things_checkbox_selected : DrawableIds.optional_great_things_checkbox_default);
                }
            }
            // Listeners are set even without a stock; the tags are then null, so clicks on these
            // labels do nothing.
            mChangeValueRatio.setOnClickListener(this);
            mStockNameCode.setOnClickListener(this);
        }
    }

    /**
     * Row for the ask-DM tab: the question is prefixed with a brand-colored tag image, followed by
     * the answer and an absolute time.
     */
    class AskDMViewHolder extends ViewHolder {
        private TextView mAskdmQuestion;
        private TextView mAskdmResponse;
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mChageValueRatio;
        private TextView mNewsTime;

        public AskDMViewHolder(@NonNull View itemView, int viewType) {
            super(itemView, viewType);
            mAskdmQuestion = itemView.findViewById(ViewIds.optional_askdm_question);
            mAskdmResponse = itemView.findViewById(ViewIds.optional_askdm_response);
            mStockName = itemView.findViewById(ViewIds.optional_stock_name);
            mStockCode = itemView.findViewById(ViewIds.optional_stock_code);
            mChageValueRatio = itemView.findViewById(ViewIds.optional_change_value_ratio);
            mNewsTime = itemView.findViewById(ViewIds.optional_news_time);
        }

        @Override
        void bindData(int position) {
            super.bindData(position);

            NewsItem data = mNewsList.get(position);
            if (data != null) {
                mStockName.setOnClickListener(this);
                mStockCode.setOnClickListener(this);
                mChageValueRatio.setOnClickListener(this);

                setStockNameCodeAndChangeRatio(mStockName, mStockCode, mChageValueRatio, data);

                String question = data.title;
                String label = mContext.getResources().getString(StringRes2.up_news_optional_question);
                int color = ContextCompat.getColor(mContext, ColorRes2.up_common_brand_color);
                // The tag drawable is rebuilt on every bind with white text, the ask-DM tag size
                // and 10dp padding.
                TagDrawable.Builder builder = TagDrawable.builder().beginConfig();
                builder.textColor(Color.WHITE);
                builder.fontSize(mContext.getResources().getDimensionPixelSize(DimenRes2.up_news_optional_askdm_tag_text_size));
                builder.padding(DisplayUtils.dp2px(10.0F));
                TagDrawable tagDrawable = builder.endConfig().buildRoundRect(label, color, DisplayUtils.dp2px(2.0F));
                // Bounds are set from the drawable's intrinsic size so the image span can measure
                // and draw it.
                tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                // The leading placeholder character is replaced by the tag image
                SpannableString spanQuestion = new SpannableString("1" + question);
                CenteredImageSpan imageSpan = new CenteredImageSpan(tagDrawable, DisplayUtils.dp2px(5.0F));
                spanQuestion.setSpan(imageSpan, 0, 1, 1);
                mAskdmQuestion.setText(spanQuestion);

                mAskdmResponse.setText(data.answer);

                // An empty formatted time is shown as "--".
                String time = DateUtil.formatDateTime(data.time * 1000L);
                mNewsTime.setText(TextUtils.isEmpty(time) ? "--" : time);
            }
        }
    }

    /**
     * Row for notice tabs: its title may be prefixed with a good or bad tag image, and the tag
     * view shows the first type-6 tag.
     */
    class NoticeViewHolder extends ViewHolder {
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mChageValueRatio;
        private TextView mNewsTitle;
        private UPNewsTagView mTag;
        private TextView mNewsTime;

        public NoticeViewHolder(@NonNull View itemView, int viewType) {
            super(itemView, viewType);
            mStockName = itemView.findViewById(ViewIds.optional_stock_name);
            mStockCode = itemView.findViewById(ViewIds.optional_stock_code);
            mChageValueRatio = itemView.findViewById(ViewIds.optional_change_value_ratio);
            mNewsTitle = itemView.findViewById(ViewIds.optional_news_title);
            mTag = itemView.findViewById(ViewIds.optional_tag);
            mNewsTime = itemView.findViewById(ViewIds.optional_news_time);
        }

        @Override
        void bindData(int position) {
            super.bindData(position);

            NewsItem data = mNewsList.get(position);
            if (data != null) {
                mStockName.setOnClickListener(this);
                mStockCode.setOnClickListener(this);
                mChageValueRatio.setOnClickListener(this);

                setStockNameCodeAndChangeRatio(mStockName, mStockCode, mChageValueRatio, data);

                // The time is colored by read state, like the title below.
                mNewsTime.setTextColor(mIsReadNewsIds.contains(data.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_optional_time_color));

                String time = DateUtil.formatDateTime(data.time * 1000L);
                mNewsTime.setText(TextUtils.isEmpty(time) ? "--" : time);

                String tagText = null;
                int tagColor = Color.BLACK;
                String stockCode = null;

                // Tags of type 1 mark good (2) or bad (4) notices
                if (data.tags != null) {
                    // The loop does not stop early, so a later type-1 tag with value 2 or 4
                    // overrides an earlier one.
                    for (NewsTag tagInfo : data.tags) {
                        if (tagInfo.type == 1) {
                            if (tagInfo.value == 2) {
                                tagText = mContext.getString(StringRes2.up_market_optional_news_tag_good);
                                tagColor = ContextCompat.getColor(mContext, ColorRes2.up_common_rise_color);
                            } else if (tagInfo.value == 4) {
                                tagText = mContext.getString(StringRes2.up_market_optional_news_tag_bad);
                                tagColor = ContextCompat.getColor(mContext, ColorRes2.up_common_fall_color);
                            }
                        } else if (tagInfo.type == 6) {
                            stockCode = tagInfo.text;
                        }
                    }
                }

                // A missing title is shown as "--", with or without the tag prefix.
                String title = TextUtils.isEmpty(data.title) ? "--" : data.title;
                if (TextUtils.isEmpty(tagText)) {
                    mNewsTitle.setText(title);
                } else {
                    TagDrawable.Builder builder = TagDrawable.builder().beginConfig();
                    builder.fontSize(mTagSize);
                    builder.textColor(Color.WHITE);
                    builder.padding(DisplayUtils.dp2px(10.0F));
                    TagDrawable tagDrawable = builder.endConfig().buildRoundRect(tagText, tagColor, DisplayUtils.dp2px(2.0F));
                    tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
                    // The span covers only the leading "0", so the space keeps the tag image apart
                    // from the title text.
                    SpannableString spanTitle = new SpannableString("0 " + title);
                    spanTitle.setSpan(new CenteredImageSpan(tagDrawable), 0, 1, 1);
                    mNewsTitle.setText(spanTitle);
                }
                mNewsTitle.setTextColor(mIsReadNewsIds.contains(data.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_subject_title_color));

                // The first tag of type 6 is shown in the tag view
                UPNewsTagView.TagInfo2 tagInfo2 = new UPNewsTagView.TagInfo2();
                if (data.tags != null) {
                    for (NewsTag tagInfo : data.tags) {
                        if (tagInfo.type == 6) {
                            tagInfo2.text = tagInfo.text;
                            // Type-6 tags always use the brand color, whatever their value.
                            tagInfo2.color = mContext.getResources().getColor(ColorRes2.up_common_brand_color);
                            break;
                        }
                    }
                }

                setTagView(mTag, tagInfo2);
            }
        }
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored; every partial update falls back to a full bind.
        bindHolder(holder, position);
    }
}
