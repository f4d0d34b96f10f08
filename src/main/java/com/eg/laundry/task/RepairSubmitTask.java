/*
 * Submits a repair request through the shared client on a worker thread and returns its reply to
 * the listener under operation code 31.
 */
package com.eg.laundry.task;

import com.eg.action.client.results.RepairData;
import com.eg.laundry.api.ActionClient;

public final class RepairSubmitTask extends BaseTask {
	private RepairData repairRequest;

	public RepairSubmitTask(RepairData repairRequest, TaskListener listener) {
		super(31, listener);
		this.repairRequest = repairRequest;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.handleRepair(repairRequest);
	}
}
