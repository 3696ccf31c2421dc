/*
 * Gives the SignatureUtil emptiness check under another class name.
 */
package com.brivetor.android.sdk.util;

public class StringUtils {

	public static boolean isEmpty(String[] values) {
		return SignatureUtil.isAnyEmpty(values);
	}
}
