/*
 * Keeps the ticket count and total price in step with the custom-count field while the user types.
 * Each change parses the field, with 0 when it is not an int, and shows count times unit price
 * times discount.
 */
package com.eg.laundry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class TicketAmountWatcher implements TextWatcher
{
	final BuyTicketsActivity activity;
	
	private final EditText amountEdit;
	
	private final TextView amountView;
	
	TicketAmountWatcher(final BuyTicketsActivity activity, final EditText amountEdit, final TextView amountView)
	{
		this.activity = activity;
		this.amountEdit = amountEdit;
		this.amountView = amountView;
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
			// Reads the field rather than the s argument; clearing it makes parseInt throw, so the
			// count and the total both become 0.
			activity.ticketCount = Integer.parseInt(amountEdit.getText().toString());
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			activity.ticketCount = 0;
		}
		
		// For example, typing "10" at a price of 3 with a discount of 1 shows a total of 30.
		activity.totalPrice = activity.ticketCount * activity.appData.getPrice() * activity.appData.getDiscount();
		amountView.setText(String.valueOf(activity.totalPrice));
	}
}
