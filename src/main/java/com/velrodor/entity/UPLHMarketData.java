/*
 * Extends the SDK's StockBase with a quote snapshot for one security: prices, volumes, limits and
 * trading time. Optional nested blocks add order-book depth, money flow, search matching and
 * market-specific extras, and each block stays null until filled. The copy constructor and the
 * parcel round trip carry the same 30 base and quote fields. Nested blocks and the other quote
 * fields keep their defaults after either one. writeToParcel and the Parcel constructor must list
 * those fields in identical order and types.
 */
package com.velrodor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.QuoteSnapshot;
import com.velrodor.sdk.market.data.StockBase;

/**
 * 股票基础数据
 */
public class UPLHMarketData extends StockBase implements Parcelable {

    // 深度数据
    public static final class ExtData {
        /** 五档买价 */
        public double[] buyOrderPrice = null;
        /** 五档买量 */
        public long[] buyOrderVol = null;
        /** 五档卖价 */
        public double[] sellOrderPrice = null;
        /** 五档卖量 */
        public long[] sellOrderVol = null;
        /** 五档买委托数量 */
        public int[] buyerNum = null;
        /** 五档卖委托数量 */
        public int[] sellerNum = null;
        /** 委托买入均价 */
        public double buyAvgPrice = 0.0;
        /** 委托卖出均价 */
        public double sellAvgPrice = 0.0;
        /** 买入总价位数 */
        public double buyPriceNum = 0.0;
        /** 卖出总价位数 */
        public double sellPriceNum = 0.0;
        /** 总委买量 */
        public double buyTotalVol = 0.0;
        /** 总委卖量 */
        public double sellTotalVol = 0.0;
        /** 委比 */
        public double committee = 0.0;
        /** 委差 */
        public long commitDiff = 0;
        /**
         * Like the other ExtData counters, this starts at 0. The depth arrays above start as null,
         * so readers must check them before indexing.
         */
        public long commitSum = 0;
        /** 盘后成交金额 */
        public double afterDealAmount = 0.0;
        /** 盘后成交数量 */
        public long afterDealVol = 0;
        /**
         * Held as int, unlike the double prices around it. Both start at 0.
         */
        public int gzhgAvgBP = 0;
        public int gzhgBP = 0;
        /** 52周最高价 */
        public double maxPrice52Week = 0.0;
        /** 52周最低价 */
        public double minPrice52Week = 0.0;
        /**
         * The history extremes default to 0.0, so a missing value reads the same as a real zero.
         */
        public double maxPriceHistory = 0.0;
        public double minPriceHistory = 0.0;
        /** 10日收益率 */
        public double returnRateIn10Days = 0.0;
        public double refPrice = 0.0;
        public double refPriceStart = 0.0;
        public double refPriceEnd = 0.0;
        /**
         * Volumes are long, so counts beyond the int range fit.
         */
        public long matchVol = 0;
        public long unmatchVol = 0;
        /** 近5日涨幅 */
        public double day5ChgRatio = 0.0;
        /**近10日涨幅 */
        public double day10ChgRatio = 0.0;
        /** 近20日涨幅 */
        public double day20ChgRatio = 0.0;
        /** 近一个月涨幅 */
        public double monthChgRatio = 0.0;
        /** 近三个月涨幅 */
        public double seasonChgRatio = 0.0;
        /**近一年涨幅 */
        public double yearChgRatio = 0.0;
        /** 今年以来涨幅 */
        public double thisYearChgRatio = 0.0;
        public byte actBSFlag = 0;
        /** 更新行情数据返回的涨跌值 */
        public double lastChangeValue = 0.0;
        public boolean blockTrade = false;
        public double totalChangeRatio = 0.0;

        // 基金扩充字段
        public double iOPV = 0.0;
    }

    /**
     * Net inflow figures grouped by window suffix. Most windows have an amount and a ratio field.
     * All start at 0, and the outer object holds this block as null until it is assigned.
     */
    public static final class MoneyFlowExInfo {
        /** 资金流 */
        public double allNetIn = 0;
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

