/*
 * Displays the theme hierarchy as an expandable list in a RecyclerView, with an empty-state view
 * and a collapsible disclaimer. A host supplies the expand callback through setClickExpandCallback
 * and later pushes data through setTreeList. setTreeList replaces the adapter's data and toggles
 * the empty view, the more link and the disclaimer block. The callback and any preset list reach
 * the adapter only in initView, so the callback must be set before the view is created.
 * setTreeList needs initView to have run, because it dereferences the adapter and the views.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.basequickadapter.entity.ExpandableTreeNode;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.stock.tstc.adapter.MarketExpandableItemAdapter;

import java.util.List;

/**
 * 题材股票-树形结构Fragment
 *
 */
public class MarketThemeTreeFragment extends UPCommonFragment {

    private UPStateTextView moreTv;
    private RecyclerView mRecyclerView;
    private View mMZLayout;
    private UPEmptyView mEmptyView;

    MarketExpandableItemAdapter.ExpandClickCallback mCallback;
    private MarketExpandableItemAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.market_theme_tree_fragment;
    }


    List<ExpandableTreeNode> mTreeList;

    @Override
    public void initView(View v) {

        mRecyclerView = v.findViewById(MarketIds.mRecyclerView);
        moreTv = v.findViewById(MarketIds.moreTv);
        mEmptyView = v.findViewById(MarketIds.mEmptyView);

        initMZ(v);

        // Starts in the empty state; setTreeList hides it once a non-empty list arrives.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null);

        adapter = new MarketExpandableItemAdapter(mTreeList);
        adapter.setClickExpandCallback(mCallback);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(mActivity));
    }

    private void initMZ(View root) {

        mMZLayout = root.findViewById(MarketIds.mMZLayout);
        LinearLayout disclaimerLayout = root.findViewById(MarketIds.disclaimerLayout);
        TextView mTipsTv = root.findViewById(MarketIds.mTipsTv);
        mTipsTv.setOnClickListener(v -> {
            // The label reflects the state before the toggle: a visible disclaimer gets the 'view'
            // prompt and is then hidden.
            mTipsTv.setText(disclaimerLayout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            disclaimerLayout.setVisibility(disclaimerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    public MarketExpandableItemAdapter getAdapter() {
        return adapter;
    }

    public void setClickExpandCallback(MarketExpandableItemAdapter.ExpandClickCallback callback) {
        this.mCallback = callback;
    }

    public void setTreeList(List<ExpandableTreeNode> list) {
        this.mTreeList = list;
        // Null and empty lists both take the else branch, where the adapter is not given new data
        // and only the surrounding views change.
        if (CommonUtil.isNotEmptyCollection(mTreeList)) {
            adapter.setNewData(mTreeList);
            mEmptyView.setVisibility(View.GONE);
            moreTv.setVisibility(View.VISIBLE);
            mMZLayout.setVisibility(View.VISIBLE);
        } else {
            //显示空数据
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null);
            moreTv.setVisibility(View.GONE);
            mMZLayout.setVisibility(View.GONE);
        }
    }


}
