/*
 * Builds a payment page title bar and, when a payment link exists, a button that opens a popup
 * list of link actions: email the link or copy it to the clipboard. Calls must go in order: setup
 * stores the activity and the link, createView builds the bar and stores rootLayout, and only then
 * can showMenu run, since it uses both the activity and the bar's height. showMenu fills menuItems
 * for MenuAdapter, and a chosen row's code comes back through performAction after the popup
 * closes.
 */
package com.brivetor.android.sdk.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.layout.view.util.LayoutHelper;
import com.brivetor.android.sdk.Brivetor;
import com.brivetor.android.sdk.BrivetorBaseActivity;
import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentLinkMenu {
	/**
	 * Option codes; they are also the list item ids that MenuItemClickListener passes back to
	 * performAction.
	 */
	private static final int EMAIL_PAYMENT_LINK = 0x0001;
	private static final int COPY_PAYMENT_LINK = 0x0002;
	private static final String PAY_LINK_URL = "https://www.brivetor.com/paylink/";
	
	private TextView titleView;
	private ViewGroup rootLayout;
	private PopupWindow popupWindow;
	/**
	 * Replaced on each showMenu call and read directly by MenuAdapter.
	 */
	List<ResultHolder> menuItems;
	BrivetorBaseActivity activity;
	/**
	 * Null until setup sees a non-empty transaction id; then it is the base URL followed by that
	 * id.
	 */
	private String paymentUrl;
	
	boolean pageOpen = false;

	/**
	 * Offers every app that answers a mailto send query, except packages whose name contains one
	 * fixed string, through a chooser. If no app answers, it returns with no message; if apps
	 * answer but all are skipped, it shows a toast instead.
	 */
	private void sendEmail(String subject, String body) {
		List<Intent> intentList = new ArrayList<Intent>();
		Intent testIntent = new Intent();
		testIntent.setAction(Intent.ACTION_SENDTO);
		testIntent.setType("text/plain");
		testIntent.setData(Uri.parse("mailto:"));
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> piList = pm.queryIntentActivities(testIntent, 0);
		if (piList.isEmpty()) {
			return;
		}
		System.out.println("Have package");
		for (ResolveInfo resolveInfo : piList) {
			final String packageName = resolveInfo.activityInfo.packageName;
			Log.i("Package Name", packageName);
			if(packageName.contains("com.paypal.android")){
				continue;
			}
			final Intent intent = new Intent();
			intent.setComponent(new ComponentName(packageName,resolveInfo.activityInfo.name));
			intent.setAction(Intent.ACTION_SENDTO);
			intent.setType("text/plain");
			intent.setData(Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.setPackage(packageName);
			intentList.add(intent);
		}
		// The chooser needs one base intent, so the first is removed and the rest go in as initial
		// intents; with three apps found and one skipped, one intent becomes the base and one is
		// offered beside it.
		if (!intentList.isEmpty()) {
			final Intent openInChooser = Intent.createChooser(intentList.remove(0), "Send payment url");
			final Parcelable[] array = intentList.toArray(new Parcelable[]{});
			openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, array);
			activity.startActivity(openInChooser);
		} else {
			activity.showToast("No email app was found", 1500);
		}
	}
	
	/**
	 * Depends on activity, so it fails with a null pointer before setup has run.
	 */
	protected final int toPixels(float dip) {
		return activity.dipToPx(dip);
		
	}
	
	protected final View createView() {
		int[] options = null;
		// Without a payment link no option codes are set, and the bar gets no menu button.
		if (!StringUtils.isEmpty(new String[]{paymentUrl})) {
			options = new int[]{EMAIL_PAYMENT_LINK, COPY_PAYMENT_LINK};
		}
		
		int toolbarHeight = toPixels(44);
		
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, toolbarHeight));
		
		RelativeLayout.LayoutParams rlLayout;
		rootLayout = layout;
		rootLayout.setBackgroundColor(0xFF1F222C);
		
		titleView = new TextView(activity);
		rlLayout = LayoutHelper.createRelativeParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(15F);
		titleView.setText("PAYMENT PAGE");
		titleView.setGravity(Gravity.CENTER);
		rootLayout.addView(titleView, rlLayout);
		
		if (options != null) {
			ImageButton button = new ImageButton(activity);
			button.setBackgroundDrawable(LayoutHelper.createPressedDrawable());
			button.setImageBitmap(LayoutHelper.loadImage(activity, "title_btn"));
			RelativeLayout.LayoutParams buttonLayout = LayoutHelper.createRelativeParams(toPixels(70), toPixels(44));
			buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonLayout.rightMargin = toPixels(5);
			rlLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			button.setOnClickListener(new MenuClickListener(this, options));
			rootLayout.addView(button, buttonLayout);
		}
		return rootLayout;
	}

	protected final void performAction(int code) {
		switch(code) {
		case EMAIL_PAYMENT_LINK: {
			String emailTitle = "Your payment url";
			String emailBody = String.format("Your payment url is %s", paymentUrl);
			// With a merchant set, the subject gains a suffix: a merchant of Shop gives Your
			// payment url for Shop.
			if (Brivetor.MERCHANT != null) {
				emailTitle = emailTitle + " for "
						+ Brivetor.MERCHANT;
			}
			sendEmail(emailTitle, emailBody);
			return;
		}
		case COPY_PAYMENT_LINK: {
			// The older android.text clipboard class is used; setText replaces whatever text the
			// clipboard held with the link.
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
			activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(paymentUrl);
			activity.showToast("Your payment url is copied", 1000);
			return;
		}
		// Any other code, including 3 and 4 that showMenu can label, does nothing here.
		default:
			return;
		}
	}

	public void setup(BrivetorBaseActivity activity, PayResponse response) {
		this.activity = activity;
		
		// If the transaction id is empty, paymentUrl keeps its earlier value, which is null on a
		// new instance.
		if(!StringUtils.isEmpty(new String[]{response.getTransactionId()})) {
			paymentUrl = PAY_LINK_URL + response.getTransactionId();
		}
	}
	
	protected final void setTitle(String title) {
		// Before createView there is no title view, and the call is ignored.
		if(titleView != null){
			titleView.setText(title);
		}
	}
	
	protected final void showMenu(int options[]) {
		List<ResultHolder> menuItems1 = new ArrayList<ResultHolder>();
		// Codes other than 1 to 4 are skipped, so the list holds one row per recognised code, in
		// the given order.
		for (int option : options) {
			final String text;
			final String name;
			switch(option) {
			case EMAIL_PAYMENT_LINK:
				name = "email";
				text = "Email payment url";
				break;
			case COPY_PAYMENT_LINK:
				text = "Copy payment url";
				name = "copy";
				break;
			case 3:
				text = "Open payment url";
				name = "open_url";
				break;
			case 4:
				text = "Send payment url";
				name = "send";
				break;
			default:
				continue;
			}
			ResultHolder holder = new ResultHolder();
			holder.code = option;
			holder.name = name;
			holder.value = text;
			menuItems1.add(holder);
		}
		
		// Stored before the adapter is attached because MenuAdapter reads this field for its count
		// and rows.
		menuItems = menuItems1;
		
		ListView listView = new ListView(activity);
		listView.setLayoutParams(LayoutHelper.createMarginParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 10, 0, Gravity.LEFT));
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		listView.setAdapter(new MenuAdapter(this));
		
		listView.setDivider(new ColorDrawable(0xFF13141A));
		listView.setDividerHeight(2);
		LinearLayout linearlayout = LayoutHelper.createLinearLayout(activity, LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linearlayoutparams = LayoutHelper.createLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearlayoutparams.topMargin = 2;
		linearlayout.setBackgroundDrawable(new ColorDrawable(0xFF0E0F12));
		linearlayout.addView(listView, linearlayoutparams);
		// The last argument makes the popup focusable, so it can take the key events that
		// MenuKeyListener handles.
		popupWindow = new PopupWindow(linearlayout, toPixels(200),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xFF111318));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		// The popup is placed from the decor view's top left: x is screen width minus the popup
		// width, so with a 1080 px screen and toPixels(200) giving 600, x is 480; y is
		// rootLayout's height, so createView must have run.
		View view = activity.getWindow().getDecorView();
		DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
		Log.v("DM", "" + displaymetrics.widthPixels + displaymetrics.heightPixels);
		// place the popup at the right edge, just below the title bar
		popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT,
				displaymetrics.widthPixels - toPixels(200), rootLayout.getHeight());
		listView.setOnKeyListener(new MenuKeyListener(this));
	}
	
	/**
	 * Closes the popup only if it is showing, and returns false in every case.
	 */
	public final boolean hideMenu() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		return false;
	}
	
	/**
	 * Unlike hideMenu, calls dismiss whenever a popup has been created, showing or not.
	 */
	protected final void dismissMenu() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	public final boolean isPageOpen() {
		return pageOpen;
	}
}
