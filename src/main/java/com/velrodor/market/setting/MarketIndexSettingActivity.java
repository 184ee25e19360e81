/*
 * Shows an editor for the parameters of one chart indicator, picked by the parcelable "index"
 * extra, and saves the edited values when the screen is left. onCreate reads the intent extras and
 * window options. initView then sets up the title bar and calls initSettingItem, which inflates a
 * layout for the indicator id, fills it from the stored configuration read through IndexPeriods or
 * IndexConfigs, and collects the entry views in mItemViews; ids with no case of their own fall
 * back to a RecyclerView adapter built from the indicator's parameter description. Each text
 * change calls OnTextChange, which enables the restore button while any entry or the adapter
 * differs from its original. Leaving by the back key or the back button runs setIndexParams to
 * copy valid entries into the loaded configuration object and save it, then returns whether
 * anything changed; position i in mItemViews is the i-th field written back for that id.
 */
package com.velrodor.market.setting;

import app.chart.BitmapLoader;
import app.index.indicator.IndexConfigs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.IndexFactory;
import com.velrodor.market.helper.IndexPeriods;
import com.velrodor.market.view.MarketIndexSettingItemView;
import com.velrodor.market.view.MarketMAIndexSettingItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情指标设置界面
 */
public class MarketIndexSettingActivity extends UPBaseActivity implements View.OnClickListener, MarketIndexSettingItemView.TextChangeListener {
    /**
     * Restore button in the title bar. It stays hidden until initSettingItem builds a layout for
     * the indicator, and it is enabled only while isDiffByOriginal reports a difference.
     */
    private TextView mRightBtn;

    /**
     * Indicator descriptor from the "index" extra. indexId selects both the layout branch and the
     * save branch, isFixed, sortOrder and isChecked are passed unchanged to the IndexPeriods
     * loaders and savers, and code holds the HTML explanation text. If it is null, initView
     * returns before building anything.
     */
    private IndexSettingItem mIndex;
    private boolean mIsKline;

    /**
     * Entry views in the order each case adds them. setIndexParams maps list position to a
     * configuration field, so changing the order of the add calls changes which field receives
     * which value.
     */
    private List<MarketIndexSettingItemView> mItemViews = new ArrayList<>();
    private FrameLayout mSettingContainer;
    private LayoutInflater mInflater;
    /**
     * -1 means no sample image; onCreate replaces it with the "image_sample" extra when one is
     * present.
     */
    private int mSampleImgId = -1;
    /**
     * Set from the "send_broadcast" extra; a local broadcast goes out on exit only when this is
     * true and something changed.
     */
    private boolean mIsSendBroadcast = false;

    /**
     * Only the object matching mIndex.indexId is loaded, so the others stay null. setIndexParams
     * writes into the same object it was loaded into, so fields left untouched keep their stored
     * values when it is saved.
     */
    private IndexPeriods.MaPeriod maPeriod;
    private IndexPeriods.MacdPeriod macdPeriod;
    private IndexPeriods.BollPeriod bollPeriod;
    private IndexPeriods.KdjPeriod kdjPeriod;
    private IndexPeriods.CciPeriod cciPeriod;
    private IndexPeriods.BiasPeriod biasPeriod;
    private IndexPeriods.ObvPeriod obvPeriod;
    private IndexPeriods.CrPeriod crPeriod;
    private IndexPeriods.WrPeriod wrPeriod;
    private IndexPeriods.VrPeriod vrPeriod;
    private IndexPeriods.DmaPeriod dmaPeriod;
    private IndexPeriods.RsiPeriod rsiPeriod;

    /**
     * Configuration objects for ids 1467 and 1474 to 1478, loaded and saved through IndexConfigs
     * rather than IndexPeriods.
     */
    private IndexConfigs.MaConfig bbiPeriod;
    private IndexConfigs.PsyMaConfig psyPeriod;
    private IndexConfigs.TwoDayConfig expmaPeriod;
    private IndexConfigs.HcxConfig lzhtPeriod;
    private IndexConfigs.HighConfig zyzsPeriod;
    private IndexConfigs.PsyConfig qswwPeriod;
    /**
     * Non-null only when the default branch found a parameter description; every later use checks
     * for null first.
     */
    private MarketIndexSettingAdapter mCustomSettingAdapter;

