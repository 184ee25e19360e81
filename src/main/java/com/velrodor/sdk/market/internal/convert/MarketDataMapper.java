/*
 * Converts quote-server protocol structures (HQSys, HQExtend and IndicatorSys types) into the
 * SDK's market data model objects, with one static converter per response shape. Each public
 * converter builds model objects from a single response or array, and many of them return null
 * when that input is null or empty. Private helpers supply the pieces several converters share:
 * money-flow sums and ratios, simple minute bars, flag sets, limit-up tags and related-stock
 * details. Category, time, text and sort rules come from FactorUtil, TimeConverter, TextUtil and
 * StockSorter, and the option quote path falls back to MarketFacade for symbols the reply lacks.
 * No fields are kept between calls, so the converters can run in any order.
 */
package com.velrodor.sdk.market.internal.convert;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.BlockData;
import com.velrodor.sdk.market.data.BlockMapData;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.market.data.CostDistributionData;
import com.velrodor.sdk.market.data.CountData;
import com.velrodor.sdk.market.data.ChartData;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.market.data.EmptyInfo;
import com.velrodor.sdk.market.data.EmptyInfoData;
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
import com.velrodor.sdk.market.data.QuoteSnapshot;
import com.velrodor.sdk.market.data.RangeData;
import com.velrodor.sdk.market.data.ReservedData;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.data.StockInfo2;
import com.velrodor.sdk.market.data.StockNameData;
import com.velrodor.sdk.market.data.StockRef;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.market.data.TimeSeries;
import com.velrodor.sdk.market.data.TradeListData;
import com.velrodor.sdk.market.data.TradeSummaryData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.internal.UPMarketDataCache;
import com.velrodor.sdk.market.internal.model.RawStockInfo;
import com.velrodor.sdk.market.internal.model.StockBaseRecord;
import com.velrodor.taf.protocol.HQExtend.CYQData;
import com.velrodor.taf.protocol.HQExtend.CYQDataByDate;
import com.velrodor.taf.protocol.HQExtend.CYQDataSimple;
import com.velrodor.taf.protocol.HQExtend.CYQRsp;
import com.velrodor.taf.protocol.HQExtend.LatestData;
import com.velrodor.taf.protocol.HQExtend.PriceVolume;
import com.velrodor.taf.protocol.HQSys.BlockBasicInfo;
import com.velrodor.taf.protocol.HQSys.GetSouthMoneyFlowRsp;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBrokerData;
import com.velrodor.taf.protocol.HQSys.HBrokerQueue;
import com.velrodor.taf.protocol.HQSys.HCurrencyInfo;
import com.velrodor.taf.protocol.HQSys.HCurrencyInfoRsp;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HFXInfo;
import com.velrodor.taf.protocol.HQSys.HHqSnapRsp;
import com.velrodor.taf.protocol.HQSys.HJPJLRsp;
import com.velrodor.taf.protocol.HQSys.HJPJLStock;
import com.velrodor.taf.protocol.HQSys.HKZZInfo;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HMarketCloseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo;
import com.velrodor.taf.protocol.HQSys.HOrderQueue;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HPriceVolInfo;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataAuc;
import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HRangeStats;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateRsp;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HSNFundDataRsp;
import com.velrodor.taf.protocol.HQSys.HSNFundsData;
import com.velrodor.taf.protocol.HQSys.HSNNetData;
import com.velrodor.taf.protocol.HQSys.HSZFYCom;
import com.velrodor.taf.protocol.HQSys.HSZFYComRsp;
import com.velrodor.taf.protocol.HQSys.HSouthMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HStockAHBatchRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBlock;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockRankData;
import com.velrodor.taf.protocol.HQSys.HStockTB;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HWarrantData;
import com.velrodor.taf.protocol.HQSys.HWarrantHkData;
import com.velrodor.taf.protocol.HQSys.HYYInfo;
import com.velrodor.taf.protocol.HQSys.HZDFenBuInfo;
import com.velrodor.taf.protocol.HQSys.HZDFenbuRsp;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.RelationStock;
import com.velrodor.taf.protocol.HQSys.SQXChgData;
import com.velrodor.taf.protocol.HQSys.SQXData;
import com.velrodor.taf.protocol.HQSys.SShortLineData;
import com.velrodor.taf.protocol.HQSys.SZTData;
import com.velrodor.taf.protocol.IndicatorSys.DrawlineField;
import com.velrodor.taf.protocol.IndicatorSys.DrawlineItem;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawIcon;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawlineConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the class declares no fields, so each result depends only on the
 * arguments plus whatever FactorUtil, TimeConverter, TextUtil, StockSorter and MarketFacade
 * return.
 */
public final class MarketDataMapper {

	/**
	 * rawStockInfoToUPMarketStockInfo
	 */
	public static StockQuote toStockInfo(RawStockInfo rawStockInfo) {
		// A null record yields null. Otherwise each listed field is copied onto a new StockQuote,
		// and fields not set here keep StockQuote's initial values.
		if (rawStockInfo == null) {
			return null;
		}
		StockQuote stockInfo = new StockQuote();
		stockInfo.setCode = rawStockInfo.setCode;
		stockInfo.code = rawStockInfo.code;
		stockInfo.name = rawStockInfo.name;
		stockInfo.origCategory = rawStockInfo.origCategory;
		// The raw category is kept as is when origCategory is 200 or the raw category is already
		// 17. Any other record has its category recomputed from setCode and origCategory through
		// FactorUtil.mapCategory with a third argument of 0, so the raw category is ignored in
		// that case.
		if (stockInfo.origCategory == 200 || rawStockInfo.category == 17) {
			stockInfo.category = rawStockInfo.category;
		} else {
			stockInfo.category = FactorUtil.mapCategory(stockInfo.setCode, stockInfo.origCategory, 0);
		}
		stockInfo.subCategory = rawStockInfo.subCategory;
		stockInfo.origSubCategory = rawStockInfo.origSubCategory;
		stockInfo.everyHand = rawStockInfo.everyHand;
		stockInfo.precise = rawStockInfo.precise;
		stockInfo.tradeStatus = rawStockInfo.tradeStatus;
		// nameFlag is normalized to three values: 0 and 10000 pass through unchanged, and every
		// other value, negative ones included, becomes 1. For example, a raw nameFlag of 5 is
		// stored as 1.
		switch (rawStockInfo.nameFlag) {
			case 0: {
				stockInfo.nameFlag = 0;
			}
			break;
			case 10000: {
				stockInfo.nameFlag = 10000;
			}
			break;
			default: {
				stockInfo.nameFlag = 1;
			}
			break;
		}
		return stockInfo;
	}

	/**
	 * HTolMoneyFlow2MFlowPrice
	 */
	private static double netMoneyFlow(HTolMoneyFlow toMoneyFlow) {
		// Gives the total net flow across all four order-size buckets: the four inflows minus the
		// four outflows. Example: inflows 10, 5, 3, 2 and outflows 4, 3, 2, 1 give 20 - 10 = 10.
		return toMoneyFlow.fSuperIn + toMoneyFlow.fBigIn + toMoneyFlow.fMidIn + toMoneyFlow.fSmallIn - toMoneyFlow.fSuperOut - toMoneyFlow.fBigOut - toMoneyFlow.fMidOut - toMoneyFlow.fSmallOut;
	}

	/**
	 * HTolMoneyFlow2UPMarketMoneyFlow
	 */
	public static MoneyFlowData toMoneyFlow(HTolMoneyFlow toMoneyFlow) {
		// Null input returns null, which lets toDDZList leave a missing slot null instead of
		// failing.
		if (toMoneyFlow == null) {
			return null;
		}
		MoneyFlowData moneyFlow = new MoneyFlowData();
		// The eight bucket amounts are copied unchanged; only the four net fields below are
		// derived.
		moneyFlow.superLargeIn = toMoneyFlow.fSuperIn;
		moneyFlow.superLargeOut = toMoneyFlow.fSuperOut;
		moneyFlow.largeIn = toMoneyFlow.fBigIn;
		moneyFlow.largeOut = toMoneyFlow.fBigOut;
		moneyFlow.mediumIn = toMoneyFlow.fMidIn;
		moneyFlow.mediumOut = toMoneyFlow.fMidOut;
		moneyFlow.smallIn = toMoneyFlow.fSmallIn;
		moneyFlow.smallOut = toMoneyFlow.fSmallOut;
		moneyFlow.superNetFlow = toMoneyFlow.fSuperIn - toMoneyFlow.fSuperOut;
		moneyFlow.largeNetFlow = toMoneyFlow.fBigIn - toMoneyFlow.fBigOut;
		// Main net flow is the super and big buckets combined (bigNetFlow), and retail net flow is
		// the rest of the total net, which is the medium and small buckets. Example: super 10 in /
		// 4 out, big 5 / 3, mid 3 / 2, small 2 / 1 give superNetFlow 6, largeNetFlow 2,
		// mainNetFlow 8, total net 10 and retailNetFlow 2.
		moneyFlow.mainNetFlow = bigNetFlow(toMoneyFlow);
		moneyFlow.retailNetFlow = netMoneyFlow(toMoneyFlow) - moneyFlow.mainNetFlow;
		return moneyFlow;
	}

	/**
	 * HTradeTimes2Times
	 */
	public static short[][] toTradeTimes(HTradeTime[] tradeTimes) {
		// Null or empty input yields null rather than an empty table.
		if (tradeTimes == null || tradeTimes.length == 0) {
			return null;
		}
		// Each row is {begin minute, end minute, flag}. The table is sized for the case where no
		// session merges, and it is trimmed at the end to the rows actually kept.
		short[][] times = new short[tradeTimes.length][3];
		// The first session's trading date is the reference. Sessions on that date convert with
		// toMinutes(..., false), and sessions on any other date convert with true.
		int shtTime = tradeTimes[0].iTradeDate;
		int index = 0;
		for (int i = 0; i < tradeTimes.length; i++) {
			if (tradeTimes[i].iTradeDate != shtTime) {
				times[index][0] = TimeConverter.toMinutes(tradeTimes[i].iBegTime, true);
				times[index][1] = TimeConverter.toMinutes(tradeTimes[i].iEndTime, true);
			} else {
				times[index][0] = TimeConverter.toMinutes(tradeTimes[i].iBegTime, false);
				times[index][1] = TimeConverter.toMinutes(tradeTimes[i].iEndTime, false);
			}
			times[index][2] = (short) tradeTimes[i].iFlag;
			// The gap is measured against the previous kept row's end, which an earlier merge has
			// already extended, so a chain of touching sessions collapses into one row. Example:
			// [570, 690], [690, 780], [782, 900] become [570, 780] and [782, 900]. An overlap
			// (negative gap) or a gap of 2 or more minutes starts a new row, and a merged row
			// keeps the flag of its first session.
			if (index > 0 && times[index][0] - times[index - 1][1] >= 0 && times[index][0] - times[index - 1][1] <= 1) { // 时间间隔不大于1分钟时，合并
				times[index - 1][1] = times[index][1];
				times[index][0] = 0;
				times[index][1] = 0;
			} else {
				index++;
			}
		}
		// Only the first index rows are copied out. System.arraycopy copies the row arrays by
		// reference, so the result shares its rows with the working table.
		short[][] timesResult = new short[index][3];
		System.arraycopy(times, 0, timesResult, 0, index);
		return timesResult;
	}

	/**
	 * HStockBaseInfo2StockBaseInfo
	 */
	public static StockBaseRecord toStockBaseInfo(HStockBaseInfo stockBaseInfo) {
		// A null record yields null.
		if (stockBaseInfo == null) {
			return null;
		}
		StockBaseRecord stockBaseInfoNew = new StockBaseRecord();
		stockBaseInfoNew.setCode = stockBaseInfo.shtSetcode;
		stockBaseInfoNew.code = stockBaseInfo.sCode;
		stockBaseInfoNew.name = stockBaseInfo.sName;
		stockBaseInfoNew.longName = stockBaseInfo.sNameEx;
		// category is computed first because getSubCategory below takes it as input. Moving the
		// subCategory line above this one would feed getSubCategory the record's initial category.
		stockBaseInfoNew.category = FactorUtil.getCategory((short) stockBaseInfoNew.setCode, stockBaseInfo.iType, stockBaseInfo.iSubType);
		stockBaseInfoNew.precise = stockBaseInfo.cPrecise;
		stockBaseInfoNew.subCategory = FactorUtil.getSubCategory(stockBaseInfoNew.setCode, stockBaseInfoNew.category, stockBaseInfo.iType, stockBaseInfo.iSubType);
		stockBaseInfoNew.origCategory = stockBaseInfo.iType;
		stockBaseInfoNew.origSubCategory = stockBaseInfo.iSubType;
		stockBaseInfoNew.netValue = stockBaseInfo.dNetValue;
		stockBaseInfoNew.peRatioBase = stockBaseInfo.dDTSY;
		stockBaseInfoNew.perStockIncome = stockBaseInfo.dMGSY;
		stockBaseInfoNew.coinType = FactorUtil.toCoinType((int) stockBaseInfo.cCoinType);
		stockBaseInfoNew.totalStocks = stockBaseInfo.dZGB;
		stockBaseInfoNew.circulationStocks = stockBaseInfo.fCirculationStocks;
		// Both margin flags start from the wire booleans. The tag loop below can only turn them
		// on, never off.
		stockBaseInfoNew.hasMarginMark = stockBaseInfo.bMarginMark;
		stockBaseInfoNew.hasSecuritiesMark = stockBaseInfo.bSecuritiesMark;
		// hasHKMarginMark is true only when eTarget equals 1.
		stockBaseInfoNew.hasHKMarginMark = stockBaseInfo.eTarget == 1;
		// tagTypes keeps its initial value when vTags is null or empty. A tag of type 1 sets both
		// margin flags, even when bMarginMark and bSecuritiesMark were false.
		if ((stockBaseInfo.vTags) != null && (stockBaseInfo.vTags.length > 0)) {
			stockBaseInfoNew.tagTypes = new int[stockBaseInfo.vTags.length];
			for (int i = 0; i < stockBaseInfo.vTags.length; ++i) {
				stockBaseInfoNew.tagTypes[i] = stockBaseInfo.vTags[i].shtType;
				if (stockBaseInfoNew.tagTypes[i] == 1) {
					stockBaseInfoNew.hasMarginMark = true;
					stockBaseInfoNew.hasSecuritiesMark = true;
				}
			}
		}
		stockBaseInfoNew.diffRight = stockBaseInfo.bDiffRight;
		stockBaseInfoNew.isCDR = stockBaseInfo.bCDR;
		stockBaseInfoNew.isGDR = stockBaseInfo.bGDR;
		stockBaseInfoNew.isIpoPrime = stockBaseInfo.bIpoPrime;
		stockBaseInfoNew.ipoFlag = stockBaseInfo.bIpoFlag;
		stockBaseInfoNew.ipoDate = stockBaseInfo.iIPODate;
		stockBaseInfoNew.ipoPrice = stockBaseInfo.dFXJ;
		stockBaseInfoNew.ipoStocks = stockBaseInfo.dFXGB;
		stockBaseInfoNew.divideTTM = stockBaseInfo.dDivide_TTM;
		stockBaseInfoNew.divideLFY = stockBaseInfo.dDivide_LFY;
		// Both dividend rates are divided by 100, so a wire value of 3.5 is stored as 0.035.
		stockBaseInfoNew.divideRateTTM = (double) stockBaseInfo.dDivideRate_TTM / 100.0;
		stockBaseInfoNew.divideRateLFY = (double) stockBaseInfo.dDivideRate_LFY / 100.0;
		stockBaseInfoNew.everyHand = stockBaseInfo.iUnit;
		stockBaseInfoNew.peRatioStatic = stockBaseInfo.dPE_Static;
		stockBaseInfoNew.peRatioTTM = stockBaseInfo.dPE_TTM;
		stockBaseInfoNew.zdLimit = stockBaseInfo.fZDLimit;
		stockBaseInfoNew.isDeficit = stockBaseInfo.bDeficit;
		stockBaseInfoNew.isProControl = stockBaseInfo.bProControl;
		// isSupportCYBReg is true only for iSwitch 1, and isStFlag further down likewise needs
		// cFlag 1; every other value gives false.
		stockBaseInfoNew.isSupportCYBReg = stockBaseInfo.iSwitch == 1;
		// The record itself is passed in because a relation of type 6 sets isBHStock on
		// it.
		stockBaseInfoNew.relationStockList = toRelationList(stockBaseInfo.vRelationStock, stockBaseInfoNew);
		stockBaseInfoNew.zczb = stockBaseInfo.dZCZB;
		stockBaseInfoNew.hyBlockCode = stockBaseInfo.sHyBlockCode;
		stockBaseInfoNew.hyBlockName = stockBaseInfo.sHyBlockName;
		stockBaseInfoNew.isStFlag = stockBaseInfo.cFlag == 1;
		stockBaseInfoNew.endDate = stockBaseInfo.iEndDate;
		stockBaseInfoNew.relatedBlockId = stockBaseInfo.sRelationBlockId;
		stockBaseInfoNew.peRatioStaticBase = (double) stockBaseInfo.fMGSYBase;
		stockBaseInfoNew.peRatioTTMBase = (double) stockBaseInfo.dMGSYTTM;
		// These three float ratios are divided by 100 the same way, so 12.0 becomes 0.12.
		stockBaseInfoNew.netAssetPRatio = stockBaseInfo.fJZCSYL / 100.0F;
		stockBaseInfoNew.revenueGrowthRatio3Y = stockBaseInfo.fYSZZL3Y / 100.0F;
		stockBaseInfoNew.netProfitGrowthRatio3Y = stockBaseInfo.fJLRZZL3Y / 100.0F;
		// The HK sub-structure is optional. Without it, the six HK fields keep the record's
		// initial values.
		if (stockBaseInfo.stHK != null) {
			stockBaseInfoNew.hkCAS = stockBaseInfo.stHK.bCAS;
			stockBaseInfoNew.hkVCM = stockBaseInfo.stHK.bVCM;
			stockBaseInfoNew.hkPOS = stockBaseInfo.stHK.bPOS;
			stockBaseInfoNew.hkdOpenHighLimitPrice = stockBaseInfo.stHK.dOpenHighLimitPrice;
			stockBaseInfoNew.hkOpenLowLimitPrice = stockBaseInfo.stHK.dOpenLowLimitPrice;
			stockBaseInfoNew.warrantType = stockBaseInfo.stHK.warrantType;
		}
		stockBaseInfoNew.isTSFlag = stockBaseInfo.bTSZLSR;
		// Only statuses 1 to 4 are copied. Any other value leaves cqcxStatus at the record's
		// initial value.
		if (stockBaseInfo.shtCQCXStatus == 1) {
			stockBaseInfoNew.cqcxStatus = 1;
		} else if (stockBaseInfo.shtCQCXStatus == 2) {
			stockBaseInfoNew.cqcxStatus = 2;
		} else if (stockBaseInfo.shtCQCXStatus == 3) {
			stockBaseInfoNew.cqcxStatus = 3;
		} else if (stockBaseInfo.shtCQCXStatus == 4) {
			stockBaseInfoNew.cqcxStatus = 4;
		}
		stockBaseInfoNew.marketMakeCount = stockBaseInfo.shtMarketMakeCount;
		stockBaseInfoNew.isSellBack = stockBaseInfo.bSellBack;
		stockBaseInfoNew.isTransferShare = stockBaseInfo.bTransferShare;
		stockBaseInfoNew.convStockPrice = stockBaseInfo.fConvStockPrice;
		stockBaseInfoNew.convStockEndDate = stockBaseInfo.iConvStockEndDate;
		stockBaseInfoNew.tradeType = stockBaseInfo.shtTradeType;
		stockBaseInfoNew.sellBackPrice = stockBaseInfo.fSellBackPrice;
		stockBaseInfoNew.redemptionPrice = stockBaseInfo.fRedemptionPrice;
		// Issue and remaining amounts are widened to double and multiplied by 10^8, so a wire
		// value of 12.5 becomes 1.25e9.
		stockBaseInfoNew.issueAmount = (double) stockBaseInfo.fIssueAmount * Math.pow(10.0, 8);
		stockBaseInfoNew.remainAmount = (double) stockBaseInfo.fRemainAmount * Math.pow(10.0, 8);
		stockBaseInfoNew.bondRating = stockBaseInfo.sBondRating;
		stockBaseInfoNew.isZQXQ = stockBaseInfo.bIsZQXQ;
		stockBaseInfoNew.tradePrecise = stockBaseInfo.cTradePrecise;
		stockBaseInfoNew.sellBackTriggerPrice = stockBaseInfo.fSellBackTriggerPrice;
		stockBaseInfoNew.forceRedemptionTriggerPrice = stockBaseInfo.fForceRedemptionTriggerPrice;
		stockBaseInfoNew.isRegistered = stockBaseInfo.bRegist;
		stockBaseInfoNew.minPriceChange = stockBaseInfo.fMinPriceChange;
		return stockBaseInfoNew;
	}

