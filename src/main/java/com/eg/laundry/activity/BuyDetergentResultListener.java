/*
 * Handles the order-creation result (type 29) for a detergent purchase. A successful status
 * requests payment with selectedQuantity, paidAmount and the returned order id, and a failed
 * status shows the server's description. A null result goes to the error reporter, and other types
 * are ignored.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

final class BuyDetergentResultListener implements TaskListener
{
    final BuyDetergentActivity activity;

	BuyDetergentResultListener(final BuyDetergentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStart(int type)
	{
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(int type, Object result, Throwable e)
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
					// The second argument carries the chosen quantity as a string, not the paid
					// amount.
					activity.requestPayment("", activity.selectedQuantity + "", activity.paidAmount, id);
				}
				else
				{
					Toast.makeText(activity, baseData.getDesc() == null ? "" : baseData.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		}
		else
		{
			ErrorReporter.report(activity, e);
		}
	}
}
