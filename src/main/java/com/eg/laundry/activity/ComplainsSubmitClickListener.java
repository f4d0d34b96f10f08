/*
 * Submits a complaint from the complaint activity when its view is clicked, but only after the
 * activity's input check passes.
 */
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
		if (ComplainsActivity.checkInput(activity))
		{
			ComplainsActivity.submitComplain(activity);
		}
	}
}
