/*
 * Holds helpers shared by the protocol code: building the request header, lenient integer parsing,
 * choosing between a numeric request and a constituent request for a symbol, and mapping chart
 * periods. Many of the category, status and flag converters return their input unchanged, so
 * callers keep working with the server's raw values.
 */
package com.velrodor.sdk.market.internal.convert;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.TAFCache;
import com.velrodor.taf.protocol.QtAst.ClientInfo;
import com.velrodor.taf.protocol.QtAst.HeaderInfo;

/**
 * 行情协议的公共转换: 请求头, 代码与市场的解析. 服务端下发的分类, 状态与标志码在应用中
 * 按原值使用 (应用的判断直接基于服务端的取值), 这里只做类型上的转换.
 */
public final class FactorUtil {

    private FactorUtil() {
    }

    /** 请求头: 客户端 GUID 与 XUA, 不要求压缩 */
    public static HeaderInfo createHeader(Context context) {
        HeaderInfo header = new HeaderInfo();
        header.stClientInfo = new ClientInfo();
        header.stClientInfo.vGuid = TAFCache.getGuidBytes(context);
        header.stClientInfo.sXua = TAFCache.getXua(context);
        header.eCompress = 0;
        return header;
    }

    /** 解析整数, 非数字时取默认值 */
    public static int parseInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Whitespace is trimmed first, so " 42 " parses to 42. Decimals such as "4.2" and
            // values outside the int range return defaultValue.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 请求带有市场时取该市场, 否则第一个代码即市场 */
    public static int resolveMarketType(int firstCode, int marketType) {
        // A marketType of 0 or less falls back to firstCode.
        return marketType > 0 ? marketType : firstCode;
    }

    /** 纯数字且转成数字不变的代码按数字代码请求基础行情; 以 0 开头的 (如指数 000001) 转换后成了另一个代码, 按成分股请求 */
    public static boolean needsCodeConvert(String symbol) {
        // "600000" parses to 600000, which prints back as "600000", so the result is true.
        // "000001" parses to 1, which prints as "1", so the result is false. A digit string too
        // large for an int parses to 0 and also gives false.
        return !TextUtils.isEmpty(symbol) && TextUtil.isDigits(symbol) && String.valueOf(convertCode(symbol)).equals(symbol);
    }

    public static int convertCode(String symbol) {
        return parseInt(symbol, 0);
    }

    /**
     * 代码对应的二级基金代码; 应用中没有这样的对应表, 因此总是空, 类型 4 按普通行情请求.
     */
    public static String getFund2Code(int code) {
        // Because null is always returned, callers must treat every code as having no secondary
        // fund code.
        return null;
    }

    /** 负的代码表示外部 (非本服务器) 行情 */
    public static boolean isExternal(int code) {
        // Zero counts as not external; only strictly negative codes do.
        return code < 0;
    }

    /** 因子表中的键即请求的代码 */
    public static int getFactorKey(int code) {
        return code;
    }

    /**
     * 指标的图类: 分时 (分时 100 起, 五日 -1) 为 1, K线 (日/周/月K 1-3, 分钟K 4 起) 为 2;
     * 硬编码指标按是否为 1 区分分时与K线, 其他指标的 vPeriod 列出它适用的图类.
     */
    public static int getMarketType(int period) {
        // Periods 1 to 99 give 2. Period 0, negative values and values of 100 or more give 1; for
        // example, 5 gives 2, while 100 and -1 give 1.
        return period > 0 && period < 100 ? 2 : 1;
    }

    public static int getCategory(int setCode, int type, int subType) {
        return type;
    }

    public static int getSubCategory(int setCode, int category, int type, int subType) {
        return subType;
    }

    public static int mapCategory(int setCode, int origCategory, int subType) {
        return origCategory;
    }

    public static int toCoinType(int coinType) {
        return coinType;
    }

    public static int convertTradeStatus(int status) {
        return status;
    }

    public static int convertDeriveTradeStatus(int status) {
        return status;
    }

    public static int convertSearchTradeStatus(int status) {
        return status;
    }

    public static int convertOrderStatus(int status) {
        return status;
    }

    public static int convertTypeStatus(int status) {
        return status;
    }

    public static int convertFlag(int flag) {
        return flag;
    }

    /** 主动买卖标志: 1 为主动买 */
    public static int toActiveBSFlag(boolean activeBuy) {
        return activeBuy ? 1 : 0;
    }
}
