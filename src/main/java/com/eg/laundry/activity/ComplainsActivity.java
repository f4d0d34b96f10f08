/*
 * Runs a complaint form with a date picker, a type spinner and a description, plus a list of the
 * user's past complaints. Listener objects get this activity and write selectedType and the date
 * text. checkInput validates them before submitComplain sends the calendar, type and text in the
 * background. On creation it starts loading the complaint list and then clears the session's
 * complaint data.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.base.BaseActivityWithHeader;
import com.eg.laundry.task.AddComplainTask;
import com.eg.laundry.task.UserComplainsTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.UserComplainAdapter;

import java.util.Calendar;

public class ComplainsActivity extends BaseActivityWithHeader
{
	private Spinner typeSpinner;
	
	private UserComplainsTask listTask;
	
	EditText descInput;
	
	TextView dateView;
	
	/**
	 * Starts at the current time. The picker opens on this date, and the calendar is sent as is on
	 * submit.
	 */
	Calendar calendar = Calendar.getInstance();
	
	UserComplainAdapter complainListAdapter;
	
	AddComplainTask submitTask;
	
	/**
	 * A value of -1 means no type is selected yet.
	 */
	int selectedType = -1;

/*-------------------- Abstract Methods Implementation for RootActivityWithHeader --------------------*/
	
	@Override
	protected final View createContentView() {
		return inflater.inflate(R.layout.activity_complains, null);
	}
	
/*-------------------- Assistant Task Callback --------------------*/
	
	TaskListener callback = new ComplainsResultListener(this);

/*-------------------- Submit Helpers --------------------*/

	// shows a hint and returns false when date, type or description is missing
	static boolean checkInput(ComplainsActivity activity)
	{
		boolean valid = false;
		String message = null;
		// The date counts as chosen only once text appears in the date view.
		if (TextUtils.isEmpty(activity.dateView.getText().toString()))
		{
			message = "\u8bf7\u6307\u5b9a\u6d88\u8d39\u65f6\u95f4";
		}
		else if (activity.selectedType < 0)
		{
			message = "";
		}
		else if (TextUtils.isEmpty(activity.descInput.getText().toString().trim()))
		{
			message = "";
		}
		
		if (message != null)
		{
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
		else
		{
			valid = true;
		}
		return valid;
	}
	
	static void submitComplain(ComplainsActivity activity)
	{
		// Blocks a second submission while one is running. A finished task is replaced.
		if (activity.submitTask == null || activity.submitTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			activity.submitTask = new AddComplainTask(activity.calendar, activity.selectedType, activity.descInput.getText().toString(), activity.callback);
			activity.submitTask.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		dateView = (TextView) this.findViewById(R.id.tv_consume_time);

		// The dialog is built once and reused, and it opens on the calendar's current date.
		DatePickerDialog dialog = new DatePickerDialog(this, new ComplainsDateSetListener(this), 
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dateView.setOnClickListener(new ComplainsDateClickListener(this, dialog));

		// Four entries, so positions 0 to 3 are possible type values.
		String[] items = {"", "", "", ""};
		SpinnerAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		((ArrayAdapter<String>) adapter).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.typeSpinner = (Spinner) findViewById(R.id.sp_complain_type);
		this.typeSpinner.setAdapter(adapter);
		typeSpinner.setOnItemSelectedListener(new ComplainsItemSelectedListener(this));
		
		descInput = (EditText) findViewById(R.id.et_error_desc);
		((Button) findViewById(R.id.btn_commit_complain)).setOnClickListener(new ComplainsSubmitClickListener(this));
		
		ListView listView = (ListView)findViewById(R.id.lv_complains);
		complainListAdapter = new UserComplainAdapter(this);
		listView.setAdapter(complainListAdapter);

		// In a freshly created activity listTask is null, so the list load always starts here.
		if (listTask == null || listTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			listTask = new UserComplainsTask(callback);
			listTask.execute();
		}
		
		// clear complains data
		AccountSession.getInstance().clearComplain();
		
	}
}
