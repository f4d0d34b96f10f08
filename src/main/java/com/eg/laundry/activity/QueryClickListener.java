package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * One listener serves both radios, both date fields and the query button. It tells them apart by
 * the identity of the clicked view.
 */
final class QueryClickListener implements View.OnClickListener {
    private final RadioButton fixedRadio;
    private final RadioButton rangeRadio;
    private final EditText dayEdit;
    private final TextView startDateView;
    private final TextView endDateView;
    private final Button queryButton;
    final QueryActivity activity;

    QueryClickListener(QueryActivity activity, RadioButton radioButton1, RadioButton radioButton2, EditText editText, TextView textView1,
                       TextView textView2, Button button) {
        this.activity = activity;
        this.fixedRadio = radioButton1;
        this.rangeRadio = radioButton2;
        this.dayEdit = editText;
        this.startDateView = textView1;
        this.endDateView = textView2;
        this.queryButton = button;
    }

    @Override
    public final void onClick(View paramView) {
        Object startCal = null;
        Object endCal = null;
        // The two radios are paired by hand: checking one unchecks the other and enables only its
        // own inputs.
        if (paramView == this.fixedRadio) {
            this.rangeRadio.setChecked(false);
            this.dayEdit.setEnabled(true);
            this.startDateView.setEnabled(false);
            this.endDateView.setEnabled(false);
        } else if (paramView == this.rangeRadio) {
            this.fixedRadio.setChecked(false);
            this.startDateView.setEnabled(true);
            this.endDateView.setEnabled(true);
            this.dayEdit.setEnabled(false);
        } else if (paramView == this.startDateView) {
            // Each picker opens on today with a new Calendar. That Calendar is stored on the
            // activity only after a date is chosen.
            Calendar localCalendar2 = Calendar.getInstance();
            new DatePickerDialog(activity, new StartDateSetListener(this, localCalendar2, this.startDateView), localCalendar2.get(Calendar.YEAR), localCalendar2.get(Calendar.MONTH),
                    localCalendar2.get(Calendar.DAY_OF_MONTH)).show();
        } else if (paramView == this.endDateView) {
            Calendar localCalendar1 = Calendar.getInstance();
            new DatePickerDialog(activity, new EndDateSetListener(this, localCalendar1, this.endDateView), localCalendar1.get(Calendar.YEAR), localCalendar1.get(Calendar.MONTH),
                    localCalendar1.get(Calendar.DAY_OF_MONTH)).show();
        } else if (paramView == this.queryButton) {
            if (this.fixedRadio.isChecked()) {
                // A result of -1 leaves both bounds null, so the toast below shows.
                int i = com.eg.laundry.image.AppUtils.parseMonth((Context) activity, this.dayEdit.getText().toString());
                if (i != -1) {
                    // The bounds are the first day of month i and of month i+1 in the current
                    // year, keeping the current time of day. Calendar months are zero-based, so i
                    // = 3 sets MONTH 2 and MONTH 3. For i = 12 the lenient Calendar rolls MONTH 12
                    // into January of the next year.
                    startCal = Calendar.getInstance();
                    ((Calendar) startCal).set(Calendar.MONTH, i - 1);
                    ((Calendar) startCal).set(Calendar.DAY_OF_MONTH, 1);
                    endCal = Calendar.getInstance();
                    ((Calendar) endCal).set(Calendar.MONTH, i);
                    ((Calendar) endCal).set(Calendar.DAY_OF_MONTH, 1);
                }
            } else if (this.rangeRadio.isChecked()) {
                // Range mode uses whatever the date listeners stored, and either bound may still
                // be null.
                startCal = activity.startDate;
                endCal = activity.endDate;
            }
            if ((startCal == null) || (endCal == null)) {
                Toast.makeText(activity, "请选择正确的查询时段", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new query starts only when none is running.
            if ((activity.consumeTask == null) || (!activity.consumeTask.getStatus().equals(AsyncTask.Status.RUNNING))) {
                activity.consumeTask = new com.eg.laundry.task.CalendarRangeTask((Calendar)startCal, (Calendar)endCal, activity.callback);
                activity.consumeTask.execute();
            }
        }
    }
}
