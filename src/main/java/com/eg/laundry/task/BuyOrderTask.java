/*
 * Places a buy order in one of three forms, and each constructor fixes mode by its arguments. Mode
 * 1 takes tickets and money, mode 2 takes money and a card address, and mode 3 takes quantity,
 * money, building and door. compute always sends all seven values to ActionClient.buyOrder, so any
 * field a constructor leaves unset goes as 0 or null.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class BuyOrderTask extends BaseTask {
	private double tickets;
	private double money;

	private int cardAddr;
	private int quantity;
	private String building;
	private String door;

	private int mode;

	public BuyOrderTask(int quantity, double money, String building,
			String door, TaskListener listener) {
		super(29, listener);
		this.quantity = quantity;
		this.money = money;
		this.building = building;
		this.door = door;
		mode = 3;
	}

	public BuyOrderTask(double money, int cardAddr, TaskListener listener) {
		super(29, listener);
		this.money = money;
		this.cardAddr = cardAddr;
		mode = 2;
	}

	public BuyOrderTask(double tickets, double money,
			TaskListener listener) {
		super(29, listener);
		this.tickets = tickets;
		this.money = money;
		mode = 1;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.buyOrder(mode, money, tickets, cardAddr, quantity,
				building, door);
	}
}
