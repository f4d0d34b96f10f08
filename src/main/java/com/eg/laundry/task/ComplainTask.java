/*
 * Sends a complaint through the client on a worker thread and reports the reply to the listener
 * under operation code 34.
 */
package com.eg.laundry.task;

import com.eg.action.client.results.ComplainData;
import com.eg.laundry.api.ActionClient;

public final class ComplainTask extends BaseTask {
	private ComplainData complain;

	public ComplainTask(ComplainData complain, TaskListener listener) {
		super(34, listener);
		this.complain = complain;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.handleComplain(complain);
	}
}
