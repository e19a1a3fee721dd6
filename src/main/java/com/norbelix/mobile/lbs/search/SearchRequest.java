/*
 * Builds a GET URL from a base, a path and parameters, then runs it on a new worker thread. The
 * body is fetched (signed through ApiSigner.INSTANCE), fetched again if empty, parsed as JSON into
 * a SearchResult, and passed to the callback on the given Handler. Cancellation yields code 1005,
 * a statusCode of 400 or above yields that code, and a missing or unparsable body yields 1.
 */
package com.norbelix.mobile.lbs.search;

import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

final class SearchRequest {	
	private String url;
	private boolean cancelled = false;
	private static int timeoutMs = 10000;
	private static boolean useSigning = true;
    
    private QHSDKHelper.HTTPStream stream = null;
    int statusCode = HttpURLConnection.HTTP_OK;
	public SearchRequest(String baseUrl, String urlPath, Map<String, String> params) {
		
		StringBuilder sb = new StringBuilder(baseUrl);
		sb.append(urlPath);
		boolean firstParam = false;
		if (!urlPath.contains("?") && !baseUrl.contains("?")) {
			firstParam = true;
			sb.append("?");
		}

		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null) {
				if (!firstParam)
					sb.append("&");
				firstParam = false;
				sb.append(e.getKey());
				sb.append("=");
				sb.append(URLEncoder.encode(e.getValue()));
			}
		}
		url = sb.toString();
	}

	/**
	 * Only sets the flag; a running read is not interrupted, but fetchBody then drops its body and
	 * the worker reports 1005.
	 */
	public final void cancel() {
		cancelled = true;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	public final void execute(final Handler uiHandler, final SearchCallback cb) {
		executeWithMode(uiHandler, cb, 0);
	}

	public final void executeWithMode(final Handler uiHandler, final SearchCallback cb, final int type) {
		try {
			Thread worker = new Thread(){
				public final void run() {		
					try {
						String buffer = fetchBody();
						// retry once when the first response is empty
						if(TextUtils.isEmpty(buffer)){
							buffer = fetchBody();
						}			        	 
						final SearchResult r = new SearchResult();
						if (isCancelled()) {
							r.parse(null, 1005, null, type);
						} else {
							if (statusCode >= 400 || buffer==null) {
								int id = buffer==null? 1 : statusCode;
								r.parse(null, id, null, type);
							} else {
								try {
									JSONTokener jsonTokener = new JSONTokener(buffer.toString());
									// A body whose first value is not a JSON object throws
									// ClassCastException here and is reported as code 1.
									JSONObject json = (JSONObject) jsonTokener.nextValue();
									r.parse(jsonTokener, 0, json, type);
								} catch (Exception e) {
									e.printStackTrace();
									r.parse(null, 1, null, type);
								}
							}
						}
						// Parsing runs on the worker thread; only the callback runs on the
						// handler's thread, with its exceptions caught there.
						uiHandler.post(new Runnable() {
							public void run() {
								try {
									cb.onResult(r);
								} catch (Throwable t) {
									t.printStackTrace();
								}
							}
						});
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			};
			worker.start();
		} catch (Exception t) {
			t.printStackTrace();
		}
	}

	/**
	 * Signs a fresh copy of url on each call, so the retry gets a new active_time and sn. Reads
	 * the body in 1024-byte chunks until -1 and decodes it as UTF-8. Returns null if the stream
	 * cannot be opened or connected, if reading throws, or after cancel.
	 */
	public final String fetchBody() {
		String requestUrl = url;
		if (useSigning)
			requestUrl = ApiSigner.INSTANCE.sign(url);
		if(ApiSigner.debugEnabled)
			DebugLog.log("req:"+requestUrl);
		String buffer = null;
		try {							
		    StringBuffer errorBuffer = new StringBuffer();
		    int[] errorReturn = new int[1];
		    stream =  QHSDKHelper.openHttpStream(requestUrl, false, null, "", timeoutMs, errorReturn, errorBuffer, 3, "GET");
		    if(stream == null)
		    	return null;	    
		    if(!stream.connect())
		    	return null;
		    ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
		    byte buff[] = new byte[1024];
		    while (true) {
		        int ln = stream.read(buff, 1024);		        
		        if (ln == (-1))
		            break;
		        byteOutStream.write(buff, 0, ln);
		    }
			buffer = byteOutStream.toString("UTF-8");
		} catch (Throwable e) {
			e.printStackTrace();
			DebugLog.log(e.getMessage() +": "+ requestUrl);
		} finally {			
			if(stream != null)
				stream.release();
		}
		if(this.cancelled) {
			buffer = null;
		}
		return buffer;
	}    
}
