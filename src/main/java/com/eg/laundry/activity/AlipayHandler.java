/*
 * Turns a message carrying a raw payment result string into feedback on the owning activity. It
 * parses the string and treats status "9000" as success; on success it notifies the activity and
 * then closes it.
 */
package com.eg.laundry.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eg.laundry.alipay.PayResult;

final class AlipayHandler extends Handler
{
	private AlipayActivity activity;
	
	public AlipayHandler(final AlipayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		// Parsing runs before the switch on msg.what, so every message sent to this handler must
		// carry a String in msg.obj, not only those with what == 1.
		final PayResult payResult = new PayResult((String) msg.obj);
		payResult.parse();
		final boolean success = payResult.getResultStatus().equals("9000");

		switch (msg.what)
		{
			case 1:
				Toast.makeText(activity, success ? "" : payResult.getMessage(), Toast.LENGTH_SHORT).show();

				if (success)
				{
					activity.onPaymentSuccess();
					activity.finish();
				}
				break;
			default:
				break;
		}
	}
}
