/*
 * Drives the horizontal strip of indicator templates under a stock chart and keeps the chart
 * fragment's main and sub indicators in step with the choices stored in IndexSettings.
 * setMarketData and updateCurrentIndex both go through initCurrentIndex: when forced, it reloads
 * the main and sub id arrays from BitmapLoader and rebuilds the strip, and on every call it
 * reapplies each indicator slot through resetAllIndexes. Each applied value is pushed to the
 * minute or K-line fragment and recorded in IndexState, and the strip item whose template matches
 * that state is highlighted. Template clicks, dialog picks and cycling all store their choice back
 * to IndexSettings. bindViews must run first, or rendering and highlighting are skipped.
 */
package com.velrodor.market.stock.host;

import app.chart.BitmapLoader;
import app.chart.IndexTemplateConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.view.UPMarketStockIndexNewChooseDialog;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the dialog's listener so picks from UPMarketStockIndexNewChooseDialog come back
 * through onIndexChosen, and View.OnClickListener for the ltmx view id.
 */
public final class MarketStockIndexHost implements UPMarketStockIndexNewChooseDialog.NewIndexChooseListener, View.OnClickListener {

    private static final class EmptyHolder {
    }

    /**
     * Chooses the strip's source in loadIndexItems: TEMP_INDEX builds a list through
     * buildIndexItems, with a default entry and privilege filtering; FEATURE_INDEX asks
     * BitmapLoader with mode 1 and an empty session key, unfiltered.
     */
    public enum INDEX_TYPE_ENUM {
        FEATURE_INDEX, // 特征指标
        TEMP_INDEX
    }

    /**
     * Mirror of the indicators currently applied, rebuilt by resetAllIndexes and updated by every
     * applyIndex, used only to find which strip template matches the chart.
     */
    private static final class IndexState {

        int type; // 主图指标ID
        SparseIntArray selectedValues; // Key为副图的索引，Value为已选择的副图指标ID

        IndexState() {
            type = 0;
            selectedValues = new SparseIntArray();
        }

        void reset() {
            type = 0;
            selectedValues.clear();
        }

        /**
         * Ignores order: config main 2 with vices [101, 102] matches type 2 and selected {0: 102,
         * 1: 101}. The size check plus membership test does not count repeats, so vices [101, 101]
         * also match {0: 101, 1: 5}.
         */
        boolean matches(IndexTemplateConfig config) {
            if (config.mainIndex != type) {
                return false;
            }
            if (config.viceIndexes.size() != selectedValues.size()) {
                return false;
            }
            for (Integer value : config.viceIndexes) {
                if (selectedValues.indexOfValue(value) < 0) {
                    return false;
                }
            }
            return true;
        }
    }
    private final Context context;
    private final HostCallback callback;

    /**
     * Strip templates keyed by template id, cleared and refilled on each loadIndexItems; a
     * repeated id keeps the later template. applyIndex scans it in key order and the default
     * template uses id -1.
     */
    private final SparseArray<IndexTemplateConfig> itemsById = new SparseArray<>();
    private final IndexState indexState = new IndexState();
    private HorizontalScrollView kpmsScrollView;
    private ViewGroup kpmsContainer;
    private StockQuote currentMarketData;
    private UPMarketStockIndexNewChooseDialog chooseDialog;
    /**
     * isIsland and viceIndex remember the last showChooseDialog request so refreshChooseDialog can
     * rebuild the same dialog state.
     */
    private boolean isIsland;
    private int viceIndex;
    /**
     * Each array stays null until loadMainIndexes or loadSubIndexes fills it for that mode; while
     * null, resolveIndex falls back to built-in defaults.
     */
    private Integer[] minuteIndexIds;
    private Integer[] klineIndexIds;
    private Integer[] minuteSubIndexIds;
    private Integer[] klineSubIndexIds;

    /**
     * 初始化分时或者K线状态，如果true则是K线，默认是分时
     */
    private boolean isKline;

    /**
     * Starts at -1 so the first updateCurrentIndex with any other index counts as a change and
     * forces a reload.
     */
    private int currentIndex = -1;

