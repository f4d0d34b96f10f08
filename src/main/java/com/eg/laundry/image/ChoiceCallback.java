/*
 * Receives the item picked in the photo-source dialog; index 0 calls the first method and any
 * other index the second.
 */
package com.eg.laundry.image;

/**
 * The two items of AppUtils.showChoiceDialog.
 */
public interface ChoiceCallback {
	void onFirstChoice();

	void onSecondChoice();
}
