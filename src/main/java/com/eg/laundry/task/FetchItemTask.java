package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class FetchItemTask extends BaseTask {
	private int ticketId;
	private int washerId;

	public FetchItemTask(int washerId, int ticketId, TaskListener listener) {
		super(27, listener);
		this.washerId = washerId;
		this.ticketId = ticketId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addCheckin(washerId, ticketId);
	}
}
