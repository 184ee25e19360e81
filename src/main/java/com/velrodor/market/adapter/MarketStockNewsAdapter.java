/*
 * Binds a stock's news, notice or research-report items to RecyclerView rows, with one holder kind
 * for each list type. The constructor's listType fixes the layout: 3 gives report rows, 2 gives
 * notice rows plus a header view, and any other value splits rows by each item's type, which is
 * also its view type. Data comes in through setNewsListData, which replaces the list and then
 * reloads the read ids from NewsDatabase. Those ids are shared by every holder to pick read or
 * unread colours. clickItem opens a URL or PDF and marks the item read once.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base2.ui.recyclerview.UPHeaderAndFooterAdapter;
import com.velrodor.base2.ui.widget.TagDrawable;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPNewsTagView;
import com.velrodor.image.span.CenteredImageSpan;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.view.MarketStockNoticeHeaderView;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.TargetPrice;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.sdk.market.MarketCodes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MarketStockNewsAdapter extends UPHeaderAndFooterAdapter<RecyclerView.ViewHolder> {

    private static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd", Locale.getDefault());

    /**
     * Stored by the two-argument setNewsListData.
     */
    private String mStockName;
    /**
     * Market set code read by ReportViewHolder to decide whether the rating tag shows, so it must
     * be set before those rows bind.
     */
    private int mSetCode;

    private final Context mContext;
    /**
     * 2 means notice list, 3 means report list, and any other value means mixed news list;
     * createHolder, bindHolder and getItemViewType all branch on it.
     */
    private final int mListType;
    private int mTagTextSize;
    private int mReadColor;
    private int mUnReadColor;

    private final ArrayList<NewsItem> mNewsList = new ArrayList<>();
    /**
     * Ids of items already read, filled from NewsDatabase and added to by clickItem; contains() is
     * a linear scan, and duplicates are avoided by checking before adding.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Bound to the looper of the thread that builds the adapter, so database callbacks are
     * replayed there before the list is touched.
     */
    private final Handler mHandler = new Handler();
    /**
     * Created only for notice lists (listType 2) and stays null otherwise, so
     * setOnTabSelectedListener then does nothing.
     */
    private MarketStockNoticeHeaderView mHeaderView;

    public MarketStockNewsAdapter(Context context, int listType) {
        mContext = context;
        mListType = listType;
        mTagTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_market_news_tag_text_size);
        mReadColor = ContextCompat.getColor(context, ColorRes2.up_market_news_read_color);
        mUnReadColor = ContextCompat.getColor(context, ColorRes2.up_common_text_primary_color);
        if (listType == 2) {
            mHeaderView = new MarketStockNoticeHeaderView(mContext);
        }
    }

    public void setOnTabSelectedListener(MarketStockNoticeHeaderView.OnTabSelectedListener listener) {
        if (mHeaderView != null) {
            mHeaderView.setOnTabSelectedListener(listener);
        }
    }

    /**
     * Copies the items instead of keeping the caller's list; null clears the rows. Rows redraw at
     * once and again when the read ids arrive.
     */
    public void setNewsListData(List<NewsItem> newsList) {
        mNewsList.clear();
        if (newsList != null) {
            mNewsList.addAll(newsList);
        }
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    public void setNewsListData(List<NewsItem> newsList, String stockName) {
        mNewsList.clear();
        if (newsList != null) {
            mNewsList.addAll(newsList);
        }
        mStockName = stockName;
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    public void setSetCode(int setCode) {
        mSetCode = setCode;
    }

    /**
     * In the mixed list the view type is the item's type, so 201, 204 and 205 get the paid layout
     * and every other type, including 0, gets the plain news layout.
     */
    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (mListType == 3) {
            return new ReportViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_news_report_item, parent, false));
        } else if (mListType == 2) {
            return new NoticeViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_news_notice_item, parent, false));
        } else {
            // 201, 204 and 205 use the paid news layout
            if (viewType == 201 || viewType == 204 || viewType == 205) {
                return new NewsPayViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_news_pay_item, parent, false));
            } else {
                return new NewsViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_news_new_item, parent, false));
            }
        }
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions yield null and the row is left unbound.
        NewsItem item = getItem(position);
        if (item == null) {
            return;
        }

        if (mListType == 3) {
            ((ReportViewHolder) holder).bindView(item);
        } else if (mListType == 2) {
            ((NoticeViewHolder) holder).bindView(item);
        } else {
            // This cast must match what createHolder built. Both use item.type, which is the view
            // type whenever mListType is neither 2 nor 3 (see getItemViewType).
            int newsType = mNewsList.get(position).type;
            if (newsType == 201 || newsType == 204 || newsType == 205) {
                ((NewsPayViewHolder) holder).bindView(item);
            } else {
                ((NewsViewHolder) holder).bindView(item);
            }
        }
    }

    @Override
    public int getDataCount() {
        return mNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The list is indexed without a bounds check, so position must be a data index below
        // getDataCount().
        NewsItem item = mNewsList.get(position);
        if (item != null && mListType != 2 && mListType != 3) {
            return item.type;
        }
        return super.getItemViewType(position);
    }

    private NewsItem getItem(int position) {
        if (position >= 0 && position < mNewsList.size()) {
            return mNewsList.get(position);
        }
        return null;
    }

    /**
     * pos must be a data index; out-of-range values are ignored. Three routes: empty pdfUrl opens
     * item.url; a real pdfUrl opens the PDF viewer with the first linked stock's group (or "" when
     * no stocks); the literal text "null" in pdfUrl falls back to item.url.
     */
    private void clickItem(int pos) {
        final NewsItem item = getItem(pos);
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.pdfUrl)) {
            UrlOpener.open(mContext, item.url);
        } else {
            if (isValidPdfUrl(item.pdfUrl)) {
                String gid = "";
                List<NewsLink> newsLinkList = item.stocks;
                if (newsLinkList != null && newsLinkList.size() > 0) {
                    gid = item.stocks.get(0).group;
                }
                RouterUtil.openPdf(mContext, item.url, gid, item.pdfUrl, item.title);
            } else {
                UrlOpener.open(mContext, item.url);
            }
        }
        // Marks the item read only the first time: it is saved to the database asynchronously and
        // cached in memory, and the full redraw turns its text to the read colour.
        if (!mIsReadNewsIds.contains(item.id)) {
            NewsDatabase.getInstance(mContext).markAsReadAsync(item.id);
            mIsReadNewsIds.add(item.id);
            notifyDataSetChanged();
        }
    }

    /**
     * Rejects empty strings and the case-insensitive text "null", which a serialized null can
     * leave in the field.
     */
    private boolean isValidPdfUrl(String pdfUrl) {
        return !TextUtils.isEmpty(pdfUrl) && !pdfUrl.equalsIgnoreCase("null");
    }

    /**
     * Replaces the read-id cache with the database's set on the handler's thread; a null result
     * clears it. Rows redraw only when there are items to show.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIds(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onIdsLoaded(final List<String> readIds) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        if (readIds != null) {
                            mIsReadNewsIds.addAll(readIds);
                        }
                        if (!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Picks at most one tag for the title. A type-1 tag wins and stops the scan. A type-2 tag sets
     * the rank and a type-3 tag sets the colour; both force type 2, and later ones overwrite
     * earlier ones. Example: tags [type 3 value 5, type 2 value 7] give type 2, rank 7, colour 5.
     */
    private void setTitle(TextView titleView, NewsItem item) {
        int tagColor = 0;
        int tagType = 0;
        int tagRank = 0;
        List<NewsTag> tags = item.tags;
        if (tags != null) {
            for (NewsTag tag : tags) {
                if (tag.type == 1) {
                    tagType = 1;
                    tagRank = tag.value;
                    break;
                } else if (tag.type == 2) {
                    tagType = 2;
                    tagRank = tag.value;
                } else if (tag.type == 3) {
                    tagType = 2;
                    tagColor = tag.value;
                }
            }
        }
        // An empty tag text means no tag applies, and the plain title is shown.
        UPNewsTagView.TagInfo2 tagInfo = UPNewsTagView.getTagInfo(mContext, tagType, tagRank, tagColor, true);
        if (TextUtils.isEmpty(tagInfo.text)) {
            titleView.setText(item.title);
        } else {
            TagDrawable.Builder builder = TagDrawable.builder().beginConfig();
            builder.fontSize(mTagTextSize);
            builder.textColor(Color.WHITE);
            TagDrawable tagDrawable = builder.endConfig().buildRect(tagInfo.text, tagInfo.color);
            tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
            // the leading "0" is replaced by the tag image
            SpannableString ss = new SpannableString("0 " + item.title);
            CenteredImageSpan span = new CenteredImageSpan(tagDrawable);
            // The image span covers only the first character, the placeholder, so the tag is drawn
            // before the title with a space between.
            ss.setSpan(span, 0, 1, 1);
            titleView.setText(ss);
        }
        titleView.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);
    }

    /**
     * Formats once and caches the text on the item itself, so later binds reuse it. The second
     * flag is false only for notice lists.
     */
    private void setTime(TextView timeView, NewsItem item) {
        if (TextUtils.isEmpty(item.timeText)) {
            item.timeText = CommonUtil.formatTimeSmart(item.time * 1000L, mListType != 2);
        }
        timeView.setText(item.timeText);
    }

    private void setTagView(UPNewsTagView tagView, UPNewsTagView.TagInfo2 tagInfo) {
        // An empty tag text hides the view with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(tagInfo.text)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setTextColor(tagInfo.color);
            tagView.setText(tagInfo.text);
            Drawable drawable = tagView.getBackground();

            if(drawable instanceof GradientDrawable){
                // mutate() gives this view its own drawable state, so recolouring does not change
                // other views that share the same background.
                drawable = drawable.mutate();
                ((GradientDrawable) drawable).setColor(tagInfo.color);
                ((GradientDrawable) drawable).setAlpha(26);
                ((GradientDrawable) drawable).setCornerRadius(DisplayUtils.dp2px(2.0F));
            }
        }
    }

    /**
     * Row for notice lists (listType 2): title and a yyyy-MM-dd date, greyed once read.
     */
    final class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNewsTitle;
        private UPNewsTagView mTag;
        private TextView mNewsTime;

        NoticeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNewsTitle = itemView.findViewById(MarketIds.market_news_title);
            mTag = itemView.findViewById(MarketIds.market_tag);
            mNewsTime = itemView.findViewById(MarketIds.market_news_time);

        }

        @Override
        public void onClick(View view) {
            // The header view sits before the data rows in this list, so the header count is
            // subtracted to get an index into mNewsList.
            MarketStockNewsAdapter.this.clickItem(getAdapterPosition() - getHeaderCount());
        }

        public void bindView(NewsItem item) {
            if (item == null) {
                return;
            }
            mNewsTitle.setText(item.title);
            mNewsTitle.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);
            // item.time is in seconds; multiplying by 1000 gives the milliseconds the formatter
            // expects.
            mNewsTime.setText(DateUtil.formatWithPattern("yyyy-MM-dd", item.time * 1000L));
            mNewsTime.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_market_news_time_color));
        }

    }

    /**
     * 新闻项
     */
    final class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mNewsTitle;
        private UPNewsTagView mTag;
        private TextView mNewsSource;
        private TextView mNewsTime;

        NewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNewsTitle = itemView.findViewById(MarketIds.market_news_title);
            mTag = itemView.findViewById(MarketIds.market_tag);
            mNewsSource = itemView.findViewById(MarketIds.market_news_source);
            mNewsTime = itemView.findViewById(MarketIds.market_news_time);

        }

        /**
         * Only the first type-2 tag is used here, and it is passed as a rank with no colour.
         */
        void bindView(NewsItem item) {
            if (item == null) {
                return;
            }
            mNewsTitle.setText(item.title);
            mNewsTitle.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);
            mNewsSource.setText(item.source);
            mNewsSource.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
            mNewsSource.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_market_news_source_color));
            List<NewsTag> tags = item.tags;
            int tagType = 0;
            int tagRank = 0;
            if (tags != null) {
                for (NewsTag tag : tags) {
                    if (tag.type == 2) {
                        tagType = 2;
                        tagRank = tag.value;
                        break;
                    }
                }
            }

            UPNewsTagView.TagInfo2 tagInfo = UPNewsTagView.getTagInfo(mContext, tagType, tagRank, 0, true);
            setTagView(mTag, tagInfo);

            // The source text moves 5dp away from a visible tag; when the tag is hidden the margin
            // is zero, so it lines up with the row start.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mNewsSource.getLayoutParams();
            if (mTag.getVisibility() == View.VISIBLE) {
                params.leftMargin = DisplayUtils.dp2px(5.0F);
            } else {
                params.leftMargin = 0;
            }
            mNewsTime.setText(DateUtil.formatDateTime(item.time * 1000L));
            mNewsTime.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_market_news_source_color));
        }

        @Override
        public void onClick(View view) {
            MarketStockNewsAdapter.this.clickItem(getAdapterPosition());
        }
    }

    /**
     * 摘录、研报列表
     */
    final class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTv;
        private UPNewsTagView tagView;
        private TextView sourceTv;
        private TextView timeTv;
        private TextView priceView;

        ReportViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            titleTv = itemView.findViewById(MarketIds.up_market_news_common_title_tv);
            sourceTv = itemView.findViewById(MarketIds.up_market_news_common_source_tv);
            timeTv = itemView.findViewById(MarketIds.up_market_news_common_time_tv);
            tagView = itemView.findViewById(MarketIds.up_market_news_common_tag_view);
            priceView = itemView.findViewById(MarketIds.up_market_news_common_report_price);
        }

        @Override
        public void onClick(View view) {
            MarketStockNewsAdapter.this.clickItem(getAdapterPosition());
        }

        void bindView(NewsItem item) {
            setTitle(titleTv, item);

            sourceTv.setText(item.source);
            setTime(timeTv, item);
            // Set code 2 and the sets matched by isType131415 never show the rating tag.
            if (mSetCode == 2 || MarketCodes.isType131415(mSetCode)) {
                tagView.setVisibility(View.GONE);
            } else {
                // -1 stays when no type-3 tag exists and is still passed to the tag view.
                int tagRank = -1;
                List<NewsTag> tags = item.tags;
                if (tags != null) {
                    for (NewsTag tag : tags) {
                        if (tag.type == 3) {
                            tagRank = tag.value;
                            break;
                        }
                    }
                }
                tagView.setVisibility(View.VISIBLE);
                tagView.setTagType(2, 0, tagRank);
            }
            TargetPrice newsPrice = item.targetPrice;
            // The price shows only when end is non-zero. Equal ends give one value; otherwise both
            // are joined by "~", e.g. start 10.5 and end 12 give the two two-decimal values with
            // "~" between.
            if (newsPrice != null && !DoubleUtils.isZero(newsPrice.end)) {
                String low = NumberFormatUtil.format(newsPrice.start, 2);
                if (!DoubleUtils.isEqual(newsPrice.start, newsPrice.end)) {
                    low += "~" + NumberFormatUtil.format(newsPrice.end, 2);
                }
                priceView.setText(mContext.getString(MarketStringRes.up_market_news_stock_price, low));
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 支付相关
     */
    public class NewsPayViewHolder extends RecyclerView.ViewHolder {
        private TextView mSummaryView;
        private TextView mNewsSource;
        private TextView mNewsTime;
        TextView mPayStateView;
        private TextView mTitleView;

        public NewsPayViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(MarketIds.market_pay_news_title);
            mSummaryView = itemView.findViewById(MarketIds.market_pay_news_summary);
            mNewsSource = itemView.findViewById(MarketIds.market_pay_news_source);
            mNewsTime = itemView.findViewById(MarketIds.market_pay_news_time);
            mPayStateView = itemView.findViewById(MarketIds.market_pay_news_pay_state);
        }


        void bindView(NewsItem item) {
            if (item == null) {
                return;
            }
            setLabelledTitle(item);

            mSummaryView.setText(item.summary);
            mSummaryView.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);
            mNewsSource.setText(item.source);
            mNewsSource.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
            mNewsSource.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_common_text_secondary_color));
            // Pay state 2 shows the lock label; any other state uses INVISIBLE, which keeps the
            // label's space so the row layout does not shift.
            if (item.payState == 2){
                mPayStateView.setText("待解锁");
                mPayStateView.setVisibility(View.VISIBLE);
            }else {
                mPayStateView.setText("");
                mPayStateView.setVisibility(View.INVISIBLE);
            }

            List<NewsTag> tags = item.tags;
            int tagRank = 0;
            if (tags != null) {
                for (NewsTag tag : tags) {
                    if (tag.type == 2) {
                        tagRank = tag.value;
                        break;
                    }
                }
            }

            mNewsTime.setText(DateUtil.formatRelative(item.time * 1000L));
            mNewsTime.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_common_text_secondary_color));
            // A new listener is attached on each bind, and it reads the adapter position only when
            // clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(getAdapterPosition());
                }
            });

        }

        /**
         * Type 205 and 201 each get their own label; every other type, which here can only be 204,
         * gets the default label. The label is drawn as a rounded tag over the first character of
         * the title.
         */
        void setLabelledTitle(NewsItem item){
            int bgColor = ContextCompat.getColor(mContext, ColorRes2.up_market_pay_bg_tag_color);
            int textColor = ContextCompat.getColor(mContext, ColorRes2.up_common_brand_color);
            String title = item.title;
            String recommend = "";
            switch (item.type){
                case 205:
                    recommend = "九点特供";
                    break;
                case 201:
                    recommend = "盘中宝";
                    break;
                default:
                    recommend = "风口研报";
                    break;
            }
            TagDrawable.Builder builder = TagDrawable.builder().beginConfig();
            builder.textColor(textColor);
            builder.fontSize(mContext.getResources().getDimensionPixelSize(DimenRes2.up_market_pay_tag_text_size));
            TagDrawable tagDrawable = builder.endConfig().buildRoundRect(recommend, bgColor, DisplayUtils.dp2px(2.0F));
            Log.d("dev_debug", "width: "+tagDrawable.getIntrinsicWidth());
            tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
            // The leading "1" is a placeholder that the image span below replaces with the tag.
            SpannableString ss = new SpannableString("1"+ title);

            CenteredImageSpan span = new CenteredImageSpan(tagDrawable,DisplayUtils.dp2px(5.0F));
            ss.setSpan(span, 0, 1, 1);
            mTitleView.setText(ss);
            mTitleView.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);
        }
    }


}
