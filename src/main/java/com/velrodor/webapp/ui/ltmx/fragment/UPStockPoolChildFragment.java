/*
 * Holds a radio group whose selection swaps a single MarketStockPoolListFragment into a child
 * container. The selected button fixes the sub-type (19, 20, 21 or 22), and the type and date come
 * from this fragment's arguments. The listener is registered before rb_all is checked in initView,
 * so that selection can build the first list.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.R;
import com.velrodor.common.widget.UPCommonFragment;

/**
 * 龙头模型股票池List的Fragment
 */
public class UPStockPoolChildFragment extends UPCommonFragment {
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_DATE = "param_date";

    private int mType;
    private int mDate;
    private RadioGroup mRadioGroup;

    public static UPStockPoolChildFragment newInstance(final int type, final int date) {
        UPStockPoolChildFragment fragment = new UPStockPoolChildFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_up_stock_pool;
    }

    @Override
    public void initView(final View view) {
        mRadioGroup = view.findViewById(R.id.rg_type);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onCheckedChanged(group, checkedId));
        mRadioGroup.check(R.id.rb_all);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
        }
    }

    /**
     * Each selection builds a new list fragment and replaces the previous one; nothing is cached.
     * The chosen sub-type matches the f1–f4 filter that the list sends for type 61. The new
     * fragment is marked active before the transaction commits. commitAllowingStateLoss lets the
     * swap go through even after the state is saved.
     */
    private void onCheckedChanged(final RadioGroup group, final int checkedId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MarketBaseFragment farbic = null;
        if (checkedId == R.id.rb_all) {
            farbic = MarketStockPoolListFragment.newInstance(mType, 19, mDate);
        } else if (checkedId == R.id.rb_cdb) {
            farbic = MarketStockPoolListFragment.newInstance(mType, 20, mDate);
        } else if (checkedId == R.id.rb_csb) {
            farbic = MarketStockPoolListFragment.newInstance(mType, 21, mDate);
        } else if (checkedId == R.id.rb_flb) {
            farbic = MarketStockPoolListFragment.newInstance(mType, 22, mDate);
        }
        transaction.replace(R.id.up_market_layout, farbic);
        farbic.setActiveState(true);
        transaction.commitAllowingStateLoss();
    }
}