    /**
     * Needs mIndex to be non-null; its only caller, initView, has already checked that.
     */
    private String getTitleText() {
        return IndexFactory.getIndexTitle(this, mIndex.indexId);
    }

    /**
     * Builds the entry views for mIndex.indexId. It reads mRightBtn in every branch that adds a
     * view, so initView must assign that field first, or the first setVisibility call would throw.
     */
    private void initSettingItem() {
        final String dayStr = getString(MarketStringRes.up_market_index_setting_day_text);
        final String dayMaStr = getString(MarketStringRes.up_market_index_setting_day_ma_text);
        final String minuteStr = getString(MarketStringRes.up_market_index_setting_minute_text);
        mInflater = LayoutInflater.from(this);
        mSettingContainer = findViewById(MarketIds.index_setting_view);
        // Clearing the container and the list first means a second call replaces the entries
        // rather than adding a duplicate set.
        mSettingContainer.removeAllViews();
        mItemViews.clear();
        MarketIndexSettingItemView item1;
        MarketIndexSettingItemView item2;
        MarketIndexSettingItemView item3;
        MarketIndexSettingItemView item4;
        View view;
        // Each case follows the same steps: load the stored configuration, inflate a layout, look
        // up the entries by the ids item_1 to item_n, add them to mItemViews in that order, attach
        // the layout and show the restore button.
        switch (mIndex.indexId) {
            case 15:
            // Ids 15 and 102 share one layout. 102 swaps in the kline explanation texts and uses
            // the day unit, while 15 keeps the minute unit and the default texts.
            case 102: { // MACD
                String unitStr = minuteStr;
                String deaTxt = getString(MarketStringRes.up_market_index_setting_macd_explain_2);
                String diffTxt = getString(MarketStringRes.up_market_index_setting_macd_explain_1);
                if (mIndex.indexId == 102) {
                    deaTxt = getString(MarketStringRes.up_market_index_setting_kline_macd_explain_2);
                    diffTxt = getString(MarketStringRes.up_market_index_setting_macd_explain_kline);
                    unitStr = dayStr;
                }
                // The three periods of this object feed the three entries here and are written
                // back, by position, in the branch of setIndexParams that handles 102 or 15.
                macdPeriod = IndexPeriods.macd(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);
                // Inflating with a null parent drops the layout root's own layout params; addView
                // then gives the view the container's default params.
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_macd_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup(getString(MarketStringRes.up_market_index_setting_short_text), macdPeriod.period1, 12, unitStr, 5, 40);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup(getString(MarketStringRes.up_market_index_setting_long_text), macdPeriod.period2, 26, unitStr, 10, 100);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item3.setup("M", macdPeriod.period3, 9, unitStr, 2, 40);

                TextView deaTv = view.findViewById(MarketIds.up_market_index_dea);
                TextView diffTv = view.findViewById(MarketIds.up_market_index_diff);
                deaTv.setText(deaTxt);
                diffTv.setText(diffTxt);

                // The order of these adds is period1, period2, period3, which setIndexParams
                // relies on.
                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            // MA is the one case that uses MarketMAIndexSettingItemView. setIndexParams casts
            // every entry back to that type for id 2, so this case must add no other kind of view.
            case 2: { // MA
                maPeriod = IndexPeriods.ma(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_ma_view, null);
                MarketMAIndexSettingItemView itemMA1 = view.findViewById(MarketIds.up_market_index_item_1);
                // Besides the period, each MA entry gets its stored selected flag and a trailing
                // boolean, which is true for the first three entries and false for the last two.
                itemMA1.setup("", maPeriod.period1, 5, dayMaStr, 1, 250, maPeriod.selected1, true);

                MarketMAIndexSettingItemView itemMA2 = view.findViewById(MarketIds.up_market_index_item_2);
                itemMA2.setup("", maPeriod.period2, 10, dayMaStr, 1, 250, maPeriod.selected2, true);

                MarketMAIndexSettingItemView itemMA3 = view.findViewById(MarketIds.up_market_index_item_3);
                itemMA3.setup("", maPeriod.period3, 20, dayMaStr, 1, 250, maPeriod.selected3, true);

                MarketMAIndexSettingItemView itemMA4 = view.findViewById(MarketIds.up_market_index_item_4);
                itemMA4.setup("", maPeriod.period4, 40, dayMaStr, 1, 250, maPeriod.selected4, false);

                MarketMAIndexSettingItemView itemMA5 = view.findViewById(MarketIds.up_market_index_item_5);
                itemMA5.setup("", maPeriod.period5, 60, dayMaStr, 1, 250, maPeriod.selected5, false);
                mItemViews.add(itemMA1);
                mItemViews.add(itemMA2);
                mItemViews.add(itemMA3);
                mItemViews.add(itemMA4);
                mItemViews.add(itemMA5);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            // BOLL has a single entry, and setIndexParams reads only position 0 for id 3.
            case 3: { // BOLL
                bollPeriod = IndexPeriods.boll(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_boll_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup(getString(MarketStringRes.up_market_index_setting_standard_text), bollPeriod.period1, 20, dayStr, 5, 100);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 101: { // 日均量(VOL_KL)
                // When the indicator is not checked, the method returns before inflating anything.
                // The container stays empty, the restore button stays hidden, and the listener
                // loop at the end is skipped, though the list is empty anyway.
                if (!mIndex.isChecked) {
                    return;
                }
                // The checked flag is passed as the literal true; the guard above makes it equal
                // to mIndex.isChecked at this point.
                maPeriod = IndexPeriods.ma(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, true);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_vol_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", maPeriod.period1, 5, dayMaStr, 1, 250);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("", maPeriod.period2, 10, dayMaStr, 1, 250);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item3.setup("", maPeriod.period3, 20, dayMaStr, 1, 250);

                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);
                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            // Three KDJ entries, written back as period1, period2 and period3.
            case 103: { // KDJ
                kdjPeriod = IndexPeriods.kdj(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_kdj_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", kdjPeriod.period1, 9, dayStr, 1, 100);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("", kdjPeriod.period2, 3, dayStr, 2, 40);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item3.setup("", kdjPeriod.period3, 3, dayStr, 2, 40);
                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);
                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 104: { // RSI
                rsiPeriod = IndexPeriods.rsi(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);
                // RSI reuses the KDJ layout, so its entries are found by the same item ids inside
                // that layout.
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_kdj_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", rsiPeriod.period1, 6, dayStr, 2, 100);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("", rsiPeriod.period2, 12, dayStr, 2, 100);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item3.setup("", rsiPeriod.period3, 24, dayStr, 2, 100);
                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);
                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 108: { // BIAS
                // Three BIAS entries, written back by position into period1, period2 and period3.
                biasPeriod = IndexPeriods.bias(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_bias_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", biasPeriod.period1, 6, dayStr, 1, 100);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("", biasPeriod.period2, 12, dayStr, 1, 100);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item3.setup("", biasPeriod.period3, 24, dayStr, 1, 100);

                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 116: { // CCI
                cciPeriod = IndexPeriods.cci(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_cci_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                // The CCI entry is set up with the label "N:" and an empty unit string, unlike the
                // other single-entry cases, which use the day unit.
                item1.setup("N:", cciPeriod.period1, 14, "", 2, 99);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 110: { // OBV
                // OBV, WR, CR and VR each bind one entry to period1, and their save branches write
                // only position 0.
                obvPeriod = IndexPeriods.obv(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_obv_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", obvPeriod.period1, 30, dayStr, 2, 100);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 111: { // WR
                wrPeriod = IndexPeriods.wr(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_wr_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", wrPeriod.period1, 10, dayStr, 2, 100);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 112: { // CR指标
                crPeriod = IndexPeriods.cr(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_cr_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", crPeriod.period1, 26, dayStr, 5, 500);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 109: { // VR指标
                vrPeriod = IndexPeriods.vr(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_vr_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", vrPeriod.period1, 26, dayStr, 5, 300);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 113: { // DMA
                // DMA uses named fields; positions 0, 1 and 2 map to shortPeriod, longPeriod and
                // mPeriod, in the order the entries are added below.
                dmaPeriod = IndexPeriods.dma(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked);

                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_dma_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item1.setup(getString(MarketStringRes.up_market_index_setting_short_text), dmaPeriod.shortPeriod, 10, dayStr, 2, 500);
                item2.setup(getString(MarketStringRes.up_market_index_setting_long_text), dmaPeriod.longPeriod, 50, dayStr, 10, 500);
                item3.setup("M", dmaPeriod.mPeriod, 10, dayStr, 1, 500);

                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1474: {
                // Ids 1474, 1475 and 1467 share the common layout and load through IndexConfigs
                // instead of IndexPeriods.
                zyzsPeriod = IndexConfigs.loadHighConfig(this, mIndex.indexId);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_common_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("近N天新高", zyzsPeriod.highDays, 30, dayStr, 0, 999);
                // Visibility is set explicitly only on the entries used, so any other entry in the
                // shared layout keeps whatever visibility the layout gives it.
                item1.setVisibility(View.VISIBLE);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("显示近N天", zyzsPeriod.displayDays, 10, dayStr, 0, 999);
                item2.setVisibility(View.VISIBLE);

                mItemViews.add(item1);
                mItemViews.add(item2);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1475: {
                // Two entries mapped to nDays and mDays, in that order.
                qswwPeriod = IndexConfigs.loadPsyConfig(this, mIndex.indexId);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_common_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("N", qswwPeriod.nDays, 5, dayStr, 0, 50);
                item1.setVisibility(View.VISIBLE);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("M", qswwPeriod.mDays, 3, dayStr, 0, 50);
                item2.setVisibility(View.VISIBLE);

                mItemViews.add(item1);
                mItemViews.add(item2);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1476: { // PSYMA
                // PSYMA writes position 0 to maDays and position 1 to psyDays; its layout is
                // shared with the EXPMA case below.
                psyPeriod = IndexConfigs.loadPsyMaConfig(this, mIndex.indexId);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_psy_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("PSYMA", psyPeriod.maDays, 6, dayStr, 2, 100);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("PSY　", psyPeriod.psyDays, 12, dayStr, 2, 100);

                mItemViews.add(item1);
                mItemViews.add(item2);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1477: { // BBI
                // Four BBI entries, mapped in order to shortMa, midMa, longMa and longestMa.
                bbiPeriod = IndexConfigs.loadMaConfig(this, mIndex.indexId);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_bbi_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", bbiPeriod.shortMa, 3, dayStr, 2, 100);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("", bbiPeriod.midMa, 6, dayStr, 2, 100);
                item3 = view.findViewById(MarketIds.up_market_index_item_3);
                item3.setup("", bbiPeriod.longMa, 12, dayStr, 2, 100);
                item4 = view.findViewById(MarketIds.up_market_index_item_4);
                item4.setup("", bbiPeriod.longestMa, 24, dayStr, 2, 100);

                mItemViews.add(item1);
                mItemViews.add(item2);
                mItemViews.add(item3);
                mItemViews.add(item4);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1478: { // EXPMA
                expmaPeriod = IndexConfigs.loadTwoDayConfig(this, mIndex.indexId);
                // EXPMA reuses the PSY layout; position 0 maps to firstDay and position 1 to
                // secondDay.
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_psy_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("", expmaPeriod.firstDay, 12, dayStr, 2, 250);
                item2 = view.findViewById(MarketIds.up_market_index_item_2);
                item2.setup("", expmaPeriod.secondDay, 50, dayStr, 2, 250);

                mItemViews.add(item1);
                mItemViews.add(item2);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1467: {
                // A single entry mapped to hcxDays.
                lzhtPeriod = IndexConfigs.loadHcxConfig(this, mIndex.indexId);
                view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_common_view, null);
                item1 = view.findViewById(MarketIds.up_market_index_item_1);
                item1.setup("回踩线", lzhtPeriod.hcxDays, 13, dayStr, 0, 50);
                item1.setVisibility(View.VISIBLE);

                mItemViews.add(item1);

                mSettingContainer.addView(view);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            }
            // For any other id, the parameter description from BitmapLoader decides what to show.
            // If the info or its vParam is null, nothing is added: the restore button stays
            // hidden, mCustomSettingAdapter stays null, and setIndexParams then saves nothing for
            // this id.
            default: { // 其他指标
                IndexConfigInfo info = BitmapLoader.getIndexConfigInfo(mIndex.indexId);
                if (info != null && info.indexDescInfo.vParam != null) {
                    view = mInflater.inflate(MarketLayoutRes.up_market_setting_index_list_view, null);
                    RecyclerView listView = view.findViewById(MarketIds.up_market_setting_list_view);
                    listView.setLayoutManager(new LinearLayoutManager(this));
                    // A pool size of zero for view type 0 stops rows of that type from being kept
                    // in the recycled pool, so no row holder is reused for another parameter.
                    listView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    // The adapter owns its own rows and their saving; those rows are not added to
                    // mItemViews, so the loop below does not cover them.
                    mCustomSettingAdapter = new MarketIndexSettingAdapter(this, mIndex.indexId, info.indexDescInfo.vParam, this);
                    listView.setAdapter(mCustomSettingAdapter);

                    mSettingContainer.addView(view);
                    mRightBtn.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        // Registering after the switch covers every entry from whichever case ran; each entry then
        // reports its edits to OnTextChange.
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setTextChangeListener(this);
        }

    }

    /**
     * Order matters here: the title and buttons are bound first, and the restore button is hidden,
     * before initSettingItem reads mRightBtn and shows it for the branches that build a layout.
     */
    private void initView() {
        if (mIndex == null) {
            return;
        }
        TextView titleBtn = findViewById(MarketIds.up_market_title_view);
        titleBtn.setText(getTitleText());

        View backBtn = findViewById(MarketIds.up_market_back_btn);
        backBtn.setOnClickListener(this);

        mRightBtn = findViewById(MarketIds.up_market_right_btn);
        mRightBtn.setText(getString(MarketStringRes.up_market_index_setting_restore));
        // A color state list lets the button text change color when setEnabled flips it between
        // enabled and disabled.
        mRightBtn.setTextColor(getResources().getColorStateList(ColorRes2.up_market_index_setting_right_btn_text_selector));
        mRightBtn.setOnClickListener(this);
        mRightBtn.setVisibility(View.GONE);

        initSettingItem();
        // The sample image is shown only when the caller supplied "image_sample"; otherwise it
        // keeps its layout visibility.
        if (mSampleImgId != -1) {
            ImageView sampleImgView = findViewById(MarketIds.index_setting_sample_view);
            sampleImgView.setVisibility(View.VISIBLE);
            sampleImgView.setImageResource(mSampleImgId);
        }

        // The explanation is rendered as HTML; the FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH flag
        // separates paragraphs with a single line break instead of a blank line.
        if (mIndex.code != null) {
            TextView expTv = findViewById(MarketIds.index_setting_explain_tv);
            expTv.setText(HtmlCompat.fromHtml(mIndex.code, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        }

        // Sets the initial enabled state from the entries that were just built, so the button
        // starts enabled if they already report a difference right after setup.
        if (isDiffByOriginal()) {
            mRightBtn.setEnabled(true);
        } else {
            mRightBtn.setEnabled(false);
        }

    }

    /**
     * Returns true as soon as any entry reports hasDiff, and otherwise falls back to the adapter's
     * own check. With no entries and no adapter, it returns false.
     */
    private boolean isDiffByOriginal() {
        for (int i = 0; i < mItemViews.size(); i++) {
            if (mItemViews.get(i).hasDiff()) {
                return true;
            }
        }
        if (mCustomSettingAdapter != null && mCustomSettingAdapter.isDiffByOriginal()) {
            return true;
        }
        return false;
    }

    /**
     * Resets the entries and the adapter in place. Nothing is saved here; the reset values are
     * written only on exit, through setIndexParams.
     */
    private void setDefaultParms() {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).resetToDefault();
        }
        if (mCustomSettingAdapter != null) {
            mCustomSettingAdapter.resetDefault();
        }
    }

    /**
     * Dispatches on indexId to the matching configuration object. Each branch copies getValidValue
     * at list position i into field i, skips values of 0 or below so the loaded value stays, and
     * then saves the object. Example for MACD: entries returning 12, 0 and 9 set period1 to 12,
     * leave period2 as loaded and set period3 to 9 before the save.
     */
    private IndexSettingItem setIndexParams() {
        if (mIndex == null) {
            return null;
        } else if (mIndex.indexId == 2) { // MA
            for (int i = 0; i < mItemViews.size(); i++) {
                // The cast is safe only because case 2 of initSettingItem adds nothing but MA
                // entry views.
                MarketMAIndexSettingItemView maSettingItemView = (MarketMAIndexSettingItemView) mItemViews.get(i);
                // The selected flag is copied for every entry without a check, unlike the period,
                // which is copied only when it is greater than 0.
                boolean selected = maSettingItemView.isMaChecked();
                if (i == 0) {
                    maPeriod.selected1 = selected;
                } else if (i == 1) {
                    maPeriod.selected2 = selected;
                } else if (i == 2) {
                    maPeriod.selected3 = selected;
                } else if (i == 3) {
                    maPeriod.selected4 = selected;
                } else if (i == 4) {
                    maPeriod.selected5 = selected;
                }

                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        maPeriod.period1 = period;
                    } else if (i == 1) {
                        maPeriod.period2 = period;
                    } else if (i == 2) {
                        maPeriod.period3 = period;
                    } else if (i == 3) {
                        maPeriod.period4 = period;
                    } else if (i == 4) {
                        maPeriod.period5 = period;
                    }
                }
            }

            // Saves with the same isFixed, sortOrder, indexId and isChecked values used to load
            // maPeriod, so the save goes back to the same stored entry.
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, maPeriod);
        } else if (mIndex.indexId == 101) { //量（日均）
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        maPeriod.period1 = period;
                    } else if (i == 1) {
                        maPeriod.period2 = period;
                    } else if (i == 2) {
                        maPeriod.period3 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, maPeriod);
        } else if (mIndex.indexId == 102 || mIndex.indexId == 15) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        macdPeriod.period1 = period;
                    } else if (i == 1) {
                        macdPeriod.period2 = period;
                    } else if (i == 2) {
                        macdPeriod.period3 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, macdPeriod);
        } else if (mIndex.indexId == 103) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        kdjPeriod.period1 = period;
                    } else if (i == 1) {
                        kdjPeriod.period2 = period;
                    } else if (i == 2) {
                        kdjPeriod.period3 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, kdjPeriod);
        } else if (mIndex.indexId == 104) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        rsiPeriod.period1 = period;
                    } else if (i == 1) {
                        rsiPeriod.period2 = period;
                    } else if (i == 2) {
                        rsiPeriod.period3 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, rsiPeriod);
        } else if (mIndex.indexId == 3) {
            // BOLL reads only the first entry; the isEmpty check keeps get(0) from throwing when
            // no entry was built.
            if (!mItemViews.isEmpty()) {
                int period = mItemViews.get(0).getValidValue();
                if (period > 0) {
                    bollPeriod.period1 = period;
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, bollPeriod);
        } else if (mIndex.indexId == 108) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        biasPeriod.period1 = period;
                    } else if (i == 1) {
                        biasPeriod.period2 = period;
                    } else if (i == 2) {
                        biasPeriod.period3 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, biasPeriod);
        } else if (mIndex.indexId == 109) {
            // These single-entry ids still loop over the list, but only position 0 is mapped to a
            // field.
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        vrPeriod.period1 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, vrPeriod);
        } else if (mIndex.indexId == 110) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        obvPeriod.period1 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, obvPeriod);
        } else if (mIndex.indexId == 116) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        cciPeriod.period1 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, cciPeriod);
        } else if (mIndex.indexId == 111) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        wrPeriod.period1 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, wrPeriod);
        } else if (mIndex.indexId == 112) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        crPeriod.period1 = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, crPeriod);
        } else if (mIndex.indexId == 113) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        dmaPeriod.shortPeriod = period;
                    } else if (i == 1) {
                        dmaPeriod.longPeriod = period;
                    } else if (i == 2) {
                        dmaPeriod.mPeriod = period;
                    }
                }
            }
            IndexPeriods.save(this, mIndex.isFixed, mIndex.sortOrder, mIndex.indexId, mIndex.isChecked, dmaPeriod);
        } else if (mIndex.indexId == 1477) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        bbiPeriod.shortMa = period;
                    } else if (i == 1) {
                        bbiPeriod.midMa = period;
                    } else if (i == 2) {
                        bbiPeriod.longMa = period;
                    } else if (i == 3) {
                        bbiPeriod.longestMa = period;
                    }
                }
            }
            IndexConfigs.saveConfig(this, mIndex.indexId, bbiPeriod);
        } else if (mIndex.indexId == 1476) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        psyPeriod.maDays = period;
                    } else if (i == 1) {
                        psyPeriod.psyDays = period;
                    }
                }
            }
            IndexConfigs.saveConfig(this, mIndex.indexId, psyPeriod);
        } else if (mIndex.indexId == 1478) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        expmaPeriod.firstDay = period;
                    } else if (i == 1) {
                        expmaPeriod.secondDay = period;
                    }
                }
            }
            IndexConfigs.saveConfig(this, mIndex.indexId, expmaPeriod);
        } else if (mIndex.indexId == 1467) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        lzhtPeriod.hcxDays = period;
                    }
                }
            }
            IndexConfigs.saveConfig(this, mIndex.indexId, lzhtPeriod);
        } else if (mIndex.indexId == 1474) {
            // As in every branch, a value of 0 from getValidValue leaves the loaded field
            // unchanged rather than storing 0.
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        zyzsPeriod.highDays = period;
                    } else if (i == 1) {
                        zyzsPeriod.displayDays = period;
                    }
                }
            }
            IndexConfigs.saveConfig(this, mIndex.indexId, zyzsPeriod);
        } else if (mIndex.indexId == 1475) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int period = mItemViews.get(i).getValidValue();
                if (period > 0) {
                    if (i == 0) {
                        qswwPeriod.nDays = period;
                    } else if (i == 1) {
                        qswwPeriod.mDays = period;
                    }
                }
            }
            IndexConfigs.saveConfig(this, mIndex.indexId, qswwPeriod);
        } else {
            // For ids without a dedicated branch, the adapter saves its own parameters; if no
            // adapter was built, this call saves nothing.
            if (mCustomSettingAdapter != null) {
                mCustomSettingAdapter.saveIndexParams();
            }
        }
        // The caller ignores this return value.
        return mIndex;
    }

    /**
     * Saves first on every exit, whether or not anything was edited, and then decides whether a
     * change happened. The result is true if the adapter reports isChanged or any entry reports
     * getChange, and the loop stops at the first entry that does.
     */
    private void setResultAndFinish() {
        setIndexParams();
        boolean changed = mCustomSettingAdapter != null && mCustomSettingAdapter.isChanged();
        for (int i = 0; i < mItemViews.size(); i++) {
            if (mItemViews.get(i).getChange()) {
                changed = true;
                break;
            }
        }
        // This is an in-process broadcast with the action "ACTION_INDEX_SETTING_CHANGED", sent
        // only when the caller asked for one and something changed.
        if (mIsSendBroadcast && changed) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_INDEX_SETTING_CHANGED"));
        }
        Intent data = new Intent();
        Bundle b = new Bundle();
        // RESULT_OK is always returned; the caller tells an edit from a plain back press by the
        // "index_changed" boolean.
        b.putBoolean("index_changed", changed);
        data.putExtras(b);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void OnTextChange(boolean isChanged) {
        if (isDiffByOriginal()) {
            mRightBtn.setEnabled(true);
        } else {
            mRightBtn.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Saves and sets the result before the default back handling runs.
        setResultAndFinish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The back button follows the same save-and-return path as the back key.
        if (v.getId() == MarketIds.up_market_back_btn) {
            setResultAndFinish();
        } else if (isDiffByOriginal() && v.getId() == MarketIds.up_market_right_btn) {
            // After the reset, the button is disabled directly instead of calling isDiffByOriginal
            // again.
            setDefaultParms();
            mRightBtn.setEnabled(false);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The intent extras and window options are read before super.onCreate.
        // requestWindowFeature must come before setContentView, or Android throws, so the
        // landscape setup has to sit here.
        if (getIntent() != null) {
            mIndex = getIntent().getParcelableExtra("index");
            mIsKline = getIntent().getBooleanExtra("is_kline", false);
            // Uses the field's -1 as the default, so no sample is shown when the extra is missing.
            mSampleImgId = getIntent().getIntExtra("image_sample", mSampleImgId);
            mIsSendBroadcast = getIntent().getBooleanExtra("send_broadcast", false);
            boolean isLandscape = getIntent().getBooleanExtra("is_landscape", false);
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                hideStatusBar(this);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though it holds text entries.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(MarketLayoutRes.up_market_setting_index_setting_activity);
        // initView runs after setContentView because it looks up every view by id in that layout.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases each entry view before the activity is torn down; the adapter's rows are not in
        // this list.
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).release();
        }
        super.onDestroy();
    }
}
