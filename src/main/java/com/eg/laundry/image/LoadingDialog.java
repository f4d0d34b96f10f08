/*
 * Keeps at most one progress dialog in a static field: show closes the previous one before opening
 * a new one, and dismiss clears the field, so a second dismiss does nothing.
 */
package com.eg.laundry.image;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one shared progress dialog shown while a task runs.
 */
public final class LoadingDialog {
	/**
	 * This static reference keeps the showing activity's context alive until dismiss runs.
	 */
	private static ProgressDialog dialog;

	/**
	 * Shows a spinner with the message, replacing any dialog already showing.
	 */
	public static void show(Context context, String message, boolean cancelable) {
		// Closing first keeps a single dialog; the old one is closed even when another activity
		// opened it.
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/**
	 * Hides the dialog; nothing happens when none is showing.
	 */
	public static void dismiss() {
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// the activity that showed it is already gone
			}
			// The field is cleared even when closing failed, so a stale dialog is never tried
			// again.
			dialog = null;
		}
	}
}
