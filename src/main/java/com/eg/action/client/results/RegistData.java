/*
 * Serializable result of a registration attempt: a success flag, a description and an amount.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**注册结果封装类*/
public class RegistData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String desc;
	private Double tickets;
	private boolean isSuccess;
	
	/**
	 * Success defaults to true, so a failure must be marked with setSuccess(false); desc and
	 * tickets start null.
	 */
	public RegistData() {
		isSuccess = true;
	}

	public String getDesc() {
		return desc;
	}

	public Double getTickets() {
		return tickets;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setTickets(Double tickets) {
		this.tickets = tickets;
	}
}
