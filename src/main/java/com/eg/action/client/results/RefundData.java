/*
 * Serializable bean for one refund request record: index, related wash id, user and operator ids,
 * amount, description, request and handling times, and a handling status code. There is only a
 * no-arg constructor, so every field starts null and is filled through setters.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.Calendar;

/**终端退款请求数据类*/
public class RefundData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;//索引
	private Integer washId;//相关洗衣单ID
	private String userId;
	private String operId;
	private Double tickets;//退款金额
	private String describes;//退款描述
	private Calendar timetag;//请求时间
	private Calendar handleTime;//处理时间
	/**
	 * The shown code gives no meaning to particular status values; it stores any Integer, null
	 * included.
	 */
	private Integer handle;//处理状态

	public RefundData() {}

	public String getDescribes() {
		return describes;
	}

	public Integer getHandle() {
		return handle;
	}

	public Calendar getHandleTime() {
		return handleTime;
	}

	public Integer getId() {
		return id;
	}

	public String getOperId() {
		return operId;
	}

	/**
	 * Returns the boxed Double; unboxing a null amount throws NullPointerException.
	 */
	public Double getTickets() {
		return tickets;
	}

	public Calendar getTimetag() {
		return timetag;
	}

	public String getUserId() {
		return userId;
	}

	public Integer getWashId() {
		return washId;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}

	public void setHandle(Integer handle) {
		this.handle = handle;
	}

	/**
	 * Stores the caller's Calendar by reference, so later changes to that Calendar show through
	 * getHandleTime.
	 */
	public void setHandleTime(Calendar handleTime) {
		this.handleTime = handleTime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public void setTickets(Double tickets) {
		this.tickets = tickets;
	}

	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWashId(Integer washId) {
		this.washId = washId;
	}
	
}
