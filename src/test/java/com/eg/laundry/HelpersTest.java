/*
 * Tests two helper rules under the app's runner. PacketCodec's frame extraction must drop a frame
 * with any damaged byte. Starting the Application must install a default crash handler that passes
 * exceptions on to the handler installed before it.
 */
package com.eg.laundry;

import static org.junit.Assert.*;

import com.eg.laundry.bluetooth.PacketCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: the helpers' rules (frame checksum, crash handler). */
@RunWith(LaundryTestRunner.class)
public class HelpersTest {

	@Test
	public void checksumRejectsADamagedFrame() throws Exception {
		PacketCodec codec = new PacketCodec();
		// Takes the second handshake frame and checks it intact first, so a zero count below can
		// only come from the flipped bit.
		byte[] frame = codec.buildHandshake()[1];
		assertEquals(1, codec.extractFrames(frame).size());
		for (int i : new int[] { 1, 2, 17, 18 }) { // type byte, payload, check byte
			byte[] damaged = frame.clone();
			damaged[i] ^= 0x10;
			assertEquals("byte " + i, 0, codec.extractFrames(damaged).size());
		}
	}

	@Test
	public void crashHandlerIsInstalledByTheApplicationAndHandsOn() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		try {
			RuntimeEnvironment.getApplication().onCreate();
			assertEquals("CrashHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
			RuntimeException crash = new RuntimeException("crash");
			Thread thread = new Thread(() -> {
				throw crash;
			});
			thread.start();
			thread.join();
			// Exactly one recorded crash shows that CrashHandler handed it on to the earlier
			// default handler.
			assertEquals(List.of(crash), handedOn);
		} finally {
			// Restored so that later tests keep the handler the JVM had before.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
