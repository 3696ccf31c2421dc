/*
 * Passes a button click to Instruct as performAction(1).
 */
package com.brivetor.android.sdk.ui;

import android.view.View;

final class SendUrlClickListener implements View.OnClickListener {
	private Instruct instruct;

	SendUrlClickListener(Instruct instruct) {
		super();
		this.instruct = instruct;
	}

	@Override
	public final void onClick(View v) {
		instruct.performAction(1);
	}
}
