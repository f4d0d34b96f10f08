package com.eg.laundry.task;

import java.util.Calendar;
import java.util.List;

import com.eg.laundry.api.ActionClient;

public final class CreateOrderTask extends BaseTask {
	private String name;
	private Calendar date;
	private int count;
	private String code;
	private List items;
	private Double amount;
	private String remark;

	public CreateOrderTask(String name, Calendar date, int count, String code,
			List items, Double amount, String remark,
			TaskListener listener) {
		super(14, listener);
		this.name = name;
		this.date = date;
		this.count = count;
		this.code = code;
		this.items = items;
		this.amount = amount;
		this.remark = remark;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addRepairs(name, date, count, code, items, amount, remark);
	}

}
