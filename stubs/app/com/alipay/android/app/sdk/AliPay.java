/*
 * STAND-IN for the Alipay Android SDK class com.alipay.android.app.sdk.AliPay (the pre-2015 SDK jar,
 * which cannot be had here). It is compiled with the app as the SDK jar would be, and has only the
 * members the app calls: AliPay(Activity, Handler) and String pay(String orderInfo).
 *
 * No payment can be made through it: pay() checks the order string the app hands over and answers
 * in the SDK's form resultStatus={...};memo={...};result={...}, never with 9000 (paid) on its own:
 * 4001 when the order string lacks a required parameter, else 6001 (cancelled; there is no payer).
 * Only a test's own call to answerNextPaid() makes the next pay() answer 9000 with the order echoed
 * back and success="true", as the SDK does. No setting, property or start option does that.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Unlike the SDK's pay(), which opens the Alipay payment page over the Activity and waits for the
 * payer, this pay() shows nothing, never uses Activity or Handler, and answers at once.
 */
public class AliPay {

	private static final String[] REQUIRED = { "partner", "seller_id", "out_trade_no", "subject", "body",
			"total_fee", "notify_url", "service", "sign", "sign_type" };

	private static final AtomicBoolean nextPaid = new AtomicBoolean();

	private final Activity activity;
	private final Handler handler;

	public AliPay(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * For tests only: the next pay() answers paid (9000).
	 */
	public static void answerNextPaid() {
		nextPaid.set(true);
	}

	/**
	 * Synchronous, called off the UI thread; answers at once.
	 */
	public String pay(String orderInfo) {
		for (int i = 0; i < REQUIRED.length; i++) {
			if (orderInfo == null || !hasParam(orderInfo, REQUIRED[i])) {
				return "resultStatus={4001};memo={订单参数错误: " + REQUIRED[i] + "};result={}";
			}
		}
		if (nextPaid.getAndSet(false)) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	private static boolean hasParam(String orderInfo, String name) {
		return orderInfo.startsWith(name + "=\"") || orderInfo.contains("&" + name + "=\"");
	}
}
