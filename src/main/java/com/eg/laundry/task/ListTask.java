package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class ListTask extends BaseTask {
	public ListTask(TaskListener listener) {
		super(3, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getColleges();
	}
}
