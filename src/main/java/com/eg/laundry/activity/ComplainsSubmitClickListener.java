package com.eg.laundry.activity;

import android.view.View;

final class ComplainsSubmitClickListener implements View.OnClickListener
{
	final ComplainsActivity activity;

	ComplainsSubmitClickListener(final ComplainsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		if (ComplainsActivity.access$1100(activity))
		{
			ComplainsActivity.access$1200(activity);
		}
	}
}