	/**
	 * HTypeStatus2TypeStatus
	 */
	public static EmptyInfo toTypeStatus(int stockType, long time, HTypeStatusData[] typeStatusArray) {
		if (typeStatusArray == null || typeStatusArray.length == 0) {
			return null;
		}
		EmptyInfo typeStatus = new EmptyInfo();
		// Only stockType 0 or 1 can match, each against the entry with the same eType, and the
		// first match ends the search. Any other stockType, or a type with no matching entry,
		// falls through to the first element below.
		for (HTypeStatusData typeStatusTemp : typeStatusArray) {
			if (stockType == 0 && typeStatusTemp.eType == 0) {
				FactorUtil.convertTypeStatus(typeStatusTemp.iStatus);
				return typeStatus;
			}
			if (stockType == 1 && typeStatusTemp.eType == 1) {
				FactorUtil.convertTypeStatus(typeStatusTemp.iStatus);
				return typeStatus;
			}
		}
		// 未找到和市场类型一致的，取首位
		FactorUtil.convertTypeStatus(typeStatusArray[0].iStatus);
		return typeStatus;
	}

	/**
	 * HStockHq2UPMarketQuoteData
	 */
	public static List<StockQuote> toStockHqList(HStockHq[] stockHqs) {
		// Output order follows the input array. A null element still produces a StockQuote,
		// because fillStockHq returns early and leaves that quote empty.
		if (stockHqs == null || stockHqs.length == 0) {
			return null;
		}

		List<StockQuote> resultList = new ArrayList<>();
		for (HStockHq stockHqTemp : stockHqs) {
			StockQuote quoteData = new StockQuote();
			fillStockHq(stockHqTemp, quoteData);
			resultList.add(quoteData);
		}
		return resultList;
	}
	
	/**
	 * 填充HStockHq
	 */
	private static void fillStockHq(HStockHq stockHq, StockQuote quoteData) {
		// Each wire block below is optional and is read only when present. A missing block leaves
		// the matching quote fields at the values quoteData already holds.
		if(stockHq == null) {
			return;
		}
        quoteData.setCode = stockHq.shtSetcode;
        quoteData.code = stockHq.sCode;
        quoteData.name = stockHq.sName;
        quoteData.precise = stockHq.shtPrecise;
        
        if (stockHq.stSimHq != null) {
            quoteData.nowPrice = stockHq.stSimHq.fNowPrice;
            quoteData.changeValue = stockHq.stSimHq.fChgValue;
            // changeRatio is the wire value divided by 100, so 2.5 is stored as 0.025.
            quoteData.changeRatio = stockHq.stSimHq.fChgRatio / 100.0;
            quoteData.openPrice = stockHq.stSimHq.fZhenfu / 100.0;
            quoteData.highPrice = stockHq.stSimHq.fOpen;
            quoteData.lowPrice = stockHq.stSimHq.fHigh;
            quoteData.averagePrice = stockHq.stSimHq.fLow;
            quoteData.yClosePrice = stockHq.stSimHq.fClose;
            quoteData.totalShares = stockHq.stSimHq.lVolume;
            quoteData.netAsset = stockHq.stSimHq.fAmount;
            quoteData.ratioValue = stockHq.stSimHq.dOpenAmount;
            quoteData.volumeTotal = stockHq.stSimHq.lOpenVolume;

            // Limit-up tags and the lead block are applied only when stSimHq is present, because
            // both come from inside that block.
            fillZTInfo(stockHq.stSimHq.ztData, stockHq.stSimHq.leadBlock, quoteData);
        }

        if (stockHq.stExHq != null) {
            quoteData.floatShares = stockHq.stExHq.lNowVol;
            quoteData.lotSize = stockHq.stExHq.iBSFlag;
            quoteData.bidVolume = stockHq.stExHq.lInside;
            quoteData.askVolume = stockHq.stExHq.lOutside;
            quoteData.avgPrice = stockHq.stExHq.fAveragePrice;
            quoteData.limitUpPrice = stockHq.stExHq.fZTPrice;
            quoteData.totalValue = stockHq.stExHq.fDTPrice;
            quoteData.floatValue = stockHq.stExHq.fTurnoverRate / 100.0;
            quoteData.tradeFlag = stockHq.stExHq.bZDMark;

            // tradeStatus is set here from stExHq, and the stDeriveHq block below may replace it
            // for certain market codes. Because that block runs later, its value wins.
            quoteData.tradeStatus = FactorUtil.convertTradeStatus(stockHq.stExHq.bTransactionStatus);
            quoteData.statusA = stockHq.stExHq.iTradeDate;
            quoteData.statusB = stockHq.stExHq.iTradeTime;
            quoteData.flagA = stockHq.stExHq.iTradeMin;
            // 交易五档买入卖出价、量及笔数
            if (quoteData.detail == null) {
                quoteData.detail = new StockQuote.DetailData();
            }
            quoteData.detail.buyPrices = stockHq.stExHq.vBuyp;
            quoteData.detail.buyVolumes = stockHq.stExHq.vBuyv;
            quoteData.detail.sellPrices = stockHq.stExHq.vSellp;
            quoteData.detail.sellVolumes = stockHq.stExHq.vSellv;
            quoteData.detail.buyNums = stockHq.stExHq.vBuyNum;
            quoteData.detail.sellNums = stockHq.stExHq.vSellNum;
        }

        if (stockHq.stQhHq != null) {
            quoteData.turnoverRate = stockHq.stQhHq.dPreSettlementPrice;
            quoteData.dealCount = (long) stockHq.stQhHq.dOpenInterest;
            quoteData.high52Week = stockHq.stQhHq.dDayIncrease;
        }

        if (stockHq.stBlockHq != null) {
            quoteData.sessionA = stockHq.stBlockHq.iStockNum;
            quoteData.sessionB = stockHq.stBlockHq.iUpNum;
            quoteData.sessionC = stockHq.stBlockHq.iDownNum;
            quoteData.sessionD = stockHq.stBlockHq.iEqualNum;
            quoteData.blockZTNum = stockHq.stBlockHq.iZTNum;
            quoteData.headMarket = stockHq.stBlockHq.sHeadMarket;
            quoteData.headCode = stockHq.stBlockHq.sHeadCode;
            quoteData.headName = stockHq.stBlockHq.sHeadName;
            quoteData.headNowPrice = stockHq.stBlockHq.fHeadNow;
            // The head's change is its current price minus its previous close. The ratio is left
            // untouched when the close is 0, so there is no division by zero. Example: now 11 and
            // close 10 give change 1 and ratio 0.1.
            quoteData.headChangeValue = stockHq.stBlockHq.fHeadNow - stockHq.stBlockHq.fHeadClose;
            if (stockHq.stBlockHq.fHeadClose != 0) {
                quoteData.headChangeRatio = (stockHq.stBlockHq.fHeadNow - stockHq.stBlockHq.fHeadClose) / stockHq.stBlockHq.fHeadClose;
            }
            quoteData.blockUpNDay = stockHq.stBlockHq.iUpNDay;
            // Both block market values are multiplied by 1000 before storing, so 2.5 becomes
            // 2500.0.
            quoteData.circulationMarketValue = stockHq.stBlockHq.dCirculationMarketValue * 1000.0;
            quoteData.totalMarketValue = stockHq.stBlockHq.dTotalMarketValue * 1000.0;
        }

        if (stockHq.stDeriveHq != null) {
        	// For the market codes listed here, the stDeriveHq status overrides the one set from
        	// stExHq. Quotes of other markets keep the earlier value, or the initial one when
        	// stExHq was absent.
        	if(stockHq.shtSetcode ==0x00 || stockHq.shtSetcode ==0x01 || stockHq.shtSetcode ==0x03 || stockHq.shtSetcode ==0x40 || stockHq.shtSetcode ==0x45
                    || stockHq.shtSetcode ==0x0A || stockHq.shtSetcode ==0x0C || stockHq.shtSetcode ==0x47 || stockHq.shtSetcode ==0x07){
                quoteData.tradeStatus = FactorUtil.convertDeriveTradeStatus(stockHq.stDeriveHq.eStatus);
            }        	
        	
            quoteData.bidPrice = stockHq.stDeriveHq.dLiangBi;
            quoteData.askPrice = (double) stockHq.stDeriveHq.dUpSpeed / 100.0;
            if(quoteData.detail == null) {
            	quoteData.detail = new StockQuote.DetailData();
            }
            quoteData.detail.buyAvgPrice = stockHq.stDeriveHq.dBuyAvg;
            quoteData.detail.sellAvgPrice = stockHq.stDeriveHq.dSellAvg;
            quoteData.detail.buyPriceNum = stockHq.stDeriveHq.lBuyPriceNum;
            quoteData.detail.sellPriceNum = stockHq.stDeriveHq.lSellPriceNum;
            quoteData.detail.buyVolume = stockHq.stDeriveHq.lBuyVol;
            quoteData.detail.sellVolume = stockHq.stDeriveHq.lSellVol;
            // Order imbalance comes from the aggregate buy and sell order volumes: total = buy +
            // sell, diff = buy - sell, and ratio = diff / total. Example: buy 300 and sell 100
            // give total 400, diff 200 and ratio 0.5. A total of 0 keeps the ratio at 0.
            long totalVol = stockHq.stDeriveHq.lBuyVol + stockHq.stDeriveHq.lSellVol;
            quoteData.detail.totalOrderVolume = totalVol;
            quoteData.detail.orderVolumeDiff = stockHq.stDeriveHq.lBuyVol - stockHq.stDeriveHq.lSellVol;
            quoteData.detail.orderRatio = 0;
            if(totalVol != 0) {
            	quoteData.detail.orderRatio = (double)quoteData.detail.orderVolumeDiff / (double)totalVol;
            }
            quoteData.detail.afterAmount = stockHq.stDeriveHq.dAtpAmount;
            quoteData.detail.afterVolume = stockHq.stDeriveHq.lAtpVolume;
            quoteData.detail.gzhgAvgBP = stockHq.stDeriveHq.iGzhgAvgBP;
            quoteData.detail.gzhgBP = stockHq.stDeriveHq.iGzhgBP;
            quoteData.detail.returnRate10Day = stockHq.stDeriveHq.d10DayReturnRate / 100.0;
            quoteData.detail.week52High = stockHq.stDeriveHq.d52WeekMax;
            quoteData.detail.week52Low = stockHq.stDeriveHq.d52WeekMin;
            quoteData.detail.historyHigh = stockHq.stDeriveHq.dHistoryMax;
            quoteData.detail.historyLow = stockHq.stDeriveHq.dHistoryMin;
            quoteData.detail.matchPrice = stockHq.stDeriveHq.dMatchPrice;
            quoteData.detail.matchVolume = stockHq.stDeriveHq.lMatchVol;
            quoteData.detail.noMatchVolume = stockHq.stDeriveHq.lNoMatchVol;
            quoteData.detail.refBeginPrice = stockHq.stDeriveHq.dRefBeginPrice;
            quoteData.detail.refEndPrice = stockHq.stDeriveHq.dRefEndPrice;
            
            // priceRange is created lazily and shared with the money-flow block below, so the
            // multi-day inflows set here survive when that block adds its values.
            if(quoteData.priceRange == null) {
            	quoteData.priceRange = new StockQuote.PriceRange();
            }
            quoteData.priceRange.netInflow3Day = stockHq.stDeriveHq.d3DayNetInflow;
            quoteData.priceRange.netInflow5Day = stockHq.stDeriveHq.d5DayNetInflow;
            quoteData.priceRange.netInflow10Day = stockHq.stDeriveHq.d10DayNetInflow;
            quoteData.priceRange.netInflow20Day = stockHq.stDeriveHq.d20DayNetInflow;

            // Each period change is divided by 100, so a wire 5.0 becomes 0.05.
            quoteData.detail.change5Day = stockHq.stDeriveHq.d5DayChg / 100.0;
            quoteData.detail.change10Day = stockHq.stDeriveHq.d10DayChg / 100.0;
            quoteData.detail.change20Day = stockHq.stDeriveHq.d20DayChg / 100.0;
            quoteData.detail.changeMonth = stockHq.stDeriveHq.dMonthChg / 100.0;
            quoteData.detail.changeSeason = stockHq.stDeriveHq.dSeasonChg / 100.0;
            quoteData.detail.changeYear = stockHq.stDeriveHq.dYearChg / 100.0;
            quoteData.detail.changeThisYear = stockHq.stDeriveHq.dThisYearChg / 100.0;
            quoteData.detail.activeBSFlag = FactorUtil.toActiveBSFlag(stockHq.stDeriveHq.bActBSFlag);
            quoteData.detail.lastChange = stockHq.stDeriveHq.fLastChg;
            quoteData.detail.blockTrade = stockHq.stDeriveHq.bBlockTrade;
            quoteData.detail.totalChange = stockHq.stDeriveHq.dTotalChg / 100.0;
            quoteData.detail.iopv = stockHq.stDeriveHq.dIOPV;
        }

        if (stockHq.stCwHq != null) {           
            quoteData.perStockNetAsset = stockHq.stCwHq.dMGJZC;
            quoteData.netAssetPRatio = stockHq.stCwHq.dJZCSYL / 100.0;
            quoteData.revenueGrowthRatio3Y = stockHq.stCwHq.dYSZZL3Y / 100.0;
            quoteData.netProfitGrowthRatio3Y = stockHq.stCwHq.dJLSZZL3Y / 100.0;
        }
        
        // This block runs when any of the six flow windows is present, and it fills only the
        // windows that are present. Each main ratio comes from flowRatio using that window's own
        // totals.
        if (stockHq.stMF != null || stockHq.st3MinMF != null || stockHq.st5MinMF != null || stockHq.st10MinMF != null || stockHq.st30MinMF != null || stockHq.st60MinMF != null) {
            if(quoteData.priceRange == null) {
            	quoteData.priceRange = new StockQuote.PriceRange();
            }
            if ((stockHq.stMF != null)) {
                // For the whole-day window, totalNetInflow is the net of all buckets,
                // mainNetInflow is the super plus big net, and mainNetRatio is twice that main net
                // over the total traded flow. Example: a main net of 8 with all ins and outs
                // summing to 40 gives 0.4.
                quoteData.priceRange.totalNetInflow = netMoneyFlow(stockHq.stMF);
                quoteData.priceRange.mainNetInflow = bigNetFlow(stockHq.stMF);
                quoteData.priceRange.mainNetRatio = flowRatio(quoteData.priceRange.mainNetInflow, stockHq.stMF);
            }     
            if (stockHq.st3MinMF != null) {
                quoteData.priceRange.mainNetInflow3Min = bigNetFlow(stockHq.st3MinMF);
                quoteData.priceRange.mainNetRatio3Min = flowRatio(quoteData.priceRange.mainNetInflow3Min, stockHq.st3MinMF);
            }           
            if (stockHq.st5MinMF != null) {
                quoteData.priceRange.mainNetInflow5Min = bigNetFlow(stockHq.st5MinMF);
                quoteData.priceRange.mainNetRatio5Min = flowRatio(quoteData.priceRange.mainNetInflow5Min, stockHq.st5MinMF);
            }           
            if (stockHq.st10MinMF != null) {
                quoteData.priceRange.mainNetInflow10Min = bigNetFlow(stockHq.st10MinMF);
                quoteData.priceRange.mainNetRatio10Min = flowRatio(quoteData.priceRange.mainNetInflow10Min, stockHq.st10MinMF);
            }            
            if (stockHq.st30MinMF != null) {
                quoteData.priceRange.mainNetInflow30Min = bigNetFlow(stockHq.st30MinMF);
                quoteData.priceRange.mainNetRatio30Min = flowRatio(quoteData.priceRange.mainNetInflow30Min, stockHq.st30MinMF);
            }            
            if (stockHq.st60MinMF != null) {
                quoteData.priceRange.mainNetInflow60Min = bigNetFlow(stockHq.st60MinMF);                
                quoteData.priceRange.mainNetRatio60Min = flowRatio(quoteData.priceRange.mainNetInflow60Min, stockHq.st60MinMF);
            }           
        }
        
		if (stockHq.stZQhq != null) {
			// A new PriceStats replaces any previous one whenever stZQhq is present.
			quoteData.priceStats = new StockQuote.PriceStats();
			// The annual rate is divided by 100 in float, so 2.4 becomes about 0.024.
			quoteData.priceStats.incomeRatePerYear = stockHq.stZQhq.fRoRPerYear / 100.0F;
			quoteData.priceStats.incomePer10w = stockHq.stZQhq.dRatePer10w;
			quoteData.priceStats.incomePer1k = stockHq.stZQhq.dRatePer1k;
			quoteData.priceStats.days = stockHq.stZQhq.shtDays;
			quoteData.priceStats.zkDays = stockHq.stZQhq.shtZkDays;
			quoteData.priceStats.jxStartDate = stockHq.stZQhq.iJxFrom;
			quoteData.priceStats.jxEndDate = stockHq.stZQhq.iJxTo;
			quoteData.priceStats.todayBuyDate = stockHq.stZQhq.iTodayBuy;
			quoteData.priceStats.zjAvailableDate = stockHq.stZQhq.iZjUserDay;
			quoteData.priceStats.zjFetchableDate = stockHq.stZQhq.iZjFetchDay;
			// Example: incomePer1k 25 gives buyBackPrice 102.5.
			quoteData.priceStats.buyBackPrice = quoteData.priceStats.incomePer1k / 10.0 + 100.0;
			quoteData.priceStats.zqPremiumRatio = stockHq.stZQhq.fYJL;
			quoteData.priceStats.gzjz = stockHq.stZQhq.fGZJZ;        
		}
		
		
        if (stockHq.stTB != null) {
            // fillTB replaces quoteData.flags with a new FlagSet.
            fillTB(quoteData, stockHq.stTB);
        }

        if (stockHq.stOpt != null) {
        	quoteData.low52Week = stockHq.stOpt.fInstrinsicValue;
        	quoteData.limitUp = stockHq.stOpt.fPremiumRatio / 100.0F;
        	quoteData.limitDown = stockHq.stOpt.fImpliedVolatility;
        	quoteData.dividendYield = stockHq.stOpt.fLeverageRatio / 100.0F;
        }
        
        if(stockHq.stHK != null) {
            quoteData.reserved = new StockQuote.Reserved();
        }

        // 简单分时: the mini trend charts (watchlist, index strip) draw extraData
        if (stockHq.vRTMinData != null && stockHq.vRTMinData.length > 0) {
            quoteData.extraData = toSimpleMinutes(stockHq.vRTMinData);
        }
	}

