/*
 * Maps drawable resource names to integer ids, as public static final int fields with no methods.
 * Fields given a value in their declaration are compile-time constants, which javac copies into
 * every class that reads them. The rest are blank finals assigned once in the static block, so
 * callers load them from this class at run time, and reading one initializes this class. Both
 * groups come from one numeric sequence, interleaved: 2131230727 is assigned in the static block,
 * 2131230728 in a declaration, and 2131230729 in the static block again.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, though every member is static and nothing here needs an instance.
 */
final public class DrawableRes {
    /**
     * Fields with no initializer are blank finals, and the compiler rejects the class unless the
     * static block assigns each of them exactly once. They are not constant expressions, so they
     * cannot be switch case labels. A new value reaches callers once this class alone is
     * recompiled.
     */
    public final static int abc_ab_share_pack_mtrl_alpha;
    public final static int abc_btn_borderless_material ;
    public final static int abc_btn_check_material ;
    public final static int abc_btn_check_material_anim ;
    public final static int abc_btn_colored_material ;
    public final static int abc_btn_default_mtrl_shape ;
    public final static int abc_btn_radio_material ;
    public final static int abc_btn_radio_material_anim ;
    public final static int abc_cab_background_internal_bg ;
    public final static int abc_cab_background_top_material ;
    public final static int abc_cab_background_top_mtrl_alpha ;
    public final static int abc_dialog_material_background ;
    public final static int abc_edit_text_material ;
    public final static int abc_ic_ab_back_material;
    public final static int abc_ic_commit_search_api_mtrl_alpha ;
    public final static int abc_ic_menu_copy_mtrl_am_alpha ;
    public final static int abc_ic_menu_cut_mtrl_alpha ;
    public final static int abc_ic_menu_paste_mtrl_am_alpha ;
    public final static int abc_ic_menu_selectall_mtrl_alpha ;
    public final static int abc_ic_menu_share_mtrl_alpha ;
    public final static int abc_list_divider_mtrl_alpha ;
    public final static int abc_menu_hardkey_panel_mtrl_mult ;
    public final static int abc_popup_background_mtrl_mult ;
    public final static int abc_ratingbar_indicator_material ;
    public final static int abc_ratingbar_material ;
    public final static int abc_ratingbar_small_material ;
    public final static int abc_seekbar_thumb_material ;
    public final static int abc_seekbar_tick_mark_material ;
    public final static int abc_seekbar_track_material ;
    public final static int abc_spinner_mtrl_am_alpha ;
    public final static int abc_spinner_textfield_background_material ;
    public final static int abc_switch_thumb_material ;

    public final static int abc_switch_track_mtrl_alpha;

    public final static int abc_tab_indicator_material ;
    public final static int abc_text_cursor_material ;
    public final static int abc_text_select_handle_left_mtrl_dark ;
    public final static int abc_text_select_handle_left_mtrl_light;
    public final static int abc_text_select_handle_middle_mtrl_dark;
    public final static int abc_text_select_handle_middle_mtrl_light;
    public final static int abc_text_select_handle_right_mtrl_dark;
    public final static int abc_text_select_handle_right_mtrl_light;
    public final static int abc_textfield_activated_mtrl_alpha;
    public final static int abc_textfield_default_mtrl_alpha ;
    public final static int abc_textfield_search_activated_mtrl_alpha ;
    public final static int abc_textfield_search_default_mtrl_alpha ;
    public final static int abc_textfield_search_material ;

