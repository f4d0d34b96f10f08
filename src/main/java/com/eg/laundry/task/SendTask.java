package com.eg.laundry.task;

import java.io.IOException;

import com.eg.laundry.model.BluetoothConnection;

/**
 * This task writes a payload to the socket of a connection after a delay of
 * one second.
 */
public final class SendTask extends BaseTask {
	private BluetoothConnection connection;
	private byte[] payload;

	public SendTask(BluetoothConnection btConnection, byte[] btPayload,
			TaskListener listener) {
		super(7, listener);
		connection = btConnection;
		payload = btPayload;
	}

	@Override
	protected Object compute() throws IOException, InterruptedException {
		Thread.sleep(1000L);
		connection.getSocket().getOutputStream().write(payload);
		return true;
	}

}
