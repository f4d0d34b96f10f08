/*
 * Shows progress and results for the transfer screen's tasks. Code 4 requests a dynamic password
 * and code 12 performs the transfer; each shows a loading dialog at start that is dismissed first
 * when its result arrives. A successful transfer deducts transferAmount tickets from the session
 * and closes the activity. Code 33 fills the transfer record adapter with a non-empty returned
 * list. A null result of any code goes to the error reporter.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

import java.util.List;

final class TransferResultListener implements TaskListener
{
    final TransferActivity activity;

	TransferResultListener(final TransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStart(final int code)
	{
		if (code == 4)
		{
			LoadingDialog.show(activity, "正在获取动态密码，请稍候...", true);
		}
		else if (code == 12)
		{
			LoadingDialog.show(activity, "正在执行转账，请稍候...", true);
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(final int code, final Object result, final Throwable error)
	{
		if (code == 4 || code == 12)
		{
			// Dismissing before the null check means a failed request also closes its loading
			// dialog.
			LoadingDialog.dismiss();
		}

		if (result == null)
		{
			ErrorReporter.report(activity, error);
		}
		else if (code == 12)
		{
			final BaseData baseData = (BaseData) result;

			if (baseData.isSuccess())
			{
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

				// The session balance is reduced only after the server reports success, and before
				// the activity finishes.
				activity.session.deductTickets(activity.transferAmount);
				activity.finish();
			}
			else
			{
				Toast.makeText(activity, "" + baseData.getDesc(), Toast.LENGTH_SHORT).show();
			}
		}
		else if (code == 4)
		{
			final BaseData baseData = (BaseData) result;

			if (baseData.isSuccess())
			{
				Toast.makeText(activity, "动态密码请求已成功发送，请注意查收短信", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(activity, "" + baseData.getDesc(), Toast.LENGTH_SHORT).show();
			}
		}
		else if (code == 33)
		{
			final Pair pair = (Pair) result;
			final BaseData baseData = (BaseData) pair.first;
			final List records = (List) pair.second;

			// A failed status or an empty or null list leaves the adapter's current records in
			// place.
			if (baseData.isSuccess() && records != null && records.size() > 0)
			{
				activity.transferRecordAdapter.setItems(records);
			}
		}
	}
}
