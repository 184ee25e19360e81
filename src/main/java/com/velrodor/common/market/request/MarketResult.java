/*
 * Carries the response to one PendingRequest: a result code where 0 means success, plus whichever
 * payload fields the producer filled. Most payloads are stored through setters and read back
 * through getters. blockStormList, blockStockList and poolData are also public fields.
 * getGroupedBlocks builds a flat list from the grouped models on each call.
 */
package com.velrodor.common.market.request;

import com.velrodor.common.market.fupan.dispatch.PendingRequest;
import com.velrodor.common.market.fupan.request.model.FactorModel;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.market.fupan.request.model.QuoteItem2;
import com.velrodor.common.market.fupan.request.model.ZtModel;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.market.data.SymbolInfo;
import com.velrodor.taf.protocol.FuPan.FBlkStormListRsp;
import com.velrodor.taf.protocol.FuPan.FHisFactorData;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MarketResult {
    private int resultCode;
    /**
     * MarketRequestManager compares this reference against the tag's current request to drop stale
     * results.
     */
    public final PendingRequest request;
    private MarketTrendModel category;
    private List<FHisFactorData> factors;
    private List<SymbolInfo> quotes;
    private List<BlockChange> stockList;
    private List<QuoteItem2> blocks;
    public FBlkStormListRsp blockStormList;
    public BlockStockListRsp blockStockList;
    private SearchThemeDataRsp searchThemeData;
    public FPoolData poolData;
    private List<ZtModel> groups;

    public MarketResult(PendingRequest request) {
        // A result built without a code counts as a success.
        this(request, 0);
    }

    public MarketResult(PendingRequest request, int resultCode) {
        this.request = request;
        this.resultCode = resultCode;
    }

    // 结果码为 0 表示成功
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public void setExtra(FactorModel extra) {
    }

    public void setCategory(MarketTrendModel category) {
        this.category = category;
    }

    public void setFactors(List<FHisFactorData> factors) {
        this.factors = factors;
    }

    public void setQuotes(List<SymbolInfo> quotes) {
        this.quotes = quotes;
    }

    public void setBlocks(List<QuoteItem2> blocks) {
        this.blocks = blocks;
    }

    public void setStockList(List<BlockChange> s) {
        this.stockList = s;
    }

    public void setFlags(int flags) {
    }

    public void setParams(Map<String, Integer> params) {
    }

    public void setSource(int source) {
    }

    public void setGroupedBlocks(List<ZtModel> groups) {
        this.groups = groups;
    }

    public void setBlockStormList(FBlkStormListRsp blockStormList) {
        this.blockStormList = blockStormList;
    }

    /**
     * This getter and the others return the stored reference itself, so changes to a returned list
     * show up in this result.
     */
    public FBlkStormListRsp getBlockStormList() {
        return blockStormList;
    }

    public void setBlockStockList(BlockStockListRsp blockStockList) {
        this.blockStockList = blockStockList;
    }

    public List<SymbolInfo> getQuotes() {
        return quotes;
    }

    public BlockStockListRsp getBlockStockList() {
        return blockStockList;
    }

    public List<QuoteItem2> getBlocks() {
        return blocks;
    }

    /**
     * Flattens each group in order: its block, then its stock, then its stockList. For example,
     * groups [{B1, no stock, [S1, S2]}, {B2, S3, no list}] give [B1, S1, S2, B2, S3]. The result
     * is null when no groups were set and an empty list when groups is empty.
     */
    public List<QuoteItem2> getGroupedBlocks() {
        if (groups != null) {
            List<QuoteItem2> blocks = new ArrayList<>();
            for (ZtModel model : groups) {
                if (model.block != null) {
                    blocks.add(model.block);

                }
                if (model.stock != null) {
                    blocks.add(model.stock);
                }
                // The stockList entries are added as they are, null elements included, and only a
                // null list is skipped.
                final List<QuoteItem2> more = model.stockList;
                if (more != null) {
                    blocks.addAll(more);
                }
            }
            return blocks;
        }
        return null;
    }

    public List<FHisFactorData> getFactors() {
        return factors;
    }

    public MarketTrendModel getCategory() {
        return category;
    }

    public void setSearchThemeData(SearchThemeDataRsp searchThemeData) {
        this.searchThemeData = searchThemeData;
    }

    public List<BlockChange> getStockList() {
        return stockList;
    }

    public SearchThemeDataRsp getSearchThemeData() {
        return searchThemeData;
    }
}
