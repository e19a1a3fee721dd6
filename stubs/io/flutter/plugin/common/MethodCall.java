package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's MethodCall: one call from Dart, its method name and its
 * decoded arguments.
 */
public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
