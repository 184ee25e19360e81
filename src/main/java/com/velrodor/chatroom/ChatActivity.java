/*
 * Runs a chat room screen that reads its room, session and read position from the launching Uri
 * and fills any gaps from the room detail request. It then loads messages into a RecyclerView,
 * either from the newest end or around a given message. Scrolling to either edge pages in older or
 * newer messages through getChatData, while live-bus events, a one-minute timer and the unread
 * button reload the list or jump within it. Outgoing text, image and voice messages are first
 * appended locally with a sending status, and the upload and send replies then update that same
 * object. mList is shared by every path and kept in display order, with index 0 as the topmost
 * message, and the views bound in initView must exist before initData runs.
 */
package com.velrodor.chatroom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.chatroom.adapter.MessageAdapter;
import com.velrodor.chatroom.enums.MessageStatus;
import com.velrodor.chatroom.enums.MessageType;
import com.velrodor.chatroom.recorder.ChatVoiceRecorderView;
import com.velrodor.chatroom.util.ChatMediaHelper;
import com.velrodor.chatroom.util.KeyboardHeightHelper;
import com.velrodor.chatroom.view.UPMyRecyclerView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.PopupUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.chartroom.ChatBottomMenu;
import com.velrodor.lh.sdk.entity.chartroom.ChatContent;
import com.velrodor.lh.sdk.entity.chartroom.ChatExtraData;
import com.velrodor.lh.sdk.entity.chartroom.ChatMessage;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends UPBaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, TextWatcher,
        UPMyRecyclerView.ScrollListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Passed as the direction of the first load in getDefaultData; getChatData and showLoading use
     * the same codes 0, 1 and 2.
     */
    private int direction = 0;//加载方向（0：默认加载最新的，1：向上加载，2：向下加载）
    /**
     * Paging gates. canLoadTop opens after the first successful bottom-anchored default load or
     * after a history load. canLoadBottom opens only after a history load. Either one closes when
     * a page in its direction comes back empty.
     */
    private boolean canLoadBottom = false, canLoadTop = false;
    /**
     * Set by toBottom so the next onScrollBottom is treated as the end of a programmatic scroll
     * rather than a request for the next page.
     */
    private boolean autoBottom = false;//滚动监听，自动到底部
    /**
     * True while the last item of mList is visible; it decides whether a live-bus event reloads at
     * once or shows the new-message banner.
     */
    private boolean mLastVisible = true;
    /**
     * Not constant: onScrollBottom recomputes it from how many items lie below the first visible
     * one.
     */
    private int TARGET_COUNT = 8;//未读数超过此值时才显示未读消息按钮
    /**
     * Position that onGlobalLayout keeps pinned when the list height changes; set to -1 once
     * scrolling goes idle.
     */
    private int toPosition;
    /**
     * Cleared after the first successful default load, so that path opens canLoadTop only once.
     */
    private boolean firstLoad = true;
    public long chatRoomId;
    private Integer sessionId;
    private String lectureId;
    /**
     * messageId also serves as the paging anchor: a value from the Uri selects a history load, and
     * getChatData overwrites it with the first or last loaded id.
     */
    private Long messageId, lastReadMessageId;
    private String title;
    private int unReadCount;// 未读数
    private List<ChatMessage> mList;
    private MessageAdapter mAdapter;

    /**
     * Stored when the camera is launched so onActivityResult can compress that capture.
     */
    private Uri mCameraTempUri;
    private List<ChatBottomMenu> mBottomMenuList;
    /**
     * Also gates the column button in onClick, which does nothing while this is false.
     */
    private boolean mBottomMenuSuccess;
    /**
     * Shared by the detail, message and history requests, so it holds the result of whichever
     * reply came last; onNetworkAvailable reloads while it is false.
     */
    private boolean mSuccess;
    /**
     * Height seen on the previous layout pass; it stays 0 until the first pass.
     */
    private int recyclerViewLastHeight;
    // 对应 mList 的 message 在 RecyclerView 的索引
    private int mMessageIndex;

    private UPStateImageView mBackIv;
    private TextView mBackTv;
    private AppCompatTextView mTitleTv;

    private LinearLayout barBottom;
    private LinearLayout bottomEditTextLayout;
    private UPStateImageView mMoreIv;
    private LinearLayout collectionLayout;
    private LinearLayout columnLayout;
    private LinearLayout columnContentLayout;
    private ImageView mColumnIv;
    private EditText mMessageEd;
    private UPStateImageView mMoreBtn;
    private UPStateImageView mVoiceIv;
    private UPRoundTextView mSendBtn;
    private TextView mPressVoiceTv;

    private LinearLayout moreLayout;
    private LinearLayout llEmojiContainer;
    private ViewPager vpEmoji;
    private LinearLayout mBottomMoreLayout;
    private LinearLayout llImageAlbum;
    private ImageView ivChatPhotoAlbum;
    private LinearLayout llImageCamera;
    private ImageView ivChatShoot;
    private ImageView ivChatVoice;

    private TextView mToScrollTv;
    private ImageView mKeyboardIv;

    private View mBottomNewMsgLayout;
    private TextView mBottomMsgTv;
    private UPMyRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    private View mTopLoadingView;
    private View mBottomLoadingView;

    private ChatVoiceRecorderView mVoiceRecorder;
    /**
     * Counts live-bus events since the last finished load; while it is above zero, showLoading
     * uses the bottom spinner.
     */
    private int newMsgCount;


    /**
     * Parses the room values from the Uri query and reports true at once when session, lecturer
     * id, last-read id and title are all present. Otherwise it requests the room detail, copies
     * its fields on success and still reports true, leaving mSuccess false so a later network
     * callback can retry. A malformed number makes a parse throw, which logs the error and
     * finishes the screen.
     */
    private void checkData(Intent intent, @NonNull ResultCallback<Boolean> callback) {
        if (intent == null) {
            callback.onResult(false);
            return;
        }

        final Uri uri = intent.getData();
        if (uri != null) {
            try {
                String chatRoomId = uri.getQueryParameter("chatRoomId");
                String sessionId = uri.getQueryParameter("sessionId");
                String messageId = uri.getQueryParameter("messageId");
                String lastReadMessageId = uri.getQueryParameter("lastReadMessageId");
                String unReadCount = uri.getQueryParameter("unReadCount");
                this.lectureId = uri.getQueryParameter("lectureId");
                this.title = uri.getQueryParameter("title");

                if (!TextUtils.isEmpty(chatRoomId)) {
                    this.chatRoomId = Long.parseLong(chatRoomId);
                }

                if (!TextUtils.isEmpty(sessionId)) {
                    this.sessionId = Integer.parseInt(sessionId);
                }

                if (!TextUtils.isEmpty(messageId)) {
                    this.messageId = Long.parseLong(messageId);
                }

                if (!TextUtils.isEmpty(lastReadMessageId)) {
                    this.lastReadMessageId = Long.parseLong(lastReadMessageId);
                }

                if (!TextUtils.isEmpty(unReadCount)) {
                    this.unReadCount = Integer.parseInt(unReadCount);
                }

                if (this.sessionId != null && !TextUtils.isEmpty(this.lectureId) && this.lastReadMessageId != null && !TextUtils.isEmpty(this.title)) {
                    callback.onResult(true);
                } else {
                    // chatRoomId stays 0 when the query lacks it, and the message loaders return
                    // early on 0.
                    LhApiClient.getChatRoomDetail(this.chatRoomId, rsp -> {
                        mSuccess = rsp.isSuccess() && rsp.getData() != null;
                        if (mSuccess) {
                            ChatRoomDetail data = rsp.getData();
                            this.sessionId = data.sessionId;
                            this.lectureId = data.lecturerId;
                            this.lastReadMessageId = data.lastReadMessageId;
                            this.unReadCount = data.unReadCount;
                            this.title = data.title;
                        }
                        callback.onResult(true);
                    });
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
            }
        }
    }

    /**
     * Linear search by message id. It returns 0 for a missing id, a null id or an empty list, so a
     * caller that scrolls to the result lands on the top item. Example: ids [5, 7, 9] with id 9
     * give 2.
     */
    private int findPositionByMessageId(Long lastMessageId, List<ChatMessage> list) {
        if (CommonUtil.isNotEmptyCollection(list) && lastMessageId != null) {
            for (int i = 0; i < list.size(); i++) {
                Long messageId = list.get(i).messageId;
                if (messageId != null && messageId.equals(lastMessageId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Drops replies that arrive after the screen stops. Menus are built only from a non-empty
     * list; an empty or failed reply leaves mBottomMenuSuccess false for onNetworkAvailable to
     * retry.
     */
    private void getBottomMenu() {
        LhApiClient.getChatBottomMenus(chatRoomId, rsp -> {
            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                mBottomMenuList = rsp.getData();
                mBottomMenuSuccess = CommonUtil.isNotEmptyCollection(mBottomMenuList);
                if (mBottomMenuSuccess) {
                    initBottomMenu();
                }
            }
        });
    }

    /**
     * Loads one page. Direction 0 replaces mList with the newest page, 1 prepends older messages
     * before the first item, and 2 appends newer ones after the last. A call repeating a direction
     * within 1000 ms is dropped by ClickFilter. Every reply that arrives before the screen stops
     * hides the spinner, failed or not, and requestBottom additionally jumps to the bottom without
     * animation.
     */
    private void getChatData(int direction, boolean showLoading, boolean requestBottom) {
        if (chatRoomId == 0) return;
        if (ClickFilter.isFastClick("getChatData_" + direction, 1000)) {
            return;
        }
        if (showLoading) {
            showLoading(direction, true);
        }
        // For direction 0 the anchor is left unchanged, so it is whatever messageId last held.
        if (CommonUtil.isNotEmptyCollection(mList)) {
            if (direction == 1) {
                messageId = mList.get(0).messageId;
            } else if (direction == 2) {
                messageId = mList.get(mList.size() - 1).messageId;
            }
        }

        LhApiClient.getChatMessages(chatRoomId, sessionId, direction, messageId, rsp -> {
            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                List<ChatMessage> list = rsp.getData();
                mSuccess = CommonUtil.isNotEmptyCollection(list);
                if (mSuccess) {
                    // The page is reversed into the same order as mList, so prepending or
                    // appending keeps index 0 at the top.
                    Collections.reverse(list);
                    if (direction == 0) {
                        mList = list;
                        // The newest loaded message is reported as read.
                        LhApiClient.updateReadStat(list.get(list.size() - 1).messageId, sessionId, null);
                    } else if (direction == 1) {
                        mList.addAll(0, list);
                    } else if (direction == 2) {
                        mList.addAll(list);
                    }

                } else {
                    // An empty page means that end has been reached, so paging in that direction
                    // stops until a history load reopens it.
                    if (direction == 1) {
                        canLoadTop = false;
                    } else if (direction == 2) {
                        canLoadBottom = false;
                    }
                }

                if (direction == 1) {
                    // addTopData receives the number of prepended items (0 on an empty page),
                    // while the other directions rebind the whole list.
                    mAdapter.addTopData(mList, mSuccess ? list.size() : 0);
                } else {
                    mAdapter.setNewData(mList);
                }
            }

            if (requestBottom) {
                showLoading(direction, false);
                toBottom(false);
                // Only the first successful default load opens upward paging; later default loads
                // leave canLoadTop as it is.
                if (direction == 0 && mSuccess && firstLoad) {
                    canLoadTop = true;
                    firstLoad = false;
                }
            } else {
                showLoading(direction, false);
            }

        });
    }

    /**
     * Loads the history window around messageId and replaces mList with it. 500 ms after the
     * reply, it scrolls smoothly to that message and opens paging in both directions, because the
     * window sits inside the history. The delayed step also runs after a failed reply, using the
     * old list.
     */
    private void getChatDataByMsgId(Long messageId){
        if (chatRoomId == 0) return;
        if(messageId == null) return;
        if (ClickFilter.isFastClick("getChatDataByMsgId")) {
            return;
        }
        showLoading(0, true);
        LhApiClient.getHistoryChatMessages(chatRoomId, sessionId, messageId, rsp -> {

            if (mIsStopped) {
                return;
            }

            if (rsp.isSuccess()) {
                List<ChatMessage> list = rsp.getData();
                mSuccess = CommonUtil.isNotEmptyCollection(list);
                if (mSuccess) {
                    Collections.reverse(list);
                    mList = list;
                    // Read state is sent only for a large backlog. With TARGET_COUNT at 8, an
                    // unReadCount of 10 marks the newest loaded message read and clears the count,
                    // while 5 leaves both unchanged.
                    if (unReadCount >= TARGET_COUNT) {
                        LhApiClient.updateReadStat(list.get(list.size() - 1).messageId, sessionId, null);
                        unReadCount = 0;
                    }
                }

                mAdapter.setNewData(mList);
            }

            showLoading(0, false);

            DelayTaskUtil.postDelayed(() -> {
                int toPosition = findPositionByMessageId(messageId, mList);
                toItem(true, toPosition);
                canLoadBottom = true;
                canLoadTop = true;
            }, 500L);

        });

    }

    /**
     * Builds an outgoing message for the current user with status SENDING. The current time in
     * milliseconds serves as its messageId until sendMessage stores the id from a successful
     * reply.
     */
    public static ChatMessage getSendMessage(int type) {
        ChatMessage tmp = new ChatMessage();
        tmp.dgUserId = ChatRoomVisibilityState.getUserId();
        tmp.messageId = System.currentTimeMillis();
        tmp.sendTime = DateUtil.getToday();
        tmp.messageType = type;
        tmp.source = 0;
        tmp.status = MessageStatus.SENDING.value();
        return tmp;
    }

    /**
     * Rebuilds the column bar. Old views are removed first so a retry does not duplicate them.
     * Each menu gets an equal share of the screen width less 41 dp: halves for one or two menus,
     * thirds for three or more. Example: 1080 px at 3 px per dp gives (1080 − 123) / 2 = 478 px,
     * or 319 px with three menus.
     */
    private void initBottomMenu() {
        columnContentLayout.removeAllViews();
        int w1 = (DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dpToPx(41.0F)) / 2;
        if (mBottomMenuList.size() >= 3) {
            w1 = (DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dpToPx(41.0F)) / 3;
        }
        for (ChatBottomMenu menu : mBottomMenuList) {
            View view = getLayoutInflater().inflate(ChatRoomLayout.chat_column_item, null);
            TextView nameTv = view.findViewById(ViewIdResources.nameTv);
            setTextView(nameTv, menu.name);
            view.setLayoutParams(new LinearLayout.LayoutParams(w1, ViewGroup.LayoutParams.WRAP_CONTENT));
            columnContentLayout.addView(view);
            List<ChatBottomMenu.MenuConfigTreeVOList> menuConfigTreeVOList = menu.menuConfigTreeVOList;
            // A menu without children opens its link, or shows a toast when it has none. A menu
            // with children opens a popup list above the tapped item, and each row opens its own
            // link.
            view.setOnClickListener(v -> {
                if (CommonUtil.isEmptyCollection(menuConfigTreeVOList)) {
                    if (TextUtils.isEmpty(menu.linkUrl)) {
                        mActivity.showToast("暂无更多内容");
                    } else {
                        UrlOpener.open(mActivity, menu.linkUrl);
                    }
                } else {
                    View window = LayoutInflater.from(mActivity).inflate(ChatRoomLayout.chat_click_menu_pop, null);
                    RecyclerView listView = window.findViewById(ViewIdResources.popRecyclerView);
                    UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(mActivity, DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
                    itemDecoration.setDividerHeight(DisplayUtils.dpToPx(1.0F));
                    listView.addItemDecoration(itemDecoration);
                    UPBaseRecyclerAdapter<ChatBottomMenu.MenuConfigTreeVOList> areaAdapter = new UPBaseRecyclerAdapter<ChatBottomMenu.MenuConfigTreeVOList>(ChatRoomLayout.chat_click_menu_item, menuConfigTreeVOList) {

                        @Override
                        public void convert(UPBaseRecyclerHolder helper, ChatBottomMenu.MenuConfigTreeVOList list, int position, List<Object> payloads) {
                            helper.setText(ViewIdResources.nameTv, list.name);
                        }
                    };
                    areaAdapter.setOnItemClickListener((adapter, view1, position) -> {

                        ChatBottomMenu.MenuConfigTreeVOList menuConfigTreeVOList1 = menuConfigTreeVOList.get(position);
                        if (menuConfigTreeVOList1 != null) {
                            UrlOpener.open(mActivity, menuConfigTreeVOList1.linkUrl);
                        }

                    });
                    listView.setAdapter(areaAdapter);
                    PopupUtil.createPopup(mActivity, window);
                    PopupUtil.showAboveCentered(view);
                }
            });
        }

        // This click runs onClick, which shows the column bar, because mBottomMenuSuccess is
        // already true whenever this method runs.
        mColumnIv.performClick();
    }

    /**
     * Everything after checkData runs inside its callback. Each call, including one from
     * onNewIntent, builds a fresh list, adapter and layout manager before the first load and the
     * menu request start.
     */
    private void initData(Intent intent) {
        checkData(intent, result -> {
            setTextView(mTitleTv, title);

            mBottomMenuList = new ArrayList<>();
            mList = new ArrayList<>();

            mAdapter = new MessageAdapter(this, mList);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            getDefaultData();
            getBottomMenu();

            // unReadCount is read here, after checkData has filled it from the Uri or the room
            // detail.
            setTextView(mToScrollTv, String.format(getString(ChatRoomString.chat_unRead_num), unReadCount));
            setVisibility(false, mVoiceIv);
            mTitleTv.setOnClickListener(new ChatActivityItemListener(this, 3));
        });
    }

    /**
     * Binds views and listeners. It must run before initData, whose callback uses mRecyclerView,
     * mTitleTv and the other fields set here.
     */
    private void initView() {
        mBottomNewMsgLayout = findViewById(ViewIdResources.mBottomNewMsgLayout);
        mBottomMsgTv = findViewById(ViewIdResources.mBottomMsgTv);
        mBackIv = findViewById(ViewIdResources.mBackIv);
        mBackTv = findViewById(ViewIdResources.mBackTv);
        mToScrollTv = findViewById(ViewIdResources.mToScrollTv);
        mTitleTv = findViewById(ViewIdResources.mTitleTv);
        mMoreIv = findViewById(ViewIdResources.mMoreIv);

        barBottom = findViewById(ViewIdResources.bar_bottom);
        bottomEditTextLayout = findViewById(ViewIdResources.bottomEditTextLayout);
        mColumnIv = findViewById(ViewIdResources.mColumnIv);
        mMessageEd = findViewById(ViewIdResources.mMessageEd);
        mMoreBtn = findViewById(ViewIdResources.mMoreBtn);
        mSendBtn = findViewById(ViewIdResources.mSendBtn);

        moreLayout = findViewById(ViewIdResources.moreLayout);
        llEmojiContainer = findViewById(ViewIdResources.ll_emoji_container);
        vpEmoji = findViewById(ViewIdResources.vp_emoji);

        mBottomMoreLayout = findViewById(ViewIdResources.mBottomMoreLayout);
        llImageAlbum = findViewById(ViewIdResources.llImageAlbum);
        ivChatPhotoAlbum = findViewById(ViewIdResources.iv_chat_photo_album);
        llImageCamera = findViewById(ViewIdResources.llImageCamera);
        ivChatShoot = findViewById(ViewIdResources.iv_chat_shoot);
        ivChatVoice = findViewById(ViewIdResources.iv_chat_voice);
        columnLayout = findViewById(ViewIdResources.columnLayout);

        mTopLoadingView = findViewById(ViewIdResources.mTopLoadingView);
        mBottomLoadingView = findViewById(ViewIdResources.mBottomLoadingView);
        mRecyclerView = findViewById(ViewIdResources.mRecyclerView);
        collectionLayout = findViewById(ViewIdResources.collectionLayout);
        columnContentLayout = findViewById(ViewIdResources.columnContentLayout);
        mKeyboardIv = findViewById(ViewIdResources.mKeyboardIv);

        mPressVoiceTv = findViewById(ViewIdResources.mPressVoiceTv);
        mVoiceIv = findViewById(ViewIdResources.mVoiceIv);

        // 监听界面的点击
        setOnClickListener(this,
                mBackIv,
                mBackTv,
                mMoreIv,
                mMoreBtn,
                mSendBtn,
                llImageAlbum,
                llImageCamera,
                collectionLayout,
                mKeyboardIv,
                mColumnIv,
                mToScrollTv,
                mVoiceIv,
                mBottomNewMsgLayout
        );

        // 监听输入内容
        mMessageEd.addTextChangedListener(this);

        // 初始化键盘监听
        KeyboardHeightHelper.register(this, keyboardHeight -> {
            // Any keyboard change scrolls to the bottom. A height above 100 also hides the more
            // panel and scrolls again once the panel is gone.
            toBottom(true);
            if (keyboardHeight > 100) {
                moreLayout.setVisibility(View.GONE);
                toBottom(true);
            }
        });

        initVoice();
        // 监听布局变化
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Hands every touch on the press-to-talk label to the recorder and consumes it, so the label
     * receives the whole gesture. A finished recording calls preSendVoiceMsg with its file path
     * and its duration in seconds.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVoice() {
        mVoiceRecorder = findViewById(ViewIdResources.mVoiceRecorder);
        mPressVoiceTv.setOnTouchListener((v, event) -> {
            mVoiceRecorder.handleTouch(v, event, (voiceFilePath, durationSec) -> {
                Log.v("mVoiceRecorder", "voiceFilePath: " + voiceFilePath);
               preSendVoiceMsg(voiceFilePath, durationSec);
            });
            return true;
        });
    }

    /**
     * Captures the message at index at call time. On reply it marks it SEND_SUCCESS, storing the
     * server id when one is returned, or SEND_FAIL, showing any server text as a toast. The whole
     * list is rebound afterwards.
     */
    private void sendMessage(int messageType, String content, int index) {
        final ChatMessage message = mList.get(index);
        LhApiClient.sendChatMessage(chatRoomId, sessionId, lectureId, messageType, content, rsp -> {

            // The message is taken when it is queued and looked up again when the reply arrives,
            // so a later prepend or list replacement does not change which message gets the status.
            if (rsp.isSuccess()) {
                message.status = MessageStatus.SEND_SUCCESS.value();
                if(rsp.getData()!=null){
                    message.messageId = rsp.getData();
                }
            } else {
                message.status = MessageStatus.SEND_FAIL.value();
                if (!TextUtils.isEmpty(rsp.getMsg())) {
                    mActivity.showToast(rsp.getMsg());
                }
            }
            // If the message has left mList, its status is still set on the object but no slot is
            // written.
            int current = indexOfMessage(message);
            if (current >= 0) {
                mList.set(current, message);
            }
            mAdapter.setNewData(mList);
        });
    }

    /**
     * Compares by identity rather than equals, so a message whose messageId was replaced by the
     * server id is still found; returns -1 when absent.
     */
    private int indexOfMessage(ChatMessage message) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) == message) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finishes an upload. An empty url marks the message failed without a send request; otherwise
     * the uploaded url is sent as its content. In both cases the list is rebound, the input is
     * cleared, and the list scrolls to the bottom 200 ms later.
     */
    private void sendMsgForFile(ChatMessage message, String fileUrl) {
        int index = indexOfMessage(message);
        if (index < 0) {
            // A reload replaced the list during the upload, so the message goes back at its end.
            mList.add(message);
            index = mList.size() - 1;
        }
        if (TextUtils.isEmpty(fileUrl)) {
            message.status = MessageStatus.SEND_FAIL.value();
        } else {
            // The slot used is the one this message holds when the upload finishes.
            sendMessage(message.messageType, fileUrl, index);
        }
        mList.set(index, message);
        mAdapter.setNewData(mList);
        mMessageEd.setText("");
        DelayTaskUtil.postDelayed(() -> toBottom(true), 200L);
    }

    /**
     * Attaches this activity as the scroll listener 500 ms after a finished load, and only while
     * none is set, so it is attached once.
     */
    private void setScrollListener() {
        if (mRecyclerView != null && mRecyclerView.getScrollListener() == null) {
            mRecyclerView.postDelayed(() -> {
                mRecyclerView.setScrollListener(this);
            }, 500L);
        }
    }

    /**
     * Direction 2, or any pending live-bus events, uses the bottom spinner; other loads use the
     * top one. Hiding also resets the event count and attaches the scroll listener, and every call
     * hides the new-message banner.
     */
    private void showLoading(int direction, boolean showLoading) {
        if (direction == 2 || newMsgCount > 0) {
            setVisibility(showLoading, mBottomLoadingView);
        } else {
            setVisibility(showLoading, mTopLoadingView);
        }

        if(!showLoading){
            newMsgCount = 0;
            setScrollListener();
        }

        setVisibility(false, mBottomNewMsgLayout);
    }

    /**
     * Requires at least two items. It sets autoBottom so the resulting onScrollBottom updates the
     * unread threshold instead of paging.
     */
    private void toBottom(boolean anim) {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            toItem(anim, mAdapter.getItemCount() - 1);
            autoBottom = true;
        }
    }

    /**
     * Records the target in toPosition for onGlobalLayout. Without animation, the item's top is
     * pinned to the top of the list.
     */
    private void toItem(boolean anim, int position) {
        toPosition = position;
        if (anim) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * With no messageId from the Uri, it loads the newest page and jumps to the bottom; with one,
     * it loads the history around that message.
     */
    public void getDefaultData() {
        if (messageId == null)
            getChatData(direction, true, true);
        else
            getChatDataByMsgId(messageId);
    }

    /**
     * Request code 1 is a picked image: GIF paths are kept as they are, and other images are
     * compressed from the Uri. Request code 2 compresses the capture stored in mCameraTempUri. Any
     * result other than OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: // 相册选图
                if (data != null) {
                    Uri uri = data.getData();
                    String source = ChatMediaHelper.getPathFromUri(this, uri);
                    if (!ChatMediaHelper.isGifFile(source)) {
                        source = ChatMediaHelper.compressPickedImage(mActivity, uri, false);
                    }
                    preSendImageMsg(source);
                }
                break;
            case 2: // 拍照
                preSendImageMsg(ChatMediaHelper.compressPickedImage(mActivity, mCameraTempUri, false));
                break;

        }

    }

    /**
     * In multi-select mode, the first back press only leaves that mode.
     */
    @Override
    public void onBackPressed() {
        if (mAdapter != null && mAdapter.isMultiple) {
            mAdapter.multipleSelect(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon finishes at once, while the text back button goes through onBackPressed
        // and so first leaves multi-select.
        if (ViewIdResources.mBackIv == id) {
            finish();

        } else if (ViewIdResources.mBackTv == id) {
            onBackPressed();

        } else if (ViewIdResources.mMoreIv == id) {
            toChatSetting();

        } else if (ViewIdResources.mMoreBtn == id) {
            // 显示/隐藏更多菜单
            ChatMediaHelper.hideKeyboard(mActivity);
            if (moreLayout.getVisibility() == View.VISIBLE) {
                moreLayout.setVisibility(View.GONE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
            }

        } else if (ViewIdResources.mSendBtn == id) {
            // 发送信息
            sendTextMsg(mMessageEd.getText().toString());

        } else if (ViewIdResources.llImageAlbum == id) {
            // From TIRAMISU on, the gallery needs READ_MEDIA_IMAGES; earlier releases need
            // WRITE_EXTERNAL_STORAGE.
            checkAndRequestPermission(getString(ChatRoomString.protocol_phone_permissions_message_dialog2), isOk -> {
                if (isOk) {
                    ChatMediaHelper.pickImage(mActivity);
                }
            }, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE});

        } else if (ViewIdResources.llImageCamera == id) {
            checkAndRequestPermission(getString(ChatRoomString.protocol_phone_permissions_message_dialog3), isOk -> {
                if (isOk) {
                    mCameraTempUri = ChatMediaHelper.captureImage(mActivity);
                }
            }, new String[]{Manifest.permission.CAMERA});

        } else if (ViewIdResources.collectionLayout == id) {
            mAdapter.mulCollection();

        } else if (ViewIdResources.mKeyboardIv == id) {
            columnLayout.setVisibility(View.GONE);
            bottomEditTextLayout.setVisibility(View.VISIBLE);

        } else if (ViewIdResources.mColumnIv == id) {
            if (mBottomMenuSuccess) {
                setVisibility(true, columnLayout);
                setVisibility(false, moreLayout, bottomEditTextLayout);
                ChatMediaHelper.hideKeyboard(mActivity);
            }
            //  呼出栏目

        } else if (ViewIdResources.mToScrollTv == id) {
            mToScrollTv.setVisibility(View.GONE);
            // The condition reduces to a non-null list holding at least unReadCount messages. In
            // that case the last-read message is found locally; otherwise the history around it is
            // fetched. Example: 20 unread with 50 loaded scrolls locally, while 60 unread fetches.
            if(mList!=null && (mList==null || unReadCount<=mList.size())){
                int toPosition = findPositionByMessageId(lastReadMessageId, mList);
                toItem(true, toPosition);
                unReadCount = 0;
            }else {
                getChatDataByMsgId(lastReadMessageId);
            }
        } else if (ViewIdResources.mVoiceIv == id) {
            // A visible input means text mode, so switching to voice waits for the microphone
            // permission; switching back needs no permission.
            final boolean voiceStatus = mMessageEd.getVisibility() == View.VISIBLE;
            if (voiceStatus) {
                ChatMediaHelper.hideKeyboard(mActivity);
                checkAndRequestPermission(getString(ChatRoomString.protocol_phone_permissions_message_dialog4), isOk -> {
                    if (isOk) {
                        setVisibility(false, mMessageEd);
                        setVisibility(true, mPressVoiceTv);
                    }
                }, new String[]{Manifest.permission.RECORD_AUDIO});

            } else {
                setVisibility(true, mMessageEd);
                setVisibility(false, mPressVoiceTv);
            }

        } else if (ViewIdResources.mBottomNewMsgLayout == id) {
            // 定位到底部最新消息
            setVisibility(false, mBottomNewMsgLayout);
            // Reloads the newest page and jumps to the bottom.
            getChatData(0, false, true);
        }
    }

    /**
     * The input method starts hidden, and views are bound before initData. Live-bus events for
     * this room, or with null data, reload at once while the last item is visible; otherwise they
     * show the new-message banner.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(ChatRoomLayout.chat_activity);
        initView();
        initData(getIntent());
        UPLiveDataBus.getInstance().with("NEW_CHAT_MSG", ChatExtraData.class).observe(this, data -> {
            if (data == null || data.chatRoomId == chatRoomId) {
                newMsgCount++;
                if (mLastVisible) {
                    getChatData(0, false, true);
                } else {
                    setTextView(mBottomMsgTv, "您有新消息");
                    setVisibility(true, mBottomNewMsgLayout);
                }
            }
        });

    }

    /**
     * Dismisses popups, cancels every delayed task, including the refresh timer and pending
     * scrolls, and removes the layout listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PopupUtil.dismiss();
        DelayTaskUtil.cancelAll();
        if (mRecyclerView != null) {
            ViewTreeObserver observer = mRecyclerView.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the timed event using the start and end times inherited from the base activity.
        StatisticsReporter.reportTimed("yx_lts_zl", mStartTime, mEndTime,0, 37, null, null);
    }

    /**
     * Gaining focus hides the more panel and jumps the list to the bottom without animation.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            moreLayout.setVisibility(View.GONE);
            toBottom(false);
        }
    }

    /**
     * When the list height changes, for example as the keyboard opens, the item at toPosition is
     * kept in view. It is first scrolled to the top, then, after layout, offset so its bottom
     * meets the bottom of the list. Example: a 1200 px list and a 200 px item give an offset of
     * 1000.
     */
    @Override
    public void onGlobalLayout() {
        int recyclerViewHeight = mRecyclerView.getHeight();
        if (recyclerViewLastHeight == 0) {
            recyclerViewLastHeight = recyclerViewHeight;
        }
        if (recyclerViewLastHeight != recyclerViewHeight) {
            if (toPosition > -1 && CommonUtil.isValidIndex(mList, toPosition)) {
                mLayoutManager.scrollToPositionWithOffset(toPosition, 0);
                View view = mLayoutManager.findViewByPosition(toPosition);
                if (view != null) {
                    view.post(() -> {
                        int recyclerViewHeight2 = mRecyclerView.getMeasuredHeight();
                        int temp = recyclerViewHeight2 - view.getMeasuredHeight();
                        mLayoutManager.scrollToPositionWithOffset(toPosition, temp);
                    });
                }
            }
        }
        recyclerViewLastHeight = recyclerViewHeight;
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Runs at most once per second and only while the screen is not stopped. Only requests
        // that have not succeeded are repeated.
        if (!ClickFilter.isFastClick(TAG, 1000) && !mIsStopped) {
            if (!mSuccess) {
                getDefaultData();
            }
            if (!mBottomMenuSuccess) {
                getBottomMenu();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * After a toBottom scroll, it recomputes TARGET_COUNT from the items below the first visible
     * one and shows the unread button when more messages are unread than that. Otherwise it pages
     * in newer messages while canLoadBottom is open. Example: 50 items with first visible position
     * 39 give index 40 and TARGET_COUNT 11.
     */
    @Override
    public void onScrollBottom() {
        if (autoBottom) {
            if (mLayoutManager != null) {
                int index = mLayoutManager.findFirstVisibleItemPosition() + 1;
                // Nothing is updated when the index equals the list size.
                if (CommonUtil.isNotEmptyCollection(mList) && index != mList.size()) {
                    TARGET_COUNT = mList.size() - index + 1;
                    setVisibility(unReadCount > TARGET_COUNT, mToScrollTv);
                }
            }
            autoBottom = false;
        }else if(canLoadBottom){
            getChatData(2, true, false);

        }
    }

    /**
     * When scrolling goes idle, the pinning done by onGlobalLayout ends.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            toPosition = -1;
        }
        if (mLayoutManager != null && CommonUtil.isNotEmptyCollection(mList)) {
            mLastVisible = mLayoutManager.findLastVisibleItemPosition() >= mList.size() - 1;
        }
    }

    /**
     * Older messages are paged in only after canLoadTop opens.
     */
    @Override
    public void onScrollTop() {
        if(canLoadTop)  getChatData(1, true, false);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mLayoutManager != null && CommonUtil.isNotEmptyCollection(mList))
            mLastVisible = mLayoutManager.findLastVisibleItemPosition() >= mList.size() - 1;
        // A negative dy, scrolling toward older messages, hides the keyboard.
        if (dy < 0) {
            ChatMediaHelper.hideKeyboard(mActivity);
        }
    }

    /**
     * Empty input shows the more button; any text swaps it for the send button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            mMoreBtn.setVisibility(View.VISIBLE);
            mSendBtn.setVisibility(View.GONE);

        } else {
            mMoreBtn.setVisibility(View.GONE);
            mSendBtn.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Appends an image message that shows the local file, then uploads it, and sendMsgForFile
     * either sends the uploaded url or marks the message failed. The same object is returned and
     * updated later.
     */
    public ChatMessage preSendImageMsg(String path) {
        ChatMessage tmp = getSendMessage(MessageType.IMG.value());
        tmp.content = new ChatContent(path);
        tmp.localPath = path;
        mList.add(tmp);
        mMessageIndex = mList.size() - 1;
        mAdapter.setNewData(mList);
        toBottom(true);
        mMessageEd.setText("");
        LhApiClient.uploadFile(path, rsp -> {
            if (rsp.isSuccess() && rsp.getData() != null) {
                sendMsgForFile(tmp, rsp.getData().url);
            } else {
                sendMsgForFile(tmp, null);
            }
        });
        return tmp;
    }

    /**
     * Follows the same flow for voice, storing call as voiceLength; initVoice passes the recording
     * length in seconds.
     */
    public ChatMessage preSendVoiceMsg(String path, int call) {
        ChatMessage tmp = getSendMessage(MessageType.VOICE.value());
        tmp.content = new ChatContent(path);
        tmp.localPath = path;
        tmp.voiceLength = call;
        mList.add(tmp);
        mMessageIndex = mList.size() - 1;
        mAdapter.setNewData(mList);
        toBottom(true);
        mMessageEd.setText("");
        LhApiClient.uploadFile(path, rsp -> {
            if (rsp.isSuccess() && rsp.getData() != null) {
                sendMsgForFile(tmp, rsp.getData().url);
            } else {
                sendMsgForFile(tmp, null);
            }
        });
        return tmp;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Checks run in order: empty text is ignored silently, text rejected by containsInvalidXmlChar
     * gets a toast, and text over 300 UTF-16 chars gets another toast. Valid text is appended and
     * sent before the adapter is rebound.
     */
    public void sendTextMsg(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ChatMediaHelper.containsInvalidXmlChar(text)) {
            showToast("暂不支持文字包含表情，请重新输入");
            return;
        }
        if (text.length() > 300) {
            showToast("发送内容不超过300字");
            return;
        }
        int type = MessageType.TEXT.value();
        ChatMessage tmp = getSendMessage(type);
        tmp.content = new ChatContent(text);
        mList.add(tmp);
        mMessageIndex = mList.size() - 1;
        sendMessage(type, text, mMessageIndex);
        mAdapter.setNewData(mList);
        toBottom(true);
        mMessageEd.setText("");
    }

    /**
     * Collection mode shows the collection bar and the text back button and hides the back icon.
     */
    public void showCollection(boolean visible) {
        setVisibility(visible, collectionLayout, mBackTv);
        setVisibility(!visible, mBackIv);
    }

    /**
     * Cancelling first keeps at most one pending run.
     */
    @Override
    public void startTimer() {
        stopTimer();
        DelayTaskUtil.postDelayed(mRunnable, 60000);
    }

    /**
     * Every 60 s, reloads the newest page when the list sits at its bottom, then schedules itself
     * again until stopTimer or onDestroy cancels it.
     */
    Runnable mRunnable = () -> {
        if (mRecyclerView.isSlideToBottom()) {
            getChatData(0, false, true);
        }
        startTimer();
    };

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ChatRoomColor.up_common_content_bg_color);
    }

    @Override
    public void stopTimer() {
        DelayTaskUtil.cancel(mRunnable);
    }

    /**
     * Opens the settings screen, passing the room id as a long extra.
     */
    public void toChatSetting() {
        Intent intent = new Intent(mActivity, ChatSettingActivity.class);
        intent.putExtra("chatRoomId", chatRoomId);
        startActivity(intent);
    }

}
