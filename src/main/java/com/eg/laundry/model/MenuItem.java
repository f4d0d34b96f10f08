/*
 * Holds the id, the optional icon resource and the label of one drop-down row. Only the label has
 * a setter, and the id changes only through initId.
 */
package com.eg.laundry.model;

/**
 * One row of a drop-down menu: the id reported on selection, an optional icon and the label.
 */
public final class MenuItem {
	private int id;
	private Integer iconRes;
	private String name;

	/**
	 * Gives the item the first id, 1 (the copy item of the member list popup).
	 */
	public void initId() {
		this.id = 1;
	}

	public int getId() {
		return id;
	}

	public Integer getIconRes() {
		return iconRes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
