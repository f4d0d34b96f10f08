package com.eg.laundry;

import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Runs the app under Robolectric against the server stand-in on loopback. Hessian and the stand-in
 * stay outside the sandbox (Hessian's serializers break when loaded twice); call {@link #freshServer()}
 * for a new seed.
 */
public class LaundryTestRunner extends RobolectricTestRunner {
	private static final int PORT = freePort();

	static {
		System.setProperty("laundry.server.url", "http://127.0.0.1:" + PORT + "/client/action");
	}

	public LaundryTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.caucho")
				.doNotAcquirePackage("com.eg.laundry.stub.server")
				.build();
	}

	/** (Re)starts the stand-in on this run's port with its seed data. */
	public static void freshServer() throws IOException {
		LaundryServerStub.start(PORT);
	}

	private static int freePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
