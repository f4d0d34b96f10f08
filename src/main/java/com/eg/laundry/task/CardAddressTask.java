/*
 * Fetches the card addresses of one college. compute passes the stored collegeId to
 * ActionClient.getCardAddress and returns the result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class CardAddressTask extends BaseTask {
	private int collegeId;

	public CardAddressTask(int collegeId, TaskListener listener) {
		super(36, listener);
		this.collegeId = collegeId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getCardAddress(collegeId);
	}
}
