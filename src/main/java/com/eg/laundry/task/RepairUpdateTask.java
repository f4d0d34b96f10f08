/*
 * Passes repair details to the client's refund handler on a worker thread and returns its reply to
 * the listener under operation code 32.
 */
package com.eg.laundry.task;

import com.eg.action.client.results.RepairData;
import com.eg.laundry.api.ActionClient;

public final class RepairUpdateTask extends BaseTask {
	private RepairData repairDetail;

	public RepairUpdateTask(RepairData repairDetail, TaskListener listener) {
		super(32, listener);
		this.repairDetail = repairDetail;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.handleRefund(repairDetail);
	}
}
