/*
 * Sends one HTTP request and returns the whole response body as a string, or null on any failure.
 * A non-null body is sent as POST and gzip-compressed when it is 8 bytes or longer. The static
 * timeoutMillis, which LocationTask sets before each network lookup, governs both connect and
 * read. Only a 200 response returns text; other codes log the body of the error stream.
 */
package com.norbelix.mobile.lbs.location;

import android.os.Build;

import com.norbelix.mobile.lbs.location.ap.Util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

final class NetworkRequest {

    public static String request(String url, byte[] content,
    		HashMap<String, String> headers) {
        HttpURLConnection c = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection)u.openConnection();
            // The Connection: Close header is sent only on SDK levels 14 through 18.
            if (Build.VERSION.SDK_INT > 13
                && Build.VERSION.SDK_INT < 19) {
                // 在这些系统版本上不复用socket连接
                c.setRequestProperty("Connection", "Close");
            }
            c.setConnectTimeout(timeoutMillis);
            c.setReadTimeout(timeoutMillis);
            if (content != null) {
            	c.setRequestMethod("POST");
            	c.setDoOutput(true);
            	c.setDoInput(true);
            	OutputStream os = null;
                try {
                	// Bodies of 8 bytes or more are gzipped; a 5-byte body is sent raw.
                	if (content.length >= 8) {
                		// use gzip
                		byte[] gzipData = gzipCompress(content);
                		c.setRequestProperty("Content-Encoding", "gzip");
                		os = c.getOutputStream();
                		os.write(gzipData);
                		if (Util.isDebug()) {
                			Util.log("gzip:" + gzipData.length + "/" + content.length);
                		}
                	} else {
                		// use raw data
                		os = c.getOutputStream();
                		os.write(content);
                	}
                } catch (IOException e) {
                    // A failed write is only logged, and the request continues to read the
                    // response code.
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Reading the response code completes the request whether or not the body was written.
            int code = c.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String result = readStream(c.getInputStream());
                return result;
            }
            
            Util.logError("request rejected:" + code + ", " + readStream(c.getErrorStream()));
        } catch (Throwable e) {
            Util.logError("net work request error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null) {
                // The connection is released on every path, including after returning the body.
                c.disconnect();
            }
        }
        return null;
    }

    /**
     * Joins lines without separators, so line breaks are lost ("a\nb" becomes "ab"), and decodes
     * with the default charset. It closes the stream afterwards.
     */
    private static String readStream(InputStream is) {
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader r1 = new BufferedReader(
                    new InputStreamReader(is));
            String line;
            while ((line = r1.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A single static value shared by every request; it defaults to 10000 ms.
     */
    static int timeoutMillis = 10000;

    /**
     * gzip压缩，返回压缩后的byte数组
     * @param src	原始数据
     * @return 压缩后的数据
     * @throws IOException 压缩失败
     */
    private static byte[] gzipCompress(byte[] src)
    		throws IOException {
    	// gzip compress
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	GZIPOutputStream gos = null;
    	try {
    		gos = new GZIPOutputStream(baos);
    		gos.write(src);
    		// finish() must come before toByteArray so that the gzip trailer is included in the
    		// returned bytes.
    		gos.finish();
    		byte[] gzipData = baos.toByteArray();
    		return gzipData;
    	} finally {
    		// close streams
    		baos.close();
    		if (gos != null) {
    			gos.close();
    		}
    	}
    }
    	
}
