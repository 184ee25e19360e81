/*
 * Turns response wrappers from FuPan and QtAst protocol calls into MarketResult objects tied to
 * the PendingRequest that started them. Every method follows one path: if the wrapper's payload is
 * null, it logs a warning with the wrapper's return code and returns a MarketResult built with -3;
 * otherwise it logs success and fills one slot of a fresh MarketResult. Most payloads go through
 * MarketDataConverter first, while a few are stored as they came. The methods share no state and
 * need no call order; the caller picks the method that matches the response type.
 */
package com.velrodor.common.market.fupan.dispatch;

import android.content.Context;

import com.velrodor.common.market.request.MarketResult;
import com.velrodor.common.market.convert.MarketDataConverter;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.taf.protocol.FuPan.FMarketTrendReq;
import com.velrodor.taf.protocol.FuPan.FStockPoolRsp;
import com.velrodor.taf.protocol.FuPan.FTrendDataType;
import com.velrodor.taf.protocol.FuPan.FuPanClient.DragonHeadResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.FengkouResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.HisFactorResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.LeadBlockResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.MarketTrendResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.StockPoolResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.SubNewStockResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.BlockChangesResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.ZtModelResult;
import com.velrodor.taf.protocol.FuPan.FuPanClient.ZtTrendResult;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.BlockStockListResult;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.SearchResult;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.SearchThemeDataResult;

/**
 * 行情返回包数据解析类
 */
class MarketRspParser {

    /**
     * Builds a trend result with the converted model in the category slot. The flags come from the
     * model's code when it is nonzero; otherwise they come from the date of the first requested
     * trend type.
     */
    static MarketResult parseMarketTrend(Context context, PendingRequest request, MarketTrendResult rsp) {
        // A null payload means the call returned no data, so the return code is logged and the
        // result carries -3 in place of content; the other parse methods handle failure the same
        // way.
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseMarketTrendRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseMarketTrendRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        MarketTrendModel trend = MarketDataConverter.parseMarketTrend(rsp.data.vecData);
        result.setCategory(trend);
        // Example: a model with code 7 sets flags to 7. A null model, or one with code 0, falls
        // back to the iDate of vecType[0]. If vecType is null or empty, the flags are left unset.
        if (trend != null && trend.code != 0) {
            result.setFlags(trend.code);
        } else {
            // The cast requires request.body to be an FMarketTrendReq; any other body type would
            // throw ClassCastException here.
            FTrendDataType[] types = ((FMarketTrendReq) request.body).vecType;
            if (types != null && types.length > 0) {
                result.setFlags(types[0].iDate);
            }
        }

        return result;
    }

