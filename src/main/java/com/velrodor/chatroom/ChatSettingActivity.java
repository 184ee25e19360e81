/*
 * Shows and edits the settings of one chat room, whose id comes from the "chatRoomId" intent
 * extra, defaulting to 0. getData loads the room detail, and setData fills the title, the pin and
 * do-not-disturb switches, the follow button and the lecturer card. Flipping a switch sends the
 * new value through customSetChatRoom, the follow button toggles through HomeDataManager, and
 * other rows open the rating screen, open a link or expand the intro. The firstZd and firstMdr
 * flags are shared between setData, onCheckedChanged and customSetChatRoom: each lets one switch
 * callback pass without sending a request.
 */
package com.velrodor.chatroom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.animations.AnimationHelper;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomDetail;

/**
 * 聊股设置页面
 */
public class ChatSettingActivity extends UPBaseActivity implements View.OnClickListener, UPSwitchButton.SwitchCheckedListener {
    
    private ChatRoomDetail mChatRoomDetail;

    private UPStateImageView mBackIv;
    private TextView mNameTv;
    private View mLoadingView;
    private ImageView mChatHeadIv;

    private UPSwitchButton mZdSwitchButton;
    private UPSwitchButton mMdrSwitchButton;
    private LinearLayout mLMPJLayout;
    private LinearLayout mLMJSLayout;
    private LinearLayout mLSJSLayout;
    private ImageView mJSArrowIv;

    private TextView mFollowTv;
    private TextView mInfoTv;
    private TextView mInfoTv1;

    /**
     * Current follow state, last written by setFollow. follow() requests its opposite.
     */
    private boolean isLike;
    private LinearLayout mInfoLayout;

    private long chatRoomId;
    /**
     * True once the detail loaded with a body. While false, onNetworkAvailable loads it again.
     */
    private boolean mSuccess;

