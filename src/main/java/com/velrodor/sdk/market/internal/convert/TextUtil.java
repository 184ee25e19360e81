/*
 * Static string helpers for the market SDK. Searchable text is normalized by dropping half- and
 * full-width spaces, folding full-width ASCII to half-width and lowercasing. Sets of integers
 * separated by '@' are parsed into sorted TreeSets and joined back, so parseIntSet and joinIntSet
 * round-trip and keyHash hashes a stable sorted form. findNonBlankRange counts characters with the
 * same space rule as normalize.
 */
package com.velrodor.sdk.market.internal.convert;

import android.text.TextUtils;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockBase;

import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * 字符串处理函数集合
 */
public final class TextUtil {

    /**
     * 判断字符串是否包含中文
     *
     * @param str 字符串
     */
    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }
        int size = str.length();
        for (int i = 0; i < size; i++) {
            char c = str.charAt(i);
            if (isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否是数字
     *
     * @param str 字符串
     */
    public static boolean isDigits(String str) {
        // The star quantifier also accepts zero digits, so an empty string returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 规范化字符串，全角字符转半角，去除空格，英文转小写
     *
     * @param str 字符串
     */
    public static String normalize(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if (chars[i] != ' ' && chars[i] != '　') { // 去除空格(半角和全角)
                // Full-width ASCII forms U+FF01..U+FF5E sit 65248 above their half-width
                // counterparts, so 'Ａ' (65313) becomes 'A' (65) and is then lowercased to 'a'
                // below.
                if (chars[i] >= 65281 && chars[i] <= 65374) { // 将全角字符转换为半角字符
                    chars[i] = (char) (chars[i] - 65248);
                }

                if (Character.isUpperCase(chars[i])) { // 转换大写为小写
                    chars[i] = Character.toLowerCase(chars[i]);
                }
                sb.append(chars[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 将以@分隔的字符串解析为Integer的集合
     *
     * @param src 字符串
     * @return 集合
     */
    public static TreeSet<Integer> parseIntSet(String src) {
        TreeSet<Integer> res = new TreeSet<>();
        if (TextUtils.isEmpty(src)) {
            return res;
        }

        // Each token is parsed on its own and tokens that fail to parse are dropped, so "3@x@1@3"
        // yields {1, 3}, sorted and without duplicates.
        String[] values = src.split("@");
        if (values.length > 0) {
            for (String value : values) {
                try {
                    res.add(Integer.parseInt(value));
                } catch (Exception e) {
                }
            }
        }
        return res;
    }

    /**
     * 判断字符是否是中文
     *
     * @param c 字符
     * @return 是中文返回true，否则返回false
     */
    public static boolean isChineseChar(char c) {
        // Covers only the CJK Unified Ideographs range U+4E00..U+9FA5; extension blocks and CJK
        // punctuation are not counted.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 把字符串根据分割符进行分割
     *
     * @param src       字符串
     * @param separator 分割符
     * @return 分割后的字符串数组
     */
    public static String[] split(String src, String separator) {
        // String.split treats the separator as a regular expression, so characters such as '|' or
        // '.' must be escaped by the caller.
        return src == null ? null : src.split(separator);
    }

    /**
     * 把字符串数组根据分割符合并成一个字符串
     *
     * @param src       字符串数组
     * @param separator 分割符
     * @return 合并后的字符串
     */
    public static String join(String[] src, String separator) {
        // A null or empty array gives null, but an array whose elements are all null or empty
        // gives an empty string.
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : src) {
            // Empty elements are skipped without leaving doubled separators: {"a", "", "b"} with
            // "☆" gives "a☆b".
            if (!TextUtils.isEmpty(s)) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * 查找第start个非空白字符到第end个非空白字符的范围
     *
     * @param src   字符串
     * @param start 开始的非空白字符序号(从0开始)
     * @param end   结束的非空白字符序号(从0开始)
     * @return 返回范围数组，长度为2，支持为[起始位置, 结束位置], 查找不到范围则返回[-1, -1]
     */
    public static int[] findNonBlankRange(String src, int start, int end) {
        if (src == null || start < 0 || end < 0) {
            return null;
        }
        int[] res = new int[]{-1, -1};
        // charCount starts at -1 so the first non-blank character gets index 0; for "a b c" with
        // start 1 and end 2, 'b' at position 2 sets the start and 'c' at position 4 sets the end,
        // giving [2, 4].
        int charCount = -1;
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if (chars[i] != ' ' && chars[i] != '　') { // 去除空格(半角和全角)
                ++charCount;
                if (res[0] == -1 && charCount >= start) {
                    res[0] = i;
                }
                // With fewer than end + 1 non-blank characters the loop finishes without setting
                // res[1], so the end stays -1 even when the start was found.
                if (charCount >= end) {
                    res[1] = i;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * 拼接Integer类型的TreeSet集合为字符串
     *
     * @param src 集合
     * @return 字符串
     */
    public static String joinIntSet(TreeSet<Integer> src) {
        if (src == null || src.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // TreeSet iteration is ascending, so {5, 2} joins as "2@5".
        for (int i : src) {
            if (sb.length() > 0) {
                sb.append("@");
            }
            sb.append(i);
        }
        return sb.toString();
    }

    /**
     * 把Integer类型的TreeSet型的k,v都拼接为字符串，然后获取字符串的hash值
     *
     * @param k k
     * @param v v
     * @return 返回k,v字符串拼接后hash值
     */
    public static int keyHash(TreeSet<Integer> k, TreeSet<Integer> v) {
        String kStr = joinIntSet(k);
        String vStr = joinIntSet(v);
        // Null or empty sets join to an empty string, so k = {1, 2} and v = {} hash the text
        // "1@2_".
        return (kStr + "_" + vStr).hashCode();
    }

    /**
     * 生成用于记录日志的市场数据描述
     *
     * @param list 市场号与股票代码键值对
     * @return 描述
     */
    public static String describeMarkets(List<StockQuote> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Entries are read through their StockBase fields setCode and code, giving text like
        // "[1_ABC,NULL]".
        for (StockBase entry : list) {
            if (entry == null) {
                sb.append("NULL").append(",");
            } else {
                sb.append(entry.setCode).append("_").append(entry.code).append(",");
            }
        }
        // The list is non-empty here, so there is always a trailing comma to delete.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }
}
