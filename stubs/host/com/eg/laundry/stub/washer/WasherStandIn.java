package com.eg.laundry.stub.washer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.eg.laundry.crypto.AesCipher;
import com.eg.laundry.image.AppUtils;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * STAND-IN for a laundry machine (washer or dryer) on the far side of a Robolectric BluetoothSocket;
 * it is no part of the app. It names itself "LM" + type letter (W washer, D dryer) + its 8-digit
 * number, answers the handshake and the commands of the app's packet protocol (20-byte frames
 * 7E | type | AES payload | checksum | 0D) with the same default key, and keeps its number, pairing
 * code and running program.
 *
 * Use: {@code WasherStandIn w = new WasherStandIn("00:11:22:33:44:01", 1, 1234, "431572");
 * w.bond(adapter);} (adds it to the adapter's bonded devices), and once the app has connected,
 * {@code w.attach(connection.getSocket());} serves that socket until {@link #detach()}.
 */
public final class WasherStandIn {
	private final BluetoothDevice device;
	private final int type;
	private volatile int machineNo;
	private volatile String pairingPin;
	private volatile String program;
	private volatile int programMinutes;
	private volatile Thread server;

	/** type 1 washer, 2 dryer. */
	public WasherStandIn(String address, int type, int machineNo, String pairingPin) {
		this.type = type;
		this.pairingPin = pairingPin;
		this.device = ShadowBluetoothDevice.newInstance(address);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		setMachineNo(machineNo);
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	/** Adds this machine to the adapter's bonded devices. */
	public void bond(BluetoothAdapter adapter) {
		Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>(adapter.getBondedDevices());
		bonded.add(device);
		shadowOf(adapter).setBondedDevices(bonded);
	}

	public int getMachineNo() {
		return machineNo;
	}

	public String getPairingPin() {
		return pairingPin;
	}

	/** Tag of the last program started (WS wash, DY spin/drain, ST dry, RE, TE), null before any. */
	public String getProgram() {
		return program;
	}

	/** Minutes the app gave with the last program (0 when it sent none). */
	public int getProgramMinutes() {
		return programMinutes;
	}

	private void setMachineNo(int no) {
		machineNo = no;
		shadowOf(device).setName(String.format("LM%s%08d", type == 1 ? "W" : "D", no));
	}

	/** Serves the socket's streams on a thread of its own, which stays alive until detach. */
	public synchronized void attach(BluetoothSocket socket) {
		detach();
		final InputStream fromApp = shadowOf(socket).getOutputStreamSink();
		final OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
		server = new Thread("washer-" + machineNo) {
			public void run() {
				serve(this, fromApp, toApp);
			}
		};
		server.setDaemon(true);
		server.start();
	}

	/** Stops serving; the app's next read then fails as a lost link. */
	public synchronized void detach() {
		Thread t = server;
		server = null;
		if (t != null) {
			t.interrupt();
		}
	}

	private void serve(Thread self, InputStream in, OutputStream out) {
		byte[] pending = new byte[0];
		try {
			while (server == self) {
				int n = in.available();
				if (n == 0) {
					Thread.sleep(10);
					continue;
				}
				byte[] chunk = new byte[n];
				n = in.read(chunk);
				pending = concat(pending, Arrays.copyOf(chunk, n));
				int pos = 0;
				while (pending.length - pos >= 20) {
					if (pending[pos] == 0x7E && pending[pos + 19] == 0x0D
							&& pending[pos + 18] == AppUtils.checksum(Arrays.copyOfRange(pending, pos + 1, pos + 18))) {
						byte[] reply = answer(Arrays.copyOfRange(pending, pos, pos + 20));
						if (reply != null) {
							out.write(reply);
							out.flush();
						}
						pos += 20;
					} else {
						pos++;
					}
				}
				pending = Arrays.copyOfRange(pending, pos, pending.length);
			}
		} catch (InterruptedException e) {
			// detached
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The reply frame to one request frame, or null when there is none. */
	private byte[] answer(byte[] frame) throws Exception {
		byte[] key = AesCipher.getDefaultKey();
		byte[] cipher = Arrays.copyOfRange(frame, 2, 18);
		if (frame[1] == 0x1E) {
			// handshake: reply seq, own number, "MSH", state, a new 8-byte token
			byte[] plain = AesCipher.decrypt(key, cipher);
			if (plain[4] != 'M' || plain[5] != 'S' || plain[6] != 'H') {
				return null;
			}
			int seq = digits(plain, 0);
			byte[] reply = Arrays.copyOf(plain, 16);
			putNo(reply);
			reply[7] = '0';
			Random random = new Random();
			for (int i = 8; i < 16; i++) {
				reply[i] = (byte) ('0' + random.nextInt(10));
			}
			byte[] inner = AesCipher.encrypt(key(seq, cipher, 3, 0), reply);
			return frame(0x1E, AesCipher.encrypt(key(seq, plain, 2, 0xAA), inner));
		}
		if (frame[1] == 0x19) {
			byte[] plain = AesCipher.decrypt(keyC(machineNo % 100, key), cipher);
			String tag = new String(plain, 5, 2, "US-ASCII");
			int p1 = plain[7] == '0' ? 0 : plain[7] & 0xFF;
			if ("SA".equals(tag)) {
				setMachineNo(Integer.parseInt(new String(plain, 8, 8, "US-ASCII")));
			} else if ("P2".equals(tag)) {
				pairingPin = new String(plain, 8, 6, "US-ASCII");
			} else {
				program = tag;
				programMinutes = p1;
			}
			// the reply echoes the request with the (new) own number, under the request's sequence key
			byte[] reply = Arrays.copyOf(plain, 16);
			putNo(reply);
			return frame(0x19, AesCipher.encrypt(keyC(digits(plain, 0), key), reply));
		}
		return null;
	}

	private void putNo(byte[] payload) {
		int no = machineNo % 100;
		payload[2] = (byte) ('0' + no / 10);
		payload[3] = (byte) ('0' + no % 10);
	}

	private static int digits(byte[] b, int at) {
		return (b[at] - '0') * 10 + (b[at + 1] - '0');
	}

	private static byte[] frame(int type, byte[] payload) {
		byte[] f = new byte[20];
		f[0] = 0x7E;
		f[1] = (byte) type;
		System.arraycopy(payload, 0, f, 2, 16);
		f[18] = AppUtils.checksum(Arrays.copyOfRange(f, 1, 18));
		f[19] = 0x0D;
		return f;
	}

	/**
	 * The handshake's keys from seq and 16 raw bytes, each byte XOR seq: shift 3 gives the inner key
	 * (bytes 0-7 shifted left, 8-15 right, marks 0), shift 2 the outer key (0-7 right, 8-15 left,
	 * marks 0xAA); the marks sit at seq/10 and 8 + seq%10 (each less 8 when above 7).
	 */
	private static byte[] key(int seq, byte[] raw, int shift, int mark) {
		byte[] k = new byte[16];
		for (int i = 0; i < 16; i++) {
			int b = (raw[i] ^ seq) & 0xFF;
			boolean firstHalf = i < 8;
			boolean left = shift == 3 ? firstHalf : !firstHalf;
			k[i] = (byte) (left ? b << shift : b >>> shift);
		}
		int m = seq / 10, n = seq % 10;
		k[m > 7 ? m - 8 : m] = (byte) mark;
		k[(n > 7 ? n - 8 : n) + 8] = (byte) mark;
		return k;
	}

	/** The command key from a number and the default key: even bytes shifted right by 2, odd left by 2. */
	private static byte[] keyC(int x, byte[] raw) {
		byte[] k = new byte[16];
		for (int i = 0; i < 16; i++) {
			int b = (raw[i] ^ x) & 0xFF;
			k[i] = (byte) (i % 2 == 0 ? b >>> 2 : b << 2);
		}
		return k;
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}
}
