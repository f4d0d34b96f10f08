/*
 * Handles the not-enough-tickets dialog's buttons: any button closes it, and only the positive one
 * opens BuyActivity.
 */
package com.eg.laundry.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The not-enough-tickets dialog: "去充值" opens the buy screen; "知道了" closes it.
 */
final class NotEnoughTicketsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NotEnoughTicketsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Comparing with BUTTON_POSITIVE lets the same listener serve both buttons.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(activity, BuyActivity.class));
        }
    }
}
