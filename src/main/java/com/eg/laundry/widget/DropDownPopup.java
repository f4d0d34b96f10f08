/*
 * Wraps a PopupWindow that holds a ListView of MenuItem rows. The rows are fed in through setItems
 * and the popup is shown below an anchor view by showAt. A row tap goes to the given
 * ItemSelectListener and closes the popup.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public final class DropDownPopup {
	MenuAdapter adapter;
	PopupWindow popupWindow;
	
	/**
	 * Width is fixed at 100 px and height follows the rows. Being focusable and outside-touchable
	 * with a background drawable lets a touch outside close the popup. The no-argument
	 * BitmapDrawable constructor is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	public DropDownPopup(Context context, ItemSelectListener listener) {
		ListView listView = new ListView(context);
		this.adapter = new MenuAdapter(context);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new DropDownItemClickListener(this, listener));
		this.popupWindow = new PopupWindow(listView, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void showAt(View view) {
		this.popupWindow.showAsDropDown(view, 0, 0);
		this.popupWindow.update();
	}
	
	public void setItems(List items) {
		this.adapter.setItems(items);
	}
}
