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
		if (BuyCardActivity.access$1300(activity))
		{
			BuyCardActivity.access$1400(activity);
		}
	}
}
