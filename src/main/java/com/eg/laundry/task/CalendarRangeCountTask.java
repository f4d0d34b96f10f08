package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class CalendarRangeCountTask extends BaseTask {
	private int count;
	private Calendar startDate;
	private Calendar endDate;

	public CalendarRangeCountTask(int count, Calendar startDate,
			Calendar endDate, TaskListener listener) {
		super(17, listener);
		this.count = count;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.totalRevenue(count, startDate, endDate);
	}

}
