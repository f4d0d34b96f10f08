/*
 * Lists washing machines (WasherData) as rows of address, id, a machine-type label and a status
 * label. Rows are recycled through a MachineLocationHolder and take alternating background
 * colours.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.WasherData;
import com.eg.laundry.activity.R;

public final class MachineLocationAdapter extends BaseListAdapter {
  public MachineLocationAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MachineLocationHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.machine_location_list_item, null);
      // Made only for a new row and kept in its tag, so recycled rows reuse their view lookups.
      holder = new MachineLocationHolder(this);
      holder.locationText = (TextView) convertView.findViewById(R.id.tv_machine_location);
      holder.machineNo = (TextView) convertView.findViewById(R.id.tv_machine_no);
      holder.machineTypeText = (TextView) convertView.findViewById(R.id.tv_machine_type);
      holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);

      convertView.setTag(holder);
    } else {
      holder = (MachineLocationHolder) convertView.getTag();
    }

    WasherData data = (WasherData) getItem(position);
    holder.locationText.setText(data.getAddress());
    // The machine number column shows the record's id, turned into text with String.valueOf.
    holder.machineNo.setText(String.valueOf(data.getId()));
    // Only types 1 and 2 set text, and the same holds for status values 1 and 2. Other values
    // leave the column empty.
    holder.machineTypeText.setText("");
    holder.statusText.setText("");
    // Type and status are compared with DictParam constants; a value matching none keeps the
    // cleared text.
    if (data.getType() == DictParam.WTYPE_WASHER) { 
      holder.machineTypeText.setText("洗衣机");
    } else if (data.getType() == DictParam.WTYPE_DRYING) {
      holder.machineTypeText.setText("烘干机");
    }
   
    if (data.getStatus() == DictParam.WASHER_NORMAL) {
      holder.statusText.setText("正常");
    } else if (data.getStatus() == DictParam.WASHER_FAULT) {
      holder.statusText.setText("故障");
    }

    // Position 0 and every other even position take odd_row_bg, since the colours count rows from
    // one.
    if (position % 2 == 0) {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
    } else {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
    }

    return convertView;
  }
}
