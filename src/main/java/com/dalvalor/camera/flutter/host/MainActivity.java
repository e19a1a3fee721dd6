/*
 * Runs the Flutter host activity and registers the generated plugins with it after the base class
 * has finished its creation step.
 */
package com.dalvalor.camera.flutter.host;

import android.os.Bundle;

import io.flutter.app.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeneratedPluginRegistrant.registerWith(this);
    }
}
