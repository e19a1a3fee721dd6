/*
 * Computes MD5 digests and returns them as 32-character lowercase hex strings. md5String and
 * md5Bytes hash data in memory and build the hex with their own loop. md5File and md5Stream feed
 * the digest from a stream in 1024-byte chunks and format the result through the table-based
 * encodeHex chain.
 */
package com.draridor.localvideo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 utility functions, including:
 *    1. Generating MD5 of a given data
 *    2. Generate MD5 of a file
 */
public class MD5Util {
    public static final String ALGORITHM = "MD5";

    private static final int BUFFER_SIZE = 1024;

    private static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5String(String str) {
        // Stays empty if anything in the try throws, for example a null str, so callers get ""
        // rather than an exception.
        String retStr = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] bytes = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so a digest byte 0xff arrives as -1 and is shifted to 255
                // before formatting.
                int k = bytes[i];
                if (k < 0) {
                    k += 256;
                }
                // Integer.toHexString drops leading zeros, so 5 would print as "5"; this padding
                // makes it "05" and keeps two digits per byte.
                if (k < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(k));

            }
            retStr = sb.toString();
        } catch (Exception e) {

        }
        return retStr;
    }

    public static String md5Bytes(byte[] bytes) {
        // Any exception inside the try leaves this empty, and the hex is built exactly as in
        // md5String.
        String retStr = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] md5Bytes = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < md5Bytes.length; i++) {
                int k = md5Bytes[i];
                if (k < 0) {
                    k += 256;
                }
                if (k < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(k));

            }
            retStr = sb.toString();
        } catch (Exception e) {

        }
        return retStr;
    }

    /**
     * Writes two characters per input byte, high nibble first, into an array twice the input
     * length; with the lower table, byte 0xab gives 'a' then 'b'.
     */
    private static char[] encodeHex(final byte[] data, final char[] toDigits) {
        final int l = data.length;
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        int i = 0;
        for (int outIndex = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift keeps a negative byte's sign bits out,
            // so -85 (0xab) yields index 10.
            out[outIndex++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[outIndex++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    private static char[] encodeHex(final byte[] data, final boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER);
    }

    private static char[] encodeHexLower(final byte[] data) {
        return encodeHex(data, true);
    }

    private static String encodeHexString(final byte[] byteArray) {
        return new String(encodeHexLower(byteArray));
    }

    /**
     * Reads until read returns -1 and passes only the filled part of the buffer to the digest; an
     * empty stream leaves the digest untouched, giving the MD5 of no bytes.
     */
    private static MessageDigest updateDigest(final MessageDigest digest, final InputStream data) throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];
        int read = data.read(buffer, 0, BUFFER_SIZE);

        while (read > -1) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, BUFFER_SIZE);
        }

        return digest;
    }

    private static byte[] digestStream(final MessageDigest digest, final InputStream data) throws IOException {
        return updateDigest(digest, data).digest();
    }

    private static MessageDigest newMd5Digest() {
        return getDigest(ALGORITHM);
    }

    private static byte[] computeMd5(final InputStream data) throws IOException {
        return digestStream(newMd5Digest(), data);
    }

    /**
     * A missing algorithm surfaces as an unchecked IllegalArgumentException that wraps the checked
     * exception.
     */
    private static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A null or nonexistent file gives "" without opening anything; read errors propagate as
     * IOException after finally closes the stream.
     */
    public static String md5File(File file) throws IOException {
        if (file == null || !file.exists()) {
            return "";
        }

        InputStream fileStream = new FileInputStream(file);
        try {
            return encodeHexString(computeMd5(fileStream));
        } finally {
            fileStream.close();
        }
    }

    // Note: the stream must be closed in the called place
    public static String md5Stream(InputStream ioStream) throws IOException {
        // Hashes from the stream's current position to its end.
        return encodeHexString(computeMd5(ioStream));
    }

}
