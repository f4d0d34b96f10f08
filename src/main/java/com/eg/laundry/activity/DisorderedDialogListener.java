/*
 * Handles the fault dialog's buttons: any button closes the dialog, and only the positive one
 * opens ReportErrorActivity.
 */
package com.eg.laundry.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The fault dialog: "去报修" opens the fault report screen; "知道了" closes it.
 */
final class DisorderedDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DisorderedDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Comparing with BUTTON_POSITIVE lets the same listener serve both buttons.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(activity, ReportErrorActivity.class));
        }
    }
}
