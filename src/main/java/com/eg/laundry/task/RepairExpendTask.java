/*
 * Queries ActionClient.getRepairExpend with the stored date and machine id and returns its result
 * unchanged. The Calendar is kept by reference, so changes the caller makes to it before compute
 * runs affect the query.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class RepairExpendTask extends BaseTask {
	private Calendar date;
	private int machineId;

	public RepairExpendTask(Calendar date, int machineId, TaskListener listener) {
		super(35, listener);
		this.date = date;
		this.machineId = machineId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getRepairExpend(date, machineId);
	}

}
