/*
 * Describes one market-data query: the instruments it targets, held as two parallel lists of
 * market types and symbols plus a set of cache keys built from each pair, and the paging, sorting,
 * depth, filter and period settings carried with it. A separate set of "type_symbol" strings
 * tracks subscriptions and is not tied to the instrument lists. Most members only store or return
 * one field, but several setters write the same field under different names, so the last call
 * wins. clone builds a new instance and copies the settings, with some fields copied only when
 * MarketConfig.isShySdkEnabled() returns true.
 */
package com.velrodor.sdk.market;

import com.mitake.core.QuoteItem;
import com.velrodor.sdk.market.data.ShortArrayData;
import com.velrodor.sdk.market.data.ShortArrayInfo;
import com.velrodor.sdk.market.internal.MarketConfig;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuoteRequest2 {
    private int[] codes;
    private int offset = 0;
    private int count = 0;
    private int sortType = 0;
    private long timestamp = -1L;
    private int period = 1;
    private int level = 0;
    private int depth = 0;
    private byte mode = 0;
    private byte sortOrder = 0;
    private String filterExpr = null;
    private boolean filtered = false;
    private boolean ascending = false;
    /**
     * symbols and marketTypes are index-aligned: entry i of each describes one instrument, and
     * getSymbolAt relies on that by bounding symbols with the marketTypes count.
     */
    private final List<String> symbols = new ArrayList<String>(1);
    private final List<Integer> marketTypes = new ArrayList<Integer>(1);
    /**
     * One key per instrument from UPMarketDataCache.keyOf, used by containsKey; being a set, it
     * can hold fewer entries than the lists when keys repeat.
     */
    private Set<Integer> keys = new HashSet<Integer>();
    /**
     * Also written by setFQMode; isSimple is true while it equals 1, its default.
     */
    private int queryType = 1;
    private boolean cached = false;
    private boolean autoRefresh = false;
    private int retryCount = 0;
    private int marketCode = -1;
    private int startIndex = 0;
    private int minIndex = 0;
    private int maxIndex = 0;
    private boolean withDetail = false;
    private String keyword = null;
    private boolean needsUpdate = false;
    private boolean reverse = false;
    private boolean enabled = true;
    private int dataType = 1;
    private byte flag = 0;
    private int pageSize = 0;
    private String label = null;
    private List<ShortArrayInfo> dataItems;
    private List<ShortArrayData> extraItems;
    private boolean sorted = false;
    private int subType = 0;
    private boolean fullDepth = false;
    private boolean quoteEnabled = false;
    private int[] indexArray;
    private int[] extraIndexes;
    private Map<String, String> extraStrings;
    private Map<String, Double> extraNumbers;
    private boolean loaded = false;
    private boolean valid = true;
    private String queryName;
    private int index = -1;
    /**
     * Strings built as marketType + "_" + symbol, matched by isSubscribed and unsubscribe in the
     * same format; reset does not clear it.
     */
    private Set<String> subscribedKeys = new HashSet<String>();
    private boolean hidden = false;
    private QuoteItem quote = null;
    private double upperLimit = 0.0D;
    private double lowerLimit = 0.0D;
    private int quoteIndex = -1;
    private boolean withPrice = false;
    private int minDate = 0;
    private boolean realCalc = false;
    private boolean kLineOption = false;

    public QuoteRequest2() {
        // marketType -1 makes the two-argument constructor skip addKey, so this starts with no
        // instruments.
        this(-1, null);
    }

    public QuoteItem getQuote() {
        return this.quote;
    }

    public QuoteRequest2(int marketType, String symbol) {
        // Only a non-negative market type adds an instrument; a negative one leaves the lists and
        // keys empty and ignores symbol.
        if (marketType >= 0) {
            this.addKey(marketType, symbol);
        }

    }

    public void setWithDetail(boolean withDetail) {
        this.withDetail = withDetail;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void subscribe(List<Integer> marketTypes, List<String> symbols) {
        // Pairs the lists by index and stops at the shorter one, so types [1, 0] with symbols
        // ["600000"] add only "1_600000"; duplicates collapse in the set.
        for(int i = 0; i < marketTypes.size() && i < symbols.size(); ++i) {
            this.subscribedKeys.add(String.valueOf(marketTypes.get(i)) + "_" + symbols.get(i));
        }

    }

    public boolean isQuoteEnabled() {
        return this.quoteEnabled;
    }

    public void setQuoteEnabled(boolean quoteEnabled) {
        this.quoteEnabled = quoteEnabled;
    }

    @Override
    public QuoteRequest2 clone() {
        // Starts from the no-argument constructor rather than super.clone, so no
        // CloneNotSupportedException can arise and the copy's own lists and key set are fresh.
        QuoteRequest2 request = new QuoteRequest2();
        if (!this.marketTypes.isEmpty()) {
            request.marketTypes.addAll(this.marketTypes);
        }

        if (!this.symbols.isEmpty()) {
            request.symbols.addAll(this.symbols);
        }

        // Arrays, maps and the item lists are assigned by reference, so changing their contents
        // through one request shows in the other.
        request.codes = this.codes;
        request.offset = this.offset;
        request.count = this.count;
        request.sortType = this.sortType;
        request.timestamp = this.timestamp;
        request.period = this.period;
        request.level = this.level;
        request.depth = this.depth;
        request.mode = this.mode;
        request.sortOrder = this.sortOrder;
        request.queryType = this.queryType;
        request.filtered = this.filtered;
        request.filterExpr = this.filterExpr;
        // keys gets a fresh copy of the set, unlike subscribedKeys below.
        request.keys.addAll(this.keys);
        request.marketCode = this.marketCode;
        request.startIndex = this.startIndex;
        request.minIndex = this.minIndex;
        request.maxIndex = this.maxIndex;
        request.withDetail = this.withDetail;
        request.cached = this.cached;
        request.keyword = this.keyword;
        request.autoRefresh = this.autoRefresh;
        request.retryCount = this.retryCount;
        request.needsUpdate = this.needsUpdate;
        // The clone and the original share one subscription set: subscribe, unsubscribe or
        // clearSubscriptions on either is seen by both.
        request.subscribedKeys = this.subscribedKeys;
        request.index = this.index;
        request.enabled = this.enabled;
        request.reverse = this.reverse;
        request.hidden = this.hidden;
        request.ascending = this.ascending;
        request.dataType = this.dataType;
        request.flag = this.flag;
        request.pageSize = this.pageSize;
        request.label = this.label;
        request.dataItems = this.dataItems;
        request.extraItems = this.extraItems;
        request.sorted = this.sorted;
        request.subType = this.subType;
        request.fullDepth = this.fullDepth;
        request.indexArray = this.indexArray;
        request.extraIndexes = this.extraIndexes;
        request.extraStrings = this.extraStrings;
        request.quoteEnabled = this.quoteEnabled;
        request.extraNumbers = this.extraNumbers;
        request.loaded = this.loaded;
        request.valid = this.valid;
        request.queryName = this.queryName;
        request.minDate = this.minDate;
        request.realCalc = this.realCalc;
        request.kLineOption = this.kLineOption;
        // When the flag is false the clone keeps the declared defaults for these five fields:
        // quote null, quoteIndex -1, both limits 0.0 and withPrice false.
        if (MarketConfig.isShySdkEnabled()) {
            request.quote = this.quote;
            request.quoteIndex = this.quoteIndex;
            request.upperLimit = this.upperLimit;
            request.lowerLimit = this.lowerLimit;
            request.withPrice = this.withPrice;
        }

        return request;
    }

    public boolean isWithDetail() {
        return this.withDetail;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setQueryType(int type) {
        this.queryType = type;
    }

    /** 指标, 因子与股池请求的编号; 应答按请求的代码取数据, 因此也是请求的代码 */
    public void setRequestId(int requestId) {
        this.codes = new int[]{requestId};
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setWithPrice(boolean withPrice) {
        this.withPrice = withPrice;
    }

    public List<ShortArrayData> getExtraItems() {
        return this.extraItems;
    }

    public void setMarketCode(int marketCode) {
        this.marketCode = marketCode;
    }

    public void setDataType(int type) {
        this.dataType = type;
    }

    public int getDataType() {
        return this.dataType;
    }

    public int getMarketCode() {
        return this.marketCode;
    }

    public int getFirstCode() {
        // Returns 0 when no code was set or the array is empty; otherwise the first element, which
        // after setCode or setRequestId is the only one.
        return this.codes != null && this.codes.length != 0 ? this.codes[0] : 0;
    }

    public void clearSubscriptions() {
        this.subscribedKeys.clear();
    }

    public int[] getCodes() {
        return this.codes;
    }

    public int[] getIndexArray() {
        return this.indexArray;
    }

    public int getMarketTypeAt(int index) {
        // Bounded only above: an index at or past the count gives 0, while a negative index
        // reaches List.get and throws IndexOutOfBoundsException.
        return index < this.getMarketTypeCount() ? this.marketTypes.get(index) : 0;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addAll(List<Integer> marketTypes, List<String> symbols) {
        // Both lists are appended whole before keys are built; the loop runs over
        // marketTypes.size() and calls symbols.get(i), so a symbols list shorter than marketTypes
        // throws IndexOutOfBoundsException after the instrument lists have already grown.
        this.marketTypes.addAll(marketTypes);
        this.symbols.addAll(symbols);

        for(int i = 0; i < marketTypes.size(); ++i) {
            this.keys.add(UPMarketDataCache.keyOf(marketTypes.get(i), symbols.get(i)));
        }

    }

    public void setSortOrder(byte order) {
        this.sortOrder = order;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public void setExtraNumbers(Map<String, Double> values) {
        this.extraNumbers = values;
    }

    public int getSubType() {
        return this.subType;
    }

    public boolean hasSubscriptions() {
        return !this.subscribedKeys.isEmpty();
    }

    public String getSymbolAt(int index) {
        // Uses the marketTypes count as the bound, so it returns null past the end; a negative
        // index throws from List.get.
        return index < this.getMarketTypeCount() ? this.symbols.get(index) : null;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setFilter(boolean filtered, String expr) {
        this.filtered = filtered;
        this.filterExpr = expr;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isFiltered() {
        return this.filtered;
    }

    public boolean isAscending() {
        return this.ascending;
    }

    public boolean isNeedsUpdate() {
        return this.needsUpdate;
    }

    public boolean isWithPrice() {
        return this.withPrice;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isCached() {
        return this.cached;
    }

    public boolean isFullDepth() {
        return this.fullDepth;
    }

    public void reset() {
        // Clears the instruments and their keys only; codes, subscriptions and the other settings
        // are kept.
        this.marketTypes.clear();
        this.symbols.clear();
        this.keys.clear();
    }

    public boolean isReverse() {
        return this.reverse;
    }

    public void setExtraStrings(Map<String, String> values) {
        this.extraStrings = values;
    }

    public void addKey(int marketType, String symbol) {
        this.marketTypes.add(marketType);
        this.symbols.add(symbol);
        // Appends to both lists and the key set together to keep them aligned, making the same
        // three updates that addAll makes for each pair.
        this.keys.add(UPMarketDataCache.keyOf(marketType, symbol));
    }

    public boolean containsKey(int marketType, String symbol) {
        // Checks the key set, not the lists or subscribedKeys, so an instrument added only through
        // subscribe is not found here.
        return this.keys.contains(UPMarketDataCache.keyOf(marketType, symbol));
    }

    public boolean isSorted() {
        return this.sorted;
    }

    public boolean isSubscribed(int marketType, String symbol) {
        // Builds the key the same way subscribe does: String.valueOf(1) + "_" + "600000" gives
        // "1_600000".
        String key = String.valueOf(marketType) + "_" + symbol;
        return this.subscribedKeys.contains(key);
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void unsubscribe(int marketType, String symbol) {
        String key = String.valueOf(marketType) + "_" + symbol;
        this.subscribedKeys.remove(key);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isAutoRefresh() {
        return this.autoRefresh;
    }

    public byte getFlag() {
        return this.flag;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMinIndex(int index) {
        this.minIndex = index;
    }

    public boolean isSimple() {
        // Compares queryType with 1; setFQMode writes the same field, so setFQMode(1) also makes
        // this true.
        return this.queryType == 1;
    }

    public List<String> getSymbols() {
        // Returns the live internal list; adding to it directly skips the key set, so containsKey
        // would miss the new entry and the lists could fall out of step.
        return this.symbols;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public byte getSortOrder() {
        return this.sortOrder;
    }

    public double getLowerLimit() {
        return this.lowerLimit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCode(int code) {
        // Shares the codes field with setRequestId; each call replaces the array with a fresh
        // one-element array.
        this.codes = new int[]{code};
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setModeFlag(boolean high) {
        // true maps to mode 1 and false to mode 0.
        this.setMode((byte) (high ? 1 : 0));
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getQuoteIndex() {
        return this.quoteIndex;
    }

    public Map<String, String> getExtraStrings() {
        return this.extraStrings;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getMinIndex() {
        return this.minIndex;
    }

    public int getQueryType() {
        return this.queryType;
    }

    public List<Integer> getMarketTypes() {
        // Also the live internal list, with the same caveat as getSymbols.
        return this.marketTypes;
    }

    public int getPeriod() {
        return this.period;
    }

    public int getLevel() {
        return this.level;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public double getUpperLimit() {
        return this.upperLimit;
    }

    public int getMarketTypeCount() {
        // Counts marketTypes only, which matches the instrument count while both lists stay
        // aligned.
        return this.marketTypes.size();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public List<ShortArrayInfo> getDataItems() {
        return this.dataItems;
    }

    public byte getMode() {
        return this.mode;
    }

    public int[] getExtraIndexes() {
        return this.extraIndexes;
    }

    public int getSortType() {
        return this.sortType;
    }

    public int getMaxIndex() {
        return this.maxIndex;
    }

    public Map<String, Double> getExtraNumbers() {
        return this.extraNumbers;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getQueryName() {
        return this.queryName;
    }

    public String getLabel() {
        return this.label;
    }

    public String getFilterExpr() {
        return this.filterExpr;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /** 复权方式, 与 setQueryType 同一字段 */
    public void setFQMode(int fqMode) {
        this.queryType = fqMode;
    }

    public void setSymbol(int marketType, String symbol) {
        // Calls reset first, so the request ends with exactly this one instrument and its key.
        reset();
        addKey(marketType, symbol);
    }

    /** 区间起始日期, 与 setStartIndex 同一字段 */
    public void setStartDate(int startDate) {
        this.startIndex = startDate;
    }

    public int getStartDate() {
        return this.startIndex;
    }

    /** 区间结束日期, 与 setMinIndex 同一字段 */
    public void setEndDate(int endDate) {
        this.minIndex = endDate;
    }

    public int getEndDate() {
        return this.minIndex;
    }

    /** 历史K线只取该日期及之后的数据, 0 表示不限 */
    public void setMinDate(int minDate) {
        this.minDate = minDate;
    }

    public int getMinDate() {
        return this.minDate;
    }

    public void setRealCalc(boolean realCalc) {
        this.realCalc = realCalc;
    }

    public void setKLineOption(boolean kLineOption) {
        this.kLineOption = kLineOption;
    }

    public void clearFilter() {
        // Resets both values that setFilter writes, leaving isFiltered false and getFilterExpr
        // null.
        this.filtered = false;
        this.filterExpr = null;
    }
}
