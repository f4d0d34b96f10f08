/*
 * Writes the chosen birthday into the three text views and into the account page's shared
 * calendar, which getBirthday later returns for submission.
 */
package com.eg.laundry.register;

import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    final BirthdayClickListener listener;

    private final TextView tvYear;
    private final TextView tvMonth;
    private final TextView tvDay;

    DateSetListener(BirthdayClickListener listener, TextView tv_year, TextView tv_month, TextView tv_day) {
        this.listener = listener;
        tvYear = tv_year;
        tvMonth = tv_month;
        tvDay = tv_day;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        tvYear.setText(String.valueOf(year));
        // DatePicker months are zero-based, so March arrives as 2 and is shown as 3. The calendar
        // below keeps the zero-based value because Calendar.MONTH uses the same numbering.
        tvMonth.setText(String.valueOf(monthOfYear + 1));
        tvDay.setText(String.valueOf(dayOfMonth));
        listener.page.calendar.set(Calendar.YEAR, year);
        listener.page.calendar.set(Calendar.MONTH, monthOfYear);
        listener.page.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }
}
