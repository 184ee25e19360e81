/*
 * Runs stock-data requests on a shared pool of two worker threads and hands each outcome back
 * through a QuoteCallback. Covered requests are stock themes, stocks of a theme, new-issue counts,
 * stock gene stats, new bond subscriptions, theme search, block stock lists and pool search. Each
 * request method queues a task that builds a protocol request and calls execute on one of three
 * request factories built once in the singleton constructor. The task folds the reply into a fresh
 * DataCenterResult and always ends in postResult. Callers get the one instance through
 * getInstance. The pool, its queue and its rejection policy are static and shared by every
 * request.
 */
package com.velrodor.common.datacenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velrodor.base.thread.UiThread;
import com.velrodor.common.dataCenter.entity.UPNewBondSubScribe;
import com.velrodor.common.dataCenter.entity.UPNewStockInfo;
import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.DataCenter.CommStkReq;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq;
import com.velrodor.taf.protocol.DataCenter.NewBondReq;
import com.velrodor.taf.protocol.DataCenter.NewBondSubScribe;
import com.velrodor.taf.protocol.DataCenter.NewSgReq;
import com.velrodor.taf.protocol.DataCenter.PlateInfo;
import com.velrodor.taf.protocol.DataCenter.RelThemeInfo;
import com.velrodor.taf.protocol.DataCenter.StkCodeInfo;
import com.velrodor.taf.protocol.DataCenter.StockBasicRequestFactory;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.DataCenter.StockLabelLogicRequestFactory;
import com.velrodor.taf.protocol.DataCenter.StockParam;
import com.velrodor.taf.protocol.DataCenter.ThemeDataRequestFactory;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class DataCenterManager {

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * constructed instance.
     */
    private static volatile DataCenterManager instance;

    /**
     * Holds at most 256 waiting tasks; once both workers are busy and 256 tasks wait, the next
     * submit goes to rejectHandler.
     */
    private final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(256);

    /**
     * Gives each worker a numbered name starting at 1, so the first two threads end in -thread-1
     * and -thread-2; the counter is atomic because newThread can be reached from whichever thread
     * submits work.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPDataCenterManager-thread-" + counter.getAndIncrement());
        }
    };

    // When the queue is full, drop the oldest pending task to make room for the new one
    private final static RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The removed task is discarded without running, so its postResult never happens and
            // that caller's callback is never invoked; execute then retries the new task through
            // the normal queue path.
            executor.getQueue().poll();
            executor.execute(r);
        }
    };

    /**
     * Core and maximum size are both 2, so at most two requests run at once and the rest wait in
     * workQueue; allowCoreThreadTimeOut is not called here, so the 10-second keep-alive never
     * retires these two threads.
     */
    private final static Executor executor = new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS, workQueue, threadFactory, rejectHandler);

    /**
     * Set once in the constructor and reused by every task. themeProxy serves the two theme
     * requests, stockBasicProxy the new-stock, gene and bond requests, and superListProxy the
     * search and block-list requests.
     */
    private ThemeDataRequestFactory themeProxy;
    private StockBasicRequestFactory stockBasicProxy;
    private QtAstRequestFactory superListProxy;

    /**
     * Each factory gets the context and a fixed string as its second argument.
     */
    private DataCenterManager(Context context) {
        themeProxy = new ThemeDataRequestFactory(context, "theme_data");
        new StockLabelLogicRequestFactory(context, "stock_label_logic");
        stockBasicProxy = new StockBasicRequestFactory(context, "stock_basic");
        superListProxy = new QtAstRequestFactory(context, "super_list");
    }

    /**
     * Only the context of the first call builds the factories; later calls return the same
     * instance whatever context they pass. The lock is taken only while instance is still null.
     */
    static DataCenterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCenterManager.class) {
                if (instance == null) {
                    instance = new DataCenterManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Collects the area plate, the industry plate and the related themes for one stock into a
     * UPSubjectBlockInfo. Any part missing from the reply stays null in blockInfo.
     */
    void requestStockThemes(final int market, final String code, final QuoteCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GetThemeListByStockReq req = new GetThemeListByStockReq();
                StockParam stockParam = new StockParam();
                stockParam.iMarket = market;
                stockParam.sStockCode = code;
                req.iOrderField = 6;
                req.sBusId = "APPTheme";
                req.iGetAreaPlate = 1;
                req.iGetIndustryPlate = 1;
                // Only this one stock is requested, so each map in the reply is read under this
                // stock's key alone.
                req.vStockParam = new StockParam[]{stockParam};
                TafResponse<ThemeDataRequestFactory.ThemeListResult> response = themeProxy.send(req).execute();
                DataCenterResult result = new DataCenterResult();
                // A failed call gives code -1. A successful call with a null rsp copies the
                // server's returnCode instead, so a returnCode of 0 yields a success result with
                // no block info.
                if (response.isSuccess()) {
                    if (response.result.rsp != null) {
                        UPSubjectBlockInfo blockInfo = new UPSubjectBlockInfo();
                        // Every map lookup below uses this key. For example, market 1 and code
                        // "600000" give "0100600000"; if the reply uses another key form, all
                        // three parts stay null while the result still reports success.
                        String rspKey = "0" + market + "00" + code;
                        Map<String, PlateInfo> areaMap;
                        if ((areaMap = response.result.rsp.mAreaPlate) != null) {
                            PlateInfo plateInfo = areaMap.get(rspKey);
                            if (plateInfo != null) {
                                UPSubjectStockInfo areaSubject = new UPSubjectStockInfo();
                                areaSubject.name = plateInfo.sName;
                                areaSubject.setCode = plateInfo.iMarket;
                                areaSubject.code = plateInfo.sPlateCode;
                                // Change ratio and value are NaN in every entry built here, for
                                // area, industry and theme alike.
                                areaSubject.changeRatio = Double.NaN;
                                areaSubject.changeValue = Double.NaN;
                                blockInfo.areaStockInfo = areaSubject;
                            }
                        }
                        Map<String, PlateInfo> industryMap;
                        if ((industryMap = response.result.rsp.mIndustryPlate) != null) {
                            PlateInfo plateInfo = industryMap.get(rspKey);
                            if (plateInfo != null) {
                                UPSubjectStockInfo industrySubject = new UPSubjectStockInfo();
                                industrySubject.name = plateInfo.sName;
                                industrySubject.setCode = plateInfo.iMarket;
                                industrySubject.code = plateInfo.sPlateCode;
                                industrySubject.changeRatio = Double.NaN;
                                industrySubject.changeValue = Double.NaN;
                                blockInfo.industryInfo = industrySubject;
                            }
                        }
                        if (response.result.rsp.mData != null) {
                            RelThemeInfo[] relThemeInfo = response.result.rsp.mData.get(rspKey);
                            if (relThemeInfo != null) {
                                // Entries whose stData is null are skipped, so the list can be
                                // shorter than the array, or empty.
                                List<UPSubjectInfo> subjectInfoList = new ArrayList<>(relThemeInfo.length);
                                for (RelThemeInfo info : relThemeInfo) {
                                    if (info.stData != null) {
                                        UPSubjectInfo upSubjectInfo = new UPSubjectInfo();
                                        upSubjectInfo.name = info.stData.sName;
                                        upSubjectInfo.code = info.stData.sPlateCode;
                                        upSubjectInfo.setCode = info.stData.iMarket;
                                        upSubjectInfo.changeRatio = Double.NaN;
                                        upSubjectInfo.changeValue = Double.NaN;
                                        subjectInfoList.add(upSubjectInfo);
                                    }
                                }
                                blockInfo.subjectInfoList = subjectInfoList;
                            }
                        }
                        result.setSubjectBlockInfo(blockInfo);
                    } else {
                        result.setResultCode(response.result.returnCode);
                    }
                } else {
                    result.setResultCode(-1);
                }
                postResult(callback, result);
            }
        });
    }


    /**
     * Fetches the stocks in one theme. themeCode is both the only entry of the request list and
     * the key used to read the reply map.
     */
    void requestStocksByTheme(final String themeCode, final QuoteCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GetStockListByThemeReq req = new GetStockListByThemeReq();
                req.vPlateCodeList = new String[]{themeCode};
                req.iOrderField = 4;
                TafResponse<ThemeDataRequestFactory.StockListByThemeResult> response = themeProxy.send(req).execute();
                DataCenterResult result = new DataCenterResult();
                if (response != null && response.isSuccess()) {
                    List<StockInfo> stockInfoList = null;
                    if (response.result != null && response.result.rsp != null && response.result.rsp.mData != null) {
                        StockInfo[] stockInfoArray = response.result.rsp.mData.get(themeCode);
                        // A missing or empty array leaves stockInfoList null, and the result still
                        // reports success. Arrays.asList gives a fixed-size list backed by the
                        // reply array.
                        if (stockInfoArray != null && stockInfoArray.length > 0) {
                            stockInfoList = Arrays.asList(stockInfoArray);
                        }
                    }
                    result.setStockInfoList(stockInfoList);
                } else {
                    result.setResultCode(-1);
                }
                postResult(callback, result);
            }
        });
    }

    /**
     * Fetches the counts of new stocks and new bonds for the date value 0.
     */
    void requestNewStockInfo(final QuoteCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NewSgReq req = new NewSgReq();
                req.iDate = 0;
                req.sBusId = "APPStockBasic";
                TafResponse<StockBasicRequestFactory.NewStockResult> response = stockBasicProxy.send(req).execute();
                DataCenterResult result = new DataCenterResult();
                if (response.isSuccess()) {
                    // Both returnCode 0 and a non-null rsp are required; anything else gives code
                    // -1.
                    if (response.result.returnCode == 0 && response.result.rsp != null) {
                        UPNewStockInfo info = new UPNewStockInfo();
                        info.newBondNum = response.result.rsp.iNewBond;
                        info.newStockNum = response.result.rsp.iNewStock;
                        result.setNewStockInfo(info);
                    } else {
                        result.setResultCode(-1);
                    }
                } else {
                    result.setResultCode(-1);
                }
                postResult(callback, result);
            }
        });
    }

    /**
     * Fetches one stock's gene counts. The caller's market is converted by
     * MarketConverter.toSecMar before it goes into the request.
     */
    void requestStockGeneInfo(final int market, final String code, final QuoteCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CommStkReq req = new CommStkReq();
                req.sBusId = "APPStockBasic";
                req.stStkCodeInfo = new StkCodeInfo();
                req.stStkCodeInfo.iSecMarPar = MarketConverter.toSecMar(market);
                req.stStkCodeInfo.sStkCode = code;
                TafResponse<StockBasicRequestFactory.StockGeneResult> response = stockBasicProxy.send(req).execute();
                DataCenterResult result = new DataCenterResult();
                if (response.isSuccess()) {
                    if (response.result.returnCode == 0 && response.result.rsp != null) {
                        // iRet is a second status inside rsp. A non-zero value is logged with the
                        // server's message and gives code -1. When iRet is 0, ztGene and mainGene
                        // stay null if their parts are absent.
                        if (response.result.rsp.iRet == 0) {
                            UPStockGeneInfo info = new UPStockGeneInfo();
                            if (response.result.rsp.stLimitGene != null) {
                                UPStockGeneInfo.ZTGene ztGene = new UPStockGeneInfo.ZTGene();
                                info.ztGene = ztGene;
                                ztGene.yearZTCount = response.result.rsp.stLimitGene.iUpCount1y;
                                ztGene.yearMaxZTDays = response.result.rsp.stLimitGene.iUpCtnDay1y;
                            }
                            if (response.result.rsp.stMainGene != null) {
                                UPStockGeneInfo.MainGene mainGene = new UPStockGeneInfo.MainGene();
                                info.mainGene = mainGene;
                                mainGene.yearLhbCount = response.result.rsp.stMainGene.iDtlCount1y;
                                mainGene.yearDzjyCount = response.result.rsp.stMainGene.iSecTradeCount1y;
                                mainGene.yearZjcjCount = response.result.rsp.stMainGene.iCutCount1y;
                                mainGene.yearYjcjCount = response.result.rsp.stMainGene.iPremCount1y;
                            }
                            result.setStockGeneInfo(info);
                        } else {
                            result.setResultCode(-1);
                            Log.e("UPDataCenterManagerImpl", "requestStockGeneInfo: - ret:" + response.result.rsp.iRet + " ,msg:" + response.result.rsp.sErrorMsg);
                        }
                    } else {
                        result.setResultCode(-1);
                    }
                } else {
                    result.setResultCode(-1);
                }
                postResult(callback, result);
            }
        });
    }

    /**
     * Fetches up to pageSize new bond subscriptions with bIsRefresh false.
     */
    void requestNewBondSubscribe(final int pageSize, final QuoteCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NewBondReq req = new NewBondReq();
                req.sBusId = "APPStockBasic";
                req.iPageSize = pageSize;
                req.bIsRefresh = false;
                TafResponse<StockBasicRequestFactory.NewBondResult> response = stockBasicProxy.send(req).execute();
                DataCenterResult result = new DataCenterResult();
                if (response.isSuccess()) {
                    if (response.result.returnCode == 0 && response.result.rsp != null) {
                        if (response.result.rsp.iRet == 0) {
                            NewBondSubScribe[] subScribes = response.result.rsp.vNewBondSubScribe;
                            // A null or empty array leaves newBondList null, and the result still
                            // reports success.
                            if (subScribes != null && subScribes.length > 0) {
                                List<UPNewBondSubScribe> upNewBondSubScribes = new ArrayList<>(subScribes.length);
                                // Copies each protocol entry field by field into its own
                                // UPNewBondSubScribe, in the same order as the reply.
                                for (int i = 0; i < subScribes.length; i++) {
                                    UPNewBondSubScribe bond = new UPNewBondSubScribe();
                                    bond.sAppDate = subScribes[i].sAppDate;
                                    bond.sAppCode = subScribes[i].sAppCode;
                                    bond.sAppShortName = subScribes[i].sAppShortName;
                                    bond.sSecMarPar = subScribes[i].sSecMarPar;
                                    bond.sCredLevel = subScribes[i].sCredLevel;
                                    bond.fSgCeil = subScribes[i].fSgCeil;
                                    bond.sSecCode = subScribes[i].sSecCode;
                                    bond.sSecShortName = subScribes[i].sSecShortName;
                                    bond.sStockSecCode = subScribes[i].sStockSecCode;
                                    bond.sStockSecShortName = subScribes[i].sStockSecShortName;
                                    bond.sStockSecMarPar = subScribes[i].sStockSecMarPar;
                                    bond.dIssSize = subScribes[i].dIssSize;
                                    bond.dConvPrice = subScribes[i].dConvPrice;
                                    bond.dStockPrice = subScribes[i].dStockPrice;
                                    bond.dPremiumRate = subScribes[i].dPremiumRate;
                                    bond.dBondMatu = subScribes[i].dBondMatu;
                                    bond.dSyqx = subScribes[i].dSyqx;
                                    bond.dCurCoupRate = subScribes[i].dCurCoupRate;
                                    upNewBondSubScribes.add(bond);
                                }
                                result.setNewBondList(upNewBondSubScribes);
                            }
                        } else {
                            result.setResultCode(-1);
                            Log.e("UPDataCenterManagerImpl", "requestStockGeneInfo: - ret:" + response.result.rsp.iRet + " ,msg:" + response.result.rsp.sErrorMsg);
                        }
                    } else {
                        result.setResultCode(-1);
                    }
                } else {
                    result.setResultCode(-1);
                }
                postResult(callback, result);
            }
        });
    }

    /**
     * start, end and originSort go straight into the request constructor, and the reply body is
     * stored unchanged.
     */
    public void searchThemeData(int market, int start, int end, int originSort, QuoteCallback callback) {
        executor.execute(() -> {
            SearchThemeDataReq req = new SearchThemeDataReq(market, start, end, originSort);
            TafResponse<QtAstRequestFactory.SearchThemeDataResult> response = superListProxy.searchThemeData(req).execute();
            DataCenterResult result = new DataCenterResult();
            if (response != null && response.isSuccess()) {
                QtAstRequestFactory.SearchThemeDataResult body = response.result;
                // Transport success, returnCode 0 and a non-null rsp are each required; any
                // failure gives -1. The next two methods use the same check.
                if (body.returnCode == 0) {
                    if (body.rsp != null) {
                        result.setSearchThemeDataRsp(body.rsp);
                    } else {
                        result.setResultCode(-1);
                    }
                } else {
                    result.setResultCode(-1);
                }
            } else {
                result.setResultCode(-1);
            }
            postResult(callback, result);
        });
    }

    public void requestBlockStockList(int market, short subMarketId, String themeCode, String desc, boolean bTheme, int orderField, boolean bDesc,QuoteCallback callback) {
        executor.execute(() -> {
            // The request is built entirely by CfgBlockRequestBuilder from the caller's arguments.
            BlockStockListReq req = CfgBlockRequestBuilder.buildBlockStockListReq(market, subMarketId, themeCode, desc, bTheme, orderField, bDesc);

            TafResponse<QtAstRequestFactory.BlockStockListResult> response = superListProxy.blockStockList(req).execute();
            DataCenterResult result = new DataCenterResult();
            if (response != null && response.isSuccess()) {
                QtAstRequestFactory.BlockStockListResult body = response.result;
                if (body.returnCode == 0) {
                    if (body.rsp != null) {
                        result.setBlockStockList(body.rsp);
                    } else {
                        result.setResultCode(-1);
                    }
                } else {
                    result.setResultCode(-1);
                }
            } else {
                result.setResultCode(-1);
            }
            postResult(callback, result);
        });
    }

    /**
     * Runs a SearchReq built by the caller. The reply goes straight into the public fPoolData
     * field, which has no setter.
     */
    public void searchFPool(SearchReq req, QuoteCallback callback) {
        executor.execute(() -> {
            TafResponse<QtAstRequestFactory.SearchResult> response = superListProxy.search(req).execute();
            DataCenterResult result = new DataCenterResult();
            if (response != null && response.isSuccess()) {
                QtAstRequestFactory.SearchResult body = response.result;
                if (body.returnCode == 0) {
                    if (body.rsp != null) {
                        result.fPoolData = body.rsp;
                    } else {
                        result.setResultCode(-1);
                    }
                } else {
                    result.setResultCode(-1);
                }
            } else {
                result.setResultCode(-1);
            }
            postResult(callback, result);
        });
    }

    /**
     * With a null callback the result is dropped. Otherwise onResult runs inside a Runnable handed
     * to UiThread.post rather than on the worker thread.
     */
    private void postResult(final QuoteCallback callback, final DataCenterResult result) {
        if (callback != null) {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

}
