/*
 * Maps each animation resource name to its integer ID, for calls such as
 * AnimationUtils.loadAnimation(context, R$anim.slide_up), which look the ID up and return a ready
 * Animation. The values go up by one in declaration order: demo_shake, 2130771968, is 0x7f010000
 * in hex, and tt_popup_enter_animation, 2130771979, is 0x7f01000b.
 */
package com.dalvalor.camera.flutter.host;

public final class R$anim {
    public static final int demo_shake = 2130771968;
    public static final int slide_down = 2130771969;
    public static final int slide_up = 2130771970;
    public static final int tt_appdownloader_notification_download = 2130771971;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2130771972;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2130771973;
    public static final int tt_appdownloader_notification_download_delay = 2130771974;
    public static final int tt_appdownloader_notification_ic_download = 2130771975;
    public static final int tt_appdownloader_notification_ic_download_done = 2130771976;
    public static final int tt_appdownloader_notification_install = 2130771977;
    public static final int tt_appdownloader_notification_temp = 2130771978;
    public static final int tt_popup_enter_animation = 2130771979;

    private R$anim() {
    }
}
