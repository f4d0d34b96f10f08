/*
 * A Runnable that, when run, sends one packet from a prepared array over the given connection
 * through the activity's sendData.
 */
package com.eg.laundry.activity.base;

import com.eg.laundry.model.BluetoothConnection;

/**
 * 蓝牙发送操作
 *
 */
final class BluetoothSendRunnable implements Runnable {

	private final BluetoothConnection connection;

	private final byte[][] packets;

	/**
	 * 该回调类所在的BluetoothOpActivity
	 */
	final BluetoothOpActivity activity;

	/**
	 * 构造方法
	 */
	BluetoothSendRunnable(BluetoothOpActivity activity, BluetoothConnection connection, byte[][] packets) {
		this.activity = activity;
		this.connection = connection;
		this.packets = packets;
	}

	public final void run() {
		// Only the element at index 1 is sent, so the array must hold at least two packets.
		activity.sendData(connection, packets[1]);
	}
}
