/*
 * Serializable bean of twelve nullable fields (three strings, four Integers, one Double and four
 * Calendar timestamps), each with one getter and one setter and no checks, defaults or
 * conversions.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.Calendar;

public class CRepairData implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization still accepts streams written before a field was added or
	 * removed; fields missing from such a stream come back null.
	 */
	private static final long serialVersionUID = 1L;
	
	private String alipay;
	private String describes;
	private Integer handle;
	/**
	 * The Calendar setters keep the caller's object itself and the getters return that same
	 * object, so changing a returned Calendar also changes this record's timestamp.
	 */
	private Calendar handleTime;
	private Integer id;
	private String phone;
	private Integer refHandle;
	/**
	 * Null until set; unboxing a null refTickets into a double throws NullPointerException.
	 */
	private Double refTickets;
	private Calendar refTime;
	private Calendar timetag;
	private Integer wahsId;
	private Calendar washTime;
	
	public String getAlipay() {
		return alipay;
	}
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
	public String getPhone() {
		return phone;
	}
	public Integer getRefHandle() {
		return refHandle;
	}
	public Double getRefTickets() {
		return refTickets;
	}
	public Calendar getRefTime() {
		return refTime;
	}
	public Calendar getTimetag() {
		return timetag;
	}
	public Integer getWahsId() {
		return wahsId;
	}
	public Calendar getWashTime() {
		return washTime;
	}
	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
	public void setDescribes(String describes) {
		this.describes = describes;
	}
	public void setHandle(Integer handle) {
		this.handle = handle;
	}
	public void setHandleTime(Calendar handleTime) {
		this.handleTime = handleTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRefHandle(Integer refHandle) {
		this.refHandle = refHandle;
	}
	public void setRefTickets(Double refTickets) {
		this.refTickets = refTickets;
	}
	public void setRefTime(Calendar refTime) {
		this.refTime = refTime;
	}
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	public void setWahsId(Integer wahsId) {
		this.wahsId = wahsId;
	}
	public void setWashTime(Calendar washTime) {
		this.washTime = washTime;
	}
	
}
