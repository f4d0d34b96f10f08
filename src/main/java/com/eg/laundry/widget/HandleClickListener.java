/*
 * Handles the upload button of a repair row: it selects the row, attaches its RepairData and calls
 * the adapter's callback with the button.
 */
package com.eg.laundry.widget;

import android.view.View;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.activity.R;

final class HandleClickListener implements View.OnClickListener {
    final RepairHandleAdapter adapter;
    
    HandleClickListener(RepairHandleAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        adapter.selectedPosition = (Integer) view.getTag(R.id.position);
        RepairData data = (RepairData) adapter.getItem(adapter.selectedPosition);
        if (adapter.listener != null) {
            // Only a row whose handle is REP_SUCCESS stays selected; any other handle leaves
            // getSelectedPosition at -1 during and after the callback.
            if (data.getHandle() != DictParam.REP_SUCCESS) {
                adapter.selectedPosition = -1;
            }
            view.setTag(R.id.attached_data, data);
            adapter.listener.onAction(view);
        }
    }
    
}
