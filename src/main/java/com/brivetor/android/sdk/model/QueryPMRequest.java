/*
 * Request for the pm/query method. Its parameter and signature steps follow the same
 * key-then-api_sig pattern as the other requests.
 */
package com.brivetor.android.sdk.model;

import com.brivetor.android.sdk.util.SignatureUtil;
import com.sdk.common.helper.ParamMap;

public class QueryPMRequest extends BaseRequest {
	
	public QueryPMRequest() {
		this.setMethod("pm/query");
	}

	@Override
	protected void prepareParams(ParamMap params) {
		super.prepareParams(params);
		params.put("api_key", null);
		params.put("country", null);
		params.put("pm_type", null);
		
		String[] fields = { null, null, null, null };
		String signature_string = SignatureUtil.join("|", fields);

		signature_string = SignatureUtil.sign(signature_string);
		params.put("api_sig", signature_string);
	}

	@Override
	public String validate() {
		// A non-null return is the error message; null means the request may be sent.
		String[] checks = { null, null, null, null };
		if (SignatureUtil.isAnyEmpty(checks)) {
			return "Some params is missing";
		}
		return null;
	}
}
