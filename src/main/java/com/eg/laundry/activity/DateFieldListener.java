package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class DateFieldListener implements DatePickerDialog.OnDateSetListener
{
	final AdminClickListener activity;
	
	private final Calendar calendar;
	private final View startView;
	private final TextView startDateView;
	private final TextView endDateView;

	DateFieldListener(final AdminClickListener this$0, final Calendar rightNow, final View view, final TextView startDateView, final TextView endDateView)
	{
        activity = this$0;
        calendar = rightNow;
        startView = view;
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

		if (startView == startDateView)
		{
			activity.activity.startTime = calendar;
			startDateView.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
		}
		else
		{
			activity.activity.endTime = calendar;
			endDateView.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
		}
	}
}
