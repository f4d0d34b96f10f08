/*
 * Serializable holder for an id, a name and a college Integer, read and written only through plain
 * accessors; BuildingParam has the same three fields.
 */
package com.eg.action.client.beans;

import java.io.Serializable;

public class BuildingData implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 宿舍id
	 */
	private Integer id;
	/**
	 * 宿舍名字
	 */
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
