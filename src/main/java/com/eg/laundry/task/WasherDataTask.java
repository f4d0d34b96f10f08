/*
 * Fetches washer data for one building of one college. compute passes collegeId, then buildingId,
 * to ActionClient.getWasherData and returns the result.
 */
package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class WasherDataTask extends BaseTask {
	private int collegeId;
	private int buildingId;

	public WasherDataTask(int collegeId, int buildingId, TaskListener listener) {
		super(9, listener);
		this.collegeId = collegeId;
		this.buildingId = buildingId;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.getWasherData(collegeId, buildingId);
	}

}
