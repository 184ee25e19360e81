/*
 * Runs the K-line index settings page, which has radio groups for the adjustment mode and K-line
 * style, switches for gap and point display, a counter for the number of vice indexes, and a
 * reorderable list of main and vice indexes. Radio groups and switches write IndexSettings as soon
 * as they change. Reordering and index toggles go through BitmapLoader and set mIsSettingChanged,
 * since no snapshot of them is kept. saveSettings persists the vice count and sends the change
 * broadcast when any control differs from the snapshot initSetting took or the flag is set.
 * initView must run before the other handlers, because it finds every view they use.
 */
package com.velrodor.market.setting;

import app.chart.BitmapLoader;
import app.chart.IndexGroupItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.KLineStyleConstants;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 指标设置:K线指标设置页面
 *
 */
public class MarketKLineMainIndexListFragment extends MarketTrendIndexListFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, MarketIndexListAdapter.SettingClickListener, UPSwitchButton.SwitchCheckedListener {

    private static final int REQUEST_CODE_INDEX = 1000;

    private int mIndexPosition;
    private boolean mIsLandscape;
    private int mCategory;

    /**
     * Set by reordering, by index switches and by a positive result from the index detail page.
     * Nothing in this class clears it, so one such change makes every later saveSettings
     * broadcast.
     */
    private boolean mIsSettingChanged = false;  // 是否修改过设置信息

    private RadioGroup mFQGroup;
    private SparseIntArray mFQValueMap;

    private RadioGroup mKLineStyleGroup;
    private SparseIntArray mKStyleValueMap;

    private UPSwitchButton mGapSwitch;
    private UPSwitchButton mPointSwitch;
    private TextView mKLineViceNumTv;
    private ImageView mKLineCutIv;
    private ImageView mKLineAddIv;

    private MarketIndexListAdapter mAdapter;
    /**
     * Holds the vice count text as shown when initSetting ran. saveSettings compares it with the
     * current text to detect a change.
     */
    private String mViceNum;

    private int mOrigFQSetting;             // 原复权设置
    private int mOrigKlineStyle;            // 原K线样式
    private boolean mOrigGapSetting;        // 原跳空线展示设置
    private boolean mOrigPointSetting;      // 原点位展示设置

    /**
     * Copies the arguments into fields and keeps the Bundle for recreation. args must not be null. A
     * missing key reads as 0 or false.
     */
    public static MarketKLineMainIndexListFragment newInstance(Bundle args) {
        MarketKLineMainIndexListFragment fragment = new MarketKLineMainIndexListFragment();
        fragment.mIndexPosition = args.getInt("index_position");
        fragment.mIsLandscape = args.getBoolean("is_landscape");
        fragment.mCategory = args.getInt("category");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_setting_kline_index_list_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return getString(MarketStringRes.up_market_main_index_settings_k);
    }

    @Override
    public void initView(View view) {
        // Read again here because a fragment recreated by the system keeps its arguments Bundle
        // but not the fields that newInstance set.
        Bundle fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            mIndexPosition = fragmentArgs.getInt("index_position");
            mIsLandscape = fragmentArgs.getBoolean("is_landscape");
            mCategory = fragmentArgs.getInt("category");
        }
        TextView functionTitleTv = view.findViewById(MarketIds.index_list_function_title_tv);
        functionTitleTv.setText(getString(MarketStringRes.up_market_index_setting_kline_text));

        mFQGroup = view.findViewById(MarketIds.index_list_radio_group);
        mFQGroup.setOnCheckedChangeListener(this);
        View cqfVehView = view.findViewById(MarketIds.index_list_cfq_help_view);
        cqfVehView.setOnClickListener(this);

        mKLineStyleGroup = view.findViewById(MarketIds.index_setting_kline_style_group);
        mKLineStyleGroup.setOnCheckedChangeListener(this);

        mKLineViceNumTv = view.findViewById(MarketIds.index_setting_kline_vice_num_tv);
        mKLineCutIv = view.findViewById(MarketIds.index_setting_kline_vice_num_cut_iv);
        mKLineAddIv = view.findViewById(MarketIds.index_setting_kline_vice_num_add_iv);
        mKLineCutIv.setOnClickListener(this);
        mKLineAddIv.setOnClickListener(this);

