/*
 * Turns the adapter broadcasts that BluetoothHelper.register subscribes to into calls on the
 * static BluetoothHelper.callback. For each found device it reads the BluetoothDevice from
 * EXTRA_DEVICE.
 */
package com.eg.laundry.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothStateReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		// With no callback stored, every broadcast is dropped. The field is read again on each
		// broadcast, so a callback replaced by register takes effect at the next event.
		if (BluetoothHelper.callback != null) {

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {

                BluetoothHelper.callback.onDiscoveryStarted();

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

                BluetoothHelper.callback.onDiscoveryFinished();

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                // Each discovery result is passed on as it arrives, with no de-duplication here.
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                BluetoothHelper.callback.onDeviceFound(device);

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                }
            }
        }
	}

}
