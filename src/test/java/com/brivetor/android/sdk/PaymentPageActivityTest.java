/*
 * Drives PaymentPageActivity under Robolectric, one launch per case. Each launch puts a
 * PayResponse under "request" and an optional title under "title". The helpers walk the view tree
 * depth-first to find widgets by type. They also register a mail app for mailto intents and open
 * the title-bar menu popup. The cases cover the instruct texts, the menu's email and copy items,
 * closing the menu, the send button's mail-app filter, and the web pages' loading, progress and
 * return. The merchant name is static, so tearDown resets it.
 */
package com.brivetor.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivetor.android.sdk.model.BankAccount;
import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.ui.LoggingWebViewClient;
import com.brivetor.android.sdk.ui.Redirect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentPageActivityTest {
	/**
	 * The link that the menu is expected to email and copy for the transaction "abc".
	 */
	private static final String LINK = "https://www.brivetor.com/paylink/abc";

	@After
	public void tearDown() {
		// MERCHANT is static, so a value left here would change later subjects.
		Brivetor.MERCHANT = null;
	}

	/**
	 * Sets only the fields shared by the cases. Bank transfer stays off, and amount and
	 * description stay null.
	 */
	static PayResponse response(String action, String pmId, String transactionId) {
		PayResponse response = new PayResponse();
		response.setAction(action);
		response.setPMId(pmId);
		response.setTransactionId(transactionId);
		response.setPayerEmail("ana@example.com");
		response.setRedirectUrl("https://pay.example.com/form");
		return response;
	}

	/**
	 * setup takes the activity through create, start and resume, so its views exist on return.
	 */
	static PaymentPageActivity launch(PayResponse response, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentPageActivity.class)
				.putExtra("request", response).putExtra("title", title);
		return Robolectric.buildActivity(PaymentPageActivity.class, intent).setup().get();
	}

	/**
	 * Walks the tree depth-first, parent before children, so index 0 is the first match in layout
	 * order. The get(0) and get(1) calls rely on this.
	 */
	static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	static <T extends View> List<T> find(Activity activity, Class<T> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	/**
	 * Puts one text per line, so a check for "label:\nvalue\n" proves the views are adjacent and
	 * in order.
	 */
	static String texts(Activity activity) {
		StringBuilder all = new StringBuilder();
		for (TextView view : find(activity, TextView.class)) {
			all.append(view.getText()).append('\n');
		}
		return all.toString();
	}

	/**
	 * Registers an activity for the mailto SENDTO intent, so the page finds a mail app in this
	 * package. The activity's name is the package name plus ".Compose".
	 */
	private static void addMailApp(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Compose";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), info);
	}

	/**
	 * Uses the first ImageButton as the title-bar menu button, then returns the list from the
	 * popup it opens.
	 */
	private static ListView openMenu(Activity activity) {
		find(activity, ImageButton.class).get(0).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return find(popup.getContentView(), ListView.class).get(0);
	}

	@Test
	public void bankTransferInstructShowsLogoAmountAndAccounts() {
		PayResponse response = response("instruct", "boleto_br", "abc");
		response.setBankTransferAvailable(true);
		response.setAmount("12.50");
		BankAccount bank = new BankAccount();
		bank.label = "Banco";
		bank.value = "Itaú";
		BankAccount branch = new BankAccount();
		branch.label = "Agência";
		branch.value = "1234-5";
		response.setBankAccount(Arrays.asList(bank, branch));

		PaymentPageActivity activity = launch(response, null);

		String texts = texts(activity);
		assertTrue(texts, texts.contains("PAYMENT PAGE"));
		assertTrue(texts, texts.contains("Leia atentamente"));
		// The amount "12.50" is expected to show as "R$ 12,50".
		assertTrue(texts, texts.contains("R$ 12,50"));
		assertTrue(texts, texts.contains("Banco:\nItaú\nAgência:\n1234-5\n"));
		assertTrue(texts, texts.contains("Sugerimos"));
		// The logo is the second image in layout order. A non-null bitmap shows its asset was
		// loaded.
		ImageView logo = find(activity, ImageView.class).get(1);
		assertNotNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
	}

	@Test
	public void instructWithoutBankTransferPicksItsText() {
		// An upper-case method id still gets the text about sending by email.
		PayResponse boleto = response("instruct", "BOLETO_BR", null);
		assertTrue(texts(launch(boleto, null)).contains(
				"sent to your email ana@example.com within five minutes"));

		PayResponse other = response("instruct", "cash", null);
		other.setDescription("Pay at any lottery house.");
		PaymentPageActivity activity = launch(other, null);
		assertTrue(texts(activity).contains("Pay at any lottery house."));
		// Without a transaction id the title bar has no menu button.
		assertTrue(find(activity, ImageButton.class).isEmpty());

		// An empty description counts as none, so the generic text shows.
		other.setDescription("");
		assertTrue(texts(launch(other, null)).contains("doesn't work well on mobile"));
	}

	@Test
	public void menuEmailsAndCopiesThePaymentLink() {
		// With a merchant set, the subject ends with " for Shop".
		Brivetor.MERCHANT = "Shop";
		addMailApp("com.mail.app");
		PaymentPageActivity activity = launch(response("instruct", "boleto_br", "abc"), null);

		ListView list = openMenu(activity);
		// The menu has two items: email the link at 0 and copy it at 1.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Email payment url", find(row, TextView.class).get(0).getText().toString());
		assertNotNull(find(row, ImageView.class).get(0).getDrawable());
		// Clicking the email item starts a chooser that wraps a mail intent aimed at the
		// registered app. It also closes the popup.
		list.performItemClick(row, 0, list.getAdapter().getItemId(0));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.mail.app", mail.getComponent().getPackageName());
		assertEquals("Your payment url for Shop", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(LINK));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		list = openMenu(activity);
		// The copy item needs no row view, so null is passed.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Your payment url is copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuClosesOnBackKeyAndOnTouch() {
		PaymentPageActivity activity = launch(response("instruct", "boleto_br", "abc"), null);

		ListView list = openMenu(activity);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Runs pending main-thread work before the key is sent.
		shadowOf(Looper.getMainLooper()).idle();
		list.requestFocus();
		// The list takes the back key, and the key closes the popup.
		assertTrue(list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(popup.isShowing());

		openMenu(activity);
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		long now = SystemClock.uptimeMillis();
		// A touch at (1, 1) that reaches the activity also closes the menu.
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(popup.isShowing());
	}

	@Test
	public void sendUrlButtonEmailsOnlyToUnfilteredMailApps() {
		PaymentPageActivity activity = launch(response("instruct", "boleto_br", "abc"), null);
		Button send = find(activity, Button.class).get(0);
		assertEquals("SEND PAYMENT URL", send.getText().toString());

		// No mail app at all: nothing starts and no toast shows.
		send.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());

		// Apps from this package are filtered out, so the only app left is dropped and the toast
		// shows instead.
		addMailApp("com.paypal.android.p2pmobile");
		send.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No email app was found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void redirectAndFillformLoadThePageAndFinishOnReturn() {
		// Both actions are expected to use the same web page path.
		for (String action : new String[] { "redirect", "fillform" }) {
			PaymentPageActivity activity = launch(response(action, "card", "abc"), null);
			WebView webView = find(activity, WebView.class).get(0);
			ShadowWebView shadow = shadowOf(webView);
			assertEquals("https://pay.example.com/form", shadow.getLastLoadedUrl());
			assertTrue(webView.getSettings().getJavaScriptEnabled());
			// The loading dialog stays up until the page finishes.
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());

			ProgressBar progress = find(activity, ProgressBar.class).get(0);
			// At 40% the progress bar is visible. Finishing the page hides the bar and closes the
			// dialog.
			shadow.getWebChromeClient().onProgressChanged(webView, 40);
			assertEquals(View.VISIBLE, progress.getVisibility());
			shadow.getWebChromeClient().onReceivedTitle(webView, "Card form");
			assertTrue(texts(activity).contains("Card form"));
			shadow.getWebViewClient().onPageFinished(webView, "https://pay.example.com/form");
			assertFalse(loading.isShowing());
			assertEquals(View.GONE, progress.getVisibility());

			// A page of another origin can't end the flow; one of the redirect URL's origin hands
			// its payload back.
			Redirect page = (Redirect) shadow.getJavascriptInterface("BrivetorSDK");
			// The path holds the redirect host, but the origin differs, so the result is ignored.
			webView.loadUrl("https://other.example.com/pay.example.com/form");
			page.onReturn("{\"status\":\"paid\"}");
			assertFalse(activity.isFinishing());
			// Same origin with another path is accepted. The activity finishes with RESULT_OK and
			// the payload under "response".
			webView.loadUrl("https://pay.example.com/done");
			page.onReturn("{\"status\":\"cancelled\"}");
			assertTrue(activity.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
			assertEquals("{\"status\":\"cancelled\"}",
					shadowOf(activity).getResultIntent().getStringExtra("response"));
		}
	}

	@Test
	public void redirectWithTitleExtraShowsItWithoutLoading() {
		// With a title extra, the title shows at once, no loading dialog opens and a
		// LoggingWebViewClient is set.
		PaymentPageActivity activity = launch(response("redirect", "card", "abc"), "Pay by card");
		assertTrue(texts(activity).contains("Pay by card"));
		assertNull(ShadowDialog.getLatestDialog());
		WebView webView = find(activity, WebView.class).get(0);
		assertSame(LoggingWebViewClient.class, shadowOf(webView).getWebViewClient().getClass());
	}
}
