/*
 * Holds app-wide string codes; the private constructor blocks instances.
 */
package com.velrodor.common;

/**
 * 应用级常量。
 */
public final class AppConstants {

    /** 全部功能接口(navbar/functions)里作为功能列表的那个分类的编码 */
    public static final String FUNCTION_CODE = "all_function";

    private AppConstants() {
    }
}
