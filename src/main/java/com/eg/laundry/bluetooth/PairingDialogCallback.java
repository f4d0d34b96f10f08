/*
 * Handles the answer to the dialog shown by BluetoothHelper.register. Accepting turns the adapter
 * on and reports onBluetoothEnabled to the callback, while declining does nothing, so that
 * callback never fires.
 */
package com.eg.laundry.bluetooth;

import com.eg.laundry.image.DialogCallback;

final class PairingDialogCallback implements DialogCallback {
	
	private final BluetoothCallback callback;

	PairingDialogCallback(BluetoothCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onPositive() {
		BluetoothHelper.enableAdapter();
		callback.onBluetoothEnabled(); 

	}

	@Override
	public final void onNegative() {

	}
}
