/*
 * Callback contract for JsonRequest, which posts both methods through post().
 */
package com.dalvalor.camera.network.request;

import com.dalvalor.camera.network.HttpError;

import org.json.JSONObject;

public interface JsonRequestListener {
    void onSuccess(JSONObject data);
    void onFailure(HttpError error, int errno, String errmsg, JSONObject data);
}
