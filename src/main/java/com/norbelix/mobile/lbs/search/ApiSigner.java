/*
 * Builds signed request URLs. init resolves an API key, a SHA-1 fingerprint of the signing
 * certificate and a package name, and stores them once per process. sign then rewrites each URL
 * with a pkg parameter, the key, the current time in seconds and an MD5 hex digest over path,
 * query, key, time and secret. All state sits in the single INSTANCE, and sign reads the values a
 * successful init stored.
 */
package com.norbelix.mobile.lbs.search;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

final class ApiSigner {
	/**
	 * The constructor is private, so this is the only instance, and sign reads the same fields
	 * whether it goes through this or through INSTANCE.
	 */
	public static ApiSigner INSTANCE = new ApiSigner();
	private String key;
	private String packageName;
	private String appSecret;
	/**
	 * When non-empty, this value is sent as pkg in place of the package name.
	 */
	private String channel = "";
	/**
	 * Created once in the static block and left null if the lookup throws; md5 locks on the class
	 * around it because a MessageDigest keeps state between calls.
	 */
	private static MessageDigest md5Digest = null;
	/**
	 * Static, so after one successful init every later call returns true at once and ignores its
	 * arguments.
	 */
	private static boolean initialized = false;
	/**
	 * When true, init and sign log the resolved values and signed URLs, and SearchRequest logs
	 * each request through DebugLog.
	 */
	static boolean debugEnabled = false;

	static {
		try {
			md5Digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ApiSigner() {
	}

	/**
	 * Each null or empty argument is filled from the app: key from manifest meta-data, sha1 from
	 * the signing certificate, packageName from the context. If any stays empty, or anything
	 * throws, the method returns false. Fields are stored and initialized is set only when all
	 * three succeed.
	 */
	final boolean init(Context context, String key, String sha1, String packageName) {
		if (initialized)
			return true;
		try {
			if (key==null || key.length() == 0) {
				ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo.metaData != null)
					key = applicationInfo.metaData.getString("com.qihoo.lbs.KEY");
				if (key==null || key.length() == 0)
					return false;
			}
			if (sha1==null || sha1.length() == 0) {
				sha1 = getSha1Signature(context);
				if (sha1==null || sha1.length() == 0)
					return false;
			}
			if (packageName==null || packageName.length() == 0) {
				packageName = context.getPackageName();
				if (packageName==null || packageName.length() == 0)
					return false;
			}
			
			
			this.packageName = packageName;
			this.key = key;
			// For example, fingerprint "AB:CD" and package "com.example.app" give
			// "AB:CD;com.example.app".
			appSecret = sha1 + ";" + packageName;
			if (debugEnabled) {
				Log.d("search", "signature: packageName:" + this.packageName);
				Log.d("search", "signature: sha1:" + sha1);
				Log.d("search", "signature: key:" + key);
				Log.d("search", "signature: appSecret:" + appSecret + ",key:" + key);
			}
			initialized = true;
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	final String sign(String url) {

		String apiKey = key;
		String appSecret = this.appSecret;
		// 以秒为单位的时间：
		long sec = System.currentTimeMillis() / 1000L;
		String pkg = INSTANCE.packageName;
		if (INSTANCE.channel != null && INSTANCE.channel.length() > 0)
			pkg = INSTANCE.channel;
		if (url.contains("?")) {
			int idx = url.indexOf('?');
			url = url.substring(0, idx) + "?pkg=" + pkg + "&" + url.substring(idx + 1);
		} else
			url += "?pkg=" + pkg;

		String protocol = "";
		String uri = null;
		int idx = url.indexOf("//");
		if (idx != -1) {
			int length = idx + 2;
			protocol = url.substring(0, length);
			url = url.substring(length);
		}

		// The first '/' after the host starts the path; with none, the path is "/" and the whole
		// remainder, including any query, is taken as the host.
		idx = url.indexOf('/');
		if (idx != -1) {
			uri = url.substring(idx);
			url = url.substring(0, idx);
		} else {
			uri = "/";
		}
		String host = url;

		String query = null;
		// Both a trailing '?' and no '?' give an empty query.
		idx = uri.indexOf('?');
		if (idx != -1) {
			if (idx == uri.length() - 1)
				query = "";
			else
				query = uri.substring(idx + 1);
			uri = uri.substring(0, idx);
		} else {
			query = "";
		}

		String t = uri + "?" + query;
		// For path "/p", query "pkg=P&a=1", key K, 100 seconds and secret S, the digest input is
		// "/p?pkg=P&a=1#K#100#S".
		String md5Ret = md5(t + "#" + apiKey + "#" + sec + "#" + appSecret);
		// The signed parameters follow the existing query, so pkg stays first and sn last.
		url = protocol + host + uri + "?" + query + "&apikey=" + apiKey + "&active_time=" + sec + "&sn=" + md5Ret;
		if (debugEnabled) {
			Log.d("search", "signature: uri =" + url);
		}
		return url;
	}

	/**
	 * Takes the first signing certificate of the running package, parses it as X.509 and hashes
	 * its encoded form with SHA-1 into colon-separated hex. A failure while parsing or hashing
	 * leaves the result null, which init treats as failure.
	 */
	private static String getSha1Signature(Context context) {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		byte[] cert = packageInfo.signatures[0].toByteArray();
		InputStream input = new ByteArrayInputStream(cert);
		CertificateFactory cf = null;
		try {
			cf = CertificateFactory.getInstance("X509");
		} catch (CertificateException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		X509Certificate c = null;
		try {
			c = (X509Certificate) cf.generateCertificate(input);
		} catch (CertificateException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String sig = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] publicKey = md.digest(c.getEncoded());
			sig = toHex(publicKey);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		return sig;
	}

	/**
	 * Integer.toHexString sign-extends negative bytes, so (byte)0xAB gives "ffffffab" and is cut
	 * to "ab", while 0x0A gives "a" and is padded to "0a". Two such bytes yield "0A:AB", and a
	 * 20-byte SHA-1 yields 20 pairs joined by 19 colons.
	 */
	private static String toHex(byte[] data) {
		StringBuilder r = new StringBuilder(data.length << 1);
		for (int i = 0; i < data.length; i++) {
			String s = Integer.toHexString(data[i]);
			int l = s.length();
			if (l == 1)
				s = "0" + s;
			if (l > 2)
				s = s.substring(l - 2, l);
			r.append(s.toUpperCase(Locale.US));
			if (i < data.length - 1)
				r.append(':');
		}
		return r.toString();
	}

	/**
	 * Returns two lowercase hex digits per digest byte, 32 in all. A byte below 16, for example
	 * 0x05, gives a single digit from toHexString and gets a "0" prefix. getBytes uses the
	 * platform default charset. If an exception is thrown, whatever digits were built so far are
	 * returned, possibly none.
	 */
	private static String md5(String decript) {
		StringBuilder buf = new StringBuilder(40);
		try {
			byte[] btInput;
			synchronized (ApiSigner.class) { btInput = md5Digest.digest(decript.getBytes()); }
			int btInput_len = btInput.length;
			for (int i = 0; i < btInput_len; i++) {
				int a = btInput[i] & 0xff;
				if (a >> 4 == 0) {
					buf.append("0");
					buf.append(String.format("%s", Integer.toHexString(a)));
				} else {
					buf.append(String.format("%s", Integer.toHexString(a)));
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println("md5 degest error:" + decript);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}
}
