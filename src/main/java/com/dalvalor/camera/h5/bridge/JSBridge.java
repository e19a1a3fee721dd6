/*
 * Routes JSON messages from a web page to native actions and sends JSON responses back.
 * handleJSCall parses a message into a method name, a callback name and params, and invokeMethod
 * dispatches it. A handler registered through registerMethod wins; otherwise a private method of
 * this class with a (String, JSONObject) signature is found by name through reflection. Results go
 * out through callback to the IJSCallback set with setCallback, tagged with the page's callback
 * name. The constructor's prefix namespaces stored preferences and log tags.
 */
package com.dalvalor.camera.h5.bridge;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.LivingLog;
import com.bralefen.infra.utils.PlayViewUtil;
import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.Utils;
import com.bralefen.infra.utils.WSUtil;
import com.dalvalor.camera.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    private static final String TAG = "JSBridge";
    private Context context;
    private IJSCallback jsCallback;
    private String prefix;

    /**
     * Created by the first registerMethod, so every reader checks for null first; registering a
     * name again replaces the earlier handler.
     */
    private HashMap<String, IJSBridgeMethod> handlers;

    public JSBridge(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;
    }

    public void setCallback(IJSCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public void registerMethod(String methodName, IJSBridgeMethod handler) {
        if (handlers == null) {
            handlers = new HashMap<String, IJSBridgeMethod>();
        }
        handlers.put(methodName, handler);
    }

    public void unregisterMethod(String methodName) {
        if (handlers == null) {
            return;
        }
        if (handlers.containsKey(methodName)) {
            handlers.remove(methodName);
        }
    }

    private void clearMethods() {
        if (handlers == null) {
            return;
        }
        handlers.clear();
    }

    /**
     * After release, dispatch still reaches the reflective methods, but callback has no
     * IJSCallback and drops every response.
     */
    public void release() {
        clearMethods();
        jsCallback = null;
    }

    /**
     * Expects an object such as
     * {"method":"getPreference","callback":"cb1","params":{"key":"theme"}}. A missing method or
     * callback becomes an empty string, and missing or non-object params become null. Text that is
     * not a JSON object is logged and ignored.
     */
    public void handleJSCall(String message) {
        LivingLog.d(TAG, "js message==" + message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            String function = jsonObject.optString("method");
            String callbackFunction = jsonObject.optString("callback");
            JSONObject paramterObj = jsonObject.optJSONObject("params");
            invokeMethod(function, callbackFunction, paramterObj);
        } catch (JSONException e) {
            e.printStackTrace();
            LivingLog.d(TAG, "handleJSCall json error");
        }
    }

    public void invokeMethod(String function, String callbackFunction, JSONObject paramterObj) {
        // Registered handlers shadow the reflective methods, so registering a name such as
        // getPreference replaces the built-in one.
        if (handlers == null || !handlers.containsKey(function)) {
            // Fall back to a local method of this class with the same name
            Method method;
            try {
                // Only methods declared in JSBridge with exactly (String, JSONObject) parameters
                // match. An empty or unknown name throws NoSuchMethodException, which is only
                // logged, so the page gets no response.
                method = JSBridge.class.getDeclaredMethod(function, String.class, JSONObject.class);
                try {
                    // The call is made from inside JSBridge, so its private methods are reachable;
                    // an exception thrown by the target arrives wrapped in
                    // InvocationTargetException.
                    method.invoke(this, callbackFunction, paramterObj); // 执行方法
                } catch (IllegalAccessException e) {
                    LivingLog.d(TAG, "JSCall local method: IllegalAccessException");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    LivingLog.d(TAG, "JSCall local method: InvocationTargetException");
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                LivingLog.d(TAG, "JSCall local method: NoSuchMethodException:" + function);
                e.printStackTrace();
            }
        } else {
            // Handlers receive params re-serialized as a JSON string, or null when the message had
            // none, and answer through callback themselves.
            handlers.get(function).call(paramterObj == null ? null : paramterObj.toString(), callbackFunction);
        }
    }

    /**
     * With no IJSCallback set, the response is silently dropped.
     */
    public void callback(String function, final JSONObject responseData) {
        if (jsCallback != null) {
            jsCallback.onResult(function, responseData);
        }
    }

    /**
     * JS Methods
     */

    private void logStubCall(String callbackFunction, JSONObject params) {
        LivingLog.d(TAG, "GNM673-- stubMethod: callback=" + callbackFunction + "\n"
                + "params=" + params.toString());
    }

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_DEBUG = 1;

    /**
     * Reports the size both in pixels and converted by PlayViewUtil.pxToDp; params are ignored.
     */
    private void getScreenSize(String callback, JSONObject params) {
        LivingLog.e(TAG, "JSGetScreenSize");
        try {
            JSONObject data = new JSONObject();
            data.put("screenwidth_px", PlayViewUtil.getScreenWidth());
            data.put("screenheight_px", PlayViewUtil.getScreenHeight());
            data.put("screenwidth", PlayViewUtil.pxToDp(PlayViewUtil.getScreenWidth()));
            data.put("screenheight", PlayViewUtil.pxToDp(PlayViewUtil.getScreenHeight()));
            JSONObject response = JSBridgeUtil.buildResponse(JSBridgeUtil.CODE_SUCCESS, "", data);
            callback(callback, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For prefix "cam" and key "theme" the stored key is "cam_theme", so bridges with different
     * prefixes keep separate values.
     */
    private String prefixKey(String origionKey) {
        return prefix + "_" + origionKey;
    }

    /**
     * getString throws when key or value is missing, so nothing is stored then. No response is
     * sent, even on success.
     */
    private void savePreference(String callback, JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            String key = params.getString("key");
            String value = params.getString("value");
            if (TextUtils.isEmpty(key)) {
                return;
            }
            PreferenceCacheManagerLite.putString(prefixKey(key), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a callback name there is nowhere to answer, so the lookup is skipped. The null
     * default tells an absent key apart from a stored value; an absent key is answered with
     * CODE_VALUE_NOT_FOUND and only the key in data.
     */
    private void getPreference(String callback, JSONObject params) {
        if (TextUtils.isEmpty(callback) || params == null) {
            return;
        }
        try {
            String key = params.getString("key");
            if (TextUtils.isEmpty(key)) {
                return;
            }
            String value = PreferenceCacheManagerLite.getStringOrDefault(prefixKey(key), null);
            JSONObject data = new JSONObject();
            if (value != null) {
                data.put("key", key);
                data.put("value", value);
                callback(callback, JSBridgeUtil.buildResponse(JSBridgeUtil.CODE_SUCCESS, "", data));
            } else {
                data.put("key", key);
                callback(callback, JSBridgeUtil.buildResponse(JSBridgeUtil.CODE_VALUE_NOT_FOUND, "value not found", data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showToast(String callback, JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            String msg = params.getString("msg");
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Only zero versus nonzero matters here: the number itself is not passed on, and any
            // nonzero duration selects showWithDuration.
            int duration = params.optInt("duration", 0);
            if (duration == 0) {
                ToastUtils.show(context, msg);
            } else {
                ToastUtils.showWithDuration(context, msg, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void logFromJs(String callback, JSONObject params) {
        if (params == null) {
            return;
        }
        try {
            String logMsg = params.getString("logmsg");
            if (TextUtils.isEmpty(logMsg)) {
                return;
            }
            // A missing or non-numeric type throws and drops the message. Type 1 (TYPE_DEBUG) is
            // suppressed, and any other value is logged at error level under a tag such as
            // "JSBridgecam_H5" for prefix "cam".
            int type = params.getInt("type");
            if (type != TYPE_DEBUG) {
                LivingLog.e(TAG + prefix + "_H5", logMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getDeviceInfo(String callback, JSONObject params) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        // If a put fails part way, the fields added so far are still sent with CODE_SUCCESS.
        JSONObject data = new JSONObject();
        try {
            data.put("deviceId", Utils.getUniqueId());
            data.put("net", WSUtil.getNetworkType(BaseApplication.getContext()));
            data.put("bralefenVersion", AppEnv.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback(callback, JSBridgeUtil.buildResponse(JSBridgeUtil.CODE_SUCCESS, "", data));
    }

    private void vibrate(String callback, JSONObject params) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (params != null) {
            // Duration is in milliseconds and defaults to 1000 when params or its duration field
            // is absent; no response is sent.
            vibrator.vibrate(params.optLong("duration", 1000));
        } else {
            vibrator.vibrate(1000);
        }
    }
}
