package com.brivetor.android.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	private PaymentLinkMenu owner;

	MenuItemClickListener(PaymentLinkMenu paymentlinkmenu) {
		owner = paymentlinkmenu;
	}

	/**
	 * id is the item id, which MenuAdapter sets to the option code. The popup closes before the
	 * action runs.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.dismissMenu();
		owner.performAction((int) id);
	}
}
