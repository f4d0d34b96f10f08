package com.eg.laundry.task;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import com.eg.laundry.bluetooth.BluetoothHelper;
import com.eg.laundry.model.BluetoothConnection;

/**
 * Opens a socket to the device of the given connection and hands it to the
 * connection.
 */
public final class ConnectTask extends BaseTask {
	private BluetoothConnection connection;

	/**
	 * Creates an new connect task.
	 * 
	 * @param btConnection
	 *            Connection of given device.
	 * @param btListener
	 *            Task listener
	 */
	public ConnectTask(BluetoothConnection btConnection,
			TaskListener btListener) {
		super(5, btListener);
		connection = btConnection;
	}

	private Boolean connectSocket() throws IOException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		BluetoothSocket socket;
		try {
			socket = BluetoothHelper.connectSocket(BluetoothDevice.class,
					connection.getDevice(), false);
		} catch (Exception e) {
			e.printStackTrace();
			socket = BluetoothHelper.connectSocket(BluetoothDevice.class,
					connection.getDevice(), true);
		}
		connection.setSocket(socket);
		return true;
	}

	@Override
	protected Object compute() throws IOException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		return connectSocket();
	}
}
