/*
 * Fetches leave entries. compute has no input and returns the result of ActionClient.getLeaves
 * unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class LeaveListTask extends BaseTask {
	public LeaveListTask(TaskListener listener) {
		super(21, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getLeaves();
	}
}
