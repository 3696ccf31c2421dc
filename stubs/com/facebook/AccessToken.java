/*
 * Stand-in for the Facebook SDK's access token, which comes from signing in to Facebook. Not the
 * real SDK: it holds the current token that a caller sets, null until then.
 */
package com.facebook;

public class AccessToken {
	private static AccessToken current;
	private final String token;

	public AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	@Override
	public String toString() {
		return "{AccessToken token:" + token + "}";
	}
}
