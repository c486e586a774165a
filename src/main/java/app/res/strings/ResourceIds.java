/*
 * Holds a flat table of named int identifiers, one public static final field per name, for other
 * code to pass wherever an int id is expected. Names run in alphabetical order and values strictly
 * increase down the list, so no two fields share a value. A gap between neighbours, such as
 * 2131230805 then 2131230816, means the numbers in between are not named here. Most fields are
 * compile-time constants. Four are blank finals filled in by the static initializer at the end, so
 * those four are read at run time and only after the class has been initialized.
 */
package app.res.strings;

/**
 * The class has no instance members, so it is only used through its static fields, and none of
 * them changes after class initialization.
 */
public final class ResourceIds {
    /**
     * The abc_ names form one unbroken run of 79 fields, each value exactly one above the one
     * before, from 2131230727 here to 2131230805 at abc_vector_test.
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
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * After abc_vector_test the numbers jump by 11, from 2131230805 to 2131230816. Working out one
     * id from another by adding an offset therefore only holds inside an unbroken run such as the
     * abc_ block.
     */
    public static final int album_bg = 2131230816;
    public static final int avd_hide_password = 2131230817;
    public static final int avd_show_password = 2131230818;
    /**
     * The eight btn_ fields again run consecutively, 2131230851 through 2131230858.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230851;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;
    public static final int btn_checkbox_unchecked_mtrl = 2131230853;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;
    public static final int btn_radio_off_mtrl = 2131230855;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230856;
    public static final int btn_radio_on_mtrl = 2131230857;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230858;
    /**
     * This blank final is declared without a value and is assigned 2131230901 in the static block
     * below, which keeps the ascending order between 2131230858 and 2131230910. Because it is not
     * a constant expression, other classes read it at run time, and it cannot appear as a switch
     * case label.
     */
    public static final int corrupt_file_black;
    /**
     * The five design_ fields run from 2131230910 to 2131230914 without gaps.
     */
    public static final int design_fab_background = 2131230910;
    public static final int design_ic_visibility = 2131230911;
    public static final int design_ic_visibility_off = 2131230912;
    public static final int design_password_eye = 2131230913;
    public static final int design_snackbar_background = 2131230914;
    /**
     * From here the ic_ values are spaced unevenly, for example 2131230925 then 2131230927, so
     * each one has to be taken from its own field rather than worked out from a neighbour.
     */
    public static final int ic_back = 2131230925;
    public static final int ic_back_arrow = 2131230927;
    public static final int ic_clock_black_24dp = 2131230950;
    /**
     * Blank final assigned 2131230952 in the static block, which places it just after
     * ic_clock_black_24dp at 2131230950 in the ascending order. The trailing underscore is part of
     * the name and must be kept when referring to it.
     */
    public static final int ic_close_;
    public static final int ic_done = 2131230969;
    public static final int ic_gallery = 2131230992;
    public static final int ic_keyboard_black_24dp = 2131231049;
    public static final int ic_launcher_background = 2131231052;
    public static final int ic_launcher_foreground = 2131231053;
    /**
     * These four run consecutively from 2131231061 to 2131231064.
     */
    public static final int ic_mtrl_checked_circle = 2131231061;
    public static final int ic_mtrl_chip_checked_black = 2131231062;
    public static final int ic_mtrl_chip_checked_circle = 2131231063;
    public static final int ic_mtrl_chip_close_circle = 2131231064;
    /**
     * Blank final assigned 2131231093 in the static block. Like the other three blank finals,
     * reading it from another class causes this class to be initialized first, which a
     * compile-time constant field would not.
     */
    public static final int ic_selected;
    /**
     * The material_ run covers ten consecutive values, 2131231132 through 2131231141.
     */
    public static final int material_cursor_drawable = 2131231132;
    public static final int material_ic_calendar_black_24dp = 2131231133;
    public static final int material_ic_clear_black_24dp = 2131231134;
    public static final int material_ic_edit_black_24dp = 2131231135;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231136;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231137;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231138;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231139;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231140;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231141;
    /**
     * The mtrl_ run continues without gaps into navigation_empty_icon and the notification fields,
     * from 2131231151 up to 2131231173.
     */
    public static final int mtrl_dialog_background = 2131231151;
    public static final int mtrl_dropdown_arrow = 2131231152;
    public static final int mtrl_ic_arrow_drop_down = 2131231153;
    public static final int mtrl_ic_arrow_drop_up = 2131231154;
    public static final int mtrl_ic_cancel = 2131231155;
    public static final int mtrl_ic_error = 2131231156;
    public static final int mtrl_navigation_bar_item_background = 2131231157;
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
     * Blank final assigned 2131231174 in the static block. That is exactly one above
     * notify_panel_notification_icon_bg, so it extends that unbroken run by one.
     */
    public static final int place_holder_photo;
    /**
     * After this field the values jump again, from 2131231198 to 2131231244.
     */
    public static final int test_custom_background = 2131231198;
    public static final int tooltip_frame_dark = 2131231244;
    public static final int tooltip_frame_light = 2131231245;
    /**
     * The last run of 19 ucrop_ fields holds 2131231247 through 2131231265 with no gaps, and
     * ucrop_wrapper_controls_shape is the largest value in the table.
     */
    public static final int ucrop_bottom_menu_back = 2131231247;
    public static final int ucrop_crop = 2131231248;
    public static final int ucrop_ic_angle = 2131231249;
    public static final int ucrop_ic_crop = 2131231250;
    public static final int ucrop_ic_crop_unselected = 2131231251;
    public static final int ucrop_ic_cross = 2131231252;
    public static final int ucrop_ic_done = 2131231253;
    public static final int ucrop_ic_reset = 2131231254;
    public static final int ucrop_ic_rotate = 2131231255;
    public static final int ucrop_ic_rotate_unselected = 2131231256;
    public static final int ucrop_ic_scale = 2131231257;
    public static final int ucrop_ic_scale_unselected = 2131231258;
    public static final int ucrop_rotate = 2131231259;
    public static final int ucrop_scale = 2131231260;
    public static final int ucrop_shadow_upside = 2131231261;
    public static final int ucrop_vector_ic_crop = 2131231262;
    public static final int ucrop_vector_loader = 2131231263;
    public static final int ucrop_vector_loader_animated = 2131231264;
    public static final int ucrop_wrapper_controls_shape = 2131231265;

    static {
        // Runs once when the class is initialized. Java requires each blank static final above to
        // be assigned exactly once before initialization ends, so removing or duplicating one of
        // these lines stops the class from compiling. Each value is chosen so the ascending order
        // of the whole table still holds.
        corrupt_file_black = 2131230901;
        ic_close_ = 2131230952;
        ic_selected = 2131231093;
        place_holder_photo = 2131231174;
    }
}
