/*
 * Holds a flat table of named int constants, one per public static final field, with no methods.
 * The fields are sorted by name, and their values rise in the same order with gaps between some
 * neighbours. Most fields get their value in the declaration. Seven are blank finals filled in by
 * the static initializer at the end, which makes them ordinary static fields rather than
 * compile-time constants.
 */
package app.res.strings;

/**
 * Holds only static fields, so its members are read through the class name.
 */
public final class StringRes {
  /**
   * The abc_ group runs from 2131820550 here to 2131820576 at abc_toolbar_collapse_description
   * with no gaps: 27 fields over 27 consecutive values.
   */
  public static final int abc_action_bar_home_description = 2131820550;

  public static final int abc_action_bar_up_description = 2131820551;

  public static final int abc_action_menu_overflow_description = 2131820552;

  public static final int abc_action_mode_done = 2131820553;

  public static final int abc_activity_chooser_view_see_all = 2131820554;

  public static final int abc_activitychooserview_choose_application = 2131820555;

  public static final int abc_capital_off = 2131820556;

  public static final int abc_capital_on = 2131820557;

  public static final int abc_menu_alt_shortcut_label = 2131820558;

  public static final int abc_menu_ctrl_shortcut_label = 2131820559;

  public static final int abc_menu_delete_shortcut_label = 2131820560;

  public static final int abc_menu_enter_shortcut_label = 2131820561;

  public static final int abc_menu_function_shortcut_label = 2131820562;

  public static final int abc_menu_meta_shortcut_label = 2131820563;

  public static final int abc_menu_shift_shortcut_label = 2131820564;

  public static final int abc_menu_space_shortcut_label = 2131820565;

  public static final int abc_menu_sym_shortcut_label = 2131820566;

  public static final int abc_prepend_shortcut_label = 2131820567;

  public static final int abc_search_hint = 2131820568;

  public static final int abc_searchview_description_clear = 2131820569;

  public static final int abc_searchview_description_query = 2131820570;

  public static final int abc_searchview_description_search = 2131820571;

  public static final int abc_searchview_description_submit = 2131820572;

  public static final int abc_searchview_description_voice = 2131820573;

  public static final int abc_shareactionprovider_share_with = 2131820574;

  public static final int abc_shareactionprovider_share_with_application = 2131820575;

  public static final int abc_toolbar_collapse_description = 2131820576;

  /**
   * The value jumps from 2131820576 to 2131820582, so the five values 2131820577 to 2131820581
   * belong to no field in this class.
   */
  public static final int app_name = 2131820582;

  public static final int appbar_scrolling_view_behavior = 2131820583;

  public static final int bottom_sheet_behavior = 2131820586;

  public static final int bottomsheet_action_expand_halfway = 2131820587;

  public static final int character_counter_content_description = 2131820589;

  public static final int character_counter_overflowed_content_description = 2131820590;

  public static final int character_counter_pattern = 2131820591;

  public static final int chip_text = 2131820592;

  public static final int clear_text_end_icon_content_description = 2131820594;

  /**
   * Jumps from 2131820594 to 2131820648; no field here uses the values in between.
   */
  public static final int error_icon_content_description = 2131820648;

  public static final int exposed_dropdown_menu_content_description = 2131820650;

  public static final int fab_transformation_scrim_behavior = 2131820651;

  public static final int fab_transformation_sheet_behavior = 2131820652;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820662;

  public static final int icon_content_description = 2131820663;

  /**
   * Blank final whose value 2131820664 is set in the static initializer, filling the slot between
   * icon_content_description and imagepicker_action_ok. It is not a constant expression, so it
   * cannot be a switch case label, and other classes read it at run time instead of having the
   * number copied into their own code.
   */
  public static final int imagepicker_action_done;

  public static final int imagepicker_action_ok = 2131820665;

  public static final int imagepicker_error_images_not_exist = 2131820666;

  public static final int imagepicker_error_no_camera = 2131820667;

  public static final int imagepicker_error_unknown = 2131820668;

  /**
   * Blank final set to 2131820669 in the static initializer, between imagepicker_error_unknown and
   * imagepicker_msg_no_images.
   */
  public static final int imagepicker_msg_limit_images;

  public static final int imagepicker_msg_no_images = 2131820670;

  public static final int imagepicker_msg_no_write_external_storage_permission = 2131820671;

  public static final int imagepicker_text_gif = 2131820672;

  /**
   * Blank final set to 2131820673 in the static initializer, directly after imagepicker_text_gif.
   */
  public static final int imagepicker_title_folder;

  /**
   * Blank final set to 2131820674, so the imagepicker_ values run without a gap from 2131820664 to
   * 2131820674.
   */
  public static final int imagepicker_title_image;

  public static final int item_view_role_description = 2131820676;

  /**
   * The material_ group is contiguous: 20 fields over 2131820677 to 2131820696.
   */
  public static final int material_clock_display_divider = 2131820677;

  public static final int material_clock_toggle_content_description = 2131820678;

  public static final int material_hour_selection = 2131820679;

  public static final int material_hour_suffix = 2131820680;

  public static final int material_minute_selection = 2131820681;

  public static final int material_minute_suffix = 2131820682;

