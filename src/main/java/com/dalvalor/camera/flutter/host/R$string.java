/*
 * Holds IDs of string resources of type 0x7f0d. Context.getString(id) returns the text for the
 * current locale, and getString(id, args...) runs it through String.format. Resources throws
 * Resources.NotFoundException for an ID it does not hold.
 */
package com.dalvalor.camera.flutter.host;

public final class R$string {
    /**
     * 2131558400 = 0x7f0d0000, entry 0.
     */
    public static final int abc_action_bar_home_description = 2131558400;
    public static final int abc_action_bar_up_description = 2131558401;
    public static final int abc_action_menu_overflow_description = 2131558402;
    public static final int abc_action_mode_done = 2131558403;
    public static final int abc_activity_chooser_view_see_all = 2131558404;
    public static final int abc_activitychooserview_choose_application = 2131558405;
    public static final int abc_capital_off = 2131558406;
    public static final int abc_capital_on = 2131558407;
    public static final int abc_search_hint = 2131558408;
    public static final int abc_searchview_description_clear = 2131558409;
    public static final int abc_searchview_description_query = 2131558410;
    public static final int abc_searchview_description_search = 2131558411;
    public static final int abc_searchview_description_submit = 2131558412;
    public static final int abc_searchview_description_voice = 2131558413;
    public static final int abc_shareactionprovider_share_with = 2131558414;
    public static final int abc_shareactionprovider_share_with_application = 2131558415;
    public static final int abc_toolbar_collapse_description = 2131558416;
    public static final int action_settings = 2131558417;
    /**
     * 2131558418 = 0x7f0d0012, entry 18.
     */
    public static final int app_name = 2131558418;
    public static final int appbar_scrolling_view_behavior = 2131558419;
    public static final int bottom_sheet_behavior = 2131558420;
    public static final int browser_actions_context_menu_fallback_text = 2131558421;
    public static final int browser_actions_context_menu_page = 2131558422;
    public static final int capital_off = 2131558423;
    public static final int capital_on = 2131558424;
    public static final int character_counter_content_description = 2131558425;
    public static final int character_counter_overflowed_content_description = 2131558426;
    public static final int character_counter_pattern = 2131558427;
    public static final int chip_text = 2131558428;
    public static final int clear_text_end_icon_content_description = 2131558429;
    public static final int close_sheet = 2131558430;
    public static final int error_icon_content_description = 2131558431;
    public static final int exposed_dropdown_menu_content_description = 2131558432;
    public static final int fab_transformation_scrim_behavior = 2131558433;
    public static final int fab_transformation_sheet_behavior = 2131558434;
    public static final int hide_bottom_view_on_scroll_behavior = 2131558435;
    public static final int icon_content_description = 2131558436;
    public static final int password_toggle_content_description = 2131558437;
    public static final int path_password_eye = 2131558438;
    /**
     * The IDs jump from 0x7f0d0026 (path_password_eye, 2131558438) to 0x7f0d0088, a step of 98.
     */
    public static final int show_password = 2131558536;
    /**
     * The highest string ID here, 2131558544 = 0x7f0d0090, eight above show_password.
     */
    public static final int title_jsb_tag_group = 2131558544;

    private R$string() {
    }
}
