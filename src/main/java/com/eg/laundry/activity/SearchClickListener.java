/*
 * Click handler for the search button: every click, whichever view it came from, asks
 * BluetoothHelper to start a Bluetooth device discovery.
 */
package com.eg.laundry.activity;

import android.view.View;

import com.eg.laundry.activity.base.BluetoothOpActivity;
import com.eg.laundry.bluetooth.BluetoothHelper;

/**
 * The search button: looks for machines nearby; each one found is added to the activity's list.
 */
final class SearchClickListener implements View.OnClickListener {
    final BluetoothOpActivity activity;

    SearchClickListener(BluetoothOpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Static call: nothing here waits for or returns the devices the discovery finds.
        BluetoothHelper.startDiscovery();
    }
}
