/*
 * Carries a ticket transfer request over Hessian. Setters and getters store and return the fields
 * as given, with no checks, so any field may be null.
 */
package com.eg.action.client.beans;

import java.io.Serializable;

/**
 * Ticket transfer request: the receiving member's phone and name, the tickets to move, and the
 * sender's login password with the SMS dynamic code.
 */
public class TransParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 接收方手机号
	 */
	private String phone;
	/**
	 * 接收方姓名
	 */
	private String name;
	/**
	 * Number of tickets to move. It is boxed, so it stays null until set.
	 */
	private Double tickets;
	/**
	 * 转出方登录密码
	 */
	private String password;
	/**
	 * 动态密码
	 */
	private String code;

	public String getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhone()
	{
		return phone;
	}

	public Double getTickets()
	{
		return tickets;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setTickets(Double tickets)
	{
		this.tickets = tickets;
	}
}
