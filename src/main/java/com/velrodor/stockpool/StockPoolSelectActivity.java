/*
 * A screen where the user picks a screening period and an option for each of that period's
 * conditions, sees how many stocks match, and sends the edited selection back to the caller.
 * initData reads the working SelectBean from the intent, binds one list for the periods and one
 * for the selected period's conditions, then calls selectPeriod. Changing the period, resetting,
 * or closing the condition dialog ends in getData, which asks the server for the match count and
 * shows it on the result buttons. All of these read and write the same mSelectBean in place, and
 * tapping a result button returns that object.
 */
package com.velrodor.stockpool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.PopupUtil;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.stockpool.dialog.SelectBean;
import com.velrodor.stockpool.dialog.SelectChildBean;
import com.velrodor.stockpool.dialog.StockPoolSelectDialog;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * 选股Activity
 */
public class StockPoolSelectActivity extends UPBaseActivity implements StockPoolSelectDialog.ResultCallback, View.OnClickListener {

    private TextView mRightTv;

    private RecyclerView mRecyclerView;
    private RecyclerView mPeriodicRecyclerView;
    private UPBaseRecyclerAdapter<SelectChildBean> mAdapter;
    private UPBaseRecyclerAdapter<SelectBean.Periodic> mPeriodicAdapter;

    private UPStateTextView mShowSelectTv;
    private TextView mResultTv;

    private int type;
    /**
     * Working selection: changed in place by period taps, resets and the dialog's results, and
     * returned by setResult.
     */
    private SelectBean mSelectBean;
    /**
     * Default selection used by the reset button; it is copied, never edited, so repeated resets
     * start from the same values.
     */
    private SelectBean originSelectBean;

    /**
     * Condition rows of the selected period. Null until the first selectPeriod call; selectPeriod
     * and getFilterStr both reassign it from mSelectBean.selectedIndex.
     */
    private List<SelectChildBean> mSelectChildBeans;

