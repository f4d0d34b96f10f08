/*
 * Serializable grade rule of three boxed fields with plain accessors. Nothing here relates money
 * to discount or orders grades, so that consistency rests with whoever fills the objects.
 */
package com.eg.action.client.results;

import java.io.Serializable;

/**
 * Grade rule: the grade level (id), the spending that reaches it and the discount it gives.
 */
public class GradeData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Double money;
	private Double discount;
	
	public Double getDiscount() {
		return discount;
	}
	public Integer getId() {
		return id;
	}
	public Double getMoney() {
		return money;
	}
	public void setDiscount(Double discount) {
		this.discount = discount;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMoney(Double money) {
		this.money = money;
	}
	
}
