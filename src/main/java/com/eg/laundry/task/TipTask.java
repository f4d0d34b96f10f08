/*
 * Fetches a tip through ActionClient.getTip. compute has no input and returns the result
 * unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class TipTask extends BaseTask {

	public TipTask(TaskListener listener) {
		super(32, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getTip();
	}
}
