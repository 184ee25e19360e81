package com.velrodor.common;

/**
 * Codes of single functions in the home function list (Function.code), used to look them up in HomeDataManager.getFunctionMap().
 * Each value is the constant name in lower case; the server returns the same strings.
 */
public final class FunctionKeys {

    private FunctionKeys() {
    }

    public static final String ANALYST = "analyst";
    public static final String CHAT_ROOM = "chat_room";
    public static final String GOODS = "goods";
    public static final String INDUSTRY = "industry";
    public static final String KEY_AICLGC = "key_aiclgc";
    public static final String KEY_BXZLJXC = "key_bxzljxc";
    public static final String KEY_GZFX = "key_gzfx";
    public static final String KEY_GZTM = "key_gztm";
    public static final String KEY_JDZG = "key_jdzg";
    public static final String KEY_JGPZC = "key_jgpzc";
    public static final String KEY_JYFX = "key_jyfx";
    public static final String KEY_JYWD = "key_jywd";
    public static final String KEY_JZCZ = "key_jzcz";
    public static final String KEY_LHJXC = "key_lhjxc";
    public static final String KEY_NSXJGC = "key_nsxjgc";
    public static final String LHJG = "lhjg";
    public static final String MARGIN_TRADING = "margin_trading";
    public static final String OPTIONAL = "optional";
    public static final String SERVICE_COLUMN = "service_column";
    public static final String SERVICE_COURSE = "service_course";
    public static final String STOCK_JJCC = "stock_jjcc";
    public static final String STOCK_LHB = "stock_lhb";
    public static final String XLJJ_STOCK_POOL = "xljj_stock_pool";
}