    /**
     * While true, the next callback from that switch is consumed without a request, and the flag
     * is cleared.
     */
    private boolean firstZd;
    private boolean firstMdr;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_setting_activity);

        chatRoomId = getIntent().getLongExtra("chatRoomId", 0);

        initView();
        getData();
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }

    @Override
    public void onCheckedChanged(UPSwitchButton view, boolean isChecked) {
        int id = view.getId();
        if (id == R.id.mZdSwitchButton) {
            // The flag is cleared instead of sending, so the callback caused by setting the switch
            // from code does not echo back to the server.
            if (firstZd) {
                firstZd = false;
            } else {
                // Sent as "1" or "0". The switch shows the new state whether or not the request
                // goes through; a change inside the throttle is put back.
                customSetChatRoom(chatRoomId, "isTop", isChecked ? "1" : "0");
            }
        } else if (id == R.id.mMdrSwitchButton) {
            if (firstMdr) {
                firstMdr = false;
            } else {
                customSetChatRoom(chatRoomId, "isNotDistrub", isChecked ? "1" : "0");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mBackIv) {
            finish();
        } else if (id == R.id.mFollowTv) {
            follow();
        } else if (id == R.id.mLMPJLayout) {
            Intent intent = new Intent(mActivity, ChatRateActivity.class);
            intent.putExtra("chatRoomId", chatRoomId);
            startActivity(intent);
        } else if (id == R.id.mLMJSLayout) {
            if (mChatRoomDetail != null && !TextUtils.isEmpty(mChatRoomDetail.categoryLinkUrl)) {
                UrlOpener.open(mActivity, mChatRoomDetail.categoryLinkUrl);
            }
        } else if (id == R.id.mLSJSLayout) {
            // The arrow follows the new state: collapsing a visible intro shows the right arrow,
            // and expanding shows the up arrow. The fade takes 300 ms.
            boolean isShow = (mInfoLayout.getVisibility() == View.VISIBLE);
            AnimationHelper.getInstance().animateVisibility(mInfoLayout, !isShow, null, 300L);
            mJSArrowIv.setImageResource(isShow ? R.drawable.chat_arrow_right : R.drawable.chat_arrow_up);
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // The reload is skipped within 1000 ms of the last one under TAG, while stopped, or once
        // the detail has loaded.
        if (!ClickFilter.isFastClick(TAG, 1000L) && !mIsStopped && !mSuccess) {
            getData();
        }
    }

    /**
     * The throttle is keyed by the setting name, so pin and do-not-disturb are throttled
     * separately. Any key other than "isTop" is treated as the do-not-disturb switch.
     */
    private void customSetChatRoom(long chatRoomId, String key, String value) {
        if (ClickFilter.isFastClick(key)) {
            // Put the switch back to the state last sent, so it matches the server.
            boolean sent = !"1".equals(value);
            if ("isTop".equals(key)) {
                // The flag is raised before setChecked, so the callback that reverting triggers is
                // swallowed and sends nothing. For example, turning pin on sends "1", and the
                // switch is put back to unchecked.
                firstZd = true;
                mZdSwitchButton.setChecked(sent);
            } else {
                firstMdr = true;
                mMdrSwitchButton.setChecked(sent);
            }
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.setChatRoom(chatRoomId, key, value, result -> {
            result.booleanValue();
            // The spinner is hidden whatever the result, and the switch keeps the state the user
            // chose.
            mLoadingView.setVisibility(View.GONE);
        });
    }

    private void follow() {
        mLoadingView.setVisibility(View.VISIBLE);
        final boolean isLikeNew = !isLike;
        // Only on success are the new state shown and stored, and observers notified through the
        // "CHAT_FELLOW_CHANGED" bus key. On failure isLike keeps its old value, so the next tap
        // asks for the same change again.
        HomeDataManager.getInstance().setFollow(chatRoomId, 7, isLikeNew, success -> {
            if (success) {
                mActivity.showToast(isLikeNew ? "已关注" : "已取消关注");
                setFollow(isLikeNew);
                UPLiveDataBus.getInstance().with("CHAT_FELLOW_CHANGED").setValue(null);
            }
            mLoadingView.setVisibility(View.GONE);
        });
    }

    private void getData() {
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getChatRoomDetail(chatRoomId, rsp -> {
            mSuccess = rsp.isSuccess() && rsp.getData() != null;
            if (mSuccess) {
                mChatRoomDetail = rsp.getData();
                setData();
            }

            mLoadingView.setVisibility(View.GONE);
        });
    }

    private void initView() {
        mBackIv = (UPStateImageView) this.findViewById(R.id.mBackIv);
        mNameTv = (TextView) this.findViewById(R.id.mNameTv);
        mLoadingView = this.findViewById(R.id.mLoadingView);

        mChatHeadIv = (ImageView) this.findViewById(R.id.mChatHeadIv);

        mZdSwitchButton = (UPSwitchButton) this.findViewById(R.id.mZdSwitchButton);
        mMdrSwitchButton = (UPSwitchButton) this.findViewById(R.id.mMdrSwitchButton);

        mLMPJLayout = (LinearLayout) this.findViewById(R.id.mLMPJLayout);
        mLMJSLayout = (LinearLayout) this.findViewById(R.id.mLMJSLayout);
        mLSJSLayout = (LinearLayout) this.findViewById(R.id.mLSJSLayout);

        mJSArrowIv = (ImageView) this.findViewById(R.id.mJSArrowIv);

        mFollowTv = (TextView) this.findViewById(R.id.mFollowTv);
        mInfoTv = (TextView) this.findViewById(R.id.mInfoTv);
        mInfoTv1 = (TextView) this.findViewById(R.id.mInfoTv1);
        mInfoLayout = (LinearLayout) findViewById(R.id.mInfoLayout);

        mZdSwitchButton.setOnCheckedChangeListener(this);
        mMdrSwitchButton.setOnCheckedChangeListener(this);
        setOnClickListener(this, mBackIv, mFollowTv, mLMPJLayout, mLMJSLayout, mLSJSLayout);
    }

    private void setData() {
        setTextView(mNameTv, mChatRoomDetail.title);

        // Each flag is raised only when the server value is 1, just before that switch is set
        // checked. The callback from that setChecked is then consumed by onCheckedChanged.
        firstZd = mChatRoomDetail.isTop == 1;
        firstMdr = mChatRoomDetail.isNotDistrub == 1;

        mZdSwitchButton.setChecked(mChatRoomDetail.isTop == 1);
        mMdrSwitchButton.setChecked(mChatRoomDetail.isNotDistrub == 1);

        setFollow(mChatRoomDetail.isLike == 1);

        ChatRoomDetail.LecturerIntro lecturerIntro = mChatRoomDetail.lecturerIntro;
        if (lecturerIntro != null) {
            PicassoLoader loader = PicassoLoader.load(mActivity, lecturerIntro.avatar);
            loader.placeholder(R.drawable.up_common_mine_default_ic);
            loader.error(R.drawable.up_common_mine_default_ic);
            loader.into(mChatHeadIv);

            String nameStr = lecturerIntro.lecturerName;
            String gradeStr = lecturerIntro.practiceNo;
            // Joins the name and practice number with one space only when both are present: name N
            // and number P give "N P", and a missing name gives just "P".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(nameStr)) {
                sb.append(nameStr);
            }
            if (!TextUtils.isEmpty(gradeStr)) {
                if (!TextUtils.isEmpty(nameStr)) {
                    sb.append(" ");
                }
                sb.append(gradeStr);
            }
            setTextView(mInfoTv, sb.toString());

            setTextView(mInfoTv1, lecturerIntro.info);
        }
    }

    private void setFollow(boolean isLike) {
        // With a null drawable, the followed state clears the add icon left from the unfollowed
        // state. The padding is set only when the icon is shown.
        Drawable drawable = null;
        if (isLike) {
            setTextView(mFollowTv, R.string.chat_setting_focuss);
        } else {
            drawable = ContextCompat.getDrawable(mActivity, R.drawable.chat_add_white);
            mFollowTv.setCompoundDrawablePadding(DisplayUtils.dpToPx(3f));
            setTextView(mFollowTv, R.string.chat_setting_focus);
        }
        mFollowTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        this.isLike = isLike;
    }
}
