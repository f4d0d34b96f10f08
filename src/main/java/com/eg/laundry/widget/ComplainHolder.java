/*
 * Caches one complaint row's four text views and reply button, filled once when getView inflates
 * the row.
 */
package com.eg.laundry.widget;

import android.widget.Button;
import android.widget.TextView;

final class ComplainHolder {
    final ComplainAdapter adapter;
    TextView timeView;
    TextView memberNoView;
    TextView projectView;
    TextView contentView;
    Button replyButton;
    
    ComplainHolder(ComplainAdapter complainAdapter) {
        adapter = complainAdapter;
    }
}
