/*
 * Holds IDs of color resources of type 0x7f05, for Resources.getColor or ContextCompat.getColor,
 * which look the ID up and return the real ARGB int. A field here is never itself a color: passing
 * color_transparent straight to View.setBackgroundColor would draw its ID bits, 2131034120 =
 * 0x7f050008, as a color with alpha 0x7f instead of the resource's value. The IDs rise in
 * declaration order, though not always by one.
 */
package com.dalvalor.camera.flutter.host;

public final class R$color {
    /**
     * 2131034112 − 2130706432 = 327680 = 0x50000, so the first color sits at entry 0 of type 0x05.
     */
    public static final int appdownloader_notification_title_color = 2131034112;
    public static final int bg_jsb_line = 2131034113;
    public static final int bg_jsb_tag = 2131034114;
    public static final int browser_actions_bg_grey = 2131034115;
    public static final int browser_actions_divider_color = 2131034116;
    public static final int browser_actions_text_color = 2131034117;
    public static final int browser_actions_title_color = 2131034118;
    public static final int call_warning_color = 2131034119;
    public static final int color_transparent = 2131034120;
    public static final int demo_panel_background = 2131034121;
    public static final int demo_selected_color = 2131034122;
    public static final int dialog_button_bg_color_blue = 2131034123;
    public static final int dialog_button_bg_color_red = 2131034124;
    public static final int feed_dislike_text_color_black = 2131034125;
    public static final int feed_dislike_text_color_white = 2131034126;
    public static final int feed_dislike_text_color_white_night = 2131034127;
    public static final int feed_line_color_black = 2131034128;
    public static final int feed_line_color_white = 2131034129;
    public static final int feed_line_color_white_night = 2131034130;
    public static final int feed_separator_line_color = 2131034131;
    public static final int feed_skip_ad_bg = 2131034132;
    public static final int gray1 = 2131034133;
    public static final int half_black = 2131034134;
    public static final int half_red = 2131034135;
    public static final int half_white = 2131034136;
    public static final int main_activity_bg_color = 2131034137;
    /**
     * The IDs jump here from 0x7f050019 (main_activity_bg_color, 2131034137) to 0x7f050037
     * (2131034167), a step of 30, so one color ID can never be derived from another.
     */
    public static final int notification_action_color_filter = 2131034167;
    public static final int notification_icon_bg_color = 2131034168;
    public static final int notification_material_background_media_default_color = 2131034169;
    public static final int permission_deny_bg = 2131034170;
    public static final int primary_text_default_material_dark = 2131034172;
    public static final int redPacket_background = 2131034173;
    public static final int redPacket_blue_background = 2131034174;
    public static final int redPacket_blue_text = 2131034175;
    public static final int ripple_green2 = 2131034176;
    public static final int ripple_local_city_bg = 2131034177;
    public static final int ripple_weather_gradient2 = 2131034178;
    public static final int ripple_weather_head_gradient1 = 2131034179;
    /**
     * 2131034213 = 0x7f050065 follows ripple_weather_head_gradient1's 0x7f050043, a step of 34.
     */
    public static final int ripple_weather_head_gradient2 = 2131034213;
    public static final int tt_appdownloader_notification_text_color = 2131034214;
    public static final int tt_text_viewfinder = 2131034215;
    public static final int tt_transparent = 2131034216;
    public static final int tt_ttdownloader_bg_appinfo_btn = 2131034227;
    public static final int tt_ttdownloader_bg_progress = 2131034228;
    public static final int tt_ttdownloader_bg_progress_start = 2131034230;
    public static final int tt_ttdownloader_bg_progress_stop = 2131034231;
    public static final int tt_ttdownloader_bg_thumb_horizontal = 2131034235;
    public static final int tt_ttdownloader_s1 = 2131034236;
    /**
     * The fields run in string order, so s10 through s19 (2131034252 to 2131034261) come between
     * s1 (2131034236) and s2 (2131034262). The number in a name says nothing about where its ID
     * falls.
     */
    public static final int tt_ttdownloader_s10 = 2131034252;
    public static final int tt_ttdownloader_s11 = 2131034253;
    public static final int tt_ttdownloader_s12 = 2131034254;
    public static final int tt_ttdownloader_s13 = 2131034255;
    public static final int tt_ttdownloader_s14 = 2131034256;
    public static final int tt_ttdownloader_s15 = 2131034257;
    public static final int tt_ttdownloader_s16 = 2131034258;
    public static final int tt_ttdownloader_s17 = 2131034259;
    public static final int tt_ttdownloader_s18 = 2131034260;
    public static final int tt_ttdownloader_s19 = 2131034261;
    public static final int tt_ttdownloader_s2 = 2131034262;
    public static final int tt_ttdownloader_s20 = 2131034263;
    public static final int tt_ttdownloader_s3 = 2131034265;
    public static final int tt_ttdownloader_s4 = 2131034266;
    public static final int tt_ttdownloader_s5 = 2131034267;
    public static final int tt_ttdownloader_s9 = 2131034276;
    public static final int ttdownloader_transparent = 2131034277;
    public static final int unity_render_bg = 2131034278;
    public static final int unity_render_tb_textColor = 2131034279;
    public static final int wr_base_day_1 = 2131034280;
    public static final int wr_base_day_10 = 2131034281;
    public static final int wr_base_day_11 = 2131034282;
    public static final int wr_base_day_12 = 2131034283;
    public static final int wr_base_day_13 = 2131034284;
    public static final int wr_base_day_14 = 2131034285;
    public static final int wr_base_day_15 = 2131034286;
    public static final int wr_base_day_16 = 2131034287;
    public static final int wr_base_day_17 = 2131034288;
    /**
     * wr_base_night_11 and wr_base_day_11 are two distinct IDs, 2131034289 and 2131034282. A
     * configuration qualifier such as night mode only changes what one ID resolves to, so moving
     * between these two has to happen in code.
     */
    public static final int wr_base_night_11 = 2131034289;
    public static final int wr_gray_text = 2131034299;
    public static final int wr_gray_text_1 = 2131034300;
    public static final int wr_guide_line = 2131034301;
    public static final int wr_item_text_color_day = 2131034302;
    public static final int wr_pop_ic_info = 2131034303;
    public static final int wr_text_color_day = 2131034304;
    public static final int wr_text_color_sub_title_and_tips_day = 2131034307;
    /**
     * The highest color ID here: 2131034308 − 2131034112 = 196 = 0xc4, giving 0x7f0500c4.
     */
    public static final int wr_text_color_sub_title_and_tips_day_4 = 2131034308;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$color() {
    }
}
