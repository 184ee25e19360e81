/*
 * Fixed int constants, one per named array, read by name elsewhere. Being static final
 * compile-time constants, their values are copied into each class that reads them when that class
 * is compiled, so a changed value reaches callers only after they are rebuilt. Each value must
 * stay distinct and match the id it is looked up under.
 */
package com.velrodor.common;

public final class ArrayResourceIds {
    public static final int branch_integer_array = 2130903040;
    public static final int branch_string_array = 2130903041;
    public static final int lunar_first_of_month = 2130903045;
    public static final int lunar_str = 2130903046;
    public static final int month_string_array = 2130903047;
    public static final int solar_festival = 2130903050;
    public static final int solar_term = 2130903051;
    public static final int special_festivals = 2130903052;
    public static final int tradition_festival = 2130903065;
    public static final int trunk_string_array = 2130903066;
    public static final int up_common_hk_index_codes = 2130903067;
    public static final int up_common_hk_index_names = 2130903068;
    public static final int up_common_hk_index_setCodes = 2130903069;
    public static final int up_common_index_codes = 2130903070;
    public static final int up_common_index_names = 2130903071;
    public static final int up_common_index_setCodes = 2130903072;
    public static final int up_common_news_tag_notice_colors = 2130903073;
    public static final int up_common_news_tag_notice_names = 2130903074;
    public static final int up_common_news_tag_research_colors = 2130903075;
    public static final int up_common_news_tag_research_names = 2130903076;
    public static final int up_common_news_tag_research_rate_colors = 2130903077;
    public static final int up_common_news_tag_research_rate_names = 2130903078;
    public static final int week_string_array = 2130903307;
    public static final int year_view_week_string_array = 2130903308;
}
