/*
 * Groups integer identifiers for named array resources, such as lunar, festival, week, market
 * index, news tag and search name lists, so other code can refer to each array by a constant name.
 */
package com.velrodor.search;

public final class ArrayResourceIds {
    /**
     * Unlike the other fields, this one is a blank final that gets its value in the static
     * initializer. That makes it no compile-time constant, so the Java compiler does not copy its
     * value into classes that read it, and they load it from this class at run time.
     */
    public static final int up_search_names;

    public static final int branch_integer_array = 0x7f030000;

    public static final int branch_string_array = 0x7f030001;

    public static final int lunar_first_of_month = 0x7f030005;

    public static final int lunar_str = 0x7f030006;

    public static final int month_string_array = 0x7f030007;

    public static final int solar_festival = 0x7f03000a;

    public static final int solar_term = 0x7f03000b;

    public static final int special_festivals = 0x7f03000c;

    public static final int tradition_festival = 0x7f030019;

    public static final int trunk_string_array = 0x7f03001a;

    public static final int up_common_hk_index_codes = 0x7f03001b;

    public static final int up_common_hk_index_names = 0x7f03001c;

    public static final int up_common_hk_index_setCodes = 0x7f03001d;

    public static final int up_common_index_codes = 0x7f03001e;

    public static final int up_common_index_names = 0x7f03001f;

    public static final int up_common_index_setCodes = 0x7f030020;

    public static final int up_common_news_tag_notice_colors = 0x7f030021;

    public static final int up_common_news_tag_notice_names = 0x7f030022;

    public static final int up_common_news_tag_research_colors = 0x7f030023;

    public static final int up_common_news_tag_research_names = 0x7f030024;

    public static final int up_common_news_tag_research_rate_colors = 0x7f030025;

    public static final int up_common_news_tag_research_rate_names = 0x7f030026;

    public static final int week_string_array = 0x7f03010b;

    public static final int year_view_week_string_array = 0x7f03010c;

    static {
        up_search_names = 0x7f0300fb;
    }
}
