/*
 * Carries the outcome of one DataCenterManager request: a result code plus the single payload that
 * request filled, with every other payload left null. resultCode starts at 0 and is changed only
 * through setResultCode, so isSuccess holds unless a failure code was recorded. A successful
 * result can still carry a null payload, as when a theme or bond list came back empty. Callers
 * check isSuccess, then read the getter that matches the request they made.
 */
package com.velrodor.common.datacenter;

import com.velrodor.common.dataCenter.entity.UPNewBondSubScribe;
import com.velrodor.common.dataCenter.entity.UPNewStockInfo;
import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataRsp;

import java.util.List;

public class DataCenterResult {

    private int resultCode;

    private List<StockInfo> stockInfoList;

    private UPSubjectBlockInfo subjectBlockInfo;

    private UPNewStockInfo newStockInfo;

    private UPStockGeneInfo stockGeneInfo;

    private List<UPNewBondSubScribe> newBondList;

    /**
     * Public and also reachable through its getter and setter.
     */
    public BlockStockListRsp blockStockList;

    /**
     * Public with no accessors; searchFPool writes it directly.
     */
    public FPoolData fPoolData;
    /**
     * 概念梯队数据
     */
    private SearchThemeDataRsp searchThemeDataRsp;

    public BlockStockListRsp getBlockStockList() {
        return blockStockList;
    }

    public void setStockInfoList(List<StockInfo> stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    public UPNewStockInfo getNewStockInfo() {
        return newStockInfo;
    }

    public UPStockGeneInfo getStockGeneInfo() {
        return stockGeneInfo;
    }

    public UPSubjectBlockInfo getSubjectBlockInfo() {
        return subjectBlockInfo;
    }

    public SearchThemeDataRsp getSearchThemeDataRsp() {
        return searchThemeDataRsp;
    }

    public List<StockInfo> getStockInfoList() {
        return stockInfoList;
    }

    /**
     * Only code 0 counts as success, so any non-zero returnCode copied in by requestStockThemes
     * also reads as failure.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public void setBlockStockList(BlockStockListRsp blockStockList) {
        this.blockStockList = blockStockList;
    }

    public List<UPNewBondSubScribe> getNewBondList() {
        return newBondList;
    }

    public void setSearchThemeDataRsp(SearchThemeDataRsp searchThemeDataRsp) {
        this.searchThemeDataRsp = searchThemeDataRsp;
    }

    /**
     * Package-private, so only classes in this package can mark a result as failed.
     */
    void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSubjectBlockInfo(UPSubjectBlockInfo subjectBlockInfo) {
        this.subjectBlockInfo = subjectBlockInfo;
    }

    public void setNewStockInfo(UPNewStockInfo newStockInfo) {
        this.newStockInfo = newStockInfo;
    }

    public void setStockGeneInfo(UPStockGeneInfo stockGeneInfo) {
        this.stockGeneInfo = stockGeneInfo;
    }

    public void setNewBondList(List<UPNewBondSubScribe> newBondList) {
        this.newBondList = newBondList;
    }
}
