/*
 * Renders consumption records (ExpendData) as rows showing the date, a label for the record type
 * and the amounts the type uses. In select mode the rows show check boxes in place of the balance
 * and money columns. Ticks go through ConsumptionCheckListener into selectedIds, which getView
 * reads to restore each row's box. setItems and clear reset that list.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;
import com.eg.laundry.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ConsumptionAdapter extends BaseListAdapter {
  /**
   * Set only by the constructor that takes a flag; the flag's value is never read.
   */
  private boolean selectMode;
  /**
   * Ids of the ticked records, in tick order and without duplicates. It stays null until
   * ConsumptionCheckListener first runs, and it is written directly by that listener.
   */
  ArrayList selectedIds;

  // Select mode shows the refund check boxes instead of the balance and money columns.
  public ConsumptionAdapter(Context context, byte flag) {
    // Any flag value turns select mode on.
    super(context);
    this.selectMode = true;
  }

  public ConsumptionAdapter(Context context) {
    super(context);
  }

  /**
   * Null when no box has changed since the last setItems or clear; otherwise the list, which can
   * be empty once every tick has been undone.
   */
  public ArrayList getSelectedIds() {
    return selectedIds;
  }

  // A new or cleared list drops the ids ticked in the previous one.
  @Override
  public void setItems(List items) {
    selectedIds = null;
    super.setItems(items);
  }

  @Override
  public void clear() {
    selectedIds = null;
    super.clear();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ConsumptionViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.consumption_list_item, null);

      holder = new ConsumptionViewHolder(this);
      holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.ll_check);
      holder.balanceLayout = (LinearLayout) convertView.findViewById(R.id.ll_balance);
      holder.moneyLayout = (LinearLayout) convertView.findViewById(R.id.ll_money);
      holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_drawback);
      // One listener is attached per inflated row. It finds its record through the box's position
      // tag, never through this holder.
      holder.checkBox.setOnCheckedChangeListener(new ConsumptionCheckListener(this));
      holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
      holder.itemText = (TextView) convertView.findViewById(R.id.tv_item);
      holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
      holder.incomingText = (TextView) convertView.findViewById(R.id.tv_incoming);
      holder.outgoingText = (TextView) convertView.findViewById(R.id.tv_outgoing);
      holder.balanceText = (TextView) convertView.findViewById(R.id.tv_remaining);

      convertView.setTag(holder);
    } else {
      holder = (ConsumptionViewHolder) convertView.getTag();
    }

    // Set on every bind because a recycled row may come from an adapter state that has since
    // changed.
    if (selectMode) {
      holder.checkLayout.setVisibility(View.VISIBLE);
      holder.balanceLayout.setVisibility(View.GONE);
      holder.moneyLayout.setVisibility(View.GONE);
    } else {
      holder.checkLayout.setVisibility(View.GONE);
      holder.balanceLayout.setVisibility(View.VISIBLE);
      holder.moneyLayout.setVisibility(View.VISIBLE);
    }
    // Must come before setChecked below. setChecked fires ConsumptionCheckListener when the state
    // changes, and the listener looks up the record by this tag. Set later, the tag would still
    // point at the row's previous record.
    holder.checkBox.setTag(position);
    ExpendData data = (ExpendData) getItem(position);
    // A recycled row shows its own record's tick, not the one of the row it showed before.
    holder.checkBox.setChecked(selectedIds != null && selectedIds.contains(data.getId()));
    // Calendar.MONTH counts from zero, so 1 is added: a MONTH of 0 prints as 01.
    Calendar time = data.getTimetag();
    holder.timeText.setText(String.format("%04d-%02d-%02d", time.get(Calendar.YEAR),
        time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH)));
    // Cleared first because each type fills only one of the three amount columns, and the row may
    // still hold another record's values. So is the balance, which types 8 and 9 leave empty.
    holder.incomingText.setText("");
    holder.outgoingText.setText("");
    holder.moneyText.setText("");
    holder.balanceText.setText("");
    // Ticket-based types write getTicket() into the incoming or outgoing column, and money-based
    // types write getMoney() into the money column. itemText is not cleared above, so a type
    // matching no branch keeps the previous label.
    if (data.getType() == DictParam.EXP_BUY) {
      holder.itemText.setText("购买");
      holder.incomingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_WASH) {
      holder.itemText.setText("洗涤");
      holder.outgoingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_REFUND) {
      holder.itemText.setText("退款");
      holder.incomingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_DRYING) {
      holder.itemText.setText("烘干");
      holder.outgoingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_DEHY) {
      holder.itemText.setText("单脱水");
      holder.outgoingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_TRANSIN) {
      holder.itemText.setText("转入");
      holder.incomingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_TRANSOUT) {
      holder.itemText.setText("转出");
      holder.outgoingText.setText(String.valueOf(data.getTicket()));
    } else if (data.getType() == DictParam.EXP_LAUNDRY) {
      holder.itemText.setText("购买洗衣液");
      holder.moneyText.setText(String.valueOf(data.getMoney()));
    } else if (data.getType() == DictParam.EXP_CARD) {
      holder.itemText.setText("充值");
      holder.moneyText.setText(String.valueOf(data.getMoney()));
    } else if (data.getType() == DictParam.EXP_RETCARD) {
      holder.itemText.setText("退卡");
      holder.moneyText.setText(String.valueOf(data.getMoney()));
    }
    // Every type except these two gets the balance, including types matched by no branch above.
    if (data.getType() != DictParam.EXP_LAUNDRY
        && data.getType() != DictParam.EXP_CARD) {
      holder.balanceText.setText(String.valueOf(data.getBalance()));
    }

    // Positions 0, 2, 4 and so on take odd_row_bg, because row numbering for the colours starts at
    // one.
    if (position % 2 == 0) {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
    } else {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
    }

    return convertView;
  }
}
