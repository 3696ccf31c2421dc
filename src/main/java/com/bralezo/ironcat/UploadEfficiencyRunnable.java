/*
 * Posts one integer score to the Graph API path /me/scores as the current access token's user. The
 * request runs asynchronously, and its callback only logs the response.
 */
package com.bralezo.ironcat;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

public class UploadEfficiencyRunnable implements Runnable {
	private static final String TAG = UploadEfficiencyRunnable.class.getName();
	private int effvalue ;
	public UploadEfficiencyRunnable(int eff) {
		effvalue = eff;
	}
	@Override
	public void run() {
	
		Bundle params = new Bundle();
		// The score is sent as its decimal text, so 42 goes out as "42".
		params.putString("score", effvalue + "");
		new GraphRequest(
				AccessToken.getCurrentAccessToken(),
				"/me/scores",
				params,
				HttpMethod.POST,
				new GraphRequest.Callback() {

					@Override
					public void onCompleted(GraphResponse graphResponse) {
						Log.i(TAG, "post score:" + graphResponse.toString());
					}
				}).executeAsync();

	}
	

}
