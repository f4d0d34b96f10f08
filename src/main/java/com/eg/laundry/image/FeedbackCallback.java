/*
 * Receives the text exactly as typed when OK is pressed; cancel calls nothing.
 */
package com.eg.laundry.image;

/**
 * The text confirmed in AppUtils.showInputDialog.
 */
public interface FeedbackCallback {
	void onFeedback(String text);
}
