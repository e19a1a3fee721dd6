/*
 * Holds view and tag IDs of type 0x7f08. View.findViewById(id) searches a view and its descendants
 * and returns null when no view carries the ID, so a caller must check the result or know the
 * layout. Used as keys for View.setTag(int key, Object) and getTag(int key), these IDs pass the
 * platform's key check, which rejects with IllegalArgumentException any key whose top byte is
 * below 2. Every value here has top byte 0x7f; for example, TOOL is 2131230727 = 0x7f080007.
 */
package com.dalvalor.camera.flutter.host;

public final class R$id {
    public static final int TOOL = 2131230727;
    /**
     * 2131230728 = 0x7f080008, right after TOOL; accessibility_custom_action_0 follows at
     * 0x7f080009.
     */
    public static final int accessibility_action_clickable_span = 2131230728;
    public static final int accessibility_custom_action_0 = 2131230729;
    public static final int accessibility_custom_action_1 = 2131230730;
    public static final int accessibility_custom_action_10 = 2131230731;
    public static final int accessibility_custom_action_11 = 2131230732;
    public static final int accessibility_custom_action_12 = 2131230733;
    public static final int accessibility_custom_action_13 = 2131230734;
    public static final int accessibility_custom_action_14 = 2131230735;
    public static final int accessibility_custom_action_15 = 2131230736;
    public static final int accessibility_custom_action_16 = 2131230737;
    public static final int accessibility_custom_action_17 = 2131230738;
    public static final int accessibility_custom_action_18 = 2131230739;
    public static final int accessibility_custom_action_19 = 2131230740;
    /**
     * String order puts _2 (2131230741) right after _19 (2131230740). The suffix is not an offset
     * from _0, whose ID is 2131230729.
     */
    public static final int accessibility_custom_action_2 = 2131230741;
    public static final int accessibility_custom_action_20 = 2131230742;
    public static final int accessibility_custom_action_21 = 2131230743;
    public static final int accessibility_custom_action_22 = 2131230744;
    /**
     * Step of 2 from _22 (2131230744) to _23 (2131230746), and wider steps follow (_24 is
     * 2131230747, _25 is 2131230751). No loop can reach these by adding to one base ID.
     */
    public static final int accessibility_custom_action_23 = 2131230746;
    public static final int accessibility_custom_action_24 = 2131230747;
    public static final int accessibility_custom_action_25 = 2131230751;
    public static final int accessibility_custom_action_26 = 2131230754;
    public static final int accessibility_custom_action_27 = 2131230757;
    public static final int accessibility_custom_action_28 = 2131230762;
    public static final int accessibility_custom_action_3 = 2131230767;
    public static final int accessibility_custom_action_4 = 2131230768;
    public static final int accessibility_custom_action_8 = 2131230780;
    public static final int accessibility_custom_action_9 = 2131230781;
    /**
     * 2131230783 − 2131230720 (0x7f080000) = 63 = 0x3f, so this ID is 0x7f08003f.
     */
    public static final int action_bar = 2131230783;
    public static final int action_bar_activity_content = 2131230789;
    public static final int action_bar_container = 2131230790;
    public static final int action_bar_root = 2131230791;
    public static final int action_bar_spinner = 2131230801;
    public static final int action_bar_subtitle = 2131230802;
    public static final int action_bar_title = 2131230803;
    public static final int action_container = 2131230808;
    public static final int action_context_bar = 2131230809;
    public static final int action_divider = 2131230811;
    public static final int action_image = 2131230812;
    public static final int action_menu_divider = 2131230815;
    public static final int action_menu_presenter = 2131230816;
    public static final int action_mode_bar_stub = 2131230821;
    public static final int action_mode_close_button = 2131230825;
    public static final int action_text = 2131230826;
    public static final int actions = 2131230830;
    public static final int activity_chooser_view_content = 2131230831;
    public static final int add = 2131230832;
    public static final int alertTitle = 2131230846;
    public static final int alpha = 2131230850;
    public static final int async = 2131230852;
    public static final int blocking = 2131230857;
    public static final int bottom = 2131230859;
    public static final int browser_actions_header_text = 2131230860;
    public static final int browser_actions_menu_grid = 2131230871;
    public static final int browser_actions_menu_grid_item_icon = 2131230880;
    public static final int browser_actions_menu_grid_item_text = 2131230881;
    public static final int browser_actions_menu_item_icon = 2131230882;
    public static final int browser_actions_menu_item_text = 2131230884;
    public static final int btn_download = 2131230905;
    public static final int btn_open = 2131230906;
    public static final int buttonPanel = 2131230907;
    public static final int camera = 2131230910;
    public static final int cancel_button = 2131230911;
    public static final int center = 2131230924;
    public static final int center_horizontal = 2131230925;
    public static final int center_vertical = 2131230930;
    public static final int chronometer = 2131230935;
    public static final int close_button = 2131230936;
    public static final int contentPanel = 2131230937;
    public static final int coordinator = 2131230938;
    public static final int custom = 2131230939;
    public static final int customPanel = 2131230943;
    public static final int decor_content_parent = 2131230944;
    public static final int default_activity_button = 2131230945;
    public static final int design_bottom_sheet = 2131230946;
    public static final int design_menu_item_action_area = 2131230964;
    public static final int design_menu_item_action_area_stub = 2131230965;
    public static final int design_menu_item_text = 2131230966;
    public static final int design_navigation_view = 2131230971;
    public static final int dialog_button = 2131230972;
    public static final int disableHome = 2131230973;
    public static final int download_bt = 2131230981;
    public static final int download_desc_tv = 2131230982;
    public static final int download_icon_iv = 2131230983;
    public static final int download_layout = 2131230984;
    public static final int download_name_tv = 2131230986;
    public static final int download_percent_tv = 2131230987;
    public static final int download_pross = 2131230988;
    public static final int download_score_bar = 2131230989;
    public static final int download_status_tv = 2131230990;
    public static final int download_title = 2131230991;
    public static final int download_video_cover_iv = 2131230993;
    public static final int edit_query = 2131230994;
    public static final int embed = 2131230995;
    public static final int end = 2131230996;
    public static final int expand_activities_button = 2131230997;
    public static final int expanded_menu = 2131231010;
    public static final int fill = 2131231016;
    public static final int filled = 2131231017;
    /**
     * 2131231018 = 0x7f08012a. findViewById with this ID returns null unless the inflated layout
     * has a view declared with it.
     */
    public static final int flutter_view = 2131231018;
    public static final int forever = 2131231019;
    public static final int fragment_container_view_tag = 2131231020;
    public static final int fullscreen = 2131231021;
    public static final int ghost_view = 2131231022;
    public static final int ghost_view_holder = 2131231023;
    /**
     * Passed as the key to View.setTag(int, Object), this ID stores a value apart from the
     * untagged setTag(Object) slot and from every other key. 2131231024 >>> 24 is 0x7f, so the
     * platform's key check passes.
     */
    public static final int glide_custom_view_target_tag = 2131231024;
    public static final int group_divider = 2131231025;
    public static final int home = 2131231027;
    public static final int homeAsUp = 2131231028;
    public static final int icon = 2131231034;
    public static final int icon_check_iv = 2131231035;
    public static final int icon_group = 2131231036;
    public static final int image = 2131231037;
    public static final int image_view = 2131231038;
    public static final int info = 2131231039;
    public static final int italic = 2131231040;
    public static final int item_touch_helper_previous_elevation = 2131231041;
    public static final int jsb_hint = 2131231042;
    public static final int left = 2131231043;
    public static final int line1 = 2131231044;
    public static final int line3 = 2131231045;
    public static final int listMode = 2131231049;
    public static final int list_item = 2131231050;
    public static final int live_action = 2131231078;
    public static final int live_img = 2131231079;
    public static final int live_txt = 2131231086;
    /**
     * The highest view ID here, 2131231087 = 0x7f08016f.
     */
    public static final int live_txt_title = 2131231087;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$id() {
    }
}
