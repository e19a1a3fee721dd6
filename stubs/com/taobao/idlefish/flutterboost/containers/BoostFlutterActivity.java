package com.taobao.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

import java.util.Map;

/**
 * Stand-in for flutter_boost's BoostFlutterActivity: an Activity whose content is a FlutterView.
 * Its plugins are registered on create; when it appears (onResume) the view shows the Dart page
 * the subclass names, with its params.
 */
public abstract class BoostFlutterActivity extends Activity implements PluginRegistry {

    private FlutterView flutterView;

    /** The Dart page's name. */
    public abstract String h();

    /** The Dart page's params. */
    public abstract Map i();

    /** Registers the page's plugins. */
    public abstract void a(PluginRegistry registry);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
        a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterView.openPage(h(), i());
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
