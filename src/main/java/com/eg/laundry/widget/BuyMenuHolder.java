/*
 * Keeps a buy-menu row's button so getView avoids repeated view lookups.
 */
package com.eg.laundry.widget;

import android.widget.Button;

final class BuyMenuHolder {
	final BuyMenuAdapter adapter;
	Button buyButton;
	
	BuyMenuHolder(BuyMenuAdapter adapter) {
		this.adapter = adapter;
	}		
}
