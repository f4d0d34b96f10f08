/*
 * Queries ActionClient.getSysRepairs for a date range. The start and end Calendars are stored by
 * reference at construction and passed in that order when compute runs.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class SysRepairsTask extends BaseTask {
	private Calendar startDate;
	private Calendar endDate;

	public SysRepairsTask(Calendar startDate, Calendar endDate,
			TaskListener listener) {
		super(20, listener);
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getSysRepairs(startDate, endDate);
	}

}
