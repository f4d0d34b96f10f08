package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class StringIntTask extends BaseTask {
	private String name;
	private int count;

	public StringIntTask(String name, int count, TaskListener listener) {
		super(4, listener);
		this.name = name;
		this.count = count;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getValidCode(name, count);
	}
}
