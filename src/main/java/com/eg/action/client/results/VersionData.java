/*
 * Carries one software version record: an id, a version string, a download URL and a list of
 * description lines that can be built up one entry at a time.
 */
package com.eg.action.client.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VersionData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String version;
	private List desc;
	private String softUrl;
	
	/**
	 * The list is created on the first call, so getDesc returns null until addDesc or setDesc
	 * runs; after setDesc, later calls append to the list that was passed in.
	 */
	public void addDesc(String desc){
		if (this.desc==null){
			this.desc=new ArrayList();
		}
		this.desc.add(desc);
	}
	
	public List getDesc() {
		return desc;
	}
	
	public Integer getId() {
		return id;
	}

	public String getSoftUrl() {
		return softUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setDesc(List desc) {
		this.desc = desc;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	public void setSoftUrl(String softUrl) {
		this.softUrl = softUrl;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
