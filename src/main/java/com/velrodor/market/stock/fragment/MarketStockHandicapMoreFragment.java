/*
 * Shows a bottom-sheet dialog with extra quote figures for one security: a grid of labelled values
 * and, for quotes whose category passes MarketCodes.isType13, a second tab listing the security's
 * region, industry and subject blocks with their change ratios. The caller passes quotes to
 * setData, and optionally to setMainStockData, and the dialog forwards them to both child
 * fragments it creates up front. setData should come before the view is built, because
 * onCreateView picks the tabbed or single-tab layout from the stored quote. HandicapHqFragment
 * picks a per-market list of view ids, builds a two-column grid whose value cells are tagged with
 * those ids, then fills each cell by dispatching on its tag. HandicapBlockFragment fetches the
 * block list once, then requests quotes for those blocks and rebinds HandicapItemHolder rows;
 * clicking a row opens that block and dismisses the dialog.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.datacenter.CfgBlockRequestBuilder;
import com.velrodor.common.datacenter.DataCenterResult;
import com.velrodor.common.datacenter.QuoteCallback;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股盘口更多数据弹出框，包含行情和板块两个tab
 */
public class MarketStockHandicapMoreFragment extends BottomSheetDialogFragment {

    /**
     * Both tabs are created with the dialog and live as long as it does, so setData and
     * setMainStockData can reach them before any view exists. Index 0 is the quote grid and is the
     * only one shown in the single-tab layout. Index 1 is attached only when the tabbed pager is
     * built.
     */
    private MarketBaseFragment[] mFragments = {new HandicapHqFragment(), new HandicapBlockFragment()};

    /**
     * Last quote passed to setData. onCreateView reads its category to choose between the tabbed
     * and single-tab layouts, and a null value selects the single-tab one.
     */
    private StockQuote mData;

    /**
     * Set only after show actually hands the dialog to the FragmentManager, and cleared in
     * onDestroy, so callers can check isShowing before showing the dialog a second time.
     */
    private boolean mShowing;

    /**
     * Notified from onDismiss each time the dialog is dismissed; may be null, in which case
     * nothing is called.
     */
    private DismissListener mListener;

    /**
     * Maps each grid cell's view id to its title string resource. initView looks up every positive
     * id of the chosen layout here, so any id added to a valueArray needs an entry:
     * SparseIntArray.get returns 0 for a missing key, and getString cannot resolve resource 0.
     */
    private static final SparseIntArray sTitleMap = new SparseIntArray();

    static {
        /*控件id与标题资源的对应关系 */
        sTitleMap.put(R.id.up_market_handicap_open_price, R.string.up_market_handicap_open_price);
        sTitleMap.put(R.id.up_market_handicap_yclose_price, R.string.up_market_handicap_yclose_price);
        sTitleMap.put(R.id.up_market_handicap_ysettlement_price, R.string.up_market_handicap_ysettlement_price);
        sTitleMap.put(R.id.up_market_handicap_high_price, R.string.up_market_handicap_high_price);
        sTitleMap.put(R.id.up_market_handicap_low_price, R.string.up_market_handicap_low_price);
        sTitleMap.put(R.id.up_market_handicap_avg_price, R.string.up_market_handicap_avg_price);
        sTitleMap.put(R.id.up_market_handicap_limit_up_price, R.string.up_market_handicap_limit_up_price);
        sTitleMap.put(R.id.up_market_handicap_limit_down_price, R.string.up_market_handicap_limit_down_price);
        sTitleMap.put(R.id.up_market_handicap_deal_amount, R.string.up_market_handicap_deal_amount);
        sTitleMap.put(R.id.up_market_handicap_deal_vol, R.string.up_market_handicap_deal_vol);
        sTitleMap.put(R.id.up_market_handicap_deal_vol_future, R.string.up_market_handicap_deal_vol_future);
        sTitleMap.put(R.id.up_market_handicap_after_deal_amount, R.string.up_market_handicap_after_deal_amount);
        sTitleMap.put(R.id.up_market_handicap_after_deal_vol, R.string.up_market_handicap_after_deal_vol);
        sTitleMap.put(R.id.up_market_handicap_turnover_rate, R.string.up_market_handicap_turnover_rate);
        sTitleMap.put(R.id.up_market_handicap_rise_count, R.string.up_market_handicap_rise_count);
        sTitleMap.put(R.id.up_market_handicap_equal_count, R.string.up_market_handicap_equal_count);
        sTitleMap.put(R.id.up_market_handicap_fall_count, R.string.up_market_handicap_fall_count);
        sTitleMap.put(R.id.up_market_handicap_wei_bi, R.string.up_market_handicap_wei_bi);
        sTitleMap.put(R.id.up_market_handicap_wei_cha, R.string.up_market_handicap_wei_cha);
        sTitleMap.put(R.id.up_market_handicap_inside_vol, R.string.up_market_handicap_inside_vol);
        sTitleMap.put(R.id.up_market_handicap_outside_vol, R.string.up_market_handicap_outside_vol);
        sTitleMap.put(R.id.up_market_handicap_swing_ratio, R.string.up_market_handicap_swing_ratio);
        sTitleMap.put(R.id.up_market_handicap_vol_ratio, R.string.up_market_handicap_vol_ratio);
        sTitleMap.put(R.id.up_market_handicap_total_stocks, R.string.up_market_handicap_total_stocks);
        sTitleMap.put(R.id.up_market_handicap_total_stocks_hk, R.string.up_market_handicap_total_stocks_hk);
        sTitleMap.put(R.id.up_market_handicap_circulation_stocks, R.string.up_market_handicap_circulation_stocks);
        sTitleMap.put(R.id.up_market_handicap_h_circulation_stocks, R.string.up_market_handicap_h_circulation_stocks);
        sTitleMap.put(R.id.up_market_handicap_total_value, R.string.up_market_handicap_total_value);
        sTitleMap.put(R.id.up_market_handicap_circulation_value, R.string.up_market_handicap_circulation_value);
        sTitleMap.put(R.id.up_market_handicap_h_circulation_value, R.string.up_market_handicap_h_circulation_value);
        sTitleMap.put(R.id.up_market_handicap_coin_type, R.string.up_market_handicap_coin_type);
        sTitleMap.put(R.id.up_market_handicap_h_coin_type, R.string.up_market_handicap_h_coin_type);
        sTitleMap.put(R.id.up_market_handicap_net_value, R.string.up_market_handicap_net_value);
        sTitleMap.put(R.id.up_market_handicap_pe_ratio, R.string.up_market_handicap_pe_ratio);
        sTitleMap.put(R.id.up_market_handicap_pb_ratio, R.string.up_market_handicap_pb_ratio);
        sTitleMap.put(R.id.up_market_handicap_now_vol, R.string.up_market_handicap_now_vol);
        sTitleMap.put(R.id.up_market_handicap_hold_vol, R.string.up_market_handicap_hold_vol);
        sTitleMap.put(R.id.up_market_handicap_diff_right, R.string.up_market_handicap_diff_right);
        sTitleMap.put(R.id.up_market_handicap_net_value_xsb, R.string.up_market_handicap_net_value_xsb);
        sTitleMap.put(R.id.up_market_handicap_now_price, R.string.up_market_handicap_now_price);
        sTitleMap.put(R.id.up_market_handicap_ref_price, R.string.up_market_handicap_ref_price);
        sTitleMap.put(R.id.up_market_handicap_match_vol, R.string.up_market_handicap_match_vol);
        sTitleMap.put(R.id.up_market_handicap_unmatch_vol, R.string.up_market_handicap_unmatch_vol);
        sTitleMap.put(R.id.up_market_handicap_pe_ratio_static, R.string.up_market_handicap_pe_ratio_static);
        sTitleMap.put(R.id.up_market_handicap_pe_ratio_ttm, R.string.up_market_handicap_pe_ratio_ttm);
        sTitleMap.put(R.id.up_market_handicap_mgsy, R.string.up_market_handicap_mgsy);
        sTitleMap.put(R.id.up_market_handicap_mgzc, R.string.up_market_handicap_mgzc);
        sTitleMap.put(R.id.up_market_handicap_yl_flag, R.string.up_market_handicap_yl_flag);
        sTitleMap.put(R.id.up_market_handicap_hold_vol_diff, R.string.up_market_handicap_hold_vol_diff);
        sTitleMap.put(R.id.up_market_handicap_underlying_unit, R.string.up_market_handicap_underlying_unit);
        sTitleMap.put(R.id.up_market_handicap_left_days, R.string.up_market_handicap_left_days);
        sTitleMap.put(R.id.up_market_handicap_exercise_price, R.string.up_market_handicap_exercise_price);
        sTitleMap.put(R.id.up_market_handicap_inner_value, R.string.up_market_handicap_inner_value);
        sTitleMap.put(R.id.up_market_handicap_z_premium_ratio, R.string.up_market_handicap_z_premium_ratio);
        sTitleMap.put(R.id.up_market_handicap_implied_volatility, R.string.up_market_handicap_implied_volatility);
        sTitleMap.put(R.id.up_market_handicap_leverage_ratio, R.string.up_market_handicap_leverage_ratio);
        sTitleMap.put(R.id.up_market_handicap_call_put_type, R.string.up_market_handicap_call_put_type);
        sTitleMap.put(R.id.up_market_handicap_pre_diff, R.string.up_market_handicap_pre_diff);
        sTitleMap.put(R.id.up_market_handicap_allow_at_xyzr, R.string.up_market_handicap_allow_at_xyzr);
        sTitleMap.put(R.id.up_market_handicap_zg_value, R.string.up_market_handicap_zg_value);
        sTitleMap.put(R.id.up_market_handicap_premium_ratio, R.string.up_market_handicap_premium_ratio);
        sTitleMap.put(R.id.up_market_handicap_zg_price, R.string.up_market_handicap_zg_price);
        sTitleMap.put(R.id.up_market_handicap_main_stock_price, R.string.up_market_handicap_main_stock_price);
        sTitleMap.put(R.id.up_market_handicap_main_stock_name, R.string.up_market_handicap_main_stock_name);
        sTitleMap.put(R.id.up_market_handicap_zg_last_date, R.string.up_market_handicap_zg_last_date);
        sTitleMap.put(R.id.up_market_handicap_not_profit_yet, R.string.up_market_handicap_not_profit_yet);
        sTitleMap.put(R.id.up_market_handicap_has_vote_diff, R.string.up_market_handicap_has_vote_diff);
        sTitleMap.put(R.id.up_market_handicap_is_ipo_early, R.string.up_market_handicap_is_ipo_early);
        sTitleMap.put(R.id.up_market_handicap_has_xykzjg, R.string.up_market_handicap_has_xykzjg);
        sTitleMap.put(R.id.up_market_handicap_is_register, R.string.up_market_handicap_is_register);
        sTitleMap.put(R.id.up_market_handicap_is_yy_code, R.string.up_market_handicap_is_yy_code);
        sTitleMap.put(R.id.up_market_handicap_is_yy_name, R.string.up_market_handicap_is_yy_name);
        sTitleMap.put(R.id.up_market_handicap_is_yy_shg_price, R.string.up_market_handicap_is_yy_shg_price);
        sTitleMap.put(R.id.up_market_handicap_is_yy_status, R.string.up_market_handicap_is_yy_status);
        sTitleMap.put(R.id.up_market_handicap_is_yy_bd_code, R.string.up_market_handicap_is_yy_bd_code);
        sTitleMap.put(R.id.up_market_handicap_is_yy_start_date, R.string.up_market_handicap_is_yy_start_date);
        sTitleMap.put(R.id.up_market_handicap_is_yy_end_date, R.string.up_market_handicap_is_yy_end_date);
        sTitleMap.put(R.id.up_market_handicap_is_yy_nshg_volume, R.string.up_market_handicap_is_yy_nshg_volume);
        // Id and string names differ here: the cell tagged up_market_handicap_xsb_vote_diff is
        // titled with the shared up_market_handicap_vote_diff string.
        sTitleMap.put(R.id.up_market_handicap_xsb_vote_diff, R.string.up_market_handicap_vote_diff);
        sTitleMap.put(R.id.up_market_handicap_big_deal, R.string.up_market_handicap_big_deal);
        sTitleMap.put(R.id.up_market_handicap_register_stocks, R.string.up_market_handicap_register_stocks);
        sTitleMap.put(R.id.up_market_handicap_sxb_sssl, R.string.up_market_handicap_sxb_sssl);
        sTitleMap.put(R.id.up_market_handicap_max_price_52week, R.string.up_market_handicap_max_price_52week);
        sTitleMap.put(R.id.up_market_handicap_min_price_52week, R.string.up_market_handicap_min_price_52week);
        sTitleMap.put(R.id.up_market_handicap_max_price_history, R.string.up_market_handicap_max_price_history);
        sTitleMap.put(R.id.up_market_handicap_min_price_history, R.string.up_market_handicap_min_price_history);
        sTitleMap.put(R.id.up_market_handicap_buy_price, R.string.up_market_handicap_buy_price);
        sTitleMap.put(R.id.up_market_handicap_sell_price, R.string.up_market_handicap_sell_price);
        sTitleMap.put(R.id.up_market_handicap_fx_code, R.string.up_market_handicap_fx_code);
        sTitleMap.put(R.id.up_market_handicap_fx_price, R.string.up_market_handicap_fx_price);
        sTitleMap.put(R.id.up_market_handicap_fx_state, R.string.up_market_handicap_fx_state);
        sTitleMap.put(R.id.up_market_handicap_fx_amount, R.string.up_market_handicap_fx_amount);
        sTitleMap.put(R.id.up_market_handicap_fx_method, R.string.up_market_handicap_fx_method);
        sTitleMap.put(R.id.up_market_handicap_fx_date, R.string.up_market_handicap_fx_date);
        sTitleMap.put(R.id.up_market_handicap_fx_xj_start_date, R.string.up_market_handicap_fx_xj_start_date);
        sTitleMap.put(R.id.up_market_handicap_fx_xj_end_date, R.string.up_market_handicap_fx_xj_end_date);
        sTitleMap.put(R.id.up_market_handicap_fx_xj_min_amount, R.string.up_market_handicap_fx_xj_min_amount);
        sTitleMap.put(R.id.up_market_handicap_fx_xj_max_amount, R.string.up_market_handicap_fx_xj_max_amount);
        sTitleMap.put(R.id.up_market_handicap_fx_xj_min_price, R.string.up_market_handicap_fx_xj_min_price);
        sTitleMap.put(R.id.up_market_handicap_fx_xj_max_price, R.string.up_market_handicap_fx_xj_max_price);
        sTitleMap.put(R.id.up_market_handicap_fx_bd_code, R.string.up_market_handicap_fx_bd_code);
        sTitleMap.put(R.id.up_market_handicap_kzz_is_transfer_share, R.string.up_market_handicap_kzz_is_transfer_share);
        sTitleMap.put(R.id.up_market_handicap_kzz_is_sell_back, R.string.up_market_handicap_kzz_is_sell_back);
        sTitleMap.put(R.id.up_market_handicap_kzz_sell_back_price, R.string.up_market_handicap_kzz_sell_back_price);
        sTitleMap.put(R.id.up_market_handicap_kzz_redemption_price, R.string.up_market_handicap_kzz_redemption_price);
        sTitleMap.put(R.id.up_market_handicap_kzz_issue_amount, R.string.up_market_handicap_kzz_issue_amount);
        sTitleMap.put(R.id.up_market_handicap_kzz_remain_amount, R.string.up_market_handicap_kzz_remain_amount);
        sTitleMap.put(R.id.up_market_handicap_kzz_bond_rating, R.string.up_market_handicap_kzz_bond_rating);
        sTitleMap.put(R.id.up_market_handicap_trade_type, R.string.up_market_handicap_trade_type);
        sTitleMap.put(R.id.up_market_handicap_allow_trans, R.string.up_market_handicap_allow_trans);
        sTitleMap.put(R.id.up_market_handicap_allow_sell_back, R.string.up_market_handicap_allow_sell_back);
    }

