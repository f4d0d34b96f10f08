/*
 * Serializable complaint record of eleven nullable fields with plain accessors. The one derived
 * value is getTimetag, which prefers a stored Calendar and otherwise builds one from the Long time
 * through GlobalMethod.getTime.
 */
package com.eg.action.client.results;

import com.eg.global.GlobalMethod;

import java.io.Serializable;
import java.util.Calendar;

public class ComplainData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Integer college;
	private String collegeName;
	private String describe;
	private String feedback;
	private Calendar handleTime;
	private Integer id;
	private String operId;
	private String phone;
	/**
	 * Read as seconds by getTimetag, which multiplies it by 1000 in long arithmetic before passing
	 * it to GlobalMethod.getTime.
	 */
	private Long time;
	private Calendar timetag;
	private Integer type;

	public Integer getCollege() {
		return college;
	}
	public String getCollegeName() {
		return collegeName;
	}
	public String getDescribe() {
		return describe;
	}
	public String getFeedback() {
		return feedback;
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
	public String getPhone() {
		return phone;
	}
	public Long getTime() {
		return time;
	}
	public Calendar getTimetag() {//未设置时由秒级时间戳换算
		// A stored timetag always wins over time. Otherwise the check uses time.intValue(), so a
		// time of 1,700 leads to getTime(1,700,000), while a null time or an int value of zero or
		// below gives null. Nothing is cached, so every call without a stored timetag repeats the
		// getTime call.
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
	public void setCollege(Integer college) {
		this.college = college;
	}
	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	public void setHandleTime(Calendar handleTime) {
		this.handleTime = handleTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setOperId(String operId) {
		this.operId = operId;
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

}
