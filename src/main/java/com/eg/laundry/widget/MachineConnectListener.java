/*
 * Callback that receives the BluetoothConnection whose connect button was tapped.
 */
package com.eg.laundry.widget;

import com.eg.laundry.model.BluetoothConnection;

public interface MachineConnectListener {
  public void onConnectClick(BluetoothConnection conn);
}
