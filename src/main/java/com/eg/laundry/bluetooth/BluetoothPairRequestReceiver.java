/*
 * Answers Bluetooth pairing requests by supplying BluetoothHelper.pairingPin as the PIN, so
 * pairing proceeds without user input. Every other broadcast is ignored, and
 * BluetoothHelper.register does not subscribe this receiver.
 */
package com.eg.laundry.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BluetoothPairRequestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && BluetoothDevice.ACTION_PAIRING_REQUEST.equals(intent.getAction())) {

            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            try {
                Log.d("ClientPairRequestReceiver", "receiver bond request");
                // getBytes uses the platform default charset, and any failure is only logged.
                device.setPin(BluetoothHelper.pairingPin.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
