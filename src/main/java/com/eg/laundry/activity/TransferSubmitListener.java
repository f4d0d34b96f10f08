package com.eg.laundry.activity;

import android.view.View;

final class TransferSubmitListener implements View.OnClickListener
{
	final TransferActivity activity;

	TransferSubmitListener(final TransferActivity this$0)
	{
		activity = this$0;
	}

	@Override
	public final void onClick(final View v)
	{
		TransferActivity.queryBalance(activity);
	}
}