	/**
	 * HRTMinDataSimp2HistoryData: minute, price and average of each point
	 */
	private static HistoryData toSimpleMinutes(HRTMinDataSimp[] points) {
		// points must be non-null with non-null elements; both callers check for null and empty
		// first. Only minute, price and average are filled, so volume and the other bar fields
		// keep their initial values.
		HistoryData data = new HistoryData();
		data.bars = new HistoryData.HistoryBar[points.length];
		for (int i = 0; i < points.length; ++i) {
			HRTMinDataSimp historyDataTemp = points[i];
			HistoryData.HistoryBar historyBar = new HistoryData.HistoryBar();
			historyBar.minutes = historyDataTemp.shtMinute;
			historyBar.price = historyDataTemp.fNow;
			historyBar.avgPrice = historyDataTemp.fAverage;
			data.bars[i] = historyBar;
		}
		return data;
	}

	/**
	 * HTickData2UPMarketTickData
	 */
	public static List<MarketTick> toTickList(HTickData[] tickDataArray) {
		// Null or empty input yields null; ticks keep the server's order.
		if (tickDataArray == null || tickDataArray.length == 0) {
			return null;
		}
		List<MarketTick> alMarketTickData = new ArrayList<>();
		for (HTickData tickDataTemp : tickDataArray) {
			MarketTick tickData = new MarketTick();
			tickData.time = tickDataTemp.shtMinute;
			tickData.price = tickDataTemp.fNowPrice;
			tickData.volume = tickDataTemp.uiNowVol;
			tickData.flag = tickDataTemp.shtInOutFlag;
			alMarketTickData.add(tickData);
		}
		return alMarketTickData;
	}

	/**
	 * HTransaction2UPMarketTransactionData
	 */
	public static List<SnapshotData> toTransactionList(HTransaction[] transactionArray) {
		if (transactionArray == null || transactionArray.length == 0) {
			return null;
		}
		List<SnapshotData> alMarketTransactionData = new ArrayList<>();
		for (HTransaction transactionTemp : transactionArray) {
			SnapshotData transactionData = new SnapshotData();
			// lTime is narrowed to int, so a value outside the int range keeps only its low 32
			// bits.
			transactionData.time = (int) transactionTemp.lTime;
			transactionData.price = transactionTemp.dPrice;
			transactionData.volume = transactionTemp.lVolume;
			transactionData.bsType = transactionTemp.bType;
			transactionData.sellNo = transactionTemp.lSellNo;
			transactionData.buyNo = transactionTemp.lBuyNo;
			alMarketTransactionData.add(transactionData);
		}
		return alMarketTransactionData;
	}

	/**
	 * HRTMinData2UPMarketTransactionData
	 */
	public static List<HistoryData> toRTMinListSingle(int stockType, int preClose, double openPrice, HRTMinData[] rtMinDataArray) {
		// The single day is wrapped into one-entry maps keyed by stockType so that toRTMinMap can
		// handle it. ignoreNull false means a null or empty rtMinDataArray still produces one
		// HistoryData, with no bars.
		Map<Integer, HRTMinData[]> rtMinDataMap = new HashMap<>(1);
		rtMinDataMap.put(stockType, rtMinDataArray);

		Map<Integer, Double> openPriceMap = new HashMap<>(1);
		openPriceMap.put(stockType, openPrice);

		Map<Integer, Integer> preCloseMap = new HashMap<>(1);
		preCloseMap.put(stockType, preClose);
		return toRTMinMap(rtMinDataMap, openPriceMap, preCloseMap, false);
	}

	/**
	 * HRTMinData2UPMarketTransactionData
	 */
	public static List<HistoryData> toRTMinMap(Map<Integer, HRTMinData[]> rtMinDataMap, Map<Integer, Double> openPriceMap, Map<Integer, Integer> preCloseMap, boolean ignoreNull) {
		// openPriceMap drives the loop, so rtMinDataMap entries without a matching openPriceMap
		// key are never read. rtMinDataMap itself must be non-null once openPriceMap has entries.
		if (openPriceMap == null || openPriceMap.size() == 0) {
			return null;
		}
		List<HistoryData> alMarketTransactionData = new ArrayList<>();
		// carried over to later entries that have no value of their own
		int preClose = 0;
		for (Map.Entry<Integer, Double> openPriceEntry : openPriceMap.entrySet()) {
			Integer stockType = openPriceEntry.getKey();
			Double openPrice = openPriceEntry.getValue();
			HRTMinData[] rtMinDataArray = rtMinDataMap.get(stockType);

			// preCloseMap may be null or may lack this key. The containsKey check also keeps a
			// missing value from being unboxed.
			if (preCloseMap != null && preCloseMap.containsKey(stockType)) {
				preClose = preCloseMap.get(stockType);
			}
			HistoryData transactionData = new HistoryData();
			// The callers hand in the trading day as stockType and that day's previous close as
			// openPrice (iDate and dClose, or the keys and values of mClose).
			transactionData.date = stockType;
			transactionData.preClose = openPrice;
			if (rtMinDataArray != null && rtMinDataArray.length > 0) {
				// bars has one entry per wire point, in wire order. Each bar's date is derived
				// below rather than copied from the wire.
				transactionData.bars = new HistoryData.HistoryBar[rtMinDataArray.length];
				HistoryData.HistoryBar preHistoryData = null;
				for (int i = 0; i < rtMinDataArray.length; i++) {
					transactionData.bars[i] = new HistoryData.HistoryBar();
					transactionData.bars[i].minutes = rtMinDataArray[i].shtMinute;
					transactionData.bars[i].price = rtMinDataArray[i].fNow;
					transactionData.bars[i].avgPrice = rtMinDataArray[i].fAverage;
					transactionData.bars[i].volume = rtMinDataArray[i].uiNowVol;
					transactionData.bars[i].buyVolume = rtMinDataArray[i].uiBuyv;
					transactionData.bars[i].sellVolume = rtMinDataArray[i].uiSellv;
					transactionData.bars[i].amount = rtMinDataArray[i].dAmount;
					transactionData.bars[i].volInStock = rtMinDataArray[i].uiVolInStock;
					// flagged is true only for shtFlag 1.
					transactionData.bars[i].flagged = rtMinDataArray[i].shtFlag == 1;
					transactionData.bars[i].lead = rtMinDataArray[i].fLead;
					transactionData.bars[i].iopv = rtMinDataArray[i].dIOPV;
					if(!transactionData.crossed && (preHistoryData == null || transactionData.bars[i].minutes > preHistoryData.minutes)) {
						// While minutes keep rising and no earlier bar has gone backwards, each
						// bar takes the smaller of stockType and preClose. The first bar whose
						// minute is not above its predecessor sets crossed, and from then on every
						// bar of this entry takes the larger. Example: stockType 3, preClose 5 and
						// minutes 570, 571, 569, 572 give dates 3, 3, 5, 5.
						transactionData.bars[i].date = Math.min(stockType, preClose);
					} else {
						transactionData.bars[i].date = Math.max(stockType, preClose);
						transactionData.crossed = true;
					}
					// A zero date is replaced by the larger value. This happens when preClose is
					// still 0 on the first entry and the min picks it: stockType 3 with preClose 0
					// gives 3 instead of 0.
					if(transactionData.bars[i].date == 0) {
						transactionData.bars[i].date = Math.max(stockType, preClose);
					}
					preHistoryData = transactionData.bars[i];
				}
			} else {
				// With ignoreNull, an entry without points is dropped from the result. Without it,
				// the entry is kept with bars left null, which is what toRTMinListSingle asks for.
				if(ignoreNull) {
					continue;
				}
			}

			// The entry is inserted before the first result whose date is greater than stockType.
			// This keeps the list ascending by date whatever order the map iterates in, and equal
			// dates stay in arrival order. Example: with dates 3 and 7 already present, a new 5
			// goes to index 1, giving 3, 5, 7.
			int index = 0;
			for (; index < alMarketTransactionData.size(); index++) {
				if (alMarketTransactionData.get(index).date > stockType.intValue()) {
					break;
				}
			}
			alMarketTransactionData.add(index, transactionData);
		}
		return alMarketTransactionData;
	}

	/**
	 * HAnalyData2UPMarketKLineData
	 */
	public static List<UPMarketKLineData> toKLineList(HAnalyData[] analyDataArray) {
		// Null or empty input yields null; bars keep the server's order.
		if (analyDataArray == null || analyDataArray.length == 0) {
			return null;
		}

		List<UPMarketKLineData> alMarketKLineData = new ArrayList<>();
		for (HAnalyData analyDataTemp : analyDataArray) {
			UPMarketKLineData marketKLineData = new UPMarketKLineData();
			marketKLineData.openPrice = analyDataTemp.fOpen;
			marketKLineData.highPrice = analyDataTemp.fHigh;
			marketKLineData.lowPrice = analyDataTemp.fLow;
			marketKLineData.closePrice = analyDataTemp.fClose;
			marketKLineData.dealAmount = analyDataTemp.fAmount;
			marketKLineData.dealVol = analyDataTemp.lVolume;
			marketKLineData.settlementPrice = analyDataTemp.dSettlementPrice;
			marketKLineData.afterDealVol = analyDataTemp.uiAtpVolume;
			marketKLineData.afterDealAmount = analyDataTemp.dAtpAmount;
			marketKLineData.afterDealNum = analyDataTemp.uiAtpTradeNum;
			// Turnover and swing are divided by 100 in float, so 1.5 becomes 0.015.
			marketKLineData.turnoverRate = analyDataTemp.fTurnoverRate / 100.0F;
			marketKLineData.ztPrice = analyDataTemp.fZTPrice;
			marketKLineData.dtPrice = analyDataTemp.fDTPrice;
			marketKLineData.swingRatio = analyDataTemp.fZhenfu / 100.0F;
			// Without sttDateTime, the bar keeps its initial date and minutes.
			if (analyDataTemp.sttDateTime != null) {
				marketKLineData.date = analyDataTemp.sttDateTime.iDate;
				marketKLineData.minutes = analyDataTemp.sttDateTime.shtTime;
			}
			alMarketKLineData.add(marketKLineData);
		}
		return alMarketKLineData;
	}

