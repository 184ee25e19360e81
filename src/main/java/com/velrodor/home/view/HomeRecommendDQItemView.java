/*
 * Shows one recommended circle card: avatar, name, follower count, follow button and live badge.
 * bind fills the views from a CircleInfo and stores it as the view's tag. onClick reads that tag
 * back, opening the circle detail link from the avatar or toggling the follow state from the
 * button. A toggle goes through CircleApi.followCircle when UserApi reports a login. On success it
 * updates the item and the button and reports the new state to the optional FollowStatusCallback.
 * Without a login it opens the login screen instead.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

/**
 * 推荐圈子
 */
public class HomeRecommendDQItemView extends LinearLayout implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nameView;
    private TextView fansCountView;
    private TextView subscribeView;
    private View livingIconView;
    /**
     * Optional listener; when it is null, follow changes are only reflected in this view and its
     * item.
     */
    private FollowStatusCallback callback;

    public HomeRecommendDQItemView(Context context) {
        this(context, null);
    }

    public HomeRecommendDQItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendDQItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeRecommendDQItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.home_recommend_item_dq_item_bg);
        LayoutInflater.from(context).inflate(R.layout.home_recommend_item_dq_recomm_item_view, this);
        avatarView = findViewById(R.id.home_recommend_item_dq_img);
        nameView = findViewById(R.id.home_recommend_item_dq_name);
        fansCountView = findViewById(R.id.home_recommend_item_dq_funs_num);
        subscribeView = findViewById(R.id.home_recommend_item_dq_subscribe);
        livingIconView = findViewById(R.id.home_recommend_item_dq_living_icon);

        // Only the avatar and the subscribe button are click targets, and onClick tells them apart
        // by view id.
        avatarView.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
    }

    public void bind(Context context, CircleInfo item) {
        PicassoLoader.load(context, item.circleAvatar).into(avatarView);
        nameView.setText(item.circleName);
        fansCountView.setText(context.getString(R.string.home_recommend_circle_fun_num, item.followCount));

        setFollowState(item.followFlag);

        int padding = 0;
        // A liveStatus of 1 adds padding, a ring background and the live icon. Any other status
        // clears all three, which matters because a reused view may still carry live styling from
        // an earlier bind.
        if (item.liveStatus == 1) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.home_circle_avatar_padding);
            avatarView.setBackgroundResource(R.drawable.home_recommend_circle_living_avatar_bg);
            livingIconView.setVisibility(VISIBLE);
        } else {
            avatarView.setBackgroundResource(0);
            livingIconView.setVisibility(GONE);
        }
        avatarView.setPadding(padding, padding, padding, padding);

        // onClick acts on the item stored here, so bind must run before clicks are expected to do
        // anything.
        setTag(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Context context = v.getContext();
        CircleInfo item = (CircleInfo) getTag();
        // Clicks that arrive before the first bind find no item and are ignored.
        if (item == null) {
            return;
        }

        if (id == R.id.home_recommend_item_dq_img) {
            UrlOpener.open("velrodor://topcircle/detail?id=" + item.id);
        } else if (id == R.id.home_recommend_item_dq_subscribe) {
            // The button is disabled while the request is pending so a second tap cannot send an
            // overlapping follow request. Both the response handler and the not-logged-in branch
            // enable it again.
            v.setClickable(false);
            if (UserApi.isLoggedIn(context)) {
                CircleRequest request = new CircleRequest();
                request.circleId = item.id;
                // Requests the opposite of the current state, so an unfollowed circle sends isAdd
                // true.
                request.isAdd = !item.followFlag;
                CircleApi.followCircle(context, request, response -> {
                    if (response.success) {
                        item.followFlag = request.isAdd;
                        // The view may have been rebound to another circle while the request was
                        // pending. The item is updated either way, but the button only changes if
                        // the tag is still this item.
                        if (getTag() == item) {
                            setFollowState(item.followFlag);
                        }
                        if (callback != null) {
                            // Reports 1 for followed and 0 for not followed.
                            callback.onFollowStatusChanged(item.id, item.followFlag ? 1 : 0);
                        }
                    }
                    // Also re-enabled when the request fails, leaving followFlag unchanged so the
                    // user can retry.
                    v.setClickable(true);
                });
            } else {
                v.setClickable(true);
                RouterUtil.openLogin(context);
            }
        }
    }

    private void setFollowState(boolean status) {
        subscribeView.setSelected(status);
        subscribeView.setText(status ? R.string.home_circle_followed : R.string.home_recommend_circle_not_follow);
    }

    public void setCallback(FollowStatusCallback callback) {
        this.callback = callback;
    }

    public interface FollowStatusCallback {
        void onFollowStatusChanged(long circleId, int followStatus);
    }
}
