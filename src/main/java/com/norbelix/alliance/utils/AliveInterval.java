package com.norbelix.alliance.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AliveInterval {
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private static AliveInterval instance;

	public static AliveInterval getInstance(Context context) {
		if (instance == null){
			synchronized (AliveInterval.class) {
				if (instance == null){
					instance = new AliveInterval(context);
				}
			}
		}
		return instance;
	}

	private AliveInterval(Context context){
		preferences = context.getSharedPreferences("allinance_datacache", Context.MODE_PRIVATE);
		if (preferences != null) {
			editor = preferences.edit();
		}
	}

	public void saveAliveTime(long time) {
		if (editor != null) {
			editor.putLong("alivetime", time);
			Logger.debug("PartnerAliveApi"," DataCache save at " + System.currentTimeMillis());
			editor.apply();
		}
	}

	public boolean isAliveTimeExpired() {
		long time = preferences.getLong("alivetime", 0);
		if (time > 0
				&& System.currentTimeMillis() - time < 6 * 60 * 60 * 1000){
			Logger.debug("PartnerAliveApi","  alivetime " + System.currentTimeMillis());
			return false;
		}
		return true;
	}
}
