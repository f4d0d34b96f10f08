/*
 * Resolves a tapped reply button to its row through the position tag, records that row as the
 * adapter's selection, and passes the button to the callback with the row's ComplainData attached
 * under R.id.attached_data.
 */
package com.eg.laundry.widget;

import android.view.View;

import com.eg.action.client.results.ComplainData;
import com.eg.laundry.activity.R;

final class ComplainClickListener implements View.OnClickListener {
    final ComplainAdapter adapter;
    
    ComplainClickListener(ComplainAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        adapter.selectedPosition = (Integer) view.getTag(R.id.position);
        ComplainData data = (ComplainData) adapter.getItem(adapter.selectedPosition);
        if (adapter.listener != null) {
            view.setTag(R.id.attached_data, data);
            adapter.listener.onAction(view);
        }
    }
    
}
