/*
 * Receives the date picked in the birthday dialog and shows year, month and day in three separate
 * text views. It then marks the profile as edited through MyselfInfoActivity.enableEditing and
 * copies the date into the activity's birthday Calendar, which SaveInfoClickListener later passes
 * to EditUserTask.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextView yearView;
    private final TextView monthView;
    private final TextView dayView;
    final BirthdayPickerClickListener parent;

    BirthdayDateSetListener(BirthdayPickerClickListener clickListener, TextView yearTextView,
                            TextView monthTextView, TextView dayTextView) {
        this.parent = clickListener;
        this.yearView = yearTextView;
        this.monthView = monthTextView;
        this.dayView = dayTextView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        yearView.setText(String.valueOf(year));
        // DatePicker months are zero-based, so the text shows month + 1, while the Calendar below
        // takes the raw picker value.
        monthView.setText(String.valueOf(month + 1));
        dayView.setText(String.valueOf(dayOfMonth));
        // enableEditing runs before birthday is written below. Keep this order in mind if
        // enableEditing reads birthday.
        MyselfInfoActivity.enableEditing(parent.activity);
        // Only the date fields are set, so the birthday Calendar keeps whatever time of day it
        // already held.
        parent.activity.birthday.set(Calendar.YEAR, year);
        parent.activity.birthday.set(Calendar.MONTH, month);
        parent.activity.birthday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }
}
