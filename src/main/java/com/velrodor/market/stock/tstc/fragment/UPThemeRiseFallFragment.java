/*
 * Paged, server-sorted list of themes for one concept level, built on MarketListBaseFragment. Each
 * row shows a fixed name/code column plus ratio, a leading-stock column and rise/fall/flat counts.
 * getData calls LhApiClient.getThemePage with the current page, the page size and the sort column
 * and direction. It accumulates results in mList and pushes the whole list to setDataList. The
 * base class drives getData through startRefreshData, and the footer view triggers load-more (type
 * 4). conceptLevel is read from the arguments in onCreate, so they must be set before creation, as
 * newInstance(int, Bundle) does.
 */
package com.velrodor.market.stock.tstc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ColorIds;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.lh.sdk.entity.tstc.ThemeSon;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.helper.MarketDataUtils;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 题材列表Fragment
 *
 */
public class UPThemeRiseFallFragment<T> extends MarketListBaseFragment<T> {

    /**
     * Created in initView; stopRefreshData cancels its request 0 and does nothing while it is
     * still null.
     */
    private MarketRequestManager fpMonitor;
    /**
     * Page size sent with every getThemePage call; newInstance sets it, and callers may overwrite
     * it before data loads.
     */
    public int mRequestNumber;

    private Bundle bundle;
    private int conceptLevel;

    /**
     * Static, so the repeat guard in isFastDoubleReq is shared by every instance of this class.
     */
    private static String lastButtonId = "-1";
    private static long lastClickTime = 0;

    private View mFootView;
    private TextView moreTv;
    private TextView noMoreTv;

    /**
     * Defaults: page size 10, loadByPage false, autoRefresh true; no arguments are set, so
     * conceptLevel stays 0.
     */
    public static <T> UPThemeRiseFallFragment<T> newInstance(int business) {
        return newInstance(business, 10, false, true);
    }

