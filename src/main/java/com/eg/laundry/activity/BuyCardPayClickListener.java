/*
 * Starts a recharge on the card-purchase activity when its view is clicked, but only after the
 * activity's input check passes.
 */
package com.eg.laundry.activity;

import android.view.View;

final class BuyCardPayClickListener implements View.OnClickListener
{
	final BuyCardActivity activity;

	BuyCardPayClickListener(final BuyCardActivity activity)
	{
		this.activity = activity;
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
