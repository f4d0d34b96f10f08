/*
 * Holds one buy-menu button's type code; nothing checks that the code is in range.
 */
package com.eg.laundry.model;

/**
 * One button of the buy menu: 1 tickets, 2 card, 3 take-away, 4 detergent.
 */
public final class BuyMenuItem {
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
