/*
 * Serializable input bean with id, name and college, the same fields as BuildingData, and no
 * checks or derived values in its accessors.
 */
package com.eg.action.client.beans;

import java.io.Serializable;

public class BuildingParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private Integer college;
	
	
	public Integer getCollege()
	{
		return college;
	}
	public Integer getId()
	{
		return id;
	}
	public String getName()
	{
		return name;
	}
	public void setCollege(Integer college)
	{
		this.college = college;
	}
	public void setId(Integer id)
	{
		this.id = id;
	}
	public void setName(String name)
	{
		this.name = name;
	}
}
