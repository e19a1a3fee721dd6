/*
 * Receives each bridge response along with the callback name the page supplied.
 */
package com.dalvalor.camera.h5.bridge;

import org.json.JSONObject;

public interface IJSCallback {

    public void onResult(String function, JSONObject responseData);
}
