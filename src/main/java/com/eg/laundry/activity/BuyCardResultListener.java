/*
 * Receives background task results for the card-purchase screen. For type 29 the result is a Pair
 * of status and order id: success leads to a payment request for paidAmount, and failure shows the
 * server's description. For type 36 the result is a Pair of status and address list, which becomes
 * the activity's addressList and fills the address spinner. A null result of any type hands the
 * throwable to the error reporter.
 */
package com.eg.laundry.activity;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.eg.action.client.results.AddrData;
import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

final class BuyCardResultListener implements TaskListener
{
    final BuyCardActivity activity;

	BuyCardResultListener(final BuyCardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStart(int type)
	{
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(final int type, final Object result, final Throwable e)
	{
		if (result != null)
		{
			if (type == 29)
			{
				final Pair pair = (Pair) result;
				final BaseData baseData = (BaseData) pair.first;
				final Integer id = (Integer) pair.second;

				if (baseData.isSuccess())
				{
					// paidAmount is passed both as a string and as a value, together with the
					// order id taken from the task result.
					activity.requestPayment("", activity.paidAmount + "", activity.paidAmount, id);
				}
				else
				{
					Toast.makeText(activity, baseData.getDesc() == null ? "" : baseData.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
			else if (type == 36)
			{
				final Pair pair = (Pair) result;
				final BaseData data = (BaseData) pair.first;
				
				if (data.isSuccess())
				{
					// The list is stored even when it is null or empty. A new adapter is set only
					// when it has entries, so an empty list leaves the spinner's current adapter
					// in place.
					activity.addressList = (List) pair.second;
					ArrayAdapter<String> addressAdapter;

					if (activity.addressList != null && activity.addressList.size() > 0)
					{
						final ArrayList<String> list = new ArrayList<String>();
						// Labels are built in list order, which keeps spinner position i equal to
						// addressList index i for the address selection listener.
						for (AddrData addr : (List<AddrData>) activity.addressList)
						{
							list.add(addr.getAddress());
						}

						addressAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, list);
						addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						activity.addressSpinner.setAdapter(addressAdapter);
					}
				}
			}
		}
		else
		{
			ErrorReporter.report(activity, e);
		}
	}
}
