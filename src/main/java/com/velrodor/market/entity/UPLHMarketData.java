/*
 * Holds one security's market quote as mutable public fields on top of StockBase, plus nested
 * holders for order-book depth, money flow, bond income, Hong Kong auction data, match details and
 * extra listing flags. Callers fill the fields directly, and the nested holders stay null until
 * someone assigns them. Only a fixed subset of fields crosses a Parcel: writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. The copy constructor copies
 * that same subset, so anything outside it is lost both on copy and on parcelling.
 */
package com.velrodor.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.QuoteSnapshot;
import com.velrodor.sdk.market.data.StockBase;

/**
 * 行情数据
 */
public class UPLHMarketData extends StockBase implements Parcelable {
    /**
     * Most fields below are not written by writeToParcel or copied by the copy constructor, so
     * they come back as 0, null or their initializer value after either one.
     */
    public double swingRatio;       //市场：震荡幅度
    public double openPrice;        //价格：开盘价
    public double highPrice;        //价格：最高价
    public double lowPrice;         //价格：最低价
    public double ySettlementPrice; //价格：昨结算价
    public double avgPrice;         //均价
    public double limitUpPrice;     //价格：涨停价
    public double limitDownPrice;   //价格：跌停价
    public double turnoverRate;     //换手率
    /**
     * openVolume, nowVol, nowVolBSFlag and the other fields here are not parcelled, so they reset
     * to zero on the receiving side.
     */
    public long openVolume;         //量：开盘集合竞价量
    public long nowVol;             //现量
    public int  nowVolBSFlag;       //现量BS标志

    /**
     * dealVol and dealAmount are in the parcelled subset, with dealAmount written before dealVol
     * in the parcel.
     */
    public long  dealVol;               //量：总量（股）
    public double dealAmount;           //金额：总金额（元）

    public long holdVol;                //持仓量
    public double volRatio;             //量比
    public double upSpeed;              //指标：涨速(%)
    public long insideVol;              //内盘
    public long outsideVol;             //外盘
    public byte limitUpDownMark;        //涨跌停标志

    public int tradeTime;               //行情：时间
    public int tradeDate;               //行情：日期

    /**
     * minuteData is neither parcelled nor copied, so it is null after either path; minutes is not
     * carried with it and keeps its default of 0.
     */
    public HistoryData minuteData;      //分时数据
    public int minutes;                 //分时数据对应的总分钟数

    /**
     * All nested holders start null, and none are parcelled or copied, so readers must null-check
     * them before reaching their fields.
     */
    public ExtData extData;
    public MatchInfo matchInfo;
    public MoneyFlowExInfo moneyFlowExInfo;

    public ZQExInfo zqExInfo;
    //权证信息
    public int warrantType;             //权证类型
    public HKExInfo hkExInfo;           //港股收盘信息

    public int stockNum;
    public int riseCount;
    public int fallCount;
    public int equalCount;
    //板块首领
    public int headSetCode;
    /**
     * headCode and headName start as empty strings rather than null, so string calls on them work
     * before any leader data is set; a parcelled or copied instance still gets "" from these
     * initializers.
     */
    public String headCode = "";
    public String headName = "";
    public double headNowPrice;
    public double headChangeValue;
    public double headChangeRatio;

    public double openAmount;             //竞价金额
    public double openInterestDiff;       //持仓量差值
    public double intrinsicValue;         //权证内在价值
    public double premiumRatio;           //权证溢价率
    public double impliedVolatility;      //权证隐含波动率
    public double leverageRatio;          //权证实际杠杆

    /**
     * optionData is not parcelled or copied and stays null unless assigned.
     */
    public QuoteSnapshot optionData;

    public XsbExInfo xsbExInfo;

    public String blockId;
    public String ns;
    public int ztCount;
    public int upDays;



    /**
     * The six arrays stay null until assigned, and the code does not keep their lengths in step,
     * so each must be checked before indexing; all scalar fields default to zero.
     */
    public static final class ExtData {
        public double[] buyOrderPrice = null;
        public long[] buyOrderVol = null;
        public double[] sellOrderPrice = null;
        public long[] sellOrderVol = null;
        public int[] buyerNum = null;
        public int[] sellerNum = null;
        public double buyAvgPrice = 0;
        public double sellAvgPrice = 0;
        public double buyPriceNum = 0;
        public double sellPriceNum = 0;
        public double buyTotalVol = 0;
        public double sellTotalVol = 0;
        public double committee = 0;
        public long commitSum = 0;
        public long commitDiff = 0;
        public double afterDealAmount = 0;
        public long afterDealVol = 0;

        public int gzhgAvgBP = 0;
        public int gzhgBP = 0;
        public double maxPrice52Week = 0;
        public double minPrice52Week = 0;

        public double maxPriceHistory = 0;
        public double minPriceHistory = 0;
        public double returnRateIn10Days = 0;

