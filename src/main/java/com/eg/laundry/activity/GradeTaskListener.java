/*
 * Fills the grade screen's adapter with the list returned by op 25. Any failed task shows its
 * error through ErrorReporter.
 */
package com.eg.laundry.activity;

import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

import java.util.List;

final class GradeTaskListener implements TaskListener {

    final GradeActivity activity;

    GradeTaskListener(GradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int opCode) {
    }

    @Override
    public void onResult(int opCode, Object result, Throwable error) {
        // A null result stands for any failure, and the Throwable is passed on for the message.
        if (result == null) {
            ErrorReporter.report(activity, error);
            return;
        }
        if (opCode == 25) {
            // The result is used as a raw List; any other op code with a non-null result is
            // ignored.
            activity.adapter.setItems((List) result);
        }
    }
}
