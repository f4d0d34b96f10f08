/*
 * Joins fixed merchant fields, the caller's subject, body, amount and order id, and constant
 * service options into one string of key="value" pairs in a fixed order. Subject and body are
 * appended as given, with no escaping. Any change to the key order or the number format changes
 * the exact text that RsaSigner later signs.
 */
package com.eg.laundry.payment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Builds the Alipay mobile.securitypay.pay order string (key="value" pairs joined by &amp;), to which
 * AlipayActivity appends the sign.
 */
public final class OrderBuilder {
	/** Merchant partner id, seller account and notify url: not in the app's code, left blank. */
	private static final String PARTNER = "";
	private static final String SELLER = "";
	private static final String NOTIFY_URL = "";

	public static String build(String subject, String body, double totalFee, Integer orderId)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(PARTNER).append('"');
		sb.append("&seller_id=\"").append(SELLER).append('"');
		// StringBuilder writes a null orderId as the text null.
		sb.append("&out_trade_no=\"").append(orderId).append('"');
		sb.append("&subject=\"").append(subject).append('"');
		sb.append("&body=\"").append(body).append('"');
		// Locale.US keeps a dot as the decimal separator whatever the device locale, and %.2f
		// always gives two decimals: 5 becomes 5.00 and 3.456 becomes 3.46.
		sb.append("&total_fee=\"").append(String.format(Locale.US, "%.2f", totalFee)).append('"');
		sb.append("&notify_url=\"").append(URLEncoder.encode(NOTIFY_URL, "UTF-8")).append('"');
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		sb.append("&it_b_pay=\"30m\"");
		return sb.toString();
	}
}
