/*
 * Fetches the grade list. compute has no input and returns the result of ActionClient.getGrades
 * unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class GradeListTask extends BaseTask {
	public GradeListTask(TaskListener listener) {
		super(25, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getGrades();
	}
}
