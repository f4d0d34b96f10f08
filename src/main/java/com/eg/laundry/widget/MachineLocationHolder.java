/*
 * Holds the text views of one machine-location row plus a final reference to its adapter. The
 * views are assigned from outside, after construction.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class MachineLocationHolder {
	TextView locationText;
	TextView statusText;
	TextView machineNo;
	final MachineLocationAdapter owner;
	TextView machineTypeText;
	
	MachineLocationHolder(MachineLocationAdapter owner) {
		this.owner = owner;
	}
}
