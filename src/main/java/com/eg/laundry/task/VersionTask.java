/*
 * compute calls ActionClient.getVersion with no input and returns its result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class VersionTask extends BaseTask {

	public VersionTask(TaskListener listener) {
		super(26, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getVersion();
	}
}
