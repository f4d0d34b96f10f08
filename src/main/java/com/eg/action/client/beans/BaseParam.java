/*
 * Carries query input: a phone, an optional time range, and washer, college and building ids. The
 * range can be set as Calendars or as start and end epoch seconds. The time getters prefer the
 * Calendar and otherwise build one through GlobalMethod.getTime, without storing it back.
 */
package com.eg.action.client.beans;

import com.eg.global.GlobalMethod;

import java.io.Serializable;
import java.util.Calendar;

public class BaseParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String phone;
	private Calendar startTime;
	private Calendar endTime;
	private Integer washId;
	private Integer college;
	private Integer building;

	
	private Long start;
	private Long end;
	
	
	/**
	 * Runs toString on a bean with no field set.
	 */
	public static void main(String[] args)
	{
		BaseParam b = new BaseParam();
		System.out.println(b.toString());
	}

	public Integer getBuilding()
	{
		return building;
	}

	public Integer getCollege()
	{
		return college;
	}

	public Long getEnd()
	{
		return end;
	}

	// falls back to the end timestamp given in seconds
	public Calendar getEndTime()
	{
		// A set endTime wins even when end is also set; otherwise an end that is null, zero or
		// below gives null, and end=60 gives the Calendar from getTime(60000).
		return endTime!=null?endTime:(end!=null&&end.intValue()>0?GlobalMethod.getTime(end*1000):null);
	}

	public String getPhone()
	{
		return phone;
	}

	
	public Long getStart()
	{
		return start;
	}

	// falls back to the start timestamp given in seconds
	public Calendar getStartTime()
	{
		// Same rule as getEndTime, applied to startTime and start.
		return startTime!=null?startTime:(start!=null&&start.intValue()>0?GlobalMethod.getTime(start*1000):null);
	}

	public Integer getWashId()
	{
		return washId;
	}

	public void setBuilding(Integer building)
	{
		this.building = building;
	}

	public void setCollege(Integer college)
	{
		this.college = college;
	}

	public void setEnd(Long end)
	{
		this.end = end;
	}

	public void setEndTime(Calendar endTime)
	{
		this.endTime = endTime;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}


	public void setStart(Long start)
	{
		this.start = start;
	}

	public void setStartTime(Calendar startTime)
	{
		this.startTime = startTime;
	}

	public void setWashId(Integer washId)
	{
		this.washId = washId;
	}

	@Override
	public String toString()
	{
		// Reads the startTime and endTime fields rather than the getters, so a range set only in
		// seconds shows up under start and end.
		return "BaseParam [phone=" + phone + ", startTime=" + GlobalMethod.getLongTime(startTime) + ", endTime=" + GlobalMethod.getLongTime(endTime)
				+ ", washId=" + washId + ", college=" + college + ", building=" + building + ", start=" + start + ", end=" + end + "]";
	}



}
