/*
 * Checks that DialogSpinner shows its adapter's choices in an alert dialog and selects the tapped
 * one.
 */
package com.brivetor.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogSpinnerTest {

	@Test
	public void clickShowsChoicesInDialogAndSelectsTheTappedOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DialogSpinner spinner = new DialogSpinner(activity);
		spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
				new String[] { "Visa", "Boleto", "Pix" }));

		// A click opens a dialog that lists all three adapter items.
		spinner.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, shadowOf(dialog).getAdapter().getCount());
		// Tapping position 2 selects it and closes the dialog.
		shadowOf(dialog).clickOnItem(2);

		assertEquals(2, spinner.getSelectedItemPosition());
		assertFalse(dialog.isShowing());
	}
}
