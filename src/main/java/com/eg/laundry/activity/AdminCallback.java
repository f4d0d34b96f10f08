/*
 * Drives the administrator screen's reactions to task events. onStart shows a blocking loading
 * dialog for the revenue query and for the complaint reply. onResult closes that dialog, then
 * picks a branch by task id to fill AdminActivity's project spinner, revenue counters or complaint
 * list. A null result skips every per-task branch and goes to ErrorReporter with the throwable.
 * All the state it changes lives on the AdminActivity it is built with.
 */
package com.eg.laundry.activity;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.RevenueData;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;

import java.util.List;

/**
 * Listener of the task results for administrators.
 */
final class AdminCallback implements TaskListener {

    /**
     * Owner of every view and list this listener updates; SpinnerSelectionListener reaches it
     * through this callback.
     */
    final AdminActivity adminActivity;

    AdminCallback(AdminActivity activity) {
        this.adminActivity = activity;
    }

    @Override
    public final void onStart(int taskId) {
        // 17: revenue query, 34: complaint reply
        if (taskId == 17) {
            LoadingDialog.show(adminActivity, "正在努力查询，请稍候...", true);
        }
        else if (taskId == 34) {
            LoadingDialog.show(adminActivity, "正在提交投诉回复信息，请稍候...", true);
        }
    }

    @Override
    public final void onResult(int taskId, Object result, Throwable e) {
        // Only tasks 17 and 34 opened the dialog in onStart, so only they close it. This runs
        // before the result check, so a failed task does not leave the dialog showing.
        if (taskId == 17 || taskId == 34) {
            LoadingDialog.dismiss();
        }
        if (result == null) {
            ErrorReporter.report(adminActivity, e);
        }
        else if (taskId == 3) {
            // Task 3 yields a Pair of status and list. The list is stored on the activity before
            // the checks, so a failed or empty answer still replaces colleDataList but leaves the
            // spinner as it was.
            Pair pair = (Pair) result;
            BaseData baseData = (BaseData) pair.first;
            adminActivity.colleDataList = (List<ColleData>) pair.second;
            if (!baseData.isSuccess() || pair.second == null || ((List<ColleData>) pair.second).size() <= 0) {
                return;
            }

            // Spinner entries are the names in list order, so spinner position i matches
            // colleDataList index i; two items give a two-entry array.
            String[] colleNameArray = new String[((List<ColleData>) pair.second).size()];
            for (int i = 0; i < ((List<ColleData>) pair.second).size(); i++) {
                colleNameArray[i] = ((List<ColleData>) pair.second).get(i).getName();
            }
            ArrayAdapter<String> colleAdapter = new ArrayAdapter<String>(adminActivity,
                    android.R.layout.simple_spinner_item,
                    colleNameArray);
            colleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adminActivity.projectSpinner.setAdapter(colleAdapter);
            // The selection listener is attached only after the adapter holds entries.
            adminActivity.projectSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        }
        else if (taskId == 17) {
            Pair pair = (Pair) result;
            BaseData baseData = (BaseData) pair.first;
            RevenueData data = (RevenueData) pair.second;
            // A null status counts as success here. Only an explicit failure shows the toast, and
            // the server description follows after a comma when present.
            if (baseData != null && !baseData.isSuccess()) {
                Toast.makeText(adminActivity,
                        "数据查询失败"
                                + (baseData.getDesc() != null ? "," + baseData.getDesc() : ""),
                        Toast.LENGTH_SHORT)
                        .show();
            }
            else {
                // Missing counters display as 0 rather than the text null.
                adminActivity.totalRevenueView.setText(data.getAmount() == null ? "0" : String.valueOf(data
                        .getAmount()));
                adminActivity.totalWashesView.setText(data.getWashCount() == null ? "0" : String.valueOf(data
                        .getWashCount()));
                adminActivity.totalReportsView.setText(data.getRepairCount() == null ? "0" : String.valueOf(data
                        .getRepairCount()));
            }
        }
        else if (taskId == 34) {
            // Task 34 returns a bare BaseData, not a Pair.
            BaseData baseData = (BaseData) result;
            if (baseData.isSuccess()) {
                Toast.makeText(adminActivity, "投诉回复信息提交成功", Toast.LENGTH_SHORT).show();
                // On success the replied complaint is removed at the adapter's selected position,
                // and the shortened list goes back through setItems; with three items and position
                // 1 selected, two remain.
                List newList = adminActivity.complainAdapter.getItems();
                newList.remove(adminActivity.complainAdapter.getSelectedPosition());
                adminActivity.complainAdapter.setItems(newList);
            }
            else {
                Toast.makeText(adminActivity, "投诉回复信息提交失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
