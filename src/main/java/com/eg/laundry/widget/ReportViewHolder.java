package com.eg.laundry.widget;

import android.widget.TextView;

final class ReportViewHolder {
	TextView consumeTime;
	TextView handleProgress;
	TextView machineNo;
	final MachineLocationAdapter owner;
	TextView report;
	
	ReportViewHolder(MachineLocationAdapter owner) {
		this.owner = owner;
	}
}
