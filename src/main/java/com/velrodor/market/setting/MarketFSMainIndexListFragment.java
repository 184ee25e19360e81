/*
 * Builds a settings screen where the user picks how auction values and the FB position are shown,
 * sets a vice chart count with minus and plus buttons, and reorders or hides indicators in a list
 * grouped into main and vice sections. initView reads the arguments, finds the controls, fills the
 * list through initIndexes, attaches drag support and finally calls initSetting, which needs the
 * radio groups and counter views already found. Radio changes are written to IndexSettings at
 * once, while switch toggles and drags go through BitmapLoader and set isSettingChanged.
 * saveSettings stores the counter value and sends the change broadcast only when a setting differs
 * from what initSetting loaded.
 */
package com.velrodor.market.setting;

import app.chart.BitmapLoader;
import app.chart.IndexGroupItem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分时主图指标设置的指标列表
 */

public class MarketFSMainIndexListFragment extends MarketTrendIndexListFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, MarketIndexListAdapter.SettingClickListener {

    /**
     * Request code passed to startActivityForResult when an indicator's own settings screen is
     * opened from onSettingClick.
     */
    private static final int REQUEST_CODE_INDEX = 1000;
    /**
     * Count used when the counter text is empty, both when saving in saveSettings and when
     * computing button states in changeViceNumState.
     */
    private static final String DEFAULT_VICE_NUM = "1";

    private ArrayList<IndexSettingItem> mIndexes;
    private MarketIndexListAdapter mAdapter;

    private int mCategory;
    private boolean mIsKline;
    private int mIndexPosition;
    /**
     * Set to true by a drag reorder or a visibility switch, and read in saveSettings to decide
     * whether to broadcast.
     */
    private boolean isSettingChanged = false;

    private RadioGroup mAuctionGroup;
    /**
     * Maps each auction radio button's view id to the int value stored in IndexSettings; built
     * once in initSetting from the order of the children.
     */
    private SparseIntArray mAuctionValueMap;

    private RadioGroup mFBGroup;
    private SparseIntArray mFBValueMap;

    private TextView mLineViceNumTv;
    private ImageView mLineCutIv;
    private ImageView mLineAddIv;

    /**
     * Values loaded in initSetting, kept so saveSettings can tell whether the radio choices that
     * were already persisted have changed since the screen opened.
     */
    private int mOrigAuctionValue;
    private int mOrigFBValue;
    /**
     * Vice count as text when the screen opened; saveSettings compares it with the counter's
     * current text.
     */
    private String mViceNum;

