/*
 * Asks TransferActivity for an SMS dynamic password when clicked.
 */
package com.eg.laundry.activity;

import android.view.View;

final class DynaPasswordClickListener implements View.OnClickListener
{
	final TransferActivity activity;

	DynaPasswordClickListener(final TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		TransferActivity.requestDynaPassword(activity);
	}
}
