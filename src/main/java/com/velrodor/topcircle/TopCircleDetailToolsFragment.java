/*
 * Fetches a circle's tools, keeps those whose artifactType is 1, and shows them as a grid of
 * four-slot rows inside mToolsLayout. startRefreshData sends the request and passes the filtered
 * list to updateToolsShenQi. That method cuts the list into groups of four and binds each group to
 * a row holder from getHolder. Row holders are inflated on first need and cached in
 * mToolsHolderList, so later refreshes reuse rows and hide extra ones instead of removing them.
 * initView must run before any refresh, because getHolder adds new rows to mToolsLayout.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.article.like.CircleApi;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleTool;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶级圈详情工具内容
 */
public class TopCircleDetailToolsFragment extends UPCommonFragment {
    private long mCircleId;
    private LinearLayout mToolsLayout;
    private TopCircleTrendFragment.ChargeTypeProvider mCallback;//付费类型
    /**
     * Row holders in the same order as their views in mToolsLayout; index n is row n, and the list
     * only grows.
     */
    private final List<ToolsRowHolder> mToolsHolderList = new ArrayList<>();

    /**
     * Wraps one inflated row and its four slot holders, in the order of the item_1 to item_4 ids.
     */
    private static class ToolsRowHolder {
        private final View rowView;
        private final List<ToolItemHolder> itemHolders = new ArrayList<>(4);

        public ToolsRowHolder(@NonNull View itemView) {
            this.rowView = itemView;
            itemHolders.add(new ToolItemHolder(itemView.findViewById(R.id.top_circle_detail_tools_item_1)));
            itemHolders.add(new ToolItemHolder(itemView.findViewById(R.id.top_circle_detail_tools_item_2)));
            itemHolders.add(new ToolItemHolder(itemView.findViewById(R.id.top_circle_detail_tools_item_3)));
            itemHolders.add(new ToolItemHolder(itemView.findViewById(R.id.top_circle_detail_tools_item_4)));
        }

        void bindTools(Context context, List<CircleTool> toolList) {
            for (int index = 0; index < itemHolders.size(); index++) {
                // Slots past the end of toolList get null, so a group of two tools fills slots 0
                // and 1 and hides slots 2 and 3.
                CircleTool tool = index < toolList.size() ? toolList.get(index) : null;
                ToolItemHolder itemHolder = itemHolders.get(index);
                if (tool != null) {
                    itemHolder.nameView.setText(tool.name);
                    PicassoLoader.load(context, tool.iconUrl).into(itemHolder.iconView);
                    itemHolder.itemView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space in the row layout,
                    // so filled slots stay in the same columns as in full rows.
                    itemHolder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private static class ToolItemHolder {
        View itemView;
        ImageView iconView;
        TextView nameView;

        ToolItemHolder(View view) {
            this.itemView = view;
            this.iconView = view.findViewById(R.id.top_circle_detail_tools_item_icon);
            this.nameView = view.findViewById(R.id.top_circle_detail_tools_item_name);
        }
    }

    /**
     * Returns the cached holder for row, or inflates one, caches it and appends its view. Only one
     * row is added per call, so callers must ask for rows in increasing order without gaps, which
     * updateToolsShenQi does.
     */
    private ToolsRowHolder getHolder(Context context, int row) {
        if (row < mToolsHolderList.size()) {
            return mToolsHolderList.get(row);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.top_circle_detail_tools_four_item, mToolsLayout, false);
        ToolsRowHolder rowHolder = new ToolsRowHolder(itemView);
        mToolsHolderList.add(rowHolder);
        mToolsLayout.addView(itemView);
        return rowHolder;
    }

    public static TopCircleDetailToolsFragment instance(long circleId, TopCircleTrendFragment.ChargeTypeProvider callback) {
        TopCircleDetailToolsFragment fragment = new TopCircleDetailToolsFragment();
        fragment.mCircleId = circleId;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_detail_tools_fragment;
    }

    @Override
    public void initView(View rootView) {
        mToolsLayout = rootView.findViewById(R.id.top_circle_detail_tools_layout);
    }

    @Override
    public void startRefreshData(int type) {
        // A failed response or a null tool list leaves the current rows as they are.
        CircleApi.getCircleTools(getContext(), mCircleId, response -> {
            if (response.success && response.circleTools != null) {
                List<CircleTool> toolList = new ArrayList<>();
                for (CircleTool circleTool : response.circleTools) {
                    if (circleTool.artifactType == 1) {
                        toolList.add(circleTool);
                    }
                }
                updateToolsShenQi(getContext(), toolList);
            }
        });
    }

    /**
     * Binds toolList in groups of four and then sets row visibility; activeRowIndex ends as the
     * row of the last tool. With 6 tools, indexes 0 to 3 fill row 0 inside the loop, indexes 4 and
     * 5 go to row 1 after it, and rows 0 and 1 are shown.
     */
    private void updateToolsShenQi(Context context, List<CircleTool> toolList) {
        List<CircleTool> temps = new ArrayList<>(4);
        int activeRowIndex = 0;
        for (int index = 0; index < toolList.size(); index++) {
            activeRowIndex = index / 4;
            temps.add(toolList.get(index));
            if (temps.size() == 4) {
                getHolder(context, activeRowIndex).bindTools(context, temps);
                temps.clear();
            }
        }
        // Binds the last partial group, if any; a group of exactly four, such as with 8 tools, was
        // already bound inside the loop.
        if (!temps.isEmpty()) {
            getHolder(context, activeRowIndex).bindTools(context, temps);
        }
        for (int index = 0; index < mToolsHolderList.size(); index++) {
            // Rows past the last used one stay cached but turn GONE. An empty list hides every
            // row, because activeRowIndex stays 0 and would otherwise keep row 0 visible.
            getHolder(context, index).rowView.setVisibility(!toolList.isEmpty() && index <= activeRowIndex ? View.VISIBLE : View.GONE);
        }
    }

}
