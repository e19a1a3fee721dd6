package com.bralefen.infra.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its IHandler weakly, so a pending message keeps no presenter alive.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMessage(Message message);
    }

    private final WeakReference<IHandler> handlerRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
