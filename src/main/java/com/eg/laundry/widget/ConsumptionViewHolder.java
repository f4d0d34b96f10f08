/*
 * Keeps the views of one consumption row. In select mode checkLayout is visible; otherwise
 * balanceLayout and moneyLayout are.
 */
package com.eg.laundry.widget;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ConsumptionViewHolder {
  final ConsumptionAdapter adapter;
  LinearLayout checkLayout;
  LinearLayout balanceLayout;
  LinearLayout moneyLayout;
  CheckBox checkBox;
  TextView timeText;
  TextView itemText;
  TextView moneyText;
  TextView incomingText;
  TextView outgoingText;
  TextView balanceText;

  ConsumptionViewHolder(ConsumptionAdapter adapter) {
    this.adapter = adapter;
  }
}
