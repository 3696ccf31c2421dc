package com.brivetor.android.sdk.ui;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {
	private PaymentLinkMenu owner;

	MenuKeyListener(PaymentLinkMenu paymentlinkmenu) {
		owner = paymentlinkmenu;
	}

	/**
	 * Back closes the popup and is consumed; other keys pass through.
	 */
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
			owner.dismissMenu();
			return true;
		}else{
			return false;
		}
	}
}
