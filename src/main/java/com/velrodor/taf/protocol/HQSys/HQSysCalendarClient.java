/*
 * Builds TafCall objects for two servant functions, getMarketTradeCale and getServerInfo, each
 * bound to the application context and servant name stored at construction. Each call's
 * writeRequest puts the caller's request under "req". Its readResponse takes the return code and
 * the response struct under "rsp" out of the reply packet and wraps them in a small final holder.
 * The other nested classes are holders of the same shape, each pairing an int code with one
 * response type.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.wup.WupPacket;
/**
 * Calls of the quote servant that the market socket carries: the trade calendar and the server
 * info, and the results of the quote calls. Each result holds the return code and the decoded
 * response.
 */
public final class HQSysCalendarClient {

    /**
     * Kept as the application context rather than the one passed in, so a call built here does not
     * hold on to a short-lived Activity or Service.
     */
    private final Context appContext;
    /**
     * Passed as the object name to each TafCall built here, so both functions go to this one
     * servant.
     */
    private final String servantName;

    public HQSysCalendarClient(Context context, String servantName) {
        // getApplicationContext is called on the argument, so a null context fails here with a
        // NullPointerException rather than later when a call runs.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * Returns a new TafCall each time it is called. The request is captured by reference, so any
     * change made to req before writeRequest runs is what gets put into the packet.
     */
    public TafCall<CalendarResult> buildRequest(final GetMarketTradeCaleReq req) {
        return new TafCall<CalendarResult>(appContext, servantName, "getMarketTradeCale") {
            @Override
            public void writeRequest(WupPacket packet) {
                // Keys are set per function: this one uses "req", while HQSysClient.getCommInfo
                // sends its request under "stReq".
                packet.put("req", req);
            }

            @Override
            public CalendarResult readResponse(WupPacket packet) {
                // The return code is read with 0 passed alongside it, and the body under "rsp"
                // with a new GetMarketTradeCaleRsp, so a fresh response object is built for every
                // reply.
                return new CalendarResult(packet.get("", 0), packet.get("rsp", new GetMarketTradeCaleRsp()));
            }
        };
    }

    /**
     * Follows the same pattern as buildRequest for the function getServerInfo: the request goes
     * under "req" and the reply under "rsp" is wrapped in a ServerInfoResult.
     */
    public TafCall<ServerInfoResult> getServerInfo(final HServerInfoReq req) {
        return new TafCall<ServerInfoResult>(appContext, servantName, "getServerInfo") {
            @Override
            public void writeRequest(WupPacket packet) {
                packet.put("req", req);
            }

            @Override
            public ServerInfoResult readResponse(WupPacket packet) {
                // A new HServerInfoRsp is created for each reply, so no two calls pass the same
                // object to get.
                return new ServerInfoResult(packet.get("", 0), packet.get("rsp", new HServerInfoRsp()));
            }
        };
    }

    /**
     * Holds the calendar call's outcome; unlike the resultCode holders below, it names the code
     * ret, so code that handles results generically must treat it separately.
     */
    public static final class CalendarResult {
        public final int ret;
        public final GetMarketTradeCaleRsp data;

        public CalendarResult(int ret, GetMarketTradeCaleRsp data) {
            this.ret = ret;
            this.data = data;
        }
    }

    /**
     * The only holder in this class whose body field is named rsp instead of data, and along with
     * CalendarResult one of two whose code field is named ret.
     */
    public static final class ServerInfoResult {
        public final int ret;
        public final HServerInfoRsp rsp;

        public ServerInfoResult(int ret, HServerInfoRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }


    /**
     * Every holder from here down shares one shape: a final int resultCode and a final data
     * reference, both set only by the constructor and never checked, so data stays null whenever
     * the caller passes null.
     */
    public static final class AHListRsp {
        public final int resultCode;
        public final HAHListRsp data;

        /**
         * Stores both arguments as given, without copying, so later changes made through the
         * caller's own reference to data are visible here too.
         */
        public AHListRsp(int resultCode, HAHListRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Carries an HBlock2StockRsp, a different type from the HStock2BlockRsp held by S2BRsp, so the
     * two holders are not interchangeable.
     */
    public static final class B2SRsp {
        public final int resultCode;
        public final HBlock2StockRsp data;

        public B2SRsp(int resultCode, HBlock2StockRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HBatchDDERsp; DDERankRsp and DDERsp below hold HDDERankRsp and HDDZDataRsp, which
     * are three distinct types despite the shared name part.
     */
    public static final class BatchDDERsp {
        public final int resultCode;
        public final HBatchDDERsp data;

        public BatchDDERsp(int resultCode, HBatchDDERsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class BrokerQRsp {
        public final int resultCode;
        public final HBrokerQueueRsp data;

        public BrokerQRsp(int resultCode, HBrokerQueueRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds the same HType2StockRsp type as T2SRsp, so code that reads data works for either
     * holder, though the holders themselves are different classes.
     */
    public static final class CT2SRsp {
        public final int resultCode;
        public final HType2StockRsp data;

        public CT2SRsp(int resultCode, HType2StockRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class CurInfoRsp {
        public final int resultCode;
        public final HCurrencyInfoRsp data;

        public CurInfoRsp(int resultCode, HCurrencyInfoRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class DDERankRsp {
        public final int resultCode;
        public final HDDERankRsp data;

        public DDERankRsp(int resultCode, HDDERankRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * The held type is HDDZDataRsp rather than one named after this holder, so look up that type
     * when reading data.
     */
    public static final class DDERsp {
        public final int resultCode;
        public final HDDZDataRsp data;

        public DDERsp(int resultCode, HDDZDataRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class DXJLRsp {
        public final int resultCode;
        public final HDxjlRsp data;

        public DXJLRsp(int resultCode, HDxjlRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class DayMinRsp {
        public final int resultCode;
        public final HDayMinRsp data;

        public DayMinRsp(int resultCode, HDayMinRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HWarrantDataRsp, while WarrantRsp further down holds HWarrantRsp; the two data
     * types differ.
     */
    public static final class HKWarrantRsp {
        public final int resultCode;
        public final HWarrantDataRsp data;

        public HKWarrantRsp(int resultCode, HWarrantDataRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class HisMinBatchRsp {
        public final int resultCode;
        public final HHisMinBatchRsp data;

        public HisMinBatchRsp(int resultCode, HHisMinBatchRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HHisSNNetRsp, a separate type from the HSNNetRsp held by SNNetRsp.
     */
    public static final class HisSNNetRsp {
        public final int resultCode;
        public final HHisSNNetRsp data;

        public HisSNNetRsp(int resultCode, HHisSNNetRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class JPJLRsp {
        public final int resultCode;
        public final HJPJLRsp data;

        public JPJLRsp(int resultCode, HJPJLRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class KlineRsp {
        public final int resultCode;
        public final HKLineRsp data;

        public KlineRsp(int resultCode, HKLineRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * The held type is HSZFYComRsp, whose name does not follow the holder's.
     */
    public static final class L2SZFYRsp {
        public final int resultCode;
        public final HSZFYComRsp data;

        public L2SZFYRsp(int resultCode, HSZFYComRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HMFlowRankRsp, a type distinct from the HMRankTopRsp held by MRankTopRsp just
     * below.
     */
    public static final class MRRsp {
        public final int resultCode;
        public final HMFlowRankRsp data;

        public MRRsp(int resultCode, HMFlowRankRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class MRankTopRsp {
        public final int resultCode;
        public final HMRankTopRsp data;

        public MRankTopRsp(int resultCode, HMRankTopRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HRegStatusRsp; the holder's name and the held type's name differ.
     */
    public static final class MStatusRsp {
        public final int resultCode;
        public final HRegStatusRsp data;

        public MStatusRsp(int resultCode, HRegStatusRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class MarketCloseRsp {
        public final int resultCode;
        public final HMarketCloseInfoRsp data;

        public MarketCloseRsp(int resultCode, HMarketCloseInfoRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * The held type is HOptStockHqExRsp, which is separate from the HStockHqRsp held by
     * StockHqRsp.
     */
    public static final class OptRsp {
        public final int resultCode;
        public final HOptStockHqExRsp data;

        public OptRsp(int resultCode, HOptStockHqExRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class OptionBInfoRsp {
        public final int resultCode;
        public final HOptionBaseInfoRsp data;

        public OptionBInfoRsp(int resultCode, HOptionBaseInfoRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class OptionSLRsp {
        public final int resultCode;
        public final HOptionStockListRsp data;

        public OptionSLRsp(int resultCode, HOptionStockListRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class OptionULRsp {
        public final int resultCode;
        public final HOptionUnderlyingDictRsp data;

        public OptionULRsp(int resultCode, HOptionUnderlyingDictRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class OrderQueueRsp {
        public final int resultCode;
        public final HOrderQueueRsp data;

        public OrderQueueRsp(int resultCode, HOrderQueueRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HVolPriceRsp, which is distinct from the HPriceOrderRsp held by PriceOrderRsp
     * below.
     */
    public static final class PriceAmtRsp {
        public final int resultCode;
        public final HVolPriceRsp data;

        public PriceAmtRsp(int resultCode, HVolPriceRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * data is an HPriceOrderRsp, whose buy array, sell array and HPriceOrderSum fields all start
     * out null, so check each one before use.
     */
    public static final class PriceOrderRsp {
        public final int resultCode;
        public final HPriceOrderRsp data;

        public PriceOrderRsp(int resultCode, HPriceOrderRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class QXRsp {
        public final int resultCode;
        public final HQXRsp data;

        public QXRsp(int resultCode, HQXRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HStockAHRsp, while RelatedRsp holds HStockAHBatchRsp; the two are separate types.
     */
    public static final class RAHRsp {
        public final int resultCode;
        public final HStockAHRsp data;

        public RAHRsp(int resultCode, HStockAHRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HRTMinRsp, a type separate from the HRtminAuctionRsp held by StockAuctionV2Rsp
     * despite the similar name.
     */
    public static final class RTMinRsp {
        public final int resultCode;
        public final HRTMinRsp data;

        public RTMinRsp(int resultCode, HRTMinRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class RangeStatsRsp {
        public final int resultCode;
        public final HRangeStatsByDateRsp data;

        public RangeStatsRsp(int resultCode, HRangeStatsByDateRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class RelatedRsp {
        public final int resultCode;
        public final HStockAHBatchRsp data;

        public RelatedRsp(int resultCode, HStockAHBatchRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class S2BRsp {
        public final int resultCode;
        public final HStock2BlockRsp data;

        public S2BRsp(int resultCode, HStock2BlockRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class SNFundsRsp {
        public final int resultCode;
        public final HSNFundDataRsp data;

        public SNFundsRsp(int resultCode, HSNFundDataRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class SNNetRsp {
        public final int resultCode;
        public final HSNNetRsp data;

        public SNNetRsp(int resultCode, HSNNetRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * data is a GetSouthMoneyFlowRsp; like CalendarResult's type, it carries a Get prefix instead
     * of the H prefix used by most held types here.
     */
    public static final class SouthMoneyRsp {
        public final int resultCode;
        public final GetSouthMoneyFlowRsp data;

        public SouthMoneyRsp(int resultCode, GetSouthMoneyFlowRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds the same HRtminAuctionRsp type as HQSysAuction.StockAuctionRsp, so either holder's
     * data can go to the same handling code.
     */
    public static final class StockAuctionV2Rsp {
        public final int resultCode;
        public final HRtminAuctionRsp data;

        public StockAuctionV2Rsp(int resultCode, HRtminAuctionRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class StockBaseInfoRsp {
        public final int resultCode;
        public final HStockBaseInfoRsp data;

        public StockBaseInfoRsp(int resultCode, HStockBaseInfoRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class StockHqRsp {
        public final int resultCode;
        public final HStockHqRsp data;

        public StockHqRsp(int resultCode, HStockHqRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Field for field identical to CT2SRsp, and only the class differs, so a result of one type
     * can't be passed where the other is expected.
     */
    public static final class T2SRsp {
        public final int resultCode;
        public final HType2StockRsp data;

        public T2SRsp(int resultCode, HType2StockRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class TickRsp {
        public final int resultCode;
        public final HTickRsp data;

        public TickRsp(int resultCode, HTickRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class TransRsp {
        public final int resultCode;
        public final HTransRsp data;

        public TransRsp(int resultCode, HTransRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class WarrantRsp {
        public final int resultCode;
        public final HWarrantRsp data;

        public WarrantRsp(int resultCode, HWarrantRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Holds an HXSBFXRsp; its neighbour XSBYYRsp holds HXSBYYRsp, and the two types are distinct.
     */
    public static final class XSBFXRsp {
        public final int resultCode;
        public final HXSBFXRsp data;

        public XSBFXRsp(int resultCode, HXSBFXRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class XSBYYRsp {
        public final int resultCode;
        public final HXSBYYRsp data;

        public XSBYYRsp(int resultCode, HXSBYYRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class ZDFBRsp {
        public final int resultCode;
        public final HZDFenbuRsp data;

        public ZDFBRsp(int resultCode, HZDFenbuRsp data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
