package com.dalvalor.camera.h5.bridge;

import org.json.JSONObject;

public interface IJSBridgeMethod {

	public void handle(String function, String callbackFunction, JSONObject config);

}
