/*
 * Supplies the popup list's rows from the owning PaymentLinkMenu's menuItems list, which it reads
 * on every call instead of copying it, so the count and contents follow whatever showMenu last
 * stored there. Each row is an icon followed by a white label, and each row's id is its option
 * code, which the item click listener passes to performAction.
 */
package com.brivetor.android.sdk.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.layout.view.util.LayoutHelper;

final class MenuAdapter extends BaseAdapter {
	private PaymentLinkMenu owner;

	MenuAdapter(PaymentLinkMenu paymentlinkmenu) {
		super();
		owner = paymentlinkmenu;
	}

	public final int getCount() {
		return owner.menuItems.size();
	}

	public final Object getItem(int i) {
		return owner.menuItems.get(i);
	}

	public final long getItemId(int i) {
		// The id must be the option code, because MenuItemClickListener casts it to int and hands
		// it to performAction.
		return owner.menuItems.get(i).code;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view ;
		MenuItemHolder holder;
		LinearLayout layout;
		// A new row is built only when the list has none to recycle; the holder kept in the tag
		// lets a reused row skip building views and just be refilled below.
		if (convertView == null) {
			layout = LayoutHelper.createLinearLayout(owner.activity, LinearLayout.HORIZONTAL);
			view = layout;
			layout.setLayoutParams(new AbsListView.LayoutParams(owner.toPixels(200),
					AbsListView.LayoutParams.WRAP_CONTENT));
			int iconMargin = owner.toPixels(10);
			layout.setPadding(owner.toPixels(15), owner.toPixels(15), owner.toPixels(15), owner.toPixels(10));
			layout.setBackgroundDrawable(LayoutHelper.createPressedDrawable());
			ImageView imageview = new ImageView(owner.activity);
			LinearLayout.LayoutParams param1 = LayoutHelper.createGravityParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
			param1.rightMargin = iconMargin;
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			layout.addView(imageview, param1);
			TextView textview = new TextView(owner.activity);
			LinearLayout.LayoutParams param2 = LayoutHelper.createGravityParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
			textview.setTextSize(15F);
			textview.setTextColor(Color.WHITE);
			layout.addView(textview, param2);
			holder = new MenuItemHolder();
			holder.icon = imageview;
			holder.label = textview;
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MenuItemHolder)view.getTag();
		}
		
		// Items are cast to ResultHolder; name picks the icon image and value is the shown text.
		ResultHolder holderItem = (ResultHolder) getItem(position);
		
		holder.icon.setImageBitmap(LayoutHelper.loadImage(owner.activity, holderItem.name));
		holder.label.setText(holderItem.value);
		return view;
	}
}
