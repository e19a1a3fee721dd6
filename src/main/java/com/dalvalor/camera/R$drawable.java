/*
 * Maps drawable names to int resource IDs, so Android code can pass a readable constant such as
 * ic_camera where a platform call takes a drawable ID. Every field is a static final int set from
 * a literal, and the constructor is empty, so there is no mutable state and no call order to
 * respect. The 328 fields hold each integer from 2131165185 to 2131165512 exactly once, but they
 * are declared in runs that jump around in numeric order. As constant variables, their values are
 * copied into reading classes at compile time, so a changed value reaches callers only after those
 * classes are recompiled.
 */
package com.dalvalor.camera;

/**
 * Declared final with only static members, so it is never subclassed and never needs an instance.
 * Its binary name R$drawable is the same one a nested class drawable inside a class R in this
 * package would get, so the two cannot exist side by side; code names this class as R$drawable,
 * with the dollar sign.
 */
public final class R$drawable {
    /**
     * In this run each name spells its own value: drawable2131165211 holds 2131165211, and the run
     * climbs by one to drawable2131165236, 26 fields in all. A reader who sees only the name can
     * recover the ID, but that holds only while name and value are edited together. The numbering
     * continues without a gap into circle at 2131165237, further down.
     */
    public static final int drawable2131165211 = 2131165211;
    public static final int drawable2131165212 = 2131165212;
    public static final int drawable2131165213 = 2131165213;
    public static final int drawable2131165214 = 2131165214;
    public static final int drawable2131165215 = 2131165215;
    public static final int drawable2131165216 = 2131165216;
    public static final int drawable2131165217 = 2131165217;
    public static final int drawable2131165218 = 2131165218;
    public static final int drawable2131165219 = 2131165219;
    public static final int drawable2131165220 = 2131165220;
    public static final int drawable2131165221 = 2131165221;
    public static final int drawable2131165222 = 2131165222;
    public static final int drawable2131165223 = 2131165223;
    public static final int drawable2131165224 = 2131165224;
    public static final int drawable2131165225 = 2131165225;
    public static final int drawable2131165226 = 2131165226;
    public static final int drawable2131165227 = 2131165227;
    public static final int drawable2131165228 = 2131165228;
    public static final int drawable2131165229 = 2131165229;
    public static final int drawable2131165230 = 2131165230;
    public static final int drawable2131165231 = 2131165231;
    public static final int drawable2131165232 = 2131165232;
    public static final int drawable2131165233 = 2131165233;
    public static final int drawable2131165234 = 2131165234;
    public static final int drawable2131165235 = 2131165235;
    public static final int drawable2131165236 = 2131165236;
    /**
     * At 2131165185 this is the smallest ID in the class. The next five IDs, 2131165186 to
     * 2131165190, each stand alone between runs, and 2131165191 to 2131165210 form the last run of
     * the class. Finding a field by its number therefore means searching the whole file rather
     * than reading down it.
     */
    public static final int beauty_classify_beauty_title = 2131165185;
    /**
     * From bg at 2131165263 to btn_toggle_menu at 2131165288, the values rise by one per line
     * across 26 fields. Every integer from 2131165185 to 2131165512 is already taken somewhere in
     * the class, so any new field given a value in that span would repeat an existing ID.
     */
    public static final int bg = 2131165263;
    public static final int bg_face_detect_row = 2131165264;
    public static final int bg_face_detect_row_invalid = 2131165265;
    public static final int bg_face_detect_round_border = 2131165266;
    public static final int bg_square_big_panel_horizontal_divide_line = 2131165267;
    public static final int bg_square_big_panel_vertical_divide_line = 2131165268;
    public static final int bg_square_small_panel_horizontal_divide_line = 2131165269;
    public static final int bg_square_small_panel_vertical_divide_line = 2131165270;
    /**
     * Paired names sit on adjacent IDs here: bitmap_filter is 2131165271 and bitmap_filter_mapping
     * is 2131165272, and likewise bitmap_sticker_nose and bitmap_sticker_nose_mapping are
     * 2131165278 and 2131165279. Nothing in this class links the pairs beyond their names and
     * neighbouring numbers.
     */
    public static final int bitmap_filter = 2131165271;
    public static final int bitmap_filter_mapping = 2131165272;
    public static final int bitmap_garbage = 2131165273;
    public static final int bitmap_sticker_apple = 2131165274;
    public static final int bitmap_sticker_eyes = 2131165275;
    public static final int bitmap_sticker_hand = 2131165276;
    public static final int bitmap_sticker_head = 2131165277;
    public static final int bitmap_sticker_nose = 2131165278;
    public static final int bitmap_sticker_nose_mapping = 2131165279;
    public static final int bounding_box = 2131165280;
    public static final int btn_add_face = 2131165281;
    public static final int btn_back = 2131165282;
    /**
     * As a constant expression, each field may serve as a case label in a switch over a drawable
     * ID. That works only because no two fields share a value, since duplicate case labels do not
     * compile.
     */
    public static final int btn_camera = 2131165283;
    public static final int btn_check = 2131165284;
    public static final int btn_flip = 2131165285;
    public static final int btn_reverse = 2131165286;
    public static final int btn_switch_layout = 2131165287;
    public static final int btn_toggle_menu = 2131165288;
    /**
     * circle, at 2131165237, follows drawable2131165236 directly, and ic_sync_1x1 ends this
     * 26-field run at 2131165262, one below bg. The run is declared after the bg block even though
     * its values come first.
     */
    public static final int circle = 2131165237;
    public static final int circle2 = 2131165238;
    public static final int critic_img_cover = 2131165239;
    public static final int critic_ring_bg = 2131165240;
    public static final int default_sticker_background = 2131165241;
    public static final int ic_action_download = 2131165242;
    public static final int ic_camera = 2131165243;
    public static final int ic_capture = 2131165244;
    public static final int ic_face_detect_row_invalid = 2131165245;
    public static final int ic_face_detect_row_valid = 2131165246;
    public static final int ic_filter = 2131165247;
    public static final int ic_flip = 2131165248;
    public static final int ic_flip_camera = 2131165249;
    public static final int ic_launcher = 2131165250;
    public static final int ic_list_mode = 2131165251;
    public static final int ic_menu_add_face = 2131165252;
    public static final int ic_menu_capture = 2131165253;
    public static final int ic_menu_flip_camera = 2131165254;
    public static final int ic_menu_list = 2131165255;
    public static final int ic_menu_recapture = 2131165256;
    public static final int ic_menu_reverse = 2131165257;
    public static final int ic_menu_switch_camera = 2131165258;
    public static final int ic_recapture = 2131165259;
    public static final int ic_reverse = 2131165260;
    public static final int ic_switch_camera = 2131165261;
    public static final int ic_sync_1x1 = 2131165262;
    /**
     * 2131165186 stands alone here, one above beauty_classify_beauty_title and one below
     * style_black. Its neighbours in the file belong to the runs ending at 2131165262 and starting
     * at 2131165315.
     */
    public static final int main_classify_bottom_pre = 2131165186;
    /**
     * This run covers 2131165315 to 2131165340, from patch_menu_item_layer_normal to
     * selector_progress_v_white_red. It picks up one above sware_today_recommend_view_normal at
     * 2131165314, even though that run is declared below it.
     */
    public static final int patch_menu_item_layer_normal = 2131165315;
    public static final int patch_menu_item_layer_selected = 2131165316;
    public static final int progress_black = 2131165317;
    public static final int progress_call_green = 2131165318;
    public static final int progress_call_grey = 2131165319;
    public static final int progress_call_red = 2131165320;
    public static final int progress_call_yellow = 2131165321;
    public static final int progress_squares_blue = 2131165322;
    public static final int progress_squares_cyan = 2131165323;
    public static final int progress_squares_green = 2131165324;
    public static final int progress_squares_orange = 2131165325;
    public static final int progress_squares_white = 2131165326;
    public static final int progress_squares_yellow = 2131165327;
    public static final int progress_white = 2131165328;
    public static final int selector_action_download = 2131165329;
    public static final int selector_btn_camera = 2131165330;
    public static final int selector_btn_flip = 2131165331;
    public static final int selector_btn_reverse = 2131165332;
    public static final int selector_btn_switch_layout = 2131165333;
    public static final int selector_btn_toggle_menu = 2131165334;
    public static final int selector_progress_h_orange_red = 2131165335;
    public static final int selector_progress_h_white_red = 2131165336;
    public static final int selector_progress_squares_cyan = 2131165337;
    public static final int selector_progress_squares_white = 2131165338;
    public static final int selector_progress_squares_yellow = 2131165339;
    public static final int selector_progress_v_white_red = 2131165340;
    /**
     * The sware_ run takes 2131165289 to 2131165314, continuing from btn_toggle_menu at
     * 2131165288. Here suffix order matches value order, as with sware_buble_loading_1, _2 and _3
     * at 2131165292, 2131165293 and 2131165294.
     */
    public static final int sware_amblyopia_badges_normal1 = 2131165289;
    public static final int sware_amblyopia_continuum_normal = 2131165290;
    public static final int sware_big_shot_out_of_the_presumptuous_normal = 2131165291;
    public static final int sware_buble_loading_1 = 2131165292;
    public static final int sware_buble_loading_2 = 2131165293;
    public static final int sware_buble_loading_3 = 2131165294;
    public static final int sware_collation_buble_left_normal = 2131165295;
    public static final int sware_collation_buble_right_selected = 2131165296;
    public static final int sware_default_bg = 2131165297;
    public static final int sware_floating_logo_selected1 = 2131165298;
    public static final int sware_heaven_showed_real_skills_normal1 = 2131165299;
    public static final int sware_heaven_showed_real_skills_normal2 = 2131165300;
    public static final int sware_heaven_showed_real_skills_normal3 = 2131165301;
    public static final int sware_into_ding_ruchuipan_normal = 2131165302;
    public static final int sware_ke_normal = 2131165303;
    public static final int sware_maimed_troop_relief_normal = 2131165304;
    public static final int sware_main_headline_normal = 2131165305;
    public static final int sware_mouth_normal1 = 2131165306;
    public static final int sware_pagination_font = 2131165307;
    public static final int sware_pagination_notfull_normal3 = 2131165308;
    public static final int sware_pandas_flying_fairy_normal1 = 2131165309;
    public static final int sware_pen_down_normal = 2131165310;
    public static final int sware_play_breath_normal1 = 2131165311;
    public static final int sware_ring_normal = 2131165312;
    public static final int sware_today_recommend_entry_normal = 2131165313;
    public static final int sware_today_recommend_view_normal = 2131165314;
    /**
     * A shared prefix does not mean nearby IDs: style_black is 2131165187, while style_white
     * through style_white7 occupy 2131165367 to 2131165373, at least 180 away.
     */
    public static final int style_black = 2131165187;
    /**
     * This run spans 2131165367 (style_white) to 2131165392 (vr_pano), 26 fields. It follows
     * wc_concern_pressed at 2131165366 in value but is declared before it.
     */
    public static final int style_white = 2131165367;
    public static final int style_white2 = 2131165368;
    public static final int style_white3 = 2131165369;
    public static final int style_white4 = 2131165370;
    public static final int style_white5 = 2131165371;
    public static final int style_white6 = 2131165372;
    public static final int style_white7 = 2131165373;
    public static final int subpanel2_bg_demo = 2131165374;
    public static final int subpanel_bg_demo = 2131165375;
    public static final int subpanel_filter_bg_demo = 2131165376;
    public static final int takepicture_xmoji_big = 2131165377;
    public static final int takepicture_xmoji_middle = 2131165378;
    public static final int takepicture_xmoji_middle_selected = 2131165379;
    public static final int takepicture_xmoji_small = 2131165380;
    public static final int takepicture_xmoji_small_selected = 2131165381;
    public static final int zushou_title = 2131165382;
    public static final int transparent_background = 2131165383;
    public static final int transparent_no_background = 2131165384;
    public static final int ui = 2131165385;
    public static final int ui2 = 2131165386;
    public static final int ui32_camera_bg_portrait = 2131165387;
    public static final int ui32_camera_bg_portrait_action = 2131165388;
    public static final int ui32_camera_bg_square = 2131165389;
    public static final int ui32_camera_bg_square_action = 2131165390;
    public static final int ui32_camera_bg_thin_width = 2131165391;
    public static final int vr_pano = 2131165392;
    /**
     * vr_text at 2131165341 opens a run that ends with wc_concern_pressed at 2131165366, following
     * selector_progress_v_white_red at 2131165340. vr_pano, despite the shared prefix, is 51
     * higher, at 2131165392.
     */
    public static final int vr_text = 2131165341;
    /**
     * wc_back_normal, wc_back_pressed and wc_back_selector take 2131165342, 2131165343 and
     * 2131165344 in that order. The same normal-then-pressed order holds for the flash-mode pair
     * at 2131165361 and 2131165362 and for the concern pair at 2131165365 and 2131165366.
     */
    public static final int wc_back_normal = 2131165342;
    public static final int wc_back_pressed = 2131165343;
    public static final int wc_back_selector = 2131165344;
    public static final int wc_bg_build_nine_patch = 2131165345;
    public static final int wc_bg_card_blue = 2131165346;
    public static final int wc_bg_card_green = 2131165347;
    public static final int wc_bg_card_yellow = 2131165348;
    public static final int wc_bg_common_selector = 2131165349;
    public static final int wc_bg_crop_menu_normal = 2131165350;
    public static final int wc_bg_crop_menu_pressed = 2131165351;
    public static final int wc_bg_default_card = 2131165352;
    public static final int wc_bg_game_card = 2131165353;
    public static final int wc_bg_network_easy = 2131165354;
    public static final int wc_bg_question_card = 2131165355;
    public static final int wc_bg_question_not_solved = 2131165356;
    public static final int wc_bg_question_solved = 2131165357;
    public static final int wc_bg_text_card = 2131165358;
    public static final int wc_bg_tips_window = 2131165359;
    public static final int wc_bord_white = 2131165360;
    public static final int wc_camera_switch_flash_mode_normal = 2131165361;
    public static final int wc_camera_switch_flash_mode_pressed = 2131165362;
    public static final int wc_card_num_bg = 2131165363;
    public static final int wc_card_title_bg = 2131165364;
    public static final int wc_concern_normal = 2131165365;
    public static final int wc_concern_pressed = 2131165366;
    /**
     * 2131165188 stands alone between the run ending at 2131165366 above and the one starting at
     * 2131165419 below.
     */
    public static final int wc_logo_stub = 2131165188;
    /**
     * wc_margin_normal opens the run 2131165419 to 2131165444. That run is declared before the one
     * holding 2131165393 to 2131165418, which ends with wc_tool_bar_stub at 2131165418, one below
     * this line's value.
     */
    public static final int wc_margin_normal = 2131165419;
    public static final int wc_margin_pressed = 2131165420;
    public static final int wc_menu_ar_normal = 2131165421;
    public static final int wc_menu_crop_normal = 2131165422;
    public static final int wc_menu_flashlight_off_pressed = 2131165423;
    public static final int wc_menu_flashlight_on_normal = 2131165424;
    public static final int wc_menu_image_normal = 2131165425;
    public static final int wc_menu_image_pressed = 2131165426;
    public static final int wc_menu_light_normal = 2131165427;
    public static final int wc_menu_light_pressed = 2131165428;
    public static final int wc_menu_original_normal = 2131165429;
    public static final int wc_menu_original_pressed = 2131165430;
    public static final int wc_menu_point_selected = 2131165431;
    public static final int wc_menu_point_unselected = 2131165432;
    public static final int wc_pic_corner = 2131165433;
    public static final int wc_pic_pointer_color_pressed = 2131165434;
    public static final int wc_prop_back_normal = 2131165435;
    public static final int wc_prop_back_pressed = 2131165436;
    public static final int wc_prop_change_normal = 2131165437;
    public static final int wc_prop_change_pressed = 2131165438;
    public static final int wc_prop_del_normal = 2131165439;
    public static final int wc_prop_del_pressed = 2131165440;
    public static final int wc_question_ic_card_ordinary = 2131165441;
    public static final int wc_question_ic_export = 2131165442;
    public static final int wc_question_ic_favorite = 2131165443;
    public static final int wc_question_labelsearch_add_normal = 2131165444;
    /**
     * wc_scan_logo_bg at 2131165393 starts a 26-field run that continues from vr_pano at
     * 2131165392 and ends at wc_tool_bar_stub, 2131165418.
     */
    public static final int wc_scan_logo_bg = 2131165393;
    public static final int wc_scan_logo_des = 2131165394;
    public static final int wc_selected = 2131165395;
    public static final int wc_selector_button_reddelete = 2131165396;
    public static final int wc_selector_default_nine_patch = 2131165397;
    public static final int wc_selector_edit_text = 2131165398;
    public static final int wc_shadow = 2131165399;
    public static final int wc_shape_pic_guide_normal = 2131165400;
    public static final int wc_share_ic_logo_hat = 2131165401;
    public static final int wc_share_ic_logo_name = 2131165402;
    public static final int wc_size_normal = 2131165403;
    public static final int wc_size_pressed = 2131165404;
    public static final int wc_style_normal = 2131165405;
    public static final int wc_style_original_normal = 2131165406;
    public static final int wc_style_original_pressed = 2131165407;
    public static final int wc_style_pressed = 2131165408;
    public static final int wc_style_pressed_new = 2131165409;
    public static final int wc_style_size_pressed = 2131165410;
    public static final int wc_tips_red_big = 2131165411;
    public static final int wc_tips_red_middle = 2131165412;
    public static final int wc_tips_red_small = 2131165413;
    public static final int wc_tips_yellow_big = 2131165414;
    public static final int wc_tips_yellow_middle = 2131165415;
    public static final int wc_tips_yellow_small = 2131165416;
    public static final int wc_title_stub = 2131165417;
    public static final int wc_tool_bar_stub = 2131165418;
    /**
     * 2131165189, like the other isolated IDs, sits between two runs it is not numerically related
     * to: 2131165418 above and 2131165471 below.
     */
    public static final int wc_border_main_scene_border = 2131165189;
    /**
     * The second run whose names equal their values: drawable2131165471 through
     * drawable2131165496, 26 fields. It starts one above wc_ic_green_big_scale_normal at
     * 2131165470 and ends one below wc_selector_common_border at 2131165497.
     */
    public static final int drawable2131165471 = 2131165471;
    public static final int drawable2131165472 = 2131165472;
    public static final int drawable2131165473 = 2131165473;
    public static final int drawable2131165474 = 2131165474;
    public static final int drawable2131165475 = 2131165475;
    public static final int drawable2131165476 = 2131165476;
    public static final int drawable2131165477 = 2131165477;
    public static final int drawable2131165478 = 2131165478;
    public static final int drawable2131165479 = 2131165479;
    public static final int drawable2131165480 = 2131165480;
    public static final int drawable2131165481 = 2131165481;
    public static final int drawable2131165482 = 2131165482;
    public static final int drawable2131165483 = 2131165483;
    public static final int drawable2131165484 = 2131165484;
    public static final int drawable2131165485 = 2131165485;
    public static final int drawable2131165486 = 2131165486;
    public static final int drawable2131165487 = 2131165487;
    public static final int drawable2131165488 = 2131165488;
    public static final int drawable2131165489 = 2131165489;
    public static final int drawable2131165490 = 2131165490;
    public static final int drawable2131165491 = 2131165491;
    public static final int drawable2131165492 = 2131165492;
    public static final int drawable2131165493 = 2131165493;
    public static final int drawable2131165494 = 2131165494;
    public static final int drawable2131165495 = 2131165495;
    public static final int drawable2131165496 = 2131165496;
    /**
     * The run from wc_border_rect_cursor at 2131165445 to wc_ic_green_big_scale_normal at
     * 2131165470 fills the gap between wc_question_labelsearch_add_normal at 2131165444 and
     * drawable2131165471. The four wc_card_ic_scoreboard_ fields take the consecutive values
     * 2131165447 to 2131165450.
     */
    public static final int wc_border_rect_cursor = 2131165445;
    public static final int wc_border_rect_selector = 2131165446;
    public static final int wc_card_ic_scoreboard_add = 2131165447;
    public static final int wc_card_ic_scoreboard_minus = 2131165448;
    public static final int wc_card_ic_scoreboard_play = 2131165449;
    public static final int wc_card_ic_scoreboard_wrong = 2131165450;
    public static final int wc_drawable_border_select_add_border = 2131165451;
    public static final int wc_drawable_border_select_arrow_down = 2131165452;
    public static final int wc_drawable_border_select_arrow_left = 2131165453;
    public static final int wc_drawable_border_select_arrow_right = 2131165454;
    public static final int wc_drawable_border_select_arrow_top = 2131165455;
    public static final int wc_drawable_circle_popwin_back_selector = 2131165456;
    public static final int wc_drawable_circle_style1_selector = 2131165457;
    public static final int wc_ic_answer_item_normal = 2131165458;
    public static final int wc_ic_answer_item_selected = 2131165459;
    public static final int wc_ic_bg_blue_normal = 2131165460;
    public static final int wc_ic_bg_green_normal = 2131165461;
    public static final int wc_ic_bg_orange_normal = 2131165462;
    public static final int wc_ic_bg_pink_normal = 2131165463;
    public static final int wc_ic_bg_purple_normal = 2131165464;
    public static final int wc_ic_bg_red_normal = 2131165465;
    public static final int wc_ic_black_corner = 2131165466;
    public static final int wc_ic_black_horizon_divider = 2131165467;
    public static final int wc_ic_blue_big_scale_normal = 2131165468;
    public static final int wc_ic_connert_pressed = 2131165469;
    public static final int wc_ic_green_big_scale_normal = 2131165470;
    /**
     * 2131165190 is the last of the isolated low IDs; 2131165191 begins the closing run at the end
     * of the class.
     */
    public static final int wc_magic_calendar_day = 2131165190;
    /**
     * This 16-field run, 2131165497 to 2131165512, holds the highest IDs in the class, and it is
     * the only run shorter than 26 apart from the closing one. wc_switch_front_normal at
     * 2131165512 is the maximum value.
     */
    public static final int wc_selector_common_border = 2131165497;
    public static final int wc_selector_sticker_bg = 2131165498;
    public static final int wc_shape_background_orange_normal = 2131165499;
    public static final int wc_shape_background_transparent_orange_normal = 2131165500;
    public static final int wc_shape_background_yellow_pressed = 2131165501;
    public static final int wc_shape_btn_exam_finish_normal = 2131165502;
    public static final int wc_shape_btn_exam_finish_pressed = 2131165503;
    public static final int wc_shape_checkbox_normal = 2131165504;
    public static final int wc_shape_checkbox_pressed_normal = 2131165505;
    public static final int wc_shape_default_guide_bg = 2131165506;
    public static final int wc_signature_pen_f = 2131165507;
    public static final int wc_signature_pen_m = 2131165508;
    public static final int wc_signature_pen_s = 2131165509;
    public static final int wc_signature_pen_xm = 2131165510;
    public static final int wc_signature_pen_xs = 2131165511;
    public static final int wc_switch_front_normal = 2131165512;
    /**
     * The closing run, 2131165191 to 2131165210, has 20 fields and ends with wc_vector_file_add
     * one below drawable2131165211. It thus joins the isolated IDs 2131165185 to 2131165190 to the
     * first declared run, with no value skipped.
     */
    public static final int wc_card_yellow = 2131165191;
    public static final int wc_card_yellow_blue = 2131165192;
    public static final int wc_empty_blue_image = 2131165193;
    public static final int wc_empty_blue_pic = 2131165194;
    public static final int wc_empty_blue_txt = 2131165195;
    public static final int wc_empty_dark_image = 2131165196;
    public static final int wc_empty_dark_pic = 2131165197;
    public static final int wc_empty_dark_txt = 2131165198;
    public static final int wc_flip_v = 2131165199;
    public static final int wc_ic_execl = 2131165200;
    public static final int wc_ic_execl_pressed = 2131165201;
    public static final int wc_ic_normal = 2131165202;
    public static final int wc_ic_pdf = 2131165203;
    public static final int wc_ic_pdf_pressed = 2131165204;
    public static final int wc_ic_powerpoint = 2131165205;
    public static final int wc_ic_powerpoint_pressed = 2131165206;
    public static final int wc_ic_ppt = 2131165207;
    public static final int wc_ic_word = 2131165208;
    public static final int wc_ic_word_pressed = 2131165209;
    public static final int wc_vector_file_add = 2131165210;

    /**
     * Public no-argument constructor with an empty body. Because every field is static, an
     * instance carries no data, and creating one has no effect on the constants.
     */
    public R$drawable() {
    }
}
