package com.norbelix.alliance.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norbelix.alliance.utils.Logger;

public class DataCache {
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private static DataCache instance;

	public static DataCache getInstance(Context context) {
		if (instance == null){
			synchronized (DataCache.class) {
				if (instance == null){
					instance = new DataCache(context);
				}
			}
		}
		return instance;
	}

	private DataCache(Context context){
		preferences = context.getSharedPreferences("allinance_datacache", Context.MODE_PRIVATE);
		if (preferences != null) {
			editor = preferences.edit();
		}
	}

	protected void save(String key, String value) {
		if (editor != null) {
			editor.putString(key, value);
			editor.putLong("time", System.currentTimeMillis());
			Logger.debug("PartnerAliveApi"," DataCache save at " + System.currentTimeMillis());
			editor.apply();
		}
	}

	protected String read(String key) {
		String value = preferences.getString(key, null);
		long time = preferences.getLong("time", 0);
		if (!TextUtils.isEmpty(value) && time > 0
				&& System.currentTimeMillis() - time < 7 * 24 * 60 * 60 * 1000){
			Logger.debug("PartnerAliveApi","DataCache read at " + System.currentTimeMillis() + "  value = " + value);
			return value;
		}
		return null;
	}
}
