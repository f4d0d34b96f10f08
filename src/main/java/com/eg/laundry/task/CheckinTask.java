/*
 * Records a check-in. The constructor takes the washer id and the status, and compute passes them
 * in that same order to ActionClient.addCheckin, returning its result.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class CheckinTask extends BaseTask {
	private int status;
	private int washerId;

	public CheckinTask(int washerId, int status, TaskListener listener) {
		super(27, listener);
		this.washerId = washerId;
		this.status = status;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addCheckin(washerId, status);
	}
}
