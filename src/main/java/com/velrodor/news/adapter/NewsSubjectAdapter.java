/*
 * Shows a list of news items, each row with a date header that appears only when the day differs
 * from the row above, a title and summary dimmed once read, an optional colored tag, and at most
 * two linked-stock chips. setNewsListData replaces or appends items, redraws, then loads read ids
 * from NewsDatabase; the callback posts back through mHandler to refresh the shared read-id list
 * and redraw again. Tapping a row opens its url and marks it read in the database and in memory;
 * tapping a stock chip opens that stock using the NewsLink stored as the chip's tag.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.UrlOpener;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsSubjectAdapter extends RecyclerView.Adapter<NewsSubjectAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Month-day pattern for headers of dates in the current year, e.g. March 5 formats as "03-05";
     * static, so every adapter instance shares it.
     */
    private static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd", Locale.getDefault());

    private Context mContext;
    private final List<NewsItem> mNewsList;
    private int mReadColor;
    /**
     * Ids of read items, filled from the database and by row clicks; onBindViewHolder checks it to
     * pick the read color for title and summary.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * the adapter.
     */
    private final Handler mHandler = new Handler();

    public NewsSubjectAdapter(Context context) {
        this.mContext = context;
        mNewsList = new ArrayList<>();
        mReadColor = ContextCompat.getColor(context, ColorRes2.up_news_read_color);
    }


    /**
     * Returns defColor for null or empty text, and also when Color.parseColor throws on text it
     * cannot parse (the exception is only logged). For example, "#FF0000" yields red, while "abc"
     * falls back to defColor.
     */
    private int getColor(String text, int defColor) {
        if (TextUtils.isEmpty(text)) {
            return defColor;
        }
        try {
            defColor = Color.parseColor(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return defColor;
    }


    /**
     * dateTime is in milliseconds. Dates in the current year use the short month-day form and
     * older ones use TimeFormatUtils.timeFormat; the result is that date followed by formatTime's
     * output, joined through a two-argument string resource.
     */
    private String getHeadDate(long dateTime) {
        String headTime1;
        if (DateUtil.isSameYear(dateTime, System.currentTimeMillis())) {
            headTime1 = mmdd.format(new Date(dateTime));
        } else {
            headTime1 = TimeFormatUtils.timeFormat.format(new Date(dateTime));
        }
        String headTime2 = TimeFormatUtils.formatTime(new Date(dateTime));
        return mContext.getResources().getString(StringRes2.up_news_string_blank_string,headTime1,headTime2);
    }

    /**
     * The callback's thread is not relied on: posting to mHandler makes clearing and refilling
     * mIsReadNewsIds and the redraw run on the handler's looper, in that order.
     */
    private void notifyIsReadDataSetChanged() {
        final Context context = mContext;
        NewsDatabase.getInstance(context).queryReadIds(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onIdsLoaded(final List<String> ids) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        if (ids != null) {
                            mIsReadNewsIds.addAll(ids);
                        }
                        // With no items there is nothing whose color could change, so the redraw
                        // is skipped.
                        if (!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Gives the id of the last loaded item, or "-1" when the list is empty.
     */
    public String getLastItemNewId() {
        if(mNewsList.isEmpty()){
            return "-1";
        }
        return mNewsList.get(mNewsList.size() - 1).id;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not followed by any
     * notify call.
     */
    public List<NewsItem> getNewsList(){
         return mNewsList;
    }


    /**
     * Only stock chips carry a NewsLink tag (set in onBindViewHolder), so clicks on any other view
     * fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof NewsLink) {
            NewsLink newsLink = (NewsLink) v.getTag();
            RouterUtil.openStockByCode(mContext, newsLink.setCode, newsLink.code);
        }
    }


    /**
     * A null list is ignored entirely. time 0 replaces the current items and any other value
     * appends. The first redraw uses the read ids already held; notifyIsReadDataSetChanged then
     * redraws again once fresh ids arrive.
     */
    public void setNewsListData(List<NewsItem> list, int time){
        if (list == null) {
            return;
        }
        if (time == 0) {
            mNewsList.clear();
        }
        mNewsList.addAll(list);
        notifyDataSetChanged();

        notifyIsReadDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsItem item = mNewsList.get(position);
        if (item == null) {
            return;
        }
        // item.time holds seconds, so it is multiplied by 1000 to get milliseconds.
        holder.mSubjectHeadDate.setText(getHeadDate(item.time * 1000L));
        // The first row always shows its header. A later row hides it when it falls on the same
        // day as the row above, so rows at 09:00 and 15:00 on one day show a single header.
        if (position == 0) {
            holder.mSubjectHeadDate.setVisibility(View.VISIBLE);
        } else {
            boolean hide1 = TimeFormatUtils.isSameDay(mNewsList.get(position).time * 1000L, mNewsList.get(position - 1).time * 1000L);
            holder.mSubjectHeadDate.setVisibility(hide1 ? View.GONE : View.VISIBLE);
        }

        holder.mSubjectTitle.setText(item.title);
        holder.mSubjectTitle.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_subject_title_color));

        holder.mSubjectContentSummary.setText(item.summary);
        holder.mSubjectContentSummary.setTextColor(mIsReadNewsIds.contains(item.id) ? mReadColor : ContextCompat.getColor(mContext, ColorRes2.up_news_content_summary_color));


        holder.mSubjectTime.setText(TimeFormatUtils.formatTime(item.time * 1000L));

        // Rows are recycled, so the tag is hidden first and shown again only when this item has
        // tags under key 17.
        holder.mSubjectTag.setVisibility(View.GONE);

        SparseArray<List<NewsTag>> newsTags = item.tagsByType;
        List<NewsTag> tags = null;
        if (newsTags != null) {
            tags = newsTags.get(17);
        }
        // Only the first tag is shown. Text color defaults to gray, background to transparent, and
        // the background gets 2dp rounded corners.
        if (tags != null && !tags.isEmpty()) {
            NewsTag tag = tags.get(0);
            holder.mSubjectTag.setText(tag.text);
            String tagFontColor = null, tagBackgroundColor = null;
            Map<String, String> extras = tag.extras;
            if (extras != null) {
                tagFontColor = extras.get("fontColor");
                tagBackgroundColor = extras.get("backgroundColor");
            }
            holder.mSubjectTag.setTextColor(getColor(tagFontColor, Color.GRAY));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getColor(tagBackgroundColor, Color.TRANSPARENT));
            drawable.setCornerRadius(DisplayUtils.dpToPx(2f));
            holder.mSubjectTag.setBackgroundDrawable(drawable);
            holder.mSubjectTag.setVisibility(View.VISIBLE);
        }

        // Chips left from a recycled row are removed and the container hidden before this item's
        // links are added.
        holder.mSubjectStockChangeContainer.removeAllViews();
        holder.mSubjectStockChangeContainer.setVisibility(View.GONE);
        List<NewsLink> links = item.stocks;
        if (links != null && !links.isEmpty()) {
            // Null links are skipped and the loop stops once two chips exist; links [A, null, B,
            // C] show A and B.
            for (int i = 0; i < links.size(); i++) {
                NewsLink link = links.get(i);
                if (link == null) {
                    continue;
                }

                View container1 = LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_subject_stock_changeratio_view, null);
                TextView stockName = (TextView) container1.findViewById(ViewIds.subject_stock_name);
                TextView stockChangeRatio = (TextView) container1.findViewById(ViewIds.subject_stock_change_ratio);

                stockName.setText(link.name);
                stockName.setTextColor(ContextCompat.getColor(mContext, ColorRes2.up_news_stock_name));

                // The change ratio shows as a percentage, or "--" when StockUtils cannot format
                // it; its color follows changeValue.
                stockChangeRatio.setText(StockUtils.formatPercentOrDefault(link.changeRatio, "--"));
                stockChangeRatio.setTextColor(StockUtil.getChangeColor(mContext, link.changeValue));

                // Chips after the first get a 10dp left margin. The first keeps the default
                // parameters it gets from addView, since it was inflated without a parent.
                if (i != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DisplayUtils.dpToPx(10f);
                    container1.setLayoutParams(params);
                }
                container1.setOnClickListener(this);
                container1.setTag(link);
                holder.mSubjectStockChangeContainer.addView(container1);
                if (holder.mSubjectStockChangeContainer.getChildCount() == 2) {
                    break;
                }
            }
            // Shown whenever the list is non-empty, even if every entry was null and no chip was
            // added.
            holder.mSubjectStockChangeContainer.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType keeps the default, so every row uses this one layout.
        View inflate1 = LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_subject_list_item_view, parent, false);
        return new ViewHolder(inflate1, viewType);
    }


    /**
     * Holds the views of one row and handles taps on the whole row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mSubjectHeadDate;
        private TextView mSubjectTitle;
        private TextView mSubjectContentSummary;
        private LinearLayout mSubjectStockChangeContainer;
        private TextView mSubjectTime;
        private TextView mSubjectTag;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            mSubjectHeadDate = (TextView) itemView.findViewById(ViewIds.up_subject_head_date);
            mSubjectTitle = (TextView) itemView.findViewById(ViewIds.up_subject_title);
            mSubjectContentSummary = (TextView) itemView.findViewById(ViewIds.up_subject_content_summary);
            mSubjectStockChangeContainer = (LinearLayout) itemView.findViewById(ViewIds.up_subject_stock_change_container);
            mSubjectTime = (TextView) itemView.findViewById(ViewIds.up_subject_time);
            mSubjectTag = (TextView) itemView.findViewById(ViewIds.up_subject_tag);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            // Rejects NO_POSITION (-1) and positions past the end, which can occur when the list
            // has changed since the row was bound.
            if (adapterPosition < 0 || adapterPosition > mNewsList.size()-1) {
                return;
            }
            NewsItem item = mNewsList.get(adapterPosition);
            String url = item.url;
            // Rows without a url ignore the tap and are not marked read.
            if (!TextUtils.isEmpty(url)) {
                UrlOpener.open(v.getContext(),url);
                // An item is marked read only once: persisted asynchronously, added to the
                // in-memory list, then redrawn so its colors change at once.
                if(!mIsReadNewsIds.contains(item.id)){
                    NewsDatabase.getInstance(mContext).markAsReadAsync(item.id);
                    mIsReadNewsIds.add(item.id);
                    notifyDataSetChanged();
                }
            }
        }
    }


}
