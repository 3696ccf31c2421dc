/*
 * Request for payment/getDetail that adds the API key and three transaction identifiers to the
 * base parameters and signs them. Setters return this so calls can be chained.
 */
package com.brivetor.android.sdk.model;

import android.util.Log;

import com.brivetor.android.sdk.util.SignatureUtil;
import com.sdk.common.helper.ParamMap;

public class GetDetailRequest extends BaseRequest {

	/**
	 * These default to "" instead of null, so an unset ID still signs and is sent as an empty
	 * value.
	 */
	private String transactionId = "";
	private String trackId = "";
	private String subTrackId = "";
	
	
	public GetDetailRequest() {
		this.setMethod("payment/getDetail");
	}

	@Override
	public void prepareParams(ParamMap params) {
		super.prepareParams(params);
		params.put("api_key", this.apiKey);
		params.put("transaction_id", this.transactionId);
		params.put("track_id", this.trackId);
		params.put("sub_track_id", this.subTrackId);
		// The order is fixed: apiKey|transactionId|trackId|subTrackId|secretKey. The secret key
		// goes into the signed string but is never put into params itself.
		String[] fields = { this.apiKey, this.transactionId, this.trackId, this.subTrackId,
				this.secretKey };
		String signature_string = SignatureUtil.join("|", fields);

		signature_string = SignatureUtil.sign(signature_string);
		params.put("api_sig", signature_string);
		Log.v("GetDetail", "api_sig=" + signature_string);
	}

	@Override
	public GetDetailRequest setAPIKey(String apiKey) {
		this.apiKey = apiKey;
		return this;
	}

	@Override
	public GetDetailRequest setLiveMode(boolean liveMode) {
		this.liveMode = liveMode;
		return this;
	}

	@Override
	public GetDetailRequest setSecretKey(String secretKey) {
		this.secretKey = secretKey;
		return this;
	}
	
	public GetDetailRequest setSubTrackId(String sub_track_id) {
		this.subTrackId = sub_track_id;
		return this;
	}
	
	public GetDetailRequest setTrackId(String track_id) {
		this.trackId = track_id;
		return this;
	}

	public GetDetailRequest setTransactionId(String transaction_id) {
		this.transactionId = transaction_id;
		return this;
	}


}
