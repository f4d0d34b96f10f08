/*
 * Handles a leave entry. The constructor stores the leave id, timetag, type, description and
 * handle value. compute passes all five in that order to ActionClient.handleLeave and returns its
 * result.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class HandleLeaveTask extends BaseTask {
	private int leaveId;
	private Calendar timetag;
	private int type;
	private String description;
	private int handle;

	public HandleLeaveTask(int leaveId, Calendar timetag, int type, String description,
			int handle, TaskListener listener) {
		super(18, listener);
		this.leaveId = leaveId;
		this.timetag = timetag;
		this.type = type;
		this.description = description;
		this.handle = handle;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.handleLeave(leaveId, timetag, type, description, handle);
	}
}
