/*
 * Carries the outcome of one market request: the request it answers, an integer status where 0
 * means success, paging flags and a count, and one nullable slot for each kind of payload. The
 * code that runs the request fills the matching slot through a setter, and the caller reads it
 * back through the matching getter, which returns null until that setter has run. Slots are
 * independent, so filling one never clears another. The on… methods have empty bodies and change
 * no field. Apart from isSuccess, getFirstPrimary and getDataList, each getter returns its field
 * exactly as stored.
 */
package com.velrodor.sdk.market;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.market.data.BlockData;
import com.velrodor.sdk.market.data.BlockMapData;
import com.velrodor.sdk.market.data.ChartData;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.CostDistributionData;
import com.velrodor.sdk.market.data.CountData;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.market.data.EmptyInfo;
import com.velrodor.sdk.market.data.EmptyInfoData;
import com.velrodor.sdk.market.data.EmptyStatus;
import com.velrodor.sdk.market.data.ExtendedStock;
import com.velrodor.sdk.market.data.ExtraData;
import com.velrodor.sdk.market.data.FXData;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.IndexData;
import com.velrodor.sdk.market.data.IndexHolderData;
import com.velrodor.sdk.market.data.IndexStock;
import com.velrodor.sdk.market.data.KlineData;
import com.velrodor.sdk.market.data.MarketTick;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.PairRange;
import com.velrodor.sdk.market.data.PriceLevelData;
import com.velrodor.sdk.market.data.QuoteData;
import com.velrodor.sdk.market.data.QuoteExtra;
import com.velrodor.sdk.market.data.RangeData;
import com.velrodor.sdk.market.data.RankData;
import com.velrodor.sdk.market.data.ReservedData;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.sdk.market.data.StockInfo2;
import com.velrodor.sdk.market.data.StockNameData;
import com.velrodor.sdk.market.data.StockRef;
import com.velrodor.sdk.market.data.SymbolInfo;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.TradeSummaryData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.internal.MarketRequest;

import java.util.List;
import java.util.Map;

/**
 * Final, so no subclass can override the empty on… hooks; they stay no-ops for every caller.
 */
public final class MarketResult {
    /**
     * The request this result belongs to; it is public and reassignable, and the constructor
     * stores whatever it is given, null included.
     */
    public MarketRequest context;
    private List<TickData> ahStockList;
    private List<QuoteExtra> dividends;
    private MoneyFlowData moneyFlow;
    private KlineData priceOrderBook;
    private List<ExtendedStock> rankings;
    private List<DDERankData> ddeRankList;
    private List<CostDistributionData> chipList;
    private List<StockDetailData> capitalFlows;
    private List<TradeSummaryData> orderQueueList;
    private List<HistoryData> minuteList;
    private List<MarketTick> tickList;
    private List<StockRef> stockChangeList;
    private List<UPMarketKLineData> kLines;
    private List<HistoryData> trends;
    private List<IndexStock> dxjlList;
    private List<SnapshotData> transList;
    private List<StockInfo2> yyList;
    private List<FXData> fxList;
    private List<BlockData> expiryGroups;
    private List<CompanyInfo> rangeStatsList;
    private List<IndexData> sectorList;
    private List<PairData> ddzList;
    private List<UPMarketIndexData> indexQuotes;
    private List<UPMarketIndexData> indexSummaryList;
    /**
     * Zero is the only value isSuccess treats as success; the one-argument constructor starts it
     * at zero, so a result reads as successful until setStatus records another code.
     */
    private int status;
    /**
     * Changed only through setTotal; nothing here derives it from a list, so it need not match the
     * size of any list held here.
     */
    private int total = 0;
    /**
     * Both flags start false and change only through their setters; neither is tied to whether any
     * payload slot is filled.
     */
    private boolean loaded = false;
    private boolean finished = false;
    private PriceLevelData priceAmount;
    private RankData snapshot;
    private TradeListData auctionMinute;
    /**
     * Read by getDataList ahead of minuteList, and the only list getFirstPrimary looks at.
     */
    private List<StockQuote> primaryList;
    private List<IndexHolderData> qxData;

    /**
     * Delegates with status 0, so a result built this way reports isSuccess true before anything
     * is set.
     */
    public MarketResult(MarketRequest context) {
        this(context, 0);
    }

    /**
     * The status is stored unchecked; any non-zero value makes isSuccess false from the start.
     */
    public MarketResult(MarketRequest context, int status) {
        this.context = context;
        this.status = status;
    }

