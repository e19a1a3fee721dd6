/*
 * Holds preference key names for capture, filter, guidance and profile settings, plus boolean
 * getters and setters for some of the switches. Every accessor calls the inherited static helpers.
 * So they all use the same preferences file and the same main-process-only rule, and outside that
 * process getters return their defaults.
 */
package com.bralefen.infra.utils;

public class PreferenceDB extends PreferenceCacheManagerLite {
	/**
	 * These keys are non-final static fields. Reassigning one changes the key for every caller
	 * that reads it afterwards.
	 */
	public static String birthdayKey = "birthday";
	public static String lastKey = "last";
	public static String coverKey = "cover";
	public static String locationSwitchKey = "key_location_switch";
	public static String logoWatermarkSwitchKey = "key_logo_watermark_switch";
	public static String antiShakeSwitchKey = "key_anti_shake_switch";
	public static String shutterSoundSwitchKey = "key_shutter_sound_switch";
	public static String frontCameraAutomaticMirroringSwitchKey = "key_front_camera_automatic_mirroring_switch";
	public static String touchCaptureKey = "key_touch_capture";
	//延时拍摄
	public static String delayCaptureKey = "key_delay_capture";
	/**
	 * 夜晚拍摄
	 */
	public static String nightCaptureKey = "key_night_capture";
	//滤镜文件的索引
	public static String filterFileIndexKey="key_filter_file_index";
	//用户是否显示过滤镜指引
	public static String filterGuidanceShowedKey="key_filter_guidance_showed";
	//操作指示器选中的icon index
	public static String operationIndicatorSelectedIndexKey="key_operation_indicator_selected_index";
	
	
	/**
	 * This key is uppercase, unlike the lowercase "key_" names around it. Any code reading the
	 * stored value must use it exactly as written.
	 */
	public static String cameraIsFrontKey = "CAMERA_IS_FRONT";
	/**
	 * 标记位，有没有显示过编辑页中的定位提示。
	 */
	public static String hadShownEditLocationTipsKey = "key_had_shown_edit_location_tips";

	/**
	 * Profile keys such as token, UID and nickname have no typed accessors here. Callers use the
	 * inherited getString and putString with them.
	 */
	public static String tokenKey = "token";
	public static String uidKey = "UID";
	public static String nicknameKey = "nickname";
	public static String avatarKey = "avatar";
	public static String signKey = "sign";
	public static String genderKey = "gender";
	public static String astroKey="astro";

	/**
	 * The location, logo watermark and front-camera mirroring switches default to true when unset.
	 * Anti-shake, touch capture, night capture and the location-tips flag default to false.
	 */
	public static Boolean getLocationSwitch() {
		return PreferenceDB.getBoolean(locationSwitchKey, true);
	}

	public static void setLocationSwitch(boolean ischecked) {
		PreferenceDB.putBoolean(locationSwitchKey, ischecked);
	}

	public static Boolean getLogoWatermarkSwitch() {
		return PreferenceDB.getBoolean(logoWatermarkSwitchKey, true);
	}

	public static void setLogoWatermarkSwitch(boolean ischecked) {
		PreferenceDB.putBoolean(logoWatermarkSwitchKey, ischecked);
	}

	/**
	 * The return type is a boxed Boolean, but it is never null, because getBoolean returns a
	 * primitive.
	 */
	public static Boolean getAntiShakeSwitch() {
		return PreferenceDB.getBoolean(antiShakeSwitchKey, false);
	}

	public static void setAntiShakeSwitch(boolean ischecked) {
		PreferenceDB.putBoolean(antiShakeSwitchKey, ischecked);
	}
	
	public static Boolean getFrontCameraAutomaticMirroringSwitch() {
		return PreferenceDB.getBoolean(frontCameraAutomaticMirroringSwitchKey, true);
	}

	public static void setFrontCameraAutomaticMirroringSwitch(boolean ischecked) {
		PreferenceDB.putBoolean(frontCameraAutomaticMirroringSwitchKey, ischecked);
	}
	
	public static Boolean getTouchCapture() {
		return PreferenceDB.getBoolean(touchCaptureKey, false);
	}
	
	public static void setTouchCapture(boolean ischecked) {
		PreferenceDB.putBoolean(touchCaptureKey, ischecked);
	}
	
	public static Boolean getNightCapture() {
		return PreferenceDB.getBoolean(nightCaptureKey, false);
	}
	
	public static void setNightCapture(boolean ischecked) {
		PreferenceDB.putBoolean(nightCaptureKey, ischecked);
	}
	
	/**
	 * Only becomes true after setHadShownEditLocationTips(true) has been committed in the main
	 * process.
	 */
	public static boolean getHadShownEditLocationTips() {
		return PreferenceDB.getBoolean(hadShownEditLocationTipsKey, false);
	}

	public static void setHadShownEditLocationTips(boolean ischecked) {
		PreferenceDB.putBoolean(hadShownEditLocationTipsKey, ischecked);
	}

}
