/*
 * Holds int animation identifiers as public static final fields; MainActivity passes two of them,
 * activity_fade_in and activity_fade_out, to overridePendingTransition. Most fields are set
 * inline, which makes them compile-time constants: javac copies the number into every class that
 * reads them, so changing one means recompiling those readers.
 */
package com.tencent.mv.module.account;

public final class AnimRes {
    /**
     * activity_fade_in and activity_fade_out are blank finals set in the static block. They are
     * not constant expressions, so MainActivity reads them at run time, which first triggers
     * initialization of this class.
     */
    public static final int activity_fade_in;
    public static final int activity_fade_out;
    public static final int design_fab_in = 2130968593;
    public static final int design_fab_out = 2130968594;
    public static final int anim_popup_exit = 2130968589;
    public static final int anim_popup_feed_action_more_enter = 2130968590;
    public static final int anim_popup_feed_action_more_exit = 2130968591;
    public static final int tin_comm_slide_in_from_bottom = 2130968611;
    public static final int tin_comm_slide_in_from_left = 2130968612;
    public static final int tin_comm_slide_in_from_right = 2130968613;
    public static final int tin_comm_bottom_in = 2130968604;
    public static final int tin_comm_fade_in = 2130968606;
    public static final int tin_comm_fade_out = 2130968607;
    public static final int tin_comm_dialog_loading = 2130968605;
    public static final int tin_comm_scale_in = 2130968609;
    public static final int tin_comm_scale_out = 2130968610;
    public static final int tin_comm_slide_out_to_left = 2130968614;
    public static final int tin_comm_slide_out_to_right = 2130968615;
    public static final int tin_widget_loading = 2130968617;
    public static final int tin_comm_slide_out_to_top = 2130968616;
    public static final int tin_comm_rotate = 2130968608;
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_grow_fade_in_from_bottom = 2130968578;
    public static final int abc_popup_enter = 2130968579;
    public static final int abc_popup_exit = 2130968580;
    public static final int abc_shrink_fade_out_from_bottom = 2130968581;
    public static final int abc_slide_in_bottom = 2130968582;
    public static final int abc_slide_in_top = 2130968583;
    public static final int abc_slide_out_bottom = 2130968584;
    public static final int abc_slide_out_top = 2130968585;
    public static final int design_snackbar_in = 2130968595;
    public static final int design_snackbar_out = 2130968596;

    public static final int qz_comm_alpha_slide_in_from_bottom_short = 2130968597;
    public static final int slide_in_from_bottom=2130968600;
    public static final int slide_out_to_bottom=2130968602;
    public static final int anim_popup_show=2130968592;
    public static final int send_star_enter=2130968598;
    public static final int send_star_exit=2130968599;
    public static final int slide_out_to_top=2130968603;
    public static final int slide_in_from_top=2130968601;

    static {
        activity_fade_in = 2130968586;
        activity_fade_out = 2130968587;
    }
}
