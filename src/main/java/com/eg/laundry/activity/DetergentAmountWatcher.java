/*
 * Recomputes the detergent order total as the user types. The quantity field is parsed into the
 * activity's quantity, with 0 when it is not an int. That quantity is multiplied by the laundry
 * price from the app data and shown in the total view.
 */
package com.eg.laundry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class DetergentAmountWatcher implements TextWatcher
{
    final BuyDetergentActivity activity;
	private final TextView totalView;

	DetergentAmountWatcher(final BuyDetergentActivity activity, final TextView totalView)
	{
        this.activity = activity;
        this.totalView = totalView;
    }

	@Override
	public final void afterTextChanged(final Editable s)
	{
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		try
		{
			// Reads the activity's quantity field, not the s argument, so this watcher must be
			// attached to that field.
			activity.quantity = Integer.parseInt(activity.quantityInput.getText().toString());
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			activity.quantity = 0;
		}

		// For example, a quantity of 3 at a price of 5 shows 15, and a cleared field shows 0.
		activity.totalPrice = activity.quantity * activity.appData.getLaundryPrice();
		totalView.setText(String.valueOf(activity.totalPrice));
	}
}
