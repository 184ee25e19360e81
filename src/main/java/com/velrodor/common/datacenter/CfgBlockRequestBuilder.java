/*
 * Static entry points that forward quote, theme, bond and block-list requests to the
 * DataCenterManager instance for the given context, each returning its result through a
 * QuoteCallback. Only buildBlockStockListReq does work of its own here, filling a
 * BlockStockListReq with market, block, sort, paging and field settings without sending it.
 */
package com.velrodor.common.datacenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.SearchReq;

public class CfgBlockRequestBuilder {

    public static void requestStocksByTheme(Context context, String plate, QuoteCallback callback) {
        DataCenterManager.getInstance(context).requestStocksByTheme(plate, callback);
    }

    public static void requestStockThemes(Context context, int market, String code, QuoteCallback callback) {
        DataCenterManager.getInstance(context).requestStockThemes(market, code, callback);
    }

    public static void requestNewStockInfo(Context context, QuoteCallback callback) {
        DataCenterManager.getInstance(context).requestNewStockInfo(callback);
    }

    public static void requestStockGeneInfo(Context context, int market, String code, QuoteCallback callback) {
        DataCenterManager.getInstance(context).requestStockGeneInfo(market, code, callback);
    }

    /**
     * The pageSize argument is forwarded as the source argument of requestNewBondSubscribe.
     */
    public static void request(Context context, int pageSize, QuoteCallback callback) {
        requestNewBondSubscribe(context, pageSize, callback);
    }

    public static void requestNewBondSubscribe(Context context, int source, QuoteCallback callback) {
        DataCenterManager.getInstance(context).requestNewBondSubscribe(source, callback);
    }

    @NonNull
    public static BlockStockListReq buildBlockStockListReq(int num, short market, String blockCode, String sType, boolean desc, int index, boolean getDragon) {
        BlockStockListReq req = new BlockStockListReq();
        req.market = market;
        req.blockCode = blockCode;
        req.sortField = sType;
        req.sortDesc = desc;
        req.startIndex = index;
        req.num = num;
        req.isBlockDragon = getDragon;
        // The requested field list is fixed, so callers cannot choose which columns come back.
        req.fields = "name,price,chgrate,szzl,dayzt30,leadup30,boardperiod,mainnetbuy,mainratio,amount,firstzttime,lastzttime,ztreason,dragonheadidx,rxreason";
        return req;
    }

    /**
     * Takes the same arguments as buildBlockStockListReq but hands them straight to the manager.
     */
    public static void requestBlockStockList(Context context, int num, short market, String blockCode, String sType, boolean desc, int index, boolean getDragon, QuoteCallback callback) {
        DataCenterManager.getInstance(context).requestBlockStockList(num, market, blockCode, sType, desc, index, getDragon, callback);
    }

    public static void searchThemeData(Context context, int themeType, int sortType, int index, int num, QuoteCallback callback) {
        DataCenterManager.getInstance(context).searchThemeData(themeType, sortType, index, num, callback);
    }

    /**
     * searchStockPool and requestSearch both route through searchFPool, so all three reach the
     * same manager call.
     */
    public static void searchStockPool(Context context, SearchReq searchReq, QuoteCallback callback) {
        searchFPool(context, searchReq, callback);
    }

    public static void requestSearch(Context context, SearchReq searchReq, QuoteCallback callback) {
        searchFPool(context, searchReq, callback);
    }

    public static void searchFPool(Context context, SearchReq searchReq, QuoteCallback callback) {
        DataCenterManager.getInstance(context).searchFPool(searchReq, callback);
    }
}
