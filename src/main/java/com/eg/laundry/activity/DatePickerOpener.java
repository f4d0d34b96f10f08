/*
 * Opens a new date dialog on each tap in the maintenance screen, starting at the date held in the
 * given Calendar. It hands that same Calendar to DateSetListener, so the chosen date is written
 * back into it.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

final class DatePickerOpener implements View.OnClickListener {
    private final Calendar calendar;
    private final TextView dateView;
    final MaintenanceActivity activity;

    DatePickerOpener(MaintenanceActivity activity, Calendar calendar, TextView dateView) {
        this.activity = activity;
        this.calendar = calendar;
        this.dateView = dateView;
    }

    /**
     * Because a new dialog is built on every tap, it always opens on the calendar's current value,
     * including a date picked earlier.
     */
    @Override
    public final void onClick(View v) {
        (new DatePickerDialog(
                activity,
                new DateSetListener(this, calendar, dateView),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))).show();
    }
}
