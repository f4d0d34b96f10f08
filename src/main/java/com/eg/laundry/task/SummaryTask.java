package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class SummaryTask extends BaseTask {

	public SummaryTask(TaskListener listener) {
		super(15, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserComplains();
	}
}
