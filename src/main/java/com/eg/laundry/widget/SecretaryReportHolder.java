/*
 * Caches the five text views of one secretary report row, looked up once when getView inflates it.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class SecretaryReportHolder {
	final SecretaryReportAdapter adapter;
    TextView timeView;
    TextView memberNoView;
    TextView machineNoView;
    TextView reportView;
    TextView progressView;
    
    SecretaryReportHolder(SecretaryReportAdapter adapter) {
		this.adapter = adapter;
	}
}
