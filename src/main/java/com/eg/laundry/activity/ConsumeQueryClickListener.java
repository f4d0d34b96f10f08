/*
 * Checks that a consumption time and a machine number are filled in, then starts a
 * RepairExpendTask that reports to the activity's taskCallback. A click does nothing while the
 * previous query is still running.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eg.laundry.task.RepairExpendTask;

final class ConsumeQueryClickListener implements View.OnClickListener {

    final ReportErrorActivity activity;

    ConsumeQueryClickListener(ReportErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.consumeTime.getText().toString()))
            Toast.makeText(activity, "\u8bf7\u9009\u62e9\u6d88\u8d39\u65f6\u95f4", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(activity.machineNo.getText().toString()))
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        else if (null == activity.consumeQueryTask || activity.consumeQueryTask.getStatus() != AsyncTask.Status.RUNNING){
        	try {
        		// A number that does not parse as an int, such as "12a", throws here and falls
        		// into the catch below, so no task is made.
        		int machineId = Integer.parseInt(activity.machineNo.getText().toString());
        		// The new task replaces the stored reference, so the next click checks this task's
        		// status.
        		activity.consumeQueryTask = new RepairExpendTask(activity.calendar, machineId, activity.taskCallback);
        		activity.consumeQueryTask.execute();
        	}catch (Exception e) {
        		e.printStackTrace();
        		Toast.makeText(activity, "请输入有效的洗衣机号", Toast.LENGTH_SHORT).show();
        	}
        }
    }
}
