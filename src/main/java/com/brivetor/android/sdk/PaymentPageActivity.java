/*
 * Activity that builds a payment page from the PayResponse passed in the "request" extra. Any
 * touch the activity receives then hides that page's menu.
 */
package com.brivetor.android.sdk;

import android.os.Bundle;
import android.view.MotionEvent;

import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.ui.PaymentLinkMenu;
import com.sdk.common.helper.UiHelper;

import java.io.Serializable;

public class PaymentPageActivity extends BrivetorBaseActivity {

	private PaymentLinkMenu paymentPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Serializable request = getIntent()
				.getSerializableExtra("request");

		// Any other extra type, or none, leaves paymentPage null, and touches then do nothing
		// beyond the default handling.
		if (request != null && request instanceof PayResponse) {
			paymentPage = UiHelper.createPage(this, (PayResponse) request);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (paymentPage != null) {
			paymentPage.hideMenu();
		}
		return super.onTouchEvent(event);
	}
}
