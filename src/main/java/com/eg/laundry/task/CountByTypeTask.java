package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class CountByTypeTask extends BaseTask {

	public CountByTypeTask(TaskListener listener) {
		super(13, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserRepairs();
	}

}
