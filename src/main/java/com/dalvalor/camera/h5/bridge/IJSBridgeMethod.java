/*
 * Native handler for one bridge method, given the params as JSON text and the callback name.
 */
package com.dalvalor.camera.h5.bridge;

public interface IJSBridgeMethod {

	public void call(String data, String callbackFunction);

}
