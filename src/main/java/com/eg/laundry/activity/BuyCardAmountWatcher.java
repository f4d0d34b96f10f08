/*
 * Keeps the activity's amount in step with the custom-amount field while the user types. Each
 * change parses the field and shows the result, and anything that is not an int becomes 0.
 */
package com.eg.laundry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class BuyCardAmountWatcher implements TextWatcher
{
    final BuyCardActivity activity;
    private final EditText amountEdit;
	private final TextView amountView;

	BuyCardAmountWatcher(final BuyCardActivity activity, final EditText amountEdit, final TextView amountView)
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
			// Reads the field rather than the s argument. Clearing the field makes parseInt throw,
			// so 0 is shown; typing "25" sets and shows 25.
			activity.amount = Integer.parseInt(amountEdit.getText().toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			activity.amount = 0;
		}
		
		amountView.setText(String.valueOf(activity.amount));
	}
}
