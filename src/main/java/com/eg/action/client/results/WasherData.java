/*
 * Serializable bean that describes one washer. It pairs numeric ids for building, college, type
 * and status with display names for the type, building and college. Values are only stored and
 * returned.
 */
package com.eg.action.client.results;

import java.io.Serializable;

public class WasherData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String address;
	private Integer building;
	private Integer college;
	private Integer type;
	private Integer status;
	/**
	 * Each name is set separately from its matching id, so nothing here keeps the pairs
	 * consistent; a caller must fill both sides of each pair.
	 */
	private String typeName;
	private String buildName;
	private String colleName;
	
	public String getAddress() {
		return address;
	}
	public String getBuildName() {
		return buildName;
	}
	public Integer getBuilding() {
		return building;
	}
	public String getColleName() {
		return colleName;
	}
	public Integer getCollege() {
		return college;
	}
	
	public Integer getId() {
		return id;
	}
	public Integer getStatus() {
		return status;
	}
	public Integer getType() {
		return type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}
	public void setBuilding(Integer building) {
		this.building = building;
	}
	public void setColleName(String colleName) {
		this.colleName = colleName;
	}
	public void setCollege(Integer college) {
		this.college = college;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	
}
