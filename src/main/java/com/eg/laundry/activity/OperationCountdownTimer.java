/*
 * Counts down a running operation. Each tick updates the remaining-time text and the two progress
 * rings, but only while this operation is the selected one. When time runs out, it clears itself
 * from the operation, resets the operation to idle and tells MainActivity the operation has
 * finished.
 */
package com.eg.laundry.activity;

import android.os.CountDownTimer;

import com.eg.laundry.model.BluetoothConnection;

/**
 * Counts down a running wash, spin or dry once a second on the countdown panel; at the end the
 * machine is idle again.
 */
final class OperationCountdownTimer extends CountDownTimer {
    private final BluetoothConnection operation;
    private final long total;
    final MainActivity activity;

    OperationCountdownTimer(MainActivity activity, long millis, BluetoothConnection operation, int minutes) {
        // Ticks once a second; millis is the time still left and may be less than the full
        // duration.
        super(millis, 1000);
        this.activity = activity;
        this.operation = operation;
        // The full length comes from the minutes, so a timer started with less than the full time
        // begins with the ring partly filled. For example, 30 minutes gives 1,800,000 ms.
        this.total = minutes * 60000L;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // the panel shows the selected machine only
        if (operation == activity.getCurrentOperation()) {
            long seconds = millisUntilFinished / 1000;
            // For 125 seconds left, this shows "02 : 05".
            activity.countdownRemainView.setText(String.format("%02d : %02d", seconds / 60, seconds % 60));
            // With 1,800,000 total and 900,000 left, passed is 180 degrees. Zero minutes gives 0
            // instead of dividing by zero.
            float passed = total > 0 ? 360f * (total - millisUntilFinished) / total : 0;
            activity.passedTorus.setAngles(-90, passed);
            // Both rings start at the top (-90 degrees), so the remaining arc begins where the
            // passed arc ends, and together they always span 360 degrees.
            activity.remainedTorus.setAngles(-90 + passed, 360 - passed);
        }
    }

    @Override
    public final void onFinish() {
        // The timer reference is cleared before the reset, so the operation no longer points at a
        // finished timer.
        operation.setCountdownTimer(null);
        MainActivity.resetToIdle(activity, operation);
        activity.onOperationFinished(operation);
    }
}
