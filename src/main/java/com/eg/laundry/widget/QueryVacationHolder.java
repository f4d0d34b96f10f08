/*
 * Caches the four text views of one leave-query row so rebinding skips findViewById.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class QueryVacationHolder {
	final QueryVacationAdapter adapter;
    TextView timeView;
    TextView typeView;
    TextView descView;
    TextView progressView;
    
    QueryVacationHolder(QueryVacationAdapter adapter) {
		this.adapter = adapter;
	}
}
