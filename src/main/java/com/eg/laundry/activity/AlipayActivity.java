package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.eg.laundry.activity.base.BaseActivityWithHeader;
import com.eg.laundry.payment.OrderBuilder;
import com.eg.laundry.payment.RsaSigner;
import com.eg.laundry.task.PayTask;

import java.net.URLEncoder;

public abstract class AlipayActivity extends BaseActivityWithHeader
{
	protected AlipayHandler payHandler;
	
	private PayTask payTask;
	
	public final void requestPayment(String subject, String desc, double cost, Integer id)
	{
		try
		{
			String orderInfo = OrderBuilder.build(subject, desc, cost, id);
			
			// 对订单做RSA 签名
			String sign = RsaSigner.sign(orderInfo, "");
			sign = URLEncoder.encode(sign, "UTF-8");
			
			// 仅需对sign 做URL编码
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
			
			// finally, request payment with AliPay APIs in background thread
			if (payTask == null || payTask.getStatus() != AsyncTask.Status.RUNNING)
			{
				payTask = new PayTask(this, payHandler, payInfo);
				payTask.execute();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Override this method to handle the event when the payment request succeeds.<br >
	 * Default implementation does nothing.
	 */
	protected void onPaymentSuccess()
	{	
		return;
	}
	
/*-------------------- Overrides of Superclass --------------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// init Handler 
		payHandler = new AlipayHandler(this);
	}
	
}
