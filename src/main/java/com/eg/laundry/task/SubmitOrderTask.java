package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class SubmitOrderTask extends BaseTask {
	private String name;
	private String phone;
	private String address;
	private String zipCode;
	private Calendar time;
	private int quantity;
	private int amount;
	private String note;
	private String extra;
	private boolean urgent;

	public SubmitOrderTask(String name, String phone, String address,
			String zipCode, Calendar time, int quantity, int amount,
			String note, boolean urgent, TaskListener listener) {
		super(24, listener);
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.zipCode = zipCode;
		this.time = time;
		this.quantity = quantity;
		this.amount = amount;
		this.note = note;
		this.extra = null;
		this.urgent = urgent;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.editUser(name, phone, address, zipCode, time, quantity,
				amount, note, urgent);
	}
}
