/*
 * Builds the message hub screen: a header strip of chat rooms above a list of message columns,
 * with a hint bar for turned-off notifications. Each refresh (on resume, pull-down, a
 * column-change broadcast, retry or mark-all-read) runs startRefreshData, which fetches chat rooms
 * first and only then asks TafMessageHelper for the column list and switch info. The column list
 * and switch info come back through callback objects that hold this activity; dealTypeListResult
 * and initTip take the column and switch data. Opening a column marks it read, and the result from
 * MessageListActivity clears the unread count again. The chat-room result and the column count
 * decide together between content, empty and network-error states.
 */
package com.velrodor.message.activity;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.log.UPLog;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.chatroom.DrawableResources;
import com.velrodor.chatroom.ViewIdResources;
import com.velrodor.chatroom.util.TimeFormatter;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.CustomAlertDialog;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.drawables.LayoutResources;
import com.velrodor.drawables.ResourceIds;
import com.velrodor.drawables.StringResources;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.news.api.db.NewsDatabase;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.lh.sdk.entity.MyMessageBean;
import com.velrodor.lh.sdk.entity.chartroom.ChatExtraData;
import com.velrodor.message.adapter.MessageTypeAdapter;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.message.group.ColumnSwitch;
import com.velrodor.taf.message.group.MessageColumn;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息主界面
 */
public class MessageMainActivity extends MessageBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, UPRefreshLayout.RefreshListener, MessageTypeAdapter.ItemLongClickListener {

    public static final int NOTICE_MESSAGE_TYPE = 999;

    /**
     * Request code passed to startActivityForResult for MessageListActivity and matched again in
     * onActivityResult.
     */
    private final int RESULT_CODE_MESSAGE_LIST = 100;

    MessageTypeAdapter mAdapter;
    /**
     * Looked up by column type in onItemClick; while it is null or empty, column clicks do
     * nothing.
     */
    List<ColumnSwitch> mSwitchInfoList;

    UPRefreshLayout mRefreshLayout;

    private String mUid;

    //聊天室
    private boolean mChatRoomSuccess;

    private View mHintHead;
    /**
     * Key in the "message" preferences file; the value "1" means the notification hint is never
     * shown again.
     */
    private String mMessageFlag = "Message_Flag";
    private SharedPreferences mMessageFlagSp;

    /**
     * Built while the activity is constructed on the main thread, so posted work runs on the main
     * looper.
     */
    private Handler mHandler = new Handler();

    private View mChatRoomView;
    private UPBaseRecyclerAdapter<MyMessageBean> mChatRoomAdapter;

    /**
     * Shared as the data list of mChatRoomAdapter and read by position in the chat-room click
     * handler, so getChatData replaces both together.
     */
    private List<MyMessageBean> mChatRoomList; //聊天室消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(getWindow(), Color.parseColor("#E0ECFD"));

        mMessageFlagSp = getSharedPreferences("message", Context.MODE_PRIVATE);
        setContentView(LayoutResources.up_message_type_activity);

        findViewById(ResourceIds.up_message_iv_back).setOnClickListener(this);
        findViewById(ResourceIds.up_message_all_readed).setOnClickListener(this);
        findViewById(ResourceIds.up_message_settings).setOnClickListener(this);

        mHintHead = findViewById(ResourceIds.up_message_hint_head);
        findViewById(ResourceIds.up_message_hint_on).setOnClickListener(this);
        findViewById(ResourceIds.up_message_close_hint).setOnClickListener(this);

        mRefreshLayout = findViewById(ResourceIds.up_message_refresh_layout);
        mRefreshLayout.setRefreshListener(this);

