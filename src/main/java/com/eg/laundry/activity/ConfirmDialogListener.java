/*
 * Closes the confirm dialog when cancel is pressed and does nothing else.
 */
package com.eg.laundry.activity;

import android.content.DialogInterface;

/**
 * The confirm dialog's cancel button (OK is handled by ConfirmButtonListener): closes the dialog.
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No operation is started or changed, so the machine's state stays as it was before the
        // dialog.
        dialog.dismiss();
    }
}
