package com.brivetor.android.sdk.ui;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements android.view.View.OnKeyListener {
	private PaymentLinkMenu owner;

	MenuKeyListener(PaymentLinkMenu paymentlinkmenu) {
		owner = paymentlinkmenu;
	}

	/**
	 * Action 0 is ACTION_DOWN and key 4 is KEYCODE_BACK. Back closes the popup and is consumed;
	 * other keys pass through.
	 */
	public final boolean onKey(View view, int i, KeyEvent keyevent) {
		if(keyevent.getAction() == 0 && i == 4){
			owner.dismissMenu();
			return true;
		}else{
			return false;
		}
	}
}
