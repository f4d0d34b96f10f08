/*
 * Records a washer expense in the background. The constructor sets the washer id, type and
 * tickets, and compute sends these with the remaining fields to ActionClient.addExpend, returning
 * its result as is. The constructor always replaces washerId's -1 default.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class AddExpendTask extends BaseTask {
	private double money;
	private double lanMoney;
	private double tickets;
	private int washerId = -1;
	private int type;
	private int cardAddr;
	private String building;
	private String door;

	public AddExpendTask(int washerId, int type, double tickets,
			TaskListener listener) {
		super(22, listener);
		this.washerId = washerId;
		this.type = type;
		this.tickets = tickets;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addExpend(washerId, type, tickets, money, cardAddr,
				lanMoney, building, door);
	}
}
