/*
 * Builds the uniform response envelope that the bridge returns to the page, and holds the numeric
 * result codes placed in its errcode field.
 */
package com.dalvalor.camera.h5.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridgeUtil {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_GENERAL = 90000;
    public static final int CODE_VALUE_NOT_FOUND = 90001;
    public static final int CODE_ERROR_91001 = 91001;
    public static final int CODE_ERROR_92001 = 92001;

    public static final int CODE_ERROR_1006 = 1006;
    public static final int CODE_ERROR_1005 = 1005;
    public static final int CODE_ERROR_1007 = 1007;
    public static final int CODE_ERROR_1166 = 1166;

    /**
     * A success gives {"errcode":0,"errmsg":"","data":{...}}. The data key is left out entirely
     * when data is null, and a failed put returns whatever was built so far.
     */
    public static JSONObject buildResponse(int errCode, String errMsg, JSONObject data) {
        JSONObject response = new JSONObject();
        try {
            response.put("errcode", errCode);
            response.put("errmsg", errMsg);
            if (data != null) {
                response.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
