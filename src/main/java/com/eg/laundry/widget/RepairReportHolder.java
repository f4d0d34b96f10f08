package com.eg.laundry.widget;

import android.widget.TextView;

/**
 * Cached views of one repair report row, kept in the row's tag.
 */
final class RepairReportHolder {
	final RepairReportAdapter2 adapter;
    TextView timeView;
    TextView machineNoView;
    TextView reportView;
    TextView progressView;
    TextView drawbackView;
    
    RepairReportHolder(RepairReportAdapter2 adapter) {
		this.adapter = adapter;
	}
}
