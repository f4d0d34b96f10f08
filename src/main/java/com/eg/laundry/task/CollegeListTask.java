/*
 * Fetches the college list. compute takes no arguments and returns the result of
 * ActionClient.getColleges unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class CollegeListTask extends BaseTask {
	public CollegeListTask(TaskListener listener) {
		super(3, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getColleges();
	}
}
