/*
 * Shows the detail page of one circle, identified by the "id" query parameter of the launching
 * intent's data. A collapsing header carries a toolbar whose title, photo and divider appear only
 * once the app bar is mostly collapsed, and four subtitle tabs swap a lazily built, cached content
 * fragment. Circle details are fetched again on every resume and fill the header and the follow
 * button. Each tab fragment gets this activity as its ChargeTypeProvider: the charge switch
 * refreshes the shown fragment, and fragments read getChargeType when they build a request.
 * mCircleId must be parsed before the first tab is shown, because each fragment copies it at
 * creation.
 */
package com.velrodor.topcircle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

public class TopCircleDetailActivity extends UPBaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, TopCircleTrendFragment.ChargeTypeProvider, UPSwitchButton.OnCheckedChangeListener {
    /**
     * Tab type values are the keys of both mSubTitleView and mAllFragments; the page opens on the
     * article tab.
     */
    public static final int TAB_TYPE_LIVING = 1;
    public static final int TAB_TYPE_CLASS = 2;
    public static final int TAB_TYPE_ARTICLE = 3;
    public static final int TAB_TYPE_TOOLS = 4;
    private int mSelectedType = TAB_TYPE_ARTICLE;
    /**
     * Caches one fragment per tab type, so returning to a tab reuses the same instance and its
     * loaded data.
     */
    private final SparseArray<UPCommonFragment> mAllFragments = new SparseArray<>();

    /**
     * Creates a tab's fragment on first use and caches it. Any type other than class, living or
     * tools, including the article tab, gets the trend fragment. The fragment takes the current
     * mCircleId, so a later change to the id would not reach fragments that already exist.
     */
    private UPCommonFragment getFragmentByType(int type) {
        UPCommonFragment fragment = mAllFragments.get(type);
        if (fragment == null) {
            if (type == TAB_TYPE_CLASS) {
                fragment = TopCircleDetailCourseFragment.instance(mCircleId, this);
            } else if (type == TAB_TYPE_LIVING) {
                fragment = TopCircleDetailLiveFragment.instance(mCircleId, this);
            } else if (type == TAB_TYPE_TOOLS) {
                fragment = TopCircleDetailToolsFragment.instance(mCircleId, this);
            } else {
                fragment = TopCircleDetailTrendFragment.instance(mCircleId, this);
            }
            mAllFragments.put(type, fragment);
        }
        return fragment;
    }

    /**
     * Marks the selected tab's fragment active and swaps it into the content container;
     * commitAllowingStateLoss does not throw if the activity state is already saved, but such a
     * transaction can be lost on restore.
     */
    private void replaceContentLayout() {
        UPCommonFragment fragment = getFragmentByType(this.mSelectedType);
        fragment.setActiveState(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.top_circle_detail_content, fragment).commitAllowingStateLoss();
    }

    private ToolbarHolder myToolbar;

    /**
     * Holds the toolbar's child views. The constructor hides the photo, title and divider, so the
     * expanded header shows only the back arrow.
     */
    private class ToolbarHolder {
        Toolbar toolbar;
        private final ImageView backView;
        private final ImageView photoView;
        private final TextView titleView;
        private final View dividerView;

        ToolbarHolder(Toolbar toolbar) {
            this.toolbar = toolbar;
            this.backView = toolbar.findViewById(R.id.top_circle_detail_back);
            this.photoView = toolbar.findViewById(R.id.top_circle_toolbar_photo);
            this.titleView = toolbar.findViewById(R.id.top_circle_toolbar_name);
            this.dividerView = toolbar.findViewById(R.id.top_circle_detail_toolbar_divider);
            this.backView.setOnClickListener(view -> TopCircleDetailActivity.this.finish());
            this.photoView.setVisibility(View.INVISIBLE);
            this.titleView.setVisibility(View.INVISIBLE);
            this.dividerView.setVisibility(View.INVISIBLE);
        }

        // 根据滑动距离变化toolbar颜色
        void updateForScroll(float percent) {
            // For example, a scroll range of 500 and an offset of -400 give 0.8, which switches to
            // a white bar with visible title, photo and divider, a dark arrow and dark status
            // icons; 0.79 keeps the transparent look.
            final boolean needDark = percent >= 0.8;
            titleView.setVisibility(needDark ? View.VISIBLE : View.INVISIBLE);
            photoView.setVisibility(needDark ? View.VISIBLE : View.INVISIBLE);
            dividerView.setVisibility(needDark ? View.VISIBLE : View.INVISIBLE);
            backView.setImageResource(needDark ? R.drawable.up_common_back_arrow : R.drawable.up_common_white_arrow);
            toolbar.setBackgroundColor(needDark ? Color.WHITE : Color.TRANSPARENT);
            setDarkStatusIcon(needDark);
        }
    }


    /**
     * showMoreBtn and showFollowView return false for every input, and onMoreBtnClick does
     * nothing.
     */
    @Override
    public boolean showMoreBtn(int type) {
        return false;
    }

