package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class IdTask extends BaseTask {
	private int orderId;

	public IdTask(int orderId, TaskListener listener) {
		super(36, listener);
		this.orderId = orderId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getCardAddress(orderId);
	}
}