	/**
	 * SQXData2UPMarkectExRightsData
	 */
	public static List<IndexHolderData> toExRightsList(SQXData[] SQXDataArray) {
		if (SQXDataArray == null || SQXDataArray.length == 0) {
			return null;
		}
		List<IndexHolderData> alMarketExRightsData = new ArrayList<>();
		// One IndexHolderData is added per SQXData, in input order, even when it carries no
		// changes.
		for (SQXData SQXDataTemp : SQXDataArray) {
			IndexHolderData marketExRightsData = new IndexHolderData();
			short shtSetCode = SQXDataTemp.shtMarket;
			String strCode = SQXDataTemp.sCode;
			SQXChgData[] SQXChgDataArray = SQXDataTemp.mChgData;
			// items stays null for a record with no change entries. Otherwise items is a
			// SparseArray keyed by the change date narrowed to int, so two changes on the same
			// date keep only the later one.
			if (SQXChgDataArray != null && SQXChgDataArray.length > 0) {
				marketExRightsData.items = new SparseArray<>();
				for (int m = 0; m < SQXDataTemp.mChgData.length; ++m) {
					IndexHolderData.IndexItem marketExRightsItemData = new IndexHolderData.IndexItem();
					marketExRightsItemData.date = (int) SQXDataTemp.mChgData[m].lChanDate;
					marketExRightsItemData.cashDividend = SQXDataTemp.mChgData[m].dCashBt;
					marketExRightsItemData.bonusShares = SQXDataTemp.mChgData[m].dBonusShr;
					marketExRightsItemData.transferShares = SQXDataTemp.mChgData[m].dCapShr;
					marketExRightsItemData.allotmentRatio = SQXDataTemp.mChgData[m].dAllotPct;
					marketExRightsItemData.allotmentPrice = SQXDataTemp.mChgData[m].dAllotPrice;
					marketExRightsItemData.issuePrice = SQXDataTemp.mChgData[m].dIssPri;
					marketExRightsItemData.issueShares = SQXDataTemp.mChgData[m].dIssShareNum;
					marketExRightsData.items.put(marketExRightsItemData.date, marketExRightsItemData);
				}
			}
			alMarketExRightsData.add(marketExRightsData);
		}
		return alMarketExRightsData;
	}

	/**
	 * HMFlowRank2UPMarketDdxDdyDdz
	 */
	public static List<IndexData> toMoneyFlowRankList(HMFlowRank[] HMFlowRankArray) {
		if (HMFlowRankArray == null || HMFlowRankArray.length == 0) {
			return null;
		}

		List<IndexData> alMarketDdxDdyDdz = new ArrayList<>();
		for (HMFlowRank HMFlowRankTemp : HMFlowRankArray) {
			IndexData marketDdxDdyDdz = new IndexData();
			short setCode = HMFlowRankTemp.shtSetcode;
			marketDdxDdyDdz.setCode = setCode;
			marketDdxDdyDdz.code = HMFlowRankTemp.sCode;
			marketDdxDdyDdz.name = HMFlowRankTemp.sName;
			marketDdxDdyDdz.nowPrice = HMFlowRankTemp.fNowPrice;
			marketDdxDdyDdz.changeValue = HMFlowRankTemp.fChange;
			// The change ratio is divided by 100, so 3.0 becomes 0.03.
			marketDdxDdyDdz.changeRatio = (double) HMFlowRankTemp.fChg / 100;
			// For the listed market codes the status goes through the derive converter; all other
			// codes use convertTradeStatus.
			if ( setCode == 0x00 || setCode == 0x01 || setCode == 0x03 || setCode == 0x40 || setCode == 0x45
	                    || setCode == 0x0A || setCode == 0x0C) {
				marketDdxDdyDdz.tradeStatus = FactorUtil.convertDeriveTradeStatus(HMFlowRankTemp.bTransactionStatus);
			}else {
				marketDdxDdyDdz.tradeStatus = FactorUtil.convertTradeStatus(HMFlowRankTemp.bTransactionStatus);
			}
			// The eight flow slots take the day, 3-day, 5-day and 10-day windows, then the 3, 5,
			// 10 and 30 minute windows, in that order. A window missing from the wire leaves its
			// slot null.
			marketDdxDdyDdz.firstFlow = toMoneyFlowTrend(HMFlowRankTemp.fDayMFlowTrend);
			marketDdxDdyDdz.secondFlow = toMoneyFlowTrend(HMFlowRankTemp.f3DayMFlowTrend);
			marketDdxDdyDdz.thirdFlow = toMoneyFlowTrend(HMFlowRankTemp.f5DayMFlowTrend);
			marketDdxDdyDdz.fourthFlow = toMoneyFlowTrend(HMFlowRankTemp.f10DayMFlowTrend);
			marketDdxDdyDdz.fifthFlow = toMoneyFlowTrend(HMFlowRankTemp.f3MinMFlowTrend);
			marketDdxDdyDdz.sixthFlow = toMoneyFlowTrend(HMFlowRankTemp.f5MinMFlowTrend);
			marketDdxDdyDdz.seventhFlow = toMoneyFlowTrend(HMFlowRankTemp.f10MinMFlowTrend);
			marketDdxDdyDdz.eighthFlow = toMoneyFlowTrend(HMFlowRankTemp.f30MinMFlowTrend);
			toMoneyFlowTrend(HMFlowRankTemp.f60MinMFlowTrend);
			// Limit-up tags and the lead block are applied here too, through the StockBase fields
			// of the IndexData.
			fillZTInfo(HMFlowRankTemp.ztData, HMFlowRankTemp.leadBlock, marketDdxDdyDdz);
			alMarketDdxDdyDdz.add(marketDdxDdyDdz);
		}
		return alMarketDdxDdyDdz;
	}

	/**
	 * HMFlowTrend2UPMarketDdxDdyDdzTrend
	 */
	private static IndexData.IndexRange toMoneyFlowTrend(HMFlowTrend HMFlowTrend) {
		// A null trend yields null.
		if (HMFlowTrend == null) {
			return null;
		}
		IndexData.IndexRange marketDdxDdyDdzTrend = new IndexData.IndexRange();
		marketDdxDdyDdzTrend.value = HMFlowTrend.fMainMoneyInflow;
		// The ratio is doubled and then divided by 100, so a wire 15 becomes 0.3. flowRatio
		// applies the same factor of 2 to ratios it computes from raw flows.
		marketDdxDdyDdzTrend.ratio = (double) HMFlowTrend.fMainMoneyRatio * 2 / 100;
		return marketDdxDdyDdzTrend;
	}

	/**
	 * OrderQueue2BuyCirculation
	 */
	public static List<TradeSummaryData> toOrderQueueList(HOrderQueue[] orderQueueArray) {
		// Null or empty input yields null; levels keep the server's order.
		if (orderQueueArray == null || orderQueueArray.length == 0) {
			return null;
		}
		List<TradeSummaryData> alBuyCirculation = new ArrayList<>();
		for (HOrderQueue orderQueueTemp : orderQueueArray) {
			TradeSummaryData buyCirculation = new TradeSummaryData();
			buyCirculation.price = orderQueueTemp.dPrice;
			buyCirculation.volume = orderQueueTemp.lVolume;
			buyCirculation.orderCount = orderQueueTemp.lOrderNum;
			// side is 1 when bBuySell is true and 2 otherwise.
			buyCirculation.side = orderQueueTemp.bBuySell ? 1 : 2;
			// items stays null when the level has no individual orders. Otherwise each order keeps
			// its volume and gets a status mapped by FactorUtil.convertOrderStatus.
			if (orderQueueTemp.vOrder != null && orderQueueTemp.vOrder.length > 0) {
				buyCirculation.items = new TradeSummaryData.TradeSummaryItem[orderQueueTemp.vOrder.length];
				for (int i = 0; i < orderQueueTemp.vOrder.length; i++) {
					buyCirculation.items[i] = new TradeSummaryData.TradeSummaryItem();
					buyCirculation.items[i].volume = orderQueueTemp.vOrder[i].lVolume;
					buyCirculation.items[i].status = FactorUtil.convertOrderStatus(orderQueueTemp.vOrder[i].eStatus);
				}
			}
			alBuyCirculation.add(buyCirculation);
		}
		return alBuyCirculation;
	}

	/**
	 * PriceOrder2PriceVolume
	 */
	public static KlineData toPriceOrderBook(HPriceOrderRsp PriceOrder) {
		// PriceOrder must be non-null. Buy levels go to points and sell levels to extraPoints;
		// each is null when its wire array is null or empty.
		KlineData priceVolume = new KlineData();
		priceVolume.points = toPriceLevels(PriceOrder.vBuyOrder);
		priceVolume.extraPoints = toPriceLevels(PriceOrder.vSellOrder);
		// The support level becomes first and the obstruction level becomes last. Each is set only
		// when both stSum and that level exist; otherwise it keeps its initial value.
		if (PriceOrder.stSum != null && PriceOrder.stSum.support != null) {
			priceVolume.first = new KlineData.KlinePoint();
			priceVolume.first.price = PriceOrder.stSum.support.dPrice;
			priceVolume.first.volume = PriceOrder.stSum.support.lVol;
		}
		if (PriceOrder.stSum != null && PriceOrder.stSum.obstruction != null) {
			priceVolume.last = new KlineData.KlinePoint();
			priceVolume.last.price = PriceOrder.stSum.obstruction.dPrice;
			priceVolume.last.volume = PriceOrder.stSum.obstruction.lVol;
		}
		return priceVolume;
	}

	/**
	 * HOrderQueuePrice2PriceVolumeArray
	 */
	private static KlineData.KlinePoint[] toPriceLevels(HOrderQueuePrice[] buyOrder) {
		// Null or empty input yields null. volume takes the level's summed volume and bigVolume
		// its big-order volume, in wire order.
		if (buyOrder == null || buyOrder.length == 0) {
			return null;
		}
		KlineData.KlinePoint[] priceVolumeArray = new KlineData.KlinePoint[buyOrder.length];
		for (int i = 0; i < buyOrder.length; i++) {
			priceVolumeArray[i] = new KlineData.KlinePoint();
			priceVolumeArray[i].price = buyOrder[i].dPrice;
			priceVolumeArray[i].volume = buyOrder[i].lSumVol;
			priceVolumeArray[i].bigVolume = buyOrder[i].lBigVol;
		}
		return priceVolumeArray;
	}

	/**
	 * SShortLineData2UPMarketDragonTigerData
	 */
	public static List<ExtendedStock> toShortLineList(SShortLineData[] dragonTigerData) {
		// Null or empty input yields null. Each record's mField must be non-null.
		if (dragonTigerData == null || dragonTigerData.length == 0) {
			return null;
		}
		List<ExtendedStock> dragonTigerData2 = new ArrayList<>();

		for (SShortLineData temp : dragonTigerData) {
			ExtendedStock marketDragonTigerData = new ExtendedStock();
			marketDragonTigerData.setCode = temp.shtMarket;
			marketDragonTigerData.code = temp.sCode;
			marketDragonTigerData.name = temp.sName;
			// Price and change are parsed outside any try. A value that is present but not numeric
			// throws out of this method, and no list is returned.
			if (temp.mField.containsKey("PriceNow")) {
				marketDragonTigerData.nowPrice = Double.parseDouble(temp.mField.get("PriceNow"));
			}
			if (temp.mField.containsKey("RiseNow")) {
				marketDragonTigerData.changeRatio = Double.parseDouble(temp.mField.get("RiseNow"));
			}
			// Both sides are always created, first for buy and second for sell, so callers get
			// objects with initial values rather than null when the keys are absent.
			marketDragonTigerData.first = new ExtendedStock.ExtendedItem();
			marketDragonTigerData.second = new ExtendedStock.ExtendedItem();

			// Buy fields are parsed under one try. The first value that fails to parse stops the
			// rest of the buy fields, which keep their initial values, while the sell parsing
			// below still runs. Volumes are parsed as double and then truncated, so "1200.7" gives
			// 1200.
			try {
				if (temp.mField.containsKey("buyTimes")) {
					marketDragonTigerData.first.times = Integer.parseInt(temp.mField.get("buyTimes"));
				}
				if (temp.mField.containsKey("buyTotal")) {
					marketDragonTigerData.first.total = Double.parseDouble(temp.mField.get("buyTotal"));
				}
				if (temp.mField.containsKey("buyVolume")) {
					marketDragonTigerData.first.volume = (long) Double.parseDouble(temp.mField.get("buyVolume"));
				}

			} catch (Exception ignored) {
			}

			try {
				if (temp.mField.containsKey("sellTimes")) {
					marketDragonTigerData.second.times = Integer.parseInt(temp.mField.get("sellTimes"));
				}
				if (temp.mField.containsKey("sellTotal")) {
					marketDragonTigerData.second.total = Double.parseDouble(temp.mField.get("sellTotal"));
				}
				if (temp.mField.containsKey("sellVolume")) {
					marketDragonTigerData.second.volume = (long) Double.parseDouble(temp.mField.get("sellVolume"));
				}
			} catch (Exception ignored) {
			}
			dragonTigerData2.add(marketDragonTigerData);
		}
		return dragonTigerData2;
	}

	/**
	 * HDDZData2UPMarketDDZData
	 */
	public static List<PairData> toDDZList(HDDZData[] ddzDataArray) {
		// Null or empty input yields null; records keep the server's order.
		if (ddzDataArray == null || ddzDataArray.length == 0) {
			return null;
		}

		List<PairData> alMarketDDZData = new ArrayList<>();
		for (HDDZData ddzDataTemp : ddzDataArray) {
			PairData marketDDZData = new PairData();
			marketDDZData.time = ddzDataTemp.iTime;
			// Amount, volume and count flows map to first, second and latest. Any one missing from
			// the wire stays null through toMoneyFlow's null check.
			marketDDZData.first = toMoneyFlow(ddzDataTemp.stMfAmt);
			marketDDZData.second = toMoneyFlow(ddzDataTemp.stMfVol);
			marketDDZData.latest = toMoneyFlow(ddzDataTemp.stMfNum);
			alMarketDDZData.add(marketDDZData);
		}
		return alMarketDDZData;
	}

	/**
	 * HBrokerQueue2UPMarketWTMCSLBData
	 */
	public static StockNameData toBrokerQueue(HBrokerQueue brokerQueue) {
		if (brokerQueue == null) {
			return null;
		}
		StockNameData WTMCSLBData = new StockNameData();
		toBrokerMap(brokerQueue.buySide);
		toBrokerMap(brokerQueue.sellSide);
		return WTMCSLBData;
	}

	/**
	 * Map<Integer, vector<HBrokerData>> 2 SparseArray<StockName[]>
	 */
	private static SparseArray<StockNameData.StockName[]> toBrokerMap(Map<Integer, HBrokerData[]> brokerMap) {
		// A null or empty map yields null. Entries whose array is null or empty are left out, so
		// the result may hold fewer keys than the map.
		if (brokerMap == null || brokerMap.isEmpty()) {
			return null;
		}
		SparseArray<StockNameData.StockName[]> stockNameArray = new SparseArray<>();
		for (Map.Entry<Integer, HBrokerData[]> entry : brokerMap.entrySet()) {
			Integer key = entry.getKey();
			HBrokerData[] vect = entry.getValue();
			if ((vect != null) && (vect.length > 0)) {
				StockNameData.StockName[] brokerTemp = new StockNameData.StockName[vect.length];
				for (int i = 0; i < vect.length; i++) {
					brokerTemp[i] = new StockNameData.StockName();
					brokerTemp[i].id = vect[i].sId;
					brokerTemp[i].enName = vect[i].sEnName;
					brokerTemp[i].enShortName = vect[i].sEnShtName;
					brokerTemp[i].chName = vect[i].sChName;
					brokerTemp[i].chShortName = vect[i].sChShtName;
				}
				stockNameArray.put(key, brokerTemp);
			}
		}
		return stockNameArray;
	}

	/**
	 * HAHStock2AHData
	 */
	public static List<TickData> toAHStockList(HAHStock[] stockArray) {
		if (stockArray == null || stockArray.length == 0) {
			return null;
		}
		List<TickData> alAHData = new ArrayList<>();
		for (HAHStock stationTemp : stockArray) {
			TickData AHData = new TickData();
			// The premium is divided by 100. The A item goes to primaryItem and the H item to
			// secondaryItem, and a missing item stays null.
			AHData.premiumRate = (double) stationTemp.fPremiumRate / 100;
			AHData.primaryItem = toAHItem(stationTemp.stAItem);
			AHData.secondaryItem = toAHItem(stationTemp.stHItem);
			alAHData.add(AHData);
		}
		return alAHData;
	}

	/**
	 * HAHItem2AHItem
	 */
	public static List<TickData> toAHItemList(HAHItem ahItem, double premiumRate) {
		TickData.TickItem AHDataTemp = toAHItem(ahItem);
		// A missing item, or an item without a code, yields null rather than an empty list.
		if (AHDataTemp == null) {
			return null;
		}
		if (TextUtils.isEmpty(AHDataTemp.code)) {
			return null;
		}
		List<TickData> listAHData = new ArrayList<>(1);
		TickData ahData = new TickData();
		// premiumRate is divided by 100 here, so callers pass it unscaled.
		ahData.premiumRate = premiumRate / 100;
		// These market values go to primaryItem. Every other market goes to secondaryItem.
		if (AHDataTemp.setCode == 0 || AHDataTemp.setCode == 1 || AHDataTemp.setCode == 0x43 || AHDataTemp.setCode == 0x42 || AHDataTemp.setCode == 0x44) {
			ahData.primaryItem = AHDataTemp;
		} else {
			ahData.secondaryItem = AHDataTemp;
		}
		listAHData.add(ahData);
		return listAHData;
	}

