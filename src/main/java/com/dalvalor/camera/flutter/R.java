package com.dalvalor.camera.flutter;

public final class R {

  private R() {}
}
