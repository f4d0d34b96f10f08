package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class TotalTask extends BaseTask {

	public TotalTask(TaskListener listener) {
		super(33, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserTrans();
	}

}
