/*
 * Fetches the buildings of one college. compute passes the stored collegeId to
 * ActionClient.getBuilding and returns the result unchanged.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class BuildingListTask extends BaseTask {
	private int collegeId;

	public BuildingListTask(int collegeId, TaskListener listener) {
		super(10, listener);
		this.collegeId = collegeId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getBuilding(collegeId);
	}
}
