/*
 * Runs the other settings page, which has switches for tapping to switch index, large font and
 * compare-last display, a text field that opens a picker over a string array, and a help alert.
 * Each switch writes its store as soon as it changes, and the picker saves its choice when an item
 * is picked. saveSettings only decides whether to broadcast, by comparing the switches with the
 * values initSetting read. initView must run first, because it sets up the preferences and views
 * the other methods use.
 */
package com.velrodor.market.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.SpHelper;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.dialog.MarketLdSettingDialog;

/**
 * 其他设置页面
 *
 */
public class OtherSettingsFragment extends MarketTrendIndexListFragment implements UPSwitchButton.SwitchCheckedListener, View.OnClickListener {

    private UPSwitchButton mLargeFontSwitch;
    private UPSwitchButton mClickSwitchIndex;
    private UPSwitchButton mCompareLastSwitch;
    private TextView mLdSelectTv;

    private SharedPreferences mSharedPreferences;
    private boolean mCanClick;
    private boolean mLargeFont;
    private boolean mCompareLast;

    /**
     * Loaded from the application context when the fragment object is constructed, so
     * AppContextHolder must already hold a context by then. The stored ld setting is used as a
     * position in this array.
     */
    final String[] typeList = AppContextHolder.getContext().getResources().getStringArray(MarketResourceIds.up_market_ld_setting);
    private int mLDDefault;

    public static OtherSettingsFragment newInstance() {
        return new OtherSettingsFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.settings_icon_setting_fragment;
    }

    @Override
    public void initView(View view) {
        if (getContext() != null) {
            // initSetting, called at the end of initView, reads from these preferences.
            mSharedPreferences = getContext().getSharedPreferences("AUTO_SIZE_NAME", Context.MODE_PRIVATE);
        }

        mClickSwitchIndex = view.findViewById(MarketIds.index_list_switch_index);
        mClickSwitchIndex.setOnCheckedChangeListener(this);

        mLargeFontSwitch = view.findViewById(MarketIds.index_list_large_font_switch);
        mLargeFontSwitch.setOnCheckedChangeListener(this);

        mCompareLastSwitch = view.findViewById(MarketIds.index_list_compare_last_switch);
        mCompareLastSwitch.setOnCheckedChangeListener(this);

        mLdSelectTv = view.findViewById(MarketIds.mLdSelectTv);
        mLdSelectTv.setOnClickListener(this);

        View compareLastHelpView = view.findViewById(MarketIds.index_list_compare_last_help_view);
        compareLastHelpView.setOnClickListener(this);

        initSetting();
    }

    private void initSetting() {
        mCanClick = IndexSettings.isCanClickSwitchIndex(getContext());
        mLargeFont = mSharedPreferences.getBoolean("isLargerFont", false);
        mCompareLast = ChatRoomVisibilityState.isShowCompareLast(getContext());

        mClickSwitchIndex.setChecked(mCanClick);
        mLargeFontSwitch.setChecked(mLargeFont);
        mCompareLastSwitch.setChecked(mCompareLast);
        // The stored value must be a valid position in typeList for the lookup on the next line.
        mLDDefault = SpHelper.getInt("ld_setting_value");
        mLdSelectTv.setText(typeList[mLDDefault]);

    }

    @Override
    public void onCheckedChanged(UPSwitchButton button, boolean isChecked) {
        int id = button.getId();
        if (id == MarketIds.index_list_large_font_switch) {
            if (mSharedPreferences != null) {
                // apply writes the preference to disk asynchronously, but the new value is visible
                // at once to readers of the same SharedPreferences.
                mSharedPreferences.edit().putBoolean("isLargerFont", isChecked).apply();
            }
        } else if (id == MarketIds.index_list_switch_index) {
            IndexSettings.setCanClickSwitchIndex(getContext(), isChecked);
        } else if (id == MarketIds.index_list_compare_last_switch) {
            ChatRoomVisibilityState.setShowCompareLast(getContext(), isChecked);
        }
    }

    @Override
    protected void saveSettings() {

        // Only the three switches are compared with the snapshots, so toggling one and back counts
        // as no change.
        boolean isCanClickChanged = mCanClick != mClickSwitchIndex.isChecked();
        boolean isLargeFontChanged = mLargeFont != mLargeFontSwitch.isChecked();
        boolean isCompareLastChanged = mCompareLast != mCompareLastSwitch.isChecked();

        if (isCanClickChanged || isLargeFontChanged || isCompareLastChanged) {
            sendSettingChangedBroadcast();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == MarketIds.mLdSelectTv) {
            MarketLdSettingDialog dialog = new MarketLdSettingDialog(mActivity, UPBottomItem.toList(typeList));
            dialog.setTitle(getString(MarketStringRes.up_market_ld_setting));
            // The callback uses the picked item's id as a position in typeList. It saves that
            // position and keeps it in mLDDefault so the next open preselects it.
            dialog.setResultCallback(item -> {
                int index = item.getId();
                mLdSelectTv.setText(typeList[index]);
                SpHelper.putInt("ld_setting_value", index);
                mLDDefault = index;

            }).selectItem(mLDDefault, false).show();

        } else if (id == MarketIds.index_list_compare_last_help_view) {
            String title = getString(MarketStringRes.settings_alert_title_compare_last);
            String message = getString(MarketStringRes.settings_alert_message_compare_last);
            String confirm = getString(MarketStringRes.up_market_index_alert_confirm);
            showAlertDialog(title, message, confirm);
        }
    }

    /**
     * Shows a one-button alert whose confirm button has no listener of its own.
     */
    private void showAlertDialog(String title, String message, String confirmText) {
        UPAlertDialog dialog = new UPAlertDialog(getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmButton(confirmText, null);
        dialog.show();
    }
}
