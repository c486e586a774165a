/*
 * Gives each drawable a fixed int identifier, held as a public static final field of one final
 * class with no methods and no instance state. Callers get an identifier by reading a field by
 * name; nothing is computed at run time. Most fields are set in their declarations, so their
 * values are compile-time constants that the compiler copies into every class that reads them.
 * Three fields are blank finals set in the static block instead, so reading one makes the JVM
 * initialize this class first and returns the value stored there. Across all fields the values are
 * distinct and rise in declaration order.
 */
package app.res.drawable;

/**
 * Declared final, so no subclass can add or shadow identifiers. No constructor is declared, so
 * only the implicit one exists, and every member is static, so no caller needs an instance.
 */
public final class DrawableIds {
    /**
     * From this first field down to tooltip_frame_light at the end, each value is larger than the
     * one before and no two fields share a value, so an identifier found elsewhere matches at most
     * one name here. Because this initializer is a constant expression, a class that reads
     * abc_ab_share_pack_mtrl_alpha gets 2131230727 built into its own bytecode at compile time.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The values skip from 2131230789 to 2131230792 here. The gaps here, before 2131230800, and at
     * later points are not covered by any field in this class, so a value that falls in a gap
     * matches no name.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * From here through ads_image_new1, inline constants mix with three blank finals. ad_ic_dot,
     * ad_ic_dot_select and ads_bg get 2131230808, 2131230809 and 2131230810 from the static block,
     * which keeps the rising order between 2131230807 above and 2131230812 below.
     */
    public static final int ad_ic_box = 2131230806;
    public static final int ad_ic_btn_new = 2131230807;
    /**
     * As a blank final it must get exactly one assignment before class initialization ends, and
     * the static block supplies it. A read from another class is a real field access, so the JVM
     * initializes DrawableIds before the read completes.
     */
    public static final int ad_ic_dot;
    /**
     * Like ad_ic_dot, this is not a constant variable, so it cannot be a case label in a switch
     * statement, unlike the fields initialized in their declarations.
     */
    public static final int ad_ic_dot_select;
    /**
     * Set only in the static block. Removing that assignment, or adding a second one, is a compile
     * error because the field is final and has no initializer.
     */
    public static final int ads_bg;
    public static final int ads_ic_share = 2131230812;
    public static final int ads_icon = 2131230813;
    public static final int ads_image = 2131230814;
    public static final int ads_image_new1 = 2131230815;
    public static final int avd_hide_password = 2131230817;
    public static final int avd_show_password = 2131230818;
    public static final int bg_ad_textview = 2131230825;
    public static final int bg_app_name = 2131230827;
    public static final int bg_blur_image = 2131230828;
    public static final int bg_btn_download = 2131230829;
    public static final int bg_curve = 2131230831;
    public static final int bg_curve_tra = 2131230832;
    public static final int bg_retry_icon = 2131230837;
    public static final int btn_checkbox_checked_mtrl = 2131230851;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;
    public static final int btn_checkbox_unchecked_mtrl = 2131230853;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;
    public static final int btn_radio_off_mtrl = 2131230855;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230856;
    public static final int btn_radio_on_mtrl = 2131230857;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230858;
    public static final int design_fab_background = 2131230910;
    public static final int design_ic_visibility = 2131230911;
    public static final int design_ic_visibility_off = 2131230912;
    public static final int design_password_eye = 2131230913;
    public static final int design_snackbar_background = 2131230914;
    /**
     * A change to an inline value such as this one does not reach classes already compiled against
     * the old value, because they hold their own copy. Those callers must be recompiled along with
     * this file to see the new number.
     */
    public static final int ic_109_error = 2131230922;
    public static final int ic_back_ads = 2131230926;
    public static final int ic_btn_gray = 2131230945;
    public static final int ic_close_black_24dp = 2131230953;
    public static final int ic_download_new = 2131230976;
    public static final int ic_download_new1 = 2131230977;
    public static final int ic_download_new2 = 2131230978;
    public static final int ic_download_new3 = 2131230979;
    public static final int ic_download_new4 = 2131230980;
    public static final int ic_download_new5 = 2131230981;
    public static final int ic_download_tree = 2131230982;
    public static final int ic_exit = 2131230985;
    public static final int ic_exit_close = 2131230986;
    public static final int ic_exit_correct = 2131230987;
    public static final int ic_exit_logo = 2131230988;
    public static final int ic_exit_logout = 2131230989;
    public static final int ic_go = 2131230993;
    public static final int ic_mtrl_checked_circle = 2131231061;
    public static final int ic_mtrl_chip_checked_black = 2131231062;
    public static final int ic_mtrl_chip_checked_circle = 2131231063;
    public static final int ic_mtrl_chip_close_circle = 2131231064;
    public static final int ic_no_internet = 2131231068;
    public static final int ic_retry = 2131231081;
    public static final int ic_share = 2131231099;
    public static final int material_ic_calendar_black_24dp = 2131231133;
    public static final int material_ic_clear_black_24dp = 2131231134;
    public static final int material_ic_edit_black_24dp = 2131231135;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231136;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231139;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231140;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231141;
    public static final int mtrl_dialog_background = 2131231151;
    public static final int mtrl_dropdown_arrow = 2131231152;
    public static final int mtrl_ic_arrow_drop_down = 2131231153;
    public static final int mtrl_ic_arrow_drop_up = 2131231154;
    public static final int mtrl_ic_cancel = 2131231155;
    public static final int mtrl_ic_error = 2131231156;
    public static final int mtrl_popupmenu_background = 2131231158;
    public static final int mtrl_popupmenu_background_dark = 2131231159;
    public static final int mtrl_tabs_default_indicator = 2131231160;
    public static final int navigation_empty_icon = 2131231161;
    public static final int notification_action_background = 2131231162;
    public static final int notification_bg = 2131231163;
    public static final int notification_bg_low = 2131231164;
    public static final int notification_bg_low_normal = 2131231165;
    public static final int notification_bg_low_pressed = 2131231166;
    public static final int notification_bg_normal = 2131231167;
    public static final int notification_bg_normal_pressed = 2131231168;
    public static final int notification_icon_background = 2131231169;
    public static final int notification_template_icon_bg = 2131231170;
    public static final int notification_template_icon_low_bg = 2131231171;
    public static final int notification_tile_bg = 2131231172;
    public static final int notify_panel_notification_icon_bg = 2131231173;
    /**
     * Inline constants like this one are folded into callers at compile time, so a class that uses
     * only such fields may never load DrawableIds at all.
     */
    public static final int playstore = 2131231175;
    public static final int round_white = 2131231183;
    public static final int test_custom_background = 2131231198;
    public static final int tooltip_frame_dark = 2131231244;
    /**
     * Last and highest identifier, 2131231245. A field added after it with a smaller value would
     * break the rising order that every earlier field follows.
     */
    public static final int tooltip_frame_light = 2131231245;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, during class initialization, before any read of these three fields from
        // another class can complete. The order of the three assignments has no effect, because
        // none of them reads another field.
        ad_ic_dot = 2131230808;
        ad_ic_dot_select = 2131230809;
        ads_bg = 2131230810;
    }
}
