/*
 * Shows a three-tab trend screen with a header strip of followed circles and a block of
 * recommended circles. Subtitle views keyed 0, 1 and 2 choose a type, stored in mSelectedType. The
 * matching child fragment is built on first use, cached by type and swapped into a container.
 * Child fragments read the switch as a charge type through the provider interface, and toggling
 * the switch or pulling to refresh is passed on to the current child only. startRefreshData loads
 * the followed circles and the recommended circles separately; each callback returns early once
 * the fragment is no longer added.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.home.adapter.HomeRecommendAdapter;
import com.velrodor.home.view.HomeRecommendDQItemView;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.RecommendCircleData;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * 顶尖圈-趋势主Fragment
 */
public class TopCircleTrendMainFragment extends UPCommonFragment implements UPSwitchButton.SwitchCheckedListener,
        TopCircleTrendFragment.ChargeTypeProvider, UPRefreshLayout.RefreshListener, View.OnClickListener, HomeRecommendDQItemView.FollowStatusCallback {

    /**
     * Key of the active tab. It also looks up the current child in mAllFragments, so it must match
     * a key used in mSubTitleView.
     */
    private int mSelectedType = 0;
    /**
     * Cache of child fragments by tab type, filled lazily by getFragmentByType, so switching back
     * to a tab reuses its instance.
     */
    private final SparseArray<UPCommonFragment> mAllFragments = new SparseArray<>();
    private final SparseArray<TextView> mSubTitleView = new SparseArray<>();
    private View followLayout;
    private ImageView[] avatarViews;
    private TopCircleMySubscribeItemView[] followCircleViews;
    private TextView circleNumView;
    private UPSwitchButton chargeButton;
    private HomeRecommendAdapter.RecommendCircleHolder mRdCircleHolder;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.top_circle_dq_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child fragment is attached only after the base class has built the view, because the
        // replace transaction needs the container to exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        replaceContentLayout();
        return view;
    }

    @Override
    public void initView(View view) {
        UPRefreshLayout refreshLayout = view.findViewById(R.id.top_circle_dq_refresh_layout);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadMoreEnabled(false);
        // Keys 0, 1 and 2 are the tab types passed to TopCircleTrendFragment.instance; the click
        // listener reads them back with keyAt.
        mSubTitleView.put(0, view.findViewById(R.id.top_circle_subtitle_all_trends));
        mSubTitleView.put(1, view.findViewById(R.id.top_circle_subtitle_article));
        mSubTitleView.put(2, view.findViewById(R.id.top_circle_subtitle_living));
        for (int i = 0, size = mSubTitleView.size(); i < size; i++) {
            TextView titleView = mSubTitleView.valueAt(i);
            updateTextStyle(titleView, mSelectedType == mSubTitleView.keyAt(i));
            titleView.setOnClickListener(mSubTitleListener);
        }

        followLayout = view.findViewById(R.id.top_circle_dq_my_follow_layout);
        avatarViews = new ImageView[]{
                view.findViewById(R.id.top_circle_my_subscribe_photo_1),
                view.findViewById(R.id.top_circle_my_subscribe_photo_2),
                view.findViewById(R.id.top_circle_my_subscribe_photo_3),
                view.findViewById(R.id.top_circle_my_subscribe_photo_4),
                view.findViewById(R.id.top_circle_my_subscribe_photo_more)};
        followCircleViews = new TopCircleMySubscribeItemView[]{
                view.findViewById(R.id.top_circle_my_subscribe_teacher_1),
                view.findViewById(R.id.top_circle_my_subscribe_teacher_2)};
        circleNumView = view.findViewById(R.id.top_circle_my_subscribe_circle_num);
        circleNumView.setOnClickListener(this);
        chargeButton = view.findViewById(R.id.market_price_alarm_switch);
        chargeButton.setOnCheckedChangeListener(this);
        view.findViewById(R.id.top_circle_my_subscribe_arrow).setOnClickListener(this);

        // This fragment is passed as the follow-status callback. Its showFollowView returns true
        // and showMoreBtn returns false for every position.
        mRdCircleHolder = new HomeRecommendAdapter.RecommendCircleHolder(view.findViewById(R.id.top_circle_dq_recommend_layout), TopCircleTrendMainFragment.this);
    }

    @Override
    public void onCheckedChanged(UPSwitchButton button, boolean isChecked) {
        // Only the visible child reloads, with a fixed data type of 4. Other cached children are
        // not refreshed here.
        UPCommonFragment fragment = mAllFragments.get(mSelectedType);
        if (fragment != null) {
            fragment.startRefreshData(4);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the circle-count text and the arrow open the same follows link.
        UrlOpener.open(getContext(), "velrodor://topcircle/follows");
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        UPCommonFragment fragment = mAllFragments.get(mSelectedType);
        // Children that do not implement the refresh listener ignore the pull, and the refresh
        // layout is not told to finish here.
        if (fragment instanceof UPRefreshLayout.RefreshListener) {
            ((UPRefreshLayout.RefreshListener) fragment).onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    @Override
    public int getChargeType() {
        // Returns 1 when the switch is checked and 0 otherwise; children read this value while
        // loading.
        return chargeButton.isChecked() ? 1 : 0;
    }

    @Override
    public void startRefreshData(int dataType) {
        Context context = getContext();
        CircleApi.getCircles(context, true, response -> {
            // The response can arrive after the fragment is detached, and getString in
            // updateMyFollowView would then throw.
            if (!isAdded()) {
                return;
            }
            if (response.success) {
                updateMyFollowView(context, response.circleList);
            }
        });
        refreshRecommendCircle();
    }

    @Override
    public boolean showMoreBtn(int position) {
        return false;
    }

    @Override
    public void onMoreBtnClick(int position) {
        // do nothing
    }

    @Override
    public boolean showFollowView() {
        return true;
    }

    @Override
    public void onFollowStatusChanged(final long circleId, final int followStatus) {
    }

    protected void refreshRecommendCircle() {
        CircleRequest request = new CircleRequest();
        // Asks for at most three recommended circles.
        request.pageSize = 3;
        CircleApi.getRecommendCircles(getContext(), request, response -> {
            if (!isAdded()) return;
            RecommendCircleData recommendData = response.recommendCircles;
            if (response.success && recommendData != null) {
                mRdCircleHolder.bindView(getContext(), recommendData);
            }
            // Visibility is decided from the data alone: the block is hidden when the data is null
            // or has a count of zero, whatever the success flag says.
            mRdCircleHolder.itemView.setVisibility(recommendData != null && recommendData.getCount() > 0 ? View.VISIBLE : View.GONE);
        });
    }

    private UPCommonFragment getFragmentByType(int type) {
        UPCommonFragment fragment = mAllFragments.get(type);
        if (fragment == null) {
            fragment = TopCircleTrendFragment.instance(type, false, TopCircleTrendMainFragment.this);
            mAllFragments.put(type, fragment);
        }
        return fragment;
    }

    private void replaceContentLayout() {
        UPCommonFragment fragment = getFragmentByType(mSelectedType);
        fragment.setActiveState(true);
        // The commit runs synchronously, and it does not throw if the state has already been
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.top_circle_view_pager, fragment).commitNowAllowingStateLoss();
    }

    private final View.OnClickListener mSubTitleListener = view -> {
        int oldSelectedType = mSelectedType;
        for (int i = 0, size = mSubTitleView.size(); i < size; i++) {
            TextView titleView = mSubTitleView.valueAt(i);
            // Matches the clicked view by identity, so exactly one tab is styled as selected.
            boolean selected = titleView == view;
            updateTextStyle(titleView, selected);
            if (selected) {
                mSelectedType = mSubTitleView.keyAt(i);
            }
        }
        // Tapping the tab that is already active only restyles it and does not replace the
        // fragment.
        if (oldSelectedType != mSelectedType) {
            replaceContentLayout();
        }
    };

    private void updateMyFollowView(Context context, List<CircleInfo> circleInfoList) {
        if (circleInfoList == null || circleInfoList.isEmpty()) {
            followLayout.setVisibility(View.GONE);
            return;
        }

        int count = circleInfoList.size();
        // The last avatar slot never gets an image and only shows once there are five or more
        // circles. For example, with 3 circles, slots 0 to 2 are shown and loaded, and slots 3 and
        // the last slot are hidden.
        for (int i = 0; i < avatarViews.length; i++) {
            if (i < count) {
                avatarViews[i].setVisibility(View.VISIBLE);
                if (i < avatarViews.length - 1) {
                    PicassoLoader.load(context, circleInfoList.get(i).circleAvatar).into(avatarViews[i]);
                }
            } else {
                avatarViews[i].setVisibility(View.GONE);
            }
        }
        // The count shown is the full list size, even when fewer avatars are visible.
        circleNumView.setText(getString(R.string.top_circle_dq_circle_num, count));
        followLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < followCircleViews.length; i++) {
            if (i < count) {
                followCircleViews[i].bindData(context, circleInfoList.get(i));
                followCircleViews[i].setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so an unused slot keeps its space in the layout.
                followCircleViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateTextStyle(TextView textView, boolean selected) {
        textView.setSelected(selected);
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);

        Drawable drawable = null;
        if (selected) {
            // The selected tab gets an underline drawable at its bottom. An unselected tab ends
            // with no bottom drawable because drawable is still null.
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.top_circle_subtitle_tab_selected);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }
}
