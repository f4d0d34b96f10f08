package com.eg.laundry.activity.base;

import android.os.CountDownTimer;

import com.eg.laundry.model.BluetoothConnection;

/**
 * Counts down a connection's limited operation time once per second, then disconnects it when the
 * time runs out.
 */
final class OverTimeCountdown extends CountDownTimer {

	private final BluetoothConnection task;

	final BluetoothOpCallback owner;

	OverTimeCountdown(BluetoothOpCallback owner, long operTime, BluetoothConnection task) {
		super(operTime, 1000);
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onFinish() {
		// The remaining time and the timer are cleared before disconnecting.
		task.setRemainingSeconds(0);
		task.setTimer((CountDownTimer) null);
		// 断开连接
		owner.activity.disconnect(task);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		int count = task.getRemainingSeconds() - 1;
		task.setRemainingSeconds(count);
		owner.activity.machineAdapter.notifyDataSetChanged();
	}
}
