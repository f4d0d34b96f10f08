/*
 * Plain holder for one command-grid cell, keeping its type code and its enabled flag. Both can be
 * changed through setters, and no range or consistency check is made.
 */
package com.eg.laundry.model;

/**
 * One cell of the command grid: the command code (1 wash ... 10 set pairing code) and whether it can be tapped.
 */
public final class CommandItem {
	private int type;
	private boolean enabled;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
