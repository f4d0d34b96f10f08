package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class DetailTask extends BaseTask {
	private int orderId;

	public DetailTask(int orderId, TaskListener listener) {
		super(10, listener);
		this.orderId = orderId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getBuilding(orderId);
	}
}
