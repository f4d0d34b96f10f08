/*
 * Transfers tickets in the background. Phone, name, ticket amount, password and code are stored at
 * construction and passed in the same order to ActionClient.transferTicket when compute runs.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class TransferTask extends BaseTask {
	private String phone;
	private String name;
	private double tickets;
	private String password;
	private String code;

	public TransferTask(String phone, String name, double tickets, String password,
			String code, TaskListener listener) {
		super(12, listener);
		this.phone = phone;
		this.name = name;
		this.tickets = tickets;
		this.password = password;
		this.code = code;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.transferTicket(phone, name, tickets, password, code);
	}
}
