/*
 * Searches users by number and name. compute passes both stored strings, number first, to
 * ActionClient.searchUser and returns the result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class SearchUserTask extends BaseTask {
	private String userNo;
	private String userName;

	public SearchUserTask(String userNo, String userName, TaskListener listener) {
		super(19, listener);
		this.userNo = userNo;
		this.userName = userName;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.searchUser(userNo, userName);
	}

}
