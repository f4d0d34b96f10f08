/*
 * Serializable holder of a boxed Integer id and a String name with plain accessors; both stay null
 * until set.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**
 * College (project) record: its id and name.
 */
public class ColleData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String name;
	
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
