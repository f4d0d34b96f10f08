/*
 * Serializable bean with wash and repair counts and a Double amount, each null until set.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**用户收益类*/
public class RevenueData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer washCount,repairCount;
	private Double amount;
	
	/**
	 * Calls only the Object constructor, so no field receives a default.
	 */
	public RevenueData() {
		super();
	}

	public Double getAmount() {
		return amount;
	}

	public Integer getRepairCount() {
		return repairCount;
	}

	public Integer getWashCount() {
		return washCount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setRepairCount(Integer repairCount) {
		this.repairCount = repairCount;
	}

	public void setWashCount(Integer washCount) {
		this.washCount = washCount;
	}
}
