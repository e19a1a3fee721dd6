package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the mobile-operator login SDK's reply listener (not served); a is called once with
 * the reply (resultCode, resultDesc and, on success, the reply's values).
 */
public interface TokenListener {
    void a(JSONObject result);
}
