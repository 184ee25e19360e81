/*
 * A quote record built on StockBase that adds head and block fields, many price and volume fields,
 * and optional nested groups of extra figures. It implements Parcelable: writeToParcel writes a
 * fixed sequence of base and price fields, and the Parcel constructor reads them back in the same
 * order. The copy constructor copies that same set of fields. Fields outside that set, including
 * rank, openPrice, the head and block fields and every nested group, are neither parceled nor
 * copied, so they come back at their initial values. The nested groups start as null.
 */
package com.velrodor.sdk.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.QuoteSnapshot;
import com.velrodor.sdk.market.data.StockBase;

public final class StockQuote extends StockBase implements Parcelable {
    public int blockUpNDay;
    public int blockZTNum;
    public String headCode;
    public String headMarket;
    public String headName;
    public double headNowPrice;
    public double headChangeValue;
    public double headChangeRatio;
    public StockDetail underlyingInfo;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only would shift every later
     * read, and each later value would come from the wrong position.
     */
    protected StockQuote(Parcel in) {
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
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        hasMarginMark = in.readByte() != 0;
        hasSecuritiesMark = in.readByte() != 0;
        tradeStatus = in.readInt();
        statusA = in.readInt();
        statusB = in.readInt();
        nowPrice = in.readDouble();
        changeValue = in.readDouble();
        changeRatio = in.readDouble();
        lowPrice = in.readDouble();
        averagePrice = in.readDouble();
        highPrice = in.readDouble();
        turnoverRate = in.readDouble();
        netAsset = in.readDouble();
        totalShares = in.readLong();
        floatValue = in.readDouble();
        tagType = in.readInt();
        // createIntArray pairs with writeIntArray, which records the length first, so a null
        // tagTypes comes back as null rather than as an empty array.
        tagTypes = in.createIntArray();
        isCDR = in.readByte() != 0;
        this.isGDR = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Creator<StockQuote> CREATOR = new Creator<StockQuote>() {
        @Override
        public StockQuote createFromParcel(Parcel in) {
            return new StockQuote(in);
        }

        @Override
        public StockQuote[] newArray(int size) {
            return new StockQuote[size];
        }
    };

    /**
     * 0 declares that the parceled data holds no file descriptors, which fits the ints, strings,
     * doubles, bytes and int array written here.
     */
    @Override
    public int describeContents() {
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
        dest.writeByte(this.hasMarginMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSecuritiesMark ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tradeStatus);
        dest.writeInt(this.statusA);
        dest.writeInt(this.statusB);
        dest.writeDouble(this.nowPrice);
        dest.writeDouble(this.changeValue);
        dest.writeDouble(this.changeRatio);
        dest.writeDouble(this.lowPrice);
        dest.writeDouble(this.averagePrice);
        dest.writeDouble(this.highPrice);
        dest.writeDouble(this.turnoverRate);
        dest.writeDouble(this.netAsset);
        dest.writeLong(this.totalShares);
        dest.writeDouble(this.floatValue);
        dest.writeInt(this.tagType);
        dest.writeIntArray(this.tagTypes);
        dest.writeByte(this.isCDR ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGDR ? (byte) 1 : (byte) 0);
    }

    public StockQuote() {
    }

    /**
     * The type argument is stored as setCode, and every other field keeps its initial value.
     */
    public StockQuote(int type, String code) {
        this.setCode = type;
        this.code = code;
    }

    /**
     * tagTypes is assigned by reference, so both instances share one array and a write through
     * either is seen by the other; the other copied fields are primitives or immutable Strings.
     */
    public StockQuote(StockQuote another) {
        setCode = another.setCode;
        code = another.code;
        name = another.name;
        longName = another.longName;
        category = another.category;
        origCategory = another.origCategory;
        subCategory = another.subCategory;
        origSubCategory = another.origSubCategory;
        everyHand = another.everyHand;
        precise = another.precise;
        yClosePrice = another.yClosePrice;
        hasMarginMark = another.hasMarginMark;
        hasSecuritiesMark = another.hasSecuritiesMark;
        tradeStatus = another.tradeStatus;
        statusA = another.statusA;
        statusB = another.statusB;
        nowPrice = another.nowPrice;
        changeValue = another.changeValue;
        changeRatio = another.changeRatio;
        lowPrice = another.lowPrice;
        averagePrice = another.averagePrice;
        highPrice = another.highPrice;
        turnoverRate = another.turnoverRate;
        netAsset = another.netAsset;
        totalShares = another.totalShares;
        floatValue = another.floatValue;
        tagType = another.tagType;
        tagTypes = another.tagTypes;
        isCDR = another.isCDR;
        isGDR = another.isGDR;
    }

    public int rank;
    public int sortType;
    public String sortField;
    /**
     * The numeric fields here start at 0, whether set explicitly or by Java defaults, so an
     * unfilled value cannot be told apart from a real zero by its value alone.
     */
    public int lotSize = 0;
    public long totalShares = 0;
    public double netAsset = 0;
    public double openPrice = 0;
    public double highPrice = 0;
    public double lowPrice = 0;
    public double averagePrice = 0;
    public double turnoverRate = 0;
    public double avgPrice = 0;
    public double limitUpPrice = 0;
    public double totalValue = 0;
    public double floatValue = 0;
    public long floatShares = 0;
    public long volumeTotal;
    public double ratioValue;
    public long dealCount = 0;
    public double bidPrice = 0;
    public double askPrice = 0;
    public long bidVolume = 0;
    public long askVolume = 0;
    public int flagA;
    public byte tradeFlag = 0;
    public int statusA = 0;
    public int statusB = 0;
    /**
     * Nothing in this class creates the nested groups, so detail, listing, priceRange, flags,
     * priceStats, extraData, reserved, extension and tradeInfo must each be null-checked before
     * use.
     */
    public DetailData detail = null;
    public ListingInfo listing = null;
    public PriceRange priceRange = null;
    public FlagSet flags = null;
    public PriceStats priceStats = null;
    public HistoryData extraData = null;
    public Reserved reserved = null;
    public Extension extension = null;
    public double high52Week = 0;
    public double low52Week = 0;
    public double limitUp = 0;
    public double limitDown = 0;
    public double dividendYield = 0;
    public QuoteSnapshot tradeInfo = null;
    public int listingStatus;
    public int sessionA = 0;
    public int sessionB = 0;
    public int sessionC = 0;
    public int sessionD = 0;
    public double weightA = 0;
    public double weightB = 0;
    public double weightC = 0;
    /**
     * marketName starts as null and needs a check before use, while remark starts as an empty
     * string.
     */
    public String marketName;
    public String remark = "";

    /**
     * The array fields such as buyPrices, sellVolumes and prices have no initial contents and stay
     * null until assigned. Nothing here ties the length of one array to another, for example
     * buyPrices to buyVolumes.
     */
    public static final class DetailData {
        public double buyAvgPrice;
        public double sellAvgPrice;
        public long buyPriceNum;
        public long sellPriceNum;
        public long buyVolume;
        public long sellVolume;
        public long orderVolumeDiff;
        public double afterAmount;
        public long afterVolume;
        public int gzhgAvgBP;
        public int gzhgBP;
        public double returnRate10Day;
        public double historyHigh;
        public double historyLow;
        public double matchPrice;
        public long matchVolume;
        public long noMatchVolume;
        public double refBeginPrice;
        public double refEndPrice;
        public double change5Day;
        public double change10Day;
        public double change20Day;
        public double changeMonth;
        public double changeSeason;
        public double changeYear;
        public double changeThisYear;
        public double lastChange;
        public boolean blockTrade;
        public double totalChange;
        public double iopv;
        public double[] buyPrices;
        public long[] buyVolumes;
        public double[] sellPrices;
        public long[] sellVolumes;
        public long[] buyNums;
        public long[] sellNums;
        public long totalOrderVolume;
        public double orderRatio;
        public double week52High;
        public double week52Low;
        public int activeBSFlag;
        public double amount;
        public double turnover;
        public double boardStrength;
        public double tailStrength;
        public double preDiff;
        public double prevNetValue;
        public byte kind;
        public double[] prices = null;
        public long[] volumes = null;
        public double[] amounts = null;
        public long[] counts = null;
        public int[] sides = null;
        public int[] flagsArray = null;
        public double totalAmount = 0;
        public double avgPrice = 0;
        public double changeA = 0;
        public double changeB = 0;
        public int dayIndex;
        public double highest = 0;
        public double lowest = 0;
        public double ratio = 0;
        public long timeStamp = 0;
        public long sequence = 0;
        public double spread = 0;
        public long size = 0;
        public double peak = 0;
        public double trough = 0;
        public double midpoint = 0;
        public double volatility = 0;
        public double gain = 0;
        public long openInterest = 0;
        public long closeCount = 0;
        public double bias = 0;
        public double offset = 0;
        public boolean isClosed = false;
        public double minValue;
        public double diffA;
        public double maxValue;
        public double diffB = 0;
        public double diffC = 0;
        public double diffD = 0;
        public double diffE = 0;
        public double diffF = 0;
        public int dayCount;
        public double scaleA;
        public double scaleB;
        public double scaleC;
    }

    /**
     * listingDays and delistDays start at -1 while status starts at 0. code and name start as
     * empty strings, but normalizedCode and normalizedName start as null.
     */
    public static final class ListingInfo {
        public int matchType;
        public int percent;
        public int start;
        public int end;
        public String normalizedCode;
        public String normalizedName;
        public byte type = 0;
        public int listingDays = -1;
        public int delistDays = -1;
        public int status = 0;
        public String code = "";
        public String name = "";
    }

    /**
     * Fields from bandHigh onward have an explicit 0, and the earlier ones get the same 0 from
     * Java defaults, so both kinds behave alike.
     */
    public static final class PriceRange {
        public double netInflow3Day;
        public double netInflow5Day;
        public double netInflow10Day;
        public double netInflow20Day;
        public double totalNetInflow;
        public double mainNetInflow;
        public double mainNetRatio;
        public double mainNetInflow3Min;
        public double mainNetRatio3Min;
        public double mainNetInflow5Min;
        public double mainNetRatio5Min;
        public double mainNetInflow10Min;
        public double mainNetRatio10Min;
        public double mainNetInflow30Min;
        public double mainNetRatio30Min;
        public double mainNetInflow60Min;
        public double mainNetRatio60Min;
        public double turnoverRate;
        public double startPrice;
        public double endPrice;
        public double prevPrice;
        public double nextPrice;
        public double midPrice;
        public double bandLow;
        public double bandHigh = 0;
        public double bandMid = 0;
        public double limitStart = 0;
        public double limitEnd = 0;
        public double rangeStart = 0;
        public double rangeEnd = 0;
        public double spreadA = 0;
        public double spreadB = 0;
        public double spreadC = 0;
        public double spreadD = 0;
        public double spreadE = 0;
    }

    /**
     * The type and status values are single signed bytes, so each ranges from -128 to 127;
     * marketMakeCount and flagMask are the int fields.
     */
    public static final class FlagSet {
        public byte type;
        public byte zrType;
        public byte zrStatus;
        public byte fcType;
        public byte tpStatus;
        public byte cqcxStatus;
        public byte diffRight;
        public int marketMakeCount;
        public byte flagA = 0;
        public byte flagB = 0;
        public byte flagC = 0;
        public byte flagD = 0;
        public byte flagE;
        public byte flagF;
        public byte flagG = 0;
        public int flagMask = 0;
    }

    /**
     * highDays and lowDays are short, so they hold at most 32767, while the other day counts are
     * int.
     */
    public static final class PriceStats {
        public double incomeRatePerYear;
        public double incomePer10w;
        public double incomePer1k;
        public int days;
        public int zkDays;
        public int jxStartDate;
        public int jxEndDate;
        public int todayBuyDate;
        public int zjAvailableDate;
        public int zjFetchableDate;
        public double zqPremiumRatio;
        public double gzjz;
        public double buyBackPrice;
        public double weightedPrice = 0;
        public double maxPrice = 0;
        public double minPrice = 0;
        public short highDays = 0;
        public short lowDays = 0;
        public int upDays = 0;
        public int downDays = 0;
        public int flatDays = 0;
        public int count = 0;
        public int seqNo = 0;
        public double ratioA = 0;
        public double ratioB = 0;
        public double ratioC = 0;
    }

    /**
     * Reserved and Extension have no members; like the other groups, references to them start as
     * null.
     */
    public static final class Reserved {
    }

    public static final class Extension {
    }
}