    @Nullable
    public MoneyFlowData getMoneyFlow() {
        return this.moneyFlow;
    }

    @Nullable
    public List<HistoryData> getTrends() {
        return this.trends;
    }

    /**
     * Zero until setTotal runs.
     */
    public int getTotal() {
        return this.total;
    }

    public void onEventData(StockNameData data) {
    }

    public void onTickRecords(List<PairRange> results) {
    }

    @Nullable
    public List<SnapshotData> getTransList() {
        return this.transList;
    }

    @Nullable
    public List<FXData> getFXList() {
        return this.fxList;
    }

    public void onRealtimeData(ChartData data) {
    }

    @Nullable
    public List<StockInfo2> getYYList() {
        return this.yyList;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * An exact comparison with zero: a status of 1 and a status of -1 both give false.
     */
    public boolean isSuccess() {
        return this.status == 0;
    }

    /**
     * Replaces the code from the constructor; isSuccess reads the field on each call, so the
     * latest value wins.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Nullable
    public List<CostDistributionData> getChipList() {
        return this.chipList;
    }

    public void onCapitalData(EmptyStatus data) {
    }

    @Nullable
    public List<PairData> getDDZList() {
        return this.ddzList;
    }

    /**
     * Like each list setter here, this stores the reference passed in without copying; later
     * changes to that list show through the getter, and null empties the slot.
     */
    public void setDDZList(List<PairData> ddzList) {
        this.ddzList = ddzList;
    }

    public void onNoticeData(BlockMapData data) {
    }

    @Nullable
    public List<DDERankData> getDDERankList() {
        return this.ddeRankList;
    }

    public void setDDERankList(List<DDERankData> ddeRankList) {
        this.ddeRankList = ddeRankList;
    }

    public void onBonusData(List<SymbolInfo> list) {
    }

    @Nullable
    public StockQuote getFirstPrimary() {
        // Null when the list was never set or is empty, which avoids an IndexOutOfBoundsException;
        // a list of three quotes gives its element at index 0.
        return this.primaryList != null && this.primaryList.size() > 0 ? this.primaryList.get(0) : null;
    }

    @Nullable
    public List<StockQuote> getPrimaryList() {
        return this.primaryList;
    }

    /**
     * The list the request filled: the quotes of a quote or stock-list request, else the minute
     * lines of a minute request. The caller names the element type it asked for.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> List<T> getDataList() {
        // The choice tests only for null: an empty primaryList still wins, so an empty primaryList
        // with a minuteList of 240 entries returns the empty list. The cast is unchecked, and with
        // erasure a wrong T fails only when an element is used as T, with a ClassCastException at
        // that point.
        return (List<T>) (this.primaryList != null ? this.primaryList : this.minuteList);
    }

    public void setIndexQuotes(List<UPMarketIndexData> quotes) {
        this.indexQuotes = quotes;
    }

    @Nullable
    public List<UPMarketIndexData> getIndexQuotes() {
        // indexQuotes and indexSummaryList are separate fields with their own setters. Setting one
        // leaves the other as it was.
        return this.indexQuotes;
    }

    public void setKLines(List<UPMarketKLineData> kLines) {
        this.kLines = kLines;
    }

    public void onExtraData(List<ExtraData> list) {
    }

    public void onRankingData(Map<Integer, EmptyInfoData> datas) {
    }

    public void onTradeData(List<BlockChange> list) {
    }

    public void setRankings(List<ExtendedStock> rankings) {
        this.rankings = rankings;
    }

    @Nullable
    public List<ExtendedStock> getRankings() {
        return this.rankings;
    }

    @Nullable
    public List<UPMarketKLineData> getKLines() {
        return this.kLines;
    }

    /**
     * minuteList reaches getDataList only while primaryList is null; setting both makes
     * getDataList return primaryList.
     */
    public void setMinuteList(List<HistoryData> minuteList) {
        this.minuteList = minuteList;
    }

    @Nullable
    public List<HistoryData> getMinuteList() {
        return this.minuteList;
    }

    public void onLevelTwo(SparseArray<CountData> datas) {
    }

    public void setSectorList(List<IndexData> sectors) {
        this.sectorList = sectors;
    }

    @Nullable
    public List<QuoteExtra> getDividends() {
        return this.dividends;
    }

    public void setDividends(List<QuoteExtra> dividends) {
        this.dividends = dividends;
    }

    @Nullable
    public List<IndexData> getSectorList() {
        return this.sectorList;
    }

    public void setOrderQueueList(List<TradeSummaryData> orderQueueList) {
        this.orderQueueList = orderQueueList;
    }

    /**
     * trends holds the same element type as minuteList but is a separate slot, and getDataList
     * never falls back to it.
     */
    public void setTrends(List<HistoryData> trends) {
        this.trends = trends;
    }

    @Nullable
    public List<TradeSummaryData> getOrderQueueList() {
        return this.orderQueueList;
    }

    public void onTransactionData(RangeData data) {
    }

    /**
     * Returns null until setPriceOrderBook has run, the same as the annotated getters.
     */
    public KlineData getPriceOrderBook() {
        return this.priceOrderBook;
    }

    @Nullable
    public PriceLevelData getPriceAmount() {
        return this.priceAmount;
    }

    public void setTickList(List<MarketTick> tickList) {
        this.tickList = tickList;
    }

    public void setTransList(List<SnapshotData> transList) {
        this.transList = transList;
    }

    public void setFXList(List<FXData> fxList) {
        this.fxList = fxList;
    }

    @Nullable
    public List<MarketTick> getTickList() {
        return this.tickList;
    }

    public void setYYList(List<StockInfo2> yyList) {
        this.yyList = yyList;
    }

    public void setMoneyFlow(MoneyFlowData moneyFlow) {
        this.moneyFlow = moneyFlow;
    }

    public void onAlertData(QuoteData data) {
    }

    public void setChipList(List<CostDistributionData> chipList) {
        this.chipList = chipList;
    }

    public void onDepthData(EmptyInfo data) {
    }

    /**
     * Passing null here hands getDataList back to minuteList.
     */
    public void setPrimaryList(List<StockQuote> primaryList) {
        this.primaryList = primaryList;
    }

    public void setPriceOrderBook(KlineData priceOrderBook) {
        this.priceOrderBook = priceOrderBook;
    }

    @Nullable
    public TradeListData getAuctionMinute() {
        return this.auctionMinute;
    }

    /**
     * Returns null until setAHStockList has run.
     */
    public List<TickData> getAHStockList() {
        return this.ahStockList;
    }

    public void setAHStockList(List<TickData> ahStockList) {
        this.ahStockList = ahStockList;
    }

    public void onFlowData(SparseArray<List<StockDetailData>> datas) {
    }

    public void setPriceAmount(PriceLevelData priceAmount) {
        this.priceAmount = priceAmount;
    }

    public void setAuctionMinute(TradeListData auctionMinute) {
        this.auctionMinute = auctionMinute;
    }

    public void setSnapshot(RankData snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Stored as given, zero or negative included; no check is made against the lists.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void onSubscriptionData(ReservedData data) {
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Nullable
    public RankData getSnapshot() {
        return this.snapshot;
    }

    @Nullable
    public List<StockRef> getStockChangeList() {
        return this.stockChangeList;
    }

    public void setStockChangeList(List<StockRef> stockChangeList) {
        this.stockChangeList = stockChangeList;
    }

    @Nullable
    public List<IndexStock> getDxjlList() {
        return this.dxjlList;
    }

    public void setDxjlList(List<IndexStock> dxjlList) {
        this.dxjlList = dxjlList;
    }

    public void setRangeStatsList(List<CompanyInfo> rangeStatsList) {
        this.rangeStatsList = rangeStatsList;
    }

    @Nullable
    public List<CompanyInfo> getRangeStatsList() {
        return this.rangeStatsList;
    }

    public void setIndexSummaryList(List<UPMarketIndexData> quotes) {
        this.indexSummaryList = quotes;
    }

    @Nullable
    public List<UPMarketIndexData> getIndexSummaryList() {
        return this.indexSummaryList;
    }

    public void setExpiryGroups(List<BlockData> expiryGroups) {
        this.expiryGroups = expiryGroups;
    }

    @Nullable
    public List<BlockData> getExpiryGroups() {
        return this.expiryGroups;
    }

    public void setCapitalFlows(List<StockDetailData> capitalFlows) {
        this.capitalFlows = capitalFlows;
    }

    @Nullable
    public List<StockDetailData> getCapitalFlows() {
        return this.capitalFlows;
    }

    /** 除权除息 (权息) 数据 */
    public void setQXData(List<IndexHolderData> qxData) {
        this.qxData = qxData;
    }

    @Nullable
    public List<IndexHolderData> getQXData() {
        return this.qxData;
    }
}
