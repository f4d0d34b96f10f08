/*
 * Serializable filter input with a start and end Calendar, a washer id, operNo and a name, all
 * held through plain accessors.
 */
package com.eg.action.client.beans;

import java.io.Serializable;
import java.util.Calendar;

public class CheckinParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * There is no seconds fallback as in BaseParam: a range exists only if these Calendars are set
	 * directly.
	 */
	private Calendar startTime;
	private Calendar endTime;
	private Integer washerId;
	
	private Integer operNo;
	private String name;
	
	public Calendar getEndTime()
	{
		return endTime;
	}
	public String getName()
	{
		return name;
	}
	public Integer getOperNo()
	{
		return operNo;
	}
	public Calendar getStartTime()
	{
		return startTime;
	}
	public Integer getWasherId()
	{
		return washerId;
	}
	public void setEndTime(Calendar endTime)
	{
		this.endTime = endTime;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public void setOperNo(Integer operNo)
	{
		this.operNo = operNo;
	}
	public void setStartTime(Calendar startTime)
	{
		this.startTime = startTime;
	}
	public void setWasherId(Integer washerId)
	{
		this.washerId = washerId;
	}
	
}
