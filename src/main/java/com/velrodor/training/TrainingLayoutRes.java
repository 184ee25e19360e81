/*
 * Twenty-four int constants, each set from the R.layout entry of the same name, so code in this
 * package reads TrainingLayoutRes.x and gets the very id R.layout.x holds. They are layout
 * resource ids, the kind LayoutInflater.inflate or setContentView take, not view ids. Renaming a
 * layout file means changing its R.layout reference here.
 */
package com.velrodor.training;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to TrainingLayoutRes.x instead of R.layout.x.
 */
public final class TrainingLayoutRes {
    /**
     * Every field is a plain copy with no lookup of its own; a missing layout is caught when this
     * class is compiled, not when a screen opens.
     */
    public static final int training_buysell_dialog = R.layout.training_buysell_dialog;
    public static final int training_fs_activity = R.layout.training_fs_activity;
    public static final int training_index_fragmeng = R.layout.training_index_fragmeng;
    public static final int training_index_setting_activity = R.layout.training_index_setting_activity;
    public static final int training_index_setting_fragment = R.layout.training_index_setting_fragment;
    public static final int training_index_setting_fragment_item = R.layout.training_index_setting_fragment_item;
    public static final int training_index_setting_fragment_items = R.layout.training_index_setting_fragment_items;
    public static final int training_index_setting_tab_item = R.layout.training_index_setting_tab_item;
    public static final int training_kline_activity = R.layout.training_kline_activity;
    public static final int training_main_activity = R.layout.training_main_activity;
    public static final int training_main_tab_item = R.layout.training_main_tab_item;
    public static final int training_record_fragment = R.layout.training_record_fragment;
    public static final int training_result_activity = R.layout.training_result_activity;
    public static final int training_rule_dialog = R.layout.training_rule_dialog;
    public static final int training_search_stock_item = R.layout.training_search_stock_item;
    public static final int training_select_stock_dialog = R.layout.training_select_stock_dialog;
    public static final int training_setting_dialog_item = R.layout.training_setting_dialog_item;
    /**
     * The numbered items are three distinct layouts with their own ids; this class does not choose
     * between them at run time.
     */
    public static final int training_setting_dialog_item1 = R.layout.training_setting_dialog_item1;
    public static final int training_setting_dialog_item2 = R.layout.training_setting_dialog_item2;
    public static final int training_setting_dialog_item3 = R.layout.training_setting_dialog_item3;
    public static final int training_setting_fs_dialog = R.layout.training_setting_fs_dialog;
    public static final int training_setting_select_dialog = R.layout.training_setting_select_dialog;
    public static final int training_stock_kline_fragment = R.layout.training_stock_kline_fragment;
    public static final int up_training_buysell_select_item = R.layout.up_training_buysell_select_item;
}
