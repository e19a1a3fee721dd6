/*
 * Builds an HTTPS request for the signed-in 360 account's profile at openapi.360.cn/user/me.json
 * and turns the JSON reply into an OauthInfo. The overrides supply the URI, a parameter map
 * holding only the access token, empty headers and no upload files. parseData hands the response
 * text to parseUserInfo.
 */
package com.bralefen.lib.user.request;

import android.app.Activity;
import android.net.Uri;

import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpUploadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiHooMeRequest extends HttpRequest {
	private String accessToken;
	
	@Override
	public Object parseData(String json) throws JSONException {
		return parseUserInfo(json);
	}

	/**
	 * Leaves accessToken null, so getParams then maps access_token to null.
	 */
	public QiHooMeRequest(Activity activity) {
		super(activity);
	}
	
	public QiHooMeRequest(Activity activity, String accessToken) {
		super(activity);
		this.accessToken = accessToken;
	}

	@Override
	public Uri.Builder getBaseUri() {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("https");
		builder.authority("openapi.360.cn");
		// The path comes from executeGet, so changing the endpoint means changing that one method.
		builder.path(executeGet());
		return builder;
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("access_token", accessToken);
		return map;
	}

	
	public OauthInfo parseUserInfo(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		OauthInfo user = new OauthInfo();
		// optString returns "" for a missing key, so {"id":"1","name":"a"} yields avatar "". Only
		// malformed JSON throws.
		user.uid = object.optString("id");
		user.nickname = object.optString("name");
		user.avatar = object.optString("avatar");
		return user;
	}

	@Override
	public Map<String, String> getHeaders() {
		return new HashMap<String, String>();
	}

	@Override
	public List<HttpUploadFile> getUploadFiles() {
		return new ArrayList<HttpUploadFile>();
	}

	public String executeGet() {
		return "/user/me.json";
	}
	
}
