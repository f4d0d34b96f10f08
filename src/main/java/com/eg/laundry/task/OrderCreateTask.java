package com.eg.laundry.task;

import java.io.FileNotFoundException;
import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class OrderCreateTask extends BaseTask {
	private String name;
	private String phone;
	private String address;
	private String zipCode;
	private Calendar deliveryTime;
	private int quantity;
	private int amount;
	private int mode;
	private String remark;
	private String code;
	private String memo;

	public OrderCreateTask(String name, String phone, String address,
			String zipCode, Calendar deliveryTime, int quantity, int amount,
			String remark, String code, String memo, TaskListener listener) {
		super(1, listener);
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.zipCode = zipCode;
		this.deliveryTime = deliveryTime;
		this.quantity = quantity;
		this.amount = amount;
		this.mode = 1;
		this.remark = remark;
		this.code = code;
		this.memo = memo;
	}

	@Override
	protected Object compute() throws FileNotFoundException {
		ActionClient client = ActionClient.getInstance();
		return client.register(name, phone, address, zipCode, deliveryTime,
				quantity, amount, mode, remark, code, memo);
	}

}
