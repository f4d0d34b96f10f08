package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class StringPairTask extends BaseTask {
	private String key;
	private String value;

	public StringPairTask(String key, String value, TaskListener listener) {
		super(19, listener);
		this.key = key;
		this.value = value;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.searchUser(key, value);
	}

}
