/*
 * Receives discovery start and end, each device found, and the moment the adapter has been
 * switched on.
 */
package com.eg.laundry.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothCallback {

    void onDiscoveryStarted();

    void onDiscoveryFinished();

    void onDeviceFound(BluetoothDevice device);

    void onBluetoothEnabled();
}
