/*
 * Calls ActionClient.getUserTrans with no input and returns its result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class UserTransTask extends BaseTask {

	public UserTransTask(TaskListener listener) {
		super(33, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserTrans();
	}

}
