/*
 * Caches one approval row's four text views and its approve and deny buttons, found once when
 * getView inflates the row.
 */
package com.eg.laundry.widget;

import android.widget.Button;
import android.widget.TextView;

final class VacationApprovalHolder {
    final VacationApprovalAdapter adapter;
    TextView operNoView;
    TextView timeView;
    TextView typeView;
    TextView descView;
    Button approveButton;
    Button denyButton;
    
    VacationApprovalHolder(VacationApprovalAdapter adapter) {
        this.adapter = adapter;
    }
}
