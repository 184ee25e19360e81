/*
 * Drives the message settings screen. onCreate inflates the layout, resolves mUid, builds the
 * views, and then queries the column switches for mUid, which are filtered and handed to
 * MessageSettingsAdapter. The system notification state is read on each resume and after each
 * load. It goes into a status label and into the adapter, which dims the switches while it is off.
 * Clicks on the back button, quick settings entry, status label and quick setting dialog buttons
 * all arrive at onClick, and a restart by a logged-in user reloads the switches.
 */
package com.velrodor.message.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.MyMessageBean;
import com.velrodor.message.adapter.MessageSettingsAdapter;
import com.velrodor.message.dialog.QuickSettingDialog;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.messaging.R;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.message.MessageCallback;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.message.group.ColumnSwitch;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingsActivity extends UPBaseActivity implements View.OnClickListener {
    /**
     * Chat rooms shown as a header above the switch list; only getChatData assigns it, from a
     * successful response.
     */
    private List<MyMessageBean> mChatRoomList;
    private MessageSettingsAdapter mAdapter;
    /**
     * Created once on first use in showQuickSettingDialog and reused; the dialog actions in
     * onClick dismiss this same instance.
     */
    private UPBottomSheetDialogFragmentWrapper mQuickSettingDialog;
    private String mUid;
    private TextView mSystemSettingStatus;
    private ProgressBar mLoadingView;

    private boolean isNotificationEnable;//是否开启通知权限

    private boolean firstMdr;

    /**
     * Null until initChatRoom runs, which is why refreshSystemSettingStatus checks it.
     */
    private UPBaseRecyclerAdapter<MyMessageBean> mChatRoomAdapter;

    /**
     * Sends the do-not-disturb value for one chat room and shows the loading bar until the
     * callback returns. A rapid repeat for the same key is dropped by ClickFilter before anything
     * is shown. The bar is hidden on every result, but the success toast appears only when the
     * callback gives true.
     */
    private void customSetChatRoom(long roomId, String type) {
        if (ClickFilter.isFastClick(TAG + "_customSetChatRoom")) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.setChatRoom(roomId, "isNotDistrub", type, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean) {
                    ToastBuilder.makeText(mActivity, R.string.up_message_set_switch_status_success, Toast.LENGTH_SHORT).show();
                }
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies each switch whose type is not 999 into a new list, leaving the input unchanged; null
     * or empty input yields an empty list, never null. Types [1, 999, 3] give the two items of
     * types 1 and 3.
     */
    private List<ColumnSwitch> dealListResult(List<ColumnSwitch> beans) {
        List<ColumnSwitch> list = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (ColumnSwitch item : beans) {
                if (item.type != 999) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Calls inside the ClickFilter window for this key, and results arriving after the activity
     * stopped, end without calling back. Otherwise callback receives null on success and failure
     * alike, and a failed response leaves the previous mChatRoomList in place.
     */
    private void getChatData(final ResultCallback<?> callback) {
        if (ClickFilter.isFastClick(TAG + "_getChatData", 1000)) {
            return;
        }
        LhApiClient.getMyMessages(new ResultCallback<UPBaseRsp<List<MyMessageBean>>>() {
            @Override
            public void onResult(UPBaseRsp<List<MyMessageBean>> rsp) {
                if (mIsStopped) {
                    return;
                }
                if (rsp.isSuccess()) {
                    mChatRoomList = rsp.getData();
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Builds a full-width header that lists each chat room by name with its switch hidden, using
     * mChatRoomList as it stands at this call.
     */
    private View initChatRoom() {
        View view = getLayoutInflater().inflate(R.layout.up_message_list_chatroom, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mChatRoomAdapter = new UPBaseRecyclerAdapter<MyMessageBean>(R.layout.up_message_settings_item_view, mChatRoomList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, MyMessageBean myMessageBean, int position, List<Object> payloads) {
                holder.setText(R.id.tv, myMessageBean.name);
                UPSwitchButton switchView = (UPSwitchButton) (holder.getView(R.id.switch_view));
                switchView.setVisibility(View.GONE);
            }
        };
        mRecyclerView.setAdapter(mChatRoomAdapter);
        return view;
    }

    /**
     * The callback hides the bar and filters the result even on failure, after a toast. Because
     * setDataList ignores an empty list, a failed or empty load keeps the rows already shown. It
     * then re-reads the notification state so the rows get the current enabled flag.
     */
    private void initDataList() {
        startLoading();
        TafMessageHelper.queryColumnSwitch(this, mUid, "", new MessageCallback<ColumnSwitch>() {
            @Override
            public void onResult(boolean success, List<ColumnSwitch> list) {
                stopLoading();
                if (!success) {
                    ToastBuilder.makeText(MessageSettingsActivity.this, R.string.up_message_get_switch_status_error, Toast.LENGTH_SHORT).show();
                }
                list = dealListResult(list);
                mAdapter.setDataList(list);
                refreshSystemSettingStatus();
            }
        });
    }

    /**
     * A missing profile gives the device GUID; an empty mUid disables the quick settings entry.
     * findViewById is used here, so this must run after setContentView.
     */
    private void initUid() {
        AccountProfile accountProfile = UserApi.getUserProfile(this);
        // Users without a profile are identified by the device GUID, as in the message centre.
        mUid = accountProfile != null ? accountProfile.province : TAFCache.getGuid(this);
        if (TextUtils.isEmpty(mUid)) {
            findViewById(R.id.up_message_quick_settings).setEnabled(false);
        }
    }

    /**
     * Creates mAdapter and finds mLoadingView, both of which initDataList needs.
     */
    private void initView() {
        findViewById(R.id.up_message_iv_back).setOnClickListener(this);
        findViewById(R.id.up_message_quick_settings).setOnClickListener(this);
        findViewById(R.id.up_message_follow).setOnClickListener(this);
        mSystemSettingStatus = findViewById(R.id.up_message_system_setting_status);
        mSystemSettingStatus.setOnClickListener(this);

        TextView mFollowLabel = findViewById(R.id.up_message_follow_label);
        String labelStr = getString(R.string.up_message_follow_label);
        int color = ContextCompat.getColor(this, R.color.up_message_setting_label_color);
        SpannableString spannableString = new SpannableString(labelStr);
        // Indices 3 to 6 of the label, four characters, get the colour and bold style; the string
        // must be at least 7 characters or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(color), 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mFollowLabel.setText(spannableString);

        mLoadingView = findViewById(R.id.up_message_setting_loading);

        RecyclerView mRecyclerView = findViewById(R.id.up_message_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MessageSettingsAdapter(this);

        // The header is decided only here, so chat rooms loaded later add no header.
        if (CommonUtil.isNotEmptyCollection(mChatRoomList)) {
            mAdapter.addHeaderView(initChatRoom());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshSystemSettingStatus() {
        isNotificationEnable = StatusBarUtils.isNotificationEnabled(this);
        if (mSystemSettingStatus != null) {
            mSystemSettingStatus.setText(
                    isNotificationEnable ? R.string.up_message_system_setting_enable : R.string.up_message_system_setting_disable);
        }
        if (mAdapter != null) {
            mAdapter.setIsEnable(isNotificationEnable);
        }
        if (mChatRoomAdapter != null) {
            mChatRoomAdapter.notifyDataSetChanged();
        }
    }

    private void showQuickSettingDialog() {
        if (mQuickSettingDialog == null) {
            mQuickSettingDialog = new QuickSettingDialog(this);
        }
        mQuickSettingDialog.show(getSupportFragmentManager());
    }

    private void startLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_message_iv_back) {
            finish();
        } else if (id == R.id.up_message_quick_settings) {
            showQuickSettingDialog();
        } else if (id == R.id.up_message_receive_all) {
            mAdapter.receiveAll(true);
            mQuickSettingDialog.dismiss();
        } else if (id == R.id.up_message_receive_none) {
            mAdapter.receiveAll(false);
            mQuickSettingDialog.dismiss();
        } else if (id == R.id.up_message_setting_cancel) {
            mQuickSettingDialog.dismiss();
        } else if (id != R.id.up_message_follow && id == R.id.up_message_system_setting_status) {
            CommonUtil.openNotificationSettings(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.up_common_content_bg_color));
        setContentView(R.layout.up_message_settings_activity);
        getIntent().getExtras();
        // initUid needs the layout set above, and initDataList needs what initView creates.
        initUid();
        initView();
        initDataList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a logged-in user gets mUid re-read and the switches reloaded; otherwise the
        // previous rows stay.
        if (UserApi.isLoggedIn(this)) {
            initUid();
            mAdapter.refreshData();
            initDataList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so a change made in the system notification
        // settings reaches the label and switches at once.
        refreshSystemSettingStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
