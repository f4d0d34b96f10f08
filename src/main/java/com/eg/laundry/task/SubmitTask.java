package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class SubmitTask extends BaseTask {
	private String account;
	private String password;
	private String token;
	private String deviceId;

	public SubmitTask(String account, String password, String token,
			String deviceId, TaskListener listener) {
		super(2, listener);
		this.account = account;
		this.password = password;
		this.token = token;
		this.deviceId = deviceId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.newLogin(account, password, token, deviceId);
	}
}