	/**
	 * HStockAHBatchRsp2AHData
	 */
	public static List<TickData> toAHBatchList(HStockAHBatchRsp batchRsp) {
		// batchRsp must be non-null; a null or empty vAHStock yields null.
		if ((batchRsp.vAHStock == null) || (batchRsp.vAHStock.length == 0)) {
			return null;
		}

		List<TickData> alAHData = new ArrayList<>();
		for (int i = 0; i < batchRsp.vAHStock.length; i++) {
			// Null entries, and entries without an item, are skipped, so the result can be shorter
			// than vAHStock.
			if (batchRsp.vAHStock[i] == null || batchRsp.vAHStock[i].stItem == null) {
				continue;
			}
			TickData ahData = new TickData();
			TickData.TickItem item = toAHItem(batchRsp.vAHStock[i].stItem);
			ahData.premiumRate = (double) batchRsp.vAHStock[i].fPremiumRate / 100;
			ahData.precise = batchRsp.vAHStock[i].shtPrecise;
			// Every item lands in primaryItem whatever its market.
			ahData.primaryItem = item;
			alAHData.add(ahData);
		}
		return alAHData;
	}

	/**
	 * HAHItem2AHItem
	 */
	private static TickData.TickItem toAHItem(HAHItem AHDataTemp) {
		// A null item yields null.
		if (AHDataTemp == null) {
			return null;
		}
		TickData.TickItem item = new TickData.TickItem();
		item.setCode = AHDataTemp.shtMarket;
		item.code = AHDataTemp.sCode;
		item.name = AHDataTemp.sName;
		item.latest = (double) AHDataTemp.fNowPrice;
		// ratio is the wire change divided by 100, and latest widens the float price to double.
		item.ratio = (double) AHDataTemp.fChg / 100;
		item.change = AHDataTemp.dChangeValue;
		return item;
	}

	/**
	 * OptStockHqEx2StockQuoteData
	 */
	public static List<StockQuote> toOptionQuoteList(Context context, QuoteRequest2 quoteRequest2, OptStockHqEx[] OptStockHqExArray) {
		// Output holds one quote per requested symbol, in request order, then the reply's other
		// quotes (an underlying's contracts, its T-quote chain) in reply order.
		List<StockQuote> alStockQuoteData = new ArrayList<>(quoteRequest2 == null ? 0 : quoteRequest2.getMarketTypeCount());
		// Reply quotes are indexed by their market key. When two reply entries share a key, the
		// later one stays in the index.
		SparseArray<OptStockHqEx> optStockHqExArray2 = new SparseArray<>();
		if (OptStockHqExArray != null && OptStockHqExArray.length > 0) {
			for (OptStockHqEx OptStockHqEx : OptStockHqExArray) {
				int localMarketKey = UPMarketDataCache.keyOf(OptStockHqEx.shtSetcode, OptStockHqEx.sCode);
				optStockHqExArray2.put(localMarketKey, OptStockHqEx);
			}
		}

		// Request symbols seed the list first, one StockQuote each, which fixes the output order.
		if (quoteRequest2 != null && quoteRequest2.getMarketTypeCount() > 0) {
			for (int i = 0; i < quoteRequest2.getMarketTypeCount(); ++i) {
				int setCodeTemp = quoteRequest2.getMarketTypeAt(i);
				String strCodeTemp = quoteRequest2.getSymbolAt(i);
				alStockQuoteData.add(new StockQuote(setCodeTemp, strCodeTemp));
			}
		}
		// listedKeys holds every key already in the output. A reply quote that matches a request,
		// or that appears twice, is therefore appended only once; the check is a linear
		// List.contains.
		List<Integer> listedKeys = new ArrayList<>();
		for (StockQuote stockQuoteData : alStockQuoteData) {
			listedKeys.add(UPMarketDataCache.keyOf(stockQuoteData.setCode, stockQuoteData.code));
		}
		for (int i = 0; OptStockHqExArray != null && i < OptStockHqExArray.length; i++) {
			if (!listedKeys.contains(UPMarketDataCache.keyOf(OptStockHqExArray[i].shtSetcode, OptStockHqExArray[i].sCode))) {
				listedKeys.add(UPMarketDataCache.keyOf(OptStockHqExArray[i].shtSetcode, OptStockHqExArray[i].sCode));
				alStockQuoteData.add(new StockQuote(OptStockHqExArray[i].shtSetcode, OptStockHqExArray[i].sCode));
			}
		}

		// Each output quote is either filled from its reply entry or, when the reply has none,
		// completed from local data and marked as fallback.
		for (StockQuote stockQuoteData : alStockQuoteData) {
			int localMarketKey = UPMarketDataCache.keyOf(stockQuoteData.setCode, stockQuoteData.code);
			OptStockHqEx optStockHqExTemp = optStockHqExArray2.get(localMarketKey);
			// setCode and code are copied back from the reply entry. They map to the same key the
			// quote was looked up by.
			if (optStockHqExTemp != null) {
				stockQuoteData.setCode = optStockHqExTemp.shtSetcode;
				stockQuoteData.code = optStockHqExTemp.sCode;
				stockQuoteData.name = optStockHqExTemp.sName;
				stockQuoteData.nowPrice = optStockHqExTemp.fNowPrice;
				stockQuoteData.changeValue = optStockHqExTemp.fChgValue;
				stockQuoteData.changeRatio = (double) optStockHqExTemp.fChg / 100;
				// For these market codes the status comes from the derive converter; other markets
				// use convertTradeStatus.
				if ( stockQuoteData.setCode == 0x00 || stockQuoteData.setCode == 0x01 || stockQuoteData.setCode == 0x03 || stockQuoteData.setCode == 0x40 || stockQuoteData.setCode == 0x45
	                    || stockQuoteData.setCode == 0x0A || stockQuoteData.setCode == 0x47 || stockQuoteData.setCode == 0x0C ||  stockQuoteData.setCode == 0x07) {
					stockQuoteData.tradeStatus = FactorUtil.convertDeriveTradeStatus(optStockHqExTemp.bTransactionStatus);
				} else {
					stockQuoteData.tradeStatus = FactorUtil.convertTradeStatus(optStockHqExTemp.bTransactionStatus);
				}
				stockQuoteData.floatValue = (double) optStockHqExTemp.fTurnoverRate / 100;
				stockQuoteData.askPrice = (double) optStockHqExTemp.dUpSpeed / 100;
				stockQuoteData.priceRange = new StockQuote.PriceRange();
				stockQuoteData.priceRange.mainNetInflow = optStockHqExTemp.fDayMainMoneyInflow;
				// As in toMoneyFlowTrend, the main ratio is doubled and then divided by 100.
				stockQuoteData.priceRange.mainNetRatio = (double) optStockHqExTemp.fDayMainMoneyRatio * 2 / 100;
				stockQuoteData.priceRange.mainNetInflow3Min = optStockHqExTemp.f3MinMainMoneyInflow;
				stockQuoteData.priceRange.mainNetInflow5Min = optStockHqExTemp.f5MinMainMoneyInflow;
				stockQuoteData.priceRange.mainNetInflow10Min = optStockHqExTemp.f10MinMainMoneyInflow;
				stockQuoteData.priceRange.mainNetInflow30Min = optStockHqExTemp.f30MinMainMoneyInflow;
				stockQuoteData.priceRange.mainNetInflow60Min = optStockHqExTemp.f60MinMainMoneyInflow;
				stockQuoteData.precise = optStockHqExTemp.precise;
				stockQuoteData.highPrice = optStockHqExTemp.dOpen;
				stockQuoteData.lowPrice = optStockHqExTemp.dHigh;
				stockQuoteData.averagePrice = optStockHqExTemp.dLow;
				stockQuoteData.yClosePrice = optStockHqExTemp.dPreClose;
				stockQuoteData.totalShares = optStockHqExTemp.lVolume;
				stockQuoteData.netAsset = optStockHqExTemp.dAmount;
				stockQuoteData.openPrice = optStockHqExTemp.fZhenfu / 100.0F;
				stockQuoteData.bidPrice = optStockHqExTemp.fLiangBi;
				stockQuoteData.sessionA = optStockHqExTemp.iStockNum;
				stockQuoteData.totalMarketValue = optStockHqExTemp.fTotalMarketValue;
				stockQuoteData.circulationMarketValue = optStockHqExTemp.fCirculationMarketValue;
				stockQuoteData.upNDay = optStockHqExTemp.iUpNDay;
				stockQuoteData.thisYearUpTotalDay = optStockHqExTemp.shtThisYearUpTotalDay;
				if(stockQuoteData.detail == null) {
					stockQuoteData.detail = new StockQuote.DetailData();
				}
				// orderRatio and the period changes are divided by 100 in float, so 5.0 becomes
				// 0.05.
				stockQuoteData.detail.orderRatio = optStockHqExTemp.fWeibi / 100.0F;
				stockQuoteData.detail.change5Day = optStockHqExTemp.f5DayChg / 100.0F;
				stockQuoteData.detail.change10Day = optStockHqExTemp.f10DayChg / 100.0F;
				stockQuoteData.detail.change20Day = optStockHqExTemp.f20DayChg / 100.0F;
				stockQuoteData.detail.changeMonth = optStockHqExTemp.fMonthChg / 100.0F;
				stockQuoteData.detail.changeSeason = optStockHqExTemp.fSeasonChg / 100.0F;
				stockQuoteData.detail.changeYear = optStockHqExTemp.fYearChg / 100.0F;
				stockQuoteData.detail.changeThisYear = optStockHqExTemp.fThisYearChg / 100.0F;
				// a contract's book, last volume and open interest, which its T-quote row shows
				if (optStockHqExTemp.stExHq != null) {
					stockQuoteData.floatShares = optStockHqExTemp.stExHq.lNowVol;
					stockQuoteData.detail.buyPrices = optStockHqExTemp.stExHq.vBuyp;
					stockQuoteData.detail.buyVolumes = optStockHqExTemp.stExHq.vBuyv;
					stockQuoteData.detail.sellPrices = optStockHqExTemp.stExHq.vSellp;
					stockQuoteData.detail.sellVolumes = optStockHqExTemp.stExHq.vSellv;
				}
				if (optStockHqExTemp.stQhHq != null) {
					stockQuoteData.dealCount = (long) optStockHqExTemp.stQhHq.dOpenInterest;
				}

				if (optStockHqExTemp.stPrePostHq != null) {
					stockQuoteData.extension = new StockQuote.Extension();
				}

				if (optStockHqExTemp.stTB != null) {
					fillTB(stockQuoteData, optStockHqExTemp.stTB);
				}
				fillZTInfo(optStockHqExTemp.ztData, optStockHqExTemp.leadBlock, stockQuoteData);
				if (optStockHqExTemp.vRTMinData != null && optStockHqExTemp.vRTMinData.length > 0) {
					stockQuoteData.extraData = toSimpleMinutes(optStockHqExTemp.vRTMinData);
				}
			} else {
				// 缺省数据用本地数据填充
				fillStockNameInfo(context, stockQuoteData);
				// isFallbackData is set even when fillStockNameInfo finds no local record or skips
				// a quote with an empty code. It therefore means only that the reply lacked this
				// symbol.
				stockQuoteData.isFallbackData = true;
			}
		}
		return alStockQuoteData;
	}

    /**
     * 填充股票基本属性
     */
    public static void fillStockNameInfo(Context context, StockQuote stockQuoteData) {
        // Quotes that are null or have no code are left unchanged.
        if (stockQuoteData == null || TextUtils.isEmpty(stockQuoteData.code)) {
            return;
        }
        // The local lookup is by market and code. When it returns null, the quote keeps its
        // current fields; otherwise only name, category, origCategory, precise and tradeStatus are
        // copied.
        StockBase stockInfoTemp = MarketFacade.getQuote(context, stockQuoteData.setCode, stockQuoteData.code);
        if (stockInfoTemp != null) {
            stockQuoteData.name = stockInfoTemp.name;
            stockQuoteData.category = stockInfoTemp.category;
            stockQuoteData.origCategory = stockInfoTemp.origCategory;
            stockQuoteData.precise = stockInfoTemp.precise;
            stockQuoteData.tradeStatus = stockInfoTemp.tradeStatus;
        }
    }

	/**
	 * HWarrantData2StockQuoteData
	 */
	public static List<StockQuote> toWarrantList(int warrantType, HWarrantData[] HWarrantDataArray) {
		// Null or empty input yields null; quotes keep the server's order.
		if (HWarrantDataArray == null || HWarrantDataArray.length == 0) {
			return null;
		}

		List<StockQuote> alStockQuoteData = new ArrayList<>();
		for (HWarrantData HWarrantTemp : HWarrantDataArray) {
			StockQuote stockQuoteData = new StockQuote();
			stockQuoteData.setCode = HWarrantTemp.shtMarket;
			stockQuoteData.code = HWarrantTemp.sCode;
			stockQuoteData.name = HWarrantTemp.sName;
			stockQuoteData.nowPrice = HWarrantTemp.dNowPrice;
			stockQuoteData.netAsset = HWarrantTemp.dAmount;
			// Every quote gets the same warrantType, taken from the argument rather than from the
			// wire entries. The change ratio below is divided by 100.
			stockQuoteData.warrantType = warrantType;
			stockQuoteData.changeRatio = (double) HWarrantTemp.dChg / 100;
			stockQuoteData.endDate = HWarrantTemp.iMaturityDate;
			stockQuoteData.precise = HWarrantTemp.cPrecise;
			alStockQuoteData.add(stockQuoteData);
		}
		return alStockQuoteData;
	}
	
    /**
     * HStockRankData2StockQuoteData
     */
    public static List<QuoteExtra> mergeRankList(HStockRankData[] normalRankData, HStockRankData[] exRankData) {
        // null is returned only when both arrays are null. One null array and one empty array give
        // an empty list.
        if ((normalRankData == null) && (exRankData == null)) {
            return null;
        }
        List<QuoteExtra> rankDatas = new ArrayList<>();
        if (normalRankData != null) {
            for (HStockRankData stockRankDataTemp : normalRankData) {
                QuoteExtra rankData = new QuoteExtra();
                rankData.rankValue = stockRankDataTemp.dRankValue;
                rankData.setCode = stockRankDataTemp.shtSetCode;
                rankData.code = stockRankDataTemp.sCode;
                rankDatas.add(rankData);
            }
        }

        // Normal ranks keep their order, and ex ranks are appended after them in reverse. Example:
        // normal [A, B] and ex [C, D] give A, B, D, C.
        if ((exRankData != null) && (exRankData.length > 0)) {
            for (int index = exRankData.length - 1; index >= 0; --index) {
                QuoteExtra rankData = new QuoteExtra();
                rankData.rankValue = exRankData[index].dRankValue;
                rankData.setCode = exRankData[index].shtSetCode;
                rankData.code = exRankData[index].sCode;
                rankDatas.add(rankData);
            }
        }
        return rankDatas;
    }

    /**
     * HWarrantHkData2StockQuoteData
     */
    public static List<StockQuote> toWarrantHkList(HWarrantHkData warrantHkData) {
        // A null entry yields null; otherwise the result is a one-element list.
        if (warrantHkData == null) {
            return null;
        }
        List<StockQuote> stockQuoteDatas = new ArrayList<>();
        StockQuote stockQuoteData = new StockQuote();
        stockQuoteData.setCode = warrantHkData.shtMarket;
        stockQuoteData.code = warrantHkData.sCode;
        stockQuoteData.name = warrantHkData.sName;
        stockQuoteData.nowPrice = warrantHkData.dNowPrice;
        stockQuoteData.changeValue = warrantHkData.dChgValue;
        stockQuoteData.changeRatio = warrantHkData.dChg / 100.0;
        stockQuoteDatas.add(stockQuoteData);
        return stockQuoteDatas;
    }

    public static String formatKey(int shtSetCode, int bIsSnap, int shtType) {
        // Joins the three numbers with underscores, so 1, 0 and 5 give "1_0_5". Each part is a
        // plain decimal and the parts are split by underscores, so different triples give
        // different keys.
        return shtSetCode + "_" + bIsSnap + "_" + shtType;
    }

