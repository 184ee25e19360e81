/*
 * Shows a sortable list of FXData rows, each with a fixed name and code cell and value columns 1
 * to 10, and keeps it current by polling for the configured set code. Polling runs through a
 * Handler on the main looper. requestScrollData clears queued messages and posts one,
 * handleMessage sends queryType55, and the callback passes the rows to setDataList. While auto
 * refresh is on and the fragment is active, the callback then queues the next poll 3000 ms later.
 * Formatting, sorting and column widths all switch on the same column index, so the three must
 * stay in step. initView must run before any refresh call, because mHandler is created there.
 */
package com.velrodor.market.list;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.FXData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketListFXDetailFragment extends MarketListBaseFragment<FXData> implements View.OnClickListener, Handler.Callback {

    public static final int INTERVAL_REFRESH = 3000; // 3S

    private static final int MSG_REQUEST_DATA = 0;

    /**
     * Cleared by any successful response, so a run of failures while offline raises a single
     * toast.
     */
    private boolean sIsToastNetError;    // 是否已提示过网络错误

    /**
     * Null until initView runs; every refresh and stop call goes through it.
     */
    private Handler mHandler;
    /**
     * When false, the first response stops polling, so the list is fetched once per request.
     */
    private boolean mAutoRefresh;
    private int mListType;
    /**
     * Caps the rows passed to setDataList when paging is on; see getShowCount.
     */
    private int mRequestNumber;
    /**
     * The set code for the whole request, sent in QuoteRequest2; row clicks use each row's own
     * setCode instead.
     */
    private int setCode;

    /**
     * Delegates with set code 47, the base page size, and paging and auto refresh both on.
     */
    public static MarketListFXDetailFragment instance(int listType) {
        return instance(listType, 47, MarketListBaseFragment.REQUEST_NUMBER, true, true);
    }

    public static MarketListFXDetailFragment instance(int listType, int code) {
        return instance(listType, code, MarketListBaseFragment.REQUEST_NUMBER, true, true);
    }

    /**
     * Every overload ends here; the values go straight onto fields that the paging, polling and
     * request code read later.
     */
    public static MarketListFXDetailFragment instance(int listType, int setCode, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListFXDetailFragment fragment = new MarketListFXDetailFragment();
        fragment.mSortType = 2;
        fragment.mListType = listType;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        fragment.setCode = setCode;
        return fragment;
    }

    /**
     * With 30 rows and mRequestNumber 20, paging shows 20 and no paging shows all 30; a null list
     * shows 0.
     */
    private int getShowCount(List<FXData> ratings) {
        if (ratings == null) {
            return 0;
        }
        return !mLoadByPage ? ratings.size() : Math.min(ratings.size(), mRequestNumber);
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView extraView, FXData data) {
        // A null row shows dashes and hides the extra view; the extra view is left as it was for
        // real rows.
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
            extraView.setVisibility(View.GONE);
        } else {
            // The length is measured with a fresh Paint at its default size, on the trimmed name
            // with spaces removed, but the name is shown unchanged. Above max it gets the smallest
            // size, above normal the normal size, otherwise the default.
            String name = data.name.trim().replace(" ", "");
            Paint textPaint = new Paint();
            float nameLength = textPaint.measureText(name);
            float dimension = getContext().getResources().getDimension(DimenRes2.up_market_font_pixel_normal);
            float max = getContext().getResources().getDimension(DimenRes2.up_market_font_pixel_max);
            if (nameLength > max) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_min));
            } else if (nameLength > dimension) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_normal));
            } else {
                // 用默认的
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes2.up_market_name_text_size_default));
            }
            nameView.setText(data.name);
            codeView.setText(data.code);
        }
    }

    @Override
    public void updateView(View view, int index, FXData data) {
        updateView((TextView) view, index, data);
    }

    /**
     * Column 0 is the fixed name and code cell, so only indexes 1 to 10 arrive here; any other
     * index leaves the view's text as it was.
     */
    private void updateView(TextView view, int index, FXData data) {
        switch (index) {
            case 1: {
                // A price that formats to 0.00 shows as a dash instead of a zero.
                String value = NumberFormatUtil.format(data.price, 2);
                view.setText(TextUtils.equals("0.00", value) ? "--" : value);
                break;
            }
            // The type codes also decide which of columns 9 and 10 shows a volume range: type 1
            // fills column 9 and type 2 fills column 10, so each row leaves the other as a dash.
            case 2:
                switch (data.type) {
                    case 1:
                        view.setText("询价");
                        break;
                    case 2:
                        view.setText("申购");
                        break;
                    default:
                        view.setText("--");
                        break;
                }
                break;
            case 3:
                view.setText(NumberFormatUtil.formatVolume(data.volume) + "股");
                break;
            case 4:
                switch (data.method) {
                    case 0:
                        view.setText("未知");
                        break;
                    case 1:
                        view.setText("询价");
                        break;
                    case 2:
                        view.setText("定价");
                        break;
                    case 3:
                        view.setText("竞价");
                        break;
                    default:
                        view.setText("--");
                        break;
                }
                break;
            case 5:
                // The date is printed as its raw numeric value, with no date formatting.
                view.setText(String.valueOf(data.startDate));
                break;
            case 6:
                view.setText(data.bdCode);
                break;
            case 7:
                view.setText(NumberFormatUtil.format(data.lowPrice, 2, false) + "-" + NumberFormatUtil.format(data.highPrice, 2, false));
                break;
            case 8:
                view.setText(data.startDate + "-" + data.endDate);
                break;
            case 9:
                view.setText(data.type == 1 ? NumberFormatUtil.formatVolume(data.minVol) + "-" + NumberFormatUtil.formatVolume(data.maxVol) + "股" : "--");
                break;
            case 10:
                view.setText(data.type == 2 ? NumberFormatUtil.formatVolume(data.minVol) + "-" + NumberFormatUtil.formatVolume(data.maxVol) + "股" : "--");
                break;
            default:
                break;
        }
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 0;
    }

    @Override
    public boolean enableSort(int index) {
        return true;
    }

    @Override
    public void sortData(List<FXData> datas, int index, int order) {
        if (datas == null) {
            return;
        }
        Collections.sort(datas, new Comparator<FXData>() {
            @Override
            public int compare(FXData data1, FXData data2) {
                int result;
                switch (index) {
                    case 0:
                        // Codes compare as strings, so "10" sorts before "9".
                        result = data1.code.compareTo(data2.code);
                        break;
                    case 1:
                        result = DoubleUtils.compare(data1.price, data2.price);
                        break;
                    case 2:
                        result = DoubleUtils.compare(data1.type, data2.type);
                        break;
                    case 3:
                        result = DoubleUtils.compare(data1.volume, data2.volume);
                        break;
                    case 4:
                        result = DoubleUtils.compare(data1.method, data2.method);
                        break;
                    case 5:
                        result = DoubleUtils.compare(data1.startDate, data2.startDate);
                        break;
                    case 6:
                        // bdCode must parse as an int, or the sort throws
                        // NumberFormatException.
                        result = DoubleUtils.compare(Integer.parseInt(data1.bdCode), Integer.parseInt(data2.bdCode));
                        break;
                    case 7:
                        // Range and date columns compare the first field and fall back to the
                        // second only on a tie.
                        result = data1.lowPrice != data2.lowPrice
                                ? DoubleUtils.compare(data1.lowPrice, data2.lowPrice)
                                : DoubleUtils.compare(data1.highPrice, data2.highPrice);
                        break;
                    case 8:
                        result = data1.startDate != data2.startDate
                                ? DoubleUtils.compare(data1.startDate, data2.startDate)
                                : DoubleUtils.compare(data1.endDate, data2.endDate);
                        break;
                    // Columns 9 and 10 use the same ordering, because both read minVol and maxVol
                    // whatever the type.
                    case 9:
                        result = data1.minVol != data2.minVol
                                ? DoubleUtils.compare(data1.minVol, data2.minVol)
                                : DoubleUtils.compare(data1.maxVol, data2.maxVol);
                        break;
                    case 10:
                        result = data1.minVol != data2.minVol
                                ? DoubleUtils.compare(data1.minVol, data2.minVol)
                                : DoubleUtils.compare(data1.maxVol, data2.maxVol);
                        break;
                    default:
                        // An unknown index compares everything as equal, and Collections.sort is
                        // stable, so the list keeps its current order.
                        result = 0;
                        break;
                }
                return order == 1 ? result : -result;
            }
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    /**
     * The base view is set up first. The handler's callback is this fragment, so each poll runs in
     * handleMessage on the main thread.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Every row is passed along, not only the one clicked, with the index as the start position,
     * so the opened list can move through all the rows.
     */
    @Override
    public void onItemClick(List<FXData> datas, int index) {
        if (datas == null || index >= datas.size()) {
            return;
        }
        ArrayList<StockQuote> stocks = new ArrayList<>();
        for (FXData data : datas) {
            StockQuote stock = new StockQuote();
            stock.setCode = data.setCode;
            stock.code = data.code;
            stocks.add(stock);
        }
        MarketIntents.openStockList(getContext(), stocks, index);
    }

    @Override
    public void onItemLongClick(View view, List<FXData> datas, int index) {}

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);
        // The request goes through the handler, so it runs in handleMessage on the main thread.
        // Queued polls are removed first, so one poll chain runs.
        stopRefreshData();
        mHandler.sendEmptyMessage(MSG_REQUEST_DATA);
    }

    /**
     * refreshType is ignored; each refresh restarts polling from the current mFromPosition.
     */
    @Override
    public void startRefreshData(int refreshType) {
        stopRefreshData();
        requestScrollData(mFromPosition);
    }

    /**
     * Only queued polls are removed. A query already sent still calls back and queues a new poll
     * if auto refresh is on and the fragment is still active.
     */
    @Override
    public void stopRefreshData() {
        mHandler.removeMessages(MSG_REQUEST_DATA);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Each message sends one query; the next one is queued only from the callback, so at
            // most one request chain runs.
            case MSG_REQUEST_DATA: {
                QuoteRequest2 api = new QuoteRequest2(setCode, null);
                api.setQueryType(3);
                MarketFacade.queryType55(getContext(), api, new MarketDataCallback() {
                    @Override
                    public void onResult(MarketResult result) {
                        // An inactive fragment drops queued polls before anything else, even when
                        // it is no longer added.
                        if (!mIsActiveState) {
                            stopRefreshData();
                        }

                        // Once detached, the response is dropped before getContext or setDataList
                        // is used.
                        if (!isAdded()) {
                            return;
                        }

                        // A successful response lets the network toast show again on a later failure.
                        if (result.isSuccess()) {
                            sIsToastNetError = false;
                        }

                        // A toast shows only when the request failed, no network is available, and
                        // none has shown since the last success.
                        if (!sIsToastNetError && !result.isSuccess() && !NetworkUtils.isNetworkAvailable(getContext())) {
                            ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                            sIsToastNetError = true;
                        }

                        // The rows are set even on failure, with the success flag passed through,
                        // so the base list can handle an empty or failed result.
                        setDataList(result.getFXList(), mFromPosition, getShowCount(result.getFXList()), result.isSuccess());

                        // Stopping covers both a one-shot list and a fragment that became inactive
                        // during the request.
                        if (!mAutoRefresh || !mIsActiveState) {
                            stopRefreshData();
                        } else {
                            // The next poll is queued only after a response, so the interval
                            // counts from the response, not the request. One poll is kept queued.
                            mHandler.removeMessages(MSG_REQUEST_DATA);
                            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_DATA,
                                    INTERVAL_REFRESH);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
        // Every message counts as handled, including unknown ones.
        return true;
    }

    /**
     * Only the help button reacts, with a fixed toast; clicks on other views are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MarketIds.up_market_list_detail_help) {
            ToastBuilder.makeText(getContext(), "暂无地址", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Widths are fractions of the screen width in 14.5 units. On a 1080 px screen, 4.5/14.5 gives
     * 335 px, column 7 at 6/14.5 gives 446 px, and columns 8 to 10 at 7/14.5 give 521 px, each cut
     * down to an int.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float ratio;
        switch (index) {
            case 0:
            case 2:
                ratio = 4.5f / 14.5f;
                break;
            case 7:
                ratio = 6f / 14.5f;
                break;
            case 8:
            case 9:
            case 10:
                ratio = 7f / 14.5f;
                break;
            default:
                ratio = 4.5f / 14.5f;
                break;
        }
        return new ViewGroup.LayoutParams((int) (ratio * DisplayUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 返回列表标题集合
     *
     * @return 列表标题数组
     */
    @Override
    public String[] getListTitles() {
        // The order of this array must match the column indexes used by updateView, sortData and
        // getTitleLayoutParams.
        return getResources().getStringArray(MarketResourceIds.up_market_list_gz_fx_titles);
    }
}
