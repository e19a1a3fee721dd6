package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's FlutterView, which shows a Dart module and carries its
 * platform channels. No Dart runs here: {@link #invokeMethod} is the Dart side's call on a channel,
 * answered the way the engine answers it.
 */
public class FlutterView extends View {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private String pageName;
    private Map pageParams;

    public FlutterView(Context context) {
        super(context);
    }

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Calls method on channel as Dart does, with result as Dart's answer. With no handler on the
     * channel the answer is notImplemented; a handler that throws answers error("error", message).
     * A second answer to one call throws IllegalStateException.
     */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.Result reply = new OnceResult(result);
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
    }

    /** Shows the Dart page of that name with its params. */
    public void openPage(String name, Map params) {
        this.pageName = name;
        this.pageParams = params;
    }

    public String getPageName() {
        return pageName;
    }

    public Map getPageParams() {
        return pageParams;
    }

    private static class OnceResult implements MethodChannel.Result {
        private final MethodChannel.Result target;
        private boolean replied;

        OnceResult(MethodChannel.Result target) {
            this.target = target;
        }

        private void reply() {
            if (replied) {
                throw new IllegalStateException("Reply already submitted");
            }
            replied = true;
        }

        @Override
        public void success(Object result) {
            reply();
            target.success(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply();
            target.error(errorCode, errorMessage, errorDetails);
        }

        @Override
        public void notImplemented() {
            reply();
            target.notImplemented();
        }
    }
}