    /**
     * HDDERank2DDERankData
     */
    public static List<DDERankData> toDDERankList(HDDERank[] rankDataItems) {
        // Only a null array yields null; an empty array gives an empty list. Null elements are
        // skipped.
        if (rankDataItems == null) {
            return null;
        }

        List<DDERankData> rankDataList = new ArrayList<>();
        for (HDDERank rankDataItemTemp : rankDataItems) {
            if (rankDataItemTemp == null) {
                continue;
            }
            DDERankData rankDataItem = new DDERankData();
            rankDataItem.setCode = rankDataItemTemp.shtSetcode;
            rankDataItem.code = rankDataItemTemp.sCode;
            rankDataItem.nowPrice = rankDataItemTemp.fNowPrice;
            rankDataItem.name = rankDataItemTemp.sName;
            // Change ratio and turnover are divided by 100.
            rankDataItem.changeRatio = (double) rankDataItemTemp.fChg / 100;
            rankDataItem.turnoverRate = (double) rankDataItemTemp.fTurnoverRate / 100;
            // The eight DDE values are copied in wire order: DDX, DDY, DDZ and DDF, then the 5
            // variants and the 60 variants of DDX and DDY.
            rankDataItem.firstDdeValue = rankDataItemTemp.fDDX;
            rankDataItem.secondDdeValue = rankDataItemTemp.fDDY;
            rankDataItem.thirdDdeValue = rankDataItemTemp.fDDZ;
            rankDataItem.fourthDdeValue = rankDataItemTemp.fDDF;
            rankDataItem.fifthDdeValue = rankDataItemTemp.fDDX5;
            rankDataItem.sixthDdeValue = rankDataItemTemp.fDDY5;
            rankDataItem.seventhDdeValue = rankDataItemTemp.fDDX60;
            rankDataItem.eighthDdeValue = rankDataItemTemp.fDDY60;
            rankDataList.add(rankDataItem);
        }
        return rankDataList;
    }

    /**
     * CYQRspData2CYQData
     */
    public static List<CostDistributionData> toCYQList(Context context, CYQRsp cyqRsp) {
        // cyqRsp must be non-null; a null or empty vData yields null.
        if ((cyqRsp.vData == null) || (cyqRsp.vData.length == 0)) {
            return null;
        }
        List<CostDistributionData> cyqDatas = new ArrayList<>();
        for (CYQDataByDate cyqDataByDate : cyqRsp.vData) {
            CostDistributionData marketCYQData = new CostDistributionData();

            // The date is only checked: with hyphens removed it must parse as an int. A failure is
            // logged through MarketLog, and the entry is still converted.
            if (!TextUtils.isEmpty(cyqDataByDate.sDate)) {
                String tempDate = cyqDataByDate.sDate.replaceAll("-", "");
                try {
                    Integer.parseInt(tempDate);
                } catch (Exception ex) {
                    MarketLog.logInfo(context, "dataFromCYQRspData - date format error!", ex.getMessage());
                }
            }
            marketCYQData.chipData = toCYQData(cyqDataByDate.stData);
            marketCYQData.mainData = toCYQData(cyqDataByDate.stMainData);
            // The closing price is attached to the chip data only when that data exists.
            if (marketCYQData.chipData != null) {
                marketCYQData.chipData.price = cyqDataByDate.dClosePrice;
            }
            toCYQSimple(cyqDataByDate.stGainData);
            toCYQSimple(cyqDataByDate.stLossData);
            // The 90 and 70 region bounds and concentration ratios are copied unscaled, unlike
            // earningRatio in toCYQData.
            marketCYQData.beginRegion90 = cyqDataByDate.fBeginRegion90;
            marketCYQData.endRegion90 = cyqDataByDate.fEndRegion90;
            marketCYQData.beginRegion70 = cyqDataByDate.fBeginRegion70;
            marketCYQData.endRegion70 = cyqDataByDate.fEndRegion70;
            marketCYQData.concenRatio90 = cyqDataByDate.fConcenRatio90;
            marketCYQData.concenRatio70 = cyqDataByDate.fConcenRatio70;
            cyqDatas.add(marketCYQData);
        }
        return cyqDatas;
    }

    /**
     * HVolPriceRsp2VolPriceData
     */
    public static PriceLevelData toVolPriceData(HVolPriceRsp rsp) {
        // rsp must be non-null. Once mVolPrice has entries, mPriceInfo must be non-null too.
        // levels follows the map's iteration order.
        if (rsp.mVolPrice == null || rsp.mVolPrice.size() == 0) {
            return null;
        }

        PriceLevelData volumeDatas = new PriceLevelData();
        volumeDatas.levels = new ArrayList<>();
        for (Map.Entry<Double, Long> entry : rsp.mVolPrice.entrySet()) {
            PriceLevelData.PriceLevel volumeData = new PriceLevelData.PriceLevel();
            volumeData.price = entry.getKey();
            volumeData.volume = entry.getValue();
            volumeDatas.levels.add(volumeData);
        }

        volumeDatas.mPriceInfo = new HashMap<>();
        // mPriceInfo keeps the wire keys, each mapped to a price and volume pair.
        for (Map.Entry<Integer, HPriceVolInfo> entry : rsp.mPriceInfo.entrySet()) {
            PriceLevelData.PriceLevel priceVolumeTemp = new PriceLevelData.PriceLevel();
            HPriceVolInfo item = entry.getValue();
            priceVolumeTemp.price = item.dPrice;
            priceVolumeTemp.volume = item.lVol;
            volumeDatas.mPriceInfo.put(entry.getKey(), priceVolumeTemp);
        }
        if (rsp.statisticTrans != null) {
            // The max-trade level is set only when both statisticTrans and transMax exist.
            if (rsp.statisticTrans.transMax != null) {
                volumeDatas.maxTransPVInfo = new PriceLevelData.PriceLevel();
                volumeDatas.maxTransPVInfo.price = rsp.statisticTrans.transMax.dPrice;
                volumeDatas.maxTransPVInfo.volume = rsp.statisticTrans.transMax.lVol;
            }
            if (rsp.statisticTrans.transStats != null) {
                volumeDatas.transStats = new PriceLevelData.PriceLevelInfo();
            }
        }
        return volumeDatas;
    }

    /**
     * HOptionBaseInfo2OptionSnapshot
     */
    public static QuoteSnapshot toOptionBaseInfo(HOptionBaseInfo optionBaseInfo) {
        // A null record yields null.
        if (optionBaseInfo == null) {
            return null;
        }
        QuoteSnapshot optionSnapshot = new QuoteSnapshot();
        // 合约市场
        optionSnapshot.market = optionBaseInfo.market;
        // 合约代码
        optionSnapshot.code = optionBaseInfo.sCode;
        // 标的物代码
        optionSnapshot.underlyingCode = optionBaseInfo.sUnderlyingCode;
        // 标的物市场类型
        optionSnapshot.underlyingMarket = optionBaseInfo.usUnderlyingMarket;
        // 权利方向
        optionSnapshot.callOrPut = toFlagIfP(optionBaseInfo.cCallOrPut);
        toFlagIfA(optionBaseInfo.cOptionType);
        optionSnapshot.contractUnit = optionBaseInfo.iContractMutiplierUnit;
        optionSnapshot.exercisePrice = optionBaseInfo.dExercisePrice;
        optionSnapshot.endDate = optionBaseInfo.iEndDate;
        // 期权到期天数
        optionSnapshot.daysLeft = optionBaseInfo.iDaysLeft;
        optionSnapshot.contractType = optionBaseInfo.sContractType;
        return optionSnapshot;
    }

    /**
     * OptionBaseInfosList2OptionExpire
     */
    public static List<BlockData> toOptionExpiryGroups(List<StockQuote> optionBaseInfos) {
        // optionBaseInfos must be non-null. Quotes without tradeInfo are skipped.
        List<BlockData> alExpireDate = new ArrayList<>();
        // expireDateMap holds one group per contractType, and mExpireDate holds one strike-to-item
        // map per contractType. Both are HashMaps, so a null contractType forms its own group.
        Map<String, BlockData> expireDateMap = new HashMap<>();
        Map<String, Map<Double, BlockData.BlockItem>> mExpireDate = new HashMap<>();
        for (StockQuote optBaseInfoTemp : optionBaseInfos) {
        	if(optBaseInfoTemp.tradeInfo == null) {
        		continue;
        	}
            // A group's remaining days, end date and sort order come from the first quote seen for
            // that contractType. Later quotes of the same type do not change them.
            BlockData expireDate = expireDateMap.get(optBaseInfoTemp.tradeInfo.contractType);
            if (expireDate == null) {
                expireDate = new BlockData();
                expireDateMap.put(optBaseInfoTemp.tradeInfo.contractType, expireDate);
                expireDate.contractType = optBaseInfoTemp.tradeInfo.contractType;
                expireDate.remainDays = optBaseInfoTemp.tradeInfo.daysLeft;
                expireDate.endDate = optBaseInfoTemp.tradeInfo.endDate;
                expireDate.order = expireDate.endDate;
                alExpireDate.add(expireDate);
            }
            if (expireDate.items == null) {
            	expireDate.items = new ArrayList<>();
            }

            Map<Double, BlockData.BlockItem> mExpireBySName = mExpireDate.get(expireDate.contractType);
            if (mExpireBySName == null) {
                mExpireBySName = new HashMap<>();
                mExpireDate.put(expireDate.contractType, mExpireBySName);
            }

            // Strikes are matched by exact Double equality, so prices that differ only by float
            // rounding form separate items. Each new item sorts by its exercise price.
            BlockData.BlockItem expireData = mExpireBySName.get(optBaseInfoTemp.tradeInfo.exercisePrice);
            if (expireData == null) {
                expireData = new BlockData.BlockItem();
                expireData.exercisePrice = optBaseInfoTemp.tradeInfo.exercisePrice;
                expireData.order = expireData.exercisePrice;
                expireDate.items.add(expireData);
                mExpireBySName.put(expireData.exercisePrice, expireData);
            }

            // callOrPut 0 files the quote as the call, and any other value files it as the put. A
            // second quote for the same side and strike replaces the first. Example: (T, 2.5,
            // call), (T, 2.5, put) and (T, 3.0, call) give one group with a full 2.5 item and a
            // call-only 3.0 item.
            if (optBaseInfoTemp.tradeInfo.callOrPut == 0) {
                expireData.callQuote = optBaseInfoTemp;
            } else {
                expireData.putQuote = optBaseInfoTemp;
            }
        }
        // The groups, in first-seen order, go to StockSorter.sortGroups, and its result is
        // returned.
        return StockSorter.sortGroups(alExpireDate);
    }

    /**
     * HOptionUnderlyingDictInfo2OptionTarget
     */
    public static List<StockQuote> toOptionUnderlyingList(List<Integer> hkNoRightsStock, Map<Integer, HOptionUnderlyingDictInfo[]> optionUnderlyingDict) {
        // An empty dict yields null; otherwise hkNoRightsStock must be non-null.
        if (optionUnderlyingDict == null || optionUnderlyingDict.size() == 0) {
            return null;
        }
        List<StockQuote> alOptionTarget = new ArrayList<>();
        // Output follows the order of hkNoRightsStock and, within each key, the dict array order.
        // Keys missing from the dict add nothing, and a repeated key adds its entries again.
        for (Integer hkMTemp : hkNoRightsStock) {
            HOptionUnderlyingDictInfo[] optionUnderlyingDictInfoTemp = optionUnderlyingDict.get(hkMTemp);
            if (optionUnderlyingDictInfoTemp != null && optionUnderlyingDictInfoTemp.length > 0) {
                for (HOptionUnderlyingDictInfo optionUnderlyingDictInfoArr : optionUnderlyingDictInfoTemp) {
                    StockQuote optionTarget = new StockQuote();
                    optionTarget.setCode = optionUnderlyingDictInfoArr.shtSetcode;
                    optionTarget.code = optionUnderlyingDictInfoArr.sCode;
                    optionTarget.name = optionUnderlyingDictInfoArr.sName;
                    alOptionTarget.add(optionTarget);
                }
            }
        }
        return alOptionTarget;
    }

    /**
     * HFXInfo2FXData
     */
    public static List<FXData> toFXList(int setCode, HFXInfo[] fxInfoArray, int fxStatus) {
        if (fxInfoArray == null || fxInfoArray.length == 0) {
            return null;
        }

        List<FXData> alFXData = new ArrayList<>();
        for (HFXInfo infoTemp : fxInfoArray) {
            // fxStatus 0 or 3 keeps every entry. Any other status keeps only entries whose type is
            // non-zero and equal to it; for example, fxStatus 2 with types 0, 2, 1, 2 keeps two
            // entries. Under 0 or 3, a null element becomes a null list entry.
            if (fxStatus == 0 || fxStatus == 3) {
                alFXData.add(toFXItem(setCode, infoTemp));
            } else if (infoTemp.shtType != 0 && fxStatus == infoTemp.shtType) {
                alFXData.add(toFXItem(setCode, infoTemp));
            }
        }
        return alFXData;
    }

    /**
     * HYYInfo2YYInfo
     */
    public static List<StockInfo2> toYYList(int shtSetcode, HYYInfo[] yyInfoArray) {
        if (yyInfoArray == null || yyInfoArray.length == 0) {
            return null;
        }
        List<StockInfo2> alYYInfo = new ArrayList<>();
        for (HYYInfo infoTemp : yyInfoArray) {
            // Entries keep input order, and a null element becomes a null entry because toYYItem
            // returns null.
            alYYInfo.add(toYYItem(shtSetcode, infoTemp));
        }
        return alYYInfo;
    }

    /**
     * HLatestData2CachType
     */
    public static List<StockRef> toLatestAnomalyList(LatestData[] mbs) {
        if (mbs == null || mbs.length == 0) {
            return null;
        }
        List<StockRef> cachTypes = new ArrayList<>();

        for (LatestData mb : mbs) {
            StockRef cachType = new StockRef();
            cachType.type = mb.iType;
            // Records without hq or its stock are skipped, so the result can be shorter than mbs.
            if(mb.hq == null || mb.hq.stStock == null) {
            	continue;
            }

            cachType.stock = new StockQuote();
    		cachType.stock.setCode = (int) mb.hq.stStock.shtMarket;
            cachType.stock.code = mb.hq.stStock.sCode;
            cachType.stock.name = mb.hq.stStock.sName;
            cachType.stock.nowPrice = (double) mb.hq.fPrice;
            // The change is divided by 100 in float.
            cachType.stock.changeRatio = mb.hq.fZdf / 100.0F;
            cachTypes.add(cachType);
        }
        return cachTypes;
    }
    /**
     * HDxjl2Dxjl
     */
    public static List<IndexStock> toDxjlList(HDxjl[] dxjlArray) {
        if (dxjlArray == null || dxjlArray.length == 0) {
            return null;
        }
        List<IndexStock> dxjlArr = new ArrayList<>();
        for (HDxjl dxjlTemp : dxjlArray) {
            IndexStock dxjl = new IndexStock();
            dxjl.setCode = dxjlTemp.shtSetcode;
            dxjl.code = dxjlTemp.sCode;
            dxjl.name = dxjlTemp.sName;
            dxjl.nowPrice = dxjlTemp.fNowPrice;
            // The change ratio is divided by 100.
            dxjl.changeRatio = (double) dxjlTemp.fChg / 100;
            dxjl.volume = dxjlTemp.dOrderVol;
            dxjl.time = dxjlTemp.iOrderTime;
            dxjl.type = dxjlTemp.iShtType;
            int pbTime = dxjlTemp.iNum;
            double price = 0;
            if(dxjlTemp.vExts != null && dxjlTemp.vExts.length >= 3){
            	price = dxjlTemp.vExts[2];
            }else{
            	price = dxjlTemp.fNowPrice;
            }
            dxjlArr.add(dxjl);
        }
        return dxjlArr;
    }

