/*
 * Routes task results for the query screen by code: 8 fills the consumption list, 9 the washer
 * table, 3 the college spinner and 10 the dormitory spinner. onStart shows a loading dialog only
 * for codes 8 and 9, and onResult dismisses it before anything else. A null result is treated as
 * failure and goes to ErrorReporter. A result whose first item reports failure is dropped, except
 * for code 9, which shows the server's description.
 */
package com.eg.laundry.activity;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.eg.action.client.beans.BuildingData;
import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.Pair;

import java.util.ArrayList;
import java.util.List;

final class QueryTaskCallback implements com.eg.laundry.task.TaskListener {
    final QueryActivity activity;

    QueryTaskCallback(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(int code) {
        // Other codes, such as the spinner loads, run without a loading dialog.
        String message = null;
        if (code == 8) {
            message = "正在查询消费流水，请稍候...";
        }
        else if (code == 9) {
            message = "正在查询洗衣机安装地点，请稍候...";
        }
        if (message != null) {
                com.eg.laundry.image.LoadingDialog.show(activity, message, true);
        }
    }

    @Override
    public final void onResult(int code, Object result, Throwable error) {
        // Dismiss runs first and for every code, so a dialog opened in onStart closes on success
        // and on failure alike.
        com.eg.laundry.image.LoadingDialog.dismiss();
        if (result == null) {
            com.eg.laundry.image.ErrorReporter.report(activity, error);
            return;
        }
        if (code == 8) {
            Pair data = (Pair) result;
            BaseData base = (BaseData) data.first;
            List records = (List) data.second;
            // On failure the existing records stay in the list and no message is shown.
            if ((base == null) || (!base.isSuccess())) {
                return;
            }
            activity.consumeAdapter.setItems(records);
        } else if (code == 9) {
            Pair data = (Pair) result;
            BaseData base = (BaseData) data.first;
            List machines = (List) data.second;
            if (base.isSuccess()) {
                activity.tableAdapter.setItems(machines);
            } else {
                Toast.makeText(activity, base.getDesc(), Toast.LENGTH_SHORT).show();
            }
        } else if (code == 3) {
            Pair data = (Pair) result;
            if (((BaseData) data.first).isSuccess()) {
                // The spinner follows this list's order, and CollegeItemSelectedListener and
                // QueryButtonClickListener read ids from it by spinner position.
                activity.projects = ((java.util.ArrayList)data.second);
                // A failed, null or empty college list leaves the spinner's previous adapter in
                // place.
                if ((activity.projects != null) && (activity.projects.size() > 0)) {
                    ArrayList<String> names = new ArrayList<String>();
                    for (ColleData college : (List<ColleData>) activity.projects) {
                        names.add(college.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity.projectSpinner.setAdapter(adapter);
                    return;
                }
            }
        } else if (code == 10) {
            // Code 10 does the same for dormitories. A null or empty list empties the spinner, so
            // no dormitory of an earlier college stays selectable.
            Pair data = (Pair) result;
            if (((BaseData) data.first).isSuccess()) {
                activity.dormitories = ((java.util.ArrayList)data.second);
                // The index is reset because a position from the previous list could point at the
                // wrong building or past the end of the new one.
                activity.selectedDormitoryIndex = -1;
                ArrayList<String> names = new ArrayList<String>();
                if (activity.dormitories != null) {
                    for (BuildingData bd : (List<BuildingData>) activity.dormitories) {
                        names.add(bd.getName());
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.dormitorySpinner.setAdapter(adapter);
            }
        }
    }
}
