/*
 * Shows a list of notices, each row with a title, a time and, in list type 16 only, a tag view.
 * The title may get the first linked stock's name inserted before the full-width colon, as a
 * clickable span that opens a search for that stock. Read ids are loaded from NewsDatabase at
 * construction and after each click on an unread row. The callback stores them and sends
 * MSG_NOTIFY to mHandler, whose handleMessage redraws the list so that read titles turn gray.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPNewsTagView;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.news.view.NewsLinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻公告列表适配器
 */
public class NewsNoticeAdapter extends RecyclerView.Adapter<NewsNoticeAdapter.ViewHolder> implements Handler.Callback {

    private static final int MSG_NOTIFY = 0x00;

    public static final int TYPE_HEAD = 0x00;
    public static final int TYPE_BODY = 0x01;

    private Context mContext;
    private List<NewsItem> mNewsList;
    /**
     * Holds the list the database callback returned, replacing any earlier one; it stays null
     * until the first answer.
     */
    private List mIsReadNewsIds;
    private Handler mHandler;
    private int mListType;

    public NewsNoticeAdapter(Context context, int listType) {
        mContext = context;
        mListType = listType;
        // Handler(this) runs handleMessage on the looper of the constructing thread, so the redraw
        // after the database callback happens there.
        mHandler = new Handler(this);
        notifyIsReadDataSetChanged();
    }

    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIds(new NewsDatabase.ReadIdsCallback() {

            @Override
            public void onIdsLoaded(List<String> ids) {
                mIsReadNewsIds = ids;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    private void setTagView(UPNewsTagView tagView, NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        // Only list type 16 shows the tag; the tag type is the value of the first tag with type 1,
        // or 3 when there is none.
        if (mListType == 16) {
            tagView.setVisibility(View.VISIBLE);
            int type = 3;
            if (newsItem.tags != null && !newsItem.tags.isEmpty()) {
                for (NewsTag tag : newsItem.tags) {
                    if (tag.type == 1) {
                        type = tag.value;
                        break;
                    }
                }
            }
            tagView.setTagType(1, type);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    private void setTimeView(TextView timeView, NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        // The formatted time is cached on the item, so each item is formatted only once, from its
        // seconds converted to milliseconds.
        if (TextUtils.isEmpty(newsItem.timeText)) {
            newsItem.timeText = CommonUtil.formatTime(newsItem.time * 1000L);
        }
        timeView.setText(newsItem.timeText);
    }

    private void setTitleView(TextView titleView, NewsItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.title)) {
            titleView.setTag(null);
            titleView.setText("");
            return;
        }
        // pos1 and pos2 bound the inserted "(name)" text; they stay -1 when nothing is inserted,
        // and the span is then skipped.
        int pos1 = -1;
        int pos2 = -1;
        NewsLink link = null;
        StringBuilder sb = new StringBuilder();
        // The split is on the full-width colon. For example, title "A：B" with stock name "N"
        // becomes "A(N)：B", and the span covers "(N)", indices 1 to 4.
        int start = item.title.indexOf("：");
        if (start == -1) {
            sb.append(item.title);
        } else {
            sb.append(item.title.substring(0, start));
            List<NewsLink> links = item.stocks;
            if (links != null && !links.isEmpty()) {
                link = links.get(0);
                // Both code and name must be present, and only the first linked stock is used.
                if (!TextUtils.isEmpty(link.code) && !TextUtils.isEmpty(link.name)) {
                    pos1 = sb.length();
                    sb.append("(");
                    sb.append(link.name);
                    sb.append(")");
                    pos2 = sb.length();
                }
            }
            sb.append(item.title.substring(start));
        }
        SpannableString spannableString = new SpannableString(sb.toString());
        if (pos1 != -1 && pos2 != -1) {
            ClickableSpan span = new ClickListenerSpan(clickListener);
            spannableString.setSpan(span, pos1, pos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The link is kept as the view tag so clickListener can find it; a row with no inserted
        // name still stores the first link, or null.
        titleView.setTag(link);
        titleView.setText(spannableString);
        //设置这行方法，内部实现是ClickableSpan必须设置，否则会出现无响应
        titleView.setMovementMethod(NewsLinkMovementMethod.getInstance());
        // These follow setMovementMethod, which in TextView turns them on, so the title does not
        // keep row clicks and long clicks from the item view.
        titleView.setFocusable(false);
        titleView.setClickable(false);
        titleView.setLongClickable(false);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // v is the title view the span was clicked in, so its tag is the NewsLink stored by
            // setTitleView.
            if (v.getTag() instanceof NewsLink) {
                NewsLink news = (NewsLink) v.getTag();
                RouterUtil.openSearchGroup(mContext, news.group, news.name);
            }
        }
    };

    public void addNewsListData(List<NewsItem> list, int pos) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            // pos 0 puts the new items in front, and any other value appends them. The list is
            // redrawn even when nothing was added.
            if (pos == 0) {
                mNewsList.addAll(0, list);
            } else {
                mNewsList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    public List<NewsItem> getNewsListData() {
        // Returns the adapter's own list, not a copy, or null before any data was set.
        return mNewsList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY:
                // Read ids may arrive before any rows exist, and then there is nothing to redraw.
                if (mNewsList == null || mNewsList.isEmpty()) {
                    return true;
                }
                notifyDataSetChanged();
                return true;
        }
        return true;
    }

    public void setNewsListData(List<NewsItem> list) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        } else {
            mNewsList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mNewsList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewsItem item = mNewsList.get(position);
        if (item == null) {
            return;
        }
        setTitleView(holder.titleTv, item);
        setTagView(holder.tagView, item);
        setTimeView(holder.timeTv, item);
        // Read rows get a gray title and all others a black one, replacing any color set before.
        if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(item.id)) {
            holder.titleTv.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.titleTv.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.up_news_notice_item_view, parent, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so onCreateViewHolder always inflates the one notice
        // layout.
        return -1;
    }

    class ClickListenerSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Only the color is set; without the base call the link text is not underlined.
            textPaint.setColor(mContext.getResources().getColor(ColorRes2.up_common_text_href_color));
        }
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleTv;
        private UPNewsTagView tagView;
        private TextView timeTv;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleTv = (TextView) itemView.findViewById(ViewIds.up_news_notice_title_tv);
            timeTv = (TextView) itemView.findViewById(ViewIds.up_news_notice_time_view);
            tagView = (UPNewsTagView) itemView.findViewById(ViewIds.up_news_notice_tag_view);
        }

        @Override
        public void onClick(View v) {
            if (mNewsList == null || mNewsList.isEmpty()) {
                return;
            }
            // The adapter position is -1 when the row is no longer bound, so it is checked against
            // the list bounds.
            int position = getAdapterPosition();
            if (position < 0 || position >= mNewsList.size()) {
                return;
            }
            NewsItem item = mNewsList.get(position);
            if (item == null) {
                return;
            }
            // The URL opens whether or not the item was read; an item already read stops here.
            UrlOpener.open(mContext, item.url);
            String itemId = item.id;
            if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(itemId)) {
                return;
            }
            NewsDatabase.getInstance(mContext).markAsReadAsync(itemId);
            // Reloads the whole id list so the redraw shows this row as read.
            notifyIsReadDataSetChanged();
        }
    }
}
