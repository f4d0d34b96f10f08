/*
 * Callback that BuyMenuAdapter's buttons notify with the tapped menu item.
 */
package com.eg.laundry.widget;

import com.eg.laundry.model.BuyMenuItem;

public interface BuyItemListener {
	public void onBuyItemSelected(BuyMenuItem item);
}
