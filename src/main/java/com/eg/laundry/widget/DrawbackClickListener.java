/*
 * Handles both buttons of a refund request row. It records the row as selected, sets the record's
 * handle value from the button and the record type, and passes the button to the ActionCallback
 * with the changed record attached.
 */
package com.eg.laundry.widget;

import android.view.View;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.activity.R;

final class DrawbackClickListener implements View.OnClickListener {
  final DrawbackConfirmAdapter adapter;

  DrawbackClickListener(DrawbackConfirmAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // Written before the listener check, so getSelectedPosition shows the last tapped row even
    // with no callback set.
    adapter.selectedPosition = (Integer) v.getTag(R.id.position);
    // The record in the adapter's list is changed in place by setHandle below, not copied.
    RepairData data = (RepairData) adapter.getItem(adapter.selectedPosition);
    if (adapter.listener != null) {
      // One listener serves both buttons; any view other than the confirm button counts as a
      // reject.
      if (v.getId() == R.id.btn_confirm) {
        data.setHandle(data.getType() == DictParam.REPAIR_CARD ? DictParam.REF_TRANSFER : DictParam.REF_SUCCESS); // 5 卡退
      } else {
        data.setHandle(DictParam.REF_NTROUBLE); //拒绝 4
      }
      // The callback receives only the view, so it reads the record from this tag.
      v.setTag(R.id.attached_data, data);
      adapter.listener.onAction(v);
    }
  }
}
