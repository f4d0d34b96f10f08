/*
 * Serializable result row for one member, filled and read through plain accessors. The fields are
 * independent, and nothing here derives grade from tickets or colloName from any id.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**
 * Member row of a user search: phone (member number), name, password, ticket balance, grade and
 * the name of the member's college. Tickets and grade stay null when unknown.
 */
public class RUserData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String phone;
	private String name;
	/**
	 * Held as a plain String like the other fields and returned as is by getPassword.
	 */
	private String password;
	/**
	 * Boxed Double and Integer types let tickets and grade be null when unknown, unlike primitives
	 * that would read as zero.
	 */
	private Double tickets;
	private Integer grade;
	private String colloName;
	
	public String getColloName() {
		return colloName;
	}
	public Integer getGrade() {
		return grade;
	}
	public String getName() {
		return name;
	}
	public String getPassword() {
		return password;
	}
	public String getPhone() {
		return phone;
	}
	public Double getTickets() {
		return tickets;
	}
	public void setColloName(String colloName) {
		this.colloName = colloName;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTickets(Double tickets) {
		this.tickets = tickets;
	}
	
}
