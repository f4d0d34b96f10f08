package com.eg.laundry.activity;

import android.view.View;

final class TicketPayClickListener implements View.OnClickListener
{
	final BuyTicketsActivity activity;
	
	TicketPayClickListener(final BuyTicketsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v)
	{
		if (BuyTicketsActivity.access$1300(activity))
		{
			BuyTicketsActivity.access$1400(activity);
		}
	}
}