    /**
     * HHqSnapRsp2Snapshot
     */
    public static TradeListData toSnapshot(HHqSnapRsp hHqSnapRsp) {
        // A null reply or vecHq yields null, and elements of vecHq must be non-null.
        if (hHqSnapRsp == null || hHqSnapRsp.vecHq == null) {
            return null;
        }
        TradeListData snapshot = new TradeListData();
        snapshot.records = new ArrayList<>();
        for (HStockHq hStockHq : hHqSnapRsp.vecHq) {
            TradeListData.TradeRecord tradeRecord = new TradeListData.TradeRecord();
            // Entries without stExHq are kept with only the price. Entries with it must pass the
            // status and volume checks below.
            if (hStockHq.stSimHq != null) {
                tradeRecord.price = (double) hStockHq.stSimHq.fNowPrice;
            }
            if (hStockHq.stExHq != null) {
                tradeRecord.minute = hStockHq.stExHq.iTradeMin;
                tradeRecord.time = hStockHq.stExHq.iTradeTime;
                // Only entries whose bTransactionStatus equals 0x43 are kept.
                if (hStockHq.stExHq.bTransactionStatus != 0x43) {
                    continue;
                }
                // The volume checks need at least two levels on each side. With fewer, the record
                // is kept without matched or unmatched volume.
                if (hStockHq.stExHq.vBuyv != null && hStockHq.stExHq.vBuyv.length > 1
                        && hStockHq.stExHq.vSellv != null && hStockHq.stExHq.vSellv.length > 1) {
                    // only records whose first buy and sell volumes match are kept
                    if (hStockHq.stExHq.vBuyv[0] != hStockHq.stExHq.vSellv[0]) {
                        continue;
                    }
                    // The matched volume is the shared first level. The unmatched volume comes
                    // from the second buy level when it is non-zero (direction 1), else from the
                    // second sell level (direction 2); if both are zero, direction is 0. Example:
                    // buy [500, 200] and sell [500, 0] give matched 500, unmatched 200 and
                    // direction 1.
                    tradeRecord.matchedVolume = hStockHq.stExHq.vBuyv[0];
                    if (hStockHq.stExHq.vBuyv[1] != 0) {
                        tradeRecord.unmatchedVolume = hStockHq.stExHq.vBuyv[1];
                        tradeRecord.direction = 1;
                    } else if (hStockHq.stExHq.vSellv[1] != 0) {
                        tradeRecord.unmatchedVolume = hStockHq.stExHq.vSellv[1];
                        tradeRecord.direction = 2;
                    } else {
                        tradeRecord.direction = 0;
                    }
                }
            }
            snapshot.records.add(tradeRecord);
        }
        return snapshot;
    }

    /**
     * HRtminAuctionRsp2AuctionRTMin
     */
    public static TradeListData toAuctionRTMin(HRtminAuctionRsp hRtminAuctionRsp) {
        // A null reply or vRTMinAuc yields null, and each element must be non-null.
        if (hRtminAuctionRsp == null || hRtminAuctionRsp.vRTMinAuc == null) {
            return null;
        }
        TradeListData auctionRTMin = new TradeListData();
        auctionRTMin.records = new ArrayList<>();
        for (HRTMinDataAuc hRTMinDataAuc : hRtminAuctionRsp.vRTMinAuc) {
            TradeListData.TradeRecord tradeRecord = new TradeListData.TradeRecord();
            // Reads shtTime as HHMM (a short holds no seconds): 925 gives 9 * 60 + 25 = 565
            // minutes, and time is HHMMSS with no seconds (92500), as the charts read its seconds.
            tradeRecord.time = hRTMinDataAuc.shtTime * 100;
            tradeRecord.minute = hRTMinDataAuc.shtTime / 100 * 60 + hRTMinDataAuc.shtTime % 100;
            tradeRecord.price = (double) hRTMinDataAuc.fNow;
            // Volumes and direction are copied as the server sends them. Unlike toSnapshot, no
            // record is filtered out.
            tradeRecord.matchedVolume = hRTMinDataAuc.lVol;
            tradeRecord.unmatchedVolume = hRTMinDataAuc.lUmVol;
            tradeRecord.direction = hRTMinDataAuc.shtDir;
            auctionRTMin.records.add(tradeRecord);
        }
        return auctionRTMin;
    }

    /**
     * fillTB(HStockTB2UPMarketQuoteData)
     */
    private static void fillTB(StockQuote quoteData, HStockTB stockTB) {
        // A new FlagSet replaces any previous one on every call.
        quoteData.flags = new StockQuote.FlagSet();
        // Each enumerated status is copied only within its range: zrType 1 to 4, zrStatus 1 to 5,
        // fcType 1 to 3, tpStatus 1 to 3, cqcxStatus 1 to 4 and diffRight 0 to 2. Other values
        // keep the FlagSet's initial value.
        if (stockTB.shtZRType == 1) {
            quoteData.flags.zrType = 1;
        } else if (stockTB.shtZRType == 2) {
            quoteData.flags.zrType = 2;
        } else if (stockTB.shtZRType == 3) {
            quoteData.flags.zrType = 3;
        } else if (stockTB.shtZRType == 4) {
            quoteData.flags.zrType = 4;
        }
        if (stockTB.shtZRStatus == 1) {
            quoteData.flags.zrStatus = 1;
        } else if (stockTB.shtZRStatus == 2) {
            quoteData.flags.zrStatus = 2;
        } else if (stockTB.shtZRStatus == 3) {
            quoteData.flags.zrStatus = 3;
        } else if (stockTB.shtZRStatus == 4) {
            quoteData.flags.zrStatus = 4;
        } else if (stockTB.shtZRStatus == 5) {
            quoteData.flags.zrStatus = 5;
        }
        if (stockTB.shtFC == 1) {
            quoteData.flags.fcType = 1;
        } else if (stockTB.shtFC == 2) {
            quoteData.flags.fcType = 2;
        } else if (stockTB.shtFC == 3) {
            quoteData.flags.fcType = 3;
        }
        // type is narrowed to a byte, so a value above 127 wraps; 300 becomes 44.
        quoteData.flags.type = (byte) stockTB.shtType;
        if (stockTB.shtTpStatus == 1) {
            quoteData.flags.tpStatus = 1;
        } else if (stockTB.shtTpStatus == 2) {
            quoteData.flags.tpStatus = 2;
        } else if (stockTB.shtTpStatus == 3) {
            quoteData.flags.tpStatus = 3;
        }
        if (stockTB.shtCQCXStatus == 1) {
            quoteData.flags.cqcxStatus = 1;
        } else if (stockTB.shtCQCXStatus == 2) {
            quoteData.flags.cqcxStatus = 2;
        } else if (stockTB.shtCQCXStatus == 3) {
            quoteData.flags.cqcxStatus = 3;
        } else if (stockTB.shtCQCXStatus == 4) {
            quoteData.flags.cqcxStatus = 4;
        }
        if (stockTB.cDiffRight == 0x00) {
            quoteData.flags.diffRight = 0;
        } else if (stockTB.cDiffRight == 0x01) {
            quoteData.flags.diffRight = 1;
        } else if (stockTB.cDiffRight == 0x02) {
            quoteData.flags.diffRight = 2;
        }
        quoteData.flags.marketMakeCount = stockTB.shtMarketMakeCount;
    }

    /**
     * Fill ZT Information
     */
    private static void fillZTInfo(SZTData ztData, BlockBasicInfo leadBlock, StockBase stockQuoteData) {
        // With ztData present, a fresh tag map replaces any earlier one even when no tag results.
        // boardDays is set only while isZT is true, so otherwise it keeps its old value.
        if (ztData != null) {
            stockQuoteData.stockTagMap = new SparseArray<>();

            String ZTTag = buildZTTag(ztData);
            stockQuoteData.isZT = ztData.bZT;
            if (stockQuoteData.isZT) {
                stockQuoteData.boardDays = ztData.iBoardDays;
            }
            if (!TextUtils.isEmpty(ZTTag)) {
                // The tag is stored under key 100.
                stockQuoteData.stockTagMap.put(100, buildZTTag(ztData));
            }
        }

        if (leadBlock != null) {
            stockQuoteData.blockInfoList = new ArrayList<>();
            StockBase.BlockInfo leadBlockRef = new StockBase.BlockInfo();
            stockQuoteData.blockInfoList.add(leadBlockRef);
        }
    }

    /**
     * Build zt tag information
     */
    private static String buildZTTag(SZTData ztData) {
        // Cases are checked in order: today's limit-up, then yesterday's, then the strong-days
        // count. Examples: bZT with 1 board gives "首板" and with 3 gives "3连板"; bPreZT with 2 gives
        // "昨日2连板"; neither, with 5 strong days and 3 boards, gives "5天3板". Anything else gives an
        // empty string, which fillZTInfo does not store.
        String ZTTag = "";
        if (ztData.bZT) { // 涨停时
            ZTTag = ztData.iBoardDays == 1 ? "首板" : ztData.iBoardDays + "连板";
        } else if (ztData.bPreZT) { // 昨日涨停
            ZTTag = ztData.iBoardDays == 1 ? "昨日涨停" : "昨日" + ztData.iBoardDays + "连板";
        } else if ((ztData.iStrongDays > 0) && (ztData.iZDTDays > 0)) {
            ZTTag = ztData.iStrongDays + "天" + ztData.iZDTDays + "板";
        }
        return ZTTag;
    }

    private static double flowRatio(double value, HTolMoneyFlow hTolMoneyFlow) {
        // Returns twice the given net value over the sum of all eight inflows and outflows, or 0
        // when that sum is 0. This equals the net over half the two-sided turnover. Example: value
        // 8 with flows summing to 40 gives 0.4.
        double fValue = 0;
        double fTotal = hTolMoneyFlow.fSuperIn + hTolMoneyFlow.fBigIn + hTolMoneyFlow.fMidIn + hTolMoneyFlow.fSmallIn + hTolMoneyFlow.fSuperOut + hTolMoneyFlow.fBigOut + hTolMoneyFlow.fMidOut + hTolMoneyFlow.fSmallOut;
        if (fTotal != 0) {
            fValue = value * 2 / fTotal;
        }
        return fValue;
    }

    private static double bigNetFlow(HTolMoneyFlow hTolMoneyFlow) {
        // Nets the super and big buckets only: their inflows minus their outflows. Example: super
        // 10 in / 4 out and big 5 / 3 give 8.
        return hTolMoneyFlow.fSuperIn + hTolMoneyFlow.fBigIn - hTolMoneyFlow.fSuperOut - hTolMoneyFlow.fBigOut;
    }

    /**
     * yY info
     */
    private static StockInfo2 toYYItem(int shtSetcode, HYYInfo yyInfo) {
        // A null entry yields null. setCode comes from the caller rather than the entry, and yjl
        // is divided by 100.
        if (yyInfo == null) {
            return null;
        }
        StockInfo2 yyItem = new StockInfo2();
        yyItem.setCode = shtSetcode;
        yyItem.code = yyInfo.sCode;
        yyItem.name = yyInfo.sName;
        yyItem.bdCode = yyInfo.sBdCode;
        yyItem.bdPrice = yyInfo.dBdPrice;
        yyItem.type = yyInfo.shtType;
        yyItem.status = yyInfo.shtStatus;
        yyItem.price = yyInfo.dPrice;
        yyItem.startDate = yyInfo.iStartDate;
        yyItem.endDate = yyInfo.iEndDate;
        yyItem.volume = yyInfo.dVol;
        yyItem.yjl = yyInfo.dYJL / 100.0;
        return yyItem;
    }

    private static FXData toFXItem(int shtSetcode, HFXInfo fxInfo) {
        // A null entry yields null, and setCode comes from the caller.
        if (fxInfo == null) {
            return null;
        }
        FXData fxItem = new FXData();
        fxItem.setCode = shtSetcode;
        fxItem.code = fxInfo.sCode;
        fxItem.name = fxInfo.sName;
        fxItem.bdCode = fxInfo.sBdCode;
        fxItem.type = fxInfo.shtType;
        fxItem.price = fxInfo.dPrice;
        fxItem.lowPrice = fxInfo.dLowPrice;
        fxItem.highPrice = fxInfo.dHighPrice;
        fxItem.startDate = fxInfo.iStartDate;
        fxItem.endDate = fxInfo.iEndDate;
        fxItem.minVol = fxInfo.dMinVol;
        fxItem.maxVol = fxInfo.dMaxVol;
        fxItem.volume = fxInfo.dVol;
        // method is copied only for values 0 to 3; any other value keeps its initial value.
        if (fxInfo.shtFXMethod == 0) {
            fxItem.method = 0;
        } else if (fxInfo.shtFXMethod == 1) {
            fxItem.method = 1;
        } else if (fxInfo.shtFXMethod == 2) {
            fxItem.method = 2;
        } else if (fxInfo.shtFXMethod == 3) {
            fxItem.method = 3;
        }
        return fxItem;
    }

    private static List<StockBase.StockDetail> toRelationList(RelationStock[] vRelationStock, StockBaseRecord stockBaseInfoNew) {
        // A null array yields null, and its elements must be non-null.
        if (vRelationStock == null) {
            return null;
        }
        List<StockBase.StockDetail> alRelationDetail = new ArrayList<>();
        for (RelationStock relationTemp : vRelationStock) {
            StockBase.StockDetail relationDetail = new StockBase.StockDetail();
            relationDetail.setCode = relationTemp.shtMarket;
            relationDetail.code = relationTemp.sCode;
            relationDetail.name = relationTemp.sName;
            relationDetail.relationType = relationTemp.shtType;
            relationDetail.origCategory = relationTemp.shtMainType;
            relationDetail.extraType = relationTemp.shtSubType;
            // category is derived first because getSubCategory takes it as input.
            relationDetail.category = FactorUtil.getCategory((short) relationDetail.setCode, relationDetail.origCategory, relationTemp.shtSubType);
            relationDetail.subCategory = FactorUtil.getSubCategory(relationDetail.setCode, relationDetail.category, relationDetail.origCategory, relationTemp.shtSubType);
            // Type 2 fills fxInfo, type 1 fills yyInfo, type 3 fills zgInfo through toKZZItem, and
            // type 6 marks the owning record. Other types keep only the common fields.
            if (relationDetail.relationType == 2) { // Fx sFXInfo
                relationDetail.fxInfo = toFXItem(relationTemp.shtMarket, relationTemp.sFXInfo);
            }
            if (relationDetail.relationType == 1) { // yY yYInfo
                relationDetail.yyInfo = toYYItem(relationTemp.shtMarket, relationTemp.sYYInfo);
            }
            if (relationDetail.relationType == 3) { // 可转债
                relationDetail.zgInfo = toKZZItem(relationTemp.sKZZInfo);
            }
            if (relationDetail.relationType == 6) {
                stockBaseInfoNew.isBHStock = true;
            }
            alRelationDetail.add(relationDetail);
        }
        return alRelationDetail;
    }

    private static TimeSeries toKZZItem(HKZZInfo kzzInfo) {
        // A null entry yields null; price, start date and end date are copied unchanged.
        if (kzzInfo == null) {
            return null;
        }
        TimeSeries kZZ = new TimeSeries();
        kZZ.value = kzzInfo.fPrice;
        kZZ.startTime = kzzInfo.iStartDate;
        kZZ.endTime = kzzInfo.iEndDate;
        return kZZ;
    }

    private static CostDistributionData.CostDistributionDetail toCYQData(CYQData mData) {
        // A null entry yields null.
        if (mData == null) {
            return null;
        }

        CostDistributionData.CostDistributionDetail marketCYQData = new CostDistributionData.CostDistributionDetail();
        marketCYQData.avgCost = mData.fAvgCost;
        // earningRatio is divided by 100. chips stays null when vChip is null or empty; otherwise
        // each chip's fVolume becomes its proportion, in wire order.
        marketCYQData.earningRatio = mData.fEarningRatio / 100.0;
        if (mData.vChip != null && mData.vChip.length > 0) {
            marketCYQData.chips = new ArrayList<>();
            for (PriceVolume chip : mData.vChip) {
                CostDistributionData.PriceVolumeItem volumeItem = new CostDistributionData.PriceVolumeItem();
                volumeItem.price = chip.fPrice;
                volumeItem.proportion = chip.fVolume;
                marketCYQData.chips.add(volumeItem);
            }
        }
        return marketCYQData;
    }

    private static CostDistributionData.CostDistributionSimple toCYQSimple(CYQDataSimple mSimpleData) {
        // Does the same chip copy as toCYQData, without the average cost or earning ratio.
        if (mSimpleData == null) {
            return null;
        }
        CostDistributionData.CostDistributionSimple simpleData = new CostDistributionData.CostDistributionSimple();
        if (mSimpleData.vChip != null && mSimpleData.vChip.length > 0) {
            simpleData.chips = new ArrayList<>();
            for (PriceVolume chip : mSimpleData.vChip) {
                CostDistributionData.PriceVolumeItem volumeItem = new CostDistributionData.PriceVolumeItem();
                volumeItem.price = chip.fPrice;
                volumeItem.proportion = chip.fVolume;
                simpleData.chips.add(volumeItem);
            }
        }
        return simpleData;
    }

