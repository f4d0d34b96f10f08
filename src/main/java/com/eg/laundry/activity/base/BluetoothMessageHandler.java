package com.eg.laundry.activity.base;

import android.os.Handler;
import android.os.Message;

import com.eg.laundry.device.ReadResult;
import com.eg.laundry.model.BluetoothConnection;

import java.util.ArrayList;

/**
 * Handler是把对象post到这个Handler所在的线程的消息队列中等待执行。
 * 
 *         Handler内部的面向外部的实现。通常只需要关注handleMessage方法的实现即可，因为这才是handler作用的地方。
 * 
 */
public final class BluetoothMessageHandler extends Handler {

	private BluetoothOpActivity activity;

	public BluetoothMessageHandler(BluetoothOpActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message message) {
		// what 1 carries a ReadResult with a list of packets, and what 2 carries a
		// BluetoothConnection. Other codes are ignored.
		switch (message.what) {
		case 1: // 收到数据
			ReadResult result = (ReadResult) message.obj;
			BluetoothConnection connection = result.getConnection();
			ArrayList dataArray = result.getData();
			byte[] data;
			// Packets are handled in list order. An exception in one is printed and the rest still
			// run. A false result from handleData calls onInvalidData for that connection.
			for (int inx = 0; inx < dataArray.size(); inx++) {
				try {
					data = (byte[]) dataArray.get(inx);
					boolean valid = activity.handleData(connection, data);
					if (!valid) {
						activity.onInvalidData(connection);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			activity.onConnectionLost((BluetoothConnection) message.obj);
			break;
		default:
			break;
		}

	}

}
