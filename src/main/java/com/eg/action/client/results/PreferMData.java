/*
 * Serializable bean holding college, building and id, a startNo/endNo pair, and seven numbered
 * pairs of Calendar values, from stime1/etime1 to stime7/etime7. Values are stored and returned as
 * given. Nothing checks that a start comes before its end or that startNo is at most endNo.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.Calendar;

public class PreferMData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer college,building,id;
	private Integer startNo,endNo;
	/**
	 * Each stimeN goes with the etimeN of the same number, and every one of the fourteen has a
	 * matching getter and setter.
	 */
	private Calendar stime1,etime1;
	private Calendar stime2,etime2;
	private Calendar stime3,etime3;
	private Calendar stime4,etime4;
	private Calendar stime5,etime5;
	private Calendar stime6,etime6;
	private Calendar stime7,etime7;
	
	/**
	 * Leaves all fields null, including every Calendar.
	 */
	public PreferMData() {}

	/**
	 * Takes no id, so id stays null until setId is called. For each number from 1 to 7, the
	 * Calendar arguments come as a start/end pair.
	 */
	public PreferMData(Integer college, Integer building, Integer startNo, Integer endNo,
			Calendar stime1,Calendar etime1,
			Calendar stime2,Calendar etime2,
			Calendar stime3,Calendar etime3,
			Calendar stime4,Calendar etime4,
			Calendar stime5,Calendar etime5,
			Calendar stime6,Calendar etime6,
			Calendar stime7,Calendar etime7
			) {
		this.college = college;
		this.building = building;
		this.startNo = startNo;
		this.endNo = endNo;
		// The Calendar objects are stored by reference, not copied, so a caller that later changes
		// a passed Calendar also changes the value held here.
		this.stime1 = stime1;this.etime1 = etime1;
		this.stime2 = stime2;this.etime2 = etime2;
		this.stime3 = stime3;this.etime3 = etime3;
		this.stime4 = stime4;this.etime4 = etime4;
		this.stime5 = stime5;this.etime5 = etime5;
		this.stime6 = stime6;this.etime6 = etime6;
		this.stime7 = stime7;this.etime7 = etime7;
	}

	public Integer getBuilding() {
		return building;
	}

	public Integer getCollege() {
		return college;
	}

	public Integer getEndNo() {
		return endNo;
	}

	public Calendar getEtime1() {
		return etime1;
	}

	public Calendar getEtime2() {
		return etime2;
	}

	public Calendar getEtime3() {
		return etime3;
	}

	public Calendar getEtime4() {
		return etime4;
	}

	public Calendar getEtime5() {
		return etime5;
	}

	public Calendar getEtime6() {
		return etime6;
	}

	public Calendar getEtime7() {
		return etime7;
	}

	public Integer getId() {
		return id;
	}

	public Integer getStartNo() {
		return startNo;
	}

	/**
	 * Returns the stored Calendar itself, so modifying the result changes this object's state.
	 */
	public Calendar getStime1() {
		return stime1;
	}

	public Calendar getStime2() {
		return stime2;
	}

	public Calendar getStime3() {
		return stime3;
	}

	public Calendar getStime4() {
		return stime4;
	}

	public Calendar getStime5() {
		return stime5;
	}

	public Calendar getStime6() {
		return stime6;
	}

	public Calendar getStime7() {
		return stime7;
	}

	public void setBuilding(Integer building) {this.building = building;}

	public void setCollege(Integer college) {this.college = college;}

	public void setEndNo(Integer endNo) {this.endNo = endNo;}
	
	public void setEtime1(Calendar etime1) {
		this.etime1 = etime1;
	}

	public void setEtime2(Calendar etime2) {
		this.etime2 = etime2;
	}

	public void setEtime3(Calendar etime3) {
		this.etime3 = etime3;
	}

	public void setEtime4(Calendar etime4) {
		this.etime4 = etime4;
	}

	public void setEtime5(Calendar etime5) {
		this.etime5 = etime5;
	}

	public void setEtime6(Calendar etime6) {
		this.etime6 = etime6;
	}

	public void setEtime7(Calendar etime7) {
		this.etime7 = etime7;
	}

	public void setId(Integer id) {this.id = id;}

	public void setStartNo(Integer startNo) {this.startNo = startNo;}

	public void setStime1(Calendar stime1) {
		this.stime1 = stime1;
	}

	public void setStime2(Calendar stime2) {
		this.stime2 = stime2;
	}

	public void setStime3(Calendar stime3) {
		this.stime3 = stime3;
	}

	public void setStime4(Calendar stime4) {
		this.stime4 = stime4;
	}

	public void setStime5(Calendar stime5) {
		this.stime5 = stime5;
	}

	public void setStime6(Calendar stime6) {
		this.stime6 = stime6;
	}

	public void setStime7(Calendar stime7) {
		this.stime7 = stime7;
	}
}
