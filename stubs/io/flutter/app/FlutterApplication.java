package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter engine's Application base class (the engine can't be had here): a plain
 * Application, which BaseApplication extends.
 */
public class FlutterApplication extends Application {
}
