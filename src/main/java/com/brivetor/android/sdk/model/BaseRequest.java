package com.brivetor.android.sdk.model;

import com.brivetor.android.sdk.util.SignatureUtil;
import com.sdk.common.helper.ParamMap;

/**
 * Common fields of a signed API request. Subclasses name their method in the constructor and put
 * their own fields and signature in prepareParams.
 */
public class BaseRequest {
	protected String apiKey = "";
	protected String secretKey = "";
	protected boolean liveMode;
	private String method;

	protected void setMethod(String method) {
		this.method = method;
	}

	/**
	 * The base puts no params of its own.
	 */
	protected void prepareParams(ParamMap params) {
	}

	public BaseRequest setAPIKey(String apiKey) {
		this.apiKey = apiKey;
		return this;
	}

	public BaseRequest setLiveMode(boolean liveMode) {
		this.liveMode = liveMode;
		return this;
	}

	public BaseRequest setSecretKey(String secretKey) {
		this.secretKey = secretKey;
		return this;
	}

	/**
	 * Null when the request can be sent, else the message of what is wrong.
	 */
	public String validate() {
		if (SignatureUtil.isAnyEmpty(new String[] { apiKey, secretKey })) {
			return "Some params is missing";
		}
		return null;
	}
}
