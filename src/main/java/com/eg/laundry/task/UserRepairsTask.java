/*
 * Fetches repair records through ActionClient.getUserRepairs. compute has no input and returns the
 * result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class UserRepairsTask extends BaseTask {

	public UserRepairsTask(TaskListener listener) {
		super(13, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserRepairs();
	}

}
