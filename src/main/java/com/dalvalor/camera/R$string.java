/*
 * Maps each string name to a fixed int through 168 public static final int fields, valued
 * 2131558400 to 2131558567. Each value is one more than the one above it. The names are declared
 * in ASCII character order, so the values also rise with the names, and a field's value is
 * 2131558400 plus its zero-based position. Each initializer is a constant literal, so the Java
 * compiler copies the number into every class that reads it. A changed value therefore reaches
 * only callers that are recompiled. Apart from these constants there is no state and no code to
 * run.
 */
package com.dalvalor.camera;

/**
 * Final and made only of static constants, so it is read through its fields and not through
 * instances. In hex the values run from 0x7F0D0000 up, and the low 16 bits count from 0 to 167
 * (0xA7).
 */
public final class R$string {
   /**
    * Offset 0 holds the lowest value, 2131558400. Each later field is exactly one greater than the
    * field above it, which keeps every value in the table distinct.
    */
   public static final int app_name = 2131558400;
   public static final int blank = 2131558401;
   public static final int camera_not_found = 2131558402;
   /**
    * dont_reject (2131558403) and v3_dont_reject further down (2131558446) are separate fields
    * with separate values, so sharing a suffix does not make them interchangeable.
    */
   public static final int dont_reject = 2131558403;
   public static final int img_focuswhite = 2131558404;
   public static final int post_video_processing = 2131558405;
   public static final int post_video_processing_retrieving = 2131558406;
   public static final int preference_audio_gain_title = 2131558407;
   public static final int reason_rationale_audio_gain = 2131558408;
   public static final int recovering_last_video = 2131558409;
   public static final int setting = 2131558410;
   /**
    * The three ugoira_ names sort by their digits as characters, 15 < 20 < 30. That gives
    * 2131558411 to 2131558413 at offsets 11 to 13.
    */
   public static final int ugoira_15fps = 2131558411;
   public static final int ugoira_20fps = 2131558412;
   public static final int ugoira_30fps = 2131558413;
   /**
    * Order here is by character code, not by number: 16_9 comes before 18_9, and 18_9 comes before
    * 1_1 because '8' (56) is below '_' (95). The seven aspect-ratio fields take 2131558414 to
    * 2131558420.
    */
   public static final int v3_aspect_ratio_16_9 = 2131558414;
   public static final int v3_aspect_ratio_18_9 = 2131558415;
   public static final int v3_aspect_ratio_1_1 = 2131558416;
   public static final int v3_aspect_ratio_45_26 = 2131558417;
   public static final int v3_aspect_ratio_4_3 = 2131558418;
   public static final int v3_aspect_ratio_60_27 = 2131558419;
   public static final int v3_aspect_ratio_64_27 = 2131558420;
   /**
    * Offset 21 gives 2131558400 + 21 = 2131558421, and av1 sorts after aspect because 's' (115)
    * precedes 'v' (118).
    */
   public static final int v3_av1_codec_compatibility_name = 2131558421;
   public static final int v3_basic_high_quality = 2131558422;
   public static final int v3_basic_high_quality_desc = 2131558423;
   /**
    * The v3_camera2_ names come before the v3_camera_ names because '2' (50) sorts below '_' (95).
    * So this group, 2131558424 to 2131558436, is placed ahead of v3_camera_autoStabilizePref.
    */
   public static final int v3_camera2_preference = 2131558424;
   public static final int v3_camera2_preference_defaultRecordingLimit = 2131558425;
   public static final int v3_camera2_preference_defaultRecordingLimit_description = 2131558426;
   public static final int v3_camera2_preference_defaultRecordingLimit_title = 2131558427;
   public static final int v3_camera2_preference_is_camera2_offeredFlav = 2131558428;
   public static final int v3_camera2_preference_is_camera2_offeredFlav_title = 2131558429;
   public static final int v3_camera2_preference_requires_additional_permission = 2131558430;
   public static final int v3_camera2_preference_screen = 2131558431;
   public static final int v3_camera2_preference_screen_description = 2131558432;
   public static final int v3_camera2_preference_screen_technical_description = 2131558433;
   public static final int v3_camera2_preference_screen_title = 2131558434;
   public static final int v3_camera2_preference_useCamera2 = 2131558435;
   public static final int v3_camera2_preference_useCamera2_title = 2131558436;
   public static final int v3_camera_autoStabilizePref = 2131558437;
   public static final int v3_camera_autoStabilizePref_description = 2131558438;
   public static final int v3_camera_autoStabilizePref_title = 2131558439;
   public static final int v3_camera_choose_recording_settings = 2131558440;
   public static final int v3_camera_preview_layout = 2131558441;
   public static final int v3_consent_interface = 2131558442;
   public static final int v3_consent_not_now = 2131558443;
   public static final int v3_consent_read_more = 2131558444;
   public static final int v3_consent_web_failure_message = 2131558445;
   public static final int v3_dont_reject = 2131558446;
   /**
    * 32x32 comes before 360p because the second characters compare as '2' < '6', not as the
    * numbers 32 and 360. The resolution group spans 2131558447 to 2131558453.
    */
   public static final int v3_ffvideo_codec_video_resolution_32x32 = 2131558447;
   public static final int v3_ffvideo_codec_video_resolution_360p = 2131558448;
   public static final int v3_ffvideo_codec_video_resolution_480p = 2131558449;
   public static final int v3_ffvideo_codec_video_resolution_720p = 2131558450;
   public static final int v3_ffvideo_codec_video_resolution_automatic = 2131558451;
   public static final int v3_ffvideo_codec_video_resolution_desc = 2131558452;
   public static final int v3_ffvideo_codec_video_resolution_title = 2131558453;
   public static final int v3_ffvideo_frame_rate_desc = 2131558454;
   public static final int v3_ffvideo_frame_rate_title = 2131558455;
   public static final int v3_ffvideo_max_frame_rate_title = 2131558456;
   public static final int v3_ffvideo_vbr_target_desc = 2131558457;
   public static final int v3_ffvideo_vbr_target_title = 2131558458;
   public static final int v3_focus_always_title = 2131558459;
   public static final int v3_focus_auto_title = 2131558460;
   public static final int v3_focus_continuous_video_title = 2131558461;
   public static final int v3_focus_fixed_title = 2131558462;
   public static final int v3_galleryfolder_onenoughousedebt = 2131558463;
   public static final int v3_galleryfolder_title = 2131558464;
   public static final int v3_galleryfolder_wanteddead = 2131558465;
   public static final int v3_geotagging_desc = 2131558466;
   public static final int v3_geotagging_title = 2131558467;
   public static final int v3_helpheading_storage_permissions = 2131558468;
   public static final int v3_helpstorage = 2131558469;
   /**
    * hevc follows helpstorage ('l' < 'v' at the third letter) and precedes high_quality ('e' <
    * 'i'), which puts it at offset 70, value 2131558470.
    */
   public static final int v3_hevc_codec_compatibility_name = 2131558470;
   public static final int v3_high_quality = 2131558471;
   public static final int v3_high_quality_10bit = 2131558472;
   public static final int v3_high_quality_desc = 2131558473;
   public static final int v3_incognito_mode_desc = 2131558474;
   public static final int v3_low_hangup_false = 2131558475;
   public static final int v3_low_hangup_true = 2131558476;
   public static final int v3_manual_preference_2 = 2131558477;
   public static final int v3_manual_preference_saveraw_buttonpress_description = 2131558478;
   public static final int v3_manual_preference_saveraw_buttonpress_title = 2131558479;
   public static final int v3_manual_preference_saveraw_description = 2131558480;
   public static final int v3_manual_preference_saveraw_title = 2131558481;
   public static final int v3_mp3_target_quality_0 = 2131558482;
   /**
    * v3_no (2131558483) sorts before v3_no_restart_required (2131558484) because a name that is a
    * prefix of another comes first.
    */
   public static final int v3_no = 2131558483;
   public static final int v3_no_restart_required = 2131558484;
   public static final int v3_optimizedvideo_bitrate_desc = 2131558485;
   public static final int v3_optimizedvideo_key_frame_frequency_desc = 2131558486;
   public static final int v3_optimizedvideo_key_frame_frequency_title = 2131558487;
   public static final int v3_orientation_default = 2131558488;
   public static final int v3_orientation_portrait = 2131558489;
   public static final int v3_orientation_propagate = 2131558490;
   public static final int v3_orientation_propagate_title = 2131558491;
   public static final int v3_orientation_reverse_landscape = 2131558492;
   public static final int v3_orientation_reverse_portrait = 2131558493;
   /**
    * Inside v3_pref_video, the names video_codec, video_size and video_stabilize come before
    * videofiletype because '_' (95) is below 'f' (102). These are offsets 94 to 100.
    */
   public static final int v3_pref_video_codec_common_title_off = 2131558494;
   public static final int v3_pref_video_size_title = 2131558495;
   public static final int v3_pref_video_stabilize_title = 2131558496;
   public static final int v3_pref_videofiletype_desc = 2131558497;
   public static final int v3_pref_videofiletype_title = 2131558498;
   public static final int v3_pref_videosizemodify_desc = 2131558499;
   public static final int v3_pref_videosizemodify_title = 2131558500;
   public static final int v3_privacy = 2131558501;
   public static final int v3_privacy_menu = 2131558502;
   public static final int v3_privacy_needed = 2131558503;
   public static final int v3_privacy_policy_url_attribution = 2131558504;
   public static final int v3_privacy_url_https = 2131558505;
   public static final int v3_quality_pref_desc = 2131558506;
   public static final int v3_quality_pref_title = 2131558507;
   /**
    * quickfocus follows quality_pref_title because 'a' < 'i' at the third letter after v3_q.
    * Offset 108 gives 2131558508.
    */
   public static final int v3_quickfocus_over_volumebatterythresholdno = 2131558508;
   public static final int v3_quickfocus_over_volumebatterythresholdyes = 2131558509;
   public static final int v3_recording_fixedframerate_desc = 2131558510;
   public static final int v3_recording_fixedframerate_title = 2131558511;
   public static final int v3_recording_resumable_desc = 2131558512;
   public static final int v3_recording_resumable_title = 2131558513;
   /**
    * The resprefv15 entries follow the order _desc, _title, then _v3_, because d < t < v. The
    * group runs from 2131558514 to 2131558524, just before v3_revealconsent_1 at 2131558525.
    */
   public static final int v3_resprefv15_desc = 2131558514;
   public static final int v3_resprefv15_title = 2131558515;
   public static final int v3_resprefv15_v3_legacy_40_desc = 2131558516;
   public static final int v3_resprefv15_v3_legacy_40_title = 2131558517;
   public static final int v3_resprefv15_v3_none = 2131558518;
   public static final int v3_resprefv15_v3_none_desc = 2131558519;
   public static final int v3_resprefv15_v3_none_title = 2131558520;
   public static final int v3_resprefv15_v3_sdr_hdr_desc = 2131558521;
   public static final int v3_resprefv15_v3_sdr_hdr_title = 2131558522;
   public static final int v3_resprefv15_v3_sdr_hdr_title_short = 2131558523;
   public static final int v3_resprefv15_v3_sdr_hdr_title_short_pos = 2131558524;
   public static final int v3_revealconsent_1 = 2131558525;
   public static final int v3_small_files = 2131558526;
   public static final int v3_tonemap_enabled_video_on_devices_based_on_chipset = 2131558527;
   public static final int v3_tonemapvideo_desc = 2131558528;
   public static final int v3_tonemapvideo_title = 2131558529;
   public static final int v3_tonemapvideo_tonemapsonly = 2131558530;
   public static final int v3_tonemapvideo_yestonemaps = 2131558531;
   public static final int v3_uiprefs_locking_description = 2131558532;
   public static final int v3_uiprefs_specific = 2131558533;
   /**
    * useAudioTargetPref precedes usecases because capital 'A' (65) sorts below 'c' (99). It sits
    * at offset 134, value 2131558534.
    */
   public static final int v3_useAudioTargetPref_targetLoudness_desc = 2131558534;
   public static final int v3_useAudioTargetPref_targetLoudness_title = 2131558535;
   public static final int v3_usecases_debug_settings = 2131558536;
   public static final int v3_usecases_display_debug_text = 2131558537;
   public static final int v3_usecases_keyboard_shortcuts = 2131558538;
   public static final int v3_usecases_quick_pause_menu = 2131558539;
   public static final int v3_usecases_stabilization_debug_text = 2131558540;
   public static final int v3_usecases_submenu_locking = 2131558541;
   public static final int v3_usecases_submenu_locking_description = 2131558542;
   public static final int v3_usecases_submenu_locking_title = 2131558543;
   /**
    * submenu_see_as_url precedes submenu_seted because 'e' < 't' at the third letter of the last
    * word. Their values are 2131558544 and 2131558545.
    */
   public static final int v3_usecases_submenu_see_as_url = 2131558544;
   public static final int v3_usecases_submenu_seted = 2131558545;
   public static final int v3_usecases_submenu_usecases = 2131558546;
   public static final int v3_usecases_submenu_usecases_usecases_instructions = 2131558547;
   public static final int v3_vs3_compatibility_notice = 2131558548;
   public static final int v3_vs3_current_value = 2131558549;
   public static final int v3_vs3_ditto_last_value = 2131558550;
   public static final int v3_vs3_ditto_settings = 2131558551;
   public static final int v3_vs3_ditto_settings_desc = 2131558552;
   public static final int v3_vs3_ditto_settings_title = 2131558553;
   public static final int v3_vs3_ditto_timestamp_format_desc = 2131558554;
   public static final int v3_vs3_ditto_timestamp_format_title = 2131558555;
   public static final int v3_vs3_potential_effects = 2131558556;
   public static final int v3_vs3_sdr_hdr_video = 2131558557;
   public static final int v3_withAudioTarget_title = 2131558558;
   /**
    * v3_yes is the last v3_ entry, at 2131558559. All v4_ names follow it because '3' sorts below
    * '4'.
    */
   public static final int v3_yes = 2131558559;
   public static final int v4_camera2_preference = 2131558560;
   public static final int v4_camera2_preference_adaptive_camera_assistance_description = 2131558561;
   public static final int v4_camera2_preference_adaptive_camera_assistance_title = 2131558562;
   public static final int v4_camera2_preference_using_camera2_ois = 2131558563;
   public static final int v4_camera2_preference_using_camera2_rec_limit = 2131558564;
   public static final int v4_camera2_preference_using_camera2_zsl_no_reproc = 2131558565;
   public static final int v4_camera2_preference_using_camera2_zsl_with_reproc = 2131558566;
   /**
    * Last entry, at offset 167 with value 2131558567. The style table starts 65369 higher at
    * 2131623936, so no string value equals any style value.
    */
   public static final int v4_camera2_preference_using_output_surface_raw = 2131558567;
}
