/*
 * Serializable check-in record of eight nullable fields with plain getters and setters, holding a
 * Long time and a Calendar timetag that are stored independently of each other.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.Calendar;

public class CheckinData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String name;
	private Integer operNo;
	private String phone;
	/**
	 * Unlike ComplainData and LeaveData, nothing here derives timetag from this value: getTimetag
	 * returns only what setTimetag stored, so a record with only time set reports a null timetag.
	 */
	private Long time;
	private Calendar timetag;
	private Integer type;
	private Integer washerId;
	
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Integer getOperNo() {
		return operNo;
	}
	public String getPhone() {
		return phone;
	}
	public Long getTime() {
		return time;
	}
	public Calendar getTimetag() {
		return timetag;
	}
	public Integer getType() {
		return type;
	}
	public Integer getWasherId() {
		return washerId;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOperNo(Integer operNo) {
		this.operNo = operNo;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setWasherId(Integer washerId) {
		this.washerId = washerId;
	}

}
