/*
 * WebView client that logs page completion, load errors and SSL errors, and keeps every link
 * inside the same view.
 */
package com.brivetor.android.sdk.ui;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoggingWebViewClient extends WebViewClient {

	@Override
	public final void onPageFinished(WebView view, String url) {
		Log.e("brivetor", "BrivetorWebViewClient::onPageFinished()");
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.e("brivetor", "BrivetorWebViewClient::onReceivedError" + errorCode
				+ description);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		Log.e("brivetor", "BrivetorWebViewClient::onReceivedSslError()" + error);
		// Cancels the load instead of continuing past the certificate error.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the link in this view and returns true, so no other app is asked to open it.
		view.loadUrl(url);
		Log.e("brivetor", "loadurl:" + url);
		return true;
	}
}
