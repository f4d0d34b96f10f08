/*
 * Opens the supplied date picker dialog whenever its view is clicked. The date that is picked is
 * handled by the dialog's own date-set listener.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class ComplainsDateClickListener implements View.OnClickListener
{
	final ComplainsActivity activity;

	private final DatePickerDialog dialog;

	ComplainsDateClickListener(final ComplainsActivity activity, final DatePickerDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v)
	{
		dialog.show();
	}
}
