package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class ComplainsDateClickListener implements View.OnClickListener
{
	final ComplainsActivity activity;

	private final DatePickerDialog dialog;

	ComplainsDateClickListener(final ComplainsActivity activity_, final DatePickerDialog dialog_)
	{
		activity = activity_;
		dialog = dialog_;
	}

	@Override
	public final void onClick(final View v_)
	{
		dialog.show();
	}
}
