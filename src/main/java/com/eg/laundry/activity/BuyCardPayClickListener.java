package com.eg.laundry.activity;

import android.view.View;

final class BuyCardPayClickListener implements View.OnClickListener
{
	final BuyCardActivity activity;

	BuyCardPayClickListener(final BuyCardActivity this$0)
	{
		activity = this$0;
	}

	@Override
	public final void onClick(final View v)
	{
		if (BuyCardActivity.checkInput(activity))
		{
			BuyCardActivity.startRecharge(activity);
		}
	}
}
