package com.norbelix.alliance.network;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
	// 从流当中读取文本数据
	public static String readStream(InputStream is) {
		String result = null;
		try {
			result = readDecompressedStream(is);
			is.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String readDecompressedStream(InputStream is) {
		String result = null;
		try {
			BufferedInputStream bis = new BufferedInputStream(is);
			// 标记指定读取的字节,因为使用流读取数据时候指针是会跑的
			bis.mark(2);
			// 先读2个字节，判断是否压缩
			byte[] header = new byte[2];
			int result1 = bis.read(header);
			// reset，把指针定回到原来的位置
			bis.reset();
			// 获得压缩头为两个字节
			int headerData = bytesToShort(header);
			InputStream isCur = null;
			// 匹配gzip压缩头(0x1f8b)，如果匹配，启动gzip解压
			if (result1 != -1
					&& headerData == 0x1f8b) {
				isCur = new GZIPInputStream(bis);
			} else {
				isCur = bis;

			}

			InputStreamReader isReader = new InputStreamReader(isCur, "utf-8");
			char[] buffer = new char[100];
			// 读取所有内容
			StringBuffer strBuffer = new StringBuffer();
			int readCount = 0;
			while ((readCount = isReader.read(buffer)) > 0) {
				strBuffer.append(buffer, 0, readCount);
			}
			result = strBuffer.toString();
			bis.close();
			isReader.close();
			isCur.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 将两个字节的数组转换为int
	 */
	private static int bytesToShort(byte[] b) {
		return b[0] << 8 | b[1] & 0xff;
	}
	
	public static String encodeText(String content){
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		String result = Base64.encodeToString(content.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
		StringBuilder builder = new StringBuilder(result);
		content = builder.reverse().toString();
		if (content.length() > 7) {
			content = content.substring(4, 8) + content.substring(0, 4)
					+ content.substring(8);
		}
		builder = new StringBuilder(content);
		result = builder.append("").toString();
		result = Base64.encodeToString(result.getBytes(),
				Base64.URL_SAFE | Base64.NO_WRAP);
		return result;
	}
	
	public static String md5Hex(byte[] obj){
		StringBuffer sb = new StringBuffer();
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(obj);
			byte[] data = md.digest();
			for (int i = 0; i < data.length; i++) {
				String hex = Integer.toHexString(data[i] & 0xFF);
				if (hex.length() < 2) {
					hex = "0" + hex;
				}
				sb.append(hex);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return sb.toString();
		
	}
	
	public static String decodeText(String data){
		if (TextUtils.isEmpty(data)) {
			return "";
		}
		try {
			byte[] response = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
			if (null == response)
				return "";
			data = new String(response);
			if (data.length() > 7) {
				data = data.substring(4, 8) + data.substring(0, 4)
						+ data.substring(8);
			}
			StringBuilder builder = new StringBuilder(data);
			data = builder.reverse().toString();
			response = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
			if (null == response)
				return "";
			data = new String(response);
		} catch (Throwable e) {
			e.printStackTrace();
			return "";
		}
		return data;
	}
	
	public static JSONObject parseVerifiedJson(String response) throws JSONException {
		if (response == null || response.length() < 32) {
			return null;
		}
		String md5 = response.substring(0, 32);
		String json = response.substring(32);
		if (md5.equals(md5Hex(json.getBytes()))) {
			return new JSONObject(json);
		}
		return null;
	}

	public static String[] decodeFields(String fields) {
		String[] part = null;
		try {
			if (TextUtils.isEmpty(fields)) {
				return null;
			}
			fields = decodeText(fields);
			part = fields.split("\\|");
		}catch (Throwable ignored){
		}
		return part;
	}

	public static String readFile(File file) {
		String data = "";
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				int size = fis.available();
				if (size > 0) {
					byte[] b = new byte[size];
					fis.read(b);
					data = new String(b);
					fis.close();
					return data;
				} else {
					fis.close();
					return "";
				}
			} catch (Throwable e) {
				return "";
			}
		}
		return data;
	}

}
