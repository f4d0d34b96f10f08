/*
 * Handles the date picked for the consumption query. It stores a Calendar set to midnight of that
 * day in the activity's consumeDate and shows the date as yyyy-MM-dd in consumeTimeView.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class ConsumeDateSetListener implements DatePickerDialog.OnDateSetListener {

	final SecretaryClickListener secListener;
	private final Calendar calendar;

	ConsumeDateSetListener(SecretaryClickListener secListener, Calendar calendar) {
		this.secListener = secListener;
		this.calendar = calendar;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, as both DatePicker and Calendar.MONTH expect, so it is set
		// without change.
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DATE, dayOfMonth);
		
		// Clearing the time fields makes the value the very start of the chosen day, whatever time
		// the Calendar held before.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		secListener.activity.consumeDate = calendar;
		// The month is shifted by one for display, so monthOfYear 2 shows as "03", with zero
		// padding on month and day.
		secListener.activity.consumeTimeView.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
	}

}
