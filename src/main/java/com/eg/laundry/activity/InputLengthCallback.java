/*
 * Checks text entered for a maintenance step. Input of exactly the required length is set as the
 * device parameter, and the given next step is then run through
 * MaintenanceActivity.executeCommand.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

final class InputLengthCallback implements com.eg.laundry.image.FeedbackCallback {
    private final int requiredLength;
    private final com.eg.laundry.model.BluetoothConnection device;
    private final int nextStep;
    final MaintenanceActivity activity;

    InputLengthCallback(MaintenanceActivity activity, int length,
                        com.eg.laundry.model.BluetoothConnection device, int step) {
        this.activity = activity;
        this.requiredLength = length;
        this.device = device;
        this.nextStep = step;
    }

    @Override
    public final void onFeedback(String input) {
        // Shorter and longer input are both refused with the same toast, and nothing is sent to
        // the device.
        if (input.length() != requiredLength) {
            Toast.makeText(activity, "长度不足，请按正确长度设定", Toast.LENGTH_SHORT).show();
        }
        else {
            device.setParam(input);
            activity.executeCommand(device, nextStep);
        }
    }
}