    /**
     * 涨停价不小于此值时视为无涨停价
     */
    private static final double XSB_NON_UP_PRICE = 99999.99;

    /**
     * 在最后一组中追加要显示的项
     */
    public static int[][] insert(int[][] srcArray, int... targetAry ) {
        // An empty outer array has no last group to extend, so it is returned unchanged and the
        // extra ids are dropped.
        if (srcArray.length < 1) {
            return srcArray;
        }
        // Builds a longer copy of the last group, old ids first and new ones after. Example:
        // srcArray {{a,b},{c}} with targets x and y gives a three-slot array {c,x,y}. With no
        // targets the copy simply equals the old group.
        int[] dstAry = new int[srcArray[srcArray.length - 1].length + targetAry.length];
        int[] lastGroup = srcArray[srcArray.length - 1];
        System.arraycopy(lastGroup, 0, dstAry, 0, lastGroup.length);
        System.arraycopy(targetAry, 0, dstAry, lastGroup.length, targetAry.length);
        // The outer array is changed in place, so the returned reference is the same srcArray the
        // caller passed, and the earlier groups are left untouched.
        srcArray[srcArray.length - 1] = dstAry;
        return srcArray;
    }

    /**
     * 是否显示中
     */
    public boolean isShowing() {
        // Reflects the bookkeeping in show and onDestroy, not the window's state. A show call that
        // was skipped because the manager's state was saved leaves it false.
        return mShowing;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BottomDialog theme during onCreate. setStyle only takes effect when it is
        // called before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pins the dialog window to the bottom of the screen at full width before inflating, so
        // the content sits as a sheet along the bottom edge. onStart sets the width again,
        // together with a wrap-content height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View view;
        // Only a quote whose category passes MarketCodes.isType13 gets the two-tab layout. A null
        // quote or any other category gets the single grid, so setData must come before this call
        // for the tabs to appear.
        if (mData != null && MarketCodes.isType13(mData.category)) {
            view = inflater.inflate(R.layout.up_market_stock_handicap_more_fragment, container, false);
            ViewPager viewPager = view.findViewById(R.id.up_market_view_pager);
            UPTabLayout tabLayout = view.findViewById(R.id.up_market_tab_layout);

            // The adapter adds its fragments through the child FragmentManager, which makes this
            // dialog their parent fragment. HandicapBlockFragment relies on that when it casts
            // getParentFragment to a DialogFragment in order to dismiss.
            UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
            for (MarketBaseFragment fragment : mFragments) {
                // Each fragment supplies its own tab title. They are added in mFragments order, so
                // a pager position equals the array index that onPageSelected uses.
                adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
            }
            viewPager.setAdapter(adapter);
            // With only two pages, an offscreen limit of 1 keeps the other page's fragment alive
            // while the user switches tabs, so the block tab's fetched list is not rebuilt on
            // every switch.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // only the tab shown draws its values, as the single-page layout's lone tab
                    for (int i = 0; i < mFragments.length; i++) {
                        mFragments[i].setActiveState(i == position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Tab labels come from the titles registered with the adapter above.
            tabLayout.setupWithViewPager(viewPager);
            // The page listener was added after setCurrentItem(0), so it never saw the initial
            // selection; the first tab is activated by hand here.
            mFragments[0].setActiveState(true);

            // The close button dismisses the sheet, which runs onDismiss and notifies the
            // listener.
            view.findViewById(R.id.up_market_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            view = inflater.inflate(R.layout.up_market_stock_handicap_more_hq_fragment, container, false);
            view.findViewById(R.id.up_market_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Single-tab path: only the quote grid is placed into the content container, so
            // HandicapBlockFragment is never attached and its block list is never requested.
            // commitAllowingStateLoss lets the transaction run even if the host state was already
            // saved.
            getChildFragmentManager().beginTransaction().replace(R.id.up_market_stock_handicap_content, mFragments[0]).commitAllowingStateLoss();
            // With no pager to do it, the grid is marked active right away.
            mFragments[0].setActiveState(true);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here rather than in onDismiss, so isShowing stays true until the fragment itself
        // is destroyed.
        mShowing = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs DialogFragment's own dismiss handling first, then notifies the listener.
        super.onDismiss(dialog);
        // Copies the field to a local so the null check and the call use the same listener even if
        // setOnDisMissListener runs in between.
        DismissListener listener = mListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        /*宽度占满全屏 高度自适应 */
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null background drawable removes the dialog window's own background, leaving only what
        // the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    /**
     * Stores the quote for layout selection and forwards it to both child fragments.
     * HandicapHqFragment redraws only while it is visible, so calling this before the views exist
     * is allowed.
     */
    public void setData(StockQuote data) {
        mData = data;
        for (MarketBaseFragment fragment : mFragments) {
            fragment.setData(data);
        }
    }

    /**
     * Forwards a related main-stock quote to the grid tab only. A null quote is ignored, so an
     * earlier main quote stays in place.
     */
    void setMainStockData(StockQuote stockQuote){
        for (MarketBaseFragment fragment : mFragments) {
            if(fragment instanceof HandicapHqFragment){
                if(stockQuote!=null) {
                    ((HandicapHqFragment) fragment).setMainStockData(stockQuote);
                }
            }
        }
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    public void setOnDisMissListener(DismissListener listener) {
        mListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when the manager has already saved its state, since committing the show
        // transaction then would throw IllegalStateException. mShowing is set only when show
        // really runs.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
            mShowing = true;
        }
    }

    /**
     * 个股详情浮窗,行情tab
     *
     */
    public static class HandicapHqFragment extends MarketBaseFragment {

        /**
         * Pixel size for shrunk text. It is loaded in initView and reused by updatePopupValues for
         * long titles and for the date and volume cells.
         */
        private float mTextSmallSize;

        /**
         * Title views of every created cell, in grid order, filled by initView.
         */
        private TextView[] mPopupValueTitles;
        /**
         * Value views in the same order, each tagged with its Integer view id. updatePopupValues
         * and updatePopupMainValues walk this array and dispatch on the tag, so initView must have
         * built it before any update runs.
         */
        private TextView[] mPopupValueViews;
        /**
         * Quote of the main security linked to this one, set by setMainStockData. After each full
         * refresh its three cells are rewritten from it.
         */
        private StockQuote mMainStockData;

        /**
         * Picks the relation entry to show: the first entry whose code and setCode match the
         * inherited mData quote, otherwise the entry at index 0. Example: in a list of three where
         * only entry 1 matches, entry 1 is returned; with no match, entry 0 is returned even if it
         * is null. A null or empty list returns null.
         */
        private StockBase.StockDetail getRelationStockInfo(StockQuote metaData){
            /*没有关联个股直接返回 */
            if (metaData.relationStockList == null || metaData.relationStockList.size() <= 0) {
                return null;
            }
            int index = 0;
            /*优先取与当前个股代码、市场一致的关联项，否则取第一项 */
            for (int i = 0; i < metaData.relationStockList.size(); i++) {
                // Null entries are skipped in the match test, and a null mData means no entry can
                // match, so index stays 0.
                if (mData != null && metaData.relationStockList.get(i) != null && TextUtils.equals(metaData.relationStockList.get(i).code, mData.code)
                        && metaData.relationStockList.get(i).setCode == mData.setCode) {
                    index = i;
                    break;
                }
            }
            return metaData.relationStockList.get(index);
        }


        /**
         * Turns a numeric trade type into its label. Values 1 to 5 each pick one string resource,
         * and any other value, including 0, shows --.
         */
        private String getTradeType(int tradeType){
            if(tradeType == 1){
                return getString(R.string.trade_type_xyzr);
            }else if(tradeType == 2){
                return getString(R.string.trade_type_zszr);
            }else if(tradeType == 3){
                return getString(R.string.trade_type_lxjhjjzr);
            }else if(tradeType == 4){
                return getString(R.string.trade_type_jhjjzr);
            }else if(tradeType == 5){
                return getString(R.string.trade_type_fx);
            }else {
                return "--";
            }
        }

        @Override
        public int getFragmentLayoutId() {
            return R.layout.up_market_stock_handicap_hq_fragment;
        }

        @Override
        public String getFragmentTitle(Context context) {
            return context.getString(R.string.up_market_stock_handicap_more_hq);
        }

        /**
         * Chooses the grid layout for this quote and builds it. Each branch assigns valueArray, an
         * array of groups of cell ids; groups are separated by a line and each group fills rows of
         * two. Branches are tested in order and the first match wins, so a quote that passes
         * several tests, such as category 9 with setCode 2, takes the earlier branch. Only the
         * isType27 branch changes the padding.
         */
        @Override
        public void initWithData(View root, @NonNull StockQuote data) {
            // Default spacing: vMarginTop separates rows inside a group, and padding insets the
            // outer edge of each row's two cells.
            int vMarginTop = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_item_margin_top);
            int padding = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_item_padding);
            int[][] valueArray;
            // Category 23 shows ysettlement rather than yclose. updatePopupValues also switches
            // its colour baseline for this category to turnoverRate, the same field the
            // ysettlement cell displays.
            if (data.category == 23) {
                valueArray = new int[][]{
                        {
                            R.id.up_market_handicap_high_price,
                            R.id.up_market_handicap_low_price,
                            R.id.up_market_handicap_open_price,
                            R.id.up_market_handicap_ysettlement_price,
                            R.id.up_market_handicap_limit_up_price,
                            R.id.up_market_handicap_limit_down_price,
                            R.id.up_market_handicap_avg_price,
                            R.id.up_market_handicap_swing_ratio},
                        {
                            R.id.up_market_handicap_deal_amount,
                            R.id.up_market_handicap_deal_vol,
                            R.id.up_market_handicap_outside_vol,
                            R.id.up_market_handicap_inside_vol,
                            R.id.up_market_handicap_hold_vol,
                            R.id.up_market_handicap_hold_vol_diff
                        },
                        {
                            R.id.up_market_handicap_underlying_unit,
                            R.id.up_market_handicap_left_days,
                            R.id.up_market_handicap_exercise_price,
                            R.id.up_market_handicap_inner_value,
                            R.id.up_market_handicap_z_premium_ratio,
                            R.id.up_market_handicap_implied_volatility,
                            R.id.up_market_handicap_leverage_ratio,
                            R.id.up_market_handicap_call_put_type
                        }
                };
            } else if (data.category == 9) {
                // Subcategories 7001 and 7002 get one extra cell, premium_ratio, at the end of the
                // third group. updatePopupValues computes that cell differently for each of the
                // two.
                if (data.subCategory == 7002 || data.subCategory == 7001) {
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_net_value
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol
                            },
                            {
                                    R.id.up_market_handicap_wei_bi,
                                    R.id.up_market_handicap_wei_cha,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                                    R.id.up_market_handicap_swing_ratio,
                                    R.id.up_market_handicap_premium_ratio
                            }
                    };
                } else {
                    // Other category 9 quotes use the same three groups without the premium cell.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_net_value
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol
                            },
                            {
                                    R.id.up_market_handicap_wei_bi,
                                    R.id.up_market_handicap_wei_cha,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                                    R.id.up_market_handicap_swing_ratio
                            }
                    };
                }
            } else if (data.setCode == 2 || MarketCodes.isType202122(data.category) || data.setCode == 69) {
                // For setCode 2, setCode 69 and categories passing isType202122, the valuation
                // group uses the h_ variants of circulation value and stocks and the h_ coin type.
                // updatePopupValues handles each h_ id in the same branch as its plain
                // counterpart, and these same three tests force two decimals for the static and
                // TTM P/E cells.
                valueArray = new int[][]{
                        {R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_avg_price},
                        {
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_deal_vol,
                                R.id.up_market_handicap_outside_vol,
                                R.id.up_market_handicap_inside_vol,
                                R.id.up_market_handicap_wei_bi,
                                R.id.up_market_handicap_wei_cha,
                                R.id.up_market_handicap_turnover_rate,
                                R.id.up_market_handicap_swing_ratio
                        },
                        {
                                R.id.up_market_handicap_pe_ratio,
                                R.id.up_market_handicap_pe_ratio_static,
                                R.id.up_market_handicap_pe_ratio_ttm,
                                R.id.up_market_handicap_pb_ratio,
                                R.id.up_market_handicap_h_circulation_value,
                                R.id.up_market_handicap_total_value,
                                R.id.up_market_handicap_h_circulation_stocks,
                                R.id.up_market_handicap_total_stocks,
                                R.id.up_market_handicap_h_coin_type
                        }
                };
            }else if(StockUtil.isBlockOrSpecial(data.setCode, data.category, data.origCategory) || data.subCategory == 3006){
                // Blocks and special securities, plus subcategory 3006, get a short price group
                // and a third group of rise, fall and flat counts instead of valuation cells.
                valueArray = new int[][]{
                        {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price
                        },
                        {
                                R.id.up_market_handicap_turnover_rate,
                                R.id.up_market_handicap_swing_ratio,
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_deal_vol,
                                R.id.up_market_handicap_circulation_value,
                                R.id.up_market_handicap_total_value
                        },
                        {R.id.up_market_handicap_rise_count,
                                R.id.up_market_handicap_fall_count,
                                R.id.up_market_handicap_equal_count
                        }
                };
            }else if(MarketCodes.isType27(data.origCategory)) {
                // Four groups, the last holding after-hours deal figures and two flags. This
                // branch alone swaps in the smaller item padding below.
                valueArray = new int[][]{{
                        R.id.up_market_handicap_high_price,
                        R.id.up_market_handicap_low_price,
                        R.id.up_market_handicap_open_price,
                        R.id.up_market_handicap_yclose_price,
                        R.id.up_market_handicap_limit_up_price,
                        R.id.up_market_handicap_limit_down_price,
                        R.id.up_market_handicap_avg_price,
                        R.id.up_market_handicap_swing_ratio
                }, { //成交
                        R.id.up_market_handicap_deal_amount,
                        R.id.up_market_handicap_deal_vol,
                        R.id.up_market_handicap_outside_vol,
                        R.id.up_market_handicap_inside_vol,
                        R.id.up_market_handicap_vol_ratio,
                        R.id.up_market_handicap_turnover_rate,
                        R.id.up_market_handicap_wei_bi,
                        R.id.up_market_handicap_wei_cha
                }, { //估值
                        R.id.up_market_handicap_pe_ratio,
                        R.id.up_market_handicap_pe_ratio_static,
                        R.id.up_market_handicap_pe_ratio_ttm,
                        R.id.up_market_handicap_pb_ratio,
                        R.id.up_market_handicap_mgsy,
                        R.id.up_market_handicap_mgzc,
                        R.id.up_market_handicap_circulation_value,
                        R.id.up_market_handicap_total_value,
                        R.id.up_market_handicap_circulation_stocks,
                        R.id.up_market_handicap_total_stocks,
                        R.id.up_market_handicap_register_stocks
                },{ //盘后交易
                        R.id.up_market_handicap_after_deal_amount,
                        R.id.up_market_handicap_after_deal_vol,
                        R.id.up_market_handicap_has_vote_diff,
                        R.id.up_market_handicap_not_profit_yet
                }};
                // The only padding override; every other layout keeps the standard item padding
                // read at the top of the method.
                padding = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_item_small_padding);
            }else if (MarketCodes.isType80(data.origCategory)){
                // Reads isRegistered from the inherited mData rather than the data parameter. When
                // it is set, a fifth group of flags follows the four shared groups.
                if (mData.isRegistered){
                    valueArray = new int[][]{
                            {R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio},
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                                    R.id.up_market_handicap_wei_bi,
                                    R.id.up_market_handicap_wei_cha

                            },
                            {
                                    R.id.up_market_handicap_pe_ratio,
                                    R.id.up_market_handicap_pe_ratio_static,
                                    R.id.up_market_handicap_pe_ratio_ttm,
                                    R.id.up_market_handicap_pb_ratio,
                                    R.id.up_market_handicap_mgsy,
                                    R.id.up_market_handicap_mgzc
                            },
                            {
                                    R.id.up_market_handicap_circulation_value,
                                    R.id.up_market_handicap_total_value,
                                    R.id.up_market_handicap_circulation_stocks,
                                    R.id.up_market_handicap_total_stocks,
                                    R.id.up_market_handicap_after_deal_amount,
                                    R.id.up_market_handicap_after_deal_vol
                            },
                            {
                                    R.id.up_market_handicap_not_profit_yet,
                                    R.id.up_market_handicap_has_vote_diff,
                                    R.id.up_market_handicap_is_ipo_early,
                                    R.id.up_market_handicap_has_xykzjg
                            }
                    };
                }else{
                    // Unregistered quotes get the same four groups without the flag group.
                    valueArray = new int[][]{{R.id.up_market_handicap_high_price,
                            R.id.up_market_handicap_low_price,
                            R.id.up_market_handicap_open_price,
                            R.id.up_market_handicap_yclose_price,
                            R.id.up_market_handicap_limit_up_price,
                            R.id.up_market_handicap_limit_down_price,
                            R.id.up_market_handicap_avg_price,
                            R.id.up_market_handicap_swing_ratio
                    },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                                    R.id.up_market_handicap_wei_bi,
                                    R.id.up_market_handicap_wei_cha

                            },
                            {
                                    R.id.up_market_handicap_pe_ratio,
                                    R.id.up_market_handicap_pe_ratio_static,
                                    R.id.up_market_handicap_pe_ratio_ttm,
                                    R.id.up_market_handicap_pb_ratio,
                                    R.id.up_market_handicap_mgsy,
                                    R.id.up_market_handicap_mgzc
                            },
                            {
                                    R.id.up_market_handicap_circulation_value,
                                    R.id.up_market_handicap_total_value,
                                    R.id.up_market_handicap_circulation_stocks,
                                    R.id.up_market_handicap_total_stocks,
                                    R.id.up_market_handicap_after_deal_amount,
                                    R.id.up_market_handicap_after_deal_vol
                            }
                    };
                }
            }else if (StockUtil.isListedCategory(data.category)) {
                // Listed-category stocks get four groups; the last one may be extended just below.
                valueArray = new int[][]{
                        {R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_limit_up_price,
                                R.id.up_market_handicap_limit_down_price,
                                R.id.up_market_handicap_avg_price,
                                R.id.up_market_handicap_swing_ratio
                        },
                        { //成交
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_deal_vol,
                                R.id.up_market_handicap_outside_vol,
                                R.id.up_market_handicap_inside_vol,
                                R.id.up_market_handicap_vol_ratio,
                                R.id.up_market_handicap_turnover_rate,
                        }, { //估值
                        R.id.up_market_handicap_wei_bi,
                        R.id.up_market_handicap_wei_cha,
                        R.id.up_market_handicap_pe_ratio,
                        R.id.up_market_handicap_pe_ratio_static,
                        R.id.up_market_handicap_pe_ratio_ttm,
                        R.id.up_market_handicap_pb_ratio
                },
                        {
                                R.id.up_market_handicap_mgsy,
                                R.id.up_market_handicap_mgzc,
                                R.id.up_market_handicap_circulation_value,
                                R.id.up_market_handicap_total_value,
                                R.id.up_market_handicap_circulation_stocks,
                                R.id.up_market_handicap_total_stocks,
                        }
                };
                // Registered quotes of category 1 get three flag cells appended to the last group,
                // and registered category 3 gets two. Other categories keep the four groups
                // unchanged. Example: category 1 turns the six-cell last group into nine cells,
                // which initView lays out as five rows, the last holding one cell. Like the branch
                // above, these tests read the inherited mData, not data.
                if (mData.isRegistered && mData.category == 1) {
                    valueArray = insert(valueArray,R.id.up_market_handicap_not_profit_yet,
                            R.id.up_market_handicap_has_vote_diff,
                            R.id.up_market_handicap_has_xykzjg);
                } else if (mData.isRegistered && mData.category == 3) {
                    valueArray = insert(valueArray,R.id.up_market_handicap_not_profit_yet,
                            R.id.up_market_handicap_has_vote_diff);
                }

            } else if (data.category == 17){
                // Category 17 splits three ways in order: subcategory 3019, or 4006 on setCode 7,
                // gets trade-type and permission cells; remaining 4006 quotes get bond and
                // conversion groups; anything else gets the three basic groups.
                if ((data.subCategory == 4006 && data.setCode == 7) || data.subCategory == 3019) {
                    // The zg_price, main_stock_price and zg_last_date cells in the third group are
                    // also rewritten by updatePopupMainValues once a main-stock quote has been
                    // set.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                            },
                            {
                                    R.id.up_market_handicap_zg_value,
                                    R.id.up_market_handicap_premium_ratio,
                                    R.id.up_market_handicap_zg_price,
                                    R.id.up_market_handicap_main_stock_price,
                                    R.id.up_market_handicap_main_stock_name,
                                    R.id.up_market_handicap_zg_last_date
                            },
                            {
                                    R.id.up_market_handicap_trade_type,
                                    R.id.up_market_handicap_allow_trans,
                                    R.id.up_market_handicap_allow_sell_back
                            }
                    };
                } else if (data.subCategory == 4006) {//可转债
                    // Five groups: the fourth reads bond fields straight from the quote, and the
                    // fifth reuses the conversion cells shared with the branch above.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol
                            },
                            {
                                    R.id.up_market_handicap_wei_bi,
                                    R.id.up_market_handicap_wei_cha,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate
                            },
                            {
                                    R.id.up_market_handicap_kzz_is_transfer_share,
                                    R.id.up_market_handicap_kzz_is_sell_back,
                                    R.id.up_market_handicap_kzz_sell_back_price,
                                    R.id.up_market_handicap_kzz_redemption_price,
                                    R.id.up_market_handicap_kzz_issue_amount,
                                    R.id.up_market_handicap_kzz_remain_amount,
                                    R.id.up_market_handicap_kzz_bond_rating
                            },
                            {
                                    R.id.up_market_handicap_zg_value,
                                    R.id.up_market_handicap_premium_ratio,
                                    R.id.up_market_handicap_zg_price,
                                    R.id.up_market_handicap_main_stock_price,
                                    R.id.up_market_handicap_main_stock_name,
                                    R.id.up_market_handicap_zg_last_date
                            }
                    };
                }else {
                    // Fallback for category 17, with neither bond nor conversion cells.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol
                            },
                            {
                                    R.id.up_market_handicap_wei_bi,
                                    R.id.up_market_handicap_wei_cha,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate
                            }
                    };

                }
            } else if (data.setCode == 47) {
                // flags may be missing, in which case tradeType defaults to 0, a value none of the
                // trade-type branches below match.
                byte tradeType = data.flags == null?0:data.flags.zrType;
                // ST status comes from flags.type being 10; a missing flags object counts as not
                // ST.
                boolean isST = data.flags != null && data.flags.type == 10;
                int pclx = 0;
                if (data.relationStockList!=null && !data.relationStockList.isEmpty()) {
                    pclx = data.relationStockList.get(0).extraType;
                }
                // Trade types 3 and 4 are checked first and ignore ST status. Types 1 and 2 only
                // match when the quote is not ST, so an ST quote with type 1 falls through to the
                // subcategory tests and then to the isST branch. Example: tradeType 2, isST true
                // and subCategory 3016 land in the 3015/3016 layout.
                if (tradeType == 4 || tradeType == 3) {
                    valueArray = new int[][]{
                            {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_limit_up_price,
                                R.id.up_market_handicap_limit_down_price,
                                R.id.up_market_handicap_avg_price,
                                R.id.up_market_handicap_swing_ratio
                            },
                            {
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_deal_vol,
                                R.id.up_market_handicap_outside_vol,
                                R.id.up_market_handicap_inside_vol,
                                R.id.up_market_handicap_vol_ratio,
                                R.id.up_market_handicap_turnover_rate,
                            },
                            {
                                R.id.up_market_handicap_pe_ratio,
                                R.id.up_market_handicap_pb_ratio,
                                R.id.up_market_handicap_net_value_xsb,
                                R.id.up_market_handicap_circulation_value,
                                R.id.up_market_handicap_total_value,
                                R.id.up_market_handicap_circulation_stocks,
                                R.id.up_market_handicap_total_stocks
                            },
                            {
                                R.id.up_market_handicap_now_price,
                                R.id.up_market_handicap_ref_price,
                                R.id.up_market_handicap_match_vol,
                                R.id.up_market_handicap_unmatch_vol,
                                R.id.up_market_handicap_pre_diff,
                                R.id.up_market_handicap_xsb_vote_diff,
                                R.id.up_market_handicap_big_deal,
                                R.id.up_market_handicap_sxb_sssl
                            }
                    };
                }  else if ((!isST) &&(tradeType == 1 || tradeType == 2)){
                    // Same first three groups as above in a slightly different order; the last
                    // group drops the reference price and the match volume cells.
                    valueArray = new int[][]{
                            {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_limit_up_price,
                                R.id.up_market_handicap_limit_down_price,
                                R.id.up_market_handicap_avg_price,
                                R.id.up_market_handicap_swing_ratio
                            },
                            {
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_deal_vol,
                                R.id.up_market_handicap_outside_vol,
                                R.id.up_market_handicap_inside_vol,
                                R.id.up_market_handicap_vol_ratio,
                                R.id.up_market_handicap_turnover_rate,
                            },
                            {
                                R.id.up_market_handicap_pe_ratio,
                                R.id.up_market_handicap_pb_ratio,
                                R.id.up_market_handicap_net_value_xsb,
                                R.id.up_market_handicap_circulation_value,
                                R.id.up_market_handicap_total_value,
                                R.id.up_market_handicap_total_stocks,
                                R.id.up_market_handicap_circulation_stocks
                            },
                            {
                                    R.id.up_market_handicap_now_price,
                                    R.id.up_market_handicap_pre_diff,
                                    R.id.up_market_handicap_xsb_vote_diff,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl
                            }
                    };
                } else  if (data.subCategory == 3016 || data.subCategory == 3015) {
                    // Subcategories 3015 and 3016 get a group of yy cells, all read from the first
                    // relation entry's yyInfo.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate
                            },
                            {
                                    R.id.up_market_handicap_pe_ratio,
                                    R.id.up_market_handicap_pb_ratio,
                                    R.id.up_market_handicap_net_value_xsb,
                                    R.id.up_market_handicap_circulation_value,
                                    R.id.up_market_handicap_total_value,
                                    R.id.up_market_handicap_circulation_stocks,
                                    R.id.up_market_handicap_total_stocks,
                                    R.id.up_market_handicap_xsb_vote_diff
                            },
                            {
                                    R.id.up_market_handicap_is_yy_code,
                                    R.id.up_market_handicap_is_yy_name,
                                    R.id.up_market_handicap_is_yy_shg_price,
                                    R.id.up_market_handicap_is_yy_status,
                                    R.id.up_market_handicap_is_yy_bd_code,
                                    R.id.up_market_handicap_is_yy_nshg_volume,
                                    R.id.up_market_handicap_is_yy_start_date,
                                    R.id.up_market_handicap_is_yy_end_date,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl
                            }
                    };
                } else  if (data.subCategory == 3017 || data.subCategory == 3018) {
                    // Subcategories 3017 and 3018 get the fx group, read from the first relation
                    // entry's fxInfo.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate
                            },
                            {
                                    R.id.up_market_handicap_pe_ratio,
                                    R.id.up_market_handicap_net_value_xsb,
                                    R.id.up_market_handicap_circulation_stocks,
                                    R.id.up_market_handicap_total_stocks,
                                    R.id.up_market_handicap_now_price,
                                    R.id.up_market_handicap_ref_price,
                                    R.id.up_market_handicap_match_vol,
                                    R.id.up_market_handicap_unmatch_vol
                            },
                            {
                                    R.id.up_market_handicap_fx_code,
                                    R.id.up_market_handicap_fx_price,
                                    R.id.up_market_handicap_fx_state,
                                    R.id.up_market_handicap_fx_amount,
                                    R.id.up_market_handicap_fx_method,
                                    R.id.up_market_handicap_fx_date,
                                    R.id.up_market_handicap_fx_xj_start_date,
                                    R.id.up_market_handicap_fx_xj_end_date,
                                    R.id.up_market_handicap_fx_xj_min_amount,
                                    R.id.up_market_handicap_fx_xj_max_amount,
                                    R.id.up_market_handicap_fx_xj_min_price,
                                    R.id.up_market_handicap_fx_xj_max_price,
                                    R.id.up_market_handicap_fx_bd_code,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl,
                                    R.id.up_market_handicap_xsb_vote_diff
                            }
                    };
                } else if (isST) {
                    // ST quotes not caught by an earlier test get three groups, with mgzc in place
                    // of net_value_xsb and no relation cells.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate
                            },
                            {
                                    R.id.up_market_handicap_pe_ratio,
                                    R.id.up_market_handicap_pb_ratio,
                                    R.id.up_market_handicap_mgzc,
                                    R.id.up_market_handicap_circulation_value,
                                    R.id.up_market_handicap_total_value,
                                    R.id.up_market_handicap_circulation_stocks,
                                    R.id.up_market_handicap_total_stocks,
                                    R.id.up_market_handicap_xsb_vote_diff,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl,
                            }
                    };
                } else {
                    // Remaining setCode 47 quotes get three groups with no limit prices in the
                    // first group.
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_turnover_rate,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            {
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                            },
                            {
                                    R.id.up_market_handicap_pe_ratio,
                                    R.id.up_market_handicap_pb_ratio,
                                    R.id.up_market_handicap_net_value_xsb,
                                    R.id.up_market_handicap_circulation_value,
                                    R.id.up_market_handicap_total_value,
                                    R.id.up_market_handicap_circulation_stocks,
                                    R.id.up_market_handicap_total_stocks,
                                    R.id.up_market_handicap_xsb_vote_diff,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl,
                            }
                    };
                }
            } else if (data.setCode == 7) {
                // setCode 7 splits by isType7Code83 and isType7Code49 on origCategory, reusing the
                // fx and yy groups of the setCode 47 layouts. The fallback matches the setCode 47
                // layout for trade types 3 and 4, except that mgzc replaces net_value_xsb.
                if (MarketCodes.isType7Code83(data.setCode, data.origCategory)) {
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            { //成交
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                            }, { //估值
                            R.id.up_market_handicap_pe_ratio,
                            R.id.up_market_handicap_net_value_xsb,
                            R.id.up_market_handicap_circulation_stocks,
                            R.id.up_market_handicap_total_stocks,
                            R.id.up_market_handicap_now_price,
                            R.id.up_market_handicap_ref_price,
                            R.id.up_market_handicap_match_vol,
                            R.id.up_market_handicap_unmatch_vol
                    },
                            {
                                    R.id.up_market_handicap_fx_code,
                                    R.id.up_market_handicap_fx_price,
                                    R.id.up_market_handicap_fx_state,
                                    R.id.up_market_handicap_fx_amount,
                                    R.id.up_market_handicap_fx_method,
                                    R.id.up_market_handicap_fx_date,
                                    R.id.up_market_handicap_fx_xj_start_date,
                                    R.id.up_market_handicap_fx_xj_end_date,
                                    R.id.up_market_handicap_fx_xj_min_amount,
                                    R.id.up_market_handicap_fx_xj_max_amount,
                                    R.id.up_market_handicap_fx_xj_min_price,
                                    R.id.up_market_handicap_fx_xj_max_price,
                                    R.id.up_market_handicap_fx_bd_code,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl,
                                    R.id.up_market_handicap_xsb_vote_diff
                            }
                    };
                }else if (MarketCodes.isType7Code49(data.setCode, data.origCategory)) {
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            { //成交
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                            }, { //估值
                            R.id.up_market_handicap_pe_ratio,
                            R.id.up_market_handicap_pb_ratio,
                            R.id.up_market_handicap_net_value_xsb,
                            R.id.up_market_handicap_circulation_value,
                            R.id.up_market_handicap_total_value,
                            R.id.up_market_handicap_circulation_stocks,
                            R.id.up_market_handicap_total_stocks,
                            R.id.up_market_handicap_xsb_vote_diff,
                    },
                            {
                                    R.id.up_market_handicap_is_yy_code,
                                    R.id.up_market_handicap_is_yy_name,
                                    R.id.up_market_handicap_is_yy_shg_price,
                                    R.id.up_market_handicap_is_yy_status,
                                    R.id.up_market_handicap_is_yy_bd_code,
                                    R.id.up_market_handicap_is_yy_nshg_volume,
                                    R.id.up_market_handicap_is_yy_start_date,
                                    R.id.up_market_handicap_is_yy_end_date,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl,
                            }
                    };
                }else{
                    valueArray = new int[][]{
                            {
                                    R.id.up_market_handicap_high_price,
                                    R.id.up_market_handicap_low_price,
                                    R.id.up_market_handicap_open_price,
                                    R.id.up_market_handicap_yclose_price,
                                    R.id.up_market_handicap_limit_up_price,
                                    R.id.up_market_handicap_limit_down_price,
                                    R.id.up_market_handicap_avg_price,
                                    R.id.up_market_handicap_swing_ratio
                            },
                            { //成交
                                    R.id.up_market_handicap_deal_amount,
                                    R.id.up_market_handicap_deal_vol,
                                    R.id.up_market_handicap_outside_vol,
                                    R.id.up_market_handicap_inside_vol,
                                    R.id.up_market_handicap_vol_ratio,
                                    R.id.up_market_handicap_turnover_rate,
                            }, { //估值
                            R.id.up_market_handicap_pe_ratio,
                            R.id.up_market_handicap_pb_ratio,
                            R.id.up_market_handicap_mgzc,
                            R.id.up_market_handicap_circulation_value,
                            R.id.up_market_handicap_total_value,
                            R.id.up_market_handicap_circulation_stocks,
                            R.id.up_market_handicap_total_stocks,
                    },
                            {
                                    R.id.up_market_handicap_now_price,
                                    R.id.up_market_handicap_ref_price,
                                    R.id.up_market_handicap_match_vol,
                                    R.id.up_market_handicap_unmatch_vol,
                                    R.id.up_market_handicap_pre_diff,
                                    R.id.up_market_handicap_xsb_vote_diff,
                                    R.id.up_market_handicap_big_deal,
                                    R.id.up_market_handicap_sxb_sssl,
                            }
                    };
                }
            } else if (MarketCodes.isType131415(data.setCode)) {
                // setCodes passing isType131415 get one group of seven cells, so no separator line
                // is drawn.
                valueArray = new int[][]{{
                            R.id.up_market_handicap_high_price,
                            R.id.up_market_handicap_low_price,
                            R.id.up_market_handicap_open_price,
                            R.id.up_market_handicap_yclose_price,
                            R.id.up_market_handicap_deal_vol,
                            R.id.up_market_handicap_deal_amount,
                            R.id.up_market_handicap_swing_ratio

                    }};
            } else if (StockUtil.isHkIndex(data) || StockUtil.isAsiaIndex(data) || StockUtil.isFtseIndex(data)) {
                // Quotes passing isHkIndex, isAsiaIndex or isFtseIndex share one group that
                // includes the 52-week high and low, both read from metaData.detail.
                valueArray = new int[][] {
                        {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_swing_ratio,
                                R.id.up_market_handicap_deal_vol,
                                R.id.up_market_handicap_vol_ratio,
                                R.id.up_market_handicap_max_price_52week,
                                R.id.up_market_handicap_min_price_52week
                        }
                };
            } else if (StockUtil.isMajorIndex(data)) {
                // isMajorIndex quotes get the same group without deal volume and volume ratio.
                valueArray = new int[][] {
                        {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_deal_amount,
                                R.id.up_market_handicap_swing_ratio,
                                R.id.up_market_handicap_max_price_52week,
                                R.id.up_market_handicap_min_price_52week
                        }
                };
            } else if (data.setCode == 39) {
                // setCode 39 shows the best bid and ask, which updatePopupValues reads from the
                // first element of the detail price arrays.
                valueArray = new int[][] {
                        {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_buy_price,
                                R.id.up_market_handicap_sell_price
                        }
                };
            } else if ((data.setCode == 48) || (data.setCode == 29 && data.code.equals("USDX"))) {
                // setCode 48, and the code USDX on setCode 29, use the same bid and ask layout.
                // The test calls equals on data.code, so a setCode 29 quote needs a non-null code
                // here.
                valueArray = new int[][] {
                        {
                                R.id.up_market_handicap_high_price,
                                R.id.up_market_handicap_low_price,
                                R.id.up_market_handicap_open_price,
                                R.id.up_market_handicap_yclose_price,
                                R.id.up_market_handicap_buy_price,
                                R.id.up_market_handicap_sell_price
                        }
                };
            } else  {
                // Any quote matched by no test above gets one group of eight cells.
                valueArray = new int[][]{
                        {
                                R.id.up_market_handicap_limit_up_price,
                                R.id.up_market_handicap_limit_down_price,
                                R.id.up_market_handicap_outside_vol,
                                R.id.up_market_handicap_inside_vol,
                                R.id.up_market_handicap_total_value,
                                R.id.up_market_handicap_circulation_value,
                                R.id.up_market_handicap_pe_ratio,
                                R.id.up_market_handicap_pb_ratio
                        }
                };
            }
            // The content container in the fragment layout must be a LinearLayout; initView
            // replaces all of its children.
            initView((LinearLayout) root.findViewById(R.id.up_market_popup_content), valueArray, vMarginTop, padding);
        }

        /**
         * 按分组创建标题和数值视图，每行两项，组之间加分隔线
         */
        private void initView(ViewGroup container, int[][] valueArray, int vMarginTop, int padding) {
            // Clears any grid from an earlier initWithData call, so rebuilding does not stack a
            // second set of cells below the first.
            container.removeAllViews();
            // Loaded here because the value updates that also shrink text can only run after this
            // method has built the grid.
            mTextSmallSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_popup_text_small_size);
            List<TextView> valueViews = new ArrayList<>();
            List<TextView> titleViews = new ArrayList<>();
            // Each outer index is one group; the separator logic at the end of the loop body
            // relies on i to detect the last group.
            for (int i = 0, size = valueArray.length; i < size; i++) {
                List<TextView> titleList = new ArrayList<>();
                List<TextView> tList = new ArrayList<>();
                LinearLayout rowLayout = null;
                int displayWidth = DisplayUtils.getScreenWidth(mActivity);
                for (int j = 0; j < valueArray[i].length; j++) {

                    // Even positions open a new row: a group of five ids makes rows at j = 0, 2
                    // and 4, the last holding one cell. Every row after the first in a group gets
                    // vMarginTop above it, so groups start flush under their separator.
                    if (j % 2 == 0) {
                        LinearLayout.LayoutParams llpRow = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (j > 0) {
                            llpRow.topMargin = vMarginTop;
                        }

                        rowLayout = new LinearLayout(getContext());
                        container.addView(rowLayout, llpRow);
                    }

                    // Only positive ids produce a cell. A zero or negative entry still takes its
                    // slot, so its row may be opened and left empty or half filled.
                    if (0 < valueArray[i][j]) {

                        // Each cell is half the screen width reported by DisplayUtils, giving two
                        // equal columns.
                        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(displayWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                        View itemRoot = LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_handicap_popup_item, rowLayout, false);
                        rowLayout.addView(itemRoot, rlp);
                        TextView titleTv = itemRoot.findViewById(R.id.up_market_title);
                        TextView valueTv = itemRoot.findViewById(R.id.up_market_value);

                        // Throws when the id has no title entry, as noted for sTitleMap.
                        String tt = getString(sTitleMap.get(valueArray[i][j]));
                        titleTv.setText(tt);
                        //标题超过8个字符时字体改小
                        if (tt.length() > 8) {
                            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSmallSize);
                        }

                        // The Integer tag is what the update methods switch on; the title view
                        // carries no tag.
                        valueTv.setTag(valueArray[i][j]);

                        // Padding goes on the outer edge only: titles in the left column are inset
                        // from the left, values in the right column from the right.
                        if (j % 2 == 0) {
                            titleTv.setPadding(padding, 0, 0, 0);

                        } else {
                            valueTv.setPadding(0, 0, padding, 0);
                        }

                        // Collected per group, then appended to the overall lists, which keeps
                        // grid order.
                        titleList.add(titleTv);
                        tList.add(valueTv);
                    }

                }
                titleViews.addAll(titleList);
                valueViews.addAll(tList);
                // A separator follows every group except the last. rowLayout is passed only as the
                // layout-params parent for inflate; the line itself is added to the container.
                if (i < valueArray.length - 1) {
                    View line = LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_handicap_section_line, rowLayout, false);
                    container.addView(line);
                }
            }

            // These arrays replace any earlier ones, so later updates only touch cells of the
            // current grid.
            mPopupValueTitles = titleViews.toArray(new TextView[0]);
            mPopupValueViews = valueViews.toArray(new TextView[0]);
        }

        /**
         * Overwrites the cells that depend on the main security: main_stock_price from this
         * quote's nowPrice, zg_price from the related entry's zgInfo value, and zg_last_date from
         * zgInfo.endTime. It is called after the full refresh so these values replace what that
         * loop wrote. Cells with other ids are left alone.
         */
        private void updatePopupMainValues(StockQuote metaData){
                for (TextView textView : mPopupValueViews) {
                    int id =(Integer)textView.getTag();
                    // Recomputed for each cell. It depends only on metaData and mData, so every
                    // iteration gets the same entry.
                    StockBase.StockDetail stockDetail = getRelationStockInfo(metaData);
                    if(id==R.id.up_market_handicap_main_stock_price){ //正股股价
                        textView.setText(StockColor.formatValue(metaData.nowPrice, metaData.precise));
                    }else if(id==R.id.up_market_handicap_zg_price){ //转股价格
                        // Without zgInfo the zg_price cell keeps whatever text it had.
                        if(stockDetail!=null && stockDetail.zgInfo!=null) {
                            textView.setText(StockColor.formatValue(stockDetail.zgInfo.value, metaData.precise));
                        }

                    }else if(id==R.id.up_market_handicap_zg_last_date){ //最后转股日
                        // endTime is shown as its raw number. Zero, a negative value, or a missing
                        // zgInfo shows --.
                        if(stockDetail!=null && stockDetail.zgInfo!=null && stockDetail.zgInfo.endTime>0) {
                            textView.setText(String.valueOf(stockDetail.zgInfo.endTime));
                        }else{
                            textView.setText("--");
                        }
                    }

                }
        }

        // 更新浮窗显示的数值
        private void updatePopupValues(StockQuote metaData) {
            //涨跌颜色的比较基准价
            double valueA = metaData.yClosePrice;
            // The baseline is switched to turnoverRate for setCode 8, for category 13, or when the
            // inherited mData is category 23. getColorOrEqual compares each coloured price with
            // it: a value above valueA gets the rise colour, an equal one the flat colour.
            if(metaData.setCode == 8 || metaData.category == 13 || mData.category == 23){
                valueA = metaData.turnoverRate;
            }
            // Looked up once before the loop; only the main_stock_name cell uses it.
            StockBase.StockDetail stockDetail = getRelationStockInfo(metaData);
            // Each value view is filled by the branch matching its tag. A tag with no branch
            // leaves the view unchanged, so every id used in initWithData needs a branch here to
            // show anything.
            for (TextView textView : mPopupValueViews) {
                int id =(Integer)textView.getTag();
                if (id == R.id.up_market_handicap_open_price) {//开盘价
                    textView.setText(StockColor.formatValue(metaData.highPrice, metaData.precise));
                    // Price cells take their colour from getColorOrEqual against valueA, never
                    // from the previous close directly.
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(),metaData.highPrice,valueA));
                } else if (id == R.id.up_market_handicap_yclose_price) {//昨收
                    textView.setText(StockColor.formatValue(metaData.yClosePrice, metaData.precise));
                } else if (id == R.id.up_market_handicap_ysettlement_price) {//昨结算
                    textView.setText(StockColor.formatValue(metaData.turnoverRate, metaData.precise));
                } else if (id == R.id.up_market_handicap_high_price) {//最高
                    textView.setText(StockColor.formatValue(metaData.lowPrice, metaData.precise));
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(),metaData.lowPrice,valueA));
                } else if (id == R.id.up_market_handicap_low_price) {//最低
                    textView.setText(StockColor.formatValue(metaData.averagePrice, metaData.precise));
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(),metaData.averagePrice,valueA));
                } else if (id == R.id.up_market_handicap_avg_price) {//均价
                    textView.setText(StockColor.formatValue(metaData.avgPrice, metaData.precise));
                    textView.setTextColor(StockColor.getColorOrEqual(getContext(),metaData.avgPrice,valueA));
                } else if (id == R.id.up_market_handicap_limit_up_price) {//涨停
                    // For setCode 47, a limit-up at or above XSB_NON_UP_PRICE means none is set.
                    // Example: 99999.99 shows -- in the flat colour, while 10.5 is formatted and
                    // coloured by getColorOrDefault with the rise colour as fallback.
                    if(metaData.setCode == 47 && metaData.limitUpPrice >= XSB_NON_UP_PRICE){
                        textView.setText("--");
                        textView.setTextColor(StockColor.getEqualColor(getContext()));
                    }else{
                        textView.setText(StockColor.formatValue(metaData.limitUpPrice, metaData.precise));
                        textView.setTextColor(StockColor.getColorOrDefault(getContext(),metaData.limitUpPrice,StockColor.getRiseColor(getContext())));
                    }
                } else if (id == R.id.up_market_handicap_limit_down_price) {//跌停
                    textView.setText(StockColor.formatValue(metaData.totalValue, metaData.precise));
                    // Coloured through getColorOrDefault, with the fall colour as the fallback.
                    textView.setTextColor(StockColor.getColorOrDefault(getContext(),metaData.totalValue,StockColor.getFallColor(getContext())));
                } else if (id == R.id.up_market_handicap_deal_amount) {//成交额
                    textView.setText(NumberFormatUtil.formatUnit(metaData.netAsset));
                } else if (id == R.id.up_market_handicap_deal_vol
                        || id == R.id.up_market_handicap_deal_vol_future) {//成交量
                    textView.setText(NumberFormatUtil.formatUnit(metaData.totalShares));
                } else if (id == R.id.up_market_handicap_after_deal_amount) {//盘后成交额
                    // After-hours figures live in metaData.detail; without it the cell shows --.
                    textView.setText(metaData.detail!=null?NumberFormatUtil.formatUnit(metaData.detail.afterAmount):"--");
                } else if (id == R.id.up_market_handicap_after_deal_vol) {//盘后成交量
                    textView.setText(metaData.detail!=null?NumberFormatUtil.formatUnit(metaData.detail.afterVolume):"--");
                } else if (id == R.id.up_market_handicap_turnover_rate) {//换手率
                    textView.setText(NumberFormatUtil.formatPercent(metaData.floatValue));
                } else if (id == R.id.up_market_handicap_rise_count) {//上涨家数
                    // Rise, flat and fall counts use fixed colours rather than a comparison.
                    textView.setText(String.valueOf(metaData.sessionB));
                    textView.setTextColor(StockColor.getRiseColor(getContext()));
                } else if (id == R.id.up_market_handicap_equal_count) {//平盘家数
                    textView.setText(String.valueOf(metaData.sessionD));
                    textView.setTextColor(StockColor.getEqualColor(getContext()));
                } else if (id == R.id.up_market_handicap_fall_count) {//下跌家数
                    textView.setText(String.valueOf(metaData.sessionC));
                    textView.setTextColor(StockColor.getFallColor(getContext()));
                } else if (id == R.id.up_market_handicap_wei_bi) {//委比
                    // A missing detail counts as 0, and a ratio of exactly 0 shows -- rather than
                    // a formatted zero. Otherwise the sign of the ratio picks the colour.
                    double weiBi = metaData.detail==null?0:metaData.detail.orderRatio;
                    textView.setText(weiBi==0?"--":NumberFormatUtil.formatPercent(weiBi));
                    textView.setTextColor(StockColor.getColorForValue(getContext(),metaData.detail==null?0:metaData.detail.orderRatio));
                } else if (id == R.id.up_market_handicap_wei_cha) {//委差
                    long weiCha = metaData.detail==null?0: metaData.detail.orderVolumeDiff;
                    // A difference of 0, including the 0 used when detail is missing, shows --.
                    textView.setText(weiCha==0?"--":NumberFormatUtil.formatUnit(weiCha));
                    textView.setTextColor(StockColor.getColorForValue(getContext(),metaData.detail==null?0:metaData.detail.orderRatio));
                } else if (id == R.id.up_market_handicap_inside_vol) {//内盘
                    textView.setText(NumberFormatUtil.formatUnit(metaData.bidVolume));
                    // Inner volume always uses the fall colour and outer volume, below, the rise
                    // colour.
                    textView.setTextColor(StockColor.getFallColor(getContext()));
                } else if (id == R.id.up_market_handicap_outside_vol) {//外盘
                    textView.setText(NumberFormatUtil.formatUnit(metaData.askVolume));
                    textView.setTextColor(StockColor.getRiseColor(getContext()));
                } else if (id == R.id.up_market_handicap_swing_ratio) {//振幅
                    textView.setText(NumberFormatUtil.formatPercent(metaData.openPrice));
                } else if (id == R.id.up_market_handicap_vol_ratio) {//量比
                    // Categories 2, 4, 9, 17 and 23 are fixed at two decimals; others use the
                    // quote's precise. Example: with precise 3, a category 1 quote shows three
                    // decimals and a category 9 quote two.
                    if (2 == metaData.category || 4 == metaData.category || 9 == metaData.category || 17 == metaData.category || 23 == metaData.category){
                        textView.setText(StockColor.formatValue(metaData.bidPrice,2));
                    }else {
                        textView.setText(StockColor.formatValue(metaData.bidPrice,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_total_stocks
                        || id == R.id.up_market_handicap_total_stocks_hk) {//总股本
                    // total_stocks_hk shares this branch with total_stocks, and the h_ circulation
                    // ids below share theirs, which is how the setCode 2 layout reuses these
                    // formatters.
                    textView.setText(NumberFormatUtil.formatUnit(metaData.totalStocks));
                } else if (id == R.id.up_market_handicap_circulation_stocks
                        || id == R.id.up_market_handicap_h_circulation_stocks) {//流通股本
                    textView.setText(NumberFormatUtil.formatUnit(metaData.circulationStocks));
                } else if (id == R.id.up_market_handicap_total_value) {//总市值
                    // A zero market value shows -- instead of a formatted zero; the same holds for
                    // circulation value.
                    textView.setText(metaData.totalMarketValue!=0?NumberFormatUtil.formatUnit(metaData.totalMarketValue):"--");
                } else if (id == R.id.up_market_handicap_circulation_value
                        || id == R.id.up_market_handicap_h_circulation_value) {//流通市值
                    textView.setText(metaData.circulationMarketValue!=0?NumberFormatUtil.formatUnit(metaData.circulationMarketValue):"--");
                } else if (id == R.id.up_market_handicap_coin_type
                        || id == R.id.up_market_handicap_h_coin_type) {//币种
                    // The coin name is resolved by StockUtils from the numeric coinType.
                    textView.setText(StockUtils.getCoinName(getContext(),metaData.coinType));
                } else if (id == R.id.up_market_handicap_net_value) {//净值
                    textView.setText( StockColor.formatValue(metaData.netValue,metaData.precise));
                } else if (id == R.id.up_market_handicap_pe_ratio) {//市盈率
                    // A zero P/E shows --; any other value goes through
                    // StockTagHelper.getPeRatioText.
                    textView.setText(metaData.peRatio==0 ? "--" : StockTagHelper.getPeRatioText(getContext(),metaData.peRatio));
                } else if (id == R.id.up_market_handicap_pb_ratio) {//市净率
                    textView.setText(StockTagHelper.formatTwoDecimals(metaData.pbRatio));
                } else if (id == R.id.up_market_handicap_now_vol) {//现量
                    textView.setText(NumberFormatUtil.formatUnit(metaData.floatShares));
                } else if (id == R.id.up_market_handicap_hold_vol) {//持仓量
                    textView.setText(NumberFormatUtil.formatUnit(metaData.dealCount));
                } else if (id == R.id.up_market_handicap_diff_right) {
                    textView.setText(getString(metaData.diffRight?R.string.up_market_yes:R.string.up_market_no));
                } else if (id == R.id.up_market_handicap_net_value_xsb) {//每股净资产
                    textView.setText(StockColor.formatValue(metaData.perStockNetAsset,metaData.precise));
                } else if (id == R.id.up_market_handicap_now_price) {//现价
                    textView.setText(StockColor.formatValue(metaData.nowPrice,metaData.precise));
                } else if (id == R.id.up_market_handicap_ref_price) {//参考价
                    textView.setText(metaData.flags!=null && metaData.detail!=null? StockColor.formatValue(metaData.detail.matchPrice,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_match_vol) {//匹配量
                    textView.setText(metaData.flags!=null && metaData.detail!=null && !DoubleUtils.isInvalid(metaData.detail.matchVolume) ? NumberFormatUtil.formatUnit(metaData.detail.matchVolume,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_unmatch_vol) {//未匹配量
                    textView.setText(metaData.flags!=null && metaData.detail!=null && !DoubleUtils.isInvalid(metaData.detail.noMatchVolume) ?
                            NumberFormatUtil.formatUnit(metaData.detail.noMatchVolume,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_pe_ratio_static) {//静态市盈率
                    // Categories 2, 4, 9, 17 and 23 format through StockTagHelper, with -- for
                    // invalid values; all other categories use the rules below.
                    if (2 == metaData.category || 4 == metaData.category || 9 == metaData.category || 17 == metaData.category || 23 == metaData.category) {
                        textView.setText(DoubleUtils.isInvalid(metaData.peRatioStatic)?"--":StockTagHelper.getPeRatioText(getContext(),metaData.peRatioStatic));
                    }else{
                        String text;
                        // An invalid value shows --, a negative one the loss label, and otherwise
                        // the number is formatted at the quote's precision, forced to 2 by the
                        // same setCode 2, setCode 69 and isType202122 test used when choosing the
                        // layout. Example: -3.5 shows the loss label; 12.345 with precise 3 on
                        // setCode 2 is formatted with two decimals.
                        if (DoubleUtils.isInvalid(metaData.peRatioStatic)){
                            text = "--";
                        }else if (metaData.peRatioStatic < 0){
                            text = getContext().getString(R.string.up_market_stock_pe_ratio_loss);
                        }else {
                            int precise = metaData.precise;
                            if (metaData.setCode == 2 || MarketCodes.isType202122(metaData.category) || metaData.setCode == 69) {
                                precise = 2;
                            }
                            text = NumberFormatUtil.formatNumber(metaData.peRatioStatic, precise);
                        }
                        textView.setText(text);
                    }
                } else if (id == R.id.up_market_handicap_pe_ratio_ttm) {//市盈率TTM
                    // Same split and rules as the static ratio above, applied to peRatioTTM.
                    if (2 == metaData.category || 4 == metaData.category || 9 == metaData.category || 17 == metaData.category || 23 == metaData.category) {
                        textView.setText(DoubleUtils.isInvalid(metaData.peRatioTTM)?"--" : StockTagHelper.getPeRatioText(getContext(),metaData.peRatioTTM));
                    }else{
                        String text;
                        if (DoubleUtils.isInvalid(metaData.peRatioTTM)){
                            text = "--";
                        }else if (metaData.peRatioTTM < 0){
                            text = getContext().getString(R.string.up_market_stock_pe_ratio_loss);
                        }else {
                            int precise = metaData.precise;
                            if (metaData.setCode == 2 || MarketCodes.isType202122(metaData.category) || metaData.setCode == 69) {
                                precise = 2;
                            }
                            text =  NumberFormatUtil.formatNumber(metaData.peRatioTTM, precise);
                        }
                        textView.setText(text);
                    }
                } else if (id == R.id.up_market_handicap_mgsy) {//每股收益
                    // Invalid per-share figures show --; valid ones pass true as the third
                    // formatNumber argument.
                    textView.setText(DoubleUtils.isInvalid(metaData.perStockIncome)?"--": NumberFormatUtil.formatNumber(metaData.perStockIncome,metaData.precise,true));
                } else if (id == R.id.up_market_handicap_mgzc) {//每股资产
                    textView.setText(DoubleUtils.isInvalid(metaData.perStockNetAsset)?"--":NumberFormatUtil.formatNumber(metaData.perStockNetAsset,metaData.precise,true));
                } else if (id == R.id.up_market_handicap_yl_flag) {//是否盈利
                    textView.setText(getString(metaData.isDeficit?R.string.up_market_no:R.string.up_market_yes));
                } else if (id == R.id.up_market_handicap_hold_vol_diff) {//持仓量变化
                    textView.setText(DoubleUtils.isInvalid(metaData.high52Week)?"--": NumberFormatUtil.formatUnit(metaData.high52Week,metaData.precise));
                } else if (id == R.id.up_market_handicap_underlying_unit) {//合约单位
                    // The contract unit needs tradeInfo and a valid value, and is shown with zero
                    // decimals.
                    textView.setText(metaData.tradeInfo==null || DoubleUtils.isInvalid(metaData.tradeInfo.contractUnit)?
                            "--": NumberFormatUtil.formatNumber(metaData.tradeInfo.contractUnit,0));
                } else if (id == R.id.up_market_handicap_left_days) {//剩余天数
                    // Days left fill a format string resource; without tradeInfo the cell shows
                    // --.
                    textView.setText(metaData.tradeInfo==null?"--" : getString(R.string.up_market_stock_handicap_opt_left_days,metaData.tradeInfo.daysLeft));
                } else if (id == R.id.up_market_handicap_exercise_price) {//行权价
                    // A missing tradeInfo shows an exercise price of 0 formatted, not --.
                    textView.setText(StockColor.formatValue(metaData.tradeInfo==null?0.0:metaData.tradeInfo.exercisePrice,metaData.precise));
                } else if (id == R.id.up_market_handicap_inner_value) {//内在价值
                    textView.setText(StockColor.formatValue(metaData.low52Week,metaData.precise));
                } else if (id == R.id.up_market_handicap_z_premium_ratio) {//溢价率
                    textView.setText(NumberFormatUtil.formatPercent(metaData.limitUp));
                } else if (id == R.id.up_market_handicap_implied_volatility) {//隐含波动率
                    textView.setText(NumberFormatUtil.formatPercent(metaData.limitDown));
                } else if (id == R.id.up_market_handicap_leverage_ratio) {//杠杆倍数
                    textView.setText(NumberFormatUtil.formatPercent(metaData.dividendYield));
                } else if (id == R.id.up_market_handicap_call_put_type) {//看涨/看跌
                    // callOrPut 0 picks the call label; any other value picks the put label.
                    textView.setText(metaData.tradeInfo==null?"--" :
                            (getString(metaData.tradeInfo.callOrPut==0? R.string.up_market_stock_handicap_opt_type_call: R.string.up_market_stock_handicap_opt_type_put)));
                } else if (id == R.id.up_market_handicap_pre_diff) {
                    textView.setText(metaData.detail!=null?StockColor.formatValue(metaData.detail.preDiff,metaData.precise):"--");
                } else if (id == R.id.up_market_handicap_allow_at_xyzr) {//是否允许协议转让
                    // zrType 1 shows the allowed label; any other value shows not allowed.
                    textView.setText( getString(metaData.flags.zrType==1?R.string.up_market_allow:R.string.up_market_not_allow));
                } else if (id == R.id.up_market_handicap_zg_value) {//转股价值
                    // The conversion value needs priceStats, otherwise --.
                    textView.setText(metaData.priceStats!=null? NumberFormatUtil.formatNumber(metaData.priceStats.gzjz,metaData.precise,true): "--");
                } else if (id == R.id.up_market_handicap_premium_ratio) {//溢价率
                    // For subcategory 7002 the premium compares nowPrice with netValue, for 7001
                    // with detail.prevNetValue, and others take priceStats.zqPremiumRatio as is.
                    // Example: nowPrice 1.05 and netValue 1.00 give (1.05 - 1.00) / 1.00 = 0.05,
                    // which is passed to formatPercent and coloured by its sign.
                    if (metaData.subCategory == 7002) {
                        if (DoubleUtils.isInvalid(metaData.netValue)) {
                            textView.setText("--");
                        } else {
                            double premiumRatio = (metaData.nowPrice - metaData.netValue) / metaData.netValue;
                            textView.setText(NumberFormatUtil.formatPercent(premiumRatio));
                            textView.setTextColor(StockColor.getColorForValue(getContext(), premiumRatio));
                        }
                    } else if (metaData.subCategory == 7001){
                        if (metaData.detail != null && !DoubleUtils.isInvalid(metaData.detail.prevNetValue)) {
                            double premiumRatio = (metaData.nowPrice - metaData.detail.prevNetValue) / metaData.detail.prevNetValue;
                            textView.setText(NumberFormatUtil.formatPercent(premiumRatio));
                            textView.setTextColor(StockColor.getColorForValue(getContext(), premiumRatio));
                        } else {
                            textView.setText("--");
                        }
                    } else {
                        // This fallback sets no colour, so the cell keeps its existing text
                        // colour.
                        textView.setText(metaData.priceStats != null ? NumberFormatUtil.formatPercent(metaData.priceStats.zqPremiumRatio) : "--");
                    }
                } else if (id == R.id.up_market_handicap_main_stock_name) {//正股名称
                    // Without a related entry the name cell keeps its previous text.
                    if(stockDetail!=null){
                        textView.setText(stockDetail.name);
                    }
                } else if (id == R.id.up_market_handicap_not_profit_yet) {//未盈利
                    textView.setText(getString(metaData.isDeficit?R.string.up_market_no_profit:R.string.up_market_yes_profit));
                } else if (id == R.id.up_market_handicap_has_vote_diff) {//有表决权差异
                    textView.setText(getString(metaData.diffRight?R.string.up_market_no:R.string.up_market_yes));
                } else if (id == R.id.up_market_handicap_is_ipo_early) {
                    // The answer is shown only when isSupportCYBReg is set; otherwise --.
                    if (metaData.isSupportCYBReg){
                        textView.setText(getString(metaData.isIpoPrime?R.string.up_market_yes:R.string.up_market_no));
                    }else{
                        textView.setText("--");
                    }
                } else if (id == R.id.up_market_handicap_has_xykzjg) {
                    textView.setText(getString(metaData.isProControl?R.string.up_market_yes:R.string.up_market_no));
                } else if (id == R.id.up_market_handicap_is_register) {//注册制
                    // Yes when the subcategory passes isType6001, shown only when isSupportCYBReg
                    // is set.
                    if (metaData.isSupportCYBReg){
                        textView.setText(getString(MarketCodes.isType6001(metaData.subCategory)?R.string.up_market_yes:R.string.up_market_no));
                    }else{
                        textView.setText("--");
                    }
                } else if (id == R.id.up_market_handicap_is_yy_code) {
                    // yy cells read only the first relation entry, unlike getRelationStockInfo,
                    // which searches for a code match. A missing list, empty list or missing
                    // yyInfo shows --.
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(metaData.relationStockList.get(0).yyInfo.code);
                    }
                } else if (id == R.id.up_market_handicap_is_yy_name) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(metaData.relationStockList.get(0).yyInfo.name);
                    }
                } else if (id == R.id.up_market_handicap_is_yy_shg_price) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).yyInfo.price,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_is_yy_status) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        int status  = metaData.relationStockList.get(0).yyInfo.status;
                        // Status 1 and 2 map to their labels; any other status leaves the previous
                        // text.
                        if(status==1){
                            textView.setText(getString(R.string.up_market_handicap_is_yy_yysb));
                        }else if(status == 2){
                            textView.setText(getString(R.string.up_market_handicap_is_yy_zzzx));
                        }
                    }
                } else if (id == R.id.up_market_handicap_is_yy_bd_code) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(metaData.relationStockList.get(0).yyInfo.bdCode);
                    }
                } else if (id == R.id.up_market_handicap_is_yy_start_date) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        // Dates are printed as numbers with zero decimals, and both date cells
                        // switch to the small text size whatever their content.
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).yyInfo.startDate,0));

                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSmallSize);
                } else if (id == R.id.up_market_handicap_is_yy_end_date) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).yyInfo.endDate,0));
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSmallSize);
                } else if (id == R.id.up_market_handicap_is_yy_nshg_volume) {
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).yyInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatUnit(metaData.relationStockList.get(0).yyInfo.volume));
                    }
                    // The text shrinks only when the formatted volume is longer than four
                    // characters, for example a six-character value.
                    if(textView.length()>4){
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSmallSize);
                    }
                } else if (id == R.id.up_market_handicap_big_deal) {//是否支持大单交易
                    // Block trade support needs detail: true shows the allowed label, false not
                    // allowed, and missing detail --.
                    textView.setText(metaData.detail!=null?getString(metaData.detail.blockTrade?R.string.up_market_allow:R.string.up_market_not_allow): "--");
                } else if (id == R.id.up_market_handicap_xsb_vote_diff) {//有表决权差异
                    // For setCodes passing isType7 or isType01, diffRight is turned into 1 when
                    // true and 2 when false; other markets take flags.diffRight as it is. 0 shows
                    // --, 2 shows yes and any other non-zero value shows no. Example:
                    // flags.diffRight 1 shows no.
                    byte voteDiffValue = 0;
                    if (MarketCodes.isType7(metaData.setCode) || MarketCodes.isType01(metaData.setCode)) {
                        voteDiffValue = metaData.diffRight ? (byte)1 : (byte)2;
                    } else {
                        voteDiffValue = metaData.flags == null ? 0 : metaData.flags.diffRight;
                    }
                    if (voteDiffValue != 0) {
                        textView.setText(getString(voteDiffValue == 2 ? R.string.up_market_yes : R.string.up_market_no));
                    } else {
                        textView.setText("--");
                    }
                } else if (id == R.id.up_market_handicap_register_stocks) {//注册资本
                    // Registered capital is formatted with a fixed 2 as the second formatUnit
                    // argument.
                    textView.setText(NumberFormatUtil.formatUnit(metaData.zczb,2));
                } else if (id == R.id.up_market_handicap_sxb_sssl) {//做市商家数
                    // isType7 setCodes read the count from the quote; others read it from flags,
                    // where missing flags count as 0. A count of 0 shows --.
                    int marketMakeCount = 0;
                    if (MarketCodes.isType7(metaData.setCode)) {
                        marketMakeCount = metaData.marketMakeCount;
                    } else {
                        marketMakeCount = metaData.flags == null ? 0 : metaData.flags.marketMakeCount;
                    }
                    textView.setText(marketMakeCount == 0 ? "--" : NumberFormatUtil.formatUnit(marketMakeCount));
                } else if (id == R.id.up_market_handicap_max_price_52week) {//52周最高价
                    // 52-week and all-time extremes all need metaData.detail; without it each
                    // shows --.
                    textView.setText(metaData.detail!=null? StockColor.formatValue(metaData.detail.week52High,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_min_price_52week) {//52周最低价
                    textView.setText(metaData.detail!=null? StockColor.formatValue(metaData.detail.week52Low,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_max_price_history) {//历史最高价
                    textView.setText(metaData.detail!=null? StockColor.formatValue(metaData.detail.historyHigh,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_min_price_history) {//历史最低价
                    textView.setText(metaData.detail!=null? StockColor.formatValue(metaData.detail.historyLow,metaData.precise): "--");
                } else if (id == R.id.up_market_handicap_fx_code) {//发行证券代码
                    // fx cells, like the yy cells, read only the first relation entry. A missing
                    // list, empty list or missing fxInfo shows --.
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()||metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(metaData.relationStockList.get(0).fxInfo.code);
                    }
                } else if (id == R.id.up_market_handicap_fx_price) {//发行价格
                    // A price of exactly 0 counts as unset and shows --; the price interval bounds
                    // below follow the same rule.
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() ||  metaData.relationStockList.get(0).fxInfo==null ||  metaData.relationStockList.get(0).fxInfo.price==0){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).fxInfo.price,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_fx_state) {//发行状态
                    // Issue types 1 and 2 map to the two inline labels; any other type, or no
                    // fxInfo, keeps --.
                    String fxState = "--";
                    if(metaData.relationStockList!=null && !metaData.relationStockList.isEmpty()&& metaData.relationStockList.get(0).fxInfo!=null) {
                        int state = metaData.relationStockList.get(0).fxInfo.type;
                        if(state == 1){
                            fxState = "询价";
                        }else if(state == 2){
                            fxState = "申购";
                        }
                    }
                    textView.setText(fxState);
                } else if (id == R.id.up_market_handicap_fx_amount) {//发行数量
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatUnit(metaData.relationStockList.get(0).fxInfo.volume,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_fx_method) {//定价方式
                    // Methods 1, 2 and 3 map to inline labels and any other value to the unknown
                    // label; -- remains only when fxInfo is missing.
                    String method = "--";
                    if(metaData.relationStockList!=null && !metaData.relationStockList.isEmpty() && metaData.relationStockList.get(0).fxInfo!=null ) {
                        byte mid = metaData.relationStockList.get(0).fxInfo.method;
                        if (mid == 1) {
                            method = "询价";
                        }else if(mid == 2){
                            method = "定价";
                        }else if(mid == 3) {
                            method = "竞价";
                        }else{
                            method = "未知";
                        }
                    }
                    textView.setText(method);
                } else if (id == R.id.up_market_handicap_fx_date) {// 发行日期
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).fxInfo.endDate,0));
                    }
                } else if (id == R.id.up_market_handicap_fx_xj_start_date) {//询价开始日期
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).fxInfo.startDate,0));
                    }
                } else if (id == R.id.up_market_handicap_fx_xj_end_date) {// 询价结束日期
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).fxInfo.endDate,0));
                    }
                } else if (id == R.id.up_market_handicap_fx_xj_min_amount) {//询价对象数目下限
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatUnit(metaData.relationStockList.get(0).fxInfo.minVol,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_fx_xj_max_amount) {//询价对象数目上限
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).fxInfo==null){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatUnit(metaData.relationStockList.get(0).fxInfo.maxVol,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_fx_xj_min_price) {//询价价格区间下限
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty()|| metaData.relationStockList.get(0).fxInfo==null || metaData.relationStockList.get(0).fxInfo.lowPrice==0){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).fxInfo.lowPrice,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_fx_xj_max_price) {//询价价格区间上限
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).fxInfo==null  ||  metaData.relationStockList.get(0).fxInfo.highPrice==0){
                        textView.setText("--");
                    }else{
                        textView.setText(NumberFormatUtil.formatNumber(metaData.relationStockList.get(0).fxInfo.highPrice,metaData.precise));
                    }
                } else if (id == R.id.up_market_handicap_fx_bd_code) {//文件编码
                    if(metaData.relationStockList==null|| metaData.relationStockList.isEmpty() || metaData.relationStockList.get(0).fxInfo==null ){
                        textView.setText("--");
                    }else{
                        textView.setText(metaData.relationStockList.get(0).fxInfo.bdCode);
                    }
                } else if (id == R.id.up_market_handicap_buy_price) {//委买价
                    // Uses the first element of buyPrices, or 0 when detail or the array is
                    // missing or empty. The colour compares it with yClosePrice through
                    // getChangeColor, not with valueA.
                    final double buyPrice = metaData.detail != null && metaData.detail.buyPrices != null && metaData.detail.buyPrices.length > 0 ? metaData.detail.buyPrices[0] : 0;
                    textView.setText(NumberFormatUtil.formatNumber(buyPrice, metaData.precise));
                    textView.setTextColor(StockColor.getChangeColor(getContext(), buyPrice, metaData.yClosePrice));
                } else if (id == R.id.up_market_handicap_sell_price) {//委卖价
                    // Mirrors the bid cell using sellPrices.
                    final double sellPrice = metaData.detail != null && metaData.detail.sellPrices != null && metaData.detail.sellPrices.length > 0 ? metaData.detail.sellPrices[0] : 0;
                    textView.setText(NumberFormatUtil.formatNumber(sellPrice, metaData.precise));
                    textView.setTextColor(StockColor.getChangeColor(getContext(), sellPrice, metaData.yClosePrice));
                } else if (id == R.id.up_market_handicap_kzz_is_transfer_share) {//是否可转股
                    // Conversion and put-back flags use inline yes and no labels rather than
                    // string resources.
                    textView.setText(metaData.isTransferShare?"是":"否");
                } else if (id == R.id.up_market_handicap_kzz_is_sell_back) {//是否可回售
                    textView.setText(metaData.isSellBack?"是":"否");
                } else if (id == R.id.up_market_handicap_kzz_sell_back_price) {//回售价格
                    textView.setText(NumberFormatUtil.formatNumber(metaData.sellBackPrice,metaData.precise));
                } else if (id == R.id.up_market_handicap_kzz_redemption_price) {//赎回价格
                    textView.setText(NumberFormatUtil.formatNumber(metaData.redemptionPrice,metaData.precise));
                } else if (id == R.id.up_market_handicap_kzz_issue_amount) {//发行数量
                    textView.setText(NumberFormatUtil.formatUnit(metaData.issueAmount));
                } else if (id == R.id.up_market_handicap_kzz_remain_amount) {//剩余规模
                    textView.setText(NumberFormatUtil.formatUnit(metaData.remainAmount));
                } else if (id == R.id.up_market_handicap_kzz_bond_rating) {//债券评级
                    // An empty or null rating shows --.
                    textView.setText(TextUtils.isEmpty(metaData.bondRating)?"--":metaData.bondRating);
                } else if (id == R.id.up_market_handicap_trade_type) {//交易方式
                    // The label comes from getTradeType, so unknown types show --.
                    textView.setText(getTradeType(metaData.tradeType));
                } else if (id == R.id.up_market_handicap_allow_trans) {//是否允许转股
                    textView.setText(metaData.isTransferShare?"允许":"禁止");
                } else if (id == R.id.up_market_handicap_allow_sell_back) {//是否允许回售
                    textView.setText(metaData.isSellBack?"是":"否");
                }
            }
            // The main-stock quote is applied last so its cells override the loop's output. It is
            // read into a local so the null check and the call see the same quote.
            StockQuote mainStockData = mMainStockData;
            if (mainStockData != null) {
                updatePopupMainValues(mainStockData);
            }
        }

        /**
         * Views are built in initWithData once a quote is known, so nothing is set up here.
         */
        @Override
        public void initView(View root) {

        }

        /**
         * Lets the base class store the quote, then redraws right away only while visible; a
         * hidden tab is redrawn from the stored quote in startRefreshData.
         */
        @Override
        public void setData(StockQuote data) {
            super.setData(data);
            if (isVisibleToUser()) {
                updatePopupValues(data);
            }
        }

        /**
         * The quote is kept even while hidden, so the next full refresh reapplies it.
         */
        public void setMainStockData(StockQuote stockQuote) {
            mMainStockData = stockQuote;
            if (isVisibleToUser()) {
                updatePopupMainValues(mMainStockData);
            }
        }

        /**
         * Redraws from the stored quote only. No request is made here, so the figures are as fresh
         * as the last setData.
         */
        @Override
        public void startRefreshData(int delay) {
            if (mData != null) {
                updatePopupValues(mData);
            }
        }

        /**
         * Nothing to cancel, since this tab issues no requests of its own.
         */
        @Override
        public void stopRefreshData() {

        }
    }

    /**
     * 个股详情浮窗,板块tab
     */
    public static class HandicapBlockFragment
            extends MarketBaseFragment implements View.OnClickListener {

        /**
         * Rows for the region and industry blocks, each bound from a UPSubjectStockInfo.
         */
        private HandicapItemHolder areaViewHolder;
        private HandicapItemHolder industryHolder;
        /**
         * Six fixed subject rows; updateViewHolders shows as many as there are subjects and hides
         * the rest.
         */
        private HandicapItemHolder[] subjectHolders;
        /**
         * Subject section header, hidden when there are no subjects.
         */
        private View mSubjectTitleView;


        /**
         * Issues the quote request for the block codes; request id 0 is shared by requestType6 and
         * cancelRequests.
         */
        private UPMarketMonitorAgent mMonitor;
        /**
         * Block list fetched once per fragment instance and then reused; startRefreshHq writes
         * fresh change figures into its objects.
         */
        private UPSubjectBlockInfo mBlockData;

        @Override
        public int getFragmentLayoutId() {
            return R.layout.up_market_stock_handicap_block_fragment;
        }

        @Override
        public String getFragmentTitle(Context context) {
            return context.getString(R.string.up_market_stock_handicap_more_block);
        }

        @Override
        public void initView(View root) {
            // Each holder registers this fragment as its click listener, so onClick receives the
            // row view with its bound info as the tag.
            mMonitor = new UPMarketMonitorAgent(getContext());
            mSubjectTitleView = root.findViewById(R.id.up_market_stock_handicap_block_subject_title);
            areaViewHolder = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_region), this);
            industryHolder = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_industry), this);

            // The array size must match the six subject item ids in the layout.
            subjectHolders = new HandicapItemHolder[6];
            subjectHolders[0] = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_subject_item_1), this);
            subjectHolders[1] = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_subject_item_2), this);
            subjectHolders[2] = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_subject_item_3), this);
            subjectHolders[3] = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_subject_item_4), this);
            subjectHolders[4] = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_subject_item_5), this);
            subjectHolders[5] = new HandicapItemHolder(root.findViewById(R.id.up_market_stock_handicap_block_subject_item_6), this);
        }

        @Override
        public void onClick(View v) {
            // Rows never bound have no tag and do nothing. A bound row's tag is a
            // UPSubjectStockInfo for region and industry; anything else is cast to UPSubjectInfo,
            // which only subject rows hold.
            Object tag = v.getTag();
            if (tag != null) {
                if (tag instanceof UPSubjectStockInfo) {
                    UPSubjectStockInfo info = (UPSubjectStockInfo)tag;
                    RouterUtil.openStockByCode(v.getContext(), info.setCode, info.code);
                } else {
                    UPSubjectInfo info = (UPSubjectInfo)tag;
                    RouterUtil.openStockByCode(v.getContext(), info.setCode, info.code);
                }
                // After opening the chosen block, dismisses the enclosing dialog, which is the
                // parent because the pager uses the dialog's child FragmentManager.
                // dismissAllowingStateLoss avoids failing when state is already saved.
                DialogFragment dialogFragment = (DialogFragment) getParentFragment();
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }

        @Override
        public void startRefreshData(int delay) {
            // Without a quote there is no stock code to look up themes for.
            if (mData == null) {
                return;
            }
            // The first call fetches the theme list for mData's setCode and code; later calls
            // reuse it and only refresh quotes. A failed fetch leaves mBlockData null, so the next
            // start tries again.
            if (mBlockData == null) {
                CfgBlockRequestBuilder.requestStockThemes(getContext(), mData.setCode, mData.code, new QuoteCallback() {
                    @Override
                    public void onResult(DataCenterResult result) {
                        // The callback may arrive after the fragment was removed, when its views
                        // and context are no longer usable, so it returns without binding.
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isSuccess()) {
                            mBlockData = result.getSubjectBlockInfo();
                            updateViewHolders(mBlockData);
                            // Quotes are requested only after the list arrives, since the request
                            // keys come from it.
                            startRefreshHq(mBlockData);
                        }
                    }
                });
            } else {
                startRefreshHq(mBlockData);
            }
        }

        @Override
        public void stopRefreshData() {
            // Cancels request 0, the id used by startRefreshHq.
            mMonitor.cancelRequests(0);
        }

        private void startRefreshHq(final UPSubjectBlockInfo blockData) {
            // Nothing is requested while the tab is hidden or before the block list exists.
            if (!isVisibleToUser() || blockData == null) {
                return;
            }
            // One request carries a key for the region, the industry and every subject, whatever
            // the number of subjects.
            QuoteRequest2 request = new QuoteRequest2();
            request.setModeFlag(true);
            UPSubjectStockInfo areaStockInfo = blockData.areaStockInfo;
            if (areaStockInfo != null) {
                request.addKey(areaStockInfo.setCode, areaStockInfo.code);
            }
            UPSubjectStockInfo industryInfo = blockData.industryInfo;
            if (industryInfo != null) {
                request.addKey(industryInfo.setCode, industryInfo.code);
            }
            List<UPSubjectInfo> subjectInfoList = blockData.subjectInfoList;
            if (subjectInfoList != null) {
                for (UPSubjectInfo subjectInfo : subjectInfoList) {
                    request.addKey(subjectInfo.setCode, subjectInfo.code);
                }
            }
            mMonitor.requestType6(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // An empty or missing primary list leaves every row as it is.
                    final List<StockQuote> list = result.getPrimaryList();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Keyed by code alone: if two returned quotes share a code, the later one in
                    // the list wins, and a block whose code got no quote keeps its old figures.
                    Map<String, StockQuote> map = new HashMap<>(list.size());
                    for (StockQuote stockQuote : list) {
                        map.put(stockQuote.code, stockQuote);
                    }
                    if (blockData.areaStockInfo != null) {
                        StockQuote quote = map.get(blockData.areaStockInfo.code);
                        if (quote != null) {
                            // Copies change ratio and value into the cached block objects, so they
                            // persist for the next updateViewHolders call.
                            blockData.areaStockInfo.changeRatio = quote.changeRatio;
                            blockData.areaStockInfo.changeValue = quote.changeValue;
                        }
                    }
                    if (blockData.industryInfo != null) {
                        StockQuote quote = map.get(blockData.industryInfo.code);
                        if (quote != null) {
                            blockData.industryInfo.changeRatio = quote.changeRatio;
                            blockData.industryInfo.changeValue = quote.changeValue;
                        }
                    }
                    List<UPSubjectInfo> subjectInfoList = blockData.subjectInfoList;
                    if (subjectInfoList != null) {
                        for (UPSubjectInfo subjectInfo : subjectInfoList) {
                            StockQuote quote = map.get(subjectInfo.code);
                            if (quote != null) {
                                subjectInfo.changeRatio = quote.changeRatio;
                                subjectInfo.changeValue = quote.changeValue;
                            }
                        }
                    }
                    // Rebinds every row with the merged figures.
                    updateViewHolders(blockData);
                }
            });
        }

        /**
         * Binds region and industry when present, then fills up to six subject rows in list order.
         * Example: four subjects show rows 0 to 3 and hide 4 and 5; eight subjects show only the
         * first six. A null subject entry hides its row.
         */
        private void updateViewHolders(UPSubjectBlockInfo blockData) {
            if (blockData == null) {
                return;
            }
            if (blockData.areaStockInfo != null) {
                areaViewHolder.bind(getContext(), blockData.areaStockInfo);
            }
            if (blockData.industryInfo != null) {
                industryHolder.bind(getContext(), blockData.industryInfo);
            }
            List<UPSubjectInfo> subjectInfoList = blockData.subjectInfoList;
            int size = subjectInfoList != null ? subjectInfoList.size() : 0;
            // The header is shown only when at least one subject exists.
            mSubjectTitleView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < subjectHolders.length; i++) {
                UPSubjectInfo info = i < size ? blockData.subjectInfoList.get(i) : null;
                if (info != null) {
                    subjectHolders[i].bind(getContext(), info);
                    subjectHolders[i].rootView.setVisibility(View.VISIBLE);
                } else {
                    subjectHolders[i].rootView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wraps one clickable block row with its name and change-ratio views. bind stores the info
     * object as the row's tag, which HandicapBlockFragment.onClick reads to know what to open.
     */
    private static class HandicapItemHolder {
        View rootView;
        TextView nameView;
        TextView changeRatioView;

        HandicapItemHolder(View rootView, View.OnClickListener listener) {
            this.rootView = rootView;
            rootView.setOnClickListener(listener);
            this.nameView = rootView.findViewById(R.id.up_market_stock_handicap_name);
            this.changeRatioView = rootView.findViewById(R.id.up_market_stock_handicap_change_ratio);
        }

        void bind(Context context, UPSubjectStockInfo info) {
            rootView.setTag(info);
            nameView.setText(StockColor.orDefaultDash(info.name));
            // A NaN ratio shows -- in the flat colour; otherwise the ratio is formatted and
            // coloured by the sign of changeValue.
            boolean hasChangeRatio = !Double.isNaN(info.changeRatio);
            changeRatioView.setText(hasChangeRatio ? NumberFormatUtil.formatPercent(info.changeRatio, true) : "--");
            changeRatioView.setTextColor(hasChangeRatio ? StockColor.getColorForValue(context, info.changeValue) : StockColor.getEqualColor(context));
        }

        /**
         * Same binding for subject entries; the separate overload keeps the tag's runtime type,
         * which selects the branch taken in onClick.
         */
        void bind(Context context, UPSubjectInfo info) {
            rootView.setTag(info);
            nameView.setText(StockColor.orDefaultDash(info.name));
            boolean hasChangeRatio = !Double.isNaN(info.changeRatio);
            changeRatioView.setText(hasChangeRatio ? NumberFormatUtil.formatPercent(info.changeRatio, true) : "--");
            changeRatioView.setTextColor(hasChangeRatio ? StockColor.getColorForValue(context, info.changeValue) : StockColor.getEqualColor(context));
        }
    }

    /**
     * Callback for dialog dismissal, fired from onDismiss.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
