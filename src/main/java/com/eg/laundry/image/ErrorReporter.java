/*
 * Shows the same short toast for every failed remote call, after logging the throwable when there
 * is one, so the user never sees the error's own message.
 */
package com.eg.laundry.image;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eg.laundry.activity.R;

/**
 * Tells the user that a remote call failed. The error may be null (a call that returned nothing).
 */
public final class ErrorReporter {

	public static void report(Context context, Throwable error) {
		if (error != null) {
			Log.e("ErrorReporter", "remote call failed", error);
		}
		Toast.makeText(context, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
	}
}
