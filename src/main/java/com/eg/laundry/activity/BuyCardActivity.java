/*
 * Runs the card-recharge screen on top of the payment base class. The amount comes from preset
 * tiles or a typed value, and the address comes from a spinner filled by CardAddressTask for the
 * user's college. Listener objects receive this activity and write amount and selectedAddress,
 * which checkInput validates before startRecharge sends the order.
 */
package com.eg.laundry.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.AccountSession;
import com.eg.laundry.task.CardAddressTask;
import com.eg.laundry.task.BuyOrderTask;
import com.eg.laundry.task.TaskListener;

import java.util.List;

public class BuyCardActivity extends AlipayActivity
{
	Spinner addressSpinner;
	
	BuyOrderTask rechargeTask;
	
	/**
	 * amount follows the current choice. paidAmount is copied when a recharge starts, so later
	 * edits leave the sent value unchanged.
	 */
	double paidAmount, amount;
	
	/**
	 * A value of -1 means no address is chosen yet.
	 */
	int selectedAddress = -1;
	
	List addressList;

/*-------------------- Abstract Methods Implementation for RootActivityWithHeader --------------------*/
	
	@Override
	protected final View createContentView()
	{
		return inflater.inflate(R.layout.activity_buy_card, null);
	}
	
/*-------------------- Assistant Task Callback --------------------*/
	
	TaskListener callback = new BuyCardResultListener(this);

/*-------------------- Recharge Helpers --------------------*/

	// shows a hint and returns false when amount or address is missing
	static boolean checkInput(BuyCardActivity activity)
	{
		boolean valid = false;
		// Written as !(amount > 0.0) so that zero, negative values and NaN are all rejected.
		if (!(activity.amount > 0.0))
		{
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}
		else if (activity.selectedAddress < 0)
		{
			Toast.makeText(activity, "\u9009\u62e9\u5145\u503c\u5730\u70b9", Toast.LENGTH_SHORT).show();
		}
		else
		{
			valid = true;
		}
		return valid;
	}
	
	static void startRecharge(BuyCardActivity activity)
	{
		// Blocks a second recharge while one is running. A finished task is replaced.
		if (activity.rechargeTask == null || activity.rechargeTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			// Takes the snapshot before the task starts. For example, with amount 40.0 the value
			// 40.0 is kept even if the user then picks 100.
			activity.paidAmount = activity.amount;
			activity.rechargeTask = new BuyOrderTask(activity.amount, activity.selectedAddress, activity.callback);
			activity.rechargeTask.execute();
		}
	}

/*-------------------- Overrides of Superclass --------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		View moneyTwentyYuan = findViewById(R.id.rl_twenty_yuan);
		View moneyFortyYuan = findViewById(R.id.rl_forty_yuan);
		View moneyHundred = findViewById(R.id.rl_hundred_yuan);
		View llHowMuch = findViewById(R.id.ll_rechar_how_much);
		EditText etHowMuch = (EditText) findViewById(R.id.et_recharge_how_much);
		TextView tvNeedPay = (TextView) findViewById(R.id.tv_need_pay);
		
		// The 20 tile starts selected, so amount is 20.0 and the label reads "20.0" before any
		// tap.
		moneyTwentyYuan.setSelected(true);
		amount = 20.0;
		tvNeedPay.setText(String.valueOf(amount));
		
		// One listener handles the three tiles, the custom-amount row and its field, and also
		// receives the input manager and the total label.
		OnClickListener clickListener = new BuyCardAmountClickListener(this, moneyTwentyYuan, moneyFortyYuan, moneyHundred, llHowMuch, imm, etHowMuch, tvNeedPay);
		moneyTwentyYuan.setOnClickListener(clickListener);
		moneyFortyYuan.setOnClickListener(clickListener);
		moneyHundred.setOnClickListener(clickListener);
		llHowMuch.setOnClickListener(clickListener);
		etHowMuch.setOnClickListener(clickListener);
		
		// Recomputes amount and the total label as the custom amount is typed.
		etHowMuch.addTextChangedListener(new BuyCardAmountWatcher(this, etHowMuch, tvNeedPay));
		
		addressSpinner = (Spinner) findViewById(R.id.sp_recharge_address);
		addressSpinner.setOnItemSelectedListener(new BuyCardAddressSelectedListener(this));
		
		((Button) findViewById(R.id.btn_buy)).setOnClickListener(new BuyCardPayClickListener(this));
		
		// The address lookup is scoped to the college stored in the session.
		int colleId = AccountSession.getInstance().getUserCollege();
		CardAddressTask task = new CardAddressTask(colleId, callback);
		task.execute();
	}
	
	
	
}
