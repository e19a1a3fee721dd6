/*
 * Holds IDs of dimension resources of type 0x7f06, which code turns into pixels through Resources.
 * getDimension returns the exact float, getDimensionPixelOffset truncates it, and
 * getDimensionPixelSize rounds it, keeping any nonzero size at least one pixel. The pixel amount
 * lives in the resource table and is scaled there for the device density, so a name ending in dp
 * or px gives no number this code can use: tt_padding_10px is only the ID 2131099703.
 */
package com.dalvalor.camera.flutter.host;

public final class R$dimen {
    /**
     * 2131099648 = 0x7f060000, entry 0 of type 0x06.
     */
    public static final int compat_notification_large_icon_max_height = 2131099648;
    public static final int compat_notification_large_icon_max_width = 2131099649;
    public static final int media_item_library_margin = 2131099650;
    /**
     * Values follow declaration order, not alphabetical order: content_title_margin_start
     * (0x7f060003) comes before artist_min_height (0x7f060005), although "artist" sorts first.
     */
    public static final int media_item_library_content_title_margin_start = 2131099651;
    public static final int media_item_library_content_subtitle_margin_start = 2131099652;
    public static final int media_item_library_artist_min_height = 2131099653;
    public static final int notification_action_min_width = 2131099654;
    public static final int notification_action1_margin_left = 2131099655;
    public static final int notification_action2_margin_left = 2131099656;
    public static final int notification_buttons_margin_end = 2131099657;
    public static final int notification_buttons_margin_start = 2131099658;
    public static final int notification_content_margin_start = 2131099659;
    public static final int notification_content_margin_end = 2131099660;
    public static final int notification_content_margin_bottom = 2131099661;
    public static final int notification_large_icon_height = 2131099662;
    public static final int notification_large_icon_width = 2131099663;
    public static final int notification_main_column_margin_bottom = 2131099664;
    public static final int notification_margin = 2131099665;
    public static final int notification_main_column_margin_top = 2131099666;
    public static final int notification_media_narrow_margin = 2131099667;
    public static final int notification_right_icon_size = 2131099668;
    public static final int notification_right_side_padding_top = 2131099669;
    public static final int notification_small_icon_background_padding = 2131099670;
    public static final int notification_small_icon_size_as_large = 2131099671;
    public static final int notification_subtext_size = 2131099672;
    public static final int notification_top_pad = 2131099673;
    public static final int notification_top_pad_large_text = 2131099674;
    public static final int subtitle_material_toolbar = 2131099675;
    public static final int tooltip_corner_radius = 2131099676;
    public static final int tooltip_horizontal_padding = 2131099677;
    public static final int tooltip_margin = 2131099678;
    public static final int tooltip_precise_anchor_extra_offset = 2131099679;
    public static final int tooltip_precise_anchor_threshold = 2131099680;
    public static final int tooltip_vertical_padding = 2131099681;
    public static final int tooltip_y_offset_non_touch = 2131099682;
    public static final int tooltip_y_offset_touch = 2131099683;
    public static final int tt_appdownloader_action_bar_icon_size = 2131099684;
    public static final int tt_appdownloader_action_bar_title_text_size = 2131099685;
    public static final int tt_appdownloader_action_bar_title_top = 2131099686;
    public static final int tt_appdownloader_button_height = 2131099687;
    public static final int tt_appdownloader_button_width = 2131099688;
    public static final int tt_appdownloader_desc_text_size = 2131099689;
    public static final int tt_appdownloader_download_progress_view_padding = 2131099690;
    public static final int tt_appdownloader_download_progress_view_text_size = 2131099691;
    public static final int tt_appdownloader_icon_padding_left = 2131099692;
    public static final int tt_appdownloader_label_text_size = 2131099693;
    public static final int tt_appdownloader_notification_no_title_text_size = 2131099694;
    public static final int tt_appdownloader_notification_text_size = 2131099695;
    public static final int tt_appdownloader_value_text_size = 2131099696;
    /**
     * 2131099697 = 0x7f060031. For any nonzero value this resolves to, getDimensionPixelSize
     * returns at least 1, while getDimensionPixelOffset can return 0.
     */
    public static final int tt_dp_px_1 = 2131099697;
    public static final int tt_live_honor_gift_dialog_width = 2131099698;
    public static final int tt_live_toast_bg_radius = 2131099699;
    public static final int tt_live_toast_max_width = 2131099700;
    public static final int tt_live_toast_text_size = 2131099701;
    public static final int tt_live_use_ttnetv3_tip_container_width = 2131099702;
    public static final int tt_padding_10px = 2131099703;
    public static final int tt_padding_12_px = 2131099704;
    public static final int tt_padding_15_px = 2131099705;
    public static final int tt_padding_20_px = 2131099706;
    public static final int tt_padding_21_px = 2131099707;
    public static final int tt_padding_27_px = 2131099708;
    public static final int tt_padding_28px = 2131099709;
    public static final int tt_padding_2_px = 2131099710;
    public static final int tt_padding_30_px = 2131099711;
    public static final int tt_padding_32px = 2131099712;
    public static final int tt_padding_35_px = 2131099713;
    public static final int tt_padding_36_px = 2131099714;
    public static final int tt_padding_3_px = 2131099715;
    public static final int tt_padding_40_px = 2131099716;
    public static final int tt_padding_5_px = 2131099717;
    public static final int tt_padding_8px = 2131099718;
    public static final int tt_padding_9_px = 2131099719;
    public static final int tt_padding_size_10 = 2131099720;
    public static final int tt_padding_size_1_3 = 2131099721;
    public static final int tt_padding_size_8 = 2131099722;
    /**
     * Jumps from 0x7f06004a (tt_padding_size_8) to 0x7f060050 (2131099728), a step of 6.
     */
    public static final int tt_ten = 2131099728;
    public static final int tt_text_14 = 2131099729;
    public static final int tt_text_17 = 2131099730;
    public static final int tt_text_20 = 2131099731;
    public static final int tt_video_container_minheight = 2131099732;
    public static final int tt_weight = 2131099733;
    public static final int ttdownloader_dimen_10dp = 2131099734;
    public static final int ttdownloader_dimen_15dp = 2131099736;
    /**
     * String order puts 10dp (2131099734) and 15dp (2131099736) before 1dp (2131099737), because
     * '0' and '5' sort before 'd'. The IDs therefore do not follow the numbers in the names.
     */
    public static final int ttdownloader_dimen_1dp = 2131099737;
    public static final int ttdownloader_dimen_20dp = 2131099739;
    public static final int ttdownloader_dimen_22dp = 2131099740;
    public static final int ttdownloader_dimen_25dp = 2131099741;
    public static final int ttdownloader_dimen_2dp = 2131099745;
    public static final int ttdownloader_dimen_30dp = 2131099746;
    public static final int ttdownloader_dimen_3dp = 2131099747;
    public static final int ttdownloader_dimen_40dp = 2131099748;
    public static final int ttdownloader_dimen_44dp = 2131099749;
    public static final int ttdownloader_dimen_4dp = 2131099750;
    public static final int ttdownloader_dimen_5dp = 2131099751;
    public static final int ttdownloader_dimen_6dp = 2131099755;
    public static final int ttdownloader_dimen_7dp = 2131099756;
    public static final int ttdownloader_dimen_8dp = 2131099757;
    /**
     * 2131099785 = 0x7f060089, 28 above ttdownloader_dimen_8dp's 0x7f06006d.
     */
    public static final int wr_button_padding = 2131099785;
    public static final int wr_forecast_item_key_width = 2131099786;
    public static final int wr_forecast_item_min_height = 2131099787;
    public static final int wr_forecast_item_padding = 2131099788;
    public static final int wr_forecast_item_title_icon_width = 2131099789;
    public static final int wr_forecast_item_title_key_width = 2131099790;
    public static final int wr_forecast_item_title_new_bar_width = 2131099791;
    public static final int wr_live_card_head_margin_bottom = 2131099792;
    public static final int wr_live_card_head_title_size = 2131099793;
    public static final int wr_live_card_icon_avatar = 2131099794;
    public static final int wr_live_card_text_avatar = 2131099795;
    public static final int wr_live_card_text_loading_hint = 2131099796;
    public static final int wr_text_13 = 2131099797;
    public static final int wr_text_16 = 2131099798;
    public static final int wr_text_sp_size_10 = 2131099799;
    public static final int wr_video_author_avatar_icon_size = 2131099825;
    /**
     * The identifier holds non-ASCII letters, which Java allows. The source must be compiled with
     * the encoding it is saved in, or javac rejects or garbles this name.
     */
    public static final int wr_video_author_标签_bar_height = 2131099826;
    public static final int wr_video_author_name_top = 2131099827;
    public static final int wr_video_author_progress_bar_height = 2131099828;
    public static final int wr_video_authorlook_right_margin = 2131099832;
    public static final int wr_video_avature_left_margin = 2131099833;
    public static final int wr_video_item_layout_margin = 2131099834;
    public static final int wr_video_item_layout_padding = 2131099835;
    public static final int wr_video_progress_bar_height = 2131099836;
    public static final int wr_video_progress_layout_bottom_margin = 2131099837;
    public static final int wr_video_tag_count_size = 2131099838;
    /**
     * The highest dimension ID here, 2131099839 = 0x7f0600bf.
     */
    public static final int wr_video_tag_height = 2131099839;

    /**
     * Private and empty, so the class is never instantiated and serves only as a namespace.
     */
    private R$dimen() {
    }
}
