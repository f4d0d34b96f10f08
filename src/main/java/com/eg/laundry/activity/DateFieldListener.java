/*
 * Handles a date picked for one of two date fields on the admin screen. It resets the given
 * calendar to midnight of that day. Depending on which field was clicked, it stores the calendar
 * as the activity's start or end time and shows the date as yyyy-MM-dd.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class DateFieldListener implements DatePickerDialog.OnDateSetListener
{
	final AdminClickListener parent;
	
	private final Calendar calendar;
	private final View clickedView;
	private final TextView startDateView;
	private final TextView endDateView;

	DateFieldListener(final AdminClickListener parent, final Calendar calendar, final View clickedView, final TextView startDateView, final TextView endDateView)
	{
        this.parent = parent;
        this.calendar = calendar;
        this.clickedView = clickedView;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
    }

	@Override
	public final void onDateSet(final DatePicker view, final int year, final int month, final int day)
	{
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// Any clicked view other than startDateView is treated as the end field.
		if (clickedView == startDateView)
		{
			// The calendar is stored by reference, so any later change to the same instance also
			// changes the stored start or end time.
			parent.activity.startTime = calendar;
			// The month is zero-based, so month 0 with day 9 of 2024 shows as "2024-01-09".
			startDateView.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
		}
		else
		{
			parent.activity.endTime = calendar;
			endDateView.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
		}
	}
}
