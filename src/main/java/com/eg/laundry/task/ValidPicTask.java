/*
 * compute calls ActionClient.getValidPic with no input and returns its result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class ValidPicTask extends BaseTask {
	public ValidPicTask(TaskListener listener) {
		super(11, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getValidPic();
	}
}