    /**
     * Fields with an initializer are constant variables. javac writes the number into each class
     * that uses it, so changing one here means recompiling every reader, or they keep the old
     * value. Reading one does not by itself initialize this class, and each may serve as a switch
     * case label.
     */
    public final static int  abc_action_bar_item_background_material = 2131230728;
    public final static int  abc_btn_check_to_on_mtrl_000 =
            2131230732;
    public final static int  abc_btn_check_to_on_mtrl_015 = 2131230733;
    public final static int  abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public final static int  abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public final static int  abc_btn_switch_to_on_mtrl_00001 =
            2131230740;
    public final static int  abc_btn_switch_to_on_mtrl_00012 =
            2131230741;
    public final static int  abc_control_background_material = 2131230745;
    public static final int  abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int  abc_ic_clear_material = 2131230750;
    public static final int  abc_ic_go_search_api_material = 2131230752;
    public static final int  abc_ic_menu_overflow_material = 2131230755;
    public static final int  abc_ic_search_api_material = 2131230759;
    public static final int  abc_ic_star_black_16dp = 2131230760;
    public static final int  abc_ic_star_black_36dp = 2131230761;
    public static final int  abc_ic_star_black_48dp = 2131230762;
    public static final int  abc_ic_star_half_black_16dp = 2131230763;
    public static final int  abc_ic_star_half_black_36dp = 2131230764;
    public static final int  abc_ic_star_half_black_48dp = 2131230765;
    public static final int  abc_ic_voice_search_api_material = 2131230766;
    public static final int  abc_item_background_holo_dark = 2131230767;
    public static final int  abc_item_background_holo_light =
            2131230768;
    public static final int  abc_list_divider_material = 2131230769;
    public static final int  abc_list_focused_holo = 2131230771;
    public static final int  abc_list_longpressed_holo = 2131230772;
    public static final int  abc_list_pressed_holo_dark = 2131230773;
    public static final int  abc_list_pressed_holo_light = 2131230774;
    public static final int  abc_list_selector_background_transition_holo_dark =
            2131230775;
    public static final int  abc_list_selector_background_transition_holo_light =
            2131230776;
    public static final int  abc_list_selector_disabled_holo_dark =
            2131230777;
    public static final int  abc_list_selector_disabled_holo_light =
            2131230778;
    public static final int  abc_list_selector_holo_dark = 2131230779;
    public static final int  abc_list_selector_holo_light = 2131230780;
    public static final int  abc_scrubber_control_off_mtrl_alpha =
            2131230786;
    public static final int  abc_scrubber_control_to_pressed_mtrl_000 =
            2131230787;
    public static final int  abc_scrubber_control_to_pressed_mtrl_005 =
            2131230788;
    public static final int  abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int  abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int  abc_tab_indicator_mtrl_alpha = 2131230799;
    /**
     * The ids are not contiguous: this field's 2131230812 is followed by 2131230822 on the next
     * field. Code must never derive one id by adding an offset to another.
     */
    public static final int  abc_vector_test = 2131230812;
    public static final int  btn_checkbox_checked_mtrl = 2131230822;
    public static final int  btn_checkbox_checked_to_unchecked_mtrl_animation =
            2131230823;
    public static final int  btn_checkbox_unchecked_mtrl = 2131230824;
    public static final int  btn_checkbox_unchecked_to_checked_mtrl_animation =
            2131230825;
    public static final int  btn_radio_off_mtrl = 2131230826;
    public static final int  btn_radio_off_to_on_mtrl_animation =
            2131230827;
    public static final int  btn_radio_on_mtrl = 2131230828;
    public static final int  btn_radio_on_to_off_mtrl_animation =
            2131230829;
    /**
     * Within the initialized group, declaration order follows ascending value, but the steps vary.
     * Here the sequence jumps from 2131230829 to 2131231189, and it later skips 2131231190 and
     * 2131231198.
     */
    public static final int  notification_action_background = 2131231189;
    public static final int  notification_bg = 2131231191;
    public static final int  notification_bg_low = 2131231192;
    public static final int  notification_bg_low_normal = 2131231193;
    public static final int  notification_bg_low_pressed = 2131231194;
    public static final int  notification_bg_normal = 2131231195;
    public static final int  notification_bg_normal_pressed = 2131231196;
    public static final int  notification_icon_background = 2131231197;
    public static final int  notification_template_icon_bg = 2131231199;
    public static final int  notification_template_icon_low_bg = 2131231200;
    public static final int  notification_tile_bg = 2131231201;
    public static final int  notify_panel_notification_icon_bg = 2131231202;
    public static final int  tooltip_frame_dark = 2131231214;
    public static final int  tooltip_frame_light = 2131231215;

    static {
        // Runs once, when the class is first initialized, and assigns in textual order. Any blank
        // final read before its assignment runs, as in a circular initialization, still holds its
        // default of 0. Each value here falls into a gap left by the initialized fields:
        // 2131230727 sits just below abc_action_bar_item_background_material at 2131230728, and
        // 2131230730 and 2131230731 lie between 2131230729 and abc_btn_check_to_on_mtrl_000 at
        // 2131230732.
        abc_ab_share_pack_mtrl_alpha = 2131230727;
        abc_btn_borderless_material = 2131230729;
        abc_btn_check_material = 2131230730;
        abc_btn_check_material_anim = 2131230731;
        abc_btn_colored_material = 2131230734;
        abc_btn_default_mtrl_shape = 2131230735;
        abc_btn_radio_material = 2131230736;
        abc_btn_radio_material_anim = 2131230737;
        abc_cab_background_internal_bg = 2131230742;
        abc_cab_background_top_material = 2131230743;
        abc_cab_background_top_mtrl_alpha = 2131230744;
        abc_dialog_material_background = 2131230746;
        abc_edit_text_material = 2131230747;
        abc_ic_ab_back_material = 2131230748;
        abc_ic_commit_search_api_mtrl_alpha = 2131230751;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
        abc_ic_menu_cut_mtrl_alpha = 2131230754;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
        abc_ic_menu_selectall_mtrl_alpha = 2131230757;
        abc_ic_menu_share_mtrl_alpha = 2131230758;
        abc_list_divider_mtrl_alpha = 2131230770;
        abc_menu_hardkey_panel_mtrl_mult = 2131230781;
        abc_popup_background_mtrl_mult = 2131230782;
        abc_ratingbar_indicator_material = 2131230783;
        abc_ratingbar_material = 2131230784;
        abc_ratingbar_small_material = 2131230785;
        abc_seekbar_thumb_material = 2131230791;
        abc_seekbar_tick_mark_material = 2131230792;
        abc_seekbar_track_material = 2131230793;
        abc_spinner_mtrl_am_alpha = 2131230794;
        // Splitting the value across two lines is only layout; 2131230795 follows
        // abc_spinner_mtrl_am_alpha at 2131230794 in the same ascending run.
        abc_spinner_textfield_background_material =
                2131230795;
        abc_switch_thumb_material = 2131230796;
        abc_switch_track_mtrl_alpha = 2131230797;
        abc_tab_indicator_material = 2131230798;
        abc_text_cursor_material = 2131230800;
        abc_text_select_handle_left_mtrl_dark = 2131230801;
        abc_text_select_handle_left_mtrl_light = 2131230802;
        abc_text_select_handle_middle_mtrl_dark =
                2131230803;
        abc_text_select_handle_middle_mtrl_light =
                2131230804;
        abc_text_select_handle_right_mtrl_dark =
                2131230805;
        abc_text_select_handle_right_mtrl_light =
                2131230806;
        abc_textfield_activated_mtrl_alpha = 2131230807;
        abc_textfield_default_mtrl_alpha = 2131230808;
        abc_textfield_search_activated_mtrl_alpha =
                2131230809;
        abc_textfield_search_default_mtrl_alpha =
                2131230810;
        // The last assignment, 2131230811, is one below abc_vector_test at 2131230812. The
        // blank-final values therefore stop just before that declared constant.
        abc_textfield_search_material = 2131230811;
    }
}
