/*
 * Shows research reports in pages of 10 and lets the user filter by report category with a radio
 * group. A category change, a start and a refresh each reset to page 1 and scroll to the top.
 * Load-more asks for the next page. All paths go through refreshData, which sends a
 * SearchReportReq and edits the adapter's dataList in the callback. A nested adapter and view
 * holder draw each report with its rating, industry, up to two authors and a tap that opens the
 * report detail.
 */
package com.velrodor.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.lh.sdk.entity.SearchReportReq;
import com.velrodor.lh.sdk.entity.SearchReportRsp;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class HomeReportFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener, RadioGroup.OnCheckedChangeListener {
    private RecyclerView mRecyclerView;
    private HomeReportAdapter mAdapter;
    private RadioGroup mReportTypeRadio;

    private UPRefreshLayout layout;
    private UPGifImageView mLoadView;
    private View emptyView;
    /**
     * Next page to request; it starts at 1 and moves up only after a page returns items, so an
     * empty or failed page is asked for again on the next load-more.
     */
    private int mPageNum = 1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_report_fragment;
    }

    @Override
    public void initView(View rootView) {
        layout = rootView.findViewById(R.id.home_report_refresh_layout);

        // Pull-to-refresh is off and load-more is on; category changes and startRefreshData do the
        // refreshing instead.
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(true);
        layout.setRefreshListener(this);

        mRecyclerView = rootView.findViewById(R.id.home_report_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeReportAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mReportTypeRadio = rootView.findViewById(R.id.home_report_title_group);
        mReportTypeRadio.setOnCheckedChangeListener(this);
        mLoadView = rootView.findViewById(R.id.up_load_view);
        mLoadView.setGifResource(R.drawable.up_common_loading_circle);
        emptyView = rootView.findViewById(R.id.home_report_empty_view);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any category change reloads from page 1; the new category is read from the radio group
        // inside refreshData.
        refreshData(null, true);
    }
    @Override
    public void startRefreshData(int type) {
        super.startRefreshData(type);
        refreshData(null, true);
    }
    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        refreshData(refreshLayout, true);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        refreshData(refreshLayout, false);
    }
    private void refreshData(UPRefreshLayout refreshLayout, boolean isRefresh) {
        if (isRefresh) {
            // Resetting before the request makes a refresh fetch page 1 and show it from the top.
            mPageNum = 1;
            mRecyclerView.scrollToPosition(0);
        }
        // The full-screen loader appears only when nothing is shown yet, so paging over existing
        // rows keeps them on screen.
        if (mAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        SearchReportReq req = new SearchReportReq(mPageNum, 10);
        // Read when the request is built, so it follows whichever category is checked at that
        // moment.
        req.reportType = getReportType();
        LhApiClient.getReport2SearchList(req, rsp -> {
            if (!isAdded()) {
                return;
            }
            if (refreshLayout != null) {
                refreshLayout.stop();
            }
            // A successful refresh that brings no items empties the list, so an old category's
            // reports do not stay under a new category; a failed refresh keeps them.
            if (isRefresh && rsp.isSuccess() && (rsp.getData() == null || !CommonUtil.isNotEmptyCollection(rsp.getData().list))) {
                mAdapter.dataList.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (rsp.isSuccess() && rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData().list)) {
                // Example: after a refresh loads page 1, mPageNum becomes 2 and the next load-more
                // asks for page 2; a refresh replaces the list, and paging appends to it.
                mPageNum++;
                if (isRefresh) {
                    mAdapter.dataList.clear();
                }
                mAdapter.dataList.addAll(rsp.getData().list);
                mAdapter.notifyDataSetChanged();
            }
            if (rsp.getData() != null) {
                int size = mAdapter.dataList.size();
                int total = rsp.getData().total;
            }
            // Chosen again after every response, including failures, so the loader never stays up
            // once a reply arrives.
            showEmptyView(mAdapter.getItemCount() == 0);
        });
    }

    private int getReportType() {
        return getReportType(mReportTypeRadio.getCheckedRadioButtonId());
    }

    /**
     * Maps the checked button to a category code: all is 0, hgjj is 1, market strategy is 2, block
     * strategy is 3. Any other id, including -1 when no button is checked, falls back to 0.
     */
    private static int getReportType(int checkedRadioButtonId) {
        if (checkedRadioButtonId == R.id.home_report_title_all) {
            return 0;
        } else if (checkedRadioButtonId == R.id.home_report_title_hgjj) {
            return 1;
        } else if (checkedRadioButtonId == R.id.home_report_title_market_strategy) {
            return 2;
        } else if (checkedRadioButtonId == R.id.home_report_title_block_strategy) {
            return 3;
        } else {
            return 0;
        }
    }

    private void showLoadingView() {
        layout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mLoadView.setVisibility(View.VISIBLE);
        mLoadView.play();
    }

    private void showEmptyView(boolean isEmpty) {
        mLoadView.stop();
        mLoadView.setVisibility(View.GONE);
        if (isEmpty) {
            layout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the rows in dataList, which the fragment clears and fills directly before calling
     * notifyDataSetChanged.
     */
    private static class HomeReportAdapter extends RecyclerView.Adapter<ReportHolder> {
        Context context;
        List<SearchReportRsp.HotReportData> dataList = new ArrayList<>();
        HomeReportAdapter(Context context) {
            this.context = context;
        }


        /**
         * Returns null for an out-of-range position instead of throwing, and onBindViewHolder then
         * leaves the row unbound.
         */
        private SearchReportRsp.HotReportData getItem(int position) {
            if (position >= 0 && position < dataList.size()) {
                return dataList.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
            SearchReportRsp.HotReportData data = getItem(position);
            if (data == null) {
                return;
            }
            // The tag carries the report to ReportHolder.onClick, which reads it from the view
            // rather than from the position.
            holder.itemView.setTag(data);
            if (data.ratingId != null) {
                holder.ratingView.setText(LiveViewHelper.getRatingName(data.ratingId));
                holder.ratingView.setVisibility(View.VISIBLE);
            } else {
                holder.ratingView.setVisibility(View.GONE);
            }
            holder.induceView.setText(data.induName);
            holder.induceView.setVisibility(TextUtils.isEmpty(data.induName) ? View.GONE : View.VISIBLE);
            // The top line shows when there is a rating or an industry name, and is hidden only
            // when both are missing.
            holder.topView.setVisibility(data.ratingId != null || !TextUtils.isEmpty(data.induName) ? View.VISIBLE : View.GONE);
            holder.contentView.setText(data.title);
            holder.orgNameView.setText(data.orgName);
            holder.reportTypeView.setText(data.researchReportType);
            holder.timeView.setText(data.date);
            if (!TextUtils.isEmpty(data.author)) {
                // The split pattern escapes the bar so it matches a literal "|". Only the first
                // two names get a view: "A|B|C" shows A and B, and "A" shows A and hides the
                // second view.
                String[] authors = data.author.split("\\|");
                for (int i = 0; i < holder.authorViews.length; i++) {
                    if (i < authors.length) {
                        holder.authorViews[i].setText(authors[i]);
                        holder.authorViews[i].setVisibility(View.VISIBLE);
                    } else {
                        // Hiding unused views matters because holders are recycled and may still
                        // show a previous report's authors.
                        holder.authorViews[i].setVisibility(View.GONE);
                    }
                }
            } else {
                for (TextView authorView : holder.authorViews) {
                    authorView.setVisibility(View.GONE);
                }
            }
        }

        @NonNull
        @Override
        public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportHolder(LayoutInflater.from(context).inflate(R.layout.home_report_item_view, parent, false));
        }
    }

    /**
     * Looks up the row's views once and opens the tagged report on a tap; the tag is set in
     * onBindViewHolder.
     */
    private static class ReportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View topView;
        private final TextView ratingView;
        private final TextView induceView;
        private final TextView contentView;
        private final TextView orgNameView;
        private final TextView reportTypeView;
        private final TextView[] authorViews;
        private final TextView timeView;

        public ReportHolder(@NonNull View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.home_report_top_line);
            ratingView = itemView.findViewById(R.id.home_report_item_ratingId);
            induceView = itemView.findViewById(R.id.home_report_item_block);
            contentView = itemView.findViewById(R.id.home_report_item_content);
            orgNameView = itemView.findViewById(R.id.home_report_item_org_name);
            reportTypeView = itemView.findViewById(R.id.home_report_item_report_type);
            authorViews = new TextView[] {
                    itemView.findViewById(R.id.home_report_item_author_1),
                    itemView.findViewById(R.id.home_report_item_author_2),
            };
            timeView = itemView.findViewById(R.id.home_report_item_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SearchReportRsp.HotReportData tag = (SearchReportRsp.HotReportData)v.getTag();
            if (tag != null) {
                // Opens the detail with the report's id and type; a row that was never bound has
                // no tag and does nothing.
                LiveViewHelper.openReportDetail(tag.reportId, tag.reportType, 0);
            }
        }
    }

}
