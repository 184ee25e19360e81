/*
 * Shows the hot themes for a chosen period as bubbles and up to five tabs, and draws the selected
 * theme's trend below them. startRefreshData loads the theme list for the period's date range.
 * initHotTab then labels the tabs and loads the trend for the tab in tabIndex. A tab change loads
 * only that trend, while a new period from the dialog resets to the first tab and reloads the
 * list. mSuccess and mInfoSuccess keep the last outcome of each request, so a returning network
 * can retry.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.viewpager.AutoHeightViewPager;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotInfo;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotPoint;
import com.velrodor.market.MarketDimens;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.stock.tstc.picker.SingleChoiceDialog;
import com.velrodor.market.stock.tstc.render.MarketHotPointView;
import com.velrodor.market.stock.tstc.render.ThemeHotChartRender;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MarketJQRDFragment extends UPCommonFragment implements SingleChoiceDialog.SingleChoiceCallback, MarketHotPointView.BubbleClickListener, RadioGroup.OnCheckedChangeListener {

    private UPMarketUIStockTrendView mTrendView;
    ThemeHotChartRender mHotInfoRender;
    private String endDate;//日期
    private int tabIndex = 0;
    /**
     * Index of the chosen period. It is also the index into title, and getStartDay maps it to a
     * start date.
     */
    private int typeId;//时间段
    private String[] title;
    /**
     * Set to an empty list in initView and replaced only by a non-empty reply, so a failed or
     * empty reload keeps the earlier themes.
     */
    private List<ThemeHotPoint> mThemeHotPointList;
    private MarketHotPointView mMarketHotPointView;
    private TextView mSelectView;
    private SingleChoiceDialog mDialog;
    private View mLoadingView;
    private UPEmptyView mEmptyView;
    private boolean mSuccess;
    private boolean mInfoSuccess;
    private RadioGroup mRadioGroup;
    private View tagView2;
    AutoHeightViewPager mViewPager;
    private int index;

    /**
     * 获取热门点下的详情列表
     *
     * @param index 点的index 即点击tab的index
     */
    private void getHotInfoList(int index) {
        // No request is sent for a tab past the loaded themes, for example tabIndex 3 when only
        // two themes came back.
        if (!CommonUtil.isValidIndex(mThemeHotPointList, index)) {
            return;
        }
        String conceptCode = mThemeHotPointList.get(index).conceptCode;
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getThemeHotInfo(endDate, conceptCode, rsp -> {
            // A reply that arrives after the fragment is detached is dropped before it touches any
            // view.
            if (!isAdded()) {
                return;
            }
            mInfoSuccess = rsp.isSuccess();
            if (mInfoSuccess) {
                List<ThemeHotInfo> data = rsp.getData();
                if (CommonUtil.isNotEmptyCollection(data)) {
                    // The reply list is reversed in place, so the chart gets the entries in the
                    // opposite order from the reply.
                    Collections.reverse(data);
                    mTrendView.setCustomData(data);
                }
            }
            // A failed or empty reply hides the chart, so the previous theme's trend does not stand
            // under this tab. The chart's renderer can't draw an empty list.
            mTrendView.setVisibility(mInfoSuccess && CommonUtil.isNotEmptyCollection(rsp.getData()) ? View.VISIBLE : View.INVISIBLE);
            mLoadingView.setVisibility(View.GONE);

        });
    }

    /**
     * The flag goes unchanged to the bubble view's setData. startRefreshData passes true until a
     * list load has succeeded.
     */
    private void getHotListData(boolean b) {
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getThemeHotList(getStartDay(), endDate, typeId == 0, rsp -> {
            if (!isAdded()) {
                return;
            }
            mSuccess = rsp.isSuccess();
            if (mSuccess) {//请求成功
                // A successful reply with no themes counts as a data error and a failed reply as a
                // network error. reqFailed shows either one only when no themes are held.
                if (CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    mThemeHotPointList = rsp.getData();
                    mEmptyView.setVisibility(View.GONE);
                    mMarketHotPointView.setData(mThemeHotPointList, b);
                    mMarketHotPointView.setVisibility(View.VISIBLE);
                    initHotTab();
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            mLoadingView.setVisibility(View.GONE);
        });
    }

    private String getStartDay() {
        final String startDay;
        // For example, typeId 1 starts ten days before now and typeId 2 twenty days before. Any
        // other value starts today, and endDate, set to today in initView, is the last day.
        if (typeId == 1) {
            startDay = DateUtil.getDateDaysAgo(new Date(), 10);
        } else if (typeId == 2) {
            startDay = DateUtil.getDateDaysAgo(new Date(), 20);
        } else {
            startDay = DateUtil.getTodayString();
        }
        return startDay;
    }

    private void initHotTab() {
        if (CommonUtil.isEmptyCollection(mThemeHotPointList)) {
            return;
        }
        // At most five tabs get labels, because the loop stops once i passes 4; seven themes fill
        // tabs 0 to 4. Each of those first children is cast to RadioButton.
        for (int i = 0; i < mThemeHotPointList.size(); i++) {
            if (i > 4) {
                break;
            }
            RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(i);
            childAt.setText(mThemeHotPointList.get(i).conceptName);
            childAt.setVisibility(View.VISIBLE);
        }
        // Hides tabs that have no theme; three themes in a group of five children hide tabs 3 and
        // 4. When there are as many themes as children, nothing is hidden.
        for (int i = mThemeHotPointList.size(); i < mRadioGroup.getChildCount(); i++) {
            mRadioGroup.getChildAt(i).setVisibility(View.GONE);
        }
        getHotInfoList(tabIndex);

    }

    public static MarketJQRDFragment newInstance(AutoHeightViewPager viewPager, int index) {
        MarketJQRDFragment fragment = new MarketJQRDFragment();
        fragment.mViewPager = viewPager;
        fragment.index = index;
        return fragment;
    }

    /**
     * If earlier themes are still held, a failure leaves them and the bubbles in place and shows
     * no empty view. The retry action reloads the list with the flag set.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mThemeHotPointList)) {
            mEmptyView.show(type, null, v -> getHotListData(true));
            mMarketHotPointView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_jqrd_fragment;
    }

    @Override
    public void initView(View rootView) {
        mThemeHotPointList = new ArrayList<>();
        mLoadingView = rootView.findViewById(MarketIds.mLoadingView);
        mSelectView = rootView.findViewById(MarketIds.mSelectView);
        mEmptyView = rootView.findViewById(MarketIds.mEmptyView);
        mMarketHotPointView = rootView.findViewById(MarketIds.mMarketHotPointView);
        tagView2 = rootView.findViewById(MarketIds.tagView2);
        // Registers the root view with the pager at the position given to newInstance. A fragment
        // made without newInstance skips this.
        if (mViewPager != null) {
            mViewPager.setViewForPosition(mRootView, index);
        }
        title = getResources().getStringArray(MarketResourceIds.up_market_jqrd_title);
        mDialog = new SingleChoiceDialog(mActivity, this);
        mSelectView.setOnClickListener((v) -> {
            mDialog.create(typeId);
            mDialog.show();
        });
        mMarketHotPointView.setItemClickListener(this);
        mRadioGroup = rootView.findViewById(MarketIds.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(this);
        mTrendView = rootView.findViewById(MarketIds.mTrendView);
        mTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mTrendView.setRenders(mHotInfoRender = new ThemeHotChartRender(getContext(), mTrendView), new BaseChartRenderer[]{});
        int leftPadding = DisplayUtils.dpToPx(40.0F);
        int localPaddingTop = getResources().getDimensionPixelOffset(MarketDimens.up_market_trend_view_top_text_height);
        int marginLeft = getResources().getDimensionPixelOffset(MarketDimens.up_market_trend_view_margin_left);
        int rightRightTextWidth = getResources().getDimensionPixelOffset(MarketDimens.up_market_trend_view_right_text_width);
        // The chart area starts 40 dp from the left and below the top text height. It ends at the
        // screen width minus twice the side margin and the right text width, e.g. 1080 - 2 × 30 -
        // 120 = 900 px, and reaches down to 170 dp minus the view's bottom padding.
        Rect rect = new Rect(leftPadding, localPaddingTop, DisplayUtils.getScreenWidth(getContext()) - marginLeft * 2 - rightRightTextWidth, DisplayUtils.dpToPx(170.0F) - mTrendView.getPaddingBottom());
        mTrendView.setRenderRect(0, rect);
        mTrendView.setRenderRect(0, rect);
        endDate = DateUtil.getTodayString();
    }


    @Override
    public void startRefreshData(int index) {
        // Each refresh reloads the whole list, and with it the trend of the current tab.
        getHotListData(!mSuccess);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (ClickFilter.isFastClick(TAG, 1000L) || !isAdded()) {
            return;
        }
        // A failure of either request reloads the list. When themes arrive, that reload also
        // fetches the trend again through initHotTab.
        if (!mSuccess || !mInfoSuccess) {
            getHotListData(true);
        }
    }

    @Override
    public void onResult(int time) {
        typeId = time;
        tabIndex = 0;
        // The listener is removed while tab 0 is checked, so the check doesn't start its own trend
        // request. The list reload below fetches that trend once themes arrive.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
        mRadioGroup.setOnCheckedChangeListener(this);
        mHotInfoRender.setHeatLevel(0);
        tagView2.setBackgroundColor(ThemeHotChartRender.hotColor(0));
        mSelectView.setText(title[time]);
        getHotListData(true);
    }

    @Override
    public void onBubbleClickListener(MarketHotPointView.HotPoint c) {
        LiveViewHelper.showMessage(c.themeCode, c.level);
        Logger.verbose(TAG, c.toString());
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        // The tab's position in the group, not its view id, picks the theme, the heat level and
        // the tag colour; the third button gives index 2 for all three.
        int index = group.indexOfChild(radioButton);
        tabIndex = index;
        mTrendView.setCrossState(1);
        mHotInfoRender.setHeatLevel(index);
        getHotInfoList(index);
        tagView2.setBackgroundColor(ThemeHotChartRender.hotColor(index));
    }
}