        mProgressBar = findViewById(ResourceIds.up_message_pb);
        RecyclerView recyclerView = findViewById(ResourceIds.up_message_recycler_view);
        mAdapter = new MessageTypeAdapter(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The chat-room strip is the first header, so it scrolls with the columns above them.
        mAdapter.addHeaderView(initChatRoom());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLongClickListener(this);
        mEmptyView = findViewById(ResourceIds.up_message_empty_view);

        // Registered here and unregistered in onDestroy, so column-change broadcasts refresh the
        // screen for the activity's whole life, even while it is in the background.
        registerReceiver();
        // Loading state stays until the first getChatData response picks content, empty or error;
        // that first fetch starts from onResume.
        showLoadingView();
    }


    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // With no network, the pull-down is stopped right away and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastBuilder.makeText(this, StringResources.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            layout.stop();
            return;
        }
        startRefreshData();
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the hint follows a change made in the system settings while
        // away.
        mHintHead.setVisibility(CommonUtil.areNotificationsEnabled(this) ? View.GONE : View.VISIBLE);
        // Refresh on each return, which also catches read states changed inside
        // MessageListActivity.
        startRefreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_MESSAGE_LIST && data != null) {
            // MessageListActivity returns the column type; -1 is used when the extra is missing.
            int typeFlag = data.getIntExtra("type", -1);
            MessageColumn message = mAdapter.getItemByType(typeFlag);
            // Marks it read again on return and zeroes the count locally, so the badge clears
            // without waiting for a new column list.
            if (message != null && message.unread > 0) {
                TafMessageHelper.markColumnRead(this, message.uid, message.uidType, message.type, message.subType, message.msgSeqId);
                message.unread = 0;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen.
        if (v.getId() == ResourceIds.up_message_iv_back) {
            finish();
        } else if (id == ResourceIds.up_message_all_readed) {
            // Asks for confirmation first; cancel does nothing.
            UPAlertDialog dialog = new UPAlertDialog(mContext);
            dialog.setMessage("是否确认将消息标记为已读?");
            dialog.setConfirmButton(getString(StringResources.up_common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountProfile profile = UserApi.getUserProfile(mContext);
                    // With no profile, the device GUID the columns are kept under.
                    String uid = TAFCache.getGuid(mContext);
                    if (profile != null) {
                        // A logged-in user's columns are keyed by the profile's province field,
                        // the same choice startRefreshData makes for mUid.
                        uid = profile.province;
                    }
                    // Local read state is cleared first, then the server unread count; the refresh
                    // waits for the server reply so the list shows the cleared counts.
                    TafMessageHelper.markAllRead(mContext, uid, "");
                    LhApiClient.clearUnRead(new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean response) {
                            // The reply can come after the activity is gone; refreshing then would
                            // touch destroyed views.
                            if (mIsDestroyed) {
                                return;
                            }
                            startRefreshData();
                        }
                    });

                }
            });
            dialog.setCancelButton(getString(StringResources.up_common_cancel), null);
            dialog.show();
        } else if (id == ResourceIds.up_message_settings || id == ResourceIds.up_message_hint_on) {
            Intent hint = new Intent(this, MessageSettingsActivity.class);
            Bundle bundle = new Bundle();
            // The current chat-room list travels to the settings screen as a Serializable extra;
            // it may be empty if no fetch has succeeded yet.
            bundle.putSerializable("mChatRoomList", (Serializable) mChatRoomList);
            hint.putExtras(bundle);
            startActivity(hint);
        } else if(id == ResourceIds.up_message_close_hint) {
            mHintHead.setVisibility(View.GONE);
            // commit writes synchronously; initTip reads this same key and file to keep the hint
            // hidden later.
            SharedPreferences.Editor editor = mMessageFlagSp.edit();
            editor.putString(mMessageFlag, "1");
            editor.commit();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageColumn message = mAdapter.getItem(position);
        // Columns can't open until switch info has arrived, because the list screen or login route
        // needs the matching ColumnSwitch.
        if (message == null || !CommonUtil.isNotEmptyCollection(mSwitchInfoList)) {
            return;
        }
        // A column with a url is opened straight through UrlOpener; one without a url opens
        // MessageListActivity.
        if (TextUtils.isEmpty(message.url)) {
            // Fallback when no switch matches the column type, so the code below reads a default
            // ColumnSwitch and never null.
            ColumnSwitch columnSwitch = new ColumnSwitch();
            for (int i = 0; i < mSwitchInfoList.size(); i++) {
                if (message.type == mSwitchInfoList.get(i).type) {
                    columnSwitch = mSwitchInfoList.get(i);
                    break;
                }
            }
            // A column with uidType 1 needs login; the full column and switch state goes into a
            // deep link so the list can open after login without this screen.
            if (message.uidType == 1 && !UserApi.isLoggedIn(mContext)) {
                String pageUrl = Uri.parse("velrodor://message/list").buildUpon()
                        .appendQueryParameter("type", message.type + "").appendQueryParameter("usertype", message.uidType + "")
                        .appendQueryParameter("title", message.name).appendQueryParameter("name", columnSwitch.name)
                        .appendQueryParameter("groupName", columnSwitch.groupName).appendQueryParameter("subType", columnSwitch.subType)
                        .appendQueryParameter("uid", columnSwitch.uid)
                        .appendQueryParameter("groupId", columnSwitch.groupId + "")
                        .appendQueryParameter("groupWeight", columnSwitch.groupWeight + "")
                        .appendQueryParameter("role", columnSwitch.role + "")
                        .appendQueryParameter("switchInfoType", columnSwitch.type + "")
                        .appendQueryParameter("uidType", columnSwitch.uidType + "")
                        .appendQueryParameter("isOn", columnSwitch.isOn + "")
                        .appendQueryParameter("userCenterSwitchInfo", columnSwitch.userCenterSwitchInfo)
                        .toString();
                RouterUtil.openSimLoginThen(mContext, pageUrl);
                return;
            }
            // Cleared before opening so the badge is already gone when the user comes back.
            if (message.unread > 0) {
                TafMessageHelper.markColumnRead(this, message.uid, message.uidType, message.type, message.subType, message.msgSeqId);
                message.unread = 0;
                mAdapter.notifyDataSetChanged();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("column", message);
            bundle.putParcelable("switchinfo", columnSwitch);
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtras(bundle);
            // Started for a result so onActivityResult can clear the count again using the
            // returned type.
            startActivityForResult(intent, RESULT_CODE_MESSAGE_LIST);
        } else {
            UrlOpener.open(this, message.url);
        }
    }

    @Override
    public void onLongClick(int posive) {

    }

    @Override
    public void onDestroy() {
        // Must run before super.onDestroy while the receiver is still registered.
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 处理消息列表的返回信息
     */
    final void dealTypeListResult(List<MessageColumn> message) {
        // Copies the input into a new list, so a null input gives an empty list and the caller's
        // list is never reordered.
        List<MessageColumn> messages = new ArrayList<>();
        if (message != null) {
            messages.addAll(message);
        }
        // 依次稳定排序：最终按 serialNum 升序，其次 msgSendTime 降序，再次 groupWeight 升序
        Collections.sort(messages, new Comparator<MessageColumn>() {
            @Override
            public int compare(MessageColumn o1, MessageColumn o2) {
                int result = 0;
                if (o1.groupWeight > o2.groupWeight) {
                    result = 1;
                } else if (o1.groupWeight < o2.groupWeight) {
                    result = -1;
                }
                return result;
            }
        });
        // Collections.sort is stable, so each later pass keeps the earlier order among its ties.
        // Example: A(serialNum 1, time 5), B(serialNum 1, time 9), C(serialNum 0) ends as C, B, A.
        Collections.sort(messages, new Comparator<MessageColumn>() {
            @Override
            public int compare(MessageColumn o1, MessageColumn o2) {
                int result = 0;
                if (o1.msgSendTime > o2.msgSendTime) {
                    result = -1;
                } else if (o1.msgSendTime < o2.msgSendTime) {
                    result = 1;
                }
                return result;
            }
        });
        // Last pass, so serialNum is the main key; equal serialNum keeps the newest-first order
        // from the pass before.
        Collections.sort(messages, new Comparator<MessageColumn>() {
            @Override
            public int compare(MessageColumn o1, MessageColumn o2) {
                int result = 0;
                if (o1.serialNum < o2.serialNum) {
                    result = -1;
                } else if (o1.serialNum > o2.serialNum) {
                    result = 1;
                }
                return result;
            }
        });
        // Gives the sorted list to the adapter, which sits under the chat-room header.
        mAdapter.update(messages);

    }

    /**
     * Fills the column's digest and time from the first cached news item, turning seconds into
     * milliseconds; the column keeps its old values if the cache is empty.
     */
    private void getCacheNoticeMessage(final MessageColumn message) {
        NewsDatabase.getInstance(this).loadNewsListAsync(1321, new NewsDatabase.NewsLoadCallback() {
            @Override
            public void onLoaded(NewsListResult newsListResult) {
                List<NewsItem> newsList = newsListResult.getNewsList();
                if (newsList != null && !newsList.isEmpty()) {
                    NewsItem newsItem = newsList.get(0);
                    message.msgDigest = newsItem.title;
                    message.msgSendTime = newsItem.time * 1000L;
                }
                // The load callback may run off the main thread, so the adapter refresh is posted
                // to the main looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void getChatData(final ResultCallback<?> callback) {
        // A second call within 1000 ms of the last returns at once, and the callback does not run,
        // so startRefreshData's column request is skipped too.
        if (ClickFilter.isFastClick(TAG + "_getChatData", 1000L)) {
            return;
        }
        LhApiClient.getMyMessages(new ResultCallback<UPBaseRsp<List<MyMessageBean>>>() {
            @Override
            public void onResult(UPBaseRsp<List<MyMessageBean>> response) {
                // A response that arrives after onStop is dropped, and the callback is not called.
                if (mIsStopped) {
                    return;
                }

                if (response.isSuccess()) {
                    mChatRoomList = response.getData();
                    // A null or empty list counts as no chat rooms: the strip collapses and the
                    // empty view may show.
                    mChatRoomSuccess = CommonUtil.isNotEmptyCollection(mChatRoomList);
                    mChatRoomAdapter.setNewData(mChatRoomList);
                    if (mChatRoomSuccess) {
                        showContentView();
                    } else {
                        showEmptyView();
                    }
                    // Shows the header strip only when there are rooms, and collapses it
                    // otherwise.
                    UPBaseRecyclerAdapter.setItemViewVisible(mChatRoomSuccess, ViewGroup.LayoutParams.WRAP_CONTENT, mChatRoomView);
                } else {
                    // A failed fetch shows the network error only if no columns or rooms are on
                    // screen; the old data stays otherwise.
                    showErrorView();
                }
                // Runs whether the fetch worked or not, so columns still load when chat rooms
                // fail.
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    private View initChatRoom() {
        // Inflated with no parent, so the layout params below must be set by hand or the header
        // would not fill the width.
        mChatRoomView = getLayoutInflater().inflate(LayoutResources.up_message_list_chatroom, null);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChatRoomView.setLayoutParams(layoutParams);
        RecyclerView view = mChatRoomView.findViewById(ResourceIds.mRecyclerView);
        // Starts empty so the adapter and settings screen never see null before the first fetch.
        mChatRoomList = new ArrayList<>();
        (mChatRoomAdapter = new UPBaseRecyclerAdapter<MyMessageBean>(LayoutResources.up_message_list_mine_item, mChatRoomList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, MyMessageBean item, int position, List<Object> partialKeys) {
                holder.setImageByUrl(ViewIdResources.mChatHeadIv, item.img, DrawableResources.up_common_mine_default_ic);
                holder.setText(ViewIdResources.mChatTitleTv, item.name);
                holder.setText(ViewIdResources.mChatContentTv, item.msg);

                // Server time text is parsed with a fixed pattern and shown in chat-date form; an
                // empty time leaves the label blank.
                if (!TextUtils.isEmpty(item.time)) {
                    long time = DateUtil.parseTimeMillis(item.time, "yyyy-MM-dd HH:mm:ss");
                    String showTime = TimeFormatter.formatChatDate(time);
                    holder.setText(ViewIdResources.mChatTimeTv, showTime);
                } else {
                    holder.setText(ViewIdResources.mChatTimeTv, "");
                }
                TextView tv = (TextView) holder.getView(ViewIdResources.mUnReadView);
                // The badge count is set, then hidden when the count is zero or less.
                LiveViewHelper.setBadgeCount(tv, item.unreadNo);
                holder.setVisible(ViewIdResources.mUnReadView, item.unreadNo > 0);
            }
        }).setOnItemClickListener((adapter, view1, position) -> {
            // Reads mChatRoomList by position, which matches the adapter rows because getChatData
            // sets both from the same list.
            UrlOpener.open("https://operate.example/h5/lh_article/index.html#/messageBoard?circleId=" + mChatRoomList.get(position).circleId);
        });
        view.setAdapter(mChatRoomAdapter);
        // Tied to this activity's lifecycle, so the observer is removed on destroy; a new chat
        // message reloads only the chat rooms, not the columns.
        UPLiveDataBus.getInstance().with("NEW_CHAT_MSG", ChatExtraData.class).observe(this, new Observer<ChatExtraData>() {
            @Override
            public void onChanged(ChatExtraData chatExtraData) {
                //刷新聊天数据
                getChatData(null);
            }
        });
        return mChatRoomView;
    }

    final void initTip(List<ColumnSwitch> switchInfoList) {
        // Once the stored flag is "1", the hint stays hidden no matter what the switch list says.
        boolean showTip = TextUtils.equals("1", mMessageFlagSp.getString(mMessageFlag, "0"));
        if (showTip) {
            mHintHead.setVisibility(View.GONE);
            return;
        }
        // Only the first switch with type 3 decides; with none, the hint keeps its current
        // visibility.
        for (int i = 0; i < switchInfoList.size(); i++) {
            int switchInfoType = switchInfoList.get(i).type;
            boolean isOn = switchInfoList.get(i).isOn;
            if (switchInfoType == 3) {
                if (isOn) {
                    // Writes the same file and key as mMessageFlagSp and mMessageFlag, so the hint
                    // stays hidden on later visits.
                    SharedPreferences.Editor editor = mContext.getSharedPreferences("message", Context.MODE_PRIVATE).edit();
                    editor.putString("Message_Flag", "1");
                    editor.commit();
                    mHintHead.setVisibility(View.GONE);
                } else {
                    mHintHead.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    private void registerReceiver() {
        // Reuses one receiver object, so registering and unregistering always refer to the same
        // instance.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    startRefreshData();
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter("com.velrodor.taf.push.android.ACTION_COLUMN_INFO_CHANGED");
        // From Android 13 a dynamically registered receiver must declare whether it is exported;
        // not exported keeps the broadcast to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter);
        }
    }

    final void showContentView() {
        mEmptyView.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        // The empty state shows only when neither columns nor chat rooms exist; otherwise content
        // stays visible.
        if (mAdapter.getDataCount() <= 0 && !mChatRoomSuccess) {
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeMessage);
        } else {
            showContentView();
        }
    }

    final void showErrorView() {
        if (mAdapter.getDataCount() <= 0 && !mChatRoomSuccess) {
            // The retry handler puts back the loading view and runs the full refresh again.
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    startRefreshData();
                }
            });
        } else {
            showContentView();
        }
    }

    private void showPrivatePolicyDialog() {
        // Before agreeing to the privacy policy, the user sees the privacy dialog, and support
        // opens only after confirming; after agreeing, support opens at once.
        boolean isPrivate = ChatRoomVisibilityState.isPrivacyPolicyAgreed(MessageMainActivity.this);
        if (!isPrivate) {
            CustomAlertDialog dialog = DialogFactory.createPrivacyDialog(MessageMainActivity.this, true, new DialogFactory.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    UPLog.debug(MessageMainActivity.this, "MessageMainActivity", "Policy agreed.");
                    ChatRoomVisibilityState.setPrivacyPolicyAgreed(MessageMainActivity.this, true);
                    //打开智能客服
                    UrlOpener.open(MessageMainActivity.this, "http://support.example:9900/znkf/?up_immersive=1");
                }

                @Override
                public void onCancel() {

                }
            });
            if (dialog != null) {
                dialog.show();
            }
        } else {
            //直接打开客服界面
            UrlOpener.open(MessageMainActivity.this, "http://support.example:9900/znkf/?up_immersive=1");
        }
    }

    private void startRefreshData() {
        // Chat rooms load first; the column and switch requests start only in this callback, so
        // they wait for the chat reply.
        getChatData(new ResultCallback() {
            @Override
            public void onResult(Object o) {
                // The uid is chosen fresh on each refresh, so logging in or out between refreshes
                // switches which columns are loaded.
                AccountProfile userConfig = UserApi.getUserProfile(mContext);
                if (userConfig != null) {
                    mUid = userConfig.province;
                } else {
                    mUid = TAFCache.getGuid(mContext);
                }
                TafMessageHelper.requestColumnList(MessageMainActivity.this, mUid, "", new MessageMainListCallback(MessageMainActivity.this)); // 获取消息列表
                TafMessageHelper.requestSwitchInfo(MessageMainActivity.this, mUid, "", new SwitchInfoCallback(MessageMainActivity.this)); // 获取消息分组
            }
        });
    }
}
