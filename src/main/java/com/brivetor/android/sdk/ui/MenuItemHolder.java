/*
 * Keeps a list row's icon and label views so a recycled row can be refilled directly.
 */
package com.brivetor.android.sdk.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder {
	ImageView icon;
	TextView label;

	MenuItemHolder() {
	}
}
