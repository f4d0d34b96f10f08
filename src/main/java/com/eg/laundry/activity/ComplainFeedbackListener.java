/*
 * Takes the feedback text entered for one complaint, stores it on that complaint object, and sends
 * the complaint with a new ComplainTask whose results go to the admin activity's callback.
 */
package com.eg.laundry.activity;

import com.eg.action.client.results.ComplainData;
import com.eg.laundry.image.FeedbackCallback;
import com.eg.laundry.task.ComplainTask;

final class ComplainFeedbackListener implements FeedbackCallback
{
    final AdminActivity activity;
    private final ComplainData complain;

	ComplainFeedbackListener(final AdminActivity activity, final ComplainData complain)
	{
        this.activity = activity;
        this.complain = complain;
    }

	@Override
	public final void onFeedback(final String text)
	{
		complain.setFeedback(text);
		
		final ComplainTask task = new ComplainTask(complain, activity.callback);
		task.execute();
	}
}
