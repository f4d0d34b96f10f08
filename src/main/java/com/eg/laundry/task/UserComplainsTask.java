/*
 * Fetches complaint records through ActionClient.getUserComplains. compute has no input and
 * returns the result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class UserComplainsTask extends BaseTask {

	public UserComplainsTask(TaskListener listener) {
		super(15, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserComplains();
	}
}
