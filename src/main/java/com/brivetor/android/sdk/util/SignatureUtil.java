package com.brivetor.android.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {

	/**
	 * Joins the fields with the separator; a null field is written as "null".
	 */
	public static String join(String separator, String[] fields) {
		return String.join(separator, fields);
	}

	/**
	 * Lowercase hex MD5 of the string's UTF-8 bytes.
	 */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True when any value is null or "".
	 */
	public static boolean isAnyEmpty(String[] values) {
		for (String value : values) {
			if (value == null || value.length() == 0) {
				return true;
			}
		}
		return false;
	}
}
