/*
 * Lists hot research reports between the header and footer rows managed by
 * UPHeaderAndFooterAdapters. setDataList stores the list and refreshes. bindHolder hands the list
 * and position to the row holder, which fills the tag, title, organisation, industry, author and
 * date. A separate private step loads read report ids from NewsDatabase, posts them to mHandler,
 * and refreshes the rows only when there is data.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.lh.sdk.entity.HotReport;
import com.velrodor.news.api.db.NewsDatabase;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点研报
 */
public class HomeReportAdapter extends UPHeaderAndFooterAdapters<RecyclerView.ViewHolder> {

    private List<HotReport.HotReportData> mDataList = new ArrayList<>();
    /**
     * Ids loaded from NewsDatabase, changed only on the handler's thread inside
     * notifyIsReadDataSetChanged.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the adapter.
     */
    private final Handler mHandler = new Handler();
    /**
     * Both colors are resolved once, in the constructor, from the context's resources.
     */
    private int mReadColor;
    private int mUnReadColor;
    private Context mContext;

    public HomeReportAdapter(Context mContext) {
        this.mContext = mContext;
        mReadColor = ContextCompat.getColor(mContext, R.color.up_news_read_color);
        mUnReadColor = ContextCompat.getColor(mContext, R.color.up_common_text_primary_color);
    }

    private void notifyIsReadDataSetChanged() {
        // The query result is posted back to mHandler, so clearing the id list and calling
        // notifyDataSetChanged run on the handler's thread. A null result leaves the list empty
        // rather than keeping the old ids.
        NewsDatabase.getInstance(mContext).queryReadIds(ids -> mHandler.post(() -> {
            mIsReadNewsIds.clear();
            if (ids != null) {
                mIsReadNewsIds.addAll(ids);
            }
            if (mDataList != null && !mDataList.isEmpty()) {
                notifyDataSetChanged();
            }
        }));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout, which the cast to ViewHolder in bindHolder
        // relies on.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_recommend_ytfx_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private UPRoundTextView mTagView;
        private TextView mTitleTv;
        private TextView mStockNameTv;
        private TextView mBlockTv;
        private TextView mAuthorTv;
        private TextView mDateTv;
        private View mRecommendLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTagView = itemView.findViewById(R.id.mTagView);
            mTitleTv = itemView.findViewById(R.id.mTitleTv);
            mStockNameTv = itemView.findViewById(R.id.mStockNameTv);
            mBlockTv = itemView.findViewById(R.id.mBlockTv);
            mAuthorTv = itemView.findViewById(R.id.mAuthorTv);
            mDateTv = itemView.findViewById(R.id.mDateTv);
            mRecommendLine = itemView.findViewById(R.id.mRecommendLine);
        }

        public void bindView(int position, List<HotReport.HotReportData> mDataList) {
            HotReport.HotReportData item = mDataList.get(position);
            // The tag is hidden for a null ratingId, but its text is still set from
            // LiveViewHelper.getRatingName.
            mTagView.setVisibility(item.ratingId == null ? View.GONE : View.VISIBLE);
            setText(mTagView, LiveViewHelper.getRatingName(item.ratingId));
            setText(mTitleTv, item.title);
            setText(mStockNameTv, item.orgName);
            setText(mBlockTv, item.induName);
            setText(mAuthorTv, item.author);
            setText(mDateTv, item.date);
            boolean isHasRecommend = !TextUtils.isEmpty(item.orgName)
                    && !TextUtils.isEmpty(item.induName);
            // The separator shows only when both orgName and induName are present.
            mRecommendLine.setVisibility(isHasRecommend ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {

            });
        }
    }

    @Override
    public int getDataCount() {
        // A null list, which setDataList accepts, counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder contentHolder = (ViewHolder) holder;
        contentHolder.bindView(position, mDataList);
    }

    public HotReport.HotReportData getItem(int position) {
        // Positions at or past the row count give null instead of throwing.
        if (getDataCount() > 0 && position < getDataCount()) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    public void setDataList(List<HotReport.HotReportData> dataList) {
        // The reference itself is stored, so later changes the caller makes to that list show up
        // on the next bind.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Null text clears the view, so a recycled row never keeps another item's text.
     */
    public void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        bindHolder(holder, position);
    }
}
