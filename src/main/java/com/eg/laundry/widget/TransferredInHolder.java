/*
 * Caches the time, by and amount text views of one transfer row.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class TransferredInHolder {
	final TransferredInAdapter adapter;
    TextView timeView;
    TextView byView;
    TextView amountView;
    
    TransferredInHolder(TransferredInAdapter adapter) {
		this.adapter = adapter;
	}
}
