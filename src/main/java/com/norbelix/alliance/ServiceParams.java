package com.norbelix.alliance;

import org.json.JSONObject;

/**
 * The service parameters the partner server hands back for a key (the "data" object of its answer).
 */
public class ServiceParams {
	public final JSONObject params;

	public ServiceParams(JSONObject params) {
		this.params = params;
	}
}
