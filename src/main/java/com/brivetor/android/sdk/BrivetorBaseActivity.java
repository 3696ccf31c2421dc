package com.brivetor.android.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Base of the SDK's activities: pixel sizes, toasts and the loading overlay that pages open and
 * close.
 */
public class BrivetorBaseActivity extends Activity {

	private ProgressDialog loading;

	public int dipToPx(float dip) {
		return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Toasts only know a short and a long duration, so ms picks the nearer one.
	 */
	public void showToast(String text, int ms) {
		Toast.makeText(this, text, ms > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public void showLoading(String text) {
		loading = ProgressDialog.show(this, null, text, true);
	}

	public void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}
}
