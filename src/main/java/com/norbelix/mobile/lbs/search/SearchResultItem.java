/*
 * Base class for the parsed search items: parse fills subclass fields through SearchResult.setAll
 * and keeps the raw JSON for get.
 */
package com.norbelix.mobile.lbs.search;

import org.json.JSONObject;

class SearchResultItem {
	public void parse(JSONObject json, int type) {
		SearchResult.setAll(this, json, type);
		this.json = json;
	}
	
	public String get(String attr) {
		if (this.json == null) {
			return null;
		}
		return this.json.optString(attr);
	}
	
	public JSONObject json;
	
	public String toString() {
    	return SearchResult.toStr(this);
    }
}
