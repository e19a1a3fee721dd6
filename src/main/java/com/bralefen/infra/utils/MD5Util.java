/*
 * Computes MD5 digests as hex strings for strings, byte arrays, files and streams, and derives an
 * int from a string's digest. The string and byte-array versions hash in a single update. They
 * build the hex text with manual zero padding and return "" on any failure. The file and stream
 * versions read in 1024-byte chunks through a private chain: a new digest, fed from the stream,
 * finished, then turned into lowercase hex with a lookup table. Every successful result is 32
 * lowercase hex characters.
 */
package com.bralefen.infra.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @ClassName: MD5Util
 * @Description: MD5相关的方法都在这里
 * 
 */
public class MD5Util {

	public static final String ALGORITHM_MD5 = "MD5";
	private static final int BUFFER_SIZE = 1024;
	private static final char[] HEX_DIGITS_LOWER = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private static final char[] HEX_DIGITS_UPPER = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * getBytes uses the platform default charset. A null input throws inside the try and ends as
	 * "". Each byte is moved into 0..255 and padded to two digits. For example, byte -1 becomes
	 * 255, giving "ff". Byte 10 becomes "0" plus "a", giving "0a".
	 */
	public static String md5OfString(String inStr) {
		try {
			MessageDigest md5 = MessageDigest.getInstance(ALGORITHM_MD5);
			md5.update(inStr.getBytes());
			byte[] byteArray = md5.digest();

			StringBuffer md5StrBuff = new StringBuffer("");
			for (int i = 0; i < byteArray.length; i++) {
				int val = byteArray[i];
				if (val < 0)
					val += 256;
				if (val < 16) {
					md5StrBuff.append("0");
				}
				md5StrBuff.append(Integer.toHexString(val));
			}

			return md5StrBuff.toString();

		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Same hex building as md5OfString, applied directly to the given bytes. Any exception yields
	 * "".
	 */
	public static String md5OfBytes(byte[] inBytes) {
		try {
			MessageDigest md5 = MessageDigest.getInstance(ALGORITHM_MD5);
			md5.update(inBytes);
			byte[] byteArray = md5.digest();

			StringBuffer md5StrBuff = new StringBuffer("");
			for (int i = 0; i < byteArray.length; i++) {
				int val = byteArray[i];
				if (val < 0)
					val += 256;
				if (val < 16) {
					md5StrBuff.append("0");
				}
				md5StrBuff.append(Integer.toHexString(val));
			}

			return md5StrBuff.toString();

		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Each byte becomes two chars, high nibble first. Masking with 0xf0 before the unsigned shift
	 * keeps the sign from leaking in. For example, byte 0xAB (-85) gives index 10 ('a'), then 0x0B
	 * gives 'b'.
	 */
	private static char[] toHexChars(byte[] byteArray, char[] hexDigitsTable) {
		int len = byteArray.length;
		char[] md5Str = new char[len << 1];
		int k = 0;
		for (int i = 0; i < len; i++) {
			byte byte0 = byteArray[i];
			md5Str[k++] = hexDigitsTable[(byte0 & 0xf0) >>> 4];
			md5Str[k++] = hexDigitsTable[byte0 & 0xf];
		}
		return md5Str;
	}

	private static char[] toHexCharsByCase(byte[] byteArray, boolean lowerCase) {
		return toHexChars(byteArray, lowerCase ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER);
	}

	private static char[] toLowerHexChars(byte[] byteArray) {
		return toHexCharsByCase(byteArray, true);
	}

	/**
	 * Always lowercase: it goes through toLowerHexChars and toHexCharsByCase with the lowercase
	 * table.
	 */
	private static String bytesToHexString(byte[] byteArray) {
		return new String(toLowerHexChars(byteArray));
	}

	/**
	 * read returns -1 at end of stream, which ends the loop. Only c bytes are hashed, so the stale
	 * tail of a partly filled buffer is ignored. The stream is not closed here; the caller owns
	 * it.
	 */
	private static MessageDigest updateDigestFromStream(MessageDigest messageDigest, InputStream inputStream) throws IOException {
		byte[] bufferArray = new byte[1024];
		int c;

		for (c = inputStream.read(bufferArray, 0, 1024); c > -1; c = inputStream.read(bufferArray, 0, 1024)) {
			messageDigest.update(bufferArray, 0, c);
		}

		return messageDigest;
	}

	private static byte[] digestStream(MessageDigest messageDigest, InputStream inputStream) throws IOException {
		return updateDigestFromStream(messageDigest, inputStream).digest();
	}

	private static MessageDigest newMd5Digest() {
		return getDigest(ALGORITHM_MD5);
	}

	private static byte[] md5BytesOfStream(InputStream inputStream) throws IOException {
		return digestStream(newMd5Digest(), inputStream);
	}

	/**
	 * The checked NoSuchAlgorithmException is rethrown as an unchecked IllegalArgumentException,
	 * so callers need no catch.
	 */
	private static MessageDigest getDigest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * A null or missing file returns "" without opening anything. The finally block closes the
	 * stream even if reading fails. The IOException still reaches the caller.
	 */
	public static String md5OfFile(File file) throws IOException {
		if (file == null || !file.exists()) {
			return "";
		}

		FileInputStream fileInputStream = new FileInputStream(file);
		try {
			byte[] md5Array = md5BytesOfStream(fileInputStream);
			return bytesToHexString(md5Array);
		} finally {
			fileInputStream.close();
		}
	}

	/**
	 * The caller's stream is read to its end but is left open.
	 */
	public static String md5OfStream(InputStream inputStream) throws IOException {
		return bytesToHexString(md5BytesOfStream(inputStream));
	}

	/**
	 * 将md5转换为int整数
	 */
	public static int md5ToInteger(String str) {
		// The first four digest bytes are packed big-endian. For example, 01 02 03 04 gives
		// 0x01020304, which is 16909060. Math.abs makes the result non-negative, except for 80 00
		// 00 00, where it stays Integer.MIN_VALUE. A failure is logged and 0 is returned.
		try {

			MessageDigest md5 = MessageDigest.getInstance(ALGORITHM_MD5);
			md5.update(str.getBytes());
			byte[] byteArray = md5.digest();

			return Math.abs(((byteArray[3]) & 0xFF) | ((byteArray[2] & 0xFF) << 8) | ((byteArray[1] & 0xFF) << 16) | ((byteArray[0] & 0xFF) << 24));
		} catch (Exception e) {
			Log.e(ALGORITHM_MD5, "md5String2Integer ", e);
		}

		return 0;
	}
}
