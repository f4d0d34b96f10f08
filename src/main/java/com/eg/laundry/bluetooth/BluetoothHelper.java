/*
 * Wraps the default Bluetooth adapter in static methods shared by the whole app. register stores
 * one BluetoothCallback and hooks a single BluetoothStateReceiver to discovery and bond
 * broadcasts, then turns the adapter on either directly or after a dialog. Discovery results flow
 * from that receiver to the stored callback. pair and releaseDevice reach bonding methods by
 * reflection, and connectSocket opens an RFCOMM socket. release belongs after register, because it
 * unregisters that same receiver instance before switching the adapter off.
 */
package com.eg.laundry.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;

import com.eg.laundry.image.AppUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

public final class BluetoothHelper {

	private static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * One shared instance, so release unregisters exactly the receiver that register registered.
	 */
	private static BroadcastReceiver stateReceiver = new BluetoothStateReceiver();
	/**
	 * Package-visible so BluetoothStateReceiver can read it. Each register call replaces it, and
	 * while it is null all broadcasts are ignored.
	 */
	static BluetoothCallback callback;
	public static String pairingPin = "431572";

	public static int getState() {
		return adapter.getState();
	}
	
	public static BluetoothSocket connectSocket(Class klass, 
			BluetoothDevice device, boolean makeSecure) throws IOException, 
		IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		
		BluetoothSocket socket;
		if (makeSecure) {
            socket = device.createRfcommSocketToServiceRecord(UUID
                    .fromString("00001101-0000-1000-8000-00805F9B34FB"));
        } else {
        	// The insecure path looks up createRfcommSocket(int) by reflection on klass and opens
        	// channel 1 directly, with no service record lookup.
        	socket = (BluetoothSocket) klass.getDeclaredMethod("createRfcommSocket", new Class[] {int.class}).invoke(device, Integer.valueOf(1));
        }
		try {
			socket.connect();
		} catch (IOException e) {
			// Closing before rethrowing keeps a failed socket from leaking, so a caller only ever
			// receives a connected socket.
			socket.close();
			throw e;
		}

		return socket;
	}
	
	public static void release(Activity activity) {
		// Android's unregisterReceiver throws if this receiver is not currently registered, so
		// register must have run first.
		activity.unregisterReceiver(stateReceiver);
		if (adapter.isEnabled()) {
			adapter.disable();
		}
	}

    public static void register(Context context, BluetoothCallback callback, boolean askToOpen) {
        BluetoothHelper.callback = callback;

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        context.registerReceiver(stateReceiver, filter);

        // When the adapter is already on, onBluetoothEnabled is not called from here at all.
        if (!adapter.isEnabled()) {
            if (askToOpen) {
                AppUtils.showDialog(context, "温馨提示", "若需要操作洗涤设备需要打开蓝牙,现在打开吗？", Color.WHITE, "打开", "不了,我只是逛逛", new PairingDialogCallback(callback));
            } else {
                enableAdapter();
                callback.onBluetoothEnabled();
            }
        }
    }

    public static boolean pair(BluetoothDevice device) {
        // An existing bond is removed first so that createBond starts a fresh pairing. The Boolean
        // that createBond returns is ignored, so true means only that no exception was thrown.
        boolean result = true;

        try {
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                invokeCreateBond(BluetoothDevice.class, device);
            } else {
                releaseDevice(device);
                invokeCreateBond(BluetoothDevice.class, device);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Undoes the device's bond (the counterpart of {@link #pair}), so that the next connection pairs afresh.
     */
    public static boolean releaseDevice(BluetoothDevice device) {
        try {
            return (Boolean) BluetoothDevice.class.getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean invokeCreateBond(Class<BluetoothDevice> klass, BluetoothDevice device)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method createBondMethod = klass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(device);
    }
	
	/** Starts looking for devices; each one found comes to the callback's onDeviceFound. */
	public static boolean startDiscovery() {
		return adapter.startDiscovery();
	}

	public static boolean isEnabled() {
		return adapter.isEnabled();
	}
	
	public static void enableAdapter() {
		adapter.enable();
		try {
			// enable returns before the radio is actually on. The fixed 500 ms pause gives it time
			// but does not wait for STATE_ON.
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Set getBondedDevices() {
		return adapter.getBondedDevices();
	}

}
