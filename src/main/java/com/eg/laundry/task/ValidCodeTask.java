/*
 * Requests a verification code. compute passes the stored phone number and type to
 * ActionClient.getValidCode and returns the result. RegisterSubmitPage keeps one of these tasks as
 * authCodeTask.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class ValidCodeTask extends BaseTask {
	private String phone;
	private int type;

	public ValidCodeTask(String phone, int type, TaskListener listener) {
		super(4, listener);
		this.phone = phone;
		this.type = type;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getValidCode(phone, type);
	}
}
