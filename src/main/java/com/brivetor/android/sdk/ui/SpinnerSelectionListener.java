/*
 * Dialog listener that sets the tapped row index as the spinner's selection and then closes the
 * dialog.
 */
package com.brivetor.android.sdk.ui;

import android.content.DialogInterface;

final class SpinnerSelectionListener implements DialogInterface.OnClickListener {
	private DialogSpinner spinner;

	SpinnerSelectionListener(DialogSpinner spinner) {
		super();
		this.spinner = spinner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		spinner.setSelection(which);
		dialog.dismiss();
	}
}
