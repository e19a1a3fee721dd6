/*
 * Holds IDs of layout resources of type 0x7f0a, which LayoutInflater.inflate(id, parent,
 * attachToRoot) or Activity.setContentView(id) turn into view trees. When attachToRoot is true,
 * inflate adds the new tree to parent and returns parent, not the tree's root.
 */
package com.dalvalor.camera.flutter.host;

public final class R$layout {
    /**
     * 2131361792 = 0x7f0a0000, entry 0.
     */
    public static final int abc_action_bar_title_item = 2131361792;
    public static final int abc_action_bar_up_container = 2131361793;
    public static final int abc_action_menu_item_layout = 2131361794;
    public static final int abc_action_menu_layout = 2131361795;
    public static final int abc_action_mode_bar = 2131361796;
    public static final int abc_action_mode_close_item_material = 2131361797;
    public static final int abc_activity_chooser_view = 2131361798;
    public static final int abc_activity_chooser_view_list_item = 2131361799;
    public static final int abc_alert_dialog_material = 2131361800;
    public static final int abc_alert_dialog_title_material = 2131361801;
    public static final int abc_cascading_menu_item_layout = 2131361802;
    public static final int abc_dialog_title_material = 2131361803;
    public static final int abc_expanded_menu_layout = 2131361804;
    public static final int abc_list_menu_item_checkbox = 2131361805;
    public static final int abc_list_menu_item_icon = 2131361806;
    public static final int abc_list_menu_item_layout = 2131361807;
    public static final int abc_list_menu_item_radio = 2131361808;
    public static final int abc_popup_menu_header_item_layout = 2131361809;
    public static final int abc_popup_menu_item_layout = 2131361810;
    public static final int abc_screen_content_include = 2131361811;
    public static final int abc_screen_simple = 2131361812;
    public static final int abc_screen_simple_overlay_action_mode = 2131361813;
    public static final int abc_screen_toolbar = 2131361814;
    public static final int abc_search_dropdown_item_icons_2line = 2131361815;
    public static final int abc_search_view = 2131361816;
    public static final int abc_select_dialog_material = 2131361817;
    public static final int abc_tooltip = 2131361818;
    /**
     * 2131361819 = 0x7f0a001b. On the next line the IDs jump to 0x7f0a0040, a step of 37.
     */
    public static final int custom_dialog = 2131361819;
    public static final int design_bottom_navigation_item = 2131361856;
    public static final int design_bottom_sheet_dialog = 2131361857;
    public static final int design_layout_snackbar = 2131361858;
    public static final int design_layout_snackbar_include = 2131361859;
    public static final int design_layout_tab_icon = 2131361860;
    public static final int design_layout_tab_text = 2131361861;
    public static final int design_menu_item_action_area = 2131361862;
    public static final int design_navigation_item = 2131361863;
    public static final int design_navigation_item_header = 2131361864;
    public static final int design_navigation_item_separator = 2131361865;
    public static final int design_navigation_item_subheader = 2131361866;
    public static final int design_navigation_menu = 2131361867;
    public static final int design_navigation_menu_item = 2131361868;
    public static final int download_dialog = 2131361869;
    public static final int download_pop_view = 2131361870;
    public static final int download_toast_progress = 2131361879;
    /**
     * A Fragment that inflates a layout in onCreateView passes attachToRoot false, because the
     * fragment manager attaches the returned view itself.
     */
    public static final int fragment_camera_texture = 2131361880;
    public static final int fragment_camera_view = 2131361881;
    /**
     * Declared after fragment_camera_view although it sorts earlier by name. Its ID, 2131361882 =
     * 0x7f0a005a, is still the highest here.
     */
    public static final int fragment_browser = 2131361882;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$layout() {
    }
}
