/*
 * Submits a repair report. All seven values are stored at construction and handed in the same
 * order to ActionClient.addRepairs when compute runs. expendIds is kept by reference, so changes
 * the caller makes to that list before compute runs reach the request. money is boxed and may be
 * null.
 */
package com.eg.laundry.task;

import java.util.Calendar;
import java.util.List;

import com.eg.laundry.api.ActionClient;

public final class AddRepairsTask extends BaseTask {
	private String phone;
	private Calendar washTime;
	private int washId;
	private String description;
	private List expendIds;
	private Double money;
	private String alipayAccount;

	public AddRepairsTask(String phone, Calendar washTime, int washId, String description,
			List expendIds, Double money, String alipayAccount,
			TaskListener listener) {
		super(14, listener);
		this.phone = phone;
		this.washTime = washTime;
		this.washId = washId;
		this.description = description;
		this.expendIds = expendIds;
		this.money = money;
		this.alipayAccount = alipayAccount;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addRepairs(phone, washTime, washId, description, expendIds, money, alipayAccount);
	}

}
