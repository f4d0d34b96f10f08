/*
 * Writes the picked date into the complaint screen's date view as yyyy-MM-dd. It also moves the
 * activity's shared calendar to midnight at the start of that day.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class ComplainsDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ComplainsActivity activity;

	ComplainsDateSetListener(final ComplainsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth)
	{
		// The picker's month is zero-based: 4 (May) prints as "05", while the calendar is given
		// the zero-based value unchanged.
		activity.dateView.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
		
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DATE, dayOfMonth);
		// Clearing the time fields makes the calendar mark the start of the chosen day rather than
		// keep the current time of day.
		activity.calendar.set(Calendar.HOUR_OF_DAY, 0);
		activity.calendar.set(Calendar.MINUTE, 0);
		activity.calendar.set(Calendar.SECOND, 0);
		activity.calendar.set(Calendar.MILLISECOND, 0);
	}
}
