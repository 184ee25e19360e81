/*
 * Hosts the stock pool screen: a date picker, three filter tabs, a result count and a
 * DgStockPoolFragment that loads the list. Tab changes and date picks both end in the fragment's
 * updateData with the current trade date and filter key. The fragment reports the number of
 * matching stocks back through StockPoolCallback. The first tab is selected before the fragment
 * exists, so its filter key reaches the fragment at construction.
 */
package com.velrodor.stockpool;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.dialog.base.BottomDialogBuilder;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPDateView;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class DgStockPoolActivity extends UPBaseActivity implements DgStockItemView.OnCheckedChangeListener, UPDateView.OnCalenderChangeListener,
        DgStockPoolFragment.StockPoolCallback, View.OnClickListener {

    private UPDateView mDateView;
    private TextView mResultNumView;

    private DgStockPoolFragment mStockPoolFragment;

    /**
     * Trade date as a yyyyMMdd integer; stays 0 if today's date cannot be parsed.
     */
    private int mTradeDate;
    /**
     * Key that picks which signal the fragment filters by; set only in onCheckedChanged.
     */
    private String mFilterArg;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_stock_pool_activity);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("超跌信号");

        findViewById(R.id.returnId).setOnClickListener(this);
        findViewById(R.id.mInfoTv).setOnClickListener(this);
        mDateView = findViewById(R.id.dg_stock_pool_date_view);
        mDateView.setStyle(1);
        mDateView.setOnCalenderListener(this);
        mResultNumView = findViewById(R.id.dg_stock_pool_result_num);

        // Must run before initFragment: selecting the first tab calls onCheckedChanged at once,
        // setting mFilterArg to "S" while mStockPoolFragment is still null, so the fragment is
        // later created with that filter.
        initItemView();
        initFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.returnId) {
            finish();
        } else if(v.getId() == R.id.mInfoTv){
            // The dialog body is inflated without a parent and its text is filled from a string
            // resource.
            BottomDialogBuilder infoDialog = new BottomDialogBuilder(mActivity) {
                @Override
                protected View createContentView(View v) {
                    View infoView = DgStockPoolActivity.this.getLayoutInflater().inflate(R.layout.market_bottom_text_info_dialog, null);
                    TextView mTipsTv = infoView.findViewById(R.id.mTipsTv);
                    DgStockPoolActivity.this.setTextView(mTipsTv, R.string.dg_stock_pool_list_xqxr_info);
                    return infoView;
                }
            };
            infoDialog.setTitle("指标说明");
            infoDialog.show();
        }
    }

    private void initItemView() {
        List<DgStockItemView> itemViews = new ArrayList<>(3);
        DgStockItemView xqxrStockView = findViewById(R.id.dg_stock_pool_item_xqxr);
        DgStockItemView xqxrStockAView = findViewById(R.id.dg_stock_pool_item_xqxr_a);
        DgStockItemView xqxrStockBView = findViewById(R.id.dg_stock_pool_item_xqxr_b);
        xqxrStockView.setName("极度超跌");
        xqxrStockAView.setName("极度超跌A");
        xqxrStockBView.setName("极度超跌B");
        itemViews.add(xqxrStockView);
        itemViews.add(xqxrStockAView);
        itemViews.add(xqxrStockBView);
        DgStockItemView.SingleSelectGroup group = new DgStockItemView.SingleSelectGroup(itemViews, this);
        group.selectById(R.id.dg_stock_pool_item_xqxr);
    }

    private void initFragment() {
        try {
            // The eight-digit yyyyMMdd text parses to an int; on failure the date stays 0 and the
            // fragment takes its date from the data it receives.
            mTradeDate = Integer.parseInt(DateUtil.formatNow("yyyyMMdd"));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        mStockPoolFragment = DgStockPoolFragment.instance(mTradeDate, mFilterArg,this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mStockPoolFragment.setActiveState(true);
        ft.replace(R.id.dg_stock_pool_content, mStockPoolFragment);
        // Commits even after the activity state has been saved, accepting that the transaction can
        // be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onCalenderChanged(int date) {
        // The picked date replaces the stored one and is shown before the fragment reloads with
        // the current filter.
        mTradeDate = date;
        mDateView.setDate(date);
        mStockPoolFragment.updateData(mTradeDate, mFilterArg);
    }

    @Override
    public void onCheckedChanged(DgStockItemView v) {
        if (v.getId() == R.id.dg_stock_pool_item_xqxr) {
            mFilterArg = "S";
        } else if (v.getId() == R.id.dg_stock_pool_item_xqxr_a) {
            mFilterArg = "S_A";
        } else if (v.getId() == R.id.dg_stock_pool_item_xqxr_b) {
            mFilterArg = "S_B";
        }
        // Null during the first call from initItemView; the filter is then handed over in
        // initFragment instead.
        if (mStockPoolFragment != null) {
            mStockPoolFragment.updateData(mTradeDate, mFilterArg);
        }
    }

    @Override
    public void onStockPoolResult(int num) {
        mResultNumView.setText(getString(R.string.dg_stock_pool_result_num, num));
    }

    @Override
    public void onTradeDate(int dataDate) {
    }

}
