/*
 * Shows refund requests (RepairData), one row each, with the date, a payment-kind label, phone,
 * machine id and description, and confirm and reject buttons. Both buttons of a row share one
 * DrawbackClickListener. That listener reads the row from the button's position tag, stores it in
 * selectedPosition and reports to the ActionCallback.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.activity.R;
import com.eg.laundry.image.ActionCallback;

import java.util.Calendar;

public final class DrawbackConfirmAdapter extends BaseListAdapter {
  /**
   * Package-private so that DrawbackClickListener can call it.
   */
  ActionCallback listener;
  /**
   * Position of the last row whose button was tapped; written only by DrawbackClickListener and 0
   * before any tap.
   */
  int selectedPosition;

  public DrawbackConfirmAdapter(Context context, ActionCallback listener) {
    super(context);
    this.listener = listener;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DrawbackViewHolder holder;
    if (convertView == null) {
      holder = new DrawbackViewHolder(this);
      convertView = inflater.inflate(R.layout.drawback_confirm_list_item, null);
      holder.timeText = (TextView) convertView.findViewById(R.id.tv_consume_time);
      holder.typeText = (TextView) convertView.findViewById(R.id.tv_consume_type);
      holder.memberNoText = (TextView) convertView.findViewById(R.id.tv_member_no);
      holder.machineNoText = (TextView) convertView.findViewById(R.id.tv_machine_no);
      holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
      holder.confirmButton = (Button) convertView.findViewById(R.id.btn_confirm);
      holder.rejectButton = (Button) convertView.findViewById(R.id.btn_reject);
      // Made only when a row is inflated; because the row comes from the tags, one listener stays
      // valid as the row is recycled.
      DrawbackClickListener listener = new DrawbackClickListener(this);
      holder.confirmButton.setOnClickListener(listener);
      holder.rejectButton.setOnClickListener(listener);

      convertView.setTag(holder);
    } else {
      holder = (DrawbackViewHolder) convertView.getTag();
    }

    // Reset on every bind so that a recycled button reports the row it shows now.
    holder.confirmButton.setTag(R.id.position, position);
    holder.rejectButton.setTag(R.id.position, position);
    RepairData data = (RepairData) getItem(position);
    Calendar time = data.getWashTime();
    // %4d pads the year with spaces, not zeros. MONTH counts from zero, hence the +1.
    holder.timeText.setText(String.format("%4d-%02d-%02d", time.get(Calendar.YEAR),
        time.get(Calendar.MONTH)+1, time.get(Calendar.DAY_OF_MONTH)));
    // Any type other than REPAIR_CARD gets the second label.
    holder.typeText.setText(data.getType() == DictParam.REPAIR_CARD ? "刷卡消费" : "手机消费");
    holder.memberNoText.setText(data.getPhone());
    holder.machineNoText.setText(String.valueOf(data.getWashId()));
    holder.descText.setText(data.getDescribes());

    return convertView;
  }
}
