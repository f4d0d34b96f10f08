/*
 * Opens the dormitory field's suggestion drop-down on click once an adapter has been set. The
 * clicked view is cast to AutoCompleteTextView, so the listener must be registered on one.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class DormitoryClickListener implements View.OnClickListener
{
    final BuyDetergentActivity activity;

	DormitoryClickListener(final BuyDetergentActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public final void onClick(final View v)
	{
		if (activity.dormitoryInput.getAdapter() != null)
		{
			((AutoCompleteTextView) v).showDropDown();
		}
	}
}
