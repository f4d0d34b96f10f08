/*
 * Starts a detergent purchase on the activity when its view is clicked, but only after the
 * activity's input check passes.
 */
package com.eg.laundry.activity;

import android.view.View;

final class DetergentPayClickListener implements View.OnClickListener
{
	final BuyDetergentActivity activity;

	DetergentPayClickListener(final BuyDetergentActivity activity)
	{
		this.activity = activity;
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
