/*
 * A countdown that ticks once a second, lowering the connection's remaining seconds and refreshing
 * the machine list each time. When time runs out it disconnects the connection through the owning
 * callback's activity.
 */
package com.eg.laundry.activity.base;

import android.os.CountDownTimer;

import com.eg.laundry.model.BluetoothConnection;

final class OverTimeCountdown extends CountDownTimer {

	private final BluetoothConnection connection;

	final BluetoothOpCallback owner;

	OverTimeCountdown(BluetoothOpCallback owner, long millisInFuture, BluetoothConnection connection) {
		super(millisInFuture, 1000);
		this.owner = owner;
		this.connection = connection;
	}

	@Override
	public void onFinish() {
		connection.setRemainingSeconds(0);
		connection.setTimer(null);
		// 断开连接
		owner.activity.disconnect(connection);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The stored count is lowered by one on each tick rather than read from
		// millisUntilFinished, so it depends on the start value set before start().
		connection.setRemainingSeconds(connection.getRemainingSeconds() - 1);
		owner.activity.machineAdapter.notifyDataSetChanged();
	}
}
