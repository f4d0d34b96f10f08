/*
 * Turns a tap on a vacation row's approve or deny button into a handle on that row's LeaveData,
 * then hands the button, with the data attached, to the adapter's callback.
 */
package com.eg.laundry.widget;

import android.view.View;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.LeaveData;
import com.eg.laundry.activity.R;

final class ApprovalClickListener implements View.OnClickListener {
    final VacationApprovalAdapter adapter;
    
    ApprovalClickListener(VacationApprovalAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // Set before the callback check, so the selection moves even when no callback exists.
        adapter.selectedPosition = (Integer) view.getTag(R.id.position);
        if (adapter.listener != null) {
            LeaveData data = (LeaveData) adapter.getItem(adapter.selectedPosition); 
            if (view.getId() == R.id.btn_approve) {
                data.setHandle(DictParam.LEAVE_AGREE);
            } else {
                data.setHandle(DictParam.LEAVE_DISAGREE);
            }
            view.setTag(R.id.attached_data, data);
            adapter.listener.onAction(view);
        }
    }
    
}
