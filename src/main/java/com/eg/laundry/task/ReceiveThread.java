/*
 * Reads bytes from a Bluetooth connection on its own thread, turns them into frames through the
 * connection's protocol and posts them to a handler; pause and resumeReading stop and restart
 * reading between reads.
 */
package com.eg.laundry.task;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;

import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.device.ReadResult;

public final class ReceiveThread extends Thread {
	private Boolean paused;
	private BluetoothConnection connection;
	private Handler handler;
	private boolean stopped = false;

	public ReceiveThread(BluetoothConnection btConnection, Handler btHandler) {
		paused = false;
		connection = btConnection;
		handler = btHandler;
	}

	/** Makes the reading loop wait until {@link #resumeReading()} is called. */
	public final void pause() {
		paused = true;
	}

	public final void resumeReading() {
		synchronized (this) {
			paused = false;
			notify();
		}
	}

	@Override
	public final void run() {
		int length;
		byte[] buffer = new byte[128];
		while (!stopped && connection.isConnected()) {
			if (connection.isConnected()) {
				ArrayList result;
				byte[] data;
				try {
					synchronized (this) {
						if (paused) {
							// Blocks until resumeReading sets paused to false and calls notify on
							// this same monitor.
							wait();
						}
					}
					// Reads at most 128 bytes; a return of -1 at end of stream is skipped by the
					// check below.
					length = connection.getSocket().getInputStream().read(buffer);
					if (length > 0) {
						// Copies only the bytes read, so a 20-byte read yields a 20-byte array
						// with no stale tail.
						data = new byte[length];
						System.arraycopy(buffer, 0, data, 0, length);
						result = connection.protocol.extractFrames(data);
						if (result != null && result.size() > 0) {
							ReadResult msg = new ReadResult();
							msg.setConnection(connection);
							msg.setData(result);
							handler.sendMessage(handler.obtainMessage(1, msg));
						}
					}
				} catch (final IOException ex) {
					// The link is lost: report it once and end the thread.
					stopped = true;
					handler.sendMessage(handler.obtainMessage(2, connection));
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
