/*
 * Reacts to the start and end of a Bluetooth connect task for one connection, keeping that
 * connection's flags and the activity's machine list in step. On start the connection is marked as
 * connecting. On a failed end the device is released and a toast is shown. On a successful end,
 * users of type UTYPE_USER get a countdown that disconnects them once their operation time runs
 * out, and then the activity's onConnected is called.
 */
package com.eg.laundry.activity.base;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.eg.action.client.results.DictParam;
import com.eg.laundry.AccountSession;
import com.eg.laundry.bluetooth.BluetoothHelper;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.task.TaskListener;

/**
 * 蓝牙连接
 * 
 */
final class BluetoothOpCallback implements TaskListener { // 蓝牙连接的回调类

	private final BluetoothConnection connection;

	/**
	 * 该回调类所在的BluetoothOpActivity
	 */
	final BluetoothOpActivity activity;

	/**
	 * 构造函数
	 * 
	 */
	BluetoothOpCallback(BluetoothOpActivity activity, BluetoothConnection connection) {
		this.activity = activity;
		this.connection = connection;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.eg.laundry.task.TaskListener#onStart(int)
	 */
	@Override
	public void onStart(int code) {
		// The list is refreshed here so the row can show the connecting state at once.
		connection.setConnecting(true);
		activity.machineAdapter.notifyDataSetChanged();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.eg.laundry.task.TaskListener#onResult(int, java.lang.Object,
	 * java.lang.Throwable)
	 */
	@Override
	public void onResult(int code, Object result, Throwable error) {
		// The task has ended whichever way it went, so its reference and the connecting flag are
		// cleared before the outcome is checked.
		connection.setConnectTask(null);
		connection.setConnecting(false);
		// 刷新一下用户界面
		activity.machineAdapter.notifyDataSetChanged();
		// A null result counts as failure, the same as Boolean false.
		if (result == null || !(Boolean) result) {
			// 连接失败的操作
			BluetoothHelper.releaseDevice(connection.getDevice());
			Toast.makeText(activity, "连接失败，请稍后重新链接", Toast.LENGTH_SHORT).show();
			return;
		}
		// 连接成功的操作
		AccountSession session = AccountSession.getInstance();
		if (session.getUserType() == DictParam.UTYPE_USER) { // 此类用户需在限定时间内操作，超时自动断开
			int operTime = session == null ? 60 : session.getOperTime();
			Toast.makeText(activity, "请在" + operTime + "秒内进行操作，逾期设备将自动断开", Toast.LENGTH_LONG).show();
			connection.setRemainingSeconds(operTime);
			// The timer takes milliseconds, so operTime 90 gives 90000 ms, and the remaining
			// seconds start at 90 to match.
			CountDownTimer timer = new OverTimeCountdown(this, operTime * 1000, connection);
			connection.setTimer(timer);
			timer.start();
		}
		activity.onConnected(connection);
	}
}
