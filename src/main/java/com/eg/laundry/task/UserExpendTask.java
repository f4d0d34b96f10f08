/*
 * Queries ActionClient.getUserExpend for a date range. The start and end Calendars are stored by
 * reference and passed in that order when compute runs.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class UserExpendTask extends BaseTask {
	private Calendar startDate;
	private Calendar endDate;

	public UserExpendTask(Calendar startDate, Calendar endDate,
			TaskListener listener) {
		super(8, listener);
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getUserExpend(startDate, endDate);
	}

}
