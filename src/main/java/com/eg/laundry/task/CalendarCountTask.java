package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class CalendarCountTask extends BaseTask {
	private Calendar date;
	private int count;

	public CalendarCountTask(Calendar date, int count, TaskListener listener) {
		super(35, listener);
		this.date = date;
		this.count = count;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getRepairExpend(date, count);
	}

}
