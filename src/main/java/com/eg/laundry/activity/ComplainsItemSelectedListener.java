/*
 * Stores the chosen complaint type as the spinner position plus one, so the first entry is type 1
 * and the third entry is type 3.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class ComplainsItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final ComplainsActivity activity;

	ComplainsItemSelectedListener(final ComplainsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		activity.selectedType = position + 1;
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent)
	{
	}
}
