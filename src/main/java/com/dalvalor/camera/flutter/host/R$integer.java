/*
 * Holds IDs of integer resources; Resources.getInteger(id) returns the value, while the field
 * itself is only the ID, e.g. 2131296256 = 0x7f090000.
 */
package com.dalvalor.camera.flutter.host;

public final class R$integer {
    public static final int google_play_services_version = 2131296256;
    public static final int hide_password_duration = 2131296257;
    public static final int show_password_duration = 2131296258;
    public static final int tt_padding_size_12 = 2131296259;
    public static final int wr_scaleFactor = 2131296267;

    private R$integer() {
    }
}
