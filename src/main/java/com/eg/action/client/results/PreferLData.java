/*
 * Serializable bean of five nullable Integer values: id, college, time and a startNo/endNo pair.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**基于Preference衍生数据*/
public class PreferLData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer college,time,id;
	private Integer startNo,endNo;
	public PreferLData() {}
	/**
	 * The arguments are positional in the order id, college, startNo, endNo, time, which is not
	 * the field declaration order; all are Integer, so a swap compiles silently.
	 */
	public PreferLData(Integer id, Integer college, Integer startNo, Integer endNo, Integer time) {
		this.id = id;
		this.college = college;
		this.startNo = startNo;
		this.endNo = endNo;
		this.time = time;
	}
	public Integer getCollege() {
		return college;
	}
	public Integer getEndNo() {
		return endNo;
	}
	public Integer getId() {
		return id;
	}
	public Integer getStartNo() {
		return startNo;
	}
	public Integer getTime() {
		return time;
	}
	public void setCollege(Integer college) {
		this.college = college;
	}
	public void setEndNo(Integer endNo) {
		this.endNo = endNo;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setStartNo(Integer startNo) {
		this.startNo = startNo;
	}
	public void setTime(Integer time) {
		this.time = time;
	}
}
