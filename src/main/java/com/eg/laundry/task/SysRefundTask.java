/*
 * Queries ActionClient.getSysRefund. Both dates start as null and nothing reassigns them, so
 * compute always passes null for the start and the end.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class SysRefundTask extends BaseTask {
	private Calendar startDate = null;
	private Calendar endDate = null;

	public SysRefundTask(TaskListener listener) {
		super(30, listener);
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getSysRefund(startDate, endDate);
	}

}
