/*
 * Stand-in for the Facebook SDK's Graph API request. Not the real SDK: the Graph API needs
 * Facebook's servers and a signed-in user, so executeAsync sends nothing. It answers on another
 * thread with a response made from this request, an error one when there is no access token.
 */
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
			HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public void executeAsync() {
		new Thread(() -> callback.onCompleted(new GraphResponse(this,
				accessToken == null ? "no access token" : null))).start();
	}

	@Override
	public String toString() {
		return "{Request: " + httpMethod + " " + graphPath + ", parameters:" + parameters
				+ ", accessToken:" + accessToken + "}";
	}
}
