/*
 * Runs a payment for an order string on a worker thread and posts its result string to a handler
 * as message 1.
 */
package com.eg.laundry.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

public final class PayTask extends BaseTask {
	private Activity activity;
	private String orderInfo;
	private Handler handler;

	public PayTask(Activity activity, Handler handler, String orderInfo) {
		// With no listener, BaseTask sends no callbacks; the handler message is the only output.
		super(23, null);
		this.activity = activity;
		this.handler = handler;
		this.orderInfo = orderInfo;
	}

	@Override
	protected Object compute() {
		AliPay alipay = new AliPay(activity, handler);
		String result = alipay.pay(orderInfo);
		// pass the payment result to the handler
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
		return null;
	}
}
