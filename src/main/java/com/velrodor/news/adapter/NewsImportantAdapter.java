/*
 * Feeds a RecyclerView list of news items, placed below any header rows the base adapter adds,
 * choosing for each row an image-ad holder, a paid-content holder or a plain news holder.
 * setDataList replaces or extends mDataList, redraws the rows, then asks NewsDatabase for the ids
 * already read. That answer arrives through a callback and is posted to mHandler, which copies it
 * into mIsReadNewsIds and redraws again. The two news holders color their text from
 * mIsReadNewsIds, and their click handlers add the clicked id to it, store it through NewsDatabase
 * and redraw before opening the item's URL.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.base2.ui.widget.TagDrawable;
import com.velrodor.base2.ui.widget.UPRoundImageView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.image.span.CenteredImageSpan;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.DimenRes2;
import com.velrodor.drawable.DrawableIds;
import com.velrodor.drawable.ViewIds;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsImportantAdapter extends UPHeaderAndFooterAdapters<RecyclerView.ViewHolder> {

    /**
     * Rows to show, indexed from 0 after the headers; only setDataList replaces or extends them.
     */
    private List<NewsItem> mDataList = new ArrayList();
    private Context mContext;
    /**
     * Text colors read once in the constructor: mReadColor is for items whose id is in
     * mIsReadNewsIds, and mUnReadColor is for the rest.
     */
    private int mUnReadColor;
    private int mReadColor;
    /**
     * Ids of items already read, filled from NewsDatabase and added to on click; each lookup uses
     * List.contains, which scans the whole list.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter; the database callback goes through it before touching the list or redrawing.
     */
    private final Handler mHandler = new Handler();
    /**
     * View type for rows whose kind is 0; other data rows use their contentType as the view type.
     */
    private static final int VIEW_TYPE_AD = 1;

    public NewsImportantAdapter(Context context) {
        mContext = context;
        mReadColor = ContextCompat.getColor(context, ColorRes2.up_news_read_color);
        mUnReadColor = ContextCompat.getColor(context, ColorRes2.up_common_text_primary_color);
    }

    private void notifyIsReadDataSetChanged() {
        // The callback may run on another thread, so its work is posted to mHandler.
        NewsDatabase.getInstance(mContext).queryReadIds(new NewsDatabase.ReadIdsCallback() {

            @Override
            public void onIdsLoaded(final List<String> ids) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes the list mirror the database result; a null result
                        // leaves it empty.
                        mIsReadNewsIds.clear();
                        if (ids != null) {
                            mIsReadNewsIds.addAll(ids);
                        }
                        // There is no redraw when there are no rows to recolor.
                        if (null != mDataList && !mDataList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class, fixed in createHolder by view type, decides which binder runs; each
        // binder reads mDataList at the given position.
        if (viewHolder instanceof ADHolder){
            ADHolder adHolder = (ADHolder) viewHolder;
            adHolder.bindView(position, mDataList);
        }else  if (viewHolder instanceof NewsImportantViewHolder){
            NewsImportantViewHolder newsHolder = (NewsImportantViewHolder) viewHolder;
            newsHolder.bindView(position, mDataList);
        }else if (viewHolder instanceof NewsPayViewHolder){
            NewsPayViewHolder newsHolder = (NewsPayViewHolder) viewHolder;
            newsHolder.bindView(position, mDataList);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            return new ADHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_important_ad_item_view, viewGroup, false));
        } else if (viewType == 204 || viewType == 201 || viewType == 205) {
            return new NewsPayViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_pay_list_item_view, viewGroup, false));
        } else {
            return new NewsImportantViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_important_list_item_view, viewGroup, false));
        }
    }

    @Override
    public int getDataCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Returns null when the list is empty or the position is at or past its end.
     */
    public NewsItem getItem(int position) {
        if (getDataCount() > 0 && position < getDataCount()) {
            return mDataList.get(position);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // A non-zero result from the base class is kept as it is; only 0 is treated as a data row,
        // whose index is position minus getHeaderCount. For example, with one header, position 3
        // reads mDataList index 2.
        int type = super.getItemViewType(position);
        if (type == 0) {
            if (mDataList.get(position - getHeaderCount()).kind == 0) {
                type = VIEW_TYPE_AD;
            } else {
                type = mDataList.get(position - getHeaderCount()).contentType;
            }
        }
        return type;
    }


    public void setDataList(List<NewsItem> dataList, boolean append) {
        // append=false replaces the rows; append=true adds dataList after the current ones.
        if (!append) {
            this.mDataList.clear();
        }
        this.mDataList.addAll(dataList);
        // The rows are first drawn with the old read ids; the query below redraws them once the
        // stored ids arrive.
        notifyDataSetChanged();

        notifyIsReadDataSetChanged();

    }

    /**
     *  表示只有秒，统一成毫秒
     */
    private long getTimeMills(long time){
        // Item times are in seconds; for example, 90 becomes 90000 ms for DateUtil.formatNewsTime.
        return time*1000L;
    }

    /**
     * Row for contentType 201, 204 or 205: a title led by a tag image, then the summary, source,
     * time and a pay-state label.
     */
    class NewsPayViewHolder extends RecyclerView.ViewHolder{
        private TextView mTitleView;
        private TextView mSummaryView;
        private TextView mNewsSource;
        private TextView mNewsTime;
        TextView mPayStateView;


        public NewsPayViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(ViewIds.pay_news_title);
            mSummaryView = (TextView)itemView.findViewById(ViewIds.pay_news_summary);
            mNewsSource = (TextView)itemView.findViewById(ViewIds.pay_news_source);
            mNewsTime = (TextView)itemView.findViewById(ViewIds.pay_news_time);
            mPayStateView = (TextView)itemView.findViewById(ViewIds.pay_news_pay_state);
        }

        void bindView(Integer position, List<NewsItem> list){
            final NewsItem item = list.get(position);
            // A null entry leaves the holder as it was last bound, click listener included.
            if (null != item) {
                setStation(item);

                mSummaryView.setText(item.summary);
                // Summary, source and time all switch to mReadColor once the id is read; otherwise
                // the summary uses the primary color and the source and time use the secondary
                // one.
                mSummaryView.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);

                mNewsSource.setText(item.source);
                mNewsSource.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
                mNewsSource.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_common_text_secondary_color));

                // payState 2 shows the label; otherwise INVISIBLE keeps its space, so the row
                // layout does not shift.
                if (item.payState == 2) {
                    mPayStateView.setText("待解锁");
                    mPayStateView.setVisibility(View.VISIBLE);
                } else {
                    mPayStateView.setText("");
                    mPayStateView.setVisibility(View.INVISIBLE);
                }

                int score = 0;
                if (null != item.tags) {
                    for (NewsTag tag : item.tags) {
                        if (tag.type == 2) {
                            score = tag.value;
                            break;
                        }
                    }
                }

                mNewsTime.setText(DateUtil.formatNewsTime(mContext, getTimeMills(item.time)));
                mNewsTime.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_common_text_secondary_color));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items without a URL do nothing on click and stay unread.
                        if (TextUtils.isEmpty(item.url)) {
                            return;
                        }
                        // The id is recorded in memory at once, so the notifyDataSetChanged redraw
                        // shows the read color before the database write finishes.
                        if (!mIsReadNewsIds.contains(item.id)) {
                            NewsDatabase.getInstance(mContext).markAsReadAsync(item.id);
                            mIsReadNewsIds.add(item.id);
                            notifyDataSetChanged();
                        }
                        UrlOpener.open(mContext, Uri.parse(item.url));
                    }
                });
            }
        }

        void setStation(NewsItem item){
            int bgColor = ContextCompat.getColor(mContext, ColorRes2.up_news_pay_bg_tag_color);
            int textColor = ContextCompat.getColor(mContext, ColorRes2.up_common_brand_color);
            String title = item.title;
            // The label is chosen by contentType: 205 and 201 each have their own, and every other
            // type (204 here) gets this default.
            String tag = "风口研报";
            if (item.contentType == 205) {
                tag = "九点特供";
            } else if (item.contentType == 201) {
                tag = "盘中宝";
            }

            TagDrawable.Builder builder = TagDrawable.builder().reset();
            builder.setBackgroundColor(textColor);
            builder.setTextSize(mContext.getResources().getDimensionPixelSize(DimenRes2.up_news_pay_tag_text_size));
            TagDrawable tagDrawable = builder.build().create(tag, bgColor, DisplayUtils.dpToPx(2));
            // Bounds must be set, or the drawable has no size when the span draws it.
            tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());

            // The leading "1" is a placeholder character; the span over index 0 to 1 draws the tag
            // drawable in its place, so the title text follows the tag.
            SpannableString spannableString = new SpannableString("1" + title);
            CenteredImageSpan imageSpan = new CenteredImageSpan(tagDrawable, DisplayUtils.dpToPx(5));
            spannableString.setSpan(imageSpan, 0, 1, 1);
            mTitleView.setText(spannableString);
            mTitleView.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : mUnReadColor);
        }
    }

    /**
     * Default row: the title joined with the summary, an optional thumbnail, the source and the
     * time.
     */
    class NewsImportantViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleView;
        private UPRoundImageView mIconView;
        private TextView mSourceView;
        private TextView mTimeView;

        public NewsImportantViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = (TextView)itemView.findViewById(ViewIds.up_news_important_tv);
            mIconView = (UPRoundImageView) itemView.findViewById(ViewIds.up_news_important_iv);
            mSourceView = (TextView) itemView.findViewById(ViewIds.up_news_source_tv);
            mTimeView = (TextView) itemView.findViewById(ViewIds.up_news_time);
        }

        public void bindView(final int position, final List<NewsItem> dataList) {
            final NewsItem item = dataList.get(position);
            String title = item.title;
            String summary = item.summary;

            // Joins title and summary with ": ". For example, "A" and "B" give "A: B"; a missing
            // title gives ": B", and a missing summary gives just "A".
            String text = (TextUtils.isEmpty(title) ? "" : title) + (TextUtils.isEmpty(summary) ? "" : (": " + summary));

            mTitleView.setText(text);
            // Unread titles use the flash time color, not mUnReadColor.
            mTitleView.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_flash_time_text_color));

            // Hidden first because holders are reused; it is shown again only when this item has
            // an image URL.
            mIconView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                PicassoLoader loader = PicassoLoader.load(mContext, item.getImageUrl());
                loader.placeholder(DrawableIds.up_news_default_placeholder_img);
                loader.error(DrawableIds.up_news_default_load_failed_img_small);
                loader.into(mIconView);
                mIconView.setVisibility(View.VISIBLE);
            }

            mSourceView.setVisibility(TextUtils.isEmpty(item.source) ? View.GONE : View.VISIBLE);
            mSourceView.setText(item.source);
            mTimeView.setText(DateUtil.formatNewsTime(mContext, getTimeMills(item.time)));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item.url)) {
                        return;
                    }
                    if (!mIsReadNewsIds.contains(item.id)) {
                        NewsDatabase.getInstance(mContext).markAsReadAsync(item.id);
                        mIsReadNewsIds.add(item.id);
                        notifyDataSetChanged();
                    }
                    // Reports the open with the item's title and id before leaving the list.
                    StatisticsReporter.reportWithMemo("sy_ywxq", 4, 36, item.title, item.id);
                    UrlOpener.open(mContext, Uri.parse(item.url));
                }
            });
        }
    }

    /**
     * Row for items whose kind is 0: one image that opens the item's URL when clicked.
     */
    class ADHolder extends RecyclerView.ViewHolder {

        private ImageView mADView;

        public ADHolder(@NonNull View itemView) {
            super(itemView);
            mADView = (ImageView) itemView.findViewById(ViewIds.up_news_list_ad);
        }

        public void bindView(final int position, final List<NewsItem> dataList) {

            final NewsItem item = dataList.get(position);
            // For these rows the image address is taken from item.title.
            PicassoLoader loader = PicassoLoader.load(mContext, item.title);
            loader.placeholder(DrawableIds.up_news_default_placeholder_img);
            loader.error(DrawableIds.up_news_default_load_failed_img_large);
            loader.into(mADView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uri = item.url;
                    if (TextUtils.isEmpty(uri)) {
                        return;
                    }
                    // Ad clicks leave the read ids unchanged.
                    UrlOpener.open(mContext, uri);
                }
            });
        }
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update rebinds the whole row.
        bindHolder(holder, position);
    }
}
