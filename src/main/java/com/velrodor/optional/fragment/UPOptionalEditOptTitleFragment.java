/*
 * Shows the watchlist column titles as a list the user can reorder by dragging, built by parsing
 * the stored extra title string from OptionalUtils. Drags start when the adapter calls
 * onStartDrag, which hands the holder to an ItemTouchHelper bound to the same adapter. When the
 * fragment is destroyed it sends a local broadcast with the stored title string.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base2.ui.recyclerview.touchhelper.OnStartDragListener;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.optional.adapter.UPOptionalTitleAdapter;
import com.velrodor.optional.ViewIds;
import com.velrodor.optional.R;

public class UPOptionalEditOptTitleFragment extends UPCommonFragment implements OnStartDragListener {
    /**
     * Set in onCreate, before initView uses it for the layout manager and the adapter.
     */
    private Context mContext;
    private RecyclerView mOptionalTitleView;
    private UPOptionalTitleAdapter mOptionalTitleAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_optional_edit_opt_title_fragment;
    }

    @Override
    public void initView(View parent) {
        //获取自选行情标题item拖拽view
        mOptionalTitleView = parent.findViewById(ViewIds.up_optional_title_rv);
        mOptionalTitleView.setLayoutManager(new LinearLayoutManager(mContext));
        //获取自选行情标题item数据
        String extraTitle = OptionalUtils.getExtraTitle(mContext);
        // Items come from parsing the stored extra title string, so this list reflects what was
        // saved when the view was built.
        mOptionalTitleAdapter = new UPOptionalTitleAdapter(mContext, OptionalUtils.parseGroupItems(mContext, extraTitle));
        mOptionalTitleAdapter.setOnStartDragListener(this);
        mOptionalTitleView.setAdapter(mOptionalTitleAdapter);
        //拖拽方法调用
        ItemTouchHelper.Callback callback = new UPSimpleItemTouchHelperCallback(mOptionalTitleAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mOptionalTitleView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the title adapter; the touch helper then runs the drag and the adapter
        // reorders its items.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * 自选行情标题发生变化
     */
    private void changeOptionalTitle() {
        // The title is read again from OptionalUtils at send time, so receivers get whatever is
        // stored when the broadcast goes out.
        Intent intent = new Intent("action_optional_title_changed");
        intent.putExtra("extra_optional_title", OptionalUtils.getExtraTitle(getContext()));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The broadcast is sent from onDestroy, so listeners are told once, when the editing
        // screen goes away.
        changeOptionalTitle();
    }
}
