/*
 * Logs in, in the background. Account, password, verify code and app version are stored at
 * construction. compute passes them in the same order to ActionClient.newLogin and returns its
 * result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class LoginTask extends BaseTask {
	private String account;
	private String password;
	private String verifyCode;
	private String appVersion;

	public LoginTask(String account, String password, String verifyCode,
			String appVersion, TaskListener listener) {
		super(2, listener);
		this.account = account;
		this.password = password;
		this.verifyCode = verifyCode;
		this.appVersion = appVersion;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.newLogin(account, password, verifyCode, appVersion);
	}
}
