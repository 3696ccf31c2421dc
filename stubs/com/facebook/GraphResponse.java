/*
 * Stand-in for the Facebook SDK's Graph API answer. Not the real SDK: no request reaches
 * Facebook's servers, so the answer only tells what was asked, or the error.
 */
package com.facebook;

public class GraphResponse {
	private final GraphRequest request;
	private final String error;

	GraphResponse(GraphRequest request, String error) {
		this.request = request;
		this.error = error;
	}

	@Override
	public String toString() {
		return "{Response: request:" + request + ", error:" + error + "}";
	}
}