    /**
     * Returns the period at selectedIndex, or null when the bean is null or the index falls
     * outside mPeriodicList (for example -1 or the list size).
     */
    public static SelectBean.Periodic getSXZQName(SelectBean selectBean) {
        if (selectBean == null) {
            return null;
        } else {
            int selectIndex = selectBean.selectedIndex;
            if (CommonUtil.isValidIndex(selectBean.mPeriodicList, selectIndex)) {
                return selectBean.mPeriodicList.get(selectIndex);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_pool_select_activity);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any popup opened through PopupUtil so it is not left attached to a destroyed
        // window.
        PopupUtil.dismiss();
    }


    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        mSelectBean = (SelectBean) getIntent().getSerializableExtra("mSelectBean");
        originSelectBean = (SelectBean) getIntent().getSerializableExtra("originSelectBean");

        // Without a bean or a valid selected period there is nothing to edit, so the screen closes
        // before either adapter is built.
        if (mSelectBean == null || !CommonUtil.isValidIndex(mSelectBean.mPeriodicList, mSelectBean.selectedIndex)) {
            finish();
            return;
        } else {
            // Shows the count carried in with the bean; no request is made when the screen opens.
            setResultTv(mResultTv);
        }

        // Highlight and check icon follow selectedIndex; selectPeriod() redraws the whole list so
        // both move to the tapped period.
        mPeriodicAdapter = new UPBaseRecyclerAdapter<SelectBean.Periodic>(R.layout.stock_pool_select_periodic_item, mSelectBean.mPeriodicList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final SelectBean.Periodic item, final int pos, @Nullable List<Object> payloads) {
                holder.setText(R.id.mItemTv, item.displayName);
                holder.setSelected(R.id.mItemTv, pos == mSelectBean.selectedIndex);
                holder.setVisible(pos == mSelectBean.selectedIndex, R.id.mItemIv);
                holder.setOnClickListener(R.id.mItemTv, v -> {
                    selectPeriod(pos);
                });
            }
        };
        mPeriodicRecyclerView.setAdapter(mPeriodicAdapter);
        // mSelectChildBeans is still null here; the selectPeriod() call at the end of initData
        // supplies the rows.
        mAdapter = new UPBaseRecyclerAdapter<SelectChildBean>(R.layout.stock_pool_select_item, mSelectChildBeans) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, final SelectChildBean item, final int pos, @Nullable List<Object> payloads) {
                holder.setText(R.id.mSelectTv1, item.displayName);
                // A condition with no valid chosen option shows "--" instead of an option name.
                if (CommonUtil.isValidIndex(item.childBeans, item.selectedIndex)) {
                    holder.setText(R.id.mRadioButton, item.childBeans.get(item.selectedIndex).displayName);
                } else {
                    holder.setText(R.id.mRadioButton, "--");
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // The row position is ignored: any tap opens the dialog for the whole condition list of
        // the current period.
        mAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            showSelectDialog();
        });
        // On first display the index is unchanged, so selectPeriod only fills the lists and skips
        // the count request.
        selectPeriod(mSelectBean.selectedIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectPeriod(int newIndex) {
        int lastIndex = mSelectBean.selectedIndex;
        mSelectBean.selectedIndex = newIndex;
        if (lastIndex != newIndex) {
            getData();
        }
        // For an out-of-range index the lists keep their previous contents.
        if (CommonUtil.isValidIndex(mSelectBean.mPeriodicList, mSelectBean.selectedIndex)) {
            mSelectChildBeans = mSelectBean.mPeriodicList.get(mSelectBean.selectedIndex).selectChildBeans;
            mPeriodicAdapter.notifyDataSetChanged();
            mAdapter.setNewData(mSelectChildBeans);
        }
    }

    private void initViews() {
        TextView mTitleTv = findViewById(R.id.mTitleTv);
        mTitleTv.setText("条件筛选");

        findViewById(R.id.mBackIv).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mPeriodicRecyclerView = findViewById(R.id.mPeriodicRecyclerView);

        mShowSelectTv = findViewById(R.id.mShowSelectTv);
        mResultTv = findViewById(R.id.mResultTv);

        mRightTv = findViewById(R.id.mRightTv);
        mRightTv.setText("恢复默认");
        mRightTv.setVisibility(View.VISIBLE);
        setOnClickListener(this, mShowSelectTv, mRightTv, mResultTv);
    }


    /**
     * Fetches only the number of matching stocks for the current trade date and filter. The
     * progress indicator is hidden whatever the outcome; on failure, or when fPoolData is null,
     * the previous count stays on screen.
     */
    private void getData() {
        showProgress();
        SearchReq req = new SearchReq();
        req.tradeDate = mSelectBean.mTradeDate;
        req.options = getFilterStr();
        req.fields = "sName,fNowPrice,fChgRatio,fTurnoverRate,peRatio,induName";
        req.offset = 0;
        //限定查询1条，主要是获取股票的总数
        req.limit = 1;
        Logger.debug(TAG, String.format("tradeDate=%s options=%s", req.tradeDate, req.options));
        CfgBlockRequestBuilder.requestSearch(mActivity, req, result -> {
            if (result.isSuccess()) {
                FPoolData fPoolData = result.fPoolData;
                if (fPoolData != null) {
                    // The total is stored on the bean itself, so the result returned to the caller
                    // carries it.
                    mSelectBean.mSelectNum = fPoolData.totalNum;
                    setResultTv(mResultTv);
                }
            }
            hideProgress();
        });
    }

    /**
     * Joins the value of each condition's chosen option with " and ". Conditions without a valid
     * choice are skipped without adding a separator. Example: A chosen with value x, B unchosen, C
     * chosen with value y gives "x and y". Returns "" when the bean or rows are missing or nothing
     * is chosen. As a side effect it points mSelectChildBeans at the selected period's rows.
     */
    private String getFilterStr() {
        if (mSelectBean == null) {
            return "";
        }
        if (CommonUtil.isValidIndex(mSelectBean.mPeriodicList, mSelectBean.selectedIndex)) {
            mSelectChildBeans = mSelectBean.mPeriodicList.get(mSelectBean.selectedIndex).selectChildBeans;
        }
        if (mSelectChildBeans == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectChildBeans.size(); i++) {
            SelectChildBean childBean = mSelectChildBeans.get(i);
            if (CommonUtil.isValidIndex(childBean.childBeans, childBean.selectedIndex)) {
                // The separator goes only before the second and later values, so the string never
                // starts with " and ".
                if (builder.length() > 0) {
                    builder.append(" and ");
                }
                builder.append(childBean.childBeans.get(childBean.selectedIndex).value);
            }
        }
        return builder.toString();
    }

    /**
     * Returns the whole working bean under the key "mSelectBean" with RESULT_OK and closes the
     * screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mSelectBean", mSelectBean);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Used for both the main result button and the popup's result button. Example: a count of 12
     * shows 选股结果(12个). The button is disabled at 0 or below, so an empty result cannot be
     * returned.
     */
    private void setResultTv(TextView mResultTv) {
        mResultTv.setText(String.format("选股结果(%s个)", mSelectBean.mSelectNum));
        mResultTv.setEnabled(mSelectBean.mSelectNum > 0);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mShowSelectTv) {
            showBottomPop();
        } else if (id == R.id.mResultTv) {
            setResult();
        } else if (id == R.id.mRightTv) {
            // The defaults replace the working bean only when both the original and its copy
            // exist. Otherwise the current choices are kept, but the reset still jumps to the
            // first period.
            if (originSelectBean != null) {
                final SelectBean copySelectBean = SelectBean.copy(originSelectBean);
                if (copySelectBean != null) {
                    mSelectBean = copySelectBean;
                }
            }
            // Setting -1 makes selectPeriod(0) see a change, so a new count is always requested after
            // a reset.
            mSelectBean.selectedIndex = -1;
            // Always lands on the first period after a reset.
            selectPeriod(0);
        }
    }

    /**
     * Builds a bottom popup that summarises the current period and each condition's chosen option,
     * and has its own result button. It returns early, showing nothing, when there is no bean, no
     * period list or no valid selected period.
     */
    private void showBottomPop() {
        if (mSelectBean == null || mSelectBean.mPeriodicList == null) {
            return;
        }

        View showView = LayoutInflater.from(mActivity)
                .inflate(R.layout.stock_pool_select_pop, null);
        View mCloseIv = showView.findViewById(R.id.mCloseIv);
        mCloseIv.setOnClickListener((v) -> {
            PopupUtil.dismiss();
        });

        TextView mSXZQTv = showView.findViewById(R.id.mSXZQTv);
        if (getSXZQName(mSelectBean) != null) {
            mSXZQTv.setText(getSXZQName(mSelectBean).displayName);
        }

        TextView mPopResultTv = showView.findViewById(R.id.mResultTv);
        setResultTv(mPopResultTv);
        mPopResultTv.setOnClickListener((v) -> {
            setResult();
        });


        LinearLayout mValueLayout = showView.findViewById(R.id.mValueLayout);
        // This check comes after inflation but before the popup is created, so an invalid index
        // leaves no popup on screen.
        if (!CommonUtil.isValidIndex(mSelectBean.mPeriodicList, mSelectBean.selectedIndex)) {
            return;
        }
        List<SelectChildBean> selectChildBeans = mSelectBean.mPeriodicList.get(mSelectBean.selectedIndex).selectChildBeans;
        for (SelectChildBean bean : selectChildBeans) {
            TextView valueTv = new AppCompatTextView(StockPoolSelectActivity.this);
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            valueTv.setTextColor(ContextCompat.getColor(StockPoolSelectActivity.this, R.color.up_common_text_primary_color));
            // A condition with no valid option shows only its name and the full-width colon.
            String showText = bean.displayName + "：";
            if (CommonUtil.isValidIndex(bean.childBeans, bean.selectedIndex)) {
                showText += bean.childBeans.get(bean.selectedIndex).displayName;
            }
            valueTv.setText(showText);
            valueTv.setPadding(0, 0, 0, DisplayUtils.dp2px(5));
            mValueLayout.addView(valueTv);
        }


        PopupWindow popupWindow = PopupUtil.createPopupSized(mActivity, showView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 0.7 alpha while the popup is open.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Every dismissal, including the close icon and onDestroy, restores full opacity.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
        PopupUtil.showAtBottom(mActivity);
    }

    private void showSelectDialog() {
        // The activity is passed as both the context and the ResultCallback, so the dialog reports
        // back through onResult.
        StockPoolSelectDialog dialog = new StockPoolSelectDialog(this, this);
        dialog.build(mSelectChildBeans);
        dialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResult() {
        mAdapter.notifyDataSetChanged();
        getData();
    }

}
