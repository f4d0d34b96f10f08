/*
 * Starts a ticket purchase on the activity when its view is clicked, but only after the activity's
 * input check passes.
 */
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
		if (BuyTicketsActivity.checkInput(activity))
		{
			BuyTicketsActivity.startPurchase(activity);
		}
	}
}
