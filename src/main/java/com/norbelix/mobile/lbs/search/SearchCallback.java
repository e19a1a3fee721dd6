/*
 * Receives each SearchResult, run on the handler given to SearchRequest.
 */
package com.norbelix.mobile.lbs.search;

interface SearchCallback {
	void onResult(SearchResult result);
}
