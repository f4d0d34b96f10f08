/*
 * Serializable record of an address string plus two Integer fields, id and college; every field
 * starts null and is read and written only through plain getters and setters.
 */
package com.eg.action.client.results;

import java.io.Serializable;

public class AddrData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String address;
	private Integer college;
	private Integer id;
	
	public String getAddress() {
		return address;
	}
	public Integer getCollege() {
		return college;
	}
	public Integer getId() {
		return id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCollege(Integer college) {
		this.college = college;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
}
