/*
 * Writes the date picked in the dialog from DatePickerOpener into the shared Calendar, cut to the
 * start of that day, and shows it as yyyy-MM-dd. The Calendar is changed in place, so every holder
 * of the same instance sees the new date.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final Calendar calendar;
    private final TextView dateView;
    final DatePickerOpener parent;

    DateSetListener(DatePickerOpener parent, Calendar calendar, TextView dateView) {
        this.parent = parent;
        this.calendar = calendar;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month,
                                int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Clearing the time fields makes the value the start of the chosen day instead of keeping
        // the clock time the Calendar had.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The picker's month is zero-based, so it is shown plus one and zero-padded; e.g. month 0
        // and day 5 print as 01 and 05.
        dateView.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