    /** 指标类型，默认为模板指标 */
    private INDEX_TYPE_ENUM indexType = INDEX_TYPE_ENUM.TEMP_INDEX;

    private TextView ltmxView;

    MarketStockIndexHost(Context context, HostCallback callback) {
        new EmptyHolder();
        this.context = context;
        this.callback = callback;
    }

    /**
     * The template comes from the view tag set in renderIndexItems, and the view id equals the
     * template id. Templates without labels apply at once. Labeled ones first require login,
     * opening the login route otherwise; then the template applies when needsUpgrade reports true
     * for its labels or its label string is empty, and in the remaining case item.label is opened
     * with UrlOpener and nothing is applied.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IndexTemplateConfig item = (IndexTemplateConfig) v.getTag();
            if (item.labels == null || item.labels.isEmpty()) {
                if (handleItemClick(item)) {
                    highlightIndex(v.getId());
                }
                return;
            }
            boolean login = UserApi.isLoggedIn(context);
            if (!login) {
                RouterUtil.openLogin(context);
                return;
            }
            boolean result = UserPrivilegeUtil.needsUpgrade(context, item.labels);
            if (result || TextUtils.isEmpty(item.label)) {
                if (handleItemClick(item)) {
                    highlightIndex(v.getId());
                }
                return;
            }
            UrlOpener.open(context, item.label);
        }
    };

    /**
     * 更新当前的类别配置数据
     *
     * @param marketData 数据
     */
    void setMarketData(StockQuote marketData) {
        // Old categories are read before the field is overwritten; with no previous data both
        // count as 0, so first data with category 5 gives 5 != 0 and forces initCurrentIndex,
        // while category 0 and origCategory 0 do not.
        int oldCategory = currentMarketData != null ? currentMarketData.category : 0;
        int oldOrigCategory = currentMarketData != null ? currentMarketData.origCategory : 0;

        this.currentMarketData = marketData;

        // Null data still replaces the stored quote but triggers no reload.
        if (currentMarketData != null && (currentMarketData.category != oldCategory || currentMarketData.origCategory != oldOrigCategory)) {
            initCurrentIndex(isKline, true);
        }
    }

    /**
     * 查找并转换成界面可以显示的指标配置数据
     *
     * @param marketData 数据
     * @return 界面的配置数据
     */
    private List<IndexTemplateConfig> buildIndexItems(StockQuote marketData) {
        String sessionKey;
        AccountInfo user = UserApi.getUserInfo(context);
        // The session key is empty when no user info is available and is passed to BitmapLoader
        // for the template lookup.
        sessionKey = user == null ? "" : user.sessionKey;
        List<IndexTemplateConfig> dataList = new ArrayList<>();
        // 默认
        IndexTemplateConfig defaultConfig = null;
        // A built-in template with id -1 is prepended: in K-line mode main 2 with vices 101 and
        // 102, in minute mode only for category 100 with main 1 and vice 14; other minute
        // categories get none.
        if (isKline) {
            defaultConfig = new IndexTemplateConfig();
            defaultConfig.id = -1;
            defaultConfig.name = "默认";
            defaultConfig.mainIndex = 2;
            List<Integer> vlist = new ArrayList<>();
            vlist.add(101);
            vlist.add(102);
            defaultConfig.viceIndexes = vlist;
        } else if (callback.getCategory() == 100) {
            defaultConfig = new IndexTemplateConfig();
            defaultConfig.id = -1;
            defaultConfig.name = "默认";
            defaultConfig.mainIndex = 1;
            List<Integer> vlist = new ArrayList<>();
            vlist.add(14);
            defaultConfig.viceIndexes = vlist;
        }
        if (defaultConfig != null) {
            dataList.add(defaultConfig);
        }
        List<IndexTemplateConfig> configs = BitmapLoader.getIndexConfigs(sessionKey, callback.getCategory(), 0, marketData);
        List<IndexTemplateConfig> resultList = new ArrayList<>();
        if (CommonUtil.isNotEmptyCollection(configs)) {
            for (IndexTemplateConfig config : configs) {
                // Labeled templates are kept only when needsUpgrade returns true for their labels;
                // unlabeled ones are always kept.
                if (CommonUtil.isNotEmptyCollection(config.labels)) {
                    boolean needsUpgrade = UserPrivilegeUtil.needsUpgrade(context, config.labels);
                    if (needsUpgrade) {
                        resultList.add(config);
                    }
                } else {
                    resultList.add(config);
                }
            }
        }
        // Visibility depends only on the fetched templates, so a list holding just the built-in
        // default leaves the container hidden. This line needs bindViews to have found the
        // container.
        kpmsContainer.setVisibility(CommonUtil.isNotEmptyCollection(resultList) ? View.VISIBLE : View.GONE);
        dataList.addAll(resultList);
        return dataList;
    }

