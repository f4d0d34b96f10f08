package com.eg.laundry.widget;

import android.widget.TextView;

/**
 * Cached time, type, description and progress views of one row.
 */
final class ReportDetailHolder {
	final RepairReportAdapter owner;
	TextView timeView;
	TextView typeView;
	TextView descView;
	TextView progressView;
	
	ReportDetailHolder(RepairReportAdapter adapter) {
		owner = adapter;
	}

}
