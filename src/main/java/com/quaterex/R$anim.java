/*
 * Maps animation and interpolator resource names to the integer IDs that Android resource APIs
 * accept, such as AnimationUtils.loadAnimation or a transition call taking an anim ID. Every
 * member is a static final int. The class holds no state and needs no call order. A caller reads a
 * field and hands the value to a framework method, which resolves it against the app's packaged
 * resources.
 */
package com.quaterex;

/**
 * Final with a private constructor, so the class serves only as a namespace for constants and
 * cannot be subclassed or instantiated.
 */
public final class R$anim {
    /**
     * Each ID follows the Android 0xPPTTEEEE layout. In 0x7f010000, the byte 0x7f is the package,
     * 0x01 is the resource type shared by every field here, and 0x0000 is the entry index. Values
     * rise by one per entry in name order.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * The entry index jumps from 0x000b to 0x0010 here. Callers must use the named fields rather
     * than derive an ID by adding an offset to a neighbouring one.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
    public static final int bullet_bottom_dialog_enter = 0x7f01001c;
    public static final int bullet_bottom_dialog_exit = 0x7f01001d;
    public static final int cj_pay_activity_add_in_animation = 0x7f01001e;
    public static final int cj_pay_activity_fade_in_animation = 0x7f01001f;
    public static final int cj_pay_activity_fade_out_animation = 0x7f010020;
    public static final int cj_pay_activity_remove_out_animation = 0x7f010021;
    /**
     * Interpolator entries carry the same type byte 0x01 as the animations around them. They are
     * told apart only by name, not by any range of values.
     */
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010022;
    public static final int cj_pay_fragment_down_out_animation = 0x7f010023;
    public static final int cj_pay_fragment_up_in_animation = 0x7f010024;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010025;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010026;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010027;
    public static final int cj_pay_slide_right_in = 0x7f010028;
    public static final int design_bottom_sheet_slide_in = 0x7f010029;
    public static final int design_bottom_sheet_slide_out = 0x7f01002a;
    public static final int design_snackbar_in = 0x7f01002b;
    public static final int design_snackbar_out = 0x7f01002c;
    public static final int ec_alpha_in = 0x7f01002d;
    public static final int ec_alpha_out = 0x7f01002e;
    public static final int ec_base_enter = 0x7f01002f;
    public static final int ec_base_exit = 0x7f010030;
    public static final int ec_bottom_in = 0x7f010031;
    public static final int ec_bottom_out = 0x7f010032;
    public static final int ec_commerce_activity_in = 0x7f010033;
    public static final int ec_commerce_activity_out = 0x7f010034;
    public static final int ec_commerce_pre_out = 0x7f010035;
    public static final int ec_pop_bottom_in = 0x7f010036;
    public static final int ec_pop_bottom_out = 0x7f010037;
    public static final int ec_pop_slide_in = 0x7f010038;
    public static final int ec_pop_slide_out = 0x7f010039;
    public static final int ec_slide_in = 0x7f01003a;
    public static final int ec_slide_out = 0x7f01003b;
    public static final int ec_zoom_in = 0x7f01003c;
    public static final int ec_zoom_out = 0x7f01003d;
    /**
     * The index skips from 0x003d to 0x0040, so the count of fields does not equal the span of
     * IDs.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f010040;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010041;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010042;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010043;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010044;
    public static final int m3_bottom_sheet_slide_in = 0x7f010045;
    public static final int m3_bottom_sheet_slide_out = 0x7f010046;
    public static final int m3_motion_fade_enter = 0x7f010047;
    public static final int m3_motion_fade_exit = 0x7f010048;
    public static final int m3_side_sheet_slide_in = 0x7f010049;
    public static final int m3_side_sheet_slide_out = 0x7f01004a;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01004b;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01004c;
    public static final int mtrl_card_lowers_interpolator = 0x7f01004d;
    public static final int shopping_popup_fade_in = 0x7f01004e;
    public static final int shopping_popup_fade_out = 0x7f01004f;
    public static final int slide_bottom_in = 0x7f010050;
    public static final int slide_bottom_out = 0x7f010051;
    /**
     * The index skips 0x0052 between slide_bottom_out at 0x0051 and this entry at 0x0053.
     */
    public static final int slide_right_in = 0x7f010053;
    public static final int slide_right_out = 0x7f010054;
    /**
     * Indices 0x0055 and 0x0056 are skipped before this entry.
     */
    public static final int slide_up = 0x7f010057;
    public static final int tt_text_animation_x_in = 0x7f010058;
    public static final int tt_text_animation_y_in = 0x7f010059;
    /**
     * Highest index in the class, 0x005a. Any new entry sorted after it in name order would take a
     * larger index.
     */
    public static final int tt_text_animation_y_out = 0x7f01005a;

    /**
     * Each field is initialised with a constant expression, so Java inlines the value into every
     * class that reads it. Editing a value here has no effect on already compiled callers until
     * they are recompiled.
     */
    private R$anim() {
    }
}