    /**
     * 绑定视图
     *
     * @param parent 父布局
     */
    void bindViews(View parent, StockQuote marketData) {
        // Stores the quote without forcing a reload; the first rebuild comes from
        // updateCurrentIndex or a later category change.
        currentMarketData = marketData;
        kpmsContainer = parent.findViewById(MarketIds.up_market_stock_scene_kpms_container);
        kpmsScrollView = parent.findViewById(MarketIds.up_market_stock_scene_kpms_scroll_view);
        ltmxView = parent.findViewById(MarketIds.up_market_stock_kpms_ltmx);
        if (ltmxView != null) {
            ltmxView.setVisibility(View.GONE);
        }
    }

    /**
     * true:表示进入K线；false: 表示进入分时
     *
     * @param isKline 分时或者K线状态，如果true则是K线，默认是分时
     */
    void updateCurrentIndex(boolean isKline, int index, boolean force) {
        // Reloads and re-renders only when the index differs from the last call or force is set;
        // otherwise only the indicators are reapplied.
        boolean isChangedIndex = this.currentIndex != index;
        this.currentIndex = index;
        initCurrentIndex(isKline, isChangedIndex || force);
    }

    /**
     * 初始化指标的配置和默认选中数据
     *
     * @param isKline true则是K线，默认是分时
     */
    private void initCurrentIndex(boolean isKline, boolean isForce) {
        // The mode is stored before the null check, so later dialog and cycling calls use it even
        // while no quote is set.
        this.isKline = isKline;
        if (currentMarketData == null) {
            return;
        }
        // Reloading the id arrays before rendering means resetAllIndexes below resolves against
        // the fresh arrays for this mode.
        if (isForce) {
            loadIndexLists(isKline, currentMarketData);
            renderIndexItems(currentMarketData);
        }
        resetAllIndexes(isKline);
    }

    /**
     * 渲染指标条目
     */
    private void renderIndexItems(@NonNull StockQuote marketData) {
        // Children end up as placeholder, item, divider, item, divider, item..., so child 1 is the
        // first item and child 2 the first divider, which scrollToView relies on.
        if (kpmsContainer == null) {
            return;
        }
        kpmsContainer.removeAllViews();
        List<IndexTemplateConfig> items = loadIndexItems(marketData);
        if (items == null || items.isEmpty()) {
            return;
        }
        // 在第一个条目前面添加占位视图
        if (items.size() > 0) {
            View firstChild = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_scene_kpms_mb, kpmsContainer, false);
            kpmsContainer.addView(firstChild);
        }

