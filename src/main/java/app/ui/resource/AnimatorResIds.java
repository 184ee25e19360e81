/*
 * Holds int identifiers for animator and motion-spec names as public static final constants, so
 * callers use a name instead of a literal number.
 */
package app.ui.resource;

/**
 * Final and made only of static fields, so it is used through the class name and never subclassed.
 */
public final class AnimatorResIds {

    /**
     * As compile-time constants, these values are inlined into any class that reads them, so a
     * changed value only takes effect there after that class is recompiled.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;

    public static final int design_fab_hide_motion_spec = 0x7f020001;

    public static final int design_fab_show_motion_spec = 0x7f020002;

    /**
     * All values share the 0x7f02 upper half and rise in declaration order, but here they jump
     * from 0x7f020002 to 0x7f020009.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f020009;

    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f02000a;

    public static final int linear_indeterminate_line2_head_interpolator = 0x7f02000b;

    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f02000c;

    public static final int mtrl_btn_state_list_anim = 0x7f02000d;

    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000e;

    public static final int mtrl_card_state_list_anim = 0x7f02000f;

    public static final int mtrl_chip_state_list_anim = 0x7f020010;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020011;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020012;

    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020013;

    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020014;

    public static final int mtrl_extended_fab_state_list_animator = 0x7f020015;

    public static final int mtrl_fab_hide_motion_spec = 0x7f020016;

    public static final int mtrl_fab_show_motion_spec = 0x7f020017;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020018;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020019;

}
