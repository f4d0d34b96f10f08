/*
 * Caches one repair row's spinner, two text views and upload button; getView creates it and
 * attaches the row's listeners once.
 */
package com.eg.laundry.widget;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

final class RepairHandleHolder {
    final RepairHandleAdapter adapter;
    Spinner handleSpinner;
    TextView machineNoView;
    TextView descView;
    Button uploadButton;
    
    RepairHandleHolder(RepairHandleAdapter adapter) {
        this.adapter = adapter;
    }
}
