/*
 * Keeps ConsumptionAdapter.selectedIds in line with the check boxes of the consumption list. The
 * record is found from the box's position tag, and only washing, drying and spin-only records are
 * added or removed.
 */
package com.eg.laundry.widget;

import android.widget.CompoundButton;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;

import java.util.ArrayList;

final class ConsumptionCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ConsumptionAdapter adapter;

  ConsumptionCheckListener(ConsumptionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The list is made on the first change of any box, before the type check, so it can exist
    // while still empty.
    if (adapter.selectedIds == null) {
      adapter.selectedIds = new ArrayList();
    }
    // getView sets this tag before it calls setChecked, so the position matches the record the row
    // now shows.
    int position = (Integer) buttonView.getTag();
    ExpendData data = (ExpendData) adapter.getItem(position);
    // Only washing, drying and spin-only records can be selected.
    if (data.getType() != DictParam.EXP_DEHY
        && data.getType() != DictParam.EXP_WASH
        && data.getType() != DictParam.EXP_DRYING) {
      return;
    }

    if (isChecked) {
      // getView calls setChecked on recycled rows, which calls this method again. The contains
      // check stops an id from being added twice.
      if (!adapter.selectedIds.contains(data.getId()))
        adapter.selectedIds.add(data.getId());
    } else {
      adapter.selectedIds.remove(data.getId());
    }
  }
}
