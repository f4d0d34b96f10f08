package com.eg.laundry.task;

import com.eg.laundry.api.ActionClient;

public final class StatisticsTask extends BaseTask {
	private double latitude;
	private double longitude;

	private int pageNo;
	private int typeId;
	private String keyword;
	private String sortOrder;

	private int mode;

	public StatisticsTask(int typeId, double longitude, String keyword,
			String sort, TaskListener listener) {
		super(29, listener);
		this.typeId = typeId;
		this.longitude = longitude;
		this.keyword = keyword;
		this.sortOrder = sort;
		mode = 3;
	}

	public StatisticsTask(double longitude, int pageNo, TaskListener listener) {
		super(29, listener);
		this.longitude = longitude;
		this.pageNo = pageNo;
		mode = 2;
	}

	public StatisticsTask(double latitude, double longitude,
			TaskListener listener) {
		super(29, listener);
		this.latitude = latitude;
		this.longitude = longitude;
		mode = 1;
	}

	@Override
	protected Object compute() {
		ActionClient client = ActionClient.getInstance();
		return client.buyOrder(mode, longitude, latitude, pageNo, typeId,
				keyword, sortOrder);
	}
}
