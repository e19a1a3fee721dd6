/*
 * Holds IDs of drawable resources of type 0x7f07, for ContextCompat.getDrawable(context, id),
 * ImageView.setImageResource(id) or View.setBackgroundResource(id), each of which loads the
 * drawable when called. The IDs rise through declaration order from 2131165185 to 2131165503. No
 * field holds a bitmap or a Drawable, only the number that names one.
 */
package com.dalvalor.camera.flutter.host;

public final class R$drawable {
    /**
     * A leading $ is legal in a Java identifier, so this name compiles as it stands. 2131165185 −
     * 2131165184 (0x7f070000) = 1, so its entry is 0x0001.
     */
    public static final int $avd_hide_password__0 = 2131165185;
    public static final int $avd_hide_password__1 = 2131165186;
    public static final int $avd_hide_password__2 = 2131165187;
    public static final int $avd_show_password__0 = 2131165188;
    public static final int $avd_show_password__1 = 2131165189;
    public static final int $avd_show_password__2 = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * The names ending _000 and _015 are two separate resources with consecutive IDs, 0x7f07000b
     * and 0x7f07000c; the digits in the names do not index into anything.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_go_search_api_material = 2131165214;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165215;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165216;
    public static final int abc_ic_menu_overflow_material = 2131165217;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165218;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165219;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165220;
    public static final int abc_ic_search_api_material = 2131165221;
    public static final int abc_ic_star_black_16dp = 2131165222;
    public static final int abc_ic_star_black_36dp = 2131165223;
    public static final int abc_ic_star_black_48dp = 2131165224;
    public static final int abc_ic_star_half_black_16dp = 2131165225;
    public static final int abc_ic_star_half_black_36dp = 2131165226;
    public static final int abc_ic_star_half_black_48dp = 2131165227;
    public static final int abc_ic_voice_search_api_material = 2131165228;
    public static final int abc_item_background_holo_dark = 2131165229;
    public static final int abc_item_background_holo_light = 2131165230;
    public static final int abc_list_divider_material = 2131165231;
    public static final int abc_list_divider_mtrl_alpha = 2131165232;
    public static final int abc_list_focused_holo = 2131165233;
    public static final int abc_list_longpressed_holo = 2131165234;
    public static final int abc_list_pressed_holo_dark = 2131165235;
    public static final int abc_list_pressed_holo_light = 2131165236;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165237;
    public static final int abc_list_selector_background_transition_holo_light = 2131165238;
    public static final int abc_list_selector_disabled_holo_dark = 2131165239;
    public static final int abc_list_selector_disabled_holo_light = 2131165240;
    public static final int abc_list_selector_holo_dark = 2131165241;
    public static final int abc_list_selector_holo_light = 2131165242;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165243;
    public static final int abc_popup_background_mtrl_mult = 2131165244;
    public static final int abc_ratingbar_indicator_material = 2131165245;
    public static final int abc_ratingbar_material = 2131165246;
    public static final int abc_ratingbar_small_material = 2131165247;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165250;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165251;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165252;
    public static final int abc_seekbar_thumb_material = 2131165253;
    public static final int abc_seekbar_tick_mark_material = 2131165254;
    public static final int abc_seekbar_track_material = 2131165255;
    public static final int abc_spinner_mtrl_am_alpha = 2131165256;
    public static final int abc_spinner_textfield_background_material = 2131165257;
    public static final int abc_switch_thumb_material = 2131165258;
    public static final int abc_switch_track_mtrl_alpha = 2131165259;
    public static final int abc_tab_indicator_material = 2131165260;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165261;
    public static final int abc_text_cursor_material = 2131165262;
    public static final int abc_text_select_handle_left_mtrl = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl = 2131165264;
    public static final int abc_text_select_handle_right_mtrl = 2131165265;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165266;
    public static final int abc_textfield_default_mtrl_alpha = 2131165267;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165268;
    /**
     * Jumps to 0x7f0700b4 (2131165364), 96 above abc_textfield_search_activated_mtrl_alpha's
     * 0x7f070054.
     */
    public static final int ttdownloader_o2_default = 2131165364;
    /**
     * 2131165401 = 0x7f0700d9, 37 above ttdownloader_o2_default. From here the IDs are consecutive
     * through 0x7f0700e4 (2131165412).
     */
    public static final int umeng_ic_close = 2131165401;
    public static final int umeng_socialize_copyurl = 2131165402;
    public static final int umeng_socialize_facebook = 2131165403;
    public static final int umeng_socialize_fb = 2131165404;
    public static final int umeng_socialize_pinterest = 2131165405;
    public static final int umeng_socialize_qq = 2131165406;
    public static final int umeng_socialize_sidemenu = 2131165407;
    public static final int umeng_socialize_sina = 2131165408;
    public static final int umeng_socialize_twitter = 2131165409;
    public static final int umeng_socialize_wechat = 2131165410;
    public static final int umeng_socialize_wxcircle = 2131165411;
    public static final int umeng_web_close = 2131165412;
    /**
     * 2131165502 − 2131165184 = 318 = 0x13e, the same hex digits that follow "drawable_" in the
     * name. drawable_7f07013f below is 0x7f07013f, the highest ID here.
     */
    public static final int drawable_7f07013e = 2131165502;
    public static final int drawable_7f07013f = 2131165503;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$drawable() {
    }
}
