/*
 * Handles clicks on the preset ticket counts (10, 30, 50) and on the custom-count option. Each
 * recognised click leaves exactly one of the four option views selected and sets the activity's
 * ticketCount. It then recomputes the total price as count times unit price times discount from
 * the app data and shows it. Preset choices hide the soft keyboard, while the custom choice reads
 * the edit field.
 */
package com.eg.laundry.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

final class TicketAmountClickListener implements View.OnClickListener
{
	final BuyTicketsActivity activity;
	private final View view10;
	private final View view30;
	private final View view50;
	private final View viewCustom;
	private final InputMethodManager inputManager;
	private final EditText customAmountEdit;
	private final TextView amountText;

	TicketAmountClickListener(final BuyTicketsActivity activity, final View view10, final View view30, final View view50, final View viewCustom, final InputMethodManager inputManager,
			final EditText customAmountEdit, final TextView amountText)
	{
		this.activity = activity;
		this.view10 = view10;
		this.view30 = view30;
		this.view50 = view50;
		this.viewCustom = viewCustom;
		this.inputManager = inputManager;
		this.customAmountEdit = customAmountEdit;
		this.amountText = amountText;
	}

	@Override
	public final void onClick(final View view)
	{
		// Views are compared by identity, so the listener must be registered on the same view
		// objects that were passed to the constructor.
		if (view == view10)
		{
			view10.setSelected(true);
			view30.setSelected(false);
			view50.setSelected(false);
			viewCustom.setSelected(false);

			activity.ticketCount = 10;

			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		else if (view == view30)
		{
			view10.setSelected(false);
			view30.setSelected(true);
			view50.setSelected(false);
			viewCustom.setSelected(false);

			activity.ticketCount = 30;

			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		else if (view == view50)
		{
			view10.setSelected(false);
			view30.setSelected(false);
			view50.setSelected(true);
			viewCustom.setSelected(false);

			activity.ticketCount = 50;

			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		else if (view == viewCustom || view == customAmountEdit)
		{
			// Clicking the edit field itself also counts as picking the custom option.
			view10.setSelected(false);
			view30.setSelected(false);
			view50.setSelected(false);
			viewCustom.setSelected(true);

			// An empty field gives 0 tickets, and so does text that does not parse as an int, such
			// as "5x" or a value beyond int range.
			if (TextUtils.isEmpty(customAmountEdit.getText()))
			{
				activity.ticketCount = 0;
			}
			else
			{
				try
				{
					activity.ticketCount = Integer.parseInt(customAmountEdit.getText().toString());
				}
				catch (final Exception e)
				{
					e.printStackTrace();
					activity.ticketCount = 0;
				}
			}
		}

		// Recomputed after every click, including clicks that match no branch. For example, 30
		// tickets at a price of 2 with a discount of 0.5 give a total of 30.
		activity.totalPrice = activity.ticketCount * activity.appData.getPrice() * activity.appData.getDiscount();
		amountText.setText(String.valueOf(activity.totalPrice));
	}
}
