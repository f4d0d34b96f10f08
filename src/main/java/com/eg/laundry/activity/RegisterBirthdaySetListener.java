/*
 * Shows the picked birthday in separate year, month and day text views and copies it into
 * RegisterActivity's birthday Calendar.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class RegisterBirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    final DatePickerClickListener listener;

    private final TextView yearText;
    private final TextView monthText;
    private final TextView dayText;

    RegisterBirthdaySetListener(DatePickerClickListener listener, TextView yearText, TextView monthText, TextView dayText) {
        this.listener = listener;
        this.yearText = yearText;
        this.monthText = monthText;
        this.dayText = dayText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        yearText.setText(String.valueOf(year));
        // monthOfYear is zero-based, so picking the third month shows "3"; no zero padding is
        // added.
        monthText.setText(String.valueOf(monthOfYear + 1));
        dayText.setText(String.valueOf(dayOfMonth));

        // The activity's Calendar is changed in place, and its time-of-day fields keep whatever
        // they held before.
        listener.activity.birthday.set(Calendar.YEAR, year);
        listener.activity.birthday.set(Calendar.MONTH, monthOfYear);
        listener.activity.birthday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }
}
