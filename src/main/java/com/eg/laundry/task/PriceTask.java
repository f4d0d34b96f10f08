package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class PriceTask extends BaseTask {
	private String name;
	private String phone;
	private double amount;
	private String address;
	private String remark;

	public PriceTask(String name, String phone, double amount, String address,
			String remark, TaskListener listener) {
		super(12, listener);
		this.name = name;
		this.phone = phone;
		this.amount = amount;
		this.address = address;
		this.remark = remark;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.transferTicket(name, phone, amount, address, remark);
	}
}
