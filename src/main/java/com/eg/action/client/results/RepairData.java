/*
 * Serializable repair-order record with wash, timing, contact, refund and status fields, plus a
 * lazily created list of expend ids. getWashTime derives a Calendar from the seconds timestamp
 * when no explicit wash time has been set.
 */
package com.eg.action.client.results;

import com.eg.global.GlobalMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**维修单数据封装类*/
public class RepairData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Integer id = null;//索引
	private Integer washId = null;//洗衣单ID
	private Calendar washTime = null;//洗衣单服务时间
	private Long time = null;//时间戳（秒）
	private String describes = null;//维修申报描述
	
	private String phone = null;//终端用户手机号
	private String alipay = null;//Alipay账号
	private Double money = null;//退款金额
	private Integer type = null;//维修类型
	private Integer handle = null;//处理标识
	private Integer refund = null;//退款结果标识
	private Integer refHandle = null;//退款处理标识
	/**
	 * A raw List with no element type: addExpendId adds Integer values, but a list passed to
	 * setExpendIds may hold anything.
	 */
	private List expendIds = null;//消费券索引列表
	
	/**
	 * 添加一张消费券标号
	 * @param expendId
	 */
	public void addExpendId(Integer expendId) {
		// The list is created on the first add, so getExpendIds returns null until an id is added
		// or a list is set.
		if (expendIds == null) {
			expendIds = new ArrayList();
		}
		// Duplicates are kept, so the same id added twice appears twice.
		expendIds.add(expendId);
	}
	
	public String getAlipay() {
		return alipay;
	}
	public String getDescribes() {
		return describes;
	}
	public List getExpendIds() {
		return expendIds;
	}
	public Integer getHandle() {
		return handle;
	}
	public Integer getId() {
		return id;
	}
	
	public Double getMoney() {
		return money;
	}

	public String getPhone() {
		return phone;
	}

	public Integer getRefHandle() {
		return refHandle;
	}

	public Integer getRefund() {
		return refund;
	}

	public Long getTime() {
		return time;
	}

	public Integer getType() {
		return type;
	}

	public Integer getWashId() {
		return washId;
	}

	/** 未设置服务时间时，由秒级时间戳换算 */
	public Calendar getWashTime() {
		// An explicit washTime takes priority. Otherwise a positive time in seconds is multiplied
		// by 1000 and passed to GlobalMethod.getTime; for example, a time of 90 gives 90000
		// milliseconds. A null or non-positive time yields null. The derived value is not stored,
		// so each call converts again.
		if(washTime != null) { return washTime; }
		else if(time != null && time.intValue() > 0){ return GlobalMethod.getTime(time * 1000L); }
		return null;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}

	/**
	 * Stores the caller's list itself, so later addExpendId calls append to that same list.
	 */
	public void setExpendIds(List expendIds) {
		this.expendIds = expendIds;
	}

	public void setHandle(Integer handle) {
		this.handle = handle;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setMoney(Double money) {
		this.money = money;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRefHandle(Integer refHandle) {
		this.refHandle = refHandle;
	}

	public void setRefund(Integer refund) {
		this.refund = refund;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setWashId(Integer washId) {
		this.washId = washId;
	}
	
	public void setWashTime(Calendar washTime) {
		this.washTime = washTime;
	}
	
	@Override
	public String toString() {
		// Prints the washTime field directly rather than calling getWashTime, so it shows null
		// when only time is set. It omits phone, alipay, money, type, time and expendIds.
		return "RepairData [id=" + id + ", washId=" + washId + ", washTime=" + washTime + ", describes=" + describes
				+ ", handle=" + handle + ", refund=" + refund + ", refHandle=" + refHandle + "]";
	}
}
