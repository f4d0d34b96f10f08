/*
 * Copies a repair row's spinner choice into that row's RepairData, mapping the spinner index
 * through the adapter's handleValues.
 */
package com.eg.laundry.widget;

import android.view.View;
import android.widget.AdapterView;

import com.eg.action.client.results.RepairData;

final class HandleSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RepairHandleAdapter adapter;
    
    HandleSpinnerListener(RepairHandleAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's tag holds its current row position, set by getView on each bind.
        int row = (Integer)parent.getTag();
        RepairData data = (RepairData)adapter.getItem(row);
        data.setHandle(adapter.handleValues[position]);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
    
}
