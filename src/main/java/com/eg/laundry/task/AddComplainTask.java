/*
 * Files a complaint in the background. The constructor keeps the date, type and description, and
 * compute passes them to the shared ActionClient's addComplain and returns its result unchanged.
 */
package com.eg.laundry.task;

import java.util.Calendar;

import com.eg.laundry.api.ActionClient;

public final class AddComplainTask extends BaseTask {
	private Calendar date;
	private int type;
	private String description;

	public AddComplainTask(Calendar date, int type, String description,
			TaskListener listener) {
		super(16, listener);
		this.date = date;
		this.type = type;
		this.description = description;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addComplain(date, type, description);
	}
}
