package com.velrodor.h2.util;

/**
 * Key 格式化工具类
 */
public class KeyFormatter {
    
    /**
     * 格式化 fullKey
     * 
     * 格式：[2位]|[2位]|[6位]|[15位]，各段不足时前置补0，过长时保留末尾
     * 第4段末尾为0时替换为x
     */
    public static String buildFullKey(String marketId, String groupId, String stockCode, String uid) {
        // The result is always 28 characters: 2+1+2+1+6+1+15, because every field is padded or cut
        // to its exact width.
        StringBuilder builder = new StringBuilder();
        builder.append(padField(marketId, 2)).append("|");
        builder.append(padField(groupId, 2)).append("|");
        builder.append(padField(stockCode, 6)).append("|");
        
        // 处理第4段：如果末尾为0，替换为x
        String field4 = padField(uid,15);
        // field4 is always exactly 15 characters here, so this keeps 14 and appends "x". For
        // example, "120" becomes "000000000000120" and then "00000000000012x". A null or empty
        // uid gives fifteen zeros, which ends in "x".
        if (field4.endsWith("0")) {
            builder.append(field4.substring(0, field4.length() - 1)).append("x");
        } else {
            builder.append(field4);
        }
        
        return builder.toString();
    }
    
    /**
     * 格式化 shortKey
     * 
     * 格式：[2位]|0000000000[15位]
     * 注意：第2段固定为 "0000000000"，其后直接拼接第3段，没有分隔符
     */
    public static String buildShortKey(String groupType,  String uid) {
        StringBuilder builder = new StringBuilder();
        builder.append(padField(groupType, 2)).append("|");
        // There is no separator before the content field, so the short key is 2+1+10+15 = 28
        // characters.
        builder.append("0000000000");
        
        // 处理第3段：如果末尾为0，替换为x
        String field3 = padField(uid,15);
        if (field3.endsWith("0")) {
            builder.append(field3.substring(0, field3.length() - 1)).append("x");
        } else {
            builder.append(field3);
        }
        
        return builder.toString();
    }
    
    /**
     * 填充或截断字段到指定长度
     * 
     * @param value 原始值
     * @param length 目标长度
     * @return 填充/截断后的值
     */
    private static String padField(String value, int length) {
        // Null is treated as empty and so becomes all zeros.
        if (value == null) {
            value = "";
        }
        
        int currentLength = value.length();
        if (currentLength < length) {
            // 前置填充0
            StringBuilder builder = new StringBuilder();
            int zeroCount = length - currentLength;
            for (int i = 0; i < zeroCount; i++) {
                builder.append("0");
            }
            builder.append(value);
            return builder.toString();
        } else if (currentLength > length) {
            // 截断：从前面移除多余的字符
            return value.substring(currentLength - length);
        }
        
        return value;
    }
}
