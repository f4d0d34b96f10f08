/*
 * Shows a date picker dialog passed in at construction; this listener never creates or configures
 * the dialog itself.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class DialogShowClickListener implements View.OnClickListener {
	
	final ReportErrorActivity activity;
	
	private final DatePickerDialog dialog;

	DialogShowClickListener(ReportErrorActivity activity, DatePickerDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.show();
	}

}
