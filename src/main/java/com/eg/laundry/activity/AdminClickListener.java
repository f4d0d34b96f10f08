/*
 * Routes clicks on the admin query screen: tapping either date field opens a date picker, and the
 * submit button starts the query only after the activity's input check passes. The tapped view is
 * handed to DateFieldListener, so one listener class serves both date fields.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

final class AdminClickListener implements View.OnClickListener {
	
	final AdminActivity activity;
	private final TextView startText;
	private final TextView endText;
	private final Button submitButton;

	AdminClickListener(AdminActivity activity, TextView startText, TextView endText, Button submitButton) {
		this.activity = activity;
		this.startText = startText;
		this.endText = endText;
		this.submitButton = submitButton;
	}

	@Override
	public void onClick(View view) {
		if (view == startText || view == endText) {
			// Each tap builds a new dialog set to today, not to a date picked earlier.
			Calendar current = Calendar.getInstance();
			new DatePickerDialog(activity, 
					new DateFieldListener(this, current, view, startText, endText), 
					current.get(Calendar.YEAR), 
					current.get(Calendar.MONTH), 
					current.get(Calendar.DAY_OF_MONTH)
					).show();
		}
		else if (view == submitButton) {
			if (AdminActivity.checkQueryInput(activity)) AdminActivity.startQuery(activity);
		}
	}
}
