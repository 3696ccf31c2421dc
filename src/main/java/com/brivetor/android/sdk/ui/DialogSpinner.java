/*
 * Spinner that opens an AlertDialog listing the adapter's items on click. The tapped index reaches
 * the spinner through SpinnerSelectionListener.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.Spinner;

@SuppressLint("NewApi")
public class DialogSpinner extends Spinner {
	@Override
	public boolean performClick() {
		new AlertDialog.Builder(getContext())
				.setAdapter((ListAdapter) getAdapter(),
						new SpinnerSelectionListener(this)).create().show();
		// true marks the click as handled.
		return true;
	}

	public DialogSpinner(Context context) {
		super(context);
	}
}