        mGapSwitch = view.findViewById(MarketIds.index_list_show_gap_switch);
        mGapSwitch.setOnCheckedChangeListener(this);
        View gapHelpView = view.findViewById(MarketIds.index_list_gap_help_view);
        gapHelpView.setOnClickListener(this);

        mPointSwitch = view.findViewById(MarketIds.index_list_show_point_switch);
        mPointSwitch.setOnCheckedChangeListener(this);
        View pointHelpView = view.findViewById(MarketIds.index_list_point_help_view);
        pointHelpView.setOnClickListener(this);

        mAdapter = new MarketIndexListAdapter(getContext());
        mAdapter.setSettingClick(this);
        mAdapter.setData(initIndexes());

        RecyclerView recyclerView = view.findViewById(MarketIds.index_list_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Each drag reorder saves the whole list for the side that moved, main or vice, right away
        // rather than in saveSettings.
        ItemTouchHelper.Callback callBack = new ItemTouchHelperCallBack(new ItemTouchHelperCallBack.IndexOrderListener() {
            @Override
            public void onOrderChanged(boolean isMain) {
                BitmapLoader.saveIndexOrder(mAdapter.getIndexList(isMain), mCategory, true, isMain);
                mIsSettingChanged = true;
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        //  给RecyclerView添加ItemTouchHelper
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Runs after the click listeners are attached. setOnClickListener makes a view clickable
        // again, so running it later would undo the disabled state that changeViceNumState sets.
        initSetting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from onSettingClick count here. A result can set the flag but never clears
        // it.
        if (requestCode == REQUEST_CODE_INDEX) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean isSettingChanged = data.getBooleanExtra("index_changed", false);
                if (isSettingChanged) {
                    mIsSettingChanged = true;
                }
            }
        }
    }

    private void initSetting() {
        if (mFQValueMap == null) {
            // Maps radio buttons by child position: the first child gets 1, the second 2 and the
            // third 0. The group must have no more than three children, and the child order in the
            // layout decides which value each button means.
            int[] fqArray = new int[]{1, 2, 0};
            mFQValueMap = new SparseIntArray(mFQGroup.getChildCount());
            for (int i = 0; i < mFQGroup.getChildCount(); i++) {
                mFQValueMap.put(mFQGroup.getChildAt(i).getId(), fqArray[i]);
            }
        }

        if (mKStyleValueMap == null) {
            // Uses the same scheme as above: the first child gets US_KLINE_STYLE and the second
            // TW_KLINE_STYLE, so the group must have at most two children.
            int[] kArray = new int[]{KLineStyleConstants.US_KLINE_STYLE, KLineStyleConstants.TW_KLINE_STYLE};
            mKStyleValueMap = new SparseIntArray(mKLineStyleGroup.getChildCount());
            for (int i = 0; i < mKLineStyleGroup.getChildCount(); i++) {
                mKStyleValueMap.put(mKLineStyleGroup.getChildAt(i).getId(), kArray[i]);
            }
        }

        // Passing true selects the K-line count, matching the true passed to setViceIndexNumber in
        // saveSettings.
        mViceNum = String.valueOf(IndexSettings.getViceIndexNumber(getContext(), true));
        mKLineViceNumTv.setText(mViceNum);

        mOrigFQSetting = IndexSettings.getXrxdValue(getContext());
        // Finds the button whose mapped value equals the stored one; for example, a stored 0 gives
        // the third child's id. The stored value must be one of the mapped values for a button to
        // be found. If the checked button changes, check fires onCheckedChanged, which writes the
        // same value back.
        mFQGroup.check(mFQValueMap.keyAt(mFQValueMap.indexOfValue(mOrigFQSetting)));

        mOrigKlineStyle = IndexSettings.getKLineStyleValue(getContext());
        mKLineStyleGroup.check(mKStyleValueMap.keyAt(mKStyleValueMap.indexOfValue(mOrigKlineStyle)));

        mOrigGapSetting = IndexSettings.isShowGap(getContext());
        mGapSwitch.setChecked(mOrigGapSetting);

        mOrigPointSetting = IndexSettings.isShowPoint(getContext());
        mPointSwitch.setChecked(mOrigPointSetting);

        changeViceNumState();
    }

    /**
     * Builds the flat adapter list: a header row and then its indexes for group 2 as the main
     * section, followed by the same for group 1 as the vice section. A missing or empty group adds
     * no header. Example: main [A, B] and vice [C] give [main header, A, B, vice header, C]. Every
     * index row starts checked.
     */
    private ArrayList<IndexSettingItem> initIndexes() {
        ArrayList<IndexSettingItem> indexList = new ArrayList<>();

        Map<Integer, List<IndexGroupItem>> map = BitmapLoader.getIndexGroups(mCategory, true);
        List<IndexGroupItem> mainList = map.get(2);

        if (mainList != null && !mainList.isEmpty()) {
            indexList.add(new IndexSettingItem(getString(MarketStringRes.up_market_index_setting_main_text), true));
            for (IndexGroupItem item : mainList) {
                indexList.add(new IndexSettingItem(item, true));
            }
        }

        List<IndexGroupItem> viceList = map.get(1);

        if (viceList != null && !viceList.isEmpty()) {
            indexList.add(new IndexSettingItem(getString(MarketStringRes.up_market_index_setting_vice_text), true));
            for (IndexGroupItem item : viceList) {
                indexList.add(new IndexSettingItem(item, true));
            }
        }

        return indexList;
    }

    /**
     * 根据当前值改变状态
     */
    private void changeViceNumState() {
        // Empty text counts as 1. Cut is enabled from 2 upward and add up to 3, so the buttons
        // keep the count between 1 and 4. At 4 add is disabled, and at 1 cut is.
        String currentStr = TextUtils.isEmpty(mKLineViceNumTv.getText()) ? "1" : mKLineViceNumTv.getText().toString();
        int currentNum = Integer.parseInt(currentStr);
        boolean isCutEnabled = currentNum >= 2;
        int cutIcon = isCutEnabled ? MarketDrawableIds.up_market_vice_num_cut_enable : MarketDrawableIds.up_market_vice_num_cut_disenable;
        setChangeIv(mKLineCutIv, cutIcon, isCutEnabled);
        boolean isAddEnabled = currentNum <= 3;
        int addIcon = isAddEnabled ? MarketDrawableIds.up_market_vice_num_add_enable : MarketDrawableIds.up_market_vice_num_add_disenable;
        setChangeIv(mKLineAddIv, addIcon, isAddEnabled);
    }

    private void setChangeIv(ImageView imageView, int drawableId, boolean isEnabled) {
        imageView.setImageResource(drawableId);
        // Only clickability changes. The listener stays attached, but a view that is not clickable
        // receives no onClick.
        imageView.setClickable(isEnabled);
    }

    /**
     * Steps the count by one without checking bounds itself; the limits come from
     * changeViceNumState disabling the buttons at 1 and 4. Empty text leaves everything unchanged,
     * and non-numeric text would make parseInt throw.
     */
    private void clickChangeBtn(TextView textView, boolean isAdd) {
        if (TextUtils.isEmpty(textView.getText())) {
            return;
        }
        String currentStr = textView.getText().toString();
        int currentNum = Integer.parseInt(currentStr);
        if (isAdd) {
            currentNum ++;
        } else {
            currentNum --;
        }
        textView.setText(String.valueOf(currentNum));

        changeViceNumState();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the group id decides which setting is written.
        // The new value is persisted immediately.
        int groupId = group.getId();
        if (groupId == MarketIds.index_list_radio_group) {
            IndexSettings.setXrxdValue(getContext(), mFQValueMap.get(checkedId));
        } else if (groupId == MarketIds.index_setting_kline_style_group) {
            IndexSettings.setKLineStyleValue(getContext(), mKStyleValueMap.get(checkedId));
        }
    }

    @Override
    protected void saveSettings() {
        // Empty text falls back to 2 here, while changeViceNumState treats empty text as 1. The
        // vice count is written on every save whether or not it changed; the other settings were
        // already written by their listeners.
        int newKLineViceNum = Integer.parseInt(TextUtils.isEmpty(mKLineViceNumTv.getText()) ? "2" : mKLineViceNumTv.getText().toString());
        IndexSettings.setViceIndexNumber(getContext(), true, newKLineViceNum);

        // Each flag compares the current control with the snapshot from initSetting, so toggling a
        // control and back counts as no change. TextUtils.equals compares the vice text by
        // content.
        boolean isIndexFQChanged = mFQValueMap.get(mFQGroup.getCheckedRadioButtonId()) != mOrigFQSetting;
        boolean isViceNumChanged = !TextUtils.equals(mViceNum, mKLineViceNumTv.getText());
        boolean isKlineStyleChanged = mKStyleValueMap.get(mKLineStyleGroup.getCheckedRadioButtonId()) != mOrigKlineStyle;
        boolean isGapChanged = mOrigGapSetting != mGapSwitch.isChecked();
        boolean isPointChanged = mOrigPointSetting != mPointSwitch.isChecked();

        if (mIsSettingChanged || isViceNumChanged || isIndexFQChanged || isGapChanged || isPointChanged || isKlineStyleChanged) {
            sendSettingChangedBroadcast();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == MarketIds.index_setting_kline_vice_num_cut_iv) {
            clickChangeBtn(mKLineViceNumTv, false);
        } else if (viewId == MarketIds.index_setting_kline_vice_num_add_iv) {
            clickChangeBtn(mKLineViceNumTv, true);
        } else if (viewId == MarketIds.index_list_gap_help_view) {
            // The gap and point help entries open the same detail activity as a list row does.
            // They pass a built item and use startActivity, so they return no result and never set
            // mIsSettingChanged.
            Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
            Bundle args = new Bundle();
            IndexSettingItem indexItem = IndexFactory.buildIndexSetting(getContext(), true, true, 0, 5);
            args.putParcelable("index", indexItem);
            intent.putExtras(args);
            intent.putExtra("is_landscape", mIsLandscape);
            startActivity(intent);
        } else if (viewId == MarketIds.index_list_point_help_view) {
            Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
            Bundle args = new Bundle();
            // Only the point help passes a sample image resource.
            args.putInt("image_sample", MarketDrawableIds.index_setting_sample_point);
            IndexSettingItem indexItem = IndexFactory.buildIndexSetting(getContext(), true, true, 0, 6);
            args.putParcelable("index", indexItem);
            intent.putExtras(args);
            intent.putExtra("is_landscape", mIsLandscape);
            startActivity(intent);
        } else if (viewId == MarketIds.index_list_cfq_help_view) {
            UrlOpener.open(getContext(), "https://cdn.stockhelp.example/project/datacenter/DataCenterHelpHtml/dn_help_cfq.html");
        }
    }

    @Override
    public void onSwitchClick(IndexSettingItem item, boolean isChecked) {
        // The switch shows visibility, so the hidden value saved through BitmapLoader is its
        // inverse, and it is saved immediately.
        BitmapLoader.setIndexHidden(item.indexId, !isChecked);
        mIsSettingChanged = true;
    }

    @Override
    public void onCheckedChanged(UPSwitchButton button, boolean isChecked) {
        int id = button.getId();
        if (id == MarketIds.index_list_show_gap_switch) {
            // Written immediately. saveSettings compares against mOrigGapSetting and
            // mOrigPointSetting to decide whether to broadcast.
            IndexSettings.setShowGap(getContext(), isChecked);
        } else if (id == MarketIds.index_list_show_point_switch){
            IndexSettings.setShowPoint(getContext(), isChecked);
        }
    }

    @Override
    public void onSettingClick(IndexSettingItem item, int position) {
        Intent intent = new Intent(getContext(), MarketIndexSettingActivity.class);
        Bundle args = new Bundle();
        // The item travels in its Parcelable form, so the detail page sees isEditable false and
        // isVisible true whatever this row holds.
        args.putParcelable("index", item);
        intent.putExtras(args);
        intent.putExtra("is_landscape", mIsLandscape);

        // Started for a result so that onActivityResult can pick up an index_changed extra from
        // the detail page.
        startActivityForResult(intent, REQUEST_CODE_INDEX);
    }
}
