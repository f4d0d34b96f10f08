/*
 * Serializable bean pairing a phone and a name with a Calendar time and a Double tickets amount.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.Calendar;

/**
 * No constructor is declared, so Java's default no-arg constructor leaves all four fields null.
 */
public class TransData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phone;//电话
	private String name;//名字
	private Calendar time;
	private Double tickets;

	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public Double getTickets() {
		return tickets;
	}

	public Calendar getTime() {
		return time;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTickets(Double tickets) {
		this.tickets = tickets;
	}
	/**
	 * Stores the Calendar by reference, without copying it.
	 */
	public void setTime(Calendar time) {
		this.time = time;
	}
}
