/*
 * Caches one repair report row's five text views, with the adapter that created them, for reuse
 * when the row is recycled.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

/**
 * Cached views of one repair report row, kept in the row's tag.
 */
final class UserReportHolder {
	final UserReportAdapter adapter;
    TextView timeView;
    TextView machineNoView;
    TextView reportView;
    TextView progressView;
    TextView drawbackView;
    
    UserReportHolder(UserReportAdapter adapter) {
		this.adapter = adapter;
	}
}
