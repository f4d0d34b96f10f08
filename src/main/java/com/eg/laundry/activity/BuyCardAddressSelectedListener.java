/*
 * Records the id of the address chosen in the card-purchase spinner by reading the entry at the
 * same position in the activity's address list.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eg.action.client.results.AddrData;

final class BuyCardAddressSelectedListener implements AdapterView.OnItemSelectedListener
{
    final BuyCardActivity activity;

	BuyCardAddressSelectedListener(final BuyCardActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes addressList directly, so the list must keep the same order as the
		// spinner adapter's items.
		if (position >= 0)
		{
			activity.selectedAddress = ((AddrData) activity.addressList.get(position)).getId();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
