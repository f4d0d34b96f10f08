package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class CountTask extends BaseTask {

	public CountTask(TaskListener listener) {
		super(33, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getMyLeaves();
	}

}
