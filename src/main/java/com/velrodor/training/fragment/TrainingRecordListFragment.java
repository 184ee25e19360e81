/*
 * Shows a paged list of training records for one practice type, fetched from LhApiClient 20 per
 * page and fed to the base list fragment through setDataList. getData holds the shared paging
 * state: pageIndex, the accumulated mList, mSuccess, needRefresh and isLastPage. startRefreshData,
 * onNetworkAvailable, onLoadMore and the footer click all decide whether to call it. The column
 * layout keeps the stock name and code in a fixed view (updateFixedView) and columns 1 to 3 in a
 * scrollable row (onCreateOtherView, updateView).
 */
package com.velrodor.training.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.lh.sdk.entity.training.TrainingRecord;
import com.velrodor.market.MarketDimenRes;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.training.ArrayResourceIds;
import com.velrodor.training.ColorRes2;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingRecordListFragment extends MarketListBaseFragment<TrainingRecord.Bean> {

    /**
     * Set only through newInstance and sent with every page request.
     */
    private int pracType;//练习类型
    /**
     * True after any response that carried data; once true, startRefreshData and
     * onNetworkAvailable stop reloading unless asked.
     */
    private boolean mSuccess;
    private boolean isLastPage;

    /**
     * Set from outside through setNeedRefresh and cleared by the next successful reload, so one
     * setNeedRefresh(true) forces exactly one reload.
     */
    private boolean needRefresh;

    private View mFootView;

    /**
     * 1-based page number for the next request; reset to 1 on reload and advanced only when a page
     * returns rows, so an empty page is asked for again.
     */
    private int pageIndex = 1;
    private List<TrainingRecord.Bean> mList = new ArrayList<>();

    /**
     * refreshType 4 appends the next page; any other value restarts from page 1 and replaces mList
     * once the response arrives.
     */
    private void getData(final int refreshType) {
        // The key combines this instance with the type, so a fast repeat of the same type is
        // dropped while a different type still goes through.
        if (isFastDoubleReq(toString() + refreshType, 500)) {// 防止过快请求
            return;
        }
        // 4 为加载更多，其余为重新加载
        boolean refresh = refreshType != 4;
        if (refresh) {
            pageIndex = 1;
            showLoadingView();
            setLoadMoreEnabled(true);
        }
        final boolean finalRefresh = refresh;
        LhApiClient.getRoundTimeList(pracType, pageIndex, 20, rsp -> {
            // Responses that arrive after the fragment is detached are ignored so resources and
            // views are not touched.
            if(!isAdded()) return;
            if (rsp.isSuccess()) {
                if (rsp.getData() != null) {
                    mSuccess = true;
                    if (finalRefresh) {
                        // Clearing here rather than before the request keeps the old rows visible
                        // while a reload is in flight.
                        mList.clear();
                        needRefresh = false;
                    }
                    List<TrainingRecord.Bean> list = rsp.getData().list;
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        mList.addAll(list);
                        pageIndex += 1;
                    }
                    // The whole accumulated list is passed each time, not only the new page.
                    setDataList(mList, 0, mList.size(), rsp.isSuccess());
                } else {
                    if (CommonUtil.isEmptyCollection(mList)) {
                        // With data null, the list is blanked only if nothing has loaded yet;
                        // existing rows stay.
                        reqFailed(true);
                    }
                }
                // Last page when there is no data or total is not above the rows held; e.g. total
                // 45 after pages of 20, 20 and 5 gives 45 rows, so isLastPage becomes true.
                isLastPage = rsp.getData() != null && rsp.getData().total > mList.size() ? false : true;// 是否为最后一页
                Logger.debug(TAG, (Object) (isLastPage + "---" + mList.size()));
                if (isLastPage) {
                    setLoadMoreEnabled(false);
                    // The no-more footer appears only when the list has rows; an empty result
                    // shows no footer.
                    setFootView(CommonUtil.isNotEmptyCollection(mList));
                } else {
                    setFootView(false);
                }
            } else {
                // A failed request keeps the loaded rows; only a null-data success with an empty
                // list clears them.
                reqFailed(false);
            }
        });
    }

    /**
     * Built once in initView; the view is held in mFootView and attached or detached later by
     * setFootView.
     */
    private View initFootView() {
        mFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_list_foot_view2, null);
        int footHeight = getResources().getDimensionPixelOffset(MarketDimenRes.up_common_foot_height);

        TextView main_content_nomore = mFootView.findViewById(ViewIdRegistry.mNoMoreTv);
        main_content_nomore.setText("没有更多了");
        mFootView.setBackgroundColor(Color.TRANSPARENT);

        ViewGroup.LayoutParams layoutlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footHeight);
        mFootView.setLayoutParams(layoutlp);
        // Tapping the footer requests the next page, but only while more pages remain.
        mFootView.setOnClickListener(v -> {
            if (!isLastPage) {
                getData(4);
            }
        });
        return mFootView;
    }

    public static TrainingRecordListFragment newInstance(int pracType) {
        TrainingRecordListFragment fragment = new TrainingRecordListFragment();
        fragment.pracType = pracType;
        return fragment;
    }

    private void reqFailed(boolean clearData) {
        // Sends an empty list; clearData fills the same flag slot that a successful call fills
        // with rsp.isSuccess().
        setDataList(null, 0, 0, clearData);
    }

    @Override
    public int getFixedView() {
        return MarketLayoutRes.up_marlet_market_column_name3_view;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayResourceIds.up_training_record_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        float pro = 1f;
        switch (index) {
            case 0:
                pro = 0.27f;
                break;
            case 1:
                pro = 0.28f;
                break;
            case 2:
            case 3:
                pro = 0.22f;
                break;
            default:
                pro = 0.3f;
        }
        if (isMaskEnable()) {
            pro = pro / 1.18f;
        }
        lp.width = (int) (DisplayUtils.getScreenWidth(getContext()) * pro);
        return lp;
    }

    @Override
    public void sortData(List<TrainingRecord.Bean> beans, int sortColumn, int sortType) {

    }

    @Override
    public int getTitleTextColor() {
        return ColorRes2.up_training_gray1;
    }

    @Override
    public boolean isMaskEnable() {
        return false;
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public boolean enableSort(int index) {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is off, so loading happens only through startRefreshData, network
        // recovery and load-more.
        setEnablePullToRefresh(false);
        mListView.getRefreshLayout().setBackgroundColor(Color.TRANSPARENT);
        initFootView();
        setLoadMoreEnabled(true);
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout llOther = new LinearLayout(context);
        llOther.setOrientation(LinearLayout.HORIZONTAL);
        llOther.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        int size = mListTitles.length;
        // Starts at 1 because title 0 belongs to the fixed name and code view.
        for (int i = 1; i < size; i++) {
            View item = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_l2_column_text_view1, llOther, false);
            // Each cell is tagged with its title, and its width comes from getTitleLayoutParams
            // for the same index.
            item.setTag(mListTitles[i]);
            llOther.addView(item, getTitleLayoutParams(i));
        }
        return llOther;
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // On the last page the refresh footer is hidden and load-more is finished at once instead
        // of sending a request.
        if (isLastPage) {
            if (layout.getRefreshFooter() != null) {
                layout.getRefreshFooter().getView().setVisibility(View.GONE);
                layout.finishLoadMore();
            }
        } else {
            getData(4);
        }
    }

    @Override
    public void onNetworkAvailable() {
        if (mSuccess) {
            return;
        }
        getData(3);
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Fetches only when nothing has loaded yet, when more rows are asked for (type 4), or when
        // setNeedRefresh(true) was called.
        if (!mSuccess || refreshType == 4 || needRefresh) {
            getData(refreshType);
        }
    }

    @Override
    public void updateView(View view, int position, TrainingRecord.Bean bean) {
        TextView textView = (TextView) view;
        switch (position) {
            case 1:
                // Dates arrive as yyyy-MM-dd and are shown as yyyy.MM.dd; a range that spans more
                // than one day shows the end date on a second line after "至".
                if (TextUtils.isEmpty(bean.startDate)) {
                    textView.setText("--");
                } else {
                    String startDate = DateUtil.formatTimestamp(bean.startDate, "yyyy-MM-dd", "yyyy.MM.dd");
                    String endDate = DateUtil.formatTimestamp(bean.endDate, "yyyy-MM-dd", "yyyy.MM.dd");
                    if (TextUtils.equals(startDate, endDate)) {
                        textView.setText(startDate);
                    } else {
                        textView.setText(startDate + "至\n" + endDate);
                    }
                }
                textView.setTextColor(getColor(ColorRes2.white));
                break;
            case 2:
                // Change and profit columns pass the same value as text and as colour reference to
                // StockListTextBinder.
                StockListTextBinder.setValueWithColor(view.getContext(), textView, bean.zf, bean.zf, bean.zf);
                break;
            case 3:
                StockListTextBinder.setValueWithColor(view.getContext(), textView, bean.profitPer, bean.profitPer, bean.profitPer);
                break;
        }
    }

    @Override
    public void updateFixedView(TextView stockNameTv, TextView codeTv, TextView priceTv, TrainingRecord.Bean bean) {
        mActivity.setTextView(stockNameTv, bean.stockName, "--");
        // The code is shown with its suffix removed by LiveViewHelper, and "--" is passed as the
        // fallback.
        mActivity.setTextView(codeTv, LiveViewHelper.stripCodeSuffix(bean.innerCode), "--");
        stockNameTv.setTextColor(getColor(ColorRes2.white));
        codeTv.setTextColor(getColor(ColorRes2.up_training_gray1));
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setFootView(boolean noMoreFlag) {
        // Does nothing until the list view, its adapter and the footer all exist.
        if (mListView != null && mListView.getAdapter() != null && mFootView != null) {
            if (noMoreFlag) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }

    }

}
