/*
 * Handles clicks on the preset recharge amounts (20, 40, 100) and on the custom-amount option.
 * Each recognised click leaves exactly one of the four option views selected. It stores the chosen
 * amount in the activity's shared amount field and echoes it into a text view. Preset choices also
 * hide the soft keyboard, while the custom choice reads its value from the edit field.
 */
package com.eg.laundry.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

final class BuyCardAmountClickListener implements View.OnClickListener
{
    final BuyCardActivity activity;
    private final View view20;
    private final View view40;
    private final View view100;
    private final View viewCustom;
    private final InputMethodManager inputManager;
    private final EditText customAmountEdit;
	private final TextView amountText;

	BuyCardAmountClickListener(final BuyCardActivity activity, final View view20, final View view40, final View view100, final View viewCustom, final InputMethodManager inputManager, final EditText customAmountEdit, final TextView amountText)
	{
        this.activity = activity;
        this.view20 = view20;
        this.view40 = view40;
        this.view100 = view100;
        this.viewCustom = viewCustom;
        this.inputManager = inputManager;
        this.customAmountEdit = customAmountEdit;
        this.amountText = amountText;
    }

	@Override
	public final void onClick(final View v)
	{
		// Views are compared by identity, so this listener only works when registered on the same
		// view objects that were passed to the constructor.
		if (v == view20)
		{
			view20.setSelected(true);
			view40.setSelected(false);
			view100.setSelected(false);
			viewCustom.setSelected(false);

			activity.amount = 20;
			
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		else if (v == view40)
		{
			view20.setSelected(false);
			view40.setSelected(true);
			view100.setSelected(false);
			viewCustom.setSelected(false);

			activity.amount = 40;
			
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		else if (v == view100)
		{
			view20.setSelected(false);
			view40.setSelected(false);
			view100.setSelected(true);
			viewCustom.setSelected(false);

			activity.amount = 100;
			
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		else if (v == viewCustom || v == customAmountEdit)
		{
			// Clicking the edit field itself also counts as picking the custom option, so the
			// custom view becomes selected.
			view20.setSelected(false);
			view40.setSelected(false);
			view100.setSelected(false);
			viewCustom.setSelected(true);

			// An empty field gives 0, and so does text that does not parse as an int, such as
			// "12a" or a number beyond int range.
			if (TextUtils.isEmpty(customAmountEdit.getText()))
			{
				activity.amount = 0;
			}
			else
			{
				try
				{
					activity.amount = Integer.parseInt(customAmountEdit.getText().toString());
				}
				catch (final Exception e)
				{
					e.printStackTrace();
					activity.amount = 0;
				}
			}
		}
		
		// Runs after every click, including one on a view that matches no branch; in that case the
		// previous amount is shown again.
		amountText.setText(String.valueOf(activity.amount));
	}
}
