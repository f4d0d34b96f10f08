/*
 * Receives the id of the MenuItem chosen in a DropDownPopup.
 */
package com.eg.laundry.widget;

public interface ItemSelectListener {
	void onItemSelected(int itemId);
}
