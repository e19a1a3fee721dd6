package com.norbelix.mobile.lbs.search;

import com.bralefen.lib.share.utils.ServerRedirect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * The keyword search's callback (it hands the result to the listener's onSearchResult with the
 * keyword and the 0-based start index) and the HTTP stream that SearchRequest reads a reply from.
 * The url's host goes through ServerRedirect, so the "camera.hosts" setting can point the search
 * at another server.
 */
final class QHSDKHelper implements SearchCallback {
	private final Search search;
	private final String keyword;
	private final int startIndex;

	QHSDKHelper(Search search, String keyword, int startIndex) {
		this.search = search;
		this.keyword = keyword;
		this.startIndex = startIndex;
	}

	@Override
	public final void onResult(SearchResult result) {
		result.keyword = this.keyword;
		result.page = this.startIndex;
		search.mSearchListener.onSearchResult(result);
	}

	/**
	 * A stream not yet connected; connect() sends the request, trying up to retries times. Null
	 * when the url can't be read.
	 */
	static HTTPStream openHttpStream(String url, boolean acceptGzip, byte[] body, String contentType, int timeoutMs,
			int[] errorReturn, StringBuffer errorBuffer, int retries, String method) {
		try {
			return new HTTPStream(new URL(ServerRedirect.apply(url)), acceptGzip, body, contentType, timeoutMs,
					errorReturn, errorBuffer, retries, method);
		} catch (IOException e) {
			errorBuffer.append(e.getMessage());
			return null;
		}
	}

	static final class HTTPStream {
		private final URL url;
		private final boolean acceptGzip;
		private final byte[] body;
		private final String contentType;
		private final int timeoutMs;
		private final int[] errorReturn;
		private final StringBuffer errorBuffer;
		private final int retries;
		private final String method;
		private HttpURLConnection connection;
		private InputStream input;

		HTTPStream(URL url, boolean acceptGzip, byte[] body, String contentType, int timeoutMs, int[] errorReturn,
				StringBuffer errorBuffer, int retries, String method) {
			this.url = url;
			this.acceptGzip = acceptGzip;
			this.body = body;
			this.contentType = contentType;
			this.timeoutMs = timeoutMs;
			this.errorReturn = errorReturn;
			this.errorBuffer = errorBuffer;
			this.retries = retries;
			this.method = method;
		}

		/**
		 * True once a reply below 400 is open for reading. A reply of 400 or more is not retried;
		 * its code goes to errorReturn[0]. An I/O failure is retried, and its message goes to
		 * errorBuffer.
		 */
		boolean connect() {
			for (int attempt = 0; attempt < Math.max(1, retries); attempt++) {
				release();
				try {
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(timeoutMs);
					connection.setReadTimeout(timeoutMs);
					connection.setRequestMethod(method);
					if (acceptGzip) {
						connection.setRequestProperty("Accept-Encoding", "gzip");
					}
					if (body != null) {
						if (contentType != null && contentType.length() > 0) {
							connection.setRequestProperty("Content-Type", contentType);
						}
						connection.setDoOutput(true);
						OutputStream os = connection.getOutputStream();
						os.write(body);
						os.close();
					}
					int code = connection.getResponseCode();
					errorReturn[0] = code;
					if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
						errorBuffer.append("HTTP ").append(code);
						return false;
					}
					input = connection.getInputStream();
					if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
						input = new GZIPInputStream(input);
					}
					return true;
				} catch (IOException e) {
					errorBuffer.append(e.getMessage());
				}
			}
			return false;
		}

		/** Bytes read into buffer, at most max; -1 at the end. */
		int read(byte[] buffer, int max) throws IOException {
			return input.read(buffer, 0, max);
		}

		void release() {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				input = null;
			}
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}
	}
}
