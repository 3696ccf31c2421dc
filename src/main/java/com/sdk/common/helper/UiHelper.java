package com.sdk.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import com.brivetor.android.sdk.BrivetorBaseActivity;
import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.ui.Fillform;
import com.brivetor.android.sdk.ui.Instruct;
import com.brivetor.android.sdk.ui.PaymentLinkMenu;
import com.brivetor.android.sdk.ui.Redirect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the payment pages and the layout pieces they are made of.
 */
public class UiHelper {

	/**
	 * Picks the page for the response's action, builds it on the activity and returns it. An
	 * unknown action builds no page and returns null.
	 */
	public static PaymentLinkMenu createPage(BrivetorBaseActivity activity, PayResponse response) {
		PaymentLinkMenu page;
		if ("instruct".equals(response.getAction())) {
			page = new Instruct();
		} else if ("redirect".equals(response.getAction())) {
			page = new Redirect();
		} else if ("fillform".equals(response.getAction())) {
			page = new Fillform();
		} else {
			return null;
		}
		page.setup(activity, response);
		return page;
	}

	public static LinearLayout createLinearLayout(Context context, int orientation, int width,
			int height) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);
		layout.setLayoutParams(createLayoutParams(width, height));
		return layout;
	}

	public static LinearLayout.LayoutParams createLayoutParams(int width, int height) {
		return new LinearLayout.LayoutParams(width, height);
	}

	/**
	 * Wraps its content's height.
	 */
	public static LinearLayout.LayoutParams createGravityMarginParams(int width, int left, int top,
			int right, int bottom, int gravity) {
		LinearLayout.LayoutParams params = createLayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(left, top, right, bottom);
		params.gravity = gravity;
		return params;
	}

	public static LinearLayout.LayoutParams createMarginParams(int width, int left, int top,
			int right, int bottom) {
		return createGravityMarginParams(width, left, top, right, bottom, -1);
	}

	/**
	 * Decodes the asset folder/name.png, or returns null when there is none.
	 */
	public static Bitmap loadBitmap(Context context, String name, String assetFolder) {
		try (InputStream in = context.getAssets().open(assetFolder + "/" + name + ".png")) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
