/*
 * Holds int identifiers for resource arrays used by the optional-stock screens, such as the news
 * tab titles that UPOptionalNewsActivity passes to getStringArray. Every field is declared final
 * without a value and assigned once in the static initializer below, so callers read each id from
 * the class once it has loaded.
 */
package com.velrodor.optional;

public final class OptionalResourceIds {
    /**
     * These fields get their values in a static block rather than in their declarations, so Java
     * does not treat them as compile-time constants: callers do not inline them and cannot use
     * them as switch case labels.
     */
    public static final int branch_integer_array;
    public static final int branch_string_array;
    public static final int lunar_first_of_month;
    public static final int lunar_str;
    public static final int month_string_array;
    public static final int solar_festival;
    public static final int solar_term;
    public static final int special_festivals;
    public static final int tradition_festival;
    public static final int trunk_string_array;
    public static final int up_common_hk_index_codes;
    public static final int up_common_hk_index_names;
    public static final int up_common_hk_index_setCodes;
    public static final int up_common_index_codes;
    public static final int up_common_index_names;
    public static final int up_common_index_setCodes;
    public static final int up_common_news_tag_notice_colors;
    public static final int up_common_news_tag_notice_names;
    public static final int up_common_news_tag_research_colors;
    public static final int up_common_news_tag_research_names;
    public static final int up_common_news_tag_research_rate_colors;
    public static final int up_common_news_tag_research_rate_names;
    public static final int up_optional_all_title;
    public static final int up_optional_all_titles;
    public static final int up_optional_default_opt_group_titles;
    public static final int up_optional_hs_index_codes;
    public static final int up_optional_hs_index_names;
    public static final int up_optional_hs_index_setCodes;
    public static final int up_optional_news_tab_titles;
    public static final int week_string_array;
    public static final int year_view_week_string_array;

    static {
        // Each assignment runs once, when the class is initialized. Every blank final field above
        // must be assigned here exactly once or the class will not compile, so adding an id means
        // adding both a declaration and an assignment.
        branch_integer_array = 2130903040;
        branch_string_array = 2130903041;
        lunar_first_of_month = 2130903045;
        lunar_str = 2130903046;
        month_string_array = 2130903047;
        solar_festival = 2130903050;
        solar_term = 2130903051;
        special_festivals = 2130903052;
        tradition_festival = 2130903065;
        trunk_string_array = 2130903066;
        up_common_hk_index_codes = 2130903067;
        up_common_hk_index_names = 2130903068;
        up_common_hk_index_setCodes = 2130903069;
        up_common_index_codes = 2130903070;
        up_common_index_names = 2130903071;
        up_common_index_setCodes = 2130903072;
        up_common_news_tag_notice_colors = 2130903073;
        up_common_news_tag_notice_names = 2130903074;
        up_common_news_tag_research_colors = 2130903075;
        up_common_news_tag_research_names = 2130903076;
        up_common_news_tag_research_rate_colors = 2130903077;
        up_common_news_tag_research_rate_names = 2130903078;
        up_optional_all_title = 2130903284;
        up_optional_all_titles = 2130903285;
        up_optional_default_opt_group_titles = 2130903286;
        up_optional_hs_index_codes = 2130903287;
        up_optional_hs_index_names = 2130903288;
        up_optional_hs_index_setCodes = 2130903289;
        up_optional_news_tab_titles = 2130903290;
        week_string_array = 2130903307;
        year_view_week_string_array = 2130903308;
    }
}
