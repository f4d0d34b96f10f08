/*
 * Runs the laundry-ticket purchase screen. Preset tiles or a typed count set ticketCount, and the
 * total is count times unit price times discount, both taken from the session. After checkInput,
 * startPurchase freezes the count and amount and sends the order. A successful payment adds the
 * frozen count to the session's ticket balance.
 */
package com.eg.laundry.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.AccountSession;
import com.eg.laundry.task.BuyOrderTask;
import com.eg.laundry.task.TaskListener;

public class BuyTicketsActivity extends AlipayActivity
{		
	BuyOrderTask purchaseTask;
	
	/**
	 * ticketCount and totalPrice follow the current selection. ticketsBought and amountPaid are
	 * copies taken when a purchase starts.
	 */
	double totalPrice, ticketsBought, amountPaid, ticketCount;
	
	AccountSession appData;
	
/*-------------------- Abstract Methods Implementation for RootActivityWithHeader --------------------*/
	
	@Override
	protected final View createContentView()
	{
		return inflater.inflate(R.layout.activity_buy_tickets, null);
	}
	
/*-------------------- Assistant Task Callback --------------------*/
	
	TaskListener callback = new BuyTicketsResultListener(this);

/*-------------------- Purchase Helpers --------------------*/

	// shows a hint and returns false when there is nothing to pay
	static boolean checkInput(BuyTicketsActivity activity)
	{
		boolean valid = false;
		// The negated comparison rejects zero, negative values and NaN.
		if (!(activity.totalPrice > 0.0))
		{
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}
		else
		{
			valid = true;
		}
		return valid;
	}
	
	static void startPurchase(BuyTicketsActivity activity)
	{
		// Allows only one purchase task at a time. A finished task is replaced.
		if (activity.purchaseTask == null || activity.purchaseTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			// Freezes the values that onPaymentSuccess later credits, so changing the selection
			// during payment doesn't change how many tickets are added.
			activity.ticketsBought = activity.ticketCount;
			activity.amountPaid = activity.totalPrice;
			activity.purchaseTask = new BuyOrderTask(activity.ticketCount, activity.totalPrice, activity.callback);
			activity.purchaseTask.execute();
		}
	}

/*-------------------- Overrides of Superclass --------------------*/
	
	@Override
	protected final void onPaymentSuccess()
	{
		// The base method does nothing. The balance update below uses the frozen ticketsBought,
		// not the live ticketCount.
		super.onPaymentSuccess();
		
		// if succeeds, add purchased tickets into user account
		appData.setUserTickets(appData.getUserTickets() + ticketsBought);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		appData = AccountSession.getInstance();
		
		View moneyTenTickets = findViewById(R.id.rl_ten_tickets);
		View moneyThirtyTickets = findViewById(R.id.rl_thirty_tickets);
		View moneyFifty = findViewById(R.id.rl_fifty_tickets);
		View llSelectCount = findViewById(R.id.ll_any_tickets);
		EditText etSelectCount = (EditText) findViewById(R.id.et_buy_ticket_count);
		TextView tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
		TextView tvDiscount = (TextView) findViewById(R.id.tv_discount);
		TextView tvNeedPay = (TextView) findViewById(R.id.tv_need_pay);
		
		moneyTenTickets.setSelected(true);
		// The default is 10 tickets. For example, a price of 2.0 and a discount of 0.8 give 10 ×
		// 2.0 × 0.8 = 16.0.
		ticketCount = 10.0;
		totalPrice = ticketCount * appData.getPrice() * appData.getDiscount();
		// The label repeats the same product that was stored in totalPrice.
		tvNeedPay.setText(String.valueOf(ticketCount * appData.getPrice() * appData.getDiscount()));
		
		// One listener serves the three tiles and the custom-count row and field, and also holds
		// the input manager and the pay label.
		TicketAmountClickListener clickListener = new TicketAmountClickListener(this, moneyTenTickets, moneyThirtyTickets, moneyFifty, llSelectCount, imm, etSelectCount, tvNeedPay);
		moneyTenTickets.setOnClickListener(clickListener);
		moneyThirtyTickets.setOnClickListener(clickListener);
		moneyFifty.setOnClickListener(clickListener);
		llSelectCount.setOnClickListener(clickListener);
		etSelectCount.setOnClickListener(clickListener);
		
		tvUnitPrice.setText(String.valueOf(appData.getPrice()));
		tvDiscount.setText(String.valueOf(appData.getDiscount()));
		
		// Recomputes the count and total as the custom count is typed.
		etSelectCount.addTextChangedListener(new TicketAmountWatcher(this, etSelectCount, tvNeedPay));
		
		((Button) findViewById(R.id.btn_buy)).setOnClickListener(new TicketPayClickListener(this));
	}
}
