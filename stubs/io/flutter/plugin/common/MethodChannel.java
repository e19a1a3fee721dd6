package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

/**
 * Stand-in for the Flutter engine's MethodChannel: a named channel on a FlutterView whose handler
 * answers the calls Dart makes on it ({@link FlutterView#invokeMethod}).
 */
public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final FlutterView messenger;
    private final String name;

    public MethodChannel(FlutterView messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler of this channel's name on the view; null removes it. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
