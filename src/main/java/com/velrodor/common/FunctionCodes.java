/*
 * Collects the codes of the navbar tree, which are matched against the codes the server sends.
 * Most fields hold their own literal. The MAIN_DETAIL_FUNC, MAIN_NAVBAR_FUNC and SECTION_FUNC
 * entries reuse FunctionKeys values, so a navbar function and its home function share one string.
 * Every field is a compile-time constant that javac copies into each class reading it, so a
 * changed value takes effect there only after that class is recompiled.
 */
package com.velrodor.common;

/**
 * Codes of the navbar groups, navbars, functions and jump kinds in the operate-api navbar tree.
 * Each value is the constant name in lower case; the server returns the same strings. A function
 * whose permission a screen reads from the map under a FunctionKeys name takes that name as its code.
 */
public final class FunctionCodes {

    private FunctionCodes() {
    }

    /**
     * Compare these with equals on the whole string: a prefix test for "code_link" also matches
     * "code_link_other".
     */
    public static final String CODE_LINK = "code_link";
    public static final String CODE_LINK_OTHER = "code_link_other";
    public static final String CODE_NAME_LINK = "code_name_link";
    /**
     * GZFX is "gzfx", not FunctionKeys.KEY_GZFX ("key_gzfx"), so a map lookup with one misses an
     * entry stored under the other.
     */
    public static final String GZFX = "gzfx";
    public static final String JYWDX = "jywdx";
    public static final String LHPJ = "lhpj";
    public static final String LTS_FUNC = "lts_func";
    public static final String LTS_GROUP = "lts_group";
    public static final String LTS_NAVBAR = "lts_navbar";
    public static final String LTS_SUB_FUNC = "lts_sub_func";
    public static final String LTS_SUB_GROUP = "lts_sub_group";
    public static final String LTS_SUB_NAVBAR = "lts_sub_navbar";
    /**
     * MAIN_DETAIL_FUNC_1 is thus "key_nsxjgc", and it finds the same function-map entry as
     * FunctionKeys.KEY_NSXJGC.
     */
    public static final String MAIN_DETAIL_FUNC_1 = FunctionKeys.KEY_NSXJGC;
    public static final String MAIN_DETAIL_FUNC_2 = FunctionKeys.KEY_JGPZC;
    public static final String MAIN_DETAIL_FUNC_3 = FunctionKeys.KEY_AICLGC;
    public static final String MAIN_DETAIL_FUNC_4 = FunctionKeys.KEY_BXZLJXC;
    public static final String MAIN_DETAIL_FUNC_5 = FunctionKeys.KEY_LHJXC;
    public static final String MAIN_DETAIL_NAVBAR = "main_detail_navbar";
    public static final String MAIN_GROUP = "main_group";
    public static final String MAIN_NAVBAR = "main_navbar";
    /**
     * Likewise MAIN_NAVBAR_FUNC_1 is "chat_room", not "main_navbar_func_1".
     */
    public static final String MAIN_NAVBAR_FUNC_1 = FunctionKeys.CHAT_ROOM;
    public static final String MAIN_NAVBAR_FUNC_2 = FunctionKeys.ANALYST;
    public static final String MAIN_NAVBAR_FUNC_3 = FunctionKeys.INDUSTRY;
    public static final String MAIN_NAVBAR_FUNC_4 = FunctionKeys.GOODS;
    public static final String MAIN_NAVBAR_FUNC_5 = FunctionKeys.OPTIONAL;
    public static final String MODULE_CODE = "module_code";
    public static final String MODULE_FUNC_1 = "module_func_1";
    public static final String MODULE_FUNC_2 = "module_func_2";
    public static final String MODULE_FUNC_3 = "module_func_3";
    public static final String SECOND_FUNC_1 = "second_func_1";
    public static final String SECOND_FUNC_2 = "second_func_2";
    public static final String SECOND_FUNC_3 = "second_func_3";
    public static final String SECOND_FUNC_4 = "second_func_4";
    public static final String SECOND_FUNC_5 = "second_func_5";
    public static final String SECOND_FUNC_6 = "second_func_6";
    public static final String SECOND_FUNC_7 = "second_func_7";
    public static final String SECOND_FUNC_8 = "second_func_8";
    public static final String SECOND_GROUP = "second_group";
    public static final String SECOND_NAVBAR = "second_navbar";
    public static final String SECTION_CODE = "section_code";
    /**
     * SECTION_FUNC_1 and SECTION_FUNC_2 hold the same strings as UPConstant.FUNCTION_SERVER_CLASS
     * and FUNCTION_SERVER_COLUMN, so either name finds the same function.
     */
    public static final String SECTION_FUNC_1 = FunctionKeys.SERVICE_COURSE;
    public static final String SECTION_FUNC_2 = FunctionKeys.SERVICE_COLUMN;
    public static final String SECTION_FUNC_3 = FunctionKeys.XLJJ_STOCK_POOL;
    public static final String SLB = "slb";
    public static final String STOCK_GGZJC = "stock_ggzjc";
    public static final String STOCK_NO_LINK = "stock_no_link";
}
