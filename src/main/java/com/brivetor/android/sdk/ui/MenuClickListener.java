/*
 * On each click, asks the owning menu to show its popup with the option codes fixed at
 * construction.
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	private final int options[];
	private PaymentLinkMenu owner;

	MenuClickListener(PaymentLinkMenu paymentlinkmenu, int[] option) {
		owner = paymentlinkmenu;
		options = option;
	}

	public final void onClick(View view) {
		owner.showMenu(options);
	}
}
