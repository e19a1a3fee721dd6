/*
 * Holds IDs of boolean resources, read with Resources.getBoolean(id); avcEnabled, 2130968576, is
 * 0x7f040000.
 */
package com.dalvalor.camera.flutter.host;

public final class R$bool {
    public static final int avcEnabled = 2130968576;
    public static final int is_default_full_screen = 2130968577;
    public static final int use_default_transition = 2130968578;

    private R$bool() {
    }
}