  public static final int material_motion_easing_accelerated = 2131820683;

  public static final int material_motion_easing_decelerated = 2131820684;

  public static final int material_motion_easing_emphasized = 2131820685;

  public static final int material_motion_easing_linear = 2131820686;

  public static final int material_motion_easing_standard = 2131820687;

  public static final int material_slider_range_end = 2131820688;

  public static final int material_slider_range_start = 2131820689;

  public static final int material_timepicker_am = 2131820690;

  public static final int material_timepicker_clock_mode_description = 2131820691;

  public static final int material_timepicker_hour = 2131820692;

  public static final int material_timepicker_minute = 2131820693;

  public static final int material_timepicker_pm = 2131820694;

  public static final int material_timepicker_select_time = 2131820695;

  public static final int material_timepicker_text_input_mode_description = 2131820696;

  /**
   * The mtrl_ group is contiguous: 35 fields over 2131820701 to 2131820735.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820701;

  public static final int mtrl_chip_close_icon_content_description = 2131820702;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131820703;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820704;

  public static final int mtrl_picker_a11y_next_month = 2131820705;

  public static final int mtrl_picker_a11y_prev_month = 2131820706;

  public static final int mtrl_picker_announce_current_selection = 2131820707;

  public static final int mtrl_picker_cancel = 2131820708;

  public static final int mtrl_picker_confirm = 2131820709;

  public static final int mtrl_picker_date_header_selected = 2131820710;

  public static final int mtrl_picker_date_header_title = 2131820711;

  public static final int mtrl_picker_date_header_unselected = 2131820712;

  public static final int mtrl_picker_day_of_week_column_header = 2131820713;

  public static final int mtrl_picker_invalid_format = 2131820714;

  public static final int mtrl_picker_invalid_format_example = 2131820715;

  public static final int mtrl_picker_invalid_format_use = 2131820716;

  public static final int mtrl_picker_invalid_range = 2131820717;

  public static final int mtrl_picker_navigate_to_year_description = 2131820718;

  public static final int mtrl_picker_out_of_range = 2131820719;

  public static final int mtrl_picker_range_header_only_end_selected = 2131820720;

  public static final int mtrl_picker_range_header_only_start_selected = 2131820721;

  public static final int mtrl_picker_range_header_selected = 2131820722;

  public static final int mtrl_picker_range_header_title = 2131820723;

  public static final int mtrl_picker_range_header_unselected = 2131820724;

  public static final int mtrl_picker_save = 2131820725;

  public static final int mtrl_picker_text_input_date_hint = 2131820726;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820727;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820728;

  public static final int mtrl_picker_text_input_day_abbr = 2131820729;

  public static final int mtrl_picker_text_input_month_abbr = 2131820730;

  public static final int mtrl_picker_text_input_year_abbr = 2131820731;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820732;

  public static final int mtrl_picker_toggle_to_day_selection = 2131820733;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820734;

  public static final int mtrl_picker_toggle_to_year_selection = 2131820735;

  public static final int password_toggle_content_description = 2131820750;

  public static final int path_password_eye = 2131820751;

  public static final int path_password_eye_mask_strike_through = 2131820752;

  public static final int path_password_eye_mask_visible = 2131820753;

  public static final int path_password_strike_through = 2131820754;

  public static final int search_menu_title = 2131820772;

  public static final int status_bar_notification_info_overflow = 2131820777;

  /**
   * Blank final set to 2131820780 in the static initializer, one below ted_image_picker_done, so
   * the ted_ values run from 2131820780 to 2131820785.
   */
  public static final int ted_image_picker_album_all;

  public static final int ted_image_picker_done = 2131820781;

  public static final int ted_image_picker_empty = 2131820782;

  public static final int ted_image_picker_max_count = 2131820783;

  public static final int ted_image_picker_min_count = 2131820784;

  public static final int ted_image_picker_title = 2131820785;

  /**
   * Blank final set to 2131820793 in the static initializer; no field here uses the values between
   * it and its neighbours.
   */
  public static final int toast_unexpected_error;

  public static final int ucrop_crop = 2131820798;

  public static final int ucrop_error_input_data_is_absent = 2131820799;

  public static final int ucrop_label_edit_photo = 2131820800;

  public static final int ucrop_label_original = 2131820801;

  public static final int ucrop_menu_crop = 2131820802;

  /**
   * Blank final set to 2131820803 in the static initializer, keeping the ucrop_ values contiguous
   * from 2131820798 to 2131820805.
   */
  public static final int ucrop_mutate_exception_hint;

  public static final int ucrop_rotate = 2131820804;

  public static final int ucrop_scale = 2131820805;

  static {
    // Java requires each of the seven blank finals to be assigned exactly once here, or the class
    // does not compile. The block runs once during class initialization, before any of these
    // fields can be read from another class.
    imagepicker_action_done = 2131820664;
    imagepicker_msg_limit_images = 2131820669;
    imagepicker_title_folder = 2131820673;
    imagepicker_title_image = 2131820674;
    ted_image_picker_album_all = 2131820780;
    toast_unexpected_error = 2131820793;
    ucrop_mutate_exception_hint = 2131820803;
  }
}
