/*
 * Receives the button pressed; closing the dialog any other way calls neither method.
 */
package com.eg.laundry.image;

/**
 * The two buttons of AppUtils.showDialog.
 */
public interface DialogCallback {
	void onPositive();

	void onNegative();
}
