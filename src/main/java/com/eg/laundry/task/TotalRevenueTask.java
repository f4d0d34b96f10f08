/*
 * Requests the total revenue of one college over a date range. The collegeId, start and end are
 * stored at construction, passed in that order to ActionClient.totalRevenue, and compute returns
 * the result.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class TotalRevenueTask extends BaseTask {
	private int collegeId;
	private Calendar startDate;
	private Calendar endDate;

	public TotalRevenueTask(int collegeId, Calendar startDate,
			Calendar endDate, TaskListener listener) {
		super(17, listener);
		this.collegeId = collegeId;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.totalRevenue(collegeId, startDate, endDate);
	}

}
