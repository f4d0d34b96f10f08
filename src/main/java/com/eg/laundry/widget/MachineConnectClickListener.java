/*
 * Handles a tap on a machine's connect button. It marks the row as selected in MachineListAdapter,
 * then passes the button's BluetoothConnection to the MachineConnectListener.
 */
package com.eg.laundry.widget;

import android.view.View;

import com.eg.laundry.model.BluetoothConnection;

final class MachineConnectClickListener implements View.OnClickListener {
  final MachineListAdapter adapter;
  /**
   * Fixed when getView makes this listener, which happens on every bind.
   */
  private final int position;

  MachineConnectClickListener(MachineListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    BluetoothConnection conn = (BluetoothConnection) v.getTag();
    // Runs before the callback and even when there is none; it also redraws the list so the
    // current-machine flag moves.
    adapter.setSelectedIndex(position);
    if (adapter.listener != null) {
      adapter.listener.onConnectClick(conn);
    }
  }
}
