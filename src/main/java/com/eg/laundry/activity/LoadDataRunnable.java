/*
 * Starts MyLeavesTask, SysRefundTask and SysRepairsTask together, each reporting to the
 * maintenance activity's callback, with null for both of the repairs task's leading arguments.
 */
package com.eg.laundry.activity;

final class LoadDataRunnable implements Runnable {
    final MaintenanceActivity activity;

    LoadDataRunnable(MaintenanceActivity activity) {
        this.activity = activity;
    }

    /**
     * The tasks are not chained, so their results can reach the callback in any order.
     */
    @Override
    public final void run() {
        (new com.eg.laundry.task.MyLeavesTask(activity.callback)).execute();
        (new com.eg.laundry.task.SysRefundTask(activity.callback)).execute();
        (new com.eg.laundry.task.SysRepairsTask(null, null, activity.callback)).execute();
    }
}
