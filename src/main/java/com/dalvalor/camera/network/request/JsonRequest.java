/*
 * Reads an HTTP response as a JSONObject and reports to a JsonRequestListener, posting each
 * callback through post(). handleResponse sends the body to parseBody; a null result becomes error
 * code 2, and a null response becomes code 1. Both go through handleError, which calls the base
 * handler and then notifyFailure with errno -1. parseBody, deliverResult and notifyFailure can be
 * overridden, and the success and failure paths depend on what they return.
 */
package com.dalvalor.camera.network.request;

import com.bralefen.infra.utils.LivingLog;
import com.dalvalor.camera.network.HttpError;
import com.dalvalor.camera.network.HttpRequest;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends HttpRequest<JSONObject> {

    private static final String TAG = "JsonRequest";

    public JsonRequestListener listener;

    public void setListener(JsonRequestListener listener) {
        this.listener = listener;
    }

    public JsonRequest(String url, JsonRequestListener listener) {
        this(0, url, listener);
    }

    public JsonRequest(int method, String url, JsonRequestListener listener) {
        // The base class receives null as its listener, so callbacks from this class go only
        // through the JsonRequestListener field below.
        super(method, url, null);
        this.listener = listener;
    }

    @Override
    public void handleError(final HttpError error) {
        // The base handler runs first. The failure is then logged here, and logged again by
        // notifyFailure with errno -1 and a null message.
        super.handleError(error);
        LivingLog.logError("http", "Failure = " + (error == null ? "null" : error.toString())
                + " errno = " + -1 + " msg = " + "");
        if (this.listener == null) {
            return;
        }
        notifyFailure(error, -1, null, null);
    }

    //子类可以重载此方法
    protected JSONObject parseBody(Response response) {
        // Returns null on an IO or JSON error. handleResponse turns that null into error code 2,
        // so an override should return null for a body it cannot use.
        JSONObject json = null;
        try {
            json = new JSONObject(response.body().string());
        } catch (JSONException | IOException e) {
        }

        return json;
    }

    //子类可以重载此方法
    protected void deliverResult(final JSONObject result) {
        if (this.listener == null) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                // The listener is checked again inside the runnable because setListener can clear
                // it between post() and run().
                if (listener == null) {
                    return;
                }
                listener.onSuccess(result);
            }
        });
    }

    //子类可以重载此方法
    protected void notifyFailure(final HttpError error, final int errno, final String errmsg, final JSONObject data) {
        LivingLog.logError("http", "Failure = " + (error == null ? "null" : error.toString()) + " errno = " + errno + " msg = " + errmsg);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }

                listener.onFailure(error, errno, errmsg, data);
            }
        });
    }

    @Override
    public void handleResponse(final Response response) {
        if (this.listener == null) {
            return;
        }

        if (response == null) {
            handleError(new HttpError("", 1));
            return;
        }

        final JSONObject json = parseBody(response);
        LivingLog.logError("http", "url = " + getUrl());
        if (json == null) {
            handleError(new HttpError("", 2));
        } else {
            LivingLog.logError("http", "response = " + json.toString());
            deliverResult(json);
        }
    }

    private int getErrno(JSONObject data) {
        // Returns -1 when "errno" is missing or is not an int.
        int errno = -1;
        try {
            errno = data.getInt("errno");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errno;
    }

    private String getErrMsg(JSONObject data) {
        // Returns null when "errmsg" is missing.
        String errmsg = null;
        try {
            errmsg = data.getString("errmsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errmsg;
    }

}
