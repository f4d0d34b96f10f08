/*
 * Serializable expense record of fourteen nullable fields (amounts, location strings, ids, status
 * and type codes, and one Calendar timestamp), each with a plain getter and setter and no derived
 * values.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.Calendar;

public class ExpendData implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization still accepts streams written before a field was added or
	 * removed; fields missing from such a stream come back null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Amounts are Double, which is binary floating point, so 0.1 + 0.2 gives 0.30000000000000004.
	 * Totals and comparisons must allow for that rounding, and each value must be checked for null
	 * before it is unboxed.
	 */
	private Double balance;
	private String building;
	private String door;
	private Integer id;
	private Double lanMoney;
	private Integer laundry;
	private Double money;
	private String phone;
	private Integer repairId;
	private Integer status;
	private Double ticket;
	/**
	 * Held by reference: the setter keeps the caller's Calendar and the getter returns it
	 * unchanged, so changes made through either side show up in both.
	 */
	private Calendar timetag;
	private Integer type;
	private Integer washId;
	
	public Double getBalance() {
		return balance;
	}
	public String getBuilding() {
		return building;
	}
	public String getDoor() {
		return door;
	}
	public Integer getId() {
		return id;
	}
	public Double getLanMoney() {
		return lanMoney;
	}
	public Integer getLaundry() {
		return laundry;
	}
	public Double getMoney() {
		return money;
	}
	public String getPhone() {
		return phone;
	}
	public Integer getRepairId() {
		return repairId;
	}
	public Integer getStatus() {
		return status;
	}
	public Double getTicket() {
		return ticket;
	}
	public Calendar getTimetag() {
		return timetag;
	}
	public Integer getType() {
		return type;
	}
	public Integer getWashId() {
		return washId;
	}
	public void setBalance(Double balance) {
		this.balance = balance;
	}
	public void setBuilding(String building) {
		this.building = building;
	}
	public void setDoor(String door) {
		this.door = door;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLanMoney(Double lanMoney) {
		this.lanMoney = lanMoney;
	}
	public void setLaundry(Integer laundry) {
		this.laundry = laundry;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRepairId(Integer repairId) {
		this.repairId = repairId;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTicket(Double ticket) {
		this.ticket = ticket;
	}
	public void setTimetag(Calendar timetag) {
		this.timetag = timetag;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setWashId(Integer washId) {
		this.washId = washId;
	}

}