    /**
     * Maps historical factor rows into a factor list. The same HisFactorResult type is also
     * handled by parseFPHisFactorData, which stores a query-type-dependent model in the extra slot
     * instead.
     */
    static MarketResult parseBlockHisFactor(Context context, PendingRequest request, HisFactorResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseBlockExternRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "---parseBlockExternRsp--- success", request.toString());
            MarketResult result = new MarketResult(request);
            result.setFactors(MarketDataConverter.toFactorList(rsp.data.vecHisFactorData));
            return result;
        }
    }

    /**
     * Converts the block change rows and stores them through setStockList; the result carries no
     * flags or extras.
     */
    static MarketResult parseSubjectChange(Context context, PendingRequest request, BlockChangesResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseSubjectChangeRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseSubjectChangeRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);

        result.setStockList(MarketDataConverter.toBlockChangeList(rsp.data.vecData));

        return result;
    }

    /**
     * Converts lead-block rows and stores them in the quotes slot of the result.
     */
    static MarketResult parseLeadSubject(Context context, PendingRequest request, LeadBlockResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseLeadSubjectRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseLeadSubjectRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setQuotes(MarketDataConverter.toLeadBlockList(rsp.data.vecData));

        return result;
    }

    /**
     * Stock pool responses fill three parts of the result: the converted list goes in blocks, the
     * pool size goes in source, and the response date goes in flags.
     */
    static MarketResult parseFPStockPoolData(Context context, PendingRequest request, StockPoolResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseFPStockPoolDataRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseFPStockPoolDataRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setBlocks(MarketDataConverter.toStockList(rsp.data.vecStock));

        // iSize is copied even when vecStock is null, so a caller may see a size while the block
        // list is whatever the converter returns for null.
        result.setSource(rsp.data.iSize);

        // data is the same object as rsp.data, which was already checked for null above.
        FStockPoolRsp data = rsp.data;
        // The date is only recorded when a stock vector is present, so a payload without stocks
        // yields a success result with flags unset.
        if (data.vecStock != null) {
            result.setFlags(data.iDate);
        }

        return result;
    }

    /**
     * Unlike parseBlockHisFactor, this method uses the request's query type. That value is passed
     * to the converter with the factor rows, and the resulting model is stored in the extra slot.
     */
    static MarketResult parseFPHisFactorData(Context context, PendingRequest request, HisFactorResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseFPHisFactorDataRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseFPHisFactorDataRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);

        // request.params must be non-null here, since getQueryType is called on it.
        result.setExtra(MarketDataConverter.toFactorModel(request.params.getQueryType(), rsp.data.vecHisFactorData));

        return result;
    }

    /**
     * Converts the stock vector of a trend response and stores it in the blocks slot.
     */
    static MarketResult parseZTTrendStock(Context context, PendingRequest request, ZtTrendResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseZTTrendStockRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseZTTrendStockRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setBlocks(MarketDataConverter.toZtStockList(rsp.data.vecStock));

        return result;
    }

    /**
     * Converts the subject vector into a stock index map and stores it in the params slot of the
     * result.
     */
    static MarketResult parseBlockDragonHead(Context context, PendingRequest request, DragonHeadResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseBlockDragonHeadDataRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseBlockDragonHeadDataRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setParams(MarketDataConverter.toStockIndexMap(rsp.data.vecSubject));

        return result;
    }

    /**
     * Converts the model info vector into a grouped list and stores it through setGroupedBlocks.
     */
    static MarketResult parseZTModelData(Context context, PendingRequest request, ZtModelResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseZTModelDataRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseZTModelDataRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setGroupedBlocks(MarketDataConverter.toZtModelList(rsp.data.vecModelInfo));

        return result;
    }

    /**
     * Converts the stock vector, which this response names vecStk, and stores it in the blocks
     * slot.
     */
    static MarketResult parseSubNewStock(Context context, PendingRequest request, SubNewStockResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseSubNewStockRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseSubNewStockRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setBlocks(MarketDataConverter.toSubNewStockList(rsp.data.vecStk));

        return result;
    }

    /**
     * The whole payload object is stored without conversion, so readers of the result receive the
     * protocol type directly.
     */
    static MarketResult parseBlockExtern(Context context, PendingRequest request, FengkouResult rsp) {
        if (rsp.data == null) {
            MarketLog.logWarning(context, "---parseBlockExternRsp--- failed: _ret=" + rsp.ret, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseBlockExternRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        result.setBlockStormList(rsp.data);

        return result;
    }

    /**
     * QtAst wrappers expose their payload as rsp and their code as returnCode rather than data and
     * ret, but the null check and -3 failure result are the same.
     */
    static MarketResult parseBlockStockList(Context context, PendingRequest request, BlockStockListResult rsp) {
        if (rsp.rsp == null) {
            MarketLog.logWarning(context, "---parseBlockExternRsp--- failed: _ret=" + rsp.returnCode, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseBlockExternRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        // The protocol payload is stored as received, with no converter step.
        result.setBlockStockList(rsp.rsp);

        return result;
    }

    static MarketResult parseSearchThemeData(Context context, PendingRequest request, SearchThemeDataResult rsp) {
        if (rsp.rsp == null) {
            MarketLog.logWarning(context, "---parseBlockExternRsp--- failed: _ret=" + rsp.returnCode, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseBlockExternRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        // The search theme payload is handed to the result unchanged.
        result.setSearchThemeData(rsp.rsp);

        return result;
    }

    static MarketResult parseFPoolData(Context context, PendingRequest request, SearchResult rsp) {
        if (rsp.rsp == null) {
            MarketLog.logWarning(context, "---parseFPoolDataRsp--- failed: _ret=" + rsp.returnCode, request.toString());
            return new MarketResult(request, -3);
        }

        MarketLog.logInfo(context, "---parseFPoolDataRsp--- success", request.toString());

        MarketResult result = new MarketResult(request);
        // The search payload is assigned to the public poolData field directly rather than through
        // a setter, and no conversion takes place.
        result.poolData = rsp.rsp;

        return result;
    }
}
