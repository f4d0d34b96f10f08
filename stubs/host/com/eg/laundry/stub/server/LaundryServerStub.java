package com.eg.laundry.stub.server;

import com.caucho.hessian.server.HessianSkeleton;
import com.eg.action.client.IClientAction;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the laundry app's server (not part of the app). Serves ClientActionStub as a Hessian
 * service on loopback at http://127.0.0.1:PORT/client/action with the JDK HttpServer, keeps one
 * session per JSESSIONID cookie (issued on first contact), and serves registered photos at
 * /photo/PHONE. Seed data: seed.properties beside this file (class path, else
 * stubs/host/com/eg/laundry/stub/server/seed.properties under the working directory); a system property
 * laundry.stub.KEY overrides seed key KEY. Point the app at it with -Dlaundry.server.url=URL.
 */
public final class LaundryServerStub {

	private static final String SEED = "stubs/host/com/eg/laundry/stub/server/seed.properties";
	private static HttpServer server;
	private static ClientActionStub service;
	private static final Map<String, ClientActionStub.Session> sessions = new ConcurrentHashMap<String, ClientActionStub.Session>();

	private LaundryServerStub() {
	}

	/** Starts on port (0 picks a free one) and prints the service URL. Default port 8085. */
	public static void main(String[] args) throws IOException {
		System.out.println("Laundry server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8085));
	}

	/** Starts the stand-in with fresh seed data; returns the URL to put into laundry.server.url. */
	public static synchronized String start(int port) throws IOException {
		stop();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		service = new ClientActionStub(loadSeed());
		service.setBaseUrl(base);
		final HessianSkeleton skeleton = new HessianSkeleton(service, IClientAction.class);
		server.createContext("/client/action", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				ClientActionStub.Session session = session(exchange);
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				synchronized (service) {
					ClientActionStub.session.set(session);
					// Hessian reads the arguments with the context class loader: the stand-in's own beans, not a caller's
					Thread.currentThread().setContextClassLoader(LaundryServerStub.class.getClassLoader());
					try {
						skeleton.invoke(exchange.getRequestBody(), reply);
					} catch (Exception e) {
						e.printStackTrace();
						exchange.sendResponseHeaders(500, -1);
						exchange.close();
						return;
					} finally {
						ClientActionStub.session.remove();
					}
				}
				exchange.getResponseHeaders().set("Content-Type", "application/x-hessian");
				send(exchange, reply.toByteArray());
			}
		});
		server.createContext("/photo/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] photo;
				synchronized (service) {
					photo = service.photos.get(exchange.getRequestURI().getPath().substring("/photo/".length()));
				}
				if (photo == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				} else {
					send(exchange, photo);
				}
			}
		});
		server.createContext("/soft/", new HttpHandler() { // the upgrade package the seed's version.url names
			public void handle(HttpExchange exchange) throws IOException {
				send(exchange, ("stand-in upgrade package " + exchange.getRequestURI().getPath()).getBytes("UTF-8"));
			}
		});
		server.start();
		return base + "/client/action";
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			sessions.clear();
		}
	}

	/**
	 * The payment gateway's notice that an order was paid: credits the tickets (or records the
	 * card / detergent payment) once. False for an unknown or already paid order.
	 */
	public static boolean orderPaid(int orderNo) {
		synchronized (service) {
			return service.paid(orderNo);
		}
	}

	/** The last SMS code the stand-in "sent" to phone (also printed to its log), or null. */
	public static String lastSms(String phone) {
		synchronized (service) {
			return service.smsOutbox.get(phone);
		}
	}

	/** The text of the last captcha picture issued, as the user reads it off the screen, or null. */
	public static String lastCaptcha() {
		synchronized (service) {
			return service.lastCaptcha;
		}
	}

	/** The last check-in recorded, as "washerId,type,operNo", or null. */
	public static String lastCheckin() {
		synchronized (service) {
			if (service.checkins.isEmpty()) {
				return null;
			}
			com.eg.action.client.results.CheckinData c = service.checkins.get(service.checkins.size() - 1);
			return c.getWasherId() + "," + c.getType() + "," + c.getOperNo();
		}
	}

	/** The session for the request's JSESSIONID cookie; a new one (and its cookie) when it has none. */
	private static ClientActionStub.Session session(HttpExchange exchange) {
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookies != null) {
			for (String cookie : cookies.split(";")) {
				String[] kv = cookie.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) {
					return sessions.get(kv[1]);
				}
			}
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		ClientActionStub.Session session = new ClientActionStub.Session();
		sessions.put(id, session);
		exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/; HttpOnly");
		return session;
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Properties loadSeed() throws IOException {
		Properties seed = new Properties();
		InputStream in = LaundryServerStub.class.getResourceAsStream("seed.properties");
		if (in == null) {
			in = new FileInputStream(new File(SEED));
		}
		try {
			seed.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("laundry.stub.")) {
				seed.setProperty(key.substring("laundry.stub.".length()), System.getProperty(key));
			}
		}
		return seed;
	}
}
