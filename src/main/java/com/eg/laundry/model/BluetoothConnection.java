/*
 * Mutable state of one machine, shared by the list adapter, the Bluetooth tasks and
 * BluetoothOpActivity. The constructor reads the type and number from the device name; a name that
 * does not match leaves machineType 0, which makes BluetoothOpActivity leave the device out.
 * connected and the socket follow the link, command and busy run from executeCommand until a
 * reply, close or reset, and verified is set by the handshake reply.
 */
package com.eg.laundry.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.CountDownTimer;

import com.eg.laundry.bluetooth.PacketCodec;
import com.eg.laundry.task.ConnectTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One machine in the list: its Bluetooth device and socket, the one packet codec of the link, and
 * the state of the command or operation in progress.
 */
public final class BluetoothConnection {
	/**
	 * A machine names itself "LM", a type letter (W washer, D dryer) and its 8-digit number, e.g.
	 * "LMW00001234"; before a handshake the name is all a machine shows.
	 */
	private static final Pattern MACHINE_NAME = Pattern.compile("LM([WD])(\\d{8})");

	/** Builds the packets to the device and reads its replies; one per link, it keeps the keys. */
	public final PacketCodec protocol = new PacketCodec();

	private final BluetoothDevice device;
	private BluetoothSocket socket;
	/**
	 * The only volatile field, so its writes are seen by other threads without locking; the other
	 * fields carry no such guarantee.
	 */
	private volatile boolean connected;
	private boolean connecting;
	private ConnectTask connectTask;
	/** Seconds left before the automatic disconnect. */
	private int remainingSeconds;
	/** The automatic disconnect countdown. */
	private CountDownTimer timer;
	/** The countdown of the running wash, spin or dry. */
	private CountDownTimer countdownTimer;
	private int machineNo;
	/** 1 washer, 2 dryer, 0 not a machine. */
	private int machineType;
	/**
	 * BluetoothOpActivity.onConnected sets this to 1 when the link comes up, unless it is 5.
	 */
	private int status;
	/**
	 * Code stored by executeCommand until the handshake reply lets it be sent; 0 after reset.
	 */
	private int command;
	/**
	 * True from executeCommand until reset, invalid data or close; the handshake reply reads it to
	 * choose onOperationReady over onOperationStatus.
	 */
	private boolean busy;
	/**
	 * Set when a handshake reply decrypts; cleared on invalid data, close and reset.
	 */
	private boolean verified;
	private boolean washActivated;
	private boolean dehydrationActivated;
	private boolean dryActivated;
	private int duration;
	private double ticketsUsed;
	private String param;

	public BluetoothConnection(BluetoothDevice device) {
		this.device = device;
		String name = device.getName();
		// A null name is matched as an empty string, so the device keeps type 0.
		Matcher m = MACHINE_NAME.matcher(name == null ? "" : name);
		// matches needs the whole name, so "LMW00001234" gives type 1 and number 1234, but
		// "LMW0000123" or any trailing text leaves type 0.
		if (m.matches()) {
			machineType = "W".equals(m.group(1)) ? 1 : 2;
			// Eight digits always fit in an int (at most 99999999), so parseInt cannot overflow
			// here.
			machineNo = Integer.parseInt(m.group(2));
		}
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public BluetoothSocket getSocket() {
		return socket;
	}

	public void setSocket(BluetoothSocket socket) {
		this.socket = socket;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public ConnectTask getConnectTask() {
		return connectTask;
	}

	public void setConnectTask(ConnectTask connectTask) {
		this.connectTask = connectTask;
	}

	public int getRemainingSeconds() {
		return remainingSeconds;
	}

	public void setRemainingSeconds(int remainingSeconds) {
		this.remainingSeconds = remainingSeconds;
	}

	public CountDownTimer getTimer() {
		return timer;
	}

	public void setTimer(CountDownTimer timer) {
		this.timer = timer;
	}

	/**
	 * Cancels the automatic disconnect countdown; the operation's own countdown keeps running.
	 */
	public void stopCountdown() {
		// Nulling the timer lets a later countdown start fresh; remainingSeconds becomes 0 either
		// way.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		remainingSeconds = 0;
	}

	public CountDownTimer getCountdownTimer() {
		return countdownTimer;
	}

	public void setCountdownTimer(CountDownTimer countdownTimer) {
		this.countdownTimer = countdownTimer;
	}

	public int getMachineNo() {
		return machineNo;
	}

	public void setMachineNo(int machineNo) {
		this.machineNo = machineNo;
	}

	public int getMachineType() {
		return machineType;
	}

	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public boolean isWashActivated() {
		return washActivated;
	}

	public void setWashActivated(boolean washActivated) {
		this.washActivated = washActivated;
	}

	public boolean isDehydrationActivated() {
		return dehydrationActivated;
	}

	public void setDehydrationActivated(boolean dehydrationActivated) {
		this.dehydrationActivated = dehydrationActivated;
	}

	public boolean isDryActivated() {
		return dryActivated;
	}

	public void setDryActivated(boolean dryActivated) {
		this.dryActivated = dryActivated;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public double getTicketsUsed() {
		return ticketsUsed;
	}

	public void setTicketsUsed(double ticketsUsed) {
		this.ticketsUsed = ticketsUsed;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * Clears the command in progress: its code, the busy flag, its input and the handshake.
	 */
	public void reset() {
		// connected and the socket are left alone, so the link stays open while the command state
		// is cleared.
		command = 0;
		busy = false;
		param = null;
		verified = false;
	}
}
