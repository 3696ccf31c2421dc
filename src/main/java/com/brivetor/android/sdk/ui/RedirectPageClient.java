/*
 * Page client for Redirect that hides the activity's loading indicator and the progress bar when a
 * page finishes. Page starts are only logged.
 */
package com.brivetor.android.sdk.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

final class RedirectPageClient extends WebViewClient {
	private Redirect redirect;
	private final ProgressBar progressBar;

	RedirectPageClient(Redirect redirect, ProgressBar progressBar) {
		super();
		this.redirect = redirect;
		this.progressBar = progressBar;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Undoes the showLoading call that Redirect makes when there is no title extra.
		this.redirect.activity.hideLoading();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.e("brivetor", "onPageStarted()");
	}
}
