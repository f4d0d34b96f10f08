/*
 * Makes every connection that this factory's proxies open carry the cookies that earlier responses
 * set. The connection factory's open method builds a URL connection, applies the timeouts and adds
 * a Cookie header built by getCookieHeader. The HessianURLConnection it returns runs the normal
 * response-header parsing first, then hands every Set-Cookie list to keepCookies. Both methods
 * synchronize on the factory, so proxies calling at the same time share one consistent cookie map.
 * A cookie reaches a request only after some earlier response has set it.
 */
package com.caucho.hessian.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HessianProxyFactory that keeps the cookies the server sets (Set-Cookie, e.g. the session id) and
 * sends them back in a Cookie header with every later call made through its proxies.
 */
public class CookieHessianProxyFactory extends HessianProxyFactory {

	/**
	 * Cookie name to value, in the order the server first set them.
	 */
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	@Override
	protected HessianConnectionFactory createHessianConnectionFactory() {
		// An anonymous subclass keeps the stock URL connection handling and changes only how a
		// connection is opened.
		return new HessianURLConnectionFactory() {
			@Override
			public HessianConnection open(URL url) throws IOException {
				URLConnection conn = url.openConnection();
				// The connect timeout is applied even when it is zero, but the read timeout only
				// when it is positive; a negative value leaves the connection's default.
				if (getConnectTimeout() >= 0) {
					conn.setConnectTimeout((int) getConnectTimeout());
				}
				conn.setDoOutput(true);
				if (getReadTimeout() > 0) {
					conn.setReadTimeout((int) getReadTimeout());
				}
				// The header is built again for each connection, so cookies kept from any earlier
				// response go out on every later call.
				String cookie = getCookieHeader();
				if (cookie != null) {
					conn.setRequestProperty("Cookie", cookie);
				}
				return new HessianURLConnection(url, conn) {
					@Override
					protected void parseResponseHeaders(HttpURLConnection conn) throws IOException {
						super.parseResponseHeaders(conn);
						// Header names are compared ignoring case. The status-line entry has a
						// null key, and equalsIgnoreCase(null) is false, so that entry is skipped.
						for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
							if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
								keepCookies(header.getValue());
							}
						}
					}
				};
			}
		};
	}

	/**
	 * The Cookie header for the next call, or null while the server has set none.
	 */
	public synchronized String getCookieHeader() {
		if (cookies.isEmpty()) {
			return null;
		}
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> cookie : cookies.entrySet()) {
			// Pairs are joined with "; ", so a=1 and b=2 give "a=1; b=2".
			if (header.length() > 0) {
				header.append("; ");
			}
			header.append(cookie.getKey()).append('=').append(cookie.getValue());
		}
		return header.toString();
	}

	/**
	 * Keeps the name=value part of each Set-Cookie header; the attributes after it are dropped.
	 */
	synchronized void keepCookies(List<String> setCookies) {
		for (String setCookie : setCookies) {
			// For "sid=abc; Path=/", the part before the first ';' is "sid=abc", giving name "sid"
			// and value "abc". eq > 0 skips entries that have no '=' or an empty name. A repeated
			// name replaces the old value but keeps its original place in the map.
			String pair = setCookie.split(";", 2)[0].trim();
			int eq = pair.indexOf('=');
			if (eq > 0) {
				cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}
}
