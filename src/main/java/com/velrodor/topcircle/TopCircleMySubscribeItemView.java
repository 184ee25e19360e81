/*
 * Displays one subscribed circle: bindData fills in the name, article count, avatar and last
 * publish time from a CircleInfo and keeps that info as the view's tag. A tap anywhere on the view
 * opens that circle's detail page by its id. Child views are looked up in onFinishInflate, so the
 * view must be inflated from a layout before bindData is called.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.wanlong.gjd.R;

public class TopCircleMySubscribeItemView extends LinearLayout implements View.OnClickListener {
    private ImageView avatarView;
    private TextView teacherNameView;
    private TextView articleNumView;
    private TextView lastPublishTimeView;

    public TopCircleMySubscribeItemView(Context context) {
        super(context);
    }

    public TopCircleMySubscribeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCircleMySubscribeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopCircleMySubscribeItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindData(Context context, CircleInfo info) {
        // The tag is set first so that a later click uses the most recently bound circle, even
        // when the view is reused.
        setTag(info);
        teacherNameView.setText(info.circleName);
        articleNumView.setText(context.getString(R.string.top_circle_article_num, info.articleCount));
        PicassoLoader.load(context, info.circleAvatar).into(avatarView);
        long lastPublishTime = info.getLastPublishTime();
        // A time of zero or less means nothing has been published, and a fixed placeholder text
        // replaces the formatted date.
        String timeStr = lastPublishTime > 0 ? DateUtil.formatDateTime(lastPublishTime) : "暂无";
        lastPublishTimeView.setText(context.getString(R.string.top_circle_last_publish_time, timeStr));
    }

    @Override
    public void onClick(View view) {
        // The tag is null before the first bindData, and the tap does nothing then.
        CircleInfo tag = (CircleInfo) getTag();
        if (tag != null) {
            RouterUtil.openTopCircleDetail(getContext(), tag.id);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        teacherNameView = (TextView) findViewById(R.id.top_circle_my_subscribe_teacher_name);
        articleNumView = (TextView) findViewById(R.id.top_circle_my_subscribe_article_num);
        avatarView = (ImageView) findViewById(R.id.top_circle_my_subscribe_photo);
        lastPublishTimeView = (TextView) findViewById(R.id.top_circle_my_subscribe_last_publish_time);
        // The whole item is the click target, with this view as its own listener.
        setOnClickListener(this);
    }
}
