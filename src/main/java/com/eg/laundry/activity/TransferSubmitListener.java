package com.eg.laundry.activity;

import android.view.View;

final class TransferSubmitListener implements View.OnClickListener
{
	final TransferActivity activity;

	TransferSubmitListener(final TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		TransferActivity.queryBalance(activity);
	}
}
