/*
 * Fetches a response and turns its body into a typed model. The target class comes from setTClass,
 * or else from the listener's class through ClassUtils.getGenericClass. For BaseBean subclasses,
 * parseBean reads a JSON envelope: errno 0 is delivered, and any other errno goes to notifyFailure
 * together with the bean. Other classes are parsed directly from the trimmed body. Failure codes
 * are 1 for a non-2xx HTTP status, 2 for parse or read problems and -1 in handleError.
 * bodyReadFailed stops handleResponse from reporting a failure that readBody has already posted.
 */
package com.dalvalor.camera.network.request;

import android.text.TextUtils;

import com.bralefen.infra.utils.BaseBean;
import com.bralefen.infra.utils.EventBusManager;
import com.bralefen.infra.utils.JSONUtils;
import com.bralefen.infra.utils.LivingLog;
import com.bralefen.infra.utils.user.LoginConfig;
import com.dalvalor.camera.network.ClassUtils;
import com.dalvalor.camera.network.HttpError;
import com.dalvalor.camera.network.HttpRequest;
import com.dalvalor.camera.network.UserStateBean;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ModelRequest<T extends BaseBean> extends HttpRequest {

    private static final String TAG = "ModelRequest";
    /**
     * When set, this class takes precedence over the type derived from the listener. It must be
     * set before the response arrives.
     */
    private Class tClass;
    protected ModelRequestListener listener;
    /**
     * Set only by readBody on an IOException, and reset before each read in handleResponse.
     */
    private boolean bodyReadFailed;

    public ModelRequest(String url) {
        this(url, null);
    }

    public ModelRequest(int method, String url) {
        this(method, url, null);
    }

    public ModelRequest(String url, ModelRequestListener listener) {
        this(0, url, listener);
    }

    public ModelRequest(int method, String url, ModelRequestListener listener) {
        super(method, url, null);
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Response response) {
        if (response == null) {
            return;
        }
        if (listener == null) {
            // Without a listener, the body is closed unread so OkHttp can release the connection.
            if (response.body() != null) {
                response.body().close();
            }
            return;
        }

        // isSuccessful is true only for 2xx codes. For example, a 500 response is reported as
        // errno 1 with the message "http server error:500".
        if (!response.isSuccessful()) {
            notifyFailure(new HttpError("http server error:" + response.code(), 1), 1, "http server error:" + response.code(), null);
            return;
        }
        Class tempClass = null;
        if (tClass == null) {
            tempClass = ClassUtils.getGenericClass(listener.getClass(), ModelRequestListener.class);
        } else {
            tempClass = tClass;
            LivingLog.logDebug(TAG, "onResponse:tClass:" + tempClass);
        }
        if (tempClass == null) {
            notifyFailure(new HttpError("解析失败", 2), 2, "解析失败 tClass is null", null);
            return;
        }
        // Reset so that a read failure from an earlier response on this instance does not hide a
        // new failure.
        bodyReadFailed = false;
        String bodyStr = readBody(response);

        LivingLog.logDebug("http", "url = " + getUrl());
        LivingLog.logDebug("http", "response = tClass" + tempClass);
        LivingLog.logDebug("http", "response = " + bodyStr);
        // readBody returns "" after an IOException it has already reported, so only an empty or
        // absent body with no read failure is reported here as error 2.
        if (TextUtils.isEmpty(bodyStr)) {
            if (!bodyReadFailed) {
                notifyFailure(new HttpError("解析失败 data = " + bodyStr, 2), 2, "解析失败", null);
            }
            return;
        }
        if (BaseBean.class.isAssignableFrom(tempClass)) {
            BaseBean bean = parseBean(bodyStr, tempClass);
            if (bean == null) {
                notifyFailure(new HttpError("解析失败", 2), 2, "解析失败 bean parse fail " + bodyStr, null);
            } else if (bean.errno == 0) {
                deliverResult(bean);
            } else {
                notifyFailure(new HttpError(bean.errmsg, 0), bean.errno, bean.errmsg, bean);
            }
        } else {
            // Here the whole body is the model, with no envelope. Any exception from
            // JSONUtils.fromJson is reported as errno 2.
            final String data = bodyStr.trim();
            try {
                Object bean = JSONUtils.fromJson(tempClass, data);
                deliverResult(bean);
            } catch (Exception e) {
                notifyFailure(new HttpError("解析失败", 2), 2, "解析失败 data parse fail " + data, null);
                e.printStackTrace();
            }
        }
    }

    //子类可以重载此方法
    protected void deliverResult(final Object bean) {
        if (this.listener == null) {
            return;
        }

        if (!TextUtils.isEmpty(getUrl())) {
            if (getUrl().contains("/privacy/check")) {

            }
        }

        // onSuccess runs directly on the thread that called deliverResult. onUpdate is posted
        // afterwards and checks the listener again when it runs.
        listener.onSuccess(bean);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdate(bean);
                }
            }
        });
    }

    //子类可以重载此方法
    protected void notifyFailure(final HttpError error, final int errno, final String errmsg, final BaseBean bean) {

        // These events are posted even when there is no listener. Errno 1105 reads bean.data, so a
        // bean is required with that errno. Errno 1104 clears a stored login.
        if (errno == 1105) {
            UserStateBean userStateBean = new UserStateBean(34);
            userStateBean.errno = errno;
            userStateBean.errmsg = errmsg;
            userStateBean.data = bean.data;
            EventBusManager.getInstance().getSecondaryBus().post(userStateBean);
        } else if (errno == 1104) {
            // The event is posted, and the login cleared, only when a token is stored, so a
            // repeated 1104 with no token does nothing.
            if (!LoginConfig.isTokenEmpty()) {
                UserStateBean userStateBean = new UserStateBean(39);
                userStateBean.errno = errno;
                EventBusManager.getInstance().getSecondaryBus().post(userStateBean);
                LoginConfig.clearLogin();
            }
        }
        // The listener is checked only after the events above, so those events still fire for
        // requests that have no listener.
        if (this.listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(error, errno, errmsg, bean);
                }
            }
        });
    }

    @Override
    public void handleError(final HttpError error) {
        // The base handler always runs. A canceled request stops after it, with no log and no
        // listener callback.
        super.handleError(error);
        if (canceled) {
            return;
        }
        LivingLog.logDebug("http", "Failure = " + (error == null ? "null" : error.toString()) + " errno = " + -1 + " msg = " + "");
        if (this.listener == null) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(error, -1, "", null);
                }
            }
        });
    }

    /**
     * Returns the body text, null when the response has no body, or "" after an IOException. In
     * the IOException case the failure is posted here directly with errno 2, and bodyReadFailed is
     * set.
     */
    protected String readBody(final Response response) {
        String bodyStr = null;
        try {
            final ResponseBody body = response.body();
            if (body != null) {
                bodyStr = body.string();
                body.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            bodyReadFailed = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(new HttpError(e), 2, "解析失败", null);
                    }
                }
            });
            bodyStr = "";
        }
        LivingLog.logDebug("xchen-url_request", "url-request:--->" + bodyStr);
        return bodyStr;
    }

    /**
     * The "data" field is read with optString, so a nested object arrives as JSON text and is
     * parsed into tClass. When "data" is absent or empty, a default instance is made from the
     * no-argument constructor. Missing envelope keys default to "" or 0. For example,
     * {"errno":1104} yields a new bean with errno 1104, errmsg "" and time 0. Any exception or
     * throwable returns null.
     */
    public static <T extends BaseBean> T parseBean(String originJson, Class<T> tClass) {
        try {
            JSONObject originData = new JSONObject(originJson);
            String data = originData.optString("data");
            BaseBean bean = null;
            if (!TextUtils.isEmpty(data)) {
                bean = (BaseBean) JSONUtils.fromJson(tClass, data.toString());
            }

            if (bean == null) {
                bean = tClass.newInstance();
            }

            bean.data = data;
            bean.errno = originData.optInt("errno");
            bean.errmsg = originData.optString("errmsg");
            bean.time = originData.optLong("time");
            bean.consume = originData.optInt("consume");
            bean.md5 = originData.optString("md5");
            return (T) bean;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setListener(ModelRequestListener listener) {
        this.listener = listener;
    }

    public void refresh(boolean refresh) {
        // Adds refresh=1 only when true; passing false does not remove a refresh parameter added
        // earlier.
        if (refresh) {
            addParam("refresh", "1");
        }
    }

    public void setTClass(Class tClass) {
        this.tClass = tClass;
    }

}
