/*
 * Drives the complaint screen from task results. For type 16, a submission, a loading dialog is
 * shown at start and dismissed as soon as the result arrives; on success the date and description
 * fields are cleared. For type 15, a successful status fills the complaint list adapter with the
 * returned list. A null result of any type goes to the error reporter.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;

import java.util.List;

final class ComplainsResultListener implements TaskListener
{
	final ComplainsActivity activity;
	ComplainsResultListener(final ComplainsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStart(final int type)
	{
		if (type == 16)
		{
			LoadingDialog.show(activity, "", false);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(final int type, final Object result, final Throwable e)
	{
		if (type == 16)
		{
			// The dialog is dismissed before the null check, so a failed submission also closes
			// it.
			LoadingDialog.dismiss();
		}

		if (result == null)
		{
			ErrorReporter.report(activity, e);
		}
		else
		{
			if (type == 15)
			{
				final Pair pair = (Pair) result;
				final BaseData baseData = (BaseData) pair.first;

				if (baseData.isSuccess())
				{
					// Only a successful status replaces the items; a failed list request leaves
					// the current list shown with no message.
					activity.complainListAdapter.setItems((List) pair.second);
				}
			}
			else if (type == 16)
			{
				final BaseData baseData = (BaseData) result;

				if (baseData.isSuccess())
				{
					Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

					activity.dateView.setText("");
					activity.descInput.setText("");
				}
				else
				{
					Toast.makeText(activity, "" + (baseData.getDesc() == null ? "" : baseData.getDesc()), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
