/*
 * Finds the broadcast receiver the manifest registers for Bluetooth pairing requests, creates it
 * by reflection as the system would, and checks that it sets BluetoothHelper.pairingPin as the
 * device's PIN. A bond-state broadcast is sent first to show that the receiver leaves the PIN
 * unset for other actions.
 */
package com.eg.laundry.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.bluetooth.BluetoothHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The manifest's pairing receiver gives a requesting machine the pairing code as its PIN (issue 13). */
@RunWith(LaundryTestRunner.class)
public class PairingRequestTest {

	@Test
	public void pairingRequestSetsThePin() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:09");
		Intent request = new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
		List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(request, 0);
		// Exactly one receiver must match the pairing action, or the class picked below would be
		// ambiguous.
		assertEquals(1, found.size());
		// The class named in the manifest entry is created through its no-argument constructor,
		// which the system also needs in order to create it.
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name)
				.getDeclaredConstructor().newInstance();

		receiver.onReceive(app, new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		assertNull(shadowOf(device).getPin());
		receiver.onReceive(app, request);
		// The PIN must equal the bytes of pairingPin in the platform default charset, since
		// getBytes is called without one.
		assertArrayEquals(BluetoothHelper.pairingPin.getBytes(), shadowOf(device).getPin());
	}
}
