package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class DeviceSettingTask extends BaseTask {
	private double latitude;
	private double longitude;
	private double radius;
	private int pageNo = -1;
	private int pageSize;
	private int category;
	private String keyword;
	private String sortKey;

	public DeviceSettingTask(int pageNo, int pageSize, double radius,
			TaskListener listener) {
		super(22, listener);
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.radius = radius;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.addExpend(pageNo, pageSize, radius, latitude, category,
				longitude, keyword, sortKey);
	}
}
