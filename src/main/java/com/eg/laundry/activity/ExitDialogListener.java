/*
 * Ends MainActivity when the exit confirmation is accepted.
 */
package com.eg.laundry.activity;

import com.eg.laundry.image.DialogCallback;

/**
 * The exit confirmation: OK closes the main screen.
 */
final class ExitDialogListener implements DialogCallback {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        activity.finish();
    }

    /**
     * Cancelling does nothing, so the app stays on the main screen.
     */
    @Override
    public final void onNegative() {
    }
}