    private boolean mIsLandscape;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_setting_fs_index_list_fragment;
    }

    @Override
    public void initView(View view) {
        // Reading the arguments again restores the fields that newInstance set directly, since a
        // fragment recreated by the framework only gets its arguments back.
        Bundle args = getArguments();
        if (args != null) {
            mIsKline = args.getBoolean("is_kline", false);
            mIndexPosition = args.getInt("index_position", 0);
            mIsLandscape = args.getBoolean("is_landscape", false);
            // Without a default, a missing category reads as 0.
            mCategory = args.getInt("category");
        }
        TextView titleTv = view.findViewById(MarketIds.index_list_function_title_tv);
        titleTv.setText(getString(MarketStringRes.up_market_index_setting_line_text));

        mAuctionGroup = view.findViewById(MarketIds.index_setting_line_auction_group);
        mAuctionGroup.setOnCheckedChangeListener(this);

        View auctionHelpView = view.findViewById(MarketIds.index_list_auction_help_view);
        auctionHelpView.setOnClickListener(this);

        mFBGroup = view.findViewById(MarketIds.index_setting_line_fb_group);
        mFBGroup.setOnCheckedChangeListener(this);

        mLineViceNumTv = view.findViewById(MarketIds.index_setting_line_vice_num_tv);
        mLineCutIv = view.findViewById(MarketIds.index_setting_line_vice_num_cut_iv);
        mLineAddIv = view.findViewById(MarketIds.index_setting_line_vice_num_add_iv);
        mLineCutIv.setOnClickListener(this);
        mLineAddIv.setOnClickListener(this);

        mAdapter = new MarketIndexListAdapter(getContext());
        mAdapter.setSettingClick(this);
        mAdapter.setData(initIndexes());
        RecyclerView recyclerView = view.findViewById(MarketIds.index_list_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Drag support on the list; after each move, the id order of the affected section, main or
        // vice, is saved through BitmapLoader for this category.
        new ItemTouchHelper(new ItemTouchHelperCallBack(new ItemTouchHelperCallBack.IndexOrderListener() {
            @Override
            public void onOrderChanged(boolean isMainChart) {
                BitmapLoader.saveIndexOrder(mAdapter.getIndexList(isMainChart), mCategory, false, isMainChart);
                isSettingChanged = true;
            }
        })).attachToRecyclerView(recyclerView);

        // Must come after the view lookups above, because it reads the radio group children and
        // updates the counter and its buttons.
        initSetting();
    }

    /**
     * Handles both radio groups; a checked id missing from its map yields 0 from SparseIntArray.
     * initSetting's check() calls also land here, writing back the value just loaded.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getId();
        if (id == MarketIds.index_setting_line_auction_group) {
            IndexSettings.setShowAuctionValue(getContext(), mAuctionValueMap.get(checkedId));
        } else if (id == MarketIds.index_setting_line_fb_group) {
            IndexSettings.setFbPosition(getContext(), mFBValueMap.get(checkedId));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The help view opens the settings activity with a sample image and an item built by
        // IndexFactory, without waiting for a result.
        if (id == MarketIds.index_list_auction_help_view) {
            Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image_sample", MarketDrawableIds.index_setting_sample_auction);
            IndexSettingItem item = IndexFactory.buildIndexSetting(getContext(), true, false, 0, 4);
            bundle.putParcelable("index", item);
            intent.putExtras(bundle);
            intent.putExtra("is_landscape", mIsLandscape);
            startActivity(intent);
        } else if (id == MarketIds.index_setting_line_vice_num_cut_iv) {
            clickChangeBtn(mLineViceNumTv, false);
        } else if (id == MarketIds.index_setting_line_vice_num_add_iv) {
            clickChangeBtn(mLineViceNumTv, true);
        }
    }

    @Override
    public void onSettingClick(IndexSettingItem item, int position) {
        Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("index", item);
        bundle.putBoolean("is_kline", mIsKline);
        intent.putExtras(bundle);
        intent.putExtra("is_landscape", mIsLandscape);
        startActivityForResult(intent, REQUEST_CODE_INDEX);
    }

    @Override
    public void onSwitchClick(IndexSettingItem item, boolean isChecked) {
        // A switch that is on means the indicator is shown, so the hidden flag stored is the
        // inverse.
        BitmapLoader.setIndexHidden(item.indexId, !isChecked);
        isSettingChanged = true;
    }

    /**
     * Stores the gap and point switches in IndexSettings as soon as either is toggled.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == MarketIds.index_list_show_gap_switch) {
            IndexSettings.setShowGap(getContext(), isChecked);
        } else if (id == MarketIds.index_list_show_point_switch) {
            IndexSettings.setShowPoint(getContext(), isChecked);
        }
    }

    /**
     * Flattens the groups into one list: a title row and then the items of group 2 under the main
     * title, followed by a title row and the items of group 1 under the vice title. A group that
     * is missing or empty adds neither its title nor its items.
     */
    private List<IndexSettingItem> initIndexes() {
        ArrayList<IndexSettingItem> data = new ArrayList<>();

        Map<Integer, List<IndexGroupItem>> groupItemMap = BitmapLoader.getIndexGroups(mCategory, false);
        List<IndexGroupItem> mainList = groupItemMap.get(2);
        if (mainList != null && !mainList.isEmpty()) {
            data.add(new IndexSettingItem(getString(MarketStringRes.up_market_index_setting_main_text), true));
            for (IndexGroupItem item : mainList) {
                data.add(new IndexSettingItem(item));
            }
        }

        List<IndexGroupItem> viceList = groupItemMap.get(1);
        if (viceList != null && !viceList.isEmpty()) {
            data.add(new IndexSettingItem(getString(MarketStringRes.up_market_index_setting_vice_text), true));
            for (IndexGroupItem item : viceList) {
                data.add(new IndexSettingItem(item));
            }
        }

        return data;
    }

    /**
     * Sets the fields directly and also keeps the bundle as arguments, so initView can read them
     * again after the fragment is recreated.
     */
    public static MarketFSMainIndexListFragment newInstance(Bundle bundle) {
        MarketFSMainIndexListFragment fragment = new MarketFSMainIndexListFragment();
        fragment.mIsKline = bundle.getBoolean("is_kline", false);
        fragment.mIndexPosition = bundle.getInt("index_position", 0);
        fragment.mIsLandscape = bundle.getBoolean("is_landscape", false);
        fragment.mCategory = bundle.getInt("category");
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initSetting() {
        // The i-th radio child maps to values[i], so the first child stores 0, the second 1 and
        // the third 2; the group must have no more children than values has entries.
        if (mAuctionValueMap == null) {
            int[] values = new int[]{0, 1, 2};
            mAuctionValueMap = new SparseIntArray(mAuctionGroup.getChildCount());
            for (int i = 0; i < mAuctionGroup.getChildCount(); i++) {
                mAuctionValueMap.put(mAuctionGroup.getChildAt(i).getId(), values[i]);
            }
        }

        if (mFBValueMap == null) {
            int[] values = new int[]{0, 1};
            mFBValueMap = new SparseIntArray(mFBGroup.getChildCount());
            for (int i = 0; i < mFBGroup.getChildCount(); i++) {
                mFBValueMap.put(mFBGroup.getChildAt(i).getId(), values[i]);
            }
        }

        mOrigAuctionValue = IndexSettings.getShowAuctionValue(getContext());
        // Reverse lookup from stored value to button id: a stored value of 1 finds the entry at
        // index 1 and checks the second child.
        mAuctionGroup.check(mAuctionValueMap.keyAt(mAuctionValueMap.indexOfValue(mOrigAuctionValue)));

        mOrigFBValue = IndexSettings.getFbPosition(getContext());
        mFBGroup.check(mFBValueMap.keyAt(mFBValueMap.indexOfValue(mOrigFBValue)));

        // Reads the count with the same false flag that saveSettings passes when writing it, so
        // both use the same stored setting.
        mViceNum = String.valueOf(IndexSettings.getViceIndexNumber(getContext(), false));
        mLineViceNumTv.setText(mViceNum);
        // Sets the minus and plus buttons to match the loaded count.
        changeViceNumState();
    }

    @Override
    protected void saveSettings() {
        IndexSettings.setViceIndexNumber(getContext(), false, Integer.parseInt(TextUtils.isEmpty(mLineViceNumTv.getText()) ? DEFAULT_VICE_NUM : mLineViceNumTv.getText().toString()));
        boolean viceNumChanged = !TextUtils.equals(mViceNum, mLineViceNumTv.getText());
        boolean auctionChanged = (mOrigAuctionValue != IndexSettings.getShowAuctionValue(getContext()));
        boolean fbChanged = (mOrigFBValue != IndexSettings.getFbPosition(getContext()));
        if (isSettingChanged || viceNumChanged || auctionChanged || fbChanged) {
            sendSettingChangedBroadcast();
        }
    }

    /**
     * 点击  —— 或者 + 按钮
     *
     * @param textView 编辑框
     * @param isAdd    当true时，进行 + 操作， 否则 -
     */
    private void clickChangeBtn(TextView textView, boolean isAdd) {
        // An empty counter is left unchanged; the range limit comes from changeViceNumState
        // disabling a button at the bounds.
        if (!TextUtils.isEmpty(textView.getText())) {
            int num = Integer.parseInt(textView.getText().toString());
            int result = isAdd ? ++num : --num;
            textView.setText(String.valueOf(result));
            changeViceNumState();
        }
    }

    /**
     * 改变副图个数按钮状态
     */
    private void changeViceNumState() {
        // Minus is enabled from 2 upward and plus up to 2, so clicks keep a count that starts
        // inside 1 to 3 in that range: 1 enables plus only, 2 enables both, 3 enables minus only.
        int num = Integer.parseInt(TextUtils.isEmpty(mLineViceNumTv.getText()) ? DEFAULT_VICE_NUM : mLineViceNumTv.getText().toString());
        boolean cutState = num >= 2, addState = num <= 2;
        int reduceRes = (cutState ? MarketDrawableIds.up_market_vice_num_cut_enable : MarketDrawableIds.up_market_vice_num_cut_disenable);
        setChangeIv(mLineCutIv, reduceRes, cutState);
        int addRes = (addState ? MarketDrawableIds.up_market_vice_num_add_enable : MarketDrawableIds.up_market_vice_num_add_disenable);
        setChangeIv(mLineAddIv, addRes, addState);
    }

    /**
     * 为图标加载资源且设置可点击状态
     */
    private void setChangeIv(ImageView iv, int res, boolean clickState) {
        iv.setImageResource(res);
        iv.setClickable(clickState);
    }
}
