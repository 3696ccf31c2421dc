package com.brivetor.android.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brivetor.android.sdk.BrivetorBaseActivity;
import com.brivetor.android.sdk.model.PayResponse;
import com.sdk.common.helper.UiHelper;

/**
 * Shows the redirect URL in a WebView with JavaScript on, and lets scripts of pages from the
 * redirect URL's origin call onReturn.
 */
public class Redirect extends PaymentLinkMenu {
	private static String titleExtraKey = "title";
	private WebView webView;
	private String redirectUrl;

	@Override
	public final void setup(BrivetorBaseActivity activity, PayResponse request) {
		super.setup(activity, request);
		// Without a title extra, stays true until the chrome client reports progress of 100 or
		// more.
		this.pageOpen = true;
		LinearLayout layout = UiHelper.createLinearLayout(activity, LinearLayout.VERTICAL,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		layout.addView(createView());
		ProgressBar progressBar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		layout.addView(progressBar, UiHelper.createLayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, toPixels(2.0f)));
		webView = new WebView(activity);
		layout.addView(webView, UiHelper.createLayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		activity.setContentView(layout);

		// Page scripts reach this object as "BrivetorSDK". Only methods marked
		// @JavascriptInterface are callable from them.
		webView.addJavascriptInterface(this, "BrivetorSDK");

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(true);
		webView.setWebViewClient(new LoggingWebViewClient());
		// Appends to the default user agent string instead of replacing it.
		settings.setUserAgentString(settings.getUserAgentString()
				+ "; BrivetorSDK/1.0.0");

		String title = activity.getIntent().getStringExtra(
				Redirect.titleExtraKey);
		// With a title extra, the logging client stays and no loading overlay or progress tracking
		// is set. Without one, both clients replace it and the overlay closes when the page
		// finishes.
		if ((title != null) && (title.length() > 0)) {
			setTitle(title);
			// Nothing tracks progress here, so the bar is hidden and the page is not left open.
			progressBar.setVisibility(View.GONE);
			this.pageOpen = false;
		} else {
			this.activity.showLoading("LOADING...");

			webView.setWebViewClient(new RedirectPageClient(this, progressBar));
			webView.setWebChromeClient(new RedirectChromeClient(this,
					progressBar));
		}
		redirectUrl = request.getRedirectUrl();
		webView.loadUrl(redirectUrl);
	}

	private static String origin(String url) {
		Uri uri = Uri.parse(String.valueOf(url));
		return uri.getScheme() + "://" + uri.getAuthority();
	}

	@JavascriptInterface
	public void onReturn(final String responseJSONString) {
		Log.v("onreturn", responseJSONString);
		// The WebView tells on the UI thread which page is shown. Only a page from the redirect
		// URL's origin ends the flow, and the JSON payload goes back to the caller as the
		// "response" extra.
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!origin(webView.getUrl()).equalsIgnoreCase(origin(redirectUrl)))
					return;
				activity.setResult(Activity.RESULT_OK,
						new Intent().putExtra("response", responseJSONString));
				activity.finish();
			}
		});
	}
}
