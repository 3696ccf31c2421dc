/*
 * Builds the title bar's layouts, layout params, pressed highlight and images. Most methods pass
 * their arguments on to UiHelper, filling in full width or wrapped height. Sizes and margins go
 * straight to the params, which Android reads as pixels, so callers convert dips first.
 */
package com.layout.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sdk.common.helper.UiHelper;

/**
 * Layout pieces of the title bar and its menu.
 */
public class LayoutHelper {
	/**
	 * Images load from assets as this folder, then "/", then the name and ".png".
	 */
	private static final String IMAGE_FOLDER = "brivetor/image";

	/**
	 * Takes the full width of the parent and wraps its height.
	 */
	public static LinearLayout createLinearLayout(Context context, int orientation) {
		return UiHelper.createLinearLayout(context, orientation,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
		return UiHelper.createLayoutParams(width, height);
	}

	/**
	 * Wraps the height and sets no margins, so only the width and the gravity are chosen.
	 */
	public static LinearLayout.LayoutParams createGravityParams(int width, int gravity) {
		return UiHelper.createGravityMarginParams(width, 0, 0, 0, 0, gravity);
	}

	public static LinearLayout.LayoutParams createMarginParams(int width, int left, int top,
			int right, int bottom, int gravity) {
		return UiHelper.createGravityMarginParams(width, left, top, right, bottom, gravity);
	}

	public static RelativeLayout.LayoutParams createRelativeParams(int width, int height) {
		return new RelativeLayout.LayoutParams(width, height);
	}

	/**
	 * Lighter while pressed, clear otherwise.
	 */
	public static Drawable createPressedDrawable() {
		StateListDrawable states = new StateListDrawable();
		// The alpha of 0x40 out of 0xFF makes the white about a quarter opaque.
		states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0x40FFFFFF));
		// An empty state set matches any state. StateListDrawable uses the first match, so this
		// must come after the pressed state.
		states.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
		return states;
	}

	/**
	 * Returns null when the asset is missing or can't be read.
	 */
	public static Bitmap loadImage(Context context, String name) {
		return UiHelper.loadBitmap(context, name, IMAGE_FOLDER);
	}
}
