/*
 * Keeps the four text views of one machine row, one of which acts as the connect button.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class MachineViewHolder {
  final MachineListAdapter adapter;

  TextView machineNoText;
  TextView currentFlagText;
  TextView connectButton;
  TextView countdownText;

  MachineViewHolder(MachineListAdapter adapter) {
    this.adapter = adapter;
  }
}
