package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class IntPairTask extends BaseTask {
	private int first;
	private int second;

	public IntPairTask(int first, int second, TaskListener listener) {
		super(9, listener);
		this.first = first;
		this.second = second;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getWasherData(first, second);
	}

}
