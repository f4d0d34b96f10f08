/*
 * Handles every task result on the maintenance worker's screen. List tasks (33, 30, 20) return a
 * Pair of a BaseData status and a List, which fills the matching adapter. Action tasks (27, 28,
 * 31, 32) return a bare BaseData, which gives a success or failure toast and may refresh or trim a
 * list. A successful leave application (28) reloads the leave list, while a successful progress
 * (31) or refund (32) submission removes the selected row.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.MyLeavesTask;
import com.eg.laundry.task.TaskListener;

import java.util.List;

/**
 * Listener of the task results for maintenance workers.
 */
final class MaintenanceTaskCallback implements TaskListener {

    final MaintenanceActivity activity;

    MaintenanceTaskCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int taskId) {
    }

    @Override
    public final void onResult(int taskId, Object result, Throwable e) {
        // A null result covers every failure; the error is reported and no list or toast changes.
        if (result == null) {
            ErrorReporter.report(activity, e);
        }
        else if (taskId == 33 || taskId == 30 || taskId == 20) {
            // 33: own leaves, 30: refund requests, 20: repair reports
            Pair pair = (Pair) result;
            BaseData baseData = (BaseData) pair.first;
            // A missing or failed status leaves the list unchanged and shows nothing.
            if (baseData == null || !baseData.isSuccess()) {
                return;
            }
            if (taskId == 33) {
                activity.vacationAdapter.setItems((List) pair.second);
            }
            else if (taskId == 30) {
                activity.drawbackAdapter.setItems((List) pair.second);
            }
            else {
                activity.reportAdapter.setItems((List) pair.second);
            }
        }
        else {
            // Every other task id is cast to a bare BaseData, so the list tasks above must stay
            // ahead of this branch.
            BaseData baseData = (BaseData) result;
            String message;
            if (taskId == 27) {
                message = baseData.isSuccess() ? "签到成功" : "签到失败";
            }
            else if (taskId == 28) {
                message = baseData.isSuccess() ? "请假申请提交成功" : "请假申请提交失败";
                if (baseData.isSuccess()) {
                    // The own leave list is loaded again so the new application shows.
                    new MyLeavesTask(activity.callback).execute();
                }
            }
            else if (taskId == 31) {
                message = baseData.isSuccess() ? "维修进度提交成功" : "维修进度提交失败";
                // Only a row set to the repaired state keeps its position and leaves the list.
                if (baseData.isSuccess() && activity.reportAdapter.getSelectedPosition() != -1) {
                    // The adapter's own list has its selected row removed and is handed back
                    // through setItems so the view redraws.
                    List newList = activity.reportAdapter.getItems();
                    newList.remove(activity.reportAdapter.getSelectedPosition());
                    activity.reportAdapter.setItems(newList);
                }
            }
            else if (taskId == 32) {
                message = baseData.isSuccess() ? "退款处理提交成功" : "退款处理提交失败";
                if (baseData.isSuccess()) {
                    List newList = activity.drawbackAdapter.getItems();
                    newList.remove(activity.drawbackAdapter.getSelectedPosition());
                    activity.drawbackAdapter.setItems(newList);
                }
            }
            else {
                // Unknown task ids return here without a toast.
                return;
            }
            // On failure the server's reason follows a comma, for example "签到失败,reason".
            if (!baseData.isSuccess() && baseData.getDesc() != null) {
                message = message + "," + baseData.getDesc();
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
