/*
 * Serializable order input holding ticket, laundry and card fields together with building, door
 * and cardAddr; each of the four buy calls in IClientAction takes it. The accessors only store and
 * return values.
 */
package com.eg.action.client.beans;

import java.io.Serializable;

public class OrderParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * tickets accepts fractional values as a Double, whereas laundrys is an Integer.
	 */
	private Double tickets;
	private Double tMoney;
	private Integer laundrys;
	private Double lMoney;
	/**
	 * building is a String here, unlike the Integer building in BaseParam.
	 */
	private String building;
	private String door;
	private Double cMoney;
	private Integer cardAddr;

	
	public String getBuilding()
	{
		return building;
	}
	public Integer getCardAddr()
	{
		return cardAddr;
	}
	public String getDoor()
	{
		return door;
	}
	public Integer getLaundrys()
	{
		return laundrys;
	}
	public Double getTickets()
	{
		return tickets;
	}
	/**
	 * Accessor names keep the lower-case prefix, as in getcMoney, so JavaBeans introspection
	 * reports the property as cMoney, matching the field.
	 */
	public Double getcMoney()
	{
		return cMoney;
	}
	public Double getlMoney()
	{
		return lMoney;
	}
	public Double gettMoney()
	{
		return tMoney;
	}
	public void setBuilding(String building)
	{
		this.building = building;
	}
	public void setCardAddr(Integer cardAddr)
	{
		this.cardAddr = cardAddr;
	}
	public void setDoor(String door)
	{
		this.door = door;
	}
	public void setLaundrys(Integer laundrys)
	{
		this.laundrys = laundrys;
	}
	public void setTickets(Double tickets)
	{
		this.tickets = tickets;
	}
	public void setcMoney(Double cMoney)
	{
		this.cMoney = cMoney;
	}
	public void setlMoney(Double lMoney)
	{
		this.lMoney = lMoney;
	}
	public void settMoney(Double tMoney)
	{
		this.tMoney = tMoney;
	}
	/**
	 * Lists all eight fields in declaration order.
	 */
	@Override
	public String toString()
	{
		return "OrderParam [tickets=" + tickets + ", tMoney=" + tMoney + ", laundrys=" + laundrys + ", lMoney=" + lMoney + ", building=" + building
				+ ", door=" + door + ", cMoney=" + cMoney + ", cardAddr=" + cardAddr + "]";
	}

	
}
