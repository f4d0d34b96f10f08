/*
 * Base for pages that drive laundry machines over Bluetooth. Paired devices, loaded when Bluetooth
 * is enabled, and discovered devices are filtered by name into machines and shown through
 * machineAdapter; a row click connects through ConnectTask or disconnects. Once connected, a
 * ReceiveThread delivers frames through handler, and handleData decrypts each frame and routes it
 * to the abstract hooks. A command takes two steps: executeCommand stores the code, marks the
 * connection busy and sends a handshake, and the handshake reply then calls onOperationReady,
 * where the subclass sends the command itself.
 */
package com.eg.laundry.activity.base;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.eg.laundry.AccountSession;
import com.eg.laundry.bluetooth.BluetoothCallback;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.task.ConnectTask;
import com.eg.laundry.task.ReceiveThread;
import com.eg.laundry.task.SendTask;
import com.eg.laundry.widget.CommandSelectListener;
import com.eg.laundry.widget.MachineConnectListener;
import com.eg.laundry.widget.MachineListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 操作蓝牙设备的界面：设备列表、连接、收发数据，并把设备的事件交给子类
 */
public abstract class BluetoothOpActivity extends RootActivity implements
		BluetoothCallback, MachineConnectListener, CommandSelectListener {
	/**
	 * 设备列表（每台设备一个BluetoothConnection）
	 */
	protected List machines = new ArrayList();
	/**
	 * 设备列表的适配器，由子类创建
	 */
	public MachineListAdapter machineAdapter;
	protected AccountSession session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first because RootActivity builds the views there and posts its
		// version check to the old Handler; replacing handler afterwards does not drop that
		// runnable, because the old Handler still runs it.
		super.onCreate(savedInstanceState);
		// ReceiveThread posts what it reads to this handler
		handler = new BluetoothMessageHandler(this);
	}

	/** 设备状态改变（连接后、握手应答而无待发指令时） */
	protected abstract void onOperationStatus(BluetoothConnection connection);

	/** 收到指令应答，data为解密后的16字节 */
	protected abstract void onDataReceived(BluetoothConnection connection, byte[] data);

	/** 连接已断开（用户断开或超时） */
	protected abstract void onOperationStopped(BluetoothConnection connection);

	/** 操作结束 */
	protected abstract void onOperationFinished(BluetoothConnection connection);

	/** 收到无法使用的应答 */
	protected abstract void onOperationDisordered(BluetoothConnection connection);

	/** 握手已应答，待发的指令可以发送 */
	protected abstract void onOperationReady(BluetoothConnection connection);

	/** 连接丢失 */
	protected abstract void onMachineRemoved(BluetoothConnection connection);

	/**
	 * 发送一帧数据
	 */
	protected void sendData(BluetoothConnection connection, byte[] data) {
		// A new SendTask is created for each frame; nothing here waits for the send or checks
		// whether it worked.
		new SendTask(connection, data, null).execute();
	}

	/**
	 * 处理收到的一帧：指令应答（类型低4位为9）或握手应答。不能解密时返回false
	 */
	boolean handleData(BluetoothConnection connection, byte[] frame) throws Exception {
		// frame[1] is the type byte: a low nibble of 9 marks a command reply (e.g. 0x19 & 0x0F =
		// 9), and any other value is handled as a handshake reply. The frame needs at least 2
		// bytes.
		if ((frame[1] & 0x0F) == 0x9) {
			byte[] data = connection.protocol.parseResponse(frame);
			// null means the reply could not be decoded; returning false reports that without
			// calling any hook.
			if (data == null) {
				return false;
			}
			onDataReceived(connection, data);
		} else {
			if (connection.protocol.decryptResponse(frame) == null) {
				return false;
			}
			// A decrypted handshake reply marks the link verified. busy, set by executeCommand,
			// decides whether a stored command is waiting (onOperationReady) or this was a plain
			// status exchange (onOperationStatus).
			connection.setVerified(true);
			if (connection.isBusy()) {
				onOperationReady(connection);
			} else {
				onOperationStatus(connection);
			}
		}
		return true;
	}

	/**
	 * 维保指令：先发握手，应答后由onOperationReady发送指令
	 */
	public void executeCommand(BluetoothConnection connection, int code) {
		// Command and busy must be set before the handshake goes out, because handleData reads
		// busy when the reply arrives.
		connection.setCommand(code);
		connection.setBusy(true);
		try {
			// Posted to handler, so the send starts after this call returns. If buildHandshake
			// throws, the exception is only logged, and the command stays stored with busy still
			// true.
			handler.post(new BluetoothSendRunnable(this, connection, connection.protocol.buildHandshake()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 连接成功：开始接收数据，空闲的设备进入状态1
	 */
	void onConnected(BluetoothConnection connection) {
		// Status 5 is kept as it is; any other status becomes 1 when the link comes up.
		connection.setConnected(true);
		if (connection.getStatus() != 5) {
			connection.setStatus(1);
		}
		// One ReceiveThread per connection, started only after connected is true; it hands what it
		// reads to handler.
		new ReceiveThread(connection, handler).start();
		machineAdapter.notifyDataSetChanged();
		onOperationStatus(connection);
	}

	/**
	 * 断开连接
	 */
	protected void disconnect(BluetoothConnection connection) {
		// The user-driven path tears down the link and then calls onOperationStopped; a lost link
		// calls onMachineRemoved instead.
		close(connection);
		onOperationStopped(connection);
	}

	/**
	 * 收到的数据无法使用
	 */
	void onInvalidData(BluetoothConnection connection) {
		// Clearing busy and verified leaves no command pending, so the next command starts over
		// with a new handshake from executeCommand.
		connection.setBusy(false);
		connection.setVerified(false);
		onOperationDisordered(connection);
	}

	/**
	 * 读数据出错，连接已丢失
	 */
	void onConnectionLost(BluetoothConnection connection) {
		close(connection);
		onMachineRemoved(connection);
	}

	/**
	 * Shared teardown: the flags are cleared before the socket is closed, so they are reset even
	 * when close throws; the adapter's countdown for this connection is reset last.
	 */
	private void close(BluetoothConnection connection) {
		connection.setConnected(false);
		connection.setBusy(false);
		connection.setVerified(false);
		try {
			if (connection.getSocket() != null) {
				connection.getSocket().close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		machineAdapter.resetCountdown(connection);
	}

	/**
	 * 加入已配对的设备（可为null）并刷新列表
	 */
	protected void onBondedDevicesLoaded(Set devices) {
		// With a null set nothing is added, but the adapter is still given the current list.
		if (devices != null) {
			for (Object device : devices) {
				addMachine((BluetoothDevice) device);
			}
		}
		machineAdapter.setItems(machines);
	}

	/**
	 * 名称为洗衣设备且未在列表中的设备加入列表
	 */
	private void addMachine(BluetoothDevice device) {
		// Duplicates are found by MAC address, so a device that is both paired and discovered
		// appears once; this is a linear scan of the list.
		for (Object item : machines) {
			if (((BluetoothConnection) item).getDevice().getAddress().equals(device.getAddress())) {
				return;
			}
		}
		BluetoothConnection connection = new BluetoothConnection(device);
		// machineType 0 means the name did not match the machine pattern, so other Bluetooth
		// devices never enter the list.
		if (connection.getMachineType() != 0) {
			machines.add(connection);
		}
	}

	@Override
	public void onConnectClick(BluetoothConnection connection) {
		// A click toggles the link: a connected machine is disconnected; while isConnecting is
		// true, clicks do nothing; otherwise a ConnectTask is stored on the connection and
		// started, and it reports back through BluetoothOpCallback.
		if (connection.isConnected()) {
			disconnect(connection);
		} else if (!connection.isConnecting()) {
			ConnectTask task = new ConnectTask(connection, new BluetoothOpCallback(this, connection));
			connection.setConnectTask(task);
			task.execute();
		}
	}

	/**
	 * These are empty by default; subclasses may override them.
	 */
	@Override
	public void onDiscoveryStarted() {
	}

	@Override
	public void onDiscoveryFinished() {
	}

	@Override
	public void onDeviceFound(BluetoothDevice device) {
		// The adapter is handed the list on every found device, even when addMachine skipped it.
		addMachine(device);
		machineAdapter.setItems(machines);
	}

	@Override
	public void onBluetoothEnabled() {
		// Paired devices are loaded again, through BondedDevicesLoader, each time Bluetooth is
		// reported as enabled.
		new BondedDevicesLoader(this).execute();
	}
}