        public double refPrice = 0;
        public double refPriceStart = 0;
        public double refPriceEnd = 0;
        public long matchVol = 0;
        public long unmatchVol = 0;
        public double day5ChgRatio = 0;
        public double day10ChgRatio = 0;
        public double day20ChgRatio = 0;
        public double monthChgRatio = 0;
        public double seasonChgRatio = 0;
        public double yearChgRatio = 0;
        public double thisYearChgRatio = 0;
        public byte actBSFlag = 0;
        public double lastChangeValue = 0;
        public boolean blockTrade = false;
        public double totalChangeRatio = 0;
        public double iOPV = 0;
    }

    /**
     * Every value defaults to 0, so a holder that was never filled cannot be told apart from one
     * that holds real zero flows.
     */
    public static final class MoneyFlowExInfo {
        public double allNetIn = 0;             //净流入
        public double day3NetIn = 0;
        public double day5NetIn = 0;
        public double day10NetIn = 0;
        public double day20NetIn = 0;

        public double mainNetIn = 0;
        public double mainNetRatio = 0;
        public double day3MainNetIn = 0;
        public double day3MainNetRatio = 0;
        public double day5MainNetIn = 0;
        public double day5MainNetRatio = 0;
        public double min3MainNetIn = 0;
        public double min3MainNetRatio = 0;
        public double min5MainNetIn = 0;
        public double min5MainNetRatio = 0;
        public double min10MainNetIn = 0;
        public double min10MainNetRatio = 0;
        public double min30MainNetIn = 0;
        public double min30MainNetRatio = 0;
        public double min60MainNetIn = 0;
        public double min60MainNetRatio = 0;
    }


    public static final class ZQExInfo {
        public double incomeRatePerYear = 0;  //收益预估：预计年化收益率(%)
        public double incomePer10w = 0;       //收益预估：预计剩余收益(元/10万张)
        public double incomePer1k = 0;        //收益预估：预计剩余收益(元/1000张)
        /**
         * days and zkDays are shorts, so they hold at most 32767 before overflowing on assignment
         * from a wider type.
         */
        public short days = 0;                //收益预估：剩余天数
        public short zkDays = 0;              //收益预估：转股日剩余天数

        /**
         * These date fields are plain ints that default to 0 when unset.
         */
        public int jxStartDate = 0;           //债券利息：计息起始日
        public int jxEndDate = 0;             //债券利息：兑息日
        public int todayBuyDate = 0;

        public int zjAvailableDate = 0;             //资金可用日
        public int zjFetchableDate = 0;             //资金可转出日

        public double buyBackPrice = 0;
        public double zqPremiumRatio = 0;
        public double gzjz = 0;
        public double bdPrice = 0;
    }

    /**
     * Every field defaults to 0 until assigned; none is written to the parcel.
     */
    public static final class HKExInfo {
        public double balancePrice = 0;       //平衡价
        public long balanceVol = 0;           //平衡量,（手）

        public double referencePrice = 0;     //参考价,港元
        public double lowLimitPrice = 0;      //价格下限 港元
        public double highLimitPrice = 0;     //价格上限 港元

        public short direction = 0;           //失衡方向
        public long imbalanceVol = 0;         //失衡量,（手）

        public double buyLowLimitPrice = 0;    //买价下限, 港元
        public double buyHighLimitPrice = 0;   //买价上限, 港元

        public double sellLowLimitPrice = 0;   //卖价下限, 港元
        public double sellHighLimitPrice = 0;  //卖价上限, 港元
    }

    public static final class MatchInfo {
        public byte matchType = 0;
        /**
         * matchStart and matchEnd start at -1 rather than 0, so a holder that was never filled can
         * be told apart from one whose values are 0.
         */
        public int matchStart = -1;
        public int matchEnd = -1;
        public int matchPercent = 0;
        public String normalizedCode = "";
        public String normalizedName = "";
    }

