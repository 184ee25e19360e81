/*
 * Shows a stock pool filtered by server-defined factor conditions for a chosen trade date. When
 * the timer starts, it queries one index quote to pick the default date, then loads the factor
 * list and builds a SelectBean of periods and option groups, keeping a deep copy as the unedited
 * original. The current choices become a label and a filter string, which are passed to the child
 * StockPoolFragment. Editing opens StockPoolSelectActivity with both beans and applies the
 * returned bean, and picking a date reloads or re-filters.
 */
package com.velrodor.stockpool.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.datacenter.DataCenterManager2;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.stockpool.StockPoolSelectActivity;
import com.velrodor.stockpool.StockPoolCallback;
import com.velrodor.stockpool.dialog.SelectBean;
import com.velrodor.stockpool.dialog.SelectChildBean;
import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.taf.protocol.DFD.Factor;
import com.velrodor.taf.protocol.DFD.GetFactorListReq;
import com.velrodor.taf.protocol.DFD.GetFactorListRsp;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class ModelSelectFragment extends UPCommonFragment implements View.OnClickListener, UPDateView.OnCalenderChangeListener, StockPoolCallback {
    private ProgressBar mLoadingView;
    private UPEmptyView mEmptyView;
    private AppCompatTextView mStockTv;// 股票池
    private UPStateTextView mEditTv;// 编辑
    private AppCompatTextView mSelectTv1, mSelectTv2;
    private AppCompatTextView mStockResultTv, mStockNumTv;
    private UPDateView mUPDateView;
    private FrameLayout dgStockPoolContent;
    private ViewGroup mStockPoolLayout;
    private StockPoolFragment mStockPoolFragment;

    private UPMarketMonitorAgent mMonitor;
    private List<SelectChildBean> mSelectChildBeans;

    private NestedScrollView mNestedScrollView;

    private int tradeStatus = -1;
    private int mTradeDate;
    private boolean mSelectDataSuccess;

    private SelectBean mSelectBean;
    private SelectBean originSelectBean;
    private String mFilterArg;

    /**
     * type selects the request scene in getSelectData and is forwarded to the edit screen.
     */
    public static ModelSelectFragment newInstance(int type) {
        ModelSelectFragment fragment = new ModelSelectFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.model_select_fragment;
    }

    @Override
    public void initView(View view) {
        mStockTv = view.findViewById(R.id.mStockTv);
        mEditTv = view.findViewById(R.id.mEditTv);
        mSelectTv1 = view.findViewById(R.id.mSelectTv1);
        mSelectTv2 = (AppCompatTextView) view.findViewById(R.id.mSelectTv2);
        mStockResultTv = view.findViewById(R.id.mStockResultTv);
        mStockNumTv = (AppCompatTextView) view.findViewById(R.id.mStockNumTv);
        mUPDateView = view.findViewById(R.id.mUPDateView);
        dgStockPoolContent = view.findViewById(R.id.dg_stock_pool_content);
        mNestedScrollView = view.findViewById(R.id.mNestedScrollView);
        mEmptyView = view.findViewById(R.id.mEmptyView);
        mStockPoolLayout = view.findViewById(R.id.mStockPoolLayout);
        mLoadingView = view.findViewById(R.id.mLoadingView);


        mActivity.setOnClickListener(this, mEditTv);
        mUPDateView.setOnCalenderListener(this);

        // The child fragment starts with mTradeDate and mFilterArg at their defaults (0 and null);
        // the real values reach it later through updateData.
        initFragment();
    }

    /**
     * For each group in the chosen period that has a valid selectedIndex, the option's display
     * name is joined with "、" for the label and its value is joined with " and " into mFilterArg.
     * Example: choices ("A","x>1") and ("B","y<2") give the label "A、B" and the filter "x>1 and
     * y<2". Groups without a valid selection are skipped.
     */
    @SuppressLint("SetTextI18n")
    private void applySelectBean() {
        if (mSelectBean == null) {
            return;
        }

        // If the period index is invalid, mSelectChildBeans keeps the groups from the last valid
        // period.
        if (CommonUtil.isValidIndex(mSelectBean.mPeriodicList, mSelectBean.selectedIndex)) {
            mSelectChildBeans = mSelectBean.mPeriodicList.get(mSelectBean.selectedIndex).selectChildBeans;
        }
        if (mSelectChildBeans == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        boolean hasItem = false;
        for (int i = 0; i < mSelectChildBeans.size(); i++) {
            SelectChildBean item = mSelectChildBeans.get(i);

            if (!CommonUtil.isValidIndex(item.childBeans, item.selectedIndex)) {
                continue;
            }

            SelectChildBean.ChildBean selectedBean = item.childBeans.get(item.selectedIndex);
            if (hasItem) {
                sb.append("、");
                sb1.append(" and ");
            }
            hasItem = true;
            sb.append(selectedBean.displayName);
            sb1.append(selectedBean.value);
        }
        mSelectTv1.setText(sb.toString());
        mFilterArg = sb1.toString();

        // The period label is only updated when the helper returns a period; otherwise the old
        // text stays.
        SelectBean.Periodic sxzqName = StockPoolSelectActivity.getSXZQName(this.mSelectBean);
        if (sxzqName != null) {
            mSelectTv2.setText("筛选周期：" + sxzqName.displayName);
        }
        // The child is updated even when no group had a selection, in which case the filter string
        // is empty.
        mStockPoolFragment.updateData(mTradeDate, mFilterArg);
    }

    /**
     * After one successful load, only the date changes: the cached bean is reused and the child is
     * re-queried. The factor list is fetched again only before the first success or after a
     * failure.
     */
    private void getSelectData() {
        if (mSelectDataSuccess) {
            // 已经有数据，否则重新加载， 将当前date同步到structure
            mSelectBean.mTradeDate = mTradeDate;
            mStockPoolFragment.updateData(mTradeDate, mFilterArg);
            return;
        }

        mActivity.showProgress();
        GetFactorListReq req = new GetFactorListReq();
        req.tradeDate = mTradeDate;
        req.bReturnNum = false;
        req.scence = "DBJJ";
        if (type == 1) {
            req.scence = "XLJJ";
        }

        // Progress is hidden before the isAdded check, so it is cleared even when the fragment has
        // detached.
        DataCenterManager2.getInstance().requestFactorList(req, result -> {
            if (mActivity != null) {
                mActivity.hideProgress();
            }
            if (!isAdded()) {
                return;
            }
            GetFactorListRsp factorListRsp = result.factorList;
            // Success needs the whole chain to be non-null; an empty factors list still counts as
            // success and yields no periods.
            mSelectDataSuccess = factorListRsp != null && factorListRsp.factorsRsp != null && factorListRsp.factorsRsp.factors != null;
            if (mSelectDataSuccess) {
                mEmptyView.setVisibility(View.GONE);
                mStockPoolLayout.setVisibility(View.VISIBLE);

                mSelectBean = new SelectBean();
                List<SelectBean.Periodic> periodicList = new ArrayList<>();

                for (Factor factor : factorListRsp.factorsRsp.factors) {

                    List<SelectChildBean> childBeanList = new ArrayList<>();
                    // A factor with a null vSearchFactor adds no period, so there can be fewer
                    // periods than factors returned.
                    if (factor.vSearchFactor != null) {
                        for (FSearchFactor item : factor.vSearchFactor) {
                            if (TextUtils.isEmpty(item.conditionMultiple)) {
                                continue;
                            }
                            // each condition is "name|value", conditions separated by ';'
                            String[] split = item.conditionMultiple.split(";");
                            List<SelectChildBean.ChildBean> list = new ArrayList<>();
                            for (String s : split) {
                                if (TextUtils.isEmpty(s)) {
                                    continue;
                                }
                                // The pipe is escaped because split takes a regex. An entry
                                // without a pipe is dropped, and any text after a second pipe is
                                // ignored; for example, "High|h>5" gives the name "High" and the
                                // value "h>5".
                                String[] split1 = s.split("\\|");
                                if (split1.length > 1) {
                                    list.add(new SelectChildBean.ChildBean(split1[0], split1[1]));
                                }
                            }
                            // A group whose conditions all fail to parse is still added, with an
                            // empty option list, and applySelectBean then skips it.
                            SelectChildBean selectChildBean = new SelectChildBean();
                            selectChildBean.displayName = item.displayName;
                            selectChildBean.childBeans = list;
                            childBeanList.add(selectChildBean);
                        }
                        SelectBean.Periodic periodic = new SelectBean.Periodic(factor.factorName, childBeanList);
                        periodicList.add(periodic);
                    }
                }

                mSelectBean.mPeriodicList = periodicList;
                mSelectBean.mTradeDate = this.mTradeDate;

                // This snapshot is taken before any edit, so later changes to mSelectBean leave it
                // as loaded.
                originSelectBean = SelectBean.copy(mSelectBean);

                applySelectBean();
            } else {
                // The retry action calls getSelectData again with the current date.
                mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, null, v -> getSelectData());
                mStockPoolLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initFragment() {
        mStockPoolFragment = StockPoolFragment.instance(this.mTradeDate, this.mFilterArg, this);
        mStockPoolFragment.setActiveState(true);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.mStockPoolLayout, mStockPoolFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStockPoolResult(int num) {
        if (mSelectBean != null) {
            mSelectBean.mSelectNum = num;
        }
        mStockNumTv.setText(String.format("（%s只）", num));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // The returned bean replaces the working one while originSelectBean stays unchanged;
            // if the extra is missing, mSelectBean becomes null and applySelectBean returns early.
            mSelectBean = (SelectBean) bundle.getSerializable("mSelectBean");
            applySelectBean();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mEditTv) {
            Intent intent = new Intent(mActivity, StockPoolSelectActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("mSelectBean", mSelectBean);
            intent.putExtra("originSelectBean", originSelectBean);
            // onActivityResult does not check request code 100, so any OK result carrying a
            // mSelectBean extra is applied.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Retries the factor load after connectivity returns, unless a load has already succeeded.
        if (!mSelectDataSuccess) {
            getSelectData();
        }
    }

    @Override
    public void startTimer() {
        startRefreshHQ(0);
    }

    @Override
    public void stopTimer() {
        stopRefreshHQ();
    }

    /**
     * Runs only while no trade date is set, so once setTradeDate has given a positive date, later
     * timer starts skip the quote request. An existing monitor is reused after its earlier
     * requests are cancelled.
     */
    public void startRefreshHQ(int delay) {
        if (this.mTradeDate > 0) {
            return;
        }

        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
        } else {
            stopRefreshHQ();
        }
        QuoteRequest2 request2 = new QuoteRequest2(1, "000001");
        request2.setModeFlag(false);
        // The first successful non-empty reply sets the date, loads the data and stops the
        // request, so this works as a one-shot date probe.
        mMonitor.requestType6(delay, request2, result -> {
            if (!isAdded()) {
                return;
            }
            if (result.isSuccess()) {
                List<StockQuote> quotes = result.getPrimaryList();
                if (CommonUtil.isNotEmptyCollection(quotes)) {
                    // 150000 marks the market close
                    setTradeDate(quotes.get(0).statusB == 150000);
                    getSelectData();
                    stopRefreshHQ();
                }
            }
        });
    }

    private void stopRefreshHQ() {
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void onTradeDate(int tradeDate) {

    }

    /**
     * Set when the date is changed in code, so the next onCalenderChanged call is ignored once and
     * the flag is cleared.
     */
    boolean fromOnTradeDate;

    /**
     * After the close, the date is today as a yyyyMMdd integer; otherwise it is CommonUtil's
     * previous trade date. If parsing fails, mTradeDate keeps its old value.
     */
    private void setTradeDate(boolean isAfterClosing) {
        if (isAfterClosing) {
            try {
                mTradeDate = Integer.parseInt(DateUtil.formatNow("yyyyMMdd"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            mTradeDate = CommonUtil.getPreviousTradeDate();
        }
        fromOnTradeDate = true;
        mUPDateView.setDate(mTradeDate);
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog calenderPickDialog) {
        // Opening the picker clears the flag, so a date picked there is never mistaken for a
        // change made in code.
        calenderPickDialog.show(getChildFragmentManager());
        fromOnTradeDate = false;
    }

    @Override
    public void onCalenderChanged(final int date) {
        if (fromOnTradeDate) {
            fromOnTradeDate = false;
            return;
        }
        // A date picked by the user becomes the trade date, and getSelectData then either reloads
        // or only re-filters.
        mUPDateView.setDate(date);
        this.mTradeDate = date;
        getSelectData();
    }
}
