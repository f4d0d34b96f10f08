package com.eg.laundry.activity;

import android.view.View;

final class DetergentPayClickListener implements View.OnClickListener
{
	final BuyDetergentActivity activity;

	DetergentPayClickListener(final BuyDetergentActivity this$0)
	{
		activity = this$0;
	}

	@Override
	public final void onClick(final View v)
	{
		if (BuyDetergentActivity.checkInput(activity))
		{
			BuyDetergentActivity.startPurchase(activity);
		}
	}
}
