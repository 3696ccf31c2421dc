package com.brivetor.android.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private PaymentLinkMenu owner;

	MenuItemClickListener(PaymentLinkMenu paymentlinkmenu) {
		owner = paymentlinkmenu;
	}

	/**
	 * l is the item id, which MenuAdapter sets to the option code. The popup closes before the
	 * action runs.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		owner.dismissMenu();
		owner.performAction((int)l);
	}
}
