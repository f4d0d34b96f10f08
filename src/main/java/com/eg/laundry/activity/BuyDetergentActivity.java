/*
 * Runs the detergent purchase screen. The quantity field drives the total price, the dormitory
 * field suggests previously saved dormitories, and a room number is required. Listener objects get
 * this activity and update totalPrice and quantity, which checkInput validates before
 * startPurchase sends an order with the typed dormitory and room.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.AccountSession;
import com.eg.laundry.task.BuyOrderTask;
import com.eg.laundry.task.TaskListener;

public class BuyDetergentActivity extends AlipayActivity
{
	BuyOrderTask purchaseTask;
	
	AutoCompleteTextView dormitoryInput;
	
	EditText quantityInput, roomInput;
	
	AccountSession appData;
	
	/**
	 * totalPrice is the live total. paidAmount is copied from it when a purchase starts.
	 */
	double totalPrice, paidAmount;
	
	/**
	 * quantity follows the input field. selectedQuantity is its value frozen when a purchase
	 * starts.
	 */
	int selectedQuantity, quantity;
	
/*-------------------- Abstract Methods Implementation for RootActivityWithHeader --------------------*/
	
	@Override
	protected final View createContentView()
	{
		return inflater.inflate(R.layout.activity_buy_recommand, null);
	}
	
/*-------------------- Assistant Task Callback --------------------*/
	
	TaskListener callback = new BuyDetergentResultListener(this);

/*-------------------- Purchase Helpers --------------------*/

	// shows a hint and returns false when price, dormitory or room is missing
	static boolean checkInput(BuyDetergentActivity activity)
	{
		boolean valid = false;
		// Checks the price first, then the dormitory, then the room, and shows one hint for the
		// first that fails. The negated comparison also rejects NaN.
		if (!(activity.totalPrice > 0.0))
		{
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(activity.dormitoryInput.getText()))
		{
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(activity.roomInput.getText()))
		{
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}
		else
		{
			valid = true;
		}
		return valid;
	}
	
	static void startPurchase(BuyDetergentActivity activity)
	{
		// Allows only one purchase at a time. A finished task is replaced.
		if (activity.purchaseTask == null || activity.purchaseTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			// Freezes the amount and quantity before the task runs, so edits made during payment
			// don't change the recorded order.
			activity.paidAmount = activity.totalPrice;
			activity.selectedQuantity = activity.quantity;
			// Dormitory and room text are read at this moment, untrimmed.
			activity.purchaseTask = new BuyOrderTask(activity.selectedQuantity, activity.totalPrice,
					activity.dormitoryInput.getText().toString(), activity.roomInput.getText().toString(), activity.callback);
			activity.purchaseTask.execute();
		}
	}

/*-------------------- Overrides of Superclass --------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final TextView tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
		
		appData = AccountSession.getInstance();
		// The unit price shown comes from the session.
		tvUnitPrice.setText(String.valueOf(appData.getLaundryPrice()));
		
		quantityInput = (EditText) findViewById(R.id.et_quantity);
		final TextView tvNeedPay = (TextView) findViewById(R.id.tv_need_pay);
		
		dormitoryInput = (AutoCompleteTextView) findViewById(R.id.actv_dormitory);
				
		// History is one preference string joined by '&'. For example, "A&B" gives the suggestions
		// A and B.
		final String history = PreferenceManager.getDefaultSharedPreferences(this).getString("PREFERENCE_HISTORY_DORMITORY", null);
		String[] recentDorms = (history != null)? history.split("&"): null;
		// With no saved history, no adapter is set and the field offers no suggestions.
		if (recentDorms != null)
		{
			dormitoryInput.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, recentDorms));
		}
		dormitoryInput.setOnFocusChangeListener(new DormitoryFocusListener(this));
		dormitoryInput.setOnClickListener(new DormitoryClickListener(this));
		
		roomInput = (EditText) findViewById(R.id.et_room_number);
		
		// Recomputes the total and the pay label from the typed quantity.
		quantityInput.addTextChangedListener(new DetergentAmountWatcher(this, tvNeedPay));
		
		((Button) findViewById(R.id.btn_buy)).setOnClickListener(new DetergentPayClickListener(this));
	}
	
	

}