        for (int i = 0; i < items.size(); i++) {
            if (i > 0) { // 条目之间添加分割线
                View divider = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_scene_kpms_divider, kpmsContainer, false);
                kpmsContainer.addView(divider);
            }
            View child = LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_stock_scene_kpms_item, kpmsContainer, false);
            IndexTemplateConfig item = items.get(i);
            // The view id is the template id, which is what highlightIndex and applyIndex compare
            // against.
            child.setId(item.id);
            child.setTag(item);
            child.setOnClickListener(itemClickListener);
            TextView item_text = child.findViewById(MarketIds.up_market_stock_scene_kpms_text);
            item_text.setText(item.name);
            // Every item starts in the secondary color; highlightIndex then recolors each item
            // with the primary or selected color.
            item_text.setTextColor(child.getContext().getResources().getColor(ColorRes2.up_common_text_secondary_1_color));
            kpmsContainer.addView(child);
        }
    }

    /**
     * 获取指标数据
     *
     * @param marketData 数据
     * @return 指标列表
     */
    private List<IndexTemplateConfig> loadIndexItems(@NonNull StockQuote marketData) {
        List<IndexTemplateConfig> items;
        if (INDEX_TYPE_ENUM.TEMP_INDEX == indexType) {
            items = buildIndexItems(marketData);
        } else {
            items = BitmapLoader.getIndexConfigs("", callback.getCategory(), 1, marketData);
        }

        // The map is rebuilt from whichever list was loaded, so matching in applyIndex always uses
        // the templates currently shown.
        itemsById.clear();
        if (items != null) {
            for (IndexTemplateConfig item : items) {
                itemsById.put(item.id, item);
            }
        }
        return items;
    }

    /**
     * 加载主图和副图的指标列表
     *
     * @param isKline true则是K线，默认是分时
     * @param marketData 数据
     */
    private void loadIndexLists(boolean isKline, @NonNull StockQuote marketData) {
        loadMainIndexes(isKline, marketData);
        loadSubIndexes(isKline, marketData);
    }

    /**
     * 重置所有指标信息
     *
     * @param isKline true则是K线，默认是分时
     */
    private void resetAllIndexes(boolean isKline) {
        // Applies one main slot (index 0) and then sub slots 0 to n-1, with n read from
        // IndexSettings. For n = 2 this makes three applyIndex calls, and only the last highlight
        // reflects the complete state.
        indexState.reset();

        boolean[] isMainCandidates = new boolean[]{true, false};
        int[] counts = new int[]{1, IndexSettings.getViceIndexNumber(context, isKline)};
        for (int j = 0; j < isMainCandidates.length; j++) {
            for (int i = 0; i < counts[j]; i++) {
                boolean isMain = isMainCandidates[j];
                int value = resolveIndex(isKline, isMain, i);
                applyIndex(isMain, i, value);
            }
        }
    }

    /**
     * 更新主图、副图的指标值、标记信息
     *
     * @param isMain     true主图，false副图
     * @param subIndex   副图索引，主图的索引为0
     * @param indexValue 指标值
     */
    private void applyIndex(boolean isMain, int subIndex, int indexValue) {
        // The fragment is updated before IndexState, then the first template in key order that
        // matches is highlighted. When none matches, 0 is used, which highlights only an item
        // whose template id is 0 and otherwise clears every highlight.
        if (isMain) {
            setFragmentIndex(indexValue, false);
            indexState.type = indexValue;
        } else {
            setFragmentViceIndex(subIndex, indexValue);
            indexState.selectedValues.put(subIndex, indexValue);
        }

        int foundValue = 0;
        for (int i = 0; i < itemsById.size(); i++) {
            IndexTemplateConfig config = itemsById.valueAt(i);
            if (indexState.matches(config)) {
                foundValue = itemsById.keyAt(i);
                break;
            }
        }
        highlightIndex(foundValue);
    }

    /**
     * 设置主图的指标值
     *
     * @param indexValue 指标值
     */
    private void setFragmentIndex(int indexValue, boolean isMask) {
        // The minute fragment ignores isMask and always sets its main indicator; the K-line
        // fragment takes the value as a mask index when isMask is set.
        Fragment fragment = callback.getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setMainIndex(indexValue);
        } else if (fragment instanceof MarketStockKLineFragment) {
            if (isMask) {
                ((MarketStockKLineFragment) fragment).setMaskIndex(indexValue);
            } else {
                ((MarketStockKLineFragment) fragment).setMainIndex(indexValue);
            }
        }
    }

    /**
     * 设置副图的指标值
     *
     * @param index      副图索引
     * @param indexValue 指标值
     */
    private void setFragmentViceIndex(int index, int indexValue) {
        Fragment fragment = callback.getFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setViceIndex(index, indexValue);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setViceIndex(index, indexValue);
        }
    }

    /**
     * 显示指标选择弹框
     *
     * @param isIsland     true显示主图指标界面，false副图指标
     * @param marketType   副图索引
     */
    void showChooseDialog(boolean isIsland, int marketType) {
        // marketType is the sub slot index. The id arrays for the current mode must already be
        // loaded, since the list is built from them. The dialog is created once and reused, and
        // the mask selection is passed only for the main tab.
        this.isIsland = isIsland;
        this.viceIndex = marketType;
        Integer[] indexIds = isIsland ? getMainIndexIds(isKline) : getSubIndexIds(isKline);
        ArrayList<Integer> indexes = new ArrayList<>(Arrays.asList(indexIds));
        int selectedIndex = resolveIndex(isKline, isIsland, marketType);
        if (chooseDialog == null) {
            chooseDialog = new UPMarketStockIndexNewChooseDialog(context, this);
        }

        UPMarketStockIndexNewChooseDialog.ChooseState state = new UPMarketStockIndexNewChooseDialog.ChooseState();
        state.indexList = indexes;
        state.selectedIndex = selectedIndex;
        state.maskSelectedIndex = isIsland ? callback.getIndexTypeValue() : 0;
        state.showSecondTab = isIsland;
        state.marketType = marketType;
        state.isKline = isKline;
        state.category = currentMarketData != null ? currentMarketData.origCategory : 0;

        chooseDialog.bindState(state);
        chooseDialog.show();
    }

    /**
     * 界面更新：加载显示项
     */
    void refreshChooseDialog(boolean isKline, int marketType) {
        // The arrays are reloaded for the given mode, but the open dialog is rebuilt with the
        // stored mode, tab and slot; selectIndex then updates the mode and reloads only when
        // marketType differs from currentIndex.
        if (currentMarketData != null) {
            loadIndexLists(isKline, currentMarketData);

            if (chooseDialog != null && chooseDialog.isShowing()) {
                Integer[] indexIds = isIsland ? getMainIndexIds(this.isKline) : getSubIndexIds(this.isKline);
                ArrayList<Integer> indexes = new ArrayList<>(Arrays.asList(indexIds));
                int selectedIndex = resolveIndex(this.isKline, isIsland, viceIndex);

                UPMarketStockIndexNewChooseDialog.ChooseState state = new UPMarketStockIndexNewChooseDialog.ChooseState();
                state.indexList = indexes;
                state.selectedIndex = selectedIndex;
                state.maskSelectedIndex = callback.getIndexTypeValue();
                state.showSecondTab = isIsland;
                state.marketType = viceIndex;
                state.isKline = this.isKline;
                state.category = currentMarketData != null ? currentMarketData.origCategory : 0;

                chooseDialog.bindState(state);
            }
        }
        selectIndex(isKline, marketType);
    }

    /**
     * 界面更新：滚动选中条目
     */
    void selectIndex(boolean isKline, int marketType) {
        updateCurrentIndex(isKline, marketType, false);
    }

    /**
     * 依次切换到下一个指标
     *
     * @param isMain true主图，false副图
     */
    void cycleIndex(boolean isMain, int index) {
        // Does nothing when the next value equals the current one, so a one-entry list or a value
        // absent from the list leaves the chart unchanged; otherwise it applies and stores the new
        // value.
        int oldValue = resolveIndex(this.isKline, isMain, index);
        Integer[] indexIds = isMain ? getMainIndexIds(this.isKline) : getSubIndexIds(this.isKline);
        int newValue = nextInCycle(oldValue, indexIds);
        if (oldValue == newValue) {
            return;
        }
        applyIndex(isMain, index, newValue);
        saveIndex(this.isKline, isMain, index, newValue);
    }

    /**
     * 返回数组中的下一个指标，到末尾后回到第一个
     */
    private int nextInCycle(int oldValue, Integer[] indexIds) {
        // With ids [1, 5, 9]: old 5 gives 9, old 9 is last so next resets to 0 and gives 1, and
        // old 7 is never found so 7 comes back unchanged.
        int returnValue = oldValue;
        int found = 0;
        for (int i = 0; i < indexIds.length; i++) {
            if (oldValue == indexIds[i]) {
                found = 1;
            }
            if (found == 1) {
                int next = 0;
                if (i < indexIds.length - 1) {
                    next = i + 1;
                }
                returnValue = indexIds[next];
                break;
            }
        }
        return returnValue;
    }

    /**
     * 携带当前类型、主副图和类别参数打开指标设置
     */
    void reportIndexSetting(boolean isIsland) {
        // Opens the market setting route with the current mode, tab and original category, using 0
        // as the category when no quote is set.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", isKline ? "kline" : "minute");
        params.put("island", isIsland ? "1" : "0");
        params.put("category", String.valueOf(currentMarketData != null ? currentMarketData.origCategory : 0));
        RouterUtil.openRoute(context, "market", "setting", params);
    }

    /**
     * 获取主图指标列表
     */
    private Integer[] getMainIndexIds(boolean isKline) {
        return isKline ? klineIndexIds : minuteIndexIds;
    }

    /**
     * 获取副图指标列表
     */
    private Integer[] getSubIndexIds(boolean isKline) {
        return isKline ? klineSubIndexIds : minuteSubIndexIds;
    }

    /**
     * 加载主图指标列表
     */
    private void loadMainIndexes(boolean isKline, @NonNull StockQuote marketData) {
        // Only the array for the given mode is replaced, and a null list keeps the previous array.
        List<Integer> indexIds = BitmapLoader.getIndexIds(callback.getCategory(), true, marketData);
        if (indexIds != null) {
            if (isKline) {
                klineIndexIds = indexIds.toArray(new Integer[0]);
            } else {
                minuteIndexIds = indexIds.toArray(new Integer[0]);
            }
        }
    }

    /**
     * 加载副图指标列表
     */
    private void loadSubIndexes(boolean isKline, @NonNull StockQuote marketData) {
        List<Integer> indexIds = BitmapLoader.getIndexIds(callback.getCategory(), false, marketData);
        if (indexIds != null) {
            if (isKline) {
                klineSubIndexIds = indexIds.toArray(new Integer[0]);
            } else {
                minuteSubIndexIds = indexIds.toArray(new Integer[0]);
            }
        }
    }

    /**
     * 解析需要显示的指标值
     */
    private int resolveIndex(boolean isKline, boolean isMain, int marketType) {
        // Each slot has a fallback default: main 2 (K-line) or 1455 (minute), sub slots 1 to 3
        // their own pairs, any other slot 101 or 1456.
        Integer[] indexIds;
        int defaultValue;

        if (isMain) { // 主图
            indexIds = getMainIndexIds(isKline);
            defaultValue = isKline ? 2 : 1455;
        } else { // 副图
            indexIds = getSubIndexIds(isKline);
            if (marketType == 1) {
                defaultValue = isKline ? 102 : 15;
            } else if (marketType == 2) {
                defaultValue = isKline ? 103 : 114;
            } else if (marketType == 3) {
                defaultValue = isKline ? 104 : 14;
            } else {
                defaultValue = isKline ? 101 : 1456;
            }
        }

        // Order of choice: the stored value if it is in the list, then the default if it is in the
        // list, then the default when the list is null or empty, then list[marketType] or list[0].
        // Example: K-line sub slot 1, stored 250, list [101, 103, 105]: neither 250 nor 102 is
        // present and the length 3 > 1, so 103 is returned.
        int value = IndexSettings.getIndexCurrentId(context, isMain, marketType, isKline, defaultValue);
        if (containsId(value, indexIds)) {
            return value;
        } else if (containsId(defaultValue, indexIds)) {
            return defaultValue;
        }
        if (indexIds == null || indexIds.length == 0) {
            return defaultValue;
        }

        return indexIds.length > marketType ? indexIds[marketType] : indexIds[0];
    }

    /**
     * 保存当前指标
     */
    private void saveIndex(boolean isKline, boolean isMain, int marketType, int indexId) {
        IndexSettings.setIndexCurrentId(context, isMain, marketType, isKline, indexId);
    }

    /**
     * 保存多个指标
     */
    private void saveIndexes(boolean isKline, int mainValue, int... subValues) {
        // The main value is saved only when positive. Sub values overwrite the stored sub count
        // and each slot, and empty sub values leave both untouched. The chart is then reapplied
        // with the current mode and the host fragment refreshed.
        if (mainValue > 0) {
            IndexSettings.setIndexCurrentId(context, true, 0, isKline, mainValue);
        }
        if (subValues != null && subValues.length > 0) {
            IndexSettings.setViceIndexNumber(context, isKline, subValues.length);
            for (int i = 0; i < subValues.length; i++) {
                IndexSettings.setIndexCurrentId(context, false, i, isKline, subValues[i]);
            }
        }
        resetAllIndexes(this.isKline);
        callback.refreshFragment();
    }

    /**
     * 将点击的条目高亮显示
     */
    private void highlightIndex(int value) {
        // Children without the text view, such as the placeholder and dividers, are skipped; the
        // last child whose id matches is the one scrolled to.
        if (kpmsContainer == null) {
            return;
        }

        View findView = null;
        for (int i = 0; i < kpmsContainer.getChildCount(); i++) {
            View child = kpmsContainer.getChildAt(i);
            TextView tv = child.findViewById(MarketIds.up_market_stock_scene_kpms_text);
            if (tv == null) {
                continue;
            }
            if (value == child.getId()) {
                // 选中的设置为控件颜色
                tv.setTextColor(context.getResources().getColor(ColorRes2.up_common_control_selected_color));
                findView = child;
            } else {
                // 不选中的设置为主文字颜色
                tv.setTextColor(context.getResources().getColor(ColorRes2.up_common_text_primary_color));
            }
        }
        scrollToView(findView, true);
    }

    /**
     * 滚动到指定条目
     */
    private void scrollToView(View v, boolean isSmooth) {
        // With fewer than three children there is no divider to measure from. Positions are read
        // inside post, later on the UI thread: with the first divider's right edge at 200 and the
        // selected item's at 650, the strip scrolls to x 450.
        if (v == null || kpmsContainer.getChildCount() < 3) {
            return;
        }
        View target = kpmsContainer.getChildAt(2);
        View finalV = v;
        kpmsContainer.post(() -> {
                    int diff = finalV.getRight() - target.getRight();
                    if (isSmooth) {
                        kpmsScrollView.smoothScrollTo(diff, 0);
                    } else {
                        kpmsScrollView.scrollTo(diff, 0);
                    }
                }
        );
    }

    @Override
    public void onIndexChosen(int indexValue, boolean isMain, int marketType, boolean isMask) {
        // A main mask pick only goes to the fragment and is neither saved nor recorded in
        // IndexState; other picks equal to the resolved current value are ignored.
        if (isMain && isMask) {
            setFragmentIndex(indexValue, true);
            return;
        }
        if (resolveIndex(isKline, isMain, marketType) == indexValue) {
            return;
        }
        applyIndex(isMain, marketType, indexValue);
        saveIndex(isKline, isMain, marketType, indexValue);
    }

    /**
     * 应用模板中的主图和副图指标
     */
    private boolean handleItemClick(IndexTemplateConfig config) {
        // Returns true in every case, so the caller highlights the clicked item even when config
        // is null and nothing is saved.
        if (config != null) {
            saveIndexes(isKline, config.mainIndex, config.getViceIndexes());
        }
        return true;
    }

    /**
     * 判断数组中是否有指定的ID
     */
    private boolean containsId(int id, Integer[] ids) {
        // A linear scan; a null array counts as not containing the id.
        if (ids == null) {
            return false;
        }
        boolean found = false;
        for (Integer cid : ids) {
            if (id == cid) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public void onClick(View v) {
        // Opens the ltmx route only for the ltmx view id; other ids are ignored.
        if (v.getId() == MarketIds.up_market_stock_kpms_ltmx) {
            RouterUtil.openLtmx(context);
        }
    }

    /**
     * Supplies the category for every BitmapLoader lookup, the fragment that receives indicator
     * values, a refresh after a template is saved, and the mask value preselected in the main
     * dialog tab.
     */
    public interface HostCallback {
        int getCategory();

        Fragment getFragment();

        void refreshFragment();

        int getIndexTypeValue();
    }

}
