/*
 * Fetches leave entries through ActionClient.getMyLeaves. compute has no input and returns the
 * result as is.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class MyLeavesTask extends BaseTask {

	public MyLeavesTask(TaskListener listener) {
		super(33, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getMyLeaves();
	}

}
