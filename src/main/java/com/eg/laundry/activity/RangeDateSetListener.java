/*
 * Receives the date chosen for the report range's start or end field. It writes the date into that
 * field as year-month-day and stores a midnight Calendar on the secretary activity as startDate or
 * endDate. SecretaryClickListener creates one of these per dialog with a fresh Calendar, so the
 * two stored dates never share an instance.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class RangeDateSetListener implements DatePickerDialog.OnDateSetListener {

	final SecretaryClickListener secListener;
	private final Calendar calendar;
	private final View target;
	private final TextView startText;
	private final TextView endText;

	RangeDateSetListener(SecretaryClickListener secListener,
			Calendar calendar, View target, TextView startText, TextView endText) {
		this.secListener = secListener;
		this.calendar = calendar;
		this.target = target;
		this.startText = startText;
		this.endText = endText;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DATE, dayOfMonth);
		
		// Clearing the time fields makes the stored value the very start of the chosen day.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		// Any target other than startText is treated as the end field.
		if (target == startText){
			// DatePicker months count from 0, hence the + 1: monthOfYear 0 is written as 01.
			startText.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			secListener.activity.startDate = calendar;
		}
		else {
			endText.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			secListener.activity.endDate = calendar;
		}
	}
}