    /**
     * Most flags are bytes, so values outside -128 to 127 do not fit; marketMakeCount is an int.
     */
    public static final class XsbExInfo {
        public byte  zrType = 0;       //做市类型
        public byte  zrStatus = 0;     //做市状态
        public byte  fcType = 0;       //分层类型
        public byte  securityType = 0; //证券其他类型
        public byte  tpStatus = 0;     //停牌状态
        public byte  cqcxStatus = 0;   //除权除息
        public byte  diffRight = 0;    //差异化标记
        public int  marketMakeCount = 0;    //做市商家数
        public byte  fxMethod = 0;       //发行方式
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.setCode);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.longName);
        dest.writeInt(this.category);
        dest.writeInt(this.origCategory);
        dest.writeInt(this.subCategory);
        dest.writeInt(this.origSubCategory);
        dest.writeInt(this.everyHand);
        dest.writeInt(this.precise);
        dest.writeDouble(this.yClosePrice);
        // Booleans go out as a single byte, 1 for true and 0 for false, and are read back with !=
        // 0, so true becomes 1 and then true again.
        dest.writeByte(this.hasMarginMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSecuritiesMark ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tradeStatus);
        dest.writeInt(this.tradeDate);
        dest.writeInt(this.tradeTime);
        dest.writeDouble(this.nowPrice);
        dest.writeDouble(this.changeValue);
        dest.writeDouble(this.changeRatio);
        dest.writeDouble(this.highPrice);
        dest.writeDouble(this.lowPrice);
        dest.writeDouble(this.openPrice);
        dest.writeDouble(this.ySettlementPrice);
        dest.writeDouble(this.dealAmount);
        dest.writeLong(this.dealVol);
        dest.writeDouble(this.turnoverRate);
        dest.writeInt(this.tagType);
        // tagTypes is written as a length-prefixed array after the single tagType value.
        dest.writeIntArray(this.tagTypes);
        dest.writeByte(this.isCDR ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGDR ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: numbers 0, references null, headCode and headName empty.
     */
    public UPLHMarketData() {
    }

    /**
     * Sets only the identity pair; all quote fields keep their defaults until filled.
     */
    public UPLHMarketData(int setCode, String code) {
        this.setCode = setCode;
        this.code = code;
    }


    /**
     * Reads values in exactly the order writeToParcel wrote them. A mismatch does not fail
     * cleanly: reading an int where a double was written shifts every later read, so all following
     * fields get wrong values.
     */
    protected UPLHMarketData(Parcel in) {
        this.setCode = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.longName = in.readString();
        this.category = in.readInt();
        this.origCategory = in.readInt();
        this.subCategory = in.readInt();
        this.origSubCategory = in.readInt();
        this.everyHand = in.readInt();
        this.precise = in.readInt();
        this.yClosePrice = in.readDouble();
        this.hasMarginMark = in.readByte() != 0;
        this.hasSecuritiesMark = in.readByte() != 0;
        this.tradeStatus = in.readInt();
        this.tradeDate = in.readInt();
        this.tradeTime = in.readInt();
        this.nowPrice = in.readDouble();
        this.changeValue = in.readDouble();
        this.changeRatio = in.readDouble();
        this.highPrice = in.readDouble();
        this.lowPrice = in.readDouble();
        this.openPrice = in.readDouble();
        this.ySettlementPrice = in.readDouble();
        this.dealAmount = in.readDouble();
        this.dealVol = in.readLong();
        this.turnoverRate = in.readDouble();
        this.tagType = in.readInt();
        // createIntArray builds a fresh array from the parcel, so the receiver does not share it
        // with the sender.
        this.tagTypes = in.createIntArray();
        this.isCDR = in.readByte() != 0;
        this.isGDR = in.readByte() != 0;
    }

    /**
     * Copies the same subset that is parcelled; nested holders, minuteData and the other
     * unparcelled fields keep their defaults. Passing null throws NullPointerException on the
     * first field read.
     */
    public UPLHMarketData(UPLHMarketData src) {
        this.setCode = src.setCode;
        this.code = src.code;
        this.name = src.name;
        this.longName = src.longName;
        this.category = src.category;
        this.origCategory = src.origCategory;
        this.subCategory = src.subCategory;
        this.origSubCategory = src.origSubCategory;
        this.everyHand = src.everyHand;
        this.precise = src.precise;
        this.yClosePrice = src.yClosePrice;
        this.hasMarginMark = src.hasMarginMark;
        this.hasSecuritiesMark = src.hasSecuritiesMark;
        this.tradeStatus = src.tradeStatus;
        this.tradeDate = src.tradeDate;
        this.tradeTime = src.tradeTime;
        this.nowPrice = src.nowPrice;
        this.changeValue = src.changeValue;
        this.changeRatio = src.changeRatio;
        this.highPrice = src.highPrice;
        this.lowPrice = src.lowPrice;
        this.openPrice = src.openPrice;
        this.ySettlementPrice = src.ySettlementPrice;
        this.dealAmount = src.dealAmount;
        this.dealVol = src.dealVol;
        this.turnoverRate = src.turnoverRate;
        this.tagType = src.tagType;
        // Array assignment copies only the reference, so both objects share one tagTypes array and
        // a change through one is visible through the other.
        this.tagTypes = src.tagTypes;
        this.isCDR = src.isCDR;
        this.isGDR = src.isGDR;

    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances;
     * createFromParcel passes the parcel to the protected constructor.
     */
    public static final Creator<UPLHMarketData> CREATOR = new Creator<UPLHMarketData>() {
        @Override
        public UPLHMarketData createFromParcel(Parcel source) {
            return new UPLHMarketData(source);
        }

        @Override
        public UPLHMarketData[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new UPLHMarketData[size];
        }
    };
}
