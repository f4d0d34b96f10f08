package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class CalendarStringTask extends BaseTask {
	private Calendar date;
	private int pageSize;
	private String keyword;

	public CalendarStringTask(Calendar date, int pageSize, String keyword,
			TaskListener listener) {
		super(28, listener);
		this.date = date;
		this.pageSize = pageSize;
		this.keyword = keyword;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addLeave(date, pageSize, keyword);
	}

}
