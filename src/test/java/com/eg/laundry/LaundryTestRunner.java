/*
 * Configures Robolectric for the app's tests. One loopback port is fixed per JVM and published in
 * the laundry.server.url property. The Hessian and LaundryServerStub packages load outside the
 * instrumented sandbox. Tests call freshServer before a scenario and then poll with waitUntil,
 * which drives the main looper while background tasks answer; rebound feeds one row's view into
 * another position to exercise view recycling.
 */
package com.eg.laundry;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in on loopback. Hessian and the stand-in
 * stay outside the sandbox (Hessian's serializers break when loaded twice); call {@link #freshServer()}
 * for a new seed.
 */
public class LaundryTestRunner extends RobolectricTestRunner {
	private static final int PORT;

	static { // one port per JVM: the sandbox loads this class again and must find the same one
		String url = System.getProperty("laundry.server.url");
		// URI.getPort reads back the port that the first load of this class wrote into the URL.
		PORT = url == null ? freePort() : URI.create(url).getPort();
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

	/**
	 * (Re)starts the stand-in on this run's port with its seed data, once the server calls an earlier
	 * test left running have ended: a late answer would hand the app a cookie of the old session.
	 */
	public static void freshServer() throws IOException, InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Polls at most 600 times at 50 ms each, 30 s in all, until no AsyncTask runs or waits. On
		// timeout it starts the server anyway.
		for (int i = 0; i < 600 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
			Thread.sleep(50);
		}
		LaundryServerStub.start(PORT);
	}

	/** Runs the main looper, letting background tasks finish, until the condition holds (30 s at most: a loaded machine answers slowly). */
	public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Returns false on timeout rather than failing, so callers wrap it in assertTrue wherever
		// a timeout must fail.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Row to of the list bound into the view that row from had, as a scrolling list hands a row's view on. */
	public static View rebound(ListView list, int from, int to) {
		ListAdapter adapter = list.getAdapter();
		// The inner call makes a fresh view for from; passing that view as convertView for to
		// makes getView take its recycled branch.
		return adapter.getView(to, adapter.getView(from, null, list), list);
	}

	private static int freePort() {
		// Port 0 asks the system for any free port. The socket closes before returning, so the
		// port is free at that moment but not reserved.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
