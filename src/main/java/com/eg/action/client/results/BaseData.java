/*
 * Serializable result record of a success flag, a description, an expiry flag and a phone string,
 * with constructors that set only the expiry flag, or the success flag plus the description.
 */
package com.eg.action.client.results;

import java.io.Serializable;

public class BaseData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts true, so the no-argument and expiry-only constructors both give a successful result
	 * unless setSuccess(false) is called later.
	 */
	private boolean isSuccess = true;
	private String desc;
	private boolean isExpired;
	private String phone;//手机号信息
	public BaseData(){
		
	}
	/**
	 * Leaves desc and phone null and isSuccess at its default of true.
	 */
	public BaseData(boolean isExpired){
		this.isExpired = isExpired;
	}
	public BaseData(boolean isSuccess ,String desc){
		this.isSuccess = isSuccess;
		this.desc = desc;
	}
	public String getDesc() {
		return desc;
	}
	public String getPhone() {
		return phone;
	}
	public boolean isExpired() {
		return isExpired;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setExpired(boolean isExpired) {
		this.isExpired = isExpired;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	@Override
	public String toString() {
		return "BaseData [isSuccess=" + isSuccess + ", desc=" + desc
				+ ", isExpired=" + isExpired + ", phone=" + phone + "]";
	}

}
