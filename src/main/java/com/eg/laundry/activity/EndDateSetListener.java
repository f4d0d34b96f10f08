/*
 * Handles the end date picked on the query screen. It sets the given Calendar to midnight of that
 * day, publishes it as QueryActivity.endDate and shows it as yyyy-MM-dd. QueryClickListener reads
 * endDate when range mode is checked.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final Calendar calendar;
    private final TextView dateView;
    final QueryClickListener parent;

    EndDateSetListener(QueryClickListener parent, Calendar calendar, TextView dateView) {
        this.parent = parent;
        this.calendar = calendar;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Until this runs, endDate keeps whatever value the activity gave it, and if that is null
        // the query button stops the range query with a toast.
        parent.activity.endDate = calendar;
        dateView.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