        /**
         * The minute-window pairs follow the same amount-and-ratio pattern as the day-window
         * fields above.
         */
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


    /**
     * Search match details. The two normalized strings start empty rather than null, so they can
     * be read without a null check, unlike most reference fields in this class.
     */
    public static final class MatchInfo {
        /**
         * A byte-sized type tag, 0 by default.
         */
        public byte matchType = 0;
        /** 信息索引范围：起始位置（-1表示无效） */
        public int matchStart = -1;
        /** 信息索引范围：结束位置（-1表示无效） */
        public int matchEnd = -1;
        /** 匹配度百分比 */
        public int matchPercent = 0;
        /** 原匹配代码 */
        public String normalizedCode = "";
        /** 原匹配名称 */
        public String normalizedName = "";
    }

    /**
     * Both blocks default to null and are neither copied nor parceled. Readers must check for null
     * first.
     */
    public MatchInfo matchInfo = null;
    public MoneyFlowExInfo moneyFlowExInfo = null;

    /**
     * Not in the copy or parcel set, so it is 0.0 on any object built by the copy constructor or
     * from a parcel.
     */
    public double swingRatio = 0.0;
    /** 开盘价 */
    public double openPrice = 0.0;
    /** 最高价 */
    public double highPrice = 0.0;
    /** 最低价 */
    public double lowPrice = 0.0;
    /** 昨结算价 */
    public double ySettlementPrice = 0.0;
    /** 平均价 */
    public double avgPrice = 0.0;
    /** 当日涨停价 */
    public double limitUpPrice = 0.0;
    /** 当前跌停价 */
    public double limitDownPrice = 0.0;
    /** 换手率 */
    public double turnoverRate = 0.0;
    /** 当前成交量 */
    public long nowVol = 0;
    /** 当前成交量买卖标志 */
    public int nowVolBSFlag = 0;
    /** 总金额 */
    public double dealAmount = 0;
    /** 总量 */
    public long dealVol = 0;
    /** 持仓量 */
    public long holdVol = 0;
    /** 量比 */
    public double volRatio = 0.0;
    /** 涨速 */
    public double upSpeed = 0.0;
    /** 内盘的成交量 */
    public long insideVol = 0;
    /** 外盘的成交量 */
    public long outsideVol = 0;
    /** 涨跌停标记 */
    public byte limitUpDownMark = 0;
    /** 交易日期 */
    public int tradeDate = 0;
    /** 交易时间 */
    public int tradeTime = 0;
    /** 权证信息-权证类型 */
    public int warrantType = 0;

    /**
     * These start as null and are not copied or parceled.
     */
    public String ns;
    public String blockId;
    public double openAmount = 0;
    /**
     * Starts at 0 and is not carried by the copy constructor or the parcel.
     */
    public int minutes = 0;

    /**
     * The depth block is null until filled and is not carried by the parcel.
     */
    public ExtData extData = null;

    /**
     * The market-specific extension blocks stay null for any security that does not fill them, so
     * check before use.
     */
    public ZQExInfo zqExInfo = null;
    public XsbExInfo xsbExInfo = null;
    /**
     * Held by reference. The copy constructor and the parcel do not carry it.
     */
    public HistoryData minuteData = null;

    public HKExInfo hkExInfo = null;

    /** 期权 */
    public double openInterestDiff = 0.0;
    /** 内在价值*/
    public double intrinsicValue = 0.0;
    /** 溢价率 */
    public double premiumRatio = 0.0;
    /** 隐含波动率*/
    public double impliedVolatility = 0.0;
    /** 杠杆比率 */
    public double leverageRatio = 0.0;
    /** 期权数据 */
    public QuoteSnapshot optionData = null;

    // 条件选股板块
    public int stockNum = 0;
    /**
     * The rise, fall and equal counts start at 0. Nothing in this class checks that they add up to
     * stockNum.
     */
    public int riseCount = 0;
    public int fallCount = 0;
    public int equalCount = 0;

    //涨停板
    /**涨停数*/
    public int ztCount = 0;

