/*
 * Loads the bonded Bluetooth devices on a background thread once the adapter is on. It then hands
 * the set to the activity's onBondedDevicesLoaded on the UI thread.
 */
package com.eg.laundry.activity.base;

import android.bluetooth.BluetoothAdapter;
import android.os.AsyncTask;

import com.eg.laundry.bluetooth.BluetoothHelper;

import java.util.Set;

/**
 * 加载已绑定的适配器的异步类
 * 
 */
final class BondedDevicesLoader extends AsyncTask {
	
	/**
	 * @param activity
	 */
	BondedDevicesLoader(BluetoothOpActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 该回调类所在的BluetoothOpActivity
	 */
	final BluetoothOpActivity activity;

	private static Set loadBondedDevices() {
		try {
			// Polls every 100 ms, with no time limit, until the adapter reports STATE_ON.
			while (BluetoothHelper.getState() != BluetoothAdapter.STATE_ON) {
				Thread.sleep(100);
			}
			return BluetoothHelper.getBondedDevices();
		} catch (Exception e) {
			// Any exception, including an interrupted sleep, yields null, and that null is still
			// passed to the activity.
			e.printStackTrace();
			return null;
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadBondedDevices();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		activity.onBondedDevicesLoaded((Set) result);
	}

}
