package com.eg.laundry.widget;

import android.widget.TextView;

/**
 * Cached time, machine number, description and progress views of one row.
 */
final class ReportDetailHolder {
	final RepairReportAdapter owner;
	TextView timeView;
	TextView machineNoView;
	TextView descView;
	TextView progressView;
	
	ReportDetailHolder(RepairReportAdapter adapter) {
		owner = adapter;
	}

}
