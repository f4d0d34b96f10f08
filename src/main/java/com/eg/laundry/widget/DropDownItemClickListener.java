/*
 * Turns a tap on a drop-down row into that row's MenuItem id, passes the id to the listener and
 * closes the owner's popup. The item is read from the owner's adapter at the tapped position, so
 * the adapter's contents must match the rows shown.
 */
package com.eg.laundry.widget;

import android.view.View;
import android.widget.AdapterView;

import com.eg.laundry.model.MenuItem;

final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
	private final ItemSelectListener listener;
	final DropDownPopup owner;
	
	DropDownItemClickListener(DropDownPopup owner, ItemSelectListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		MenuItem item = (MenuItem)this.owner.adapter.getItem(position);
		this.listener.onItemSelected(item.getId());
		this.owner.popupWindow.dismiss();
	}
}
