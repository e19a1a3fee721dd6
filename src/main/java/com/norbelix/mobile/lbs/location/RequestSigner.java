/*
 * Singleton that turns request URLs into signed URLs by adding a package parameter, an API key, a
 * timestamp in seconds and an MD5 signature. The key and secret are stored once through initialize
 * or init. The key can come from the app's manifest metadata. The secret is the app's
 * signing-certificate SHA-1 fingerprint joined to a package name by a semicolon. initialize
 * returns early once the static initialized flag is set, but init always overwrites. signUrl then
 * reads the stored key, secret and package name on every call.
 */
package com.norbelix.mobile.lbs.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norbelix.mobile.lbs.location.ap.Util;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

final class RequestSigner
{

    /**
     * Only the static instance below is ever built here; customPackage starts empty so signUrl
     * falls back to the app's own package name.
     */
    private RequestSigner()
    {
        customPackage = "";
    }

    /**
     * Takes the key as given and derives the secret from this app's own signature and package
     * name; unlike initialize it ignores the initialized flag and has no try block.
     */
    public final void init(Context context, String key)
    {
        setup(context, key, null);
    }

    /**
     * Returns true at once if already initialized. Each null or empty argument is filled from the
     * app itself: key from manifest metadata, sha1 from the signing certificate, pkg from the
     * context. It returns false if any of these stays empty or anything throws.
     */
    public final boolean initialize(Context context, String key, String sha1, String pkg)
    {
        if (initialized)
        {
            return true;
        }
        try
        {
            if (key == null || key.length() == 0)
            {
                PackageManager packageManager = context.getPackageManager();
                String appPackage = context.getPackageName();
                // The application's manifest metadata bundle, which is null when the app declares
                // none.
                android.os.Bundle bundle = packageManager.getApplicationInfo(appPackage, 128).metaData;
                if (bundle != null)
                {
                    key = bundle.getString("com.qihoo.lbs.KEY");
                }
                if (key == null || key.length() == 0)
                {
                    return false;
                }
            }
            if (sha1 == null || sha1.length() == 0)
            {
                sha1 = getSignatureSha1(context);
                if (sha1 == null || sha1.length() == 0)
                {
                    return false;
                }
            }
            if (pkg == null || pkg.length() == 0)
            {
                pkg = context.getPackageName();
                if (pkg == null || pkg.length() == 0)
                {
                    return false;
                }
            }
            // The secret takes the form "FINGERPRINT;package", for example
            // "AB:0C:...;com.example.app".
            setup(context, key, (sha1 + ";") + pkg);
            initialized = true;
            return true;
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * A non-null secret is stored as given, and a null one is derived from this app. The app
     * package name is recorded either way, because signUrl uses it as pkg.
     */
    private void setup(Context context, String key, String secret)
    {
        appKey = key;
        if (secret != null)
        {
            appSecret = secret;
            if (Util.isDebug())
            {
                String message = "signature: appSecret set";
                Util.log(message);
            }
        }
        else
        {
            String sha1 = getSignatureSha1(context);
            appSecret = (sha1 + ";") + context.getPackageName();
            if (Util.isDebug())
            {
                String pkg = context.getPackageName();
                String message = "signature: packageName:" + pkg + ",SHA1:" + sha1;
                Util.log(message);
            }
        }
        initialized = true;
        // Stored through the shared instance because signUrl reads instance.packageName rather
        // than this.
        instance.packageName = context.getPackageName();
    }

    public final String signUrl(String url)
    {
        String key = appKey;
        String secret = appSecret;
        // Whole seconds; the same value goes into the hash and into active_time.
        long time = System.currentTimeMillis() / 1000L;
        String pkg = instance.packageName;
        // A non-empty customPackage replaces the app's package name in the pkg parameter.
        if (instance.customPackage != null && instance.customPackage.length() > 0)
        {
            pkg = instance.customPackage;
        }
        String rest;
        if (url.contains("?"))
        {
            int index = url.indexOf('?');
            rest = url.substring(0, index) + "?pkg=" + pkg + "&" + url.substring(index + 1);
        }
        else
        {
            rest = url + "?pkg=" + pkg;
        }
        Util.isDebug();
        // split into scheme, host, path and query
        String scheme = "";
        int i = rest.indexOf("//");
        if (i != -1)
        {
            int j = i + 2;
            scheme = rest.substring(0, j);
            rest = rest.substring(j);
        }
        String path = "/";
        // The first '/' after the host starts the path; the host stays in rest, and with no '/'
        // the path defaults to "/".
        int k = rest.indexOf('/');
        if (k != -1)
        {
            path = rest.substring(k);
            rest = rest.substring(0, k);
        }
        String query = "";
        int q = path.indexOf('?');
        if (q != -1)
        {
            // A '?' at the very end leaves query empty.
            if (q != -1 + path.length())
                query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        String pathAndQuery = path + "?" + query;
        Util.isDebug();
        // sn is the MD5 of path?query#key#time#secret
        String sign = md5Hex(pathAndQuery + "#" + key + "#" + time + "#" + secret);
        Util.isDebug();
        String signed = scheme + rest + path + "?" + query + "&" + "apikey" + "=" + key + "&" + "active_time" + "=" + time + "&" + "sn" + "=" + sign;
        if (Util.isDebug())
        {
            String message = "signature: uri  ====  " + signed;
            Util.log(message);
        }
        return signed;
    }

    /**
     * Reads package info with signatures, parses the first signature's bytes as an X.509
     * certificate, and formats the SHA-1 of its encoding with bytesToHex. Returns null if the
     * digest step throws.
     */
    private static String getSignatureSha1(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        String pkg = context.getPackageName();
        PackageInfo packageInfo;
        try
        {
            packageInfo = packageManager.getPackageInfo(pkg, 64);
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException)
        {
            nameNotFoundException.printStackTrace();
            packageInfo = null;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            packageInfo = null;
        }
        // Only the first signature is used, even when the package has several.
        byte[] signature = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(signature);
        CertificateFactory factory;
        try
        {
            factory = CertificateFactory.getInstance("X509");
        }
        catch (CertificateException certificateException)
        {
            certificateException.printStackTrace();
            factory = null;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            factory = null;
        }
        X509Certificate certificate;
        try
        {
            certificate = (X509Certificate) factory.generateCertificate(stream);
        }
        catch (CertificateException certificateException)
        {
            certificateException.printStackTrace();
            certificate = null;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            certificate = null;
        }
        try
        {
            return bytesToHex(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException)
        {
            noSuchAlgorithmException.printStackTrace();
        }
        catch (CertificateEncodingException certificateEncodingException)
        {
            certificateEncodingException.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Produces uppercase hex pairs joined by colons with no trailing colon; a 20-byte SHA-1 gives
     * 59 characters.
     */
    private static String bytesToHex(byte[] bytes)
    {
        StringBuilder builder = new StringBuilder(bytes.length << 1);
        for (int i = 0; ; i++)
        {
            if (i >= bytes.length)
                return builder.toString();
            // toHexString sign-extends negative bytes, so -1 gives "ffffffff", which is trimmed to
            // "ff", while 12 gives "c", which is padded to "0c".
            String hex = Integer.toHexString(bytes[i]);
            int j = hex.length();
            if (j == 1)
                hex = "0" + hex;
            if (j > 2)
                hex = hex.substring(j - 2, j);
            builder.append(hex.toUpperCase(Locale.US));
            if (i < -1 + bytes.length)
                builder.append(':');
        }
    }

    /**
     * Synchronized because every call shares the one static MessageDigest. Yields 32 lowercase hex
     * digits, and an empty string when md5Digest is null, since the resulting exception is caught.
     */
    private static synchronized String md5Hex(String text)
    {
        StringBuilder builder = new StringBuilder(40);
        try
        {
            byte[] digest = md5Digest.digest(text.getBytes());
            int length = digest.length;
            for (int j = 0; j < length; j++)
            {
                byte b = digest[j];
                int k = b & 0xFF;
                // A zero high nibble means toHexString returns one digit, so 0x0a becomes "0a".
                if (k >> 4 == 0)
                {
                    builder.append("0");
                    builder.append(Integer.toHexString(k));
                }
                else
                {
                    builder.append(Integer.toHexString(k));
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException)
        {
            System.out.println("md5 degest error:" + text);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return builder.toString();
    }

    public static RequestSigner instance = new RequestSigner();
    /**
     * Created once in the static block below; stays null if MD5 cannot be obtained.
     */
    private static MessageDigest md5Digest = null;
    /**
     * Static, so it is shared across the process; set by setup and checked only by initialize.
     */
    private static boolean initialized;
    public String customPackage;
    private String appKey;
    private String appSecret;
    private String packageName;

    static
    {
        try
        {
            md5Digest = MessageDigest.getInstance("MD5");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