    /**
     * GetSouthMoneyFlowRsp2RangeData
     */
    public static RangeData toSouthMoneyFlow(GetSouthMoneyFlowRsp rsp) {
        // A null reply, or a null or empty map, yields null.
        if (rsp == null || rsp.mapSouthMoneyFlow == null || rsp.mapSouthMoneyFlow.isEmpty()) {
            return null;
        }
        RangeData rangeData = new RangeData();
        // Both items are always created, so a key missing from the map leaves that item at its
        // initial values. Key 1 fills first, key 2 fills second, and any other key is ignored; the
        // Short key is unboxed for each comparison.
        rangeData.first = new RangeData.RangeItem();
        rangeData.second = new RangeData.RangeItem();
        for (Map.Entry<Short, HSouthMoneyFlow> southMoneyFlow : rsp.mapSouthMoneyFlow.entrySet()) {
            Short shtSetcode = southMoneyFlow.getKey();
            HSouthMoneyFlow hSouthMoneyFlow = southMoneyFlow.getValue();
            if (shtSetcode == 1) {
                rangeData.first.iDate = hSouthMoneyFlow.iDate;
                rangeData.first.iTime = hSouthMoneyFlow.iTime;
                rangeData.first.fTotal = hSouthMoneyFlow.dTotalAmt;
                rangeData.first.fBalance = hSouthMoneyFlow.dBalance;
            }
            if (shtSetcode == 2) {
                rangeData.second.iDate = hSouthMoneyFlow.iDate;
                rangeData.second.iTime = hSouthMoneyFlow.iTime;
                rangeData.second.fTotal = hSouthMoneyFlow.dTotalAmt;
                rangeData.second.fBalance = hSouthMoneyFlow.dBalance;
            }
        }
        return rangeData;
    }

    /**
     * HMarketCloseInfoRsp2MarketCloseInfo
     */
    public static ReservedData toMarketCloseInfo(HMarketCloseInfoRsp rsp) {
        if (rsp == null) {
            return null;
        }
        return new ReservedData();
    }

    /**
     * HJPJLRsp2JPJL
     */
    public static List<StockQuote> toJPJLList(HJPJLRsp rsp, String text) {
        // rsp must be non-null; a null vStock yields null.
        if (rsp.vStock == null) {
            return null;
        }
        List<StockQuote> stockQuoteData = new ArrayList<>(rsp.vStock.length);
        for (HJPJLStock temp : rsp.vStock) {
        	StockQuote StockQuoteItem = new StockQuote();
            StockQuoteItem.setCode = temp.shtMarket;
            StockQuoteItem.code = temp.sCode;
            StockQuoteItem.name = temp.sName;
            StockQuoteItem.tradeStatus = FactorUtil.convertSearchTradeStatus(temp.eStatus);
            StockQuoteItem.origCategory = temp.sthType;
            StockQuoteItem.origSubCategory = temp.shtSubType;
            StockQuoteItem.category = FactorUtil.getCategory(temp.shtMarket, (short) StockQuoteItem.origCategory, (short) StockQuoteItem.origSubCategory);
            StockQuoteItem.subCategory = FactorUtil.getSubCategory(temp.shtMarket, StockQuoteItem.category, temp.sthType, temp.shtSubType);
            // eMatchType 2 sets nameFlag to 1; other match types keep the quote's initial
            // nameFlag.
            if(temp.eMatchType == 2) {
        		StockQuoteItem.nameFlag = 1;
        	}
            
            // Match ranges are computed only for a non-empty normalized query, so listing stays
            // null otherwise.
            String strPY = TextUtil.normalize(text);
            if(!TextUtils.isEmpty(strPY)) {
            	StockQuoteItem.listing = new StockQuote.ListingInfo();
            	String strCode = TextUtil.normalize(temp.sCode);
                String strName = TextUtil.normalize(temp.sName);
                
                // The code is tried first, then the name. percent is the query length over the
                // target length times 100, in integer math, and end is inclusive. Example: query
                // "60" in code "600000" gives start 0, end 1 and percent 33.
                int indexCode = TextUtils.isEmpty(strCode)?-1:strCode.indexOf(strPY);
                if(indexCode > -1) {
                	StockQuoteItem.listing.matchType = 0;
                	StockQuoteItem.listing.start = indexCode;
                	StockQuoteItem.listing.percent = strPY.length() * 100 / strCode.length();
                	StockQuoteItem.listing.end = indexCode + strPY.length() - 1;
                } else {
                	int indexName = TextUtils.isEmpty(strName)?-1:strName.indexOf(strPY);
                	if(indexName > -1) {
                		StockQuoteItem.listing.matchType = 1;
                		StockQuoteItem.listing.percent = strPY.length() * 100 / strName.length();
                		StockQuoteItem.listing.start = indexName;
                		StockQuoteItem.listing.end = indexName + strPY.length() - 1;
                	} else {
                		// No match gives matchType 2 with the empty range start 0, end -1.
                		StockQuoteItem.listing.matchType = 2;
                		StockQuoteItem.listing.start = 0;
                		StockQuoteItem.listing.end = -1;
                	}
                }
                
                StockQuoteItem.listing.normalizedCode = strCode;
                StockQuoteItem.listing.normalizedName = strName;
                
                // map the match range back onto the original code or name
                int[] pos = null;
                switch(StockQuoteItem.listing.matchType) {
                case 0:
                	pos = TextUtil.findNonBlankRange(StockQuoteItem.code, StockQuoteItem.listing.start, StockQuoteItem.listing.end);
                	break;
                case 1:
                	pos = TextUtil.findNonBlankRange(StockQuoteItem.name, StockQuoteItem.listing.start, StockQuoteItem.listing.end);
                	break;
                default:
                }
                // When findNonBlankRange returns null, or for matchType 2, the positions stay the
                // ones found in the normalized text.
                if(pos != null) {
                	StockQuoteItem.listing.start = pos[0];
                	StockQuoteItem.listing.end = pos[1];
                }
            }
            stockQuoteData.add(StockQuoteItem);
        }
        return stockQuoteData;
    }

    /**
     * HSNFundDataRsp2RangeStats
     */
    public static QuoteData toSnapshotFund(HSNFundDataRsp hSNFundDataRsp) {
        // A null reply yields null. A reply without fund data gives a QuoteData with items left
        // unset.
        if (hSNFundDataRsp == null) {
            return null;
        }

        QuoteData outStatistic = new QuoteData();
        if (hSNFundDataRsp.vSNFundData != null && hSNFundDataRsp.vSNFundData.length > 0) {
            outStatistic.items = new QuoteData.QuoteItem2[hSNFundDataRsp.vSNFundData.length];
            for (int i = 0; i < hSNFundDataRsp.vSNFundData.length; i++) {
                HSNFundsData hSNFundsData = hSNFundDataRsp.vSNFundData[i];
                outStatistic.items[i] = new QuoteData.QuoteItem2();
                outStatistic.items[i].fNetInflow = hSNFundsData.fBalance;
                outStatistic.items[i].fAmount = hSNFundsData.fNet;
                outStatistic.items[i].fDayAmount = hSNFundsData.fTotal;
                outStatistic.items[i].shtType = hSNFundsData.shtType;
            }
        }
        return outStatistic;
    }

    /**
     * HSNNetData2NorthboundData
     */
    public static ChartData toNorthboundData(HSNNetData[] hSNNetDataArray) {
        // Never returns null: null or empty input gives a ChartData without points.
        ChartData northboundData = new ChartData();
        if (hSNNetDataArray != null && hSNNetDataArray.length > 0) {
            northboundData.points = new ChartData.ChartPoint[hSNNetDataArray.length];
            for (int i = 0; i < hSNNetDataArray.length; i++) {
                HSNNetData hSNNetData = hSNNetDataArray[i];
                northboundData.points[i] = new ChartData.ChartPoint();
                northboundData.points[i].iTime = hSNNetData.iTime;
                northboundData.points[i].fSZNet = hSNNetData.dSZNet;
                northboundData.points[i].fSHNet = hSNNetData.dSHNet;
                // fNetFlow is the sum of the two net values, so 3.5 and -1.0 give 2.5.
                northboundData.points[i].fNetFlow = northboundData.points[i].fSHNet + northboundData.points[i].fSZNet;
            }
        }
        return northboundData;
    }

    /**
     * HZDFenbuRsp2Map<Short, ZDFenbuData> 
     */
    public static Map<Integer, EmptyInfoData> toZDFenbuMap(HZDFenbuRsp rsp) {
        // A null reply, or a null or empty map, yields null. Null values are skipped, so their
        // keys are absent from the result.
        if (rsp == null || rsp.mapData == null || rsp.mapData.isEmpty())
            return null;

        Map<Integer, EmptyInfoData> zDFenbuDataMap = new HashMap<>();
        for (Map.Entry<Integer, HZDFenBuInfo> tempEntry : rsp.mapData.entrySet()) {
            Integer key = tempEntry.getKey();
            HZDFenBuInfo tempValue = tempEntry.getValue();
            if (tempValue == null)
                continue;

            EmptyInfoData data = new EmptyInfoData();
            zDFenbuDataMap.put(key, data);
        }
        return zDFenbuDataMap;
    }

    /**
     * HCurrencyInfoRsp2T
     */
    public static List<ExtraData> toCurrencyList(HCurrencyInfoRsp rsp) {
        if (rsp == null || rsp.vInfo == null || rsp.vInfo.length <= 0)
            return null;

        List<ExtraData> currencyTemp = new ArrayList<>();
        for (int i = 0; i < rsp.vInfo.length; i++) {
            HCurrencyInfo info = rsp.vInfo[i];
            if(info == null) {
            	continue;
            }
        	ExtraData tempData = new ExtraData();
            currencyTemp.add(tempData);
        }

        return currencyTemp;
    }

    /**
     * HSZFYComRsp2HSZFYCom
     */
    public static List<PairRange> toSZFYComList(HSZFYComRsp rsp) {
        if (rsp == null || rsp.vMonit == null || rsp.vMonit.length <= 0){
        	return null;
        }
        List<PairRange> SZFYComTemp = new ArrayList<>();
        for (int i = 0; i < rsp.vMonit.length; i++) {
            HSZFYCom hSZFYCom = rsp.vMonit[i];
            if(hSZFYCom == null) {
            	continue;
            }
            PairRange szfyCom = new PairRange();
            if (hSZFYCom.stBuyUnit != null) {
                szfyCom.first = new PairRange.RangeBound();
            }
            if (hSZFYCom.stSellUnit != null) {
                szfyCom.second = new PairRange.RangeBound();
            }
            SZFYComTemp.add(szfyCom);
        }
        return SZFYComTemp;
    }
    
    /**
     * Range(HRangeStatsByDateRsp)
     */
    public static List<CompanyInfo> toRangeStatsList(HRangeStatsByDateRsp rsp) {
        // rsp must be non-null. A null or empty vData yields null, and null entries are skipped.
        if (rsp.vData == null || rsp.vData.length <= 0){
        	return null;
        }
        List<CompanyInfo> alRangeStatsDatas = new ArrayList<>();
        for (int i = 0; i < rsp.vData.length; i++) {
            HRangeStats hRangeStats = rsp.vData[i];
            if(hRangeStats == null) {
            	continue;
            }
            CompanyInfo rangeStatsData = new CompanyInfo();
            rangeStatsData.code = hRangeStats.sCode;
            rangeStatsData.setCode = hRangeStats.shtSetcode;
            rangeStatsData.name = hRangeStats.sName;
            // Change ratio and turnover rate are divided by 100; the flow amounts and order-size
            // bars are copied unscaled.
            rangeStatsData.changeRatio = (double) hRangeStats.fChg / 100;
            rangeStatsData.netInflow = hRangeStats.fMainMoneyflow;
            rangeStatsData.outflow = hRangeStats.fMainMoneyOutflow;
            rangeStatsData.inflow = hRangeStats.fMainMoneyInflow;
            // Example: 150 in and 100 out give 1.5.
            rangeStatsData.inOutRatio = hRangeStats.fMainMoneyOutflow == 0 ? 0 : hRangeStats.fMainMoneyInflow / hRangeStats.fMainMoneyOutflow;
            rangeStatsData.amount = hRangeStats.fAmount;
            rangeStatsData.floatValue = hRangeStats.fCirculationMarketValue;
            rangeStatsData.turnoverRate = (double) hRangeStats.fTurnoverRate / 100;
            rangeStatsData.inflowDays = hRangeStats.iInFlowDays;
            rangeStatsData.outflowDays = hRangeStats.iOutFlowDays;
            rangeStatsData.firstBarValue = hRangeStats.fSuperOrder;
            rangeStatsData.secondBarValue = hRangeStats.fBigOrder;
            rangeStatsData.thirdBarValue = hRangeStats.fMidOrder;
            rangeStatsData.fourthBarValue = hRangeStats.fSmallOrder;
            
            // items stays null when vStockBlock is null or empty. Otherwise null blocks are
            // skipped, and each block's change ratio is divided by 100.
            if (hRangeStats.vStockBlock != null && hRangeStats.vStockBlock.length > 0){
            	rangeStatsData.items = new ArrayList<>();
            	for (HStockBlock hStockBlock: hRangeStats.vStockBlock){
            		if(hStockBlock != null) {
            			CompanyInfo.CompanyItem blockData = new CompanyInfo.CompanyItem();
                        blockData.setCode = hStockBlock.shtSetcode;
                        blockData.code = hStockBlock.sCode;
                        blockData.name = hStockBlock.sName;
                        blockData.changeRatio = (double)hStockBlock.dChgRatio / 100;
                        rangeStatsData.items.add(blockData);
            		}
            	}
            }
            alRangeStatsDatas.add(rangeStatsData);
        }

        return alRangeStatsDatas;
    }

    /**
     * blockMapData
     */
    public static BlockMapData toIndexMap(GetIndexListRsp rsp) {
    	// rsp must be non-null. The method never returns null: a reply without configs gives a
    	// BlockMapData whose entries stay unset.
    	BlockMapData outBlockMapData = new BlockMapData();
        int[] formulaIDs = rsp.vFormulaID;
        IndexDrawlineConfig[] indexDrawlineConfigs = rsp.vData;
        if (indexDrawlineConfigs == null || indexDrawlineConfigs.length == 0) {
            return outBlockMapData;
        }
        outBlockMapData.entries = new HashMap<>();
        for (int i = 0; i < indexDrawlineConfigs.length; i++) {
            IndexDrawlineConfig indexDrawlineConfig = indexDrawlineConfigs[i];
            if (indexDrawlineConfig == null) {
            	continue;
            }
            BlockMapData.BlockEntry temp = new BlockMapData.BlockEntry();
            if (indexDrawlineConfig.vItem != null && indexDrawlineConfig.vItem.length > 0) {
                temp.members = new ArrayList<>();
                for (int j = 0; j < indexDrawlineConfig.vItem.length; j++) {
                    DrawlineItem drawlineItem = indexDrawlineConfig.vItem[j];
                    if (drawlineItem == null)
                        continue;
                    BlockMapData.BlockMember blockItem1 = new BlockMapData.BlockMember();
                    toDrawlineField(drawlineItem.condition);
                    toDrawlineField(drawlineItem.value);
                    toDrawlineField(drawlineItem.start);
                    toDrawlineField(drawlineItem.end);
                    temp.members.add(blockItem1);
                }
            }
            // Entries are keyed by formulaID, so a later config with the same id replaces an
            // earlier one.
            outBlockMapData.entries.put(indexDrawlineConfig.formulaID, temp);
        }

        return outBlockMapData;
    } 
    
    /**
     * DrawlineField2BlockItem2
     */
    private static BlockMapData.BlockEntryInfo toDrawlineField(DrawlineField drawlineField) {
    	BlockMapData.BlockEntryInfo blockItem2 = null;
        if(drawlineField != null){
        	blockItem2 = new BlockMapData.BlockEntryInfo();
        }
        return blockItem2;
    }    

    public static SparseArray<CountData> toIndexIcons(IndexDrawIcon[] iconArray) {
        // Null or empty input yields null. Null icons are skipped, and icons that share an id keep
        // only the last.
        if (iconArray == null || iconArray.length == 0) {
            return null;
        }
        SparseArray<CountData> iconList = new SparseArray<>(iconArray.length);
        for (int i = 0; i < iconArray.length; i++) {
            IndexDrawIcon indexDrawIcon = iconArray[i];
            if(indexDrawIcon == null){
            	continue;
            }
            CountData indexDrawLineIcon = new CountData();            
            indexDrawLineIcon.iconId = indexDrawIcon.nIconId;
            iconList.put(indexDrawLineIcon.iconId, indexDrawLineIcon);
        }
        return iconList;
    }


    /**
     * Combine 2 int into one int value.
     */
    public static int combineKey(int data1, int data2) {
        // Adds one to data1, scales it by 10000 and then adds data2. Example: 0 and 5 give 10005,
        // and 2 and 37 give 30037. Keys stay distinct only while data2 is between 0 and 9999,
        // since (0, 10000) and (1, 0) both give 20000.
        return ((data1 + 1) * 10000 + data2);
    }
    
    /**
     * Returns 1 for 'P', else 0.
     */
    private static short toFlagIfP(byte data) {
        short value = 0;
        if (data == 0x50) {
            value = 1;
        }
        return value;
    }
    
    /**
     * Returns 1 for 'A', else 0.
     */
    private static short toFlagIfA(byte data) {
        short value = 0;
        if (data == 0x41) {
            value = 1;
        }
        return value;
    }
}
