/*
 * Serializable leave-request record of eight nullable fields with plain accessors. Its getTimetag
 * returns a stored Calendar, or else derives one from the Long time, read as seconds, through
 * GlobalMethod.getTime.
 */
package com.eg.action.client.results;

import com.eg.global.GlobalMethod;

import java.io.Serializable;
import java.util.Calendar;

public class LeaveData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String describes;
	private Integer handle;
	private Integer id;
	private String name;
	private Integer operNo;
	/**
	 * Long, so the time * 1000 in getTimetag is done in long arithmetic and does not wrap at the
	 * int range for ordinary second counts.
	 */
	private Long time;
	private Calendar timetag;
	private Integer type;

	public String getDescribes() {
		return describes;
	}
	public Integer getHandle() {
		return handle;
	}
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Integer getOperNo() {
		return operNo;
	}
	public Long getTime() {
		return time;
	}
	public Calendar getTimetag() {
		// Same rule as in ComplainData: a stored timetag comes first; otherwise, when
		// time.intValue() is positive, time is scaled to milliseconds, so 60 becomes
		// getTime(60,000). Any other case gives null, and nothing is cached.
		if(this.timetag != null)
			return timetag;
		else if(this.time != null && this.time.intValue() > 0)
			return GlobalMethod.getTime(this.time * 1000);
		else
			return null;
	}
	public Integer getType() {
		return type;
	}
	public void setDescribes(String describes) {
		this.describes = describes;
	}
	public void setHandle(Integer handle) {
		this.handle = handle;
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
	public void setTime(Long time) {
		this.time = time;
	}
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	
}
