package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class SearchTask extends BaseTask {
	private int typeId;
	private Calendar date;
	private int pageSize;
	private String keyword;
	private int flag;

	public SearchTask(int typeId, Calendar date, int pageSize, String keyword,
			int flag, TaskListener listener) {
		super(18, listener);
		this.typeId = typeId;
		this.date = date;
		this.pageSize = pageSize;
		this.keyword = keyword;
		this.flag = flag;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.handleLeave(typeId, date, pageSize, keyword, flag);
	}
}
