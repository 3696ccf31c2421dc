/*
 * Chrome client that updates Redirect's progress bar and title from the page's load progress and
 * title.
 */
package com.brivetor.android.sdk.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class RedirectChromeClient extends WebChromeClient {
	private final ProgressBar progressBar;
	private Redirect redirect;

	RedirectChromeClient(Redirect redirect, ProgressBar progressBar) {
		super();
		this.redirect = redirect;
		this.progressBar = progressBar;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		Log.v("brivetor", "onProgressChanged" + newProgress);
		// Values from 0 to 99 show the bar at that value. 100, or any value outside that range,
		// hides the bar and clears redirect.pageOpen.
		if (newProgress >= 0 && newProgress < 100) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
		} else {
			redirect.pageOpen = false;
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		// Each title the page reports replaces the menu title.
		redirect.setTitle(title);
	}
}