    //连板板块头
    public int headSetCode = 0;
    /**
     * The head strings start empty and the head numbers start at zero, so an unset head reads as
     * blank rather than null.
     */
    public String headCode = "";
    public String headName = "";
    public double headNowPrice = 0.0;
    public double headChangeValue = 0.0;
    public double headChangeRatio = 0.0;
    /** 连板数*/
    public int upDays =0;

    /**
     * Android rebuilds instances from a parcel through the protected Parcel constructor. newArray
     * only allocates null slots.
     */
    public static final Creator<UPLHMarketData> CREATOR = new Creator<UPLHMarketData>() {
        @Override
        public UPLHMarketData createFromParcel(Parcel in) {
            return new UPLHMarketData(in);
        }

        @Override
        public UPLHMarketData[] newArray(int size) {
            return new UPLHMarketData[size];
        }
    };

    /**
     * Leaves every field declared here at its default. Inherited fields are whatever StockBase's
     * constructor sets.
     */
    public UPLHMarketData() {
        super();
    }

    /**
     * Sets only the identity pair. All quote fields keep their defaults until filled.
     */
    public UPLHMarketData(int setCode, String code) {
        super();
        this.setCode = setCode;
        this.code = code;
    }

    /**
     * Copies the same 30 fields the parcel carries, in the same order. Nested blocks and all other
     * fields keep their defaults. Strings and the tagTypes array are shared by reference, so
     * writing into the source's tagTypes array also shows in the copy.
     */
    public UPLHMarketData(UPLHMarketData item) {
        super();
        setCode = item.setCode;
        code = item.code;
        name = item.name;
        longName = item.longName;
        category = item.category;
        origCategory = item.origCategory;
        subCategory = item.subCategory;
        origSubCategory = item.origSubCategory;
        everyHand = item.everyHand;
        precise = item.precise;
        yClosePrice = item.yClosePrice;
        hasMarginMark = item.hasMarginMark;
        hasSecuritiesMark = item.hasSecuritiesMark;
        tradeStatus = item.tradeStatus;
        tradeDate = item.tradeDate;
        tradeTime = item.tradeTime;
        nowPrice = item.nowPrice;
        changeValue = item.changeValue;
        changeRatio = item.changeRatio;
        highPrice = item.highPrice;
        lowPrice = item.lowPrice;
        openPrice = item.openPrice;
        ySettlementPrice = item.ySettlementPrice;
        dealAmount = item.dealAmount;
        dealVol = item.dealVol;
        turnoverRate = item.turnoverRate;
        tagType = item.tagType;
        tagTypes = item.tagTypes;
        isCDR = item.isCDR;
        isGDR = item.isGDR;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value is read as the wrong type.
     */
    protected UPLHMarketData(Parcel in) {
        setCode = in.readInt();
        code = in.readString();
        name = in.readString();
        longName = in.readString();
        category = in.readInt();
        origCategory = in.readInt();
        subCategory = in.readInt();
        origSubCategory = in.readInt();
        everyHand = in.readInt();
        precise = in.readInt();
        yClosePrice = in.readDouble();
        // Each boolean travels as one byte, and any nonzero byte reads as true.
        hasMarginMark = in.readByte() != 0;
        hasSecuritiesMark = in.readByte() != 0;
        tradeStatus = in.readInt();
        tradeDate = in.readInt();
        tradeTime = in.readInt();
        nowPrice = in.readDouble();
        changeValue = in.readDouble();
        changeRatio = in.readDouble();
        highPrice = in.readDouble();
        lowPrice = in.readDouble();
        openPrice = in.readDouble();
        ySettlementPrice = in.readDouble();
        dealAmount = in.readDouble();
        dealVol = in.readLong();
        turnoverRate = in.readDouble();
        tagType = in.readInt();
        // Pairs with writeIntArray. An array written as null comes back as null.
        tagTypes = in.createIntArray();
        isCDR = in.readByte() != 0;
        isGDR = in.readByte() != 0;
    }

    /**
     * Writes the 30-field copy set in a fixed order: identity, classification, lot and precision,
     * flags, status and time, prices, volume, turnover, tags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setCode);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(longName);
        dest.writeInt(category);
        dest.writeInt(origCategory);
        dest.writeInt(subCategory);
        dest.writeInt(origSubCategory);
        dest.writeInt(everyHand);
        dest.writeInt(precise);
        dest.writeDouble(yClosePrice);
        // Booleans are encoded as 1 or 0, and the reader's nonzero test turns them back into
        // booleans.
        dest.writeByte((byte) (hasMarginMark ? 1 : 0));
        dest.writeByte((byte) (hasSecuritiesMark ? 1 : 0));
        dest.writeInt(tradeStatus);
        dest.writeInt(tradeDate);
        dest.writeInt(tradeTime);
        dest.writeDouble(nowPrice);
        dest.writeDouble(changeValue);
        dest.writeDouble(changeRatio);
        dest.writeDouble(highPrice);
        dest.writeDouble(lowPrice);
        dest.writeDouble(openPrice);
        dest.writeDouble(ySettlementPrice);
        dest.writeDouble(dealAmount);
        dest.writeLong(dealVol);
        dest.writeDouble(turnoverRate);
        dest.writeInt(tagType);
        dest.writeIntArray(tagTypes);
        dest.writeByte((byte) (isCDR ? 1 : 0));
        dest.writeByte((byte) (isGDR ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Holds yield and date figures. Dates are plain ints, day counts are shorts, and every field
     * starts at 0.
     */
    public static final class ZQExInfo {
        /** 年化利率 */
        public double incomeRatePerYear = 0;
        /** 每十万年收益 */
        public double incomePer10w = 0;
        /** 每千元收益 */
        public double incomePer1k = 0;
        /** 计息天数 */
        public short days = 0;
        /** 占款天数 */
        public short zkDays = 0;
        /** 计息起始日期 */
        public int jxStartDate = 0;
        /**
         * Stored as an int like jxStartDate. Both stay 0 until filled.
         */
        public int jxEndDate = 0;
        /** 申购日期 */
        public int todayBuyDate = 0;
        public int zjAvailableDate = 0;
        /** 可取现日期 */
        public int zjFetchableDate = 0;
        /** 回购价格 */
        public double buyBackPrice = 0.0;
        /**
         * These three doubles start at 0.0 and are only reachable through zqExInfo, which may be
         * null.
         */
        public double zqPremiumRatio = 0.0;
        public double gzjz = 0.0;
        public double bdPrice = 0.0;
    }

    /**
     * Mostly byte-sized flags plus one int count, all 0 by default.
     */
    public static final class XsbExInfo {
        public byte zrType = 0;
        public byte zrStatus = 0;
        public byte fcType = 0;
        public byte securityType = 0;
        public byte tpStatus = 0;
        public byte cqcxStatus = 0;
        public byte diffRight = 0;
        /** 做市商数量*/
        public int marketMakeCount = 0;
        public byte fxMethod = 0;
    }

    /**
     * Auction balance, reference and bid-limit figures. Prices are doubles, volumes are longs, and
     * direction is a short.
     */
    public static final class HKExInfo {
        public double balancePrice = 0.0;
        public long balanceVol = 0;
        /** 基准价 */
        public double referencePrice = 0.0;
        /** 参考价下限 */
        public double lowLimitPrice = 0.0;
        /** 参考价上限 */
        public double highLimitPrice = 0.0;
        /** 不平衡量方向 */
        public short direction = 0;
        /** 不平衡量 */
        public long imbalanceVol = 0;
        /** 买入有效竞价下限 */
        public double buyLowLimitPrice = 0.0;
        /** 买入有效竞价上限 */
        public double buyHighLimitPrice = 0.0;
        /** 卖出有效竞价下限 */
        public double sellLowLimitPrice = 0.0;
        /** 卖出有效竞价上限 */
        public double sellHighLimitPrice = 0.0;
    }
    /**
     * Has no initializer, so it starts at 0. It is not copied or parceled.
     */
    public long openVolume;

}
