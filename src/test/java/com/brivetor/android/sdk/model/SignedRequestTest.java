/*
 * Checks how signed requests build their params and validate. GetDetailRequest's params are
 * checked for each field and for the signature. Validation is checked with all keys present and
 * with parts missing.
 */
package com.brivetor.android.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sdk.common.helper.ParamMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

	@Test
	public void getDetailPutsFieldsAndSignature() {
		ParamMap params = new ParamMap();
		new GetDetailRequest().setAPIKey("key").setSecretKey("secret").setTransactionId("tx1")
				.setTrackId("track").setSubTrackId("sub").prepareParams(params);

		assertEquals("key", params.get("api_key"));
		assertEquals("tx1", params.get("transaction_id"));
		assertEquals("track", params.get("track_id"));
		assertEquals("sub", params.get("sub_track_id"));
		// MD5 of "key|tx1|track|sub|secret"
		assertEquals("4b61fda56819252b29dab18b8a96018b", params.get("api_sig"));
	}

	@Test
	public void validateNamesMissingParams() {
		// A query request needs only the API key and the secret key.
		assertNull(new QueryRequest().setAPIKey("key").setSecretKey("secret").validate());
		// A missing secret key gets the base message.
		assertEquals("Some params is missing", new GetDetailRequest().setAPIKey("key").validate());
		// Both keys are set, so this request must lack a field of its own.
		assertEquals("Some params is missing",
				new QueryPMRequest().setAPIKey("key").setSecretKey("secret").validate());
	}
}
