package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class StatusTask extends BaseTask {

	public StatusTask(TaskListener listener) {
		super(32, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getTip();
	}
}