    /**
     * Same defaults as newInstance(int); the Bundle becomes the arguments, from which onCreate
     * reads conceptLevel.
     */
    public static <T> UPThemeRiseFallFragment<T> newInstance(int business, Bundle bundle) {
        UPThemeRiseFallFragment<T> fragment = newInstance(business, 10, false, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static <T> UPThemeRiseFallFragment<T> newInstance(int business, int request_number, boolean loadByPage, boolean autoRefresh) {
        UPThemeRiseFallFragment<T> fragment = new UPThemeRiseFallFragment<>();
        fragment.mBusiness = business;
        fragment.mLoadByPage = loadByPage;
        fragment.mRequestNumber = request_number;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    @Override
    public boolean enableSort(int colIndex) {
        // Only columns 1 and 2 can be sorted; getOrderBy maps index 2 to pctChg and any other
        // index to ratio.
        return colIndex == 1 || colIndex == 2;
    }

    @Override
    public void sortData(List<T> list, int sortColumnIndex, int sortType) {

    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void onItemClick(List<T> list, int position) {

    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public void onClickSortColumn(int sortColumnIndex, int sortType) {
        Logger.info(TAG, String.format("sortColumnIndex=%s sortType=%s", sortColumnIndex, sortType));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt yields 0 when the key is absent.
        if (getArguments() != null)
            conceptLevel = getArguments().getInt("conceptLevel");
    }

    @Override
    public int getTitleBgColor() {
        if (isStyle1()) {
            return ColorIds.up_common_column_title_color;
        }

        return 0;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_ts_list_title);
    }

    @Override
    public boolean isMaskEnable() {
        return false;
    }

    public boolean isStyle1() {
        return false;
    }

    @Override
    public int getFixedView() {
        return MarketLayoutRes.up_marlet_market_column_name2_view;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        initFootView();

        bundle = getArguments();
        // Pull-to-refresh is off; reloads come from startRefreshData, onNetworkAvailable and the
        // footer.
        setEnablePullToRefresh(false);
        fpMonitor = new MarketRequestManager(getContext(), 6000);
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView(getString(MarketStringRes.up_common_no_stock));
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Starts at 1 and builds one view per title, tagged with that title so onBindOtherView can
        // find it; findViewWithTag returns the first match, so titles must be distinct.
        for (int i = 1; i < mListTitles.length; i++) {
            View v = null;
            // Column 2 uses a composite layout holding a name and two value text views; the other
            // columns are single text views.
            if (i == 2) {
                v = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_column_lzg_text_view, parent, false);
            } else {
                v = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_l2_column_text_view, parent, false);
            }
            v.setTag(mListTitles[i]);
            parent.addView(v, getTitleLayoutParams(i));
        }

        return parent;
    }

    @Override
    public int itemHeight() {
        return getResources().getDimensionPixelOffset(DimenRes2.up_market_base_item_height);
    }

    @Override
    public void onBindOtherView(View convertView, T data, int position) {
        if (data instanceof ThemeSon) {
            ThemeSon model = (ThemeSon) data;

            for (int i = 1; i < mListTitles.length; i++) {
                // Column 2 shows the leading stock's name, with '--' when it is empty. It also
                // shows the close price to 2 decimals, coloured by pctChg, and pctChg as a
                // percentage.
                if (i == 2) {
                    View merge = convertView.findViewWithTag(mListTitles[i]);
                    TextView mName = merge.findViewById(MarketIds.nameView);
                    TextView mZF = merge.findViewById(MarketIds.up_market_tv1);
                    TextView mF = merge.findViewById(MarketIds.up_market_tv2);
                    mName.setText(TextUtils.isEmpty(model.maxRise) ? "--" : model.maxRise);
                    StockListTextBinder.setPriceWithChangeColor(mActivity, mZF, model.stockClose, 2, model.getPctChg());
                    StockUtils.bindPercentText(mF, model.getPctChg(), "--");

                } else if (i == 3) {
                    // Column 3 shows the rise/fall/flat counts as a coloured 'r/f/c' string.
                    setZDPText(model.riseNum, model.fallNum, model.calmNum, ((TextView) convertView.findViewWithTag(mListTitles[i])));
                } else {
                    // Remaining columns go through updateView, which fills only position 1
                    // (ratio).
                    updateView((TextView) convertView.findViewWithTag(mListTitles[i]), i, data);
                }
            }
        }
    }


    @Override
    public boolean needItemDecoration() {
        return isStyle1();
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        ViewGroup.LayoutParams params;
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Available width is the screen minus 30dp, split by a per-column ratio. For example, a
        // 1080px screen at density 3 gives 990px, so column 1 gets (int)(990 * 0.23) = 227px and
        // column 3 gets (int)(990 * 0.26) = 257px.
        int width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(30.0F);
        float ratio;
        switch (position) {
            case 0:
                ratio = 0.24f;
                break;
            case 1:
                ratio = 0.23f;
                break;
            case 2:
                ratio = 0.25f;
                break;
            case 3:
                ratio = 0.26f;
                break;
            default:
                ratio = 0.25f;
                break;
        }
        // Neither adjustment applies here, since isMaskEnable and isStyle1 return false; overrides
        // can turn them on.
        if (isMaskEnable()) {
            ratio = ratio / 1.18f;
        }
        width = isStyle1() ? width - DisplayUtils.dpToPx(30.0F) : width;

        params.width = (int) (width * ratio);

        return params;
    }

    private ResultCallback<Object> mItemCallback;
    View.OnClickListener mListener = view -> {
        // Only views carrying a ThemeSon data tag react. With a position tag, it opens the stock
        // list built from all loaded items at that position. Without one, as with the views
        // updateFixedView tags, it passes the theme code and concept level to
        // LiveViewHelper.showMessage.
        if (view.getTag(MarketIds.up_market_stock_tag_data) instanceof ThemeSon) {
            Integer position = (Integer) view.getTag(MarketIds.up_market_stock_position);
            if (position != null) {
                RouterUtil.openStockList(AppContextHolder.getContext(), getMarketList(this.mList), position);
            } else {
                ThemeSon model = (ThemeSon) view.getTag(MarketIds.up_market_stock_tag_data);
                LiveViewHelper.showMessage(model.themeCode, model.conceptLevel);
            }
        }
    };

    /**
     * 获取行情股票列表
     */
    private List<StockQuote> getMarketList(List<ThemeSon> datas) {
        // Maps each loaded theme to a StockQuote with market 1 and its theme code, in order, so
        // the clicked position still lines up; null or empty input gives an empty list.
        List<StockQuote> result = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            StockQuote data;
            for (ThemeSon model : datas) {
                data = new StockQuote(1, model.themeCode);
                result.add(data);
            }
        }

        return result;
    }

    /**
     * 初始化加载更多底部视图
     */
    private View initFootView() {
        // The footer is inflated once with a fixed height; setFootView later attaches or detaches
        // this same view.
        mFootView = getLayoutInflater().inflate(MarketLayoutRes.up_common_click_foot_view, null);
        int height = getResources().getDimensionPixelOffset(DimenRes2.up_common_foot_height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mFootView.setLayoutParams(params);

        moreTv = mFootView.findViewById(MarketIds.moreTv);
        moreTv.setText("点击加载更多");

        noMoreTv = mFootView.findViewById(MarketIds.noMoreTv);

        // Clicking the footer loads the next page (type 4) unless the last response marked the
        // last page; getData still drops repeats within 500ms.
        mFootView.setOnClickListener(v -> {
            if (!isLastPage) {
                getData(4);
            }
        });

        return mFootView;
    }

    public void setFootView(boolean isShow) {
        // Does nothing until the list view, its adapter and the footer all exist.
        if (mListView != null && mListView.getAdapter() != null && mFootView != null) {
            if (isShow) {
                mListView.getAdapter().addFooterView(mFootView);
            } else {
                mListView.getAdapter().removeFooterView();
            }
        }
    }

    private void reqFailed(boolean success) {
        // Hands setDataList a null list and an empty range; true marks a successful but empty
        // response, false a failed request.
        setDataList(null, 0, 0, success);
    }

    @Override
    public void startRefreshData(int type) {
        getData(type);
    }

    private boolean mAutoRefresh;

    private int SET_CODE = -100;

    private int mBusiness = 0;

    public void setCallback(ResultCallback<Object> callback) {
        mItemCallback = callback;
    }

    public void setNestedScrollingEnabled(boolean enable) {
        if (mListView != null && mListView.getListView() != null) {
            mListView.getListView().setNestedScrollingEnabled(enable);
        }
    }

    @Override
    public void stopRefreshData() {

        stopRefreshCFG();
    }

    @Override
    public boolean isFastDoubleReq(String flag, long second) {
        // second is in milliseconds, and a call is a repeat when it has the same flag as the last
        // one and falls within that window. A repeat still moves lastClickTime forward, so with a
        // 500ms window, calls at 1000, 1300 and 1700ms are all dropped after the first.
        long time = System.currentTimeMillis();
        long minus = time - lastClickTime;
        if (TextUtils.equals(flag, lastButtonId)
                && lastClickTime > 0
                && minus < second) {
            Log.i(TAG, flag + " 短时间内事件多次触发");
            lastClickTime = time;
            return true;
        }

        lastClickTime = time;
        lastButtonId = flag;
        return false;
    }

    /**
     * 停止拉取数据
     */
    private void stopRefreshCFG() {
        if (fpMonitor != null) {
            fpMonitor.cancelRequest(0);
        }
    }

    /**
     * 记录当前页码
     */
    private int pageIndex = 1;

    /**
     * 是否是最后一页
     */
    private boolean isLastPage;

    /**
     * 数据集合
     */
    private List<ThemeSon> mList = new ArrayList<>();

    /**
     * The flag joins this instance's toString with the type, so each instance throttles refresh
     * and load-more separately.
     */
    private void getData(int type) {
        if (isFastDoubleReq(toString() + type, 500)) return;

        // 除加载更多(4)外均从第一页重新请求
        final boolean reFresh = type != 4;

        // Load-more reuses pageIndex, which the last successful non-empty page advanced.
        if (reFresh) {
            pageIndex = 1;
        }

        LhApiClient.getThemePage(DateUtil.getTodayString(), conceptLevel, pageIndex, mRequestNumber, getSeq(mSortType), getOrderBy(mSortColumnIndex), rsp -> {
            // The response can arrive after the fragment is detached; returning early keeps it
            // from touching views or resources.
            if (!isAdded()) {
                return;
            }
            if (rsp.isSuccess()) {
                boolean lastPage =false;
                if (rsp.getData() != null) {

                    // Clearing inside the callback keeps the old rows on screen until the
                    // refreshed page arrives.
                    if (reFresh) {
                        mList.clear();
                    }

                    lastPage = rsp.getData().isLastPage;

                    List<ThemeSon> list = rsp.getData().list;
                    // pageIndex advances only when a page brought items, so an empty page is asked
                    // for again next time. With page size 20, a refresh returning 20 items (not
                    // last) leaves 20 rows and pageIndex 2. Load-more then gets 5 items marked
                    // last, leaving 25 rows and the 'no more' label.
                    if (CommonUtil.isNotEmptyCollection(list)) {
                        mList.addAll(list);
                        pageIndex ++;
                    }

                    // The whole accumulated list is handed over each time, not only the new page.
                    setDataList((List) mList, 0, mList.size(), rsp.isSuccess());
                } else {
                    // A success without a data body shows the empty state only if nothing is
                    // loaded yet; otherwise the current rows stay.
                    if (CommonUtil.isEmptyCollection(mList)) {
                        reqFailed(true);
                    }
                }

                // An empty list also counts as the last page, so the footer click stops
                // requesting.
                isLastPage = CommonUtil.isEmptyCollection(mList) || lastPage;

                noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                moreTv.setVisibility(isLastPage ? View.GONE : View.VISIBLE);

                // The footer is attached only while there are rows.
                setFootView(CommonUtil.isNotEmptyCollection(mList));

                Logger.debug(TAG, (Object) (reFresh + "---" + mList.size()));
            } else {
                // On failure, setDataList gets a null list with success false, regardless of pages
                // loaded earlier.
                reqFailed(false);
            }

        });
    }

    private String getSeq(int type) {
        // Sort type 1 sends asc; every other value sends desc.
        return type == 1 ? "asc" : "desc";
    }

    private String getOrderBy(int columnIndex) {
        return columnIndex == 2 ? "pctChg" : "ratio";
    }

    @Override
    public void requestScrollData(int currentIndex) {
        super.requestScrollData(currentIndex);


    }

    @Override
    public void onNetworkAvailable() {
        // A regained network refreshes from page 1, at most once per 2 seconds for this tag.
        if (ClickFilter.isFastClick(TAG + "_onNetworkAvailable", 2000)) return;
        getData(1);
    }

    @Override
    public void updateFixedIconView(ImageView subscriptIcon, T data) {

    }

    @Override
    public void updateFixedView(TextView fixLeft, TextView tv1, TextView tv2, T data) {
        // The fixed column shows the concept name and theme code, each falling back to '--', and
        // both carry the row data that mListener reads.
        if (data instanceof ThemeSon) {
            ThemeSon model = (ThemeSon) data;

            mActivity.setTextView(fixLeft, model.conceptName, "--");
            mActivity.setTextView(tv1, model.themeCode, "--");

            fixLeft.setTag(MarketIds.up_market_stock_tag_data, data);
            tv1.setTag(MarketIds.up_market_stock_tag_data, data);

            fixLeft.setOnClickListener(mListener);
            tv1.setOnClickListener(mListener);
        }

        // Runs only when getFixedView returns the large name layout; this class returns the name2
        // layout, so it needs an override.
        if (getFixedView() == MarketLayoutRes.up_market_column_name_large_view) {
            int dimension = getResources().getDimensionPixelOffset(DimenRes2.up_market_fixed_name_size);
            MarketDataUtils.setAdaptiveTextSize(dimension, fixLeft);
        }
    }

    @Override
    public void updateView(View parent, int position, T data) {
        if (data instanceof ThemeSon) {
            ThemeSon model = (ThemeSon) data;
            TextView convertView = (TextView) parent;
            updateDataView(getContext(), convertView, position, model);
        }
    }

    private void updateDataView(Context context, TextView convertView, int position, ThemeSon model) {
        // Only position 1 (ratio) is filled; a non-numeric ratio is passed on as null.
        if (position == 1) {
            LiveViewHelper.setDecimalText(convertView, CommonUtil.isNumeric(model.ratio) ? Double.valueOf(model.ratio) : null);
        }
    }

    /**
     * 设置涨跌平文字颜色
     */
    private void setZDPText(Integer riseNum, Integer fallNum, Integer calmNum, TextView textView) {


        // Missing counts show '--'. Span offsets follow the formatted string: for 12/3/5, the rise
        // colour covers [0,2) and the fall colour [3,4). The primary colour covers the last
        // s3.length() chars, here [5,6), and the slashes keep the default colour.
        String s1 = riseNum != null ? String.valueOf(riseNum) : "--";
        String s2 = fallNum != null ? String.valueOf(fallNum) : "--";
        String s3 = calmNum != null ? String.valueOf(calmNum) : "--";
        String s = String.format("%s/%s/%s", s1, s2, s3);

        SpannableString spannableString = new SpannableString(s);

        s = spannableString.toString();
        spannableString.setSpan(new ForegroundColorSpan(getColor(ColorRes2.up_common_rise_color)), 0, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getColor(ColorRes2.up_common_fall_color)), s1.length() + 1, s1.length()
                + 1 + s2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getColor(ColorRes2.up_common_text_primary_color)), s.length() - s3.length(), s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }
}
