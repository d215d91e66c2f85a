/*
 * Republishes string resource ids from this package's generated R class under matching field
 * names, copying each R.string value as is. The fields hold ids, not text: resolve them with
 * getString on a Context or Resources, and do not persist them, since a rebuild can renumber them.
 * Entries follow ASCII name order, with the underscore-prefixed group first.
 */
package resources;

/**
 * Contains R.string references.
 */

public final class StringIds {
    /**
     * R is resolved from package resources, as there is no import; a renamed or removed string
     * breaks compilation here until its entry is updated or dropped.
     */
    public static final int __picker_all_image = R.string.__picker_all_image;
    public static final int __picker_cancel = R.string.__picker_cancel;
    public static final int __picker_confirm_to_delete = R.string.__picker_confirm_to_delete;
    public static final int __picker_delete = R.string.__picker_delete;
    public static final int __picker_deleted_a_photo = R.string.__picker_deleted_a_photo;
    public static final int __picker_done = R.string.__picker_done;
    /**
     * Joining one of these ids into a string yields its number, not the text, so any text must be
     * looked up before it is concatenated or formatted.
     */
    public static final int __picker_done_with_count = R.string.__picker_done_with_count;
    public static final int __picker_image_count = R.string.__picker_image_count;
    public static final int __picker_image_index = R.string.__picker_image_index;
    public static final int __picker_over_max_count_tips = R.string.__picker_over_max_count_tips;
    public static final int __picker_title = R.string.__picker_title;
    public static final int __picker_undo = R.string.__picker_undo;
    public static final int __picker_yes = R.string.__picker_yes;
    /**
     * The abc_ group starts here; abc_action_bar_ precedes abc_action_menu_ and abc_action_mode_
     * by comparing 'b' with 'm'.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    /**
     * This entry sorts ahead of abc_activitychooserview_ because '_' is below 'c' in ASCII; the
     * two are separate resources with separate ids despite the similar names.
     */
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * After the abc_ group the other prefixes continue in the same order through status_bar_.
     */
    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    public static final int character_counter_content_description = R.string.character_counter_content_description;
    public static final int character_counter_overflowed_content_description = R.string.character_counter_overflowed_content_description;
    public static final int character_counter_pattern = R.string.character_counter_pattern;
    public static final int chip_text = R.string.chip_text;
    public static final int clear_text_end_icon_content_description = R.string.clear_text_end_icon_content_description;
    public static final int error_icon_content_description = R.string.error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
    public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
    public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
    public static final int icon_content_description = R.string.icon_content_description;
    public static final int item_view_role_description = R.string.item_view_role_description;
    public static final int material_slider_range_end = R.string.material_slider_range_end;
    public static final int material_slider_range_start = R.string.material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description = R.string.mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description = R.string.mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix = R.string.mtrl_exceed_max_badge_number_suffix;
    /**
     * The mtrl_picker_ entries form the longest run; new ones go in by the same character order,
     * so mtrl_picker_a11y_ sits before mtrl_picker_announce_ since '1' sorts below 'n'.
     */
    public static final int mtrl_picker_a11y_next_month = R.string.mtrl_picker_a11y_next_month;
    public static final int mtrl_picker_a11y_prev_month = R.string.mtrl_picker_a11y_prev_month;
    public static final int mtrl_picker_announce_current_selection = R.string.mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = R.string.mtrl_picker_cancel;
    public static final int mtrl_picker_confirm = R.string.mtrl_picker_confirm;
    public static final int mtrl_picker_date_header_selected = R.string.mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_title = R.string.mtrl_picker_date_header_title;
    public static final int mtrl_picker_date_header_unselected = R.string.mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range = R.string.mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected = R.string.mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected = R.string.mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected = R.string.mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_title = R.string.mtrl_picker_range_header_title;
    public static final int mtrl_picker_range_header_unselected = R.string.mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_save = R.string.mtrl_picker_save;
    public static final int mtrl_picker_text_input_date_hint = R.string.mtrl_picker_text_input_date_hint;
    public static final int mtrl_picker_text_input_date_range_end_hint = R.string.mtrl_picker_text_input_date_range_end_hint;
    public static final int mtrl_picker_text_input_date_range_start_hint = R.string.mtrl_picker_text_input_date_range_start_hint;
    public static final int mtrl_picker_text_input_day_abbr = R.string.mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr = R.string.mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr = R.string.mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = R.string.mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection = R.string.mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = R.string.mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection = R.string.mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;
    public static final int path_password_eye = R.string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = R.string.path_password_strike_through;
    public static final int search_menu_title = R.string.search_menu_title;
    /**
     * Last entry; a string added to the project is only reachable through this class once a
     * matching entry is added here in its sorted place.
     */
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
