/*
 * Handles every click on the query screen's consumption form and tells the views apart by
 * identity. The two radios switch between a whole-month mode, which enables the month field, and a
 * date-range mode, which enables the two date fields. Tapping a date field opens a dialog whose
 * listener stores the pick as QueryActivity.startDate or endDate. The query button turns the
 * checked mode into start and end Calendars and starts a UserExpendTask.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

final class QueryClickListener implements View.OnClickListener {
    private final RadioButton fixedRadio;
    private final RadioButton rangeRadio;
    private final EditText monthEdit;
    private final TextView startDateView;
    private final TextView endDateView;
    private final Button queryButton;
    final QueryActivity activity;

    QueryClickListener(QueryActivity activity, RadioButton fixedRadio, RadioButton rangeRadio, EditText monthEdit, TextView startDateView,
                       TextView endDateView, Button queryButton) {
        this.activity = activity;
        this.fixedRadio = fixedRadio;
        this.rangeRadio = rangeRadio;
        this.monthEdit = monthEdit;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
        this.queryButton = queryButton;
    }

    @Override
    public final void onClick(View view) {
        // Both stay null unless the query branch fills them, which lets the null check below catch
        // an unusable month or an unset range.
        Calendar startCal = null;
        Calendar endCal = null;
        if (view == this.fixedRadio) {
            // Each radio clears the other, and only the fields of the chosen mode stay enabled.
            this.rangeRadio.setChecked(false);
            this.monthEdit.setEnabled(true);
            this.startDateView.setEnabled(false);
            this.endDateView.setEnabled(false);
        } else if (view == this.rangeRadio) {
            this.fixedRadio.setChecked(false);
            this.startDateView.setEnabled(true);
            this.endDateView.setEnabled(true);
            this.monthEdit.setEnabled(false);
        } else if (view == this.startDateView) {
            // Each dialog gets a new Calendar set to now, so it opens on today rather than on an
            // earlier pick, and its listener stores this new instance.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(activity, new StartDateSetListener(this, calendar, this.startDateView), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == this.endDateView) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(activity, new EndDateSetListener(this, calendar, this.endDateView), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == this.queryButton) {
            if (this.fixedRadio.isChecked()) {
                // The code treats -1 from parseMonth as no usable month; both calendars then stay
                // null and the toast below is shown.
                int month = com.eg.laundry.image.AppUtils.parseMonth(activity, this.monthEdit.getText().toString());
                if (month != -1) {
                    // The bounds are the first day of month and of month + 1 in the current
                    // year, keeping the current time of day. Calendar months are zero-based, so
                    // month = 3 sets MONTH 2 and MONTH 3. For month = 12 the lenient Calendar
                    // rolls MONTH 12 into January of the next year.
                    startCal = Calendar.getInstance();
                    startCal.set(Calendar.MONTH, month - 1);
                    startCal.set(Calendar.DAY_OF_MONTH, 1);
                    endCal = Calendar.getInstance();
                    endCal.set(Calendar.MONTH, month);
                    endCal.set(Calendar.DAY_OF_MONTH, 1);
                }
            } else if (this.rangeRadio.isChecked()) {
                // In range mode the activity's stored picks are used as they are; if either was
                // never picked, the null check below stops the query.
                startCal = activity.startDate;
                endCal = activity.endDate;
            }
            // This also catches the case where neither mode is checked, since both calendars are
            // still null.
            if ((startCal == null) || (endCal == null)) {
                Toast.makeText(activity, "请选择正确的查询时段", Toast.LENGTH_SHORT).show();
                return;
            }
            // A running consume task blocks a second one, so repeated taps send only one query.
            if ((activity.consumeTask == null) || (!activity.consumeTask.getStatus().equals(AsyncTask.Status.RUNNING))) {
                activity.consumeTask = new com.eg.laundry.task.UserExpendTask(startCal, endCal, activity.callback);
                activity.consumeTask.execute();
            }
        }
    }
}
