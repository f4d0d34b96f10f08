/*
 * Passes the BuyMenuItem tagged on a row's buy button to the adapter's BuyItemListener when the
 * button is tapped.
 */
package com.eg.laundry.widget;

import android.view.View;

import com.eg.laundry.model.BuyMenuItem;

final class BuyItemClickListener implements View.OnClickListener {
	private final BuyMenuHolder holder;
	final BuyMenuAdapter adapter;
	
	BuyItemClickListener(BuyMenuAdapter adapter, BuyMenuHolder holder) {
	    this.adapter = adapter;
		this.holder = holder;
	}
	
	public void onClick(View view) {
		// The tag is reset on every bind, so a reused row reports its current item.
		BuyMenuItem item = (BuyMenuItem)holder.buyButton.getTag();
		if (adapter.listener != null) {
			adapter.listener.onBuyItemSelected(item);
		}
	}
	
}
