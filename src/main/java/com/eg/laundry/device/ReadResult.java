/*
 * Plain holder that pairs a connection with the frames one read produced. Nothing here copies the
 * list or checks its element type, so whoever fills it and whoever reads it must agree that it
 * holds byte arrays.
 */
package com.eg.laundry.device;

import com.eg.laundry.model.BluetoothConnection;

import java.util.ArrayList;

/**
 * What one read from a connection gave: the complete frames (byte[20] each) of that read.
 */
public final class ReadResult {
	private BluetoothConnection connection;
	private ArrayList data;

	public BluetoothConnection getConnection() {
		return connection;
	}

	public void setConnection(BluetoothConnection connection) {
		this.connection = connection;
	}

	public ArrayList getData() {
		return data;
	}

	public void setData(ArrayList data) {
		this.data = data;
	}
}
