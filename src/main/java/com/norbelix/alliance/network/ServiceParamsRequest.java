package com.norbelix.alliance.network;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norbelix.alliance.ServiceParams;
import com.norbelix.alliance.utils.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ServiceParamsRequest extends AsyncTask<String, Integer, Object> {
	
	protected Uri.Builder uriBuilder = new Uri.Builder();
	private ServiceParamsRequest$OnRecivedDataListener listener;
	private Context context;

	@Override
	protected Object doInBackground(String... arg0) {
		return fetchServiceParams(arg0);
	}
	
	public ServiceParamsRequest(Context context){
		this.context = context;
	}

	protected Object fetchServiceParams(String... args) {
		try {
			if (args.length > 0) {
				String key = args[0];
				if (TextUtils.isEmpty(key)) {
					return null;
				}
				key = NetUtils.encodeText(key);
				if (!TextUtils.isEmpty(key)) {
					JSONObject group = getParamsJson(key);
					if (group != null) {
						JSONObject data = group.optJSONObject("data");
						if (data != null) {
							JSONObject param = data.optJSONObject("data");
							if (null != param) {
								return new ServiceParams(param);
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	private JSONObject getParamsJson(String key) {
		String response = DataCache.getInstance(context).read(key);
		if (!TextUtils.isEmpty(response)){
			try {
				return new JSONObject(response);
			} catch (Exception e) {
				return fetchFromNetwork(key);
			}
		}else{
			return fetchFromNetwork(key);
		}
	}

	private JSONObject fetchFromNetwork(String key) {
		JSONObject json = null;
		HttpURLConnection connection = null;
		InputStream is = null;
		String serviceUrl = buildServiceUrl("n", key);
		try {
			URL url = new URL(serviceUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(20000);
			connection.setConnectTimeout(20000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			if (connection.getResponseCode() == 200) {
				is = connection.getInputStream();
			}
			String result = NetUtils.readStream(is);
			Logger.debug("PartnerAliveApi","http respones:" + result);
			json = new JSONObject(result);
			if (json != null) {
				JSONObject dataJson = json.optJSONObject("data");
				if (dataJson != null && dataJson.optInt("error", -1) == 0) {
					DataCache.getInstance(context).save(key, json.toString());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	@Override
	protected void onPostExecute(Object params) {
		super.onPostExecute(params);
		if (listener != null){
			listener.onReceived(params);
		}
	}

	private String buildServiceUrl(String arg, String key) {
		uriBuilder.scheme("http");
		uriBuilder.authority("api.partner.example");
		uriBuilder.path("/group");
		uriBuilder.appendQueryParameter(arg, key);
		Logger.debug("PartnerAliveApi"," http request url:" + uriBuilder.build().toString());
		return uriBuilder.build().toString();
	}
	
	public void setListener(ServiceParamsRequest$OnRecivedDataListener listener){
		this.listener = listener;
	}
	
	public static String buildUserAgent() {
		String userAgent = null;
		try {
			String sdkName = "Partner SDK/ ";
			String result = android.os.Build.VERSION.RELEASE;
			if (result != null) {
				try {
					result = URLEncoder.encode(result, "UTF-8")
							.replaceAll("\\+", "%20");
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			String userAgentTemplate = "Android/" + "OSVer";
			StringBuilder builder = new StringBuilder();
			builder.append(sdkName);
			builder.append(userAgentTemplate);
			userAgent = builder.toString();
			userAgent = userAgent.replace("OSVer", result);
		} catch (Throwable e) {
			return null;
		}
		return userAgent;
	}

}
