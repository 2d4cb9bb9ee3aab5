/*
 * Maps names to fixed int values in the same form as the drawable constants, with values strictly
 * rising in declaration order so each is distinct. Two fields are blank finals set by the static
 * block. Unlike the rest, they are not inlined into callers and are read at run time after this
 * class initializes.
 */
package app.resources;

public final class StringResources {

    /**
     * The abc_ fields start here at 2131820544 and count up by one, except for 2131820562, which
     * is skipped between abc_prepend_shortcut_label and abc_search_hint.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * The mr_ fields run unbroken from 2131820771 to 2131820794, including the two blank finals
     * whose values the static block supplies.
     */
    public static final int mr_button_content_description = 2131820771;
    public static final int mr_cast_button_connected = 2131820772;
    public static final int mr_cast_button_connecting = 2131820773;
    public static final int mr_cast_button_disconnected = 2131820774;
    public static final int mr_cast_dialog_title_view_placeholder = 2131820775;
    public static final int mr_chooser_searching = 2131820776;
    public static final int mr_chooser_title = 2131820777;
    public static final int mr_controller_album_art = 2131820778;
    public static final int mr_controller_casting_screen = 2131820779;
    public static final int mr_controller_close_description = 2131820780;
    /**
     * Not a constant variable, so it cannot be a switch case label. Its value, 2131820781, comes
     * from the static block and falls between mr_controller_close_description and
     * mr_controller_disconnect.
     */
    public static final int mr_controller_collapse_group;
    public static final int mr_controller_disconnect = 2131820782;
    /**
     * Also set in the static block, to 2131820783, between mr_controller_disconnect (2131820782)
     * and mr_controller_no_info_available (2131820784).
     */
    public static final int mr_controller_expand_group;
    public static final int mr_controller_no_info_available = 2131820784;
    public static final int mr_controller_no_media_selected = 2131820785;
    public static final int mr_controller_pause = 2131820786;
    public static final int mr_controller_play = 2131820787;
    public static final int mr_controller_stop = 2131820788;
    public static final int mr_controller_stop_casting = 2131820789;
    public static final int mr_controller_volume_slider = 2131820790;
    public static final int mr_dialog_device_header = 2131820791;
    public static final int mr_dialog_route_header = 2131820792;
    public static final int mr_system_route_name = 2131820793;
    public static final int mr_user_route_category_name = 2131820794;
    /**
     * This field (2131820852) and status_bar_notification_info_overflow (2131820854) leave
     * 2131820853 unheld; the latter is the highest value here.
     */
    public static final int search_menu_title = 2131820852;
    public static final int status_bar_notification_info_overflow = 2131820854;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each assignment runs once during class initialization. Leaving either out would fail
        // compilation, since a blank static final must be definitely assigned.
        mr_controller_collapse_group = 2131820781;
        mr_controller_expand_group = 2131820783;
    }
}
