/*
 * Holds the launcher icon's mipmap ID, 2131427328 = 0x7f0b0000.
 */
package com.dalvalor.camera.flutter.host;

public final class R$mipmap {
    public static final int ic_launcher = 2131427328;

    private R$mipmap() {
    }
}
