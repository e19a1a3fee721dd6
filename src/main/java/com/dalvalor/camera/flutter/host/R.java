package com.dalvalor.camera.flutter.host;

public final class R {
    private R() {
    }
}
