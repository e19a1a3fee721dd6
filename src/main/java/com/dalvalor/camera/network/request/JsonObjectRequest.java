/*
 * Parses an HTTP response body into a JSONObject and reports the outcome to the listener passed to
 * the base class, posting each callback through post(). A null response is reported as error code
 * 1 and an unreadable or non-JSON body as code 2. With no listener, handleResponse returns before
 * reading the body.
 */
package com.dalvalor.camera.network.request;

import com.bralefen.infra.utils.LivingLog;
import com.dalvalor.camera.network.HttpError;
import com.dalvalor.camera.network.HttpListener;
import com.dalvalor.camera.network.HttpRequest;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends HttpRequest<JSONObject> {

	
	public JsonObjectRequest(String url, HttpListener listener) {
		this(0, url, listener);
	}
	
	public JsonObjectRequest(int method, String url, HttpListener listener) {
		super(method, url, listener);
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
		
		JSONObject json = null;
		Exception exx = null;
		try {
			// The body is read once as a string. A JSONException or IOException is kept in exx, so
			// the URL and the json value (null on failure) are logged before the error is
			// reported.
			json = new JSONObject(response.body().string());
		} catch (JSONException | IOException e) {
			exx = e;
		}
		
		LivingLog.logError("http", "url = " + getUrl());
		LivingLog.logError("http", "response = " + json);
		if (exx != null) {
			handleError(new HttpError("", 2));
		} else {
			deliverResult(json);
		}
	}

	protected void deliverResult(final JSONObject result) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(result);
			}
		});
	}

	@Override
	public void handleError(final HttpError error) {
		if (this.listener == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(error);
			}
		});
	}
}
