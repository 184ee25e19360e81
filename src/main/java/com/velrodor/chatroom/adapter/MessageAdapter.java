/*
 * Renders a chat room's message list in a RecyclerView. Each ChatMessage gets a view type from its
 * messageType and from whether its source is 0, the sent side. onCreateViewHolder inflates a
 * matching layout, and onBindViewHolder hands the row to one of six holder classes. Each holder's
 * bindView fills its own content, then calls the shared bindCommonView for timestamp, avatar, send
 * status and selection checkbox. Long-pressing a message opens a popup menu for copy, collect or
 * multi-select, and selected messages wait in dateMap until collection() or mulCollection() sends
 * them through LhApiClient. Holders call back into ChatActivity for resending, toasts and
 * navigation, and voice rows share one playback animation field.
 */
package com.velrodor.chatroom.adapter;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.chatroom.ChatActivity;
import com.velrodor.chatroom.ChatShowImageActivity;
import com.velrodor.chatroom.enums.ClickType;
import com.velrodor.chatroom.enums.MessageStatus;
import com.velrodor.chatroom.enums.MessageType;
import com.velrodor.chatroom.DrawableResources;
import com.velrodor.chatroom.ViewIdResources;
import com.velrodor.chatroom.ChatRoomLayout;
import com.velrodor.chatroom.ChatRoomString;
import com.velrodor.chatroom.util.TimeFormatter;
import com.velrodor.chatroom.util.ChatMediaHelper;
import com.velrodor.chatroom.recorder.VoicePlayer;
import com.velrodor.common.entity.UPItemBean;
import com.velrodor.common.util.ArithUtil;
import com.velrodor.common.util.PopupUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.ViewClickUtil;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.chartroom.ChatContent;
import com.velrodor.lh.sdk.entity.chartroom.ChatMessage;
import com.velrodor.base.util.DisplayUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder. Each content
     * kind has a sent/received pair, and 100 catches every messageType not listed.
     */
    private static final int MESSAGE_TYPE_SENT_TEXT = 1;
    private static final int MESSAGE_TYPE_RECV_TEXT = 2;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 4;
    private static final int MESSAGE_TYPE_SENT_VOICE = 5;
    private static final int MESSAGE_TYPE_RECV_VOICE = 6;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 7;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 8;
    private static final int MESSAGE_TYPE_SENT_ARTICLE = 9;
    private static final int MESSAGE_TYPE_RECV_ARTICLE = 10;
    private static final int MESSAGE_TYPE_SYSTEM = 100;

    /**
     * Shared by all voice rows. Only the animation started most recently is held here, so
     * stopVoicePlayAnimation stops that one whichever row it is called for.
     */
    private AnimationDrawable voiceAnimation;

    /**
     * Image bubble widths in pixels. The literals are placeholders only; the constructor
     * overwrites all four statics with dp-based values, so every adapter instance shares the
     * values set by the last one built.
     */
    private static int DEFAULT_WIDTH_1 = 220, DEFAULT_WIDTH_2 = 320, DEFAULT_WIDTH_3 = 420, DEFAULT_WIDTH_MIN = 150;

    // 用户头像
    private final String userHeadPic;

    /**
     * Log tag; not read by any code in this class.
     */
    private String TAG = "MessageAdapter";
    private final LayoutInflater inflater;
    // 页面
    private final ChatActivity mActivity;
    // 数据
    private List<ChatMessage> messageList;

    /**
     * Set in onAttachedToRecyclerView and nulled on detach; showListPop reads its layout manager
     * to find the first visible row.
     */
    public RecyclerView recyclerView;
    /**
     * True while multi-select is on; bindCommonView reads it to show or hide every row's checkbox.
     */
    public boolean isMultiple;
    //复制文本
    private final ClipboardManager myClipboard;

    //多选消息
    Map<Long, String> dateMap;

    /**
     * The list passed in is kept by reference, not copied, so the activity and adapter see the
     * same entries. The avatar URL is read once here and reused for every sent row.
     */
    public MessageAdapter(ChatActivity context, List<ChatMessage> receivedMessageList) {
        // 获取Activity
        mActivity = context;
        // 创建LayoutInflater
        inflater = LayoutInflater.from(context);
        // 设置消息数据
        messageList = receivedMessageList;
        // 用户头像
        userHeadPic = ChatRoomVisibilityState.getUserAvatar();
        // dpToPx turns these into screen pixels, e.g. at density 3 the portrait, square and
        // landscape widths become 300, 420 and 540 px.
        DEFAULT_WIDTH_1 = DisplayUtils.dpToPx(100.0F);
        DEFAULT_WIDTH_2 = DisplayUtils.dpToPx(140.0F);
        DEFAULT_WIDTH_3 = DisplayUtils.dpToPx(180.0F);

        // 图片高度超过屏幕宽度一半时使用的最小宽度
        DEFAULT_WIDTH_MIN = DisplayUtils.dpToPx(70.0F);

        //复制文本
        myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Selection store mapping messageId to sendTime, filled by row checkboxes or by a single
        // collect from the popup and emptied when multi-select ends.
        dateMap = new HashMap<>();
    }

    /**
     * Expects messages to already hold count new entries at the front. Inserting 0..count-1 shifts
     * the old rows down. The full-range change then rebinds every row, because timestamp
     * visibility depends on the previous row and click listeners capture the bound position.
     */
    public void addTopData(@NonNull List<ChatMessage> messages, int count) {
        messageList = messages;
        notifyItemRangeInserted(0, count);
        notifyItemRangeChanged(0, messageList.size());
    }

    //收藏
    public void collection() {
        // Uses just one key from the map. With a HashMap, which key comes first is not ordered; if
        // the map is empty, both the id and the time passed on are null.
        Iterator<Long> iterator = dateMap.keySet().iterator();
        Long aLong = iterator.hasNext() ? iterator.next() : null;

        // On a true result it shows a toast and leaves multi-select, which also clears dateMap. A
        // false result changes nothing, so the selection stays.
        LhApiClient.collect(7, 7, mActivity.chatRoomId, aLong, dateMap.get(aLong), aBoolean -> {
            if (aBoolean) {
                mActivity.showToast("已收藏");
                multipleSelect(false);
            }
        });
    }

    public void mulCollection() {
        // Sends the whole selection map together with today's date. Success is handled as in
        // collection(): a toast, then multi-select is cleared.
        LhApiClient.collectChatRecords(dateMap, DateUtil.getToday(), mActivity.chatRoomId, 7, 7, aBoolean -> {
            if (aBoolean) {
                mActivity.showToast("已收藏");
                multipleSelect(false);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot rather than the message when rows are
        // inserted at the top.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty chat rather than failing.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = messageList.get(position);
        // A source of 0 picks the sent-side layouts; any other source value uses the received
        // side.
        boolean isSend = chatMessage.source == 0;
        if (MessageType.TEXT.value() == chatMessage.messageType) {
            return isSend ? MESSAGE_TYPE_SENT_TEXT : MESSAGE_TYPE_RECV_TEXT;
        } else if (MessageType.IMG.value() == chatMessage.messageType) {
            return isSend ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE;
        } else if (MessageType.VOICE.value() == chatMessage.messageType) {
            return isSend ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE;
        } else if (MessageType.CWZ.value() == chatMessage.messageType) {
            return isSend ? MESSAGE_TYPE_SENT_ARTICLE : MESSAGE_TYPE_RECV_ARTICLE;
        } else if (MessageType.LIVE_VIDEO.value() == chatMessage.messageType || MessageType.LBSP.value() == chatMessage.messageType || MessageType.ZBHF.value() == chatMessage.messageType || MessageType.ZBYY.value() == chatMessage.messageType) {
            return isSend ? MESSAGE_TYPE_SENT_VIDEO : MESSAGE_TYPE_RECV_VIDEO;
        } else {
            // Any other messageType, including unknown ones, is drawn as a centred system line.
            return MESSAGE_TYPE_SYSTEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type. Most rows pass their bubble
        // as the long-press target, while image rows pass the picture itself.
        if (holder instanceof TextHolder) {
            View bubble = holder.itemView.findViewById(ViewIdResources.bubbleLayout);
            TextHolder textHolder = (TextHolder) holder;
            textHolder.bindView(position, bubble);
        } else if (holder instanceof ImgHolder) {
            ImgHolder imgHolder = (ImgHolder) holder;
            imgHolder.bindView(position, imgHolder.mImageContentSdv);

        } else if (holder instanceof VideoHolder) {
            View bubble = holder.itemView.findViewById(ViewIdResources.bubbleLayout);
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.bindView(position, bubble);

        } else if (holder instanceof ArticleHolder) {
            View bubble = holder.itemView.findViewById(ViewIdResources.bubbleLayout);
            ArticleHolder articleHolder = (ArticleHolder) holder;
            articleHolder.bindView(position, bubble);

        } else if (holder instanceof VoiceHolder) {
            View bubble = holder.itemView.findViewById(ViewIdResources.bubbleLayout);
            VoiceHolder voiceHolder = (VoiceHolder) holder;
            voiceHolder.bindView(position, bubble);
        } else if (holder instanceof SystemTextHolder) {
            // System rows get the whole item view, but their bindView sets no long-press handler.
            View itemView = holder.itemView;
            SystemTextHolder systemTextHolder = (SystemTextHolder) holder;
            systemTextHolder.bindView(position, itemView);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MESSAGE_TYPE_SENT_TEXT || viewType == MESSAGE_TYPE_RECV_TEXT) {
            // Text, image and voice have separate sent and received layouts; the video and article
            // branches below inflate the received layout for both directions.
            View itemView = inflater.inflate(viewType == MESSAGE_TYPE_SENT_TEXT ? ChatRoomLayout.chat_item_text_send : ChatRoomLayout.chat_item_text_received, parent, false);
            return new TextHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_SENT_IMAGE || viewType == MESSAGE_TYPE_RECV_IMAGE) {
            View itemView = inflater.inflate(viewType == MESSAGE_TYPE_SENT_IMAGE ? ChatRoomLayout.chat_item_image_send : ChatRoomLayout.chat_item_image_received, parent, false);
            return new ImgHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_SENT_VOICE || viewType == MESSAGE_TYPE_RECV_VOICE) {
            View itemView = inflater.inflate(viewType == MESSAGE_TYPE_SENT_VOICE ? ChatRoomLayout.chat_item_voice_send : ChatRoomLayout.chat_item_voice_received, parent, false);
            return new VoiceHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_SENT_VIDEO || viewType == MESSAGE_TYPE_RECV_VIDEO) {
            View itemView = inflater.inflate(ChatRoomLayout.chat_item_video_received, parent, false);
            return new VideoHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_SENT_ARTICLE || viewType == MESSAGE_TYPE_RECV_ARTICLE) {
            View itemView = inflater.inflate(ChatRoomLayout.chat_item_article_received, parent, false);
            return new ArticleHolder(itemView);
        } else {
            // The fallback for MESSAGE_TYPE_SYSTEM and any unexpected view type.
            View itemView = inflater.inflate(ChatRoomLayout.chat_item_text_system, parent, false);
            return new SystemTextHolder(itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<ChatMessage> newDatas) {
        // Replaces the list reference and redraws everything; no diff is computed.
        this.messageList = newDatas;
        notifyDataSetChanged();
    }

    /**
     * 播放声音动画
     */
    public void startVoicePlayAnimation(boolean isSend, ImageView voice_image) {
        // The chosen resource is cast to AnimationDrawable below, so both drawables must be
        // animation lists or the cast throws.
        if (isSend) {
            voice_image.setImageResource(DrawableResources.chat_voice_to_icon);
        } else {
            voice_image.setImageResource(DrawableResources.chat_voice_from_icon);
        }
        // Kept in the field so a later stopVoicePlayAnimation can stop it.
        voiceAnimation = (AnimationDrawable) voice_image.getDrawable();
        voiceAnimation.start();
    }

    /**
     * 播放声音停止动画
     */
    public void stopVoicePlayAnimation(boolean isSend, ImageView voice_image) {
        // Null until the first playback starts; after stopping, the row gets a static icon for its
        // side.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (isSend) {
            voice_image.setImageResource(DrawableResources.chat_to_voice_playing);
        } else {
            voice_image.setImageResource(DrawableResources.chat_from_voice_playing);
        }
    }

    /**
     * 文字
     */
    class TextHolder extends RecyclerView.ViewHolder {
        TextView mTimeStampTv;
        ImageView mAvatarSdv;
        ProgressBar mSendingPb;
        ImageView mStatusIv;
        CheckBox mCheckbox;
        TextView mContentTv;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            mTimeStampTv = itemView.findViewById(ViewIdResources.tv_timestamp);
            mContentTv = itemView.findViewById(ViewIdResources.tv_chat_content);
            mAvatarSdv = itemView.findViewById(ViewIdResources.sdv_avatar);
            mSendingPb = itemView.findViewById(ViewIdResources.pb_sending);
            mStatusIv = itemView.findViewById(ViewIdResources.iv_msg_status);
            mCheckbox = itemView.findViewById(ViewIdResources.mCheckbox);
        }

        /**
         * Long-press is set up first, then the text, then the shared header and status views.
         */
        public void bindView(int position, View view) {
            setLongClick(position, view);
            ChatMessage message = messageList.get(position);
            ChatContent content = message.content;
            CommonUtil.setTextSafe(mContentTv, content.text);
            bindCommonView(position, mTimeStampTv, mAvatarSdv, mSendingPb, mStatusIv, mCheckbox);
            // The status icon is visible only after a failed send. Tapping it drops the entry at
            // the position captured at bind time and asks the activity to send the same text
            // again.
            if (mStatusIv != null) {
                mStatusIv.setOnClickListener(v -> {
                    messageList.remove(position);
                    mActivity.sendTextMsg(content.text);
                });
            }
        }
    }

    /**
     * 图片
     */
    class ImgHolder extends RecyclerView.ViewHolder {
        TextView mTimeStampTv;
        ImageView mAvatarSdv;
        ProgressBar mSendingPb;
        ImageView mStatusIv;
        CheckBox mCheckbox;
        ImageView mImageContentSdv;

        public ImgHolder(@NonNull View itemView) {
            super(itemView);
            mTimeStampTv = itemView.findViewById(ViewIdResources.tv_timestamp);
            mAvatarSdv = itemView.findViewById(ViewIdResources.sdv_avatar);
            mImageContentSdv = itemView.findViewById(ViewIdResources.sdv_image_content);
            mSendingPb = itemView.findViewById(ViewIdResources.pb_sending);
            mStatusIv = itemView.findViewById(ViewIdResources.iv_msg_status);
            mCheckbox = itemView.findViewById(ViewIdResources.mCheckbox);
        }

        public void bindView(int position, View view) {
            setLongClick(position, view);
            ChatMessage message = messageList.get(position);
            ChatContent content = message.content;
            bindCommonView(position, mTimeStampTv, mAvatarSdv, mSendingPb, mStatusIv, mCheckbox);
            // A local file path, when present, wins over the remote URL in pictureList, so a
            // just-sent image shows from disk before upload finishes.
            String localPath = message.localPath == null ? "" : message.localPath;
            String imgPath = message.content != null && message.content.pictureList != null ? content.pictureList : "";
            Uri imgUri = !TextUtils.isEmpty(localPath) ? Uri.fromFile(new File(localPath)) : Uri.parse(imgPath);

            // SIZE_ORIGINAL makes Glide hand the listener the image at its real size so the bubble
            // can be sized from it. Both callbacks return false, so Glide still puts the result or
            // the error drawable into the view.
            Glide.with(mActivity).load(imgUri)
                    .error(DrawableResources.up_common_default_placeholder_img)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the bubble shrinks to a fixed 50 dp square around the
                            // error placeholder.
                            ViewGroup.LayoutParams layoutParams = mImageContentSdv.getLayoutParams();
                            layoutParams.height = DisplayUtils.dpToPx(50.0F);
                            layoutParams.width = DisplayUtils.dpToPx(50.0F);
                            mImageContentSdv.setLayoutParams(layoutParams);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Both sides pass through dpToPx by the same factor, so only their
                            // ratio matters below.
                            int realWidth = resource.getIntrinsicWidth();
                            int realHeight = resource.getIntrinsicHeight();
                            realWidth = DisplayUtils.dpToPx(realWidth);
                            realHeight = DisplayUtils.dpToPx(realHeight);
                            // Square images keep the middle width; portrait images use the narrow
                            // width and landscape images the wide one.
                            int par_width = DEFAULT_WIDTH_2;
                            if (realWidth < realHeight) {
                                //竖图
                                par_width = DEFAULT_WIDTH_1;
                            } else if (realWidth > realHeight) {
                                //横图
                                par_width = DEFAULT_WIDTH_3;
                            }

                            //原图 除以要新合成的 等于原图/新宽度 新高度(或宽度) = 原高度(原宽度)除以 原图/新宽度
                            double v = ArithUtil.divide(realHeight, realWidth, 5);
                            double height_new = ArithUtil.multiply(v, par_width);

                            // 高度超过屏幕宽度一半时显示小图
                            if (height_new > DisplayUtils.getScreenWidth(mActivity) / 2.0) {
                                par_width = DEFAULT_WIDTH_MIN;
                                v = ArithUtil.divide(realHeight, realWidth, 5);
                                height_new = ArithUtil.multiply(v, par_width);
                            }

                            ViewGroup.LayoutParams layoutParams = mImageContentSdv.getLayoutParams();
                            layoutParams.width = par_width;
                            // The fractional height is truncated when stored as an int pixel size.
                            layoutParams.height = (int) height_new;
                            mImageContentSdv.setLayoutParams(layoutParams);
                            return false;
                        }
                    }).into(mImageContentSdv);

            // Both the URL and the local path are passed, so the viewer can use whichever exists;
            // the scene transition bundle animates from this activity.
            mImageContentSdv.setOnClickListener(v -> {
                // 点图片跳放大浏览页面(入参是 图片的URL)
                Intent showImageIntent = new Intent(mActivity, ChatShowImageActivity.class);
                showImageIntent.putExtra("imgUrl", imgPath);
                showImageIntent.putExtra("localPath", localPath);

                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(mActivity).toBundle();
                mActivity.startActivity(showImageIntent, bundle);
            });

            //发送失败时点击状态图标重新发送图片消息
            if (mStatusIv != null) {
                // Resending uses the local path, dropping the failed entry at the bound position
                // first.
                mStatusIv.setOnClickListener(v -> {
                    messageList.remove(position);
                    mActivity.preSendImageMsg(localPath);
                });
            }
        }
    }

    /**
     * 语音
     */
    class VoiceHolder extends RecyclerView.ViewHolder {
        TextView mTimeStampTv;
        ImageView mAvatarSdv;
        ProgressBar mSendingPb;
        ImageView mStatusIv;
        CheckBox mCheckbox;
        TextView mLengthTv;
        ImageView mVoiceIv;
        TextView mVoiceUnreadTv;
        View bubble;

        public VoiceHolder(@NonNull View itemView) {
            super(itemView);
            mTimeStampTv = itemView.findViewById(ViewIdResources.tv_timestamp);
            mAvatarSdv = itemView.findViewById(ViewIdResources.sdv_avatar);
            mSendingPb = itemView.findViewById(ViewIdResources.pb_sending);
            mStatusIv = itemView.findViewById(ViewIdResources.iv_msg_status);
            mCheckbox = itemView.findViewById(ViewIdResources.mCheckbox);
            mLengthTv = itemView.findViewById(ViewIdResources.mLengthTv);
            mVoiceIv = itemView.findViewById(ViewIdResources.mVoiceIv);
            mVoiceUnreadTv = itemView.findViewById(ViewIdResources.mVoiceUnreadTv);
            bubble = itemView.findViewById(ViewIdResources.bubbleLayout);
        }

        public void bindView(int position, View view) {
            setLongClick(position, view);
            ChatMessage message = messageList.get(position);
            bindCommonView(position, mTimeStampTv, mAvatarSdv, mSendingPb, mStatusIv, mCheckbox);
            boolean isSend = message.source == 0;
            // Shows the duration through a format string; rows with a length of 0 or less hide the
            // label.
            mLengthTv.setText(String.format(mActivity.getString(ChatRoomString.chat_fh), message.voiceLength));
            mLengthTv.setVisibility(message.voiceLength <= 0 ? View.GONE : View.VISIBLE);
            //根据时长设置不同长度
            if (message.voiceLength >= 10) {
                bubble.getLayoutParams().width = DisplayUtils.dpToPx(120.0F);

                if (message.voiceLength >= 20) {
                    bubble.getLayoutParams().width = DisplayUtils.dpToPx(140.0F);

                    if (message.voiceLength >= 40) {
                        bubble.getLayoutParams().width = DisplayUtils.dpToPx(180.0F);
                    }
                }
            } else {
                bubble.getLayoutParams().width = DisplayUtils.dpToPx(60.0F);
            }
            //播放时的本地路径或网络url
            String localPath = "";
            // A local recording is preferred over the uploaded file URL. With neither, the path
            // stays empty and tapping does nothing.
            if (!TextUtils.isEmpty(message.localPath)) {
                localPath = message.localPath;
            } else if (message.content != null && !TextUtils.isEmpty(message.content.fileUrl)) {
                localPath = message.content.fileUrl;
            }
            // Copied into final locals so the lambdas below can capture them.
            boolean finalIsSend = isSend;
            String finalLocalPath = localPath;
            bubble.setOnClickListener(v -> {
                if (TextUtils.isEmpty(finalLocalPath)) {
                    return;
                }
                startVoicePlayAnimation(finalIsSend, mVoiceIv);
                // Playback goes through one shared player. The completion listener is replaced on
                // every tap, so only the latest row gets its animation stopped on finish.
                VoicePlayer player = VoicePlayer.getInstance();
                player.play(finalLocalPath);
                player.setOnPlayCompleteListener(isFinish -> stopVoicePlayAnimation(finalIsSend, mVoiceIv));
            });
            if (mStatusIv != null) {
                // Resending needs both the audio path and its length.
                mStatusIv.setOnClickListener(v -> {
                    messageList.remove(position);
                    mActivity.preSendVoiceMsg(finalLocalPath, message.voiceLength);
                });
            }
        }

    }

    /**
     * 视频
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        TextView mTimeStampTv;
        ImageView mAvatarSdv;
        ProgressBar mSendingPb;
        ImageView mStatusIv;
        CheckBox mCheckbox;
        ImageView mLiveVideoStatusIv;
        ImageView mLiveVideoIv;
        TextView mLiveSubject;
        TextView mLiveTime;
        UPRoundTextView mLiveVideoTv;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            mTimeStampTv = itemView.findViewById(ViewIdResources.tv_timestamp);
            mAvatarSdv = itemView.findViewById(ViewIdResources.sdv_avatar);
            mSendingPb = itemView.findViewById(ViewIdResources.pb_sending);
            mStatusIv = itemView.findViewById(ViewIdResources.iv_msg_status);
            mCheckbox = itemView.findViewById(ViewIdResources.mCheckbox);
            mLiveVideoStatusIv = itemView.findViewById(ViewIdResources.mLiveVideoStatusIv);
            mLiveVideoIv = itemView.findViewById(ViewIdResources.mLiveVideoIv);
            mLiveSubject = itemView.findViewById(ViewIdResources.mLiveSubject);
            mLiveTime = itemView.findViewById(ViewIdResources.mLiveTime);
            mLiveVideoTv = itemView.findViewById(ViewIdResources.mLiveVideoTv);
        }

        public void bindView(int position, View view) {
            setLongClick(position, view);
            ChatMessage message = messageList.get(position);
            ChatContent content = message.content;
            bindCommonView(position, mTimeStampTv, mAvatarSdv, mSendingPb, mStatusIv, mCheckbox);
            // Defaults to empty strings, so a message with null content clears text left over from
            // a recycled row.
            String headPic = "", subject = "", notify = "";
            if (content != null) {
                headPic = content.coverImage;
                subject = content.title;
                // For videoType 3 the time line is the message's publishTime parsed with the given
                // pattern. For other types the content timestamp is inserted into the
                // chat_live_time string.
                if (content.videoType == 3) {
                    notify = TimeFormatter.formatChatDateTime(DateUtil.parseTimeMillis(message.publishTime, "yyyy-MM-dd HH:mm:ss"));
                } else {
                    notify = String.format(mActivity.getString(ChatRoomString.chat_live_time), TimeFormatter.formatChatDateTime(content.getTimestamp()));
                }
            }
            mLiveTime.setText(notify);
            mLiveSubject.setText(subject);
            PicassoLoader loader = PicassoLoader.load(mActivity, headPic);
            loader.placeholder(DrawableResources.up_common_default_placeholder_img);
            loader.error(DrawableResources.up_common_default_placeholder_img);
            loader.into(mLiveVideoIv);

            view.setOnClickListener(v -> {
                if (content != null) {
                    // videoType 0 opens liveUrl; every other type opens fileUrl.
                    if (content.videoType == 0) {
                        UrlOpener.open(mActivity, content.liveUrl);
                    } else {
                        UrlOpener.open(mActivity, content.fileUrl);
                    }
                }
            });
            if (content != null) {
                // For types 3 and 4 the content's liveState is overwritten with 2 before the icon
                // and button are drawn. This changes the shared message object, so the value stays
                // on later binds.
                if (content.videoType == 3 || content.videoType == 4) {
                    content.liveState = 2;
                }
                LiveViewHelper.showRecommendIcon(mLiveVideoStatusIv, content.liveState, content.subscribeState);
                LiveViewHelper.bindLiveButton(mLiveVideoTv, content.liveState, content.subscribeState);
                // For videoType 3 both the status icon and the action button are hidden, whatever
                // liveState is.
                mLiveVideoStatusIv.setVisibility(content.videoType == 3 ? View.GONE : View.VISIBLE);
                mLiveVideoTv.setVisibility(content.videoType == 3 ? View.GONE : View.VISIBLE);

                // Computed once at bind time, so the value passed to reserveLive reflects the
                // state at the last bind, not at the tap.
                boolean isVisiable = content.liveState == 0 && !(content.subscribeState == 1);

                mLiveVideoTv.setOnClickListener(v -> {

                    LiveToday liveToday = new LiveToday(content.id, content.liveState, "", 0, content.videoType, content.liveUrl);
                    // When the callback reports true, subscribeState flips between 0 and 1 and the
                    // row is rebound. That rebind redraws the icon and button and recomputes
                    // isVisiable; other subscribeState values are left as they are.
                    LiveViewHelper.reserveLive(mActivity, isVisiable, content.liveStartTime, liveToday, type -> {
                        if (type) {
                            if (content.subscribeState == 0) {
                                content.subscribeState = 1;
                            } else if (content.subscribeState == 1) {
                                content.subscribeState = 0;
                            }
                            notifyItemChanged(position);
                        }
                    });
                });
            } else {
                // Null content clears the listener and hides both controls, so a recycled holder
                // does not keep the previous card's action.
                mLiveVideoTv.setOnClickListener(null);
                mLiveVideoStatusIv.setVisibility(View.GONE);
                mLiveVideoTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 文章
     */
    class ArticleHolder extends RecyclerView.ViewHolder {
        TextView mTimeStampTv;
        ImageView mAvatarSdv;
        ProgressBar mSendingPb;
        ImageView mStatusIv;
        CheckBox mCheckbox;

        ImageView mLiveVideoIv;
        TextView mLiveSubject;

        public ArticleHolder(@NonNull View itemView) {
            super(itemView);
            mTimeStampTv = itemView.findViewById(ViewIdResources.tv_timestamp);
            mAvatarSdv = itemView.findViewById(ViewIdResources.sdv_avatar);
            mSendingPb = itemView.findViewById(ViewIdResources.pb_sending);
            mStatusIv = itemView.findViewById(ViewIdResources.iv_msg_status);
            mCheckbox = itemView.findViewById(ViewIdResources.mCheckbox);
            mLiveSubject = itemView.findViewById(ViewIdResources.mLiveSubject);
            mLiveVideoIv = itemView.findViewById(ViewIdResources.mLiveVideoIv);
        }

        public void bindView(int position, View view) {
            setLongClick(position, view);
            ChatMessage message = messageList.get(position);
            ChatContent content = message.content;
            bindCommonView(position, mTimeStampTv, mAvatarSdv, mSendingPb, mStatusIv, mCheckbox);
            String imgLink = "", title = "";
            if (content != null) {
                imgLink = content.coverImage;
                title = content.title;
            }
            mLiveSubject.setText(title);
            PicassoLoader loader = PicassoLoader.load(mActivity, imgLink);
            loader.placeholder(DrawableResources.up_common_default_placeholder_img);
            loader.error(DrawableResources.up_common_default_placeholder_img);
            loader.into(mLiveVideoIv);

            view.setOnClickListener(v -> {
                if (content != null) {
                    // contentType 1 opens detailLink and 2 opens fileUrl; any other value makes
                    // the tap do nothing.
                    if (content.contentType == 1) {
                        UrlOpener.open(mActivity, content.detailLink);
                    } else if (content.contentType == 2) {
                        UrlOpener.open(mActivity, content.fileUrl);
                    }
                }
            });
        }

    }


    /**
     * 系统文本
     */
    class SystemTextHolder extends RecyclerView.ViewHolder {
        TextView mTimeStampTv;
        TextView mSystemTv;
        ProgressBar mSendingPb;
        ImageView mStatusIv;

        public SystemTextHolder(@NonNull View itemView) {
            super(itemView);
            mTimeStampTv = itemView.findViewById(ViewIdResources.tv_timestamp);
            mSystemTv = itemView.findViewById(ViewIdResources.tv_system_message);
            mSendingPb = itemView.findViewById(ViewIdResources.pb_sending);
            mStatusIv = itemView.findViewById(ViewIdResources.iv_msg_status);
        }

        public void bindView(int position, View view) {
            ChatMessage message = messageList.get(position);
            ChatContent content = message.content;
            mSystemTv.setText(content != null && content.text != null ? content.text : "");
            // Passing null for avatar and checkbox makes bindCommonView skip the avatar load and
            // the multi-select checkbox for these rows.
            bindCommonView(position, mTimeStampTv, null, mSendingPb, mStatusIv, null);
        }
    }

    //切换多选模式
    @SuppressLint("NotifyDataSetChanged")
    public void multipleSelect(boolean isMultiple) {
        // Entering keeps any existing selection. Leaving clears both dateMap and every message's
        // isSelected flag, so checkboxes come back unchecked next time.
        this.isMultiple = isMultiple;
        if (!isMultiple) {
            dateMap.clear();
            for (ChatMessage datum : messageList) {
                datum.isSelected = false;
            }
        }
        // A full refresh is needed because every row's checkbox visibility depends on isMultiple;
        // the activity is then told to show or hide its collect bar.
        notifyDataSetChanged();
        mActivity.showCollection(isMultiple);
    }

    /**
     * Shared header and footer binding for all holders. timeStampTv must be non-null, while the
     * other views may be null and are then skipped.
     */
    private void bindCommonView(int position, @NonNull TextView timeStampTv, ImageView avatarSdv, ProgressBar sendingPb, ImageView statusIv, CheckBox checkBox) {
        ChatMessage message = messageList.get(position);
        // Both views start hidden. SENDING shows the spinner and SEND_FAIL shows the retry icon;
        // any other status leaves both hidden.
        if (sendingPb != null && statusIv != null) {
            sendingPb.setVisibility(View.GONE);
            statusIv.setVisibility(View.GONE);
            if (message.status == MessageStatus.SENDING.value()) {
                sendingPb.setVisibility(View.VISIBLE);
                statusIv.setVisibility(View.GONE);
            } else if (message.status == MessageStatus.SEND_FAIL.value()) {
                sendingPb.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
            }
        }
        boolean isMine = message.source == 0;
        if (avatarSdv != null) {
            // The user's own rows use the avatar captured in the constructor; others use
            // letureAvater from the message.
            String headUrl = isMine ? userHeadPic : message.letureAvater;
            //头像
            PicassoLoader loader = PicassoLoader.load(mActivity, headUrl);
            loader.placeholder(DrawableResources.up_common_mine_default_ic);
            loader.error(DrawableResources.up_common_mine_default_ic);
            loader.into(avatarSdv);

            // Tapping another sender's avatar opens chat settings, while tapping your own opens
            // the user page.
            avatarSdv.setOnClickListener((v) -> {
                if (!isMine) {
                    mActivity.toChatSetting();
                } else {
                    RouterUtil.openUser(mActivity);
                }
            });
        }
        timeStampTv.setText(TimeFormatter.formatChatDateTime(message.getTimestamp()));
        // The first row never compares with a previous message, so its timestamp is always shown.
        if (position != 0) {
            ChatMessage lastMessage = messageList.get(position - 1);
            // The stamp is hidden when the gap to the previous row is at most 120000 ms. For
            // example, a gap of 90000 ms hides it, while 130000 ms shows it. A negative gap from
            // out-of-order times also hides it.
            if (message.getTimestamp() - lastMessage.getTimestamp() <= 120000L) {
                timeStampTv.setVisibility(View.GONE);
            } else {
                timeStampTv.setVisibility(View.VISIBLE);
            }
        } else {
            timeStampTv.setVisibility(View.VISIBLE);
        }

        if (checkBox != null) {
            checkBox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
            // The checked state comes from the message, not the view, so recycled checkboxes show
            // the correct selection.
            checkBox.setChecked(message.isSelected);
            checkBox.setOnClickListener(v -> {
                boolean isSelected = !message.isSelected;
                message.isSelected = isSelected;
                //通过dateMap 保存选中对象
                if (message.messageId == null) {
                    return;
                }
                if (isSelected) {
                    dateMap.put(message.messageId, message.sendTime);
                } else {
                    dateMap.remove(message.messageId);
                }
            });
        }
    }

    //长按消息弹出操作菜单
    private void setLongClick(int position, View view) {
        // A null view gets neither the touch scaling nor the long-press menu.
        if (view != null) {
            ViewClickUtil.setScaleOnTouch(view, 0.8f);
            view.setOnLongClickListener(v -> {
                // The message is read from the list at press time using the position captured at
                // bind time.
                ChatMessage message1 = messageList.get(position);
                showListPop(view, message1, position);
                // Returning true consumes the long press so no normal click fires after it.
                return true;
            });
        }
    }

    private void showListPop(View view, ChatMessage message, int position) {

        int fristPosition = 0;
        // The cast assumes the list uses a LinearLayoutManager; without a layout manager the first
        // visible position stays 0.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        //当前条目是否为第一个可见条目，决定弹窗显示在下方还是上方
        if (manager != null) {
            fristPosition = manager.findFirstVisibleItemPosition();
        }

        View popContent = LayoutInflater.from(mActivity).inflate(ChatRoomLayout.chat_click_item_pop, null);
        ImageView arrowTopIv = popContent.findViewById(ViewIdResources.arrowTopIv);
        ImageView arrowBottomIv = popContent.findViewById(ViewIdResources.arrowBottomIv);
        // If the pressed row is the first visible one, there may be no room above it. The popup
        // then drops below with the top arrow; otherwise it opens above with the bottom arrow.
        if (position == fristPosition) {
            arrowTopIv.setVisibility(View.VISIBLE);
            arrowBottomIv.setVisibility(View.GONE);
        } else {
            arrowTopIv.setVisibility(View.GONE);
            arrowBottomIv.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = popContent.findViewById(ViewIdResources.popRecyclerView);
        // Which actions appear depends on the message type, through ChatMediaHelper.
        List<UPItemBean> itemBeans = ChatMediaHelper.buildPopupItems(message.messageType);
        UPBaseRecyclerAdapter<UPItemBean> button = new UPBaseRecyclerAdapter<UPItemBean>(ChatRoomLayout.chat_click_item, itemBeans) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPItemBean itemBean, int i, List<Object> list) {
                holder.setText(ViewIdResources.nameTv, itemBean.getName());
                holder.setImageResource(ViewIdResources.iconIv, itemBean.getIcon());
            }
        };
        recyclerView.setAdapter(button);
        button.setOnItemClickListener((baseRecyclerAdapter, view1, posi) -> {
            UPItemBean item = itemBeans.get(posi);
            if (item.getId() == ClickType.COPY.value()) {
                //复制
                if (message.content != null && !TextUtils.isEmpty(message.content.text)) {
                    ClipData myClip = ClipData.newPlainText("text", message.content.text);
                    myClipboard.setPrimaryClip(myClip);
                    mActivity.showToast("已复制文本");
                }
            } else if (item.getId() == ClickType.COLLECTION.value()) {
                //收藏
                if (!isMultiple) {
                    // A single collect makes this message the only entry in dateMap. In
                    // multi-select mode the existing selection is used instead.
                    dateMap.clear();
                    // The entry is keyed by messageId with sendTime as its value.
                    dateMap.put(message.messageId, message.sendTime);
                }
                // collection() reads its single entry back from the map filled just above.
                collection();
            } else if (item.getId() == ClickType.CHOOSE.value()) {
                //多选
                multipleSelect(true);
            }
            // Every menu choice closes the popup, including one that did nothing.
            PopupUtil.dismiss();
        });

        PopupUtil.createPopup(mActivity, popContent);
        // Uses the same first-visible test as the arrow choice, so the arrow always points at the
        // pressed row.
        if (position == fristPosition) {
            PopupUtil.showDropDownCentered(view);
        } else {
            PopupUtil.showAboveCentered(view);
        }
    }
}