    @Override
    public boolean showFollowView() {
        return false;
    }

    @Override
    public void onMoreBtnClick(int type) {
    }

    /**
     * Stays 0 when the intent has no data, no "id" parameter, or a value that cannot be parsed.
     */
    private long mCircleId = 0;
    /**
     * Maps each tab type to its subtitle TextView; click handling finds the chosen tab by
     * comparing these views.
     */
    private final SparseArray<TextView> mSubTitleView = new SparseArray<>();
    private ImageView avatarView;
    private ImageView avatarVipView;
    private TextView circleNameView;
    private TextView practiceNoView;
    private TextView introduceView;
    private TextView funCountView;
    private TextView articleCountView;
    private TextView likeCountView;
    private TextView labelView;
    private TextView followStatusView;
    private UPSwitchButton chargeButton;
    private View messageBtn;
    /**
     * Last circle detail received from the server; it stays null until the first successful
     * response, and onClick ignores clicks until then.
     */
    private CircleInfo mCircleInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_circle_detail_activity);
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    // A non-numeric value such as "abc" makes parseLong throw; the catch below
                    // leaves mCircleId at 0.
                    String circleId = uri.getQueryParameter("id");
                    if (circleId != null) {
                        mCircleId = Long.parseLong(circleId);
                    }
                } catch (Exception ignored) {

                }
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar sits under the status bar, so its top padding and its height both grow by
        // the status bar height. For example, a 150px toolbar with a 60px status bar becomes
        // 210px, and its content starts 60px down.
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.setPadding(toolbar.getPaddingLeft(), DisplayUtils.getStatusBarHeight(this),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height += DisplayUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);
        myToolbar = new ToolbarHolder(toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // Offset changes drive the toolbar's look through onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        mSubTitleView.put(TAB_TYPE_ARTICLE, findViewById(R.id.top_circle_detail_subtitle_article));
        mSubTitleView.put(TAB_TYPE_LIVING, findViewById(R.id.top_circle_detail_subtitle_living));
        mSubTitleView.put(TAB_TYPE_CLASS, findViewById(R.id.top_circle_detail_subtitle_class));
        mSubTitleView.put(TAB_TYPE_TOOLS, findViewById(R.id.top_circle_detail_subtitle_shenqi));
        // Only the initial article subtitle is styled as selected, and all subtitles share one
        // click listener.
        for (int i = 0; i < mSubTitleView.size(); i++) {
            TextView subTitleView = mSubTitleView.valueAt(i);
            final int subType = mSubTitleView.keyAt(i);
            updateTextStyle(subTitleView, mSelectedType == subType);
            subTitleView.setOnClickListener(mSubTitleListener);
        }
        avatarView = findViewById(R.id.top_circle_detail_photo);
        avatarVipView = findViewById(R.id.top_circle_detail_article_vip_icon);
        circleNameView = findViewById(R.id.top_circle_detail_name);
        practiceNoView = findViewById(R.id.top_circle_detail_teacher_no);
        introduceView = findViewById(R.id.top_circle_detail_introduce);
        introduceView.setOnClickListener(this);
        funCountView = findViewById(R.id.top_circle_detail_fun_num);
        articleCountView = findViewById(R.id.top_circle_detail_article_num);
        likeCountView = findViewById(R.id.top_circle_detail_like_num);
        labelView = findViewById(R.id.top_circle_detail_lecture_label);
        followStatusView = findViewById(R.id.top_circle_detail_subscribe);
        followStatusView.setOnClickListener(this);
        chargeButton = findViewById(R.id.market_price_alarm_switch);
        chargeButton.setOnCheckedChangeListener(this);
        messageBtn = findViewById(R.id.top_circle_detail_message_btn);
        messageBtn.setOnClickListener(this);
        // The first tab is shown only after mCircleId has been parsed above.
        replaceContentLayout();
    }

    /**
     * Restyles every subtitle, marking only the clicked one, and records its type. The content is
     * replaced only when the type changed, so tapping the current tab only restyles it.
     */
    private final View.OnClickListener mSubTitleListener = view -> {
        int selectedType = mSelectedType;
        for (int i = 0; i < mSubTitleView.size(); i++) {
            TextView subTitleView = mSubTitleView.valueAt(i);
            boolean selected = subTitleView == view;
            updateTextStyle(subTitleView, selected);
            if (selected) {
                mSelectedType = mSubTitleView.keyAt(i);
            }
        }
        if (selectedType != mSelectedType) {
            replaceContentLayout();
        }
    };

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The offset runs from 0 when fully expanded to minus the scroll range when fully
        // collapsed. A range of 400 and an offset of -100 give 0.25.
        float percent = ((float) Math.abs(verticalOffset)) / totalScrollRange;
        myToolbar.updateForScroll(percent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume refreshes counts and follow state after returning from another
        // screen. A failed response keeps the previous info on screen.
        CircleApi.getCircleDetail(this, mCircleId, response -> {
            if (response.success) {
                mCircleInfo = response.circleDetail;
                updateCircleInfo(mCircleInfo);
            }
        });
    }

    /**
     * A null detail leaves the views as they are. The avatar and the name fill both the header and
     * the collapsed toolbar.
     */
    private void updateCircleInfo(CircleInfo circleInfo) {
        if (circleInfo != null) {
            PicassoLoader loader = PicassoLoader.load(this, circleInfo.circleAvatar);
            loader.into(avatarView);
            loader.into(myToolbar.photoView);
            circleNameView.setText(circleInfo.circleName);
            myToolbar.titleView.setText(circleInfo.circleName);
            practiceNoView.setText(getString(R.string.top_circle_list_practice_no, circleInfo.practiceNo));
            labelView.setText(getString(R.string.top_circle_detail_lecture, circleInfo.lecturerName));
            introduceView.setText(getString(R.string.top_circle_detail_introduce, circleInfo.circleIntro));
            funCountView.setText(String.valueOf(circleInfo.followCount));
            articleCountView.setText(String.valueOf(circleInfo.articleCount));
            likeCountView.setText(String.valueOf(circleInfo.likeCount));
            updateFollowStatusView(circleInfo.followFlag, circleInfo.payFlag);
            // The VIP badge shows only for circles whose freeFlag is false.
            avatarVipView.setVisibility(circleInfo.freeFlag ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A bought circle (payFlag) takes precedence: it shows the bought label, disables the button
     * and reveals the message button. Otherwise the label reflects followFlag and the button stays
     * clickable. The button is selected when either flag is true.
     */
    private void updateFollowStatusView(boolean followFlag, boolean payFlag) {
        followStatusView.setSelected(payFlag || followFlag);
        Drawable drawable;
        if (payFlag) {
            drawable = ContextCompat.getDrawable(this, R.drawable.top_circle_buy_icon);
            followStatusView.setText(getString(R.string.home_circle_bought));
            followStatusView.setEnabled(false);
            messageBtn.setVisibility(View.VISIBLE);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.top_circle_detail_subscribe_icon_selector);
            followStatusView.setText(followFlag ? R.string.home_circle_followed : R.string.home_recommend_circle_not_follow);
            followStatusView.setEnabled(true);
            messageBtn.setVisibility(View.GONE);
        }
        followStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * A selected tab gets bold text and a bottom indicator drawable; an unselected one gets normal
     * text, and the null drawable clears its indicator.
     */
    private void updateTextStyle(TextView textView, boolean selected) {
        textView.setSelected(selected);
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        Drawable drawable = null;
        if (selected) {
            drawable = ContextCompat.getDrawable(this, R.drawable.top_circle_subtitle_tab_selected);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Every click handled here is ignored until the circle detail has loaded.
        if (mCircleInfo == null) {
            return;
        }
        if (viewId == R.id.top_circle_detail_subscribe) {
            if (UserApi.isLoggedIn(this)) {
                // Disabling clicks blocks repeat requests while one is in flight; the callback
                // restores them whether or not the request succeeded.
                view.setClickable(false);
                final CircleRequest request = new CircleRequest();
                request.circleId = mCircleInfo.id;
                // Requests the opposite of the current follow state. On success the local flag
                // takes the requested value and the button is redrawn without refetching.
                request.isAdd = !mCircleInfo.followFlag;
                CircleApi.followCircle(this, request, response -> {
                    if (response.success) {
                        mCircleInfo.followFlag = request.isAdd;
                        updateFollowStatusView(mCircleInfo.followFlag, mCircleInfo.payFlag);
                    }
                    view.setClickable(true);
                });
            } else {
                RouterUtil.openLogin(this);
            }
        } else if (viewId == R.id.top_circle_detail_introduce) {
            // Toggles the introduction between three lines and 99 lines.
            if (introduceView.getMaxLines() == 3) {
                introduceView.setMaxLines(99);
            } else {
                introduceView.setMaxLines(3);
            }
        } else if (viewId == R.id.top_circle_detail_message_btn) {
            // The page address carries mCircleId as its circleId parameter.
            String url = "https://operate.circle.example/h5/lh_article/index.html#/messageBoard?circleId=" + mCircleId;
            UrlOpener.open(this, url);
        }
    }

    @Override
    public void onCheckedChanged(UPSwitchButton v, boolean isChecked) {
        // Only the currently shown fragment, if already created, is asked to refresh; other cached
        // fragments are not refreshed here.
        UPCommonFragment fragment = mAllFragments.get(mSelectedType);
        if (fragment != null) {
            fragment.startRefreshData(4);
        }
    }

    @Override
    public int getChargeType() {
        // 1 when the charge switch is on, 0 otherwise; fragments read this when they build
        // requests.
        return chargeButton.isChecked() ? 1 : 0;
    }

    @Override
    public boolean enableImmerseBar() {
        // Turns on the base activity's immersive bar; onCreate pads the toolbar by the status bar
        // height for it.
        return true;
    }
}
