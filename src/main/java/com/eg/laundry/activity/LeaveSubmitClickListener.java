/*
 * Validates and submits a leave request from the maintenance screen. A date text and a non-blank
 * description are required. An AddLeaveTask is then started with the shared Calendar, the item id
 * at the type spinner's position and the description, and it reports to the activity callback.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

final class LeaveSubmitClickListener implements View.OnClickListener {
    private final TextView dateView;
    private final EditText descriptionEdit;
    private final Calendar calendar;
    private final int[] itemIds;
    private final Spinner typeSpinner;
    final MaintenanceActivity activity;
    private com.eg.laundry.task.AddLeaveTask task;

    LeaveSubmitClickListener(MaintenanceActivity activity, TextView dateView, EditText descriptionEdit,
                             Calendar calendar, int[] itemIds, Spinner typeSpinner) {
        this.activity = activity;
        this.dateView = dateView;
        this.descriptionEdit = descriptionEdit;
        this.calendar = calendar;
        this.itemIds = itemIds;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public final void onClick(View v) {
        // Only the displayed date text is checked, so the Calendar must already hold the chosen
        // date whenever this text is non-empty.
        if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
            Toast.makeText(activity, "请选择请假时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())) {
            Toast.makeText(activity, "请填写请假的描述", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new task is made only when none exists or the last one is no longer running, so taps
        // during a submit are ignored instead of sending duplicates.
        if ((task == null) || (task.getStatus() != AsyncTask.Status.RUNNING)) {
            // itemIds is indexed by spinner position, so it needs one entry per spinner item, in
            // the same order.
            task = new com.eg.laundry.task.AddLeaveTask(
                    calendar,
                    itemIds[typeSpinner.getSelectedItemPosition()],
                    descriptionEdit.getText().toString(),
                    activity.callback);
            task.execute();
        }
    }
}
