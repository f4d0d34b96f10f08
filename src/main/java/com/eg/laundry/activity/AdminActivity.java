/*
 * Runs the admin screen: a college spinner and a start/end date pair feed a background
 * total-revenue query, and two lists show the session's complaints and repair reports. The click
 * listener, the task callback and the complaint rows all get this activity and share its fields
 * (selectedIndex, startTime, endTime, colleDataList, queryTask). A query goes through
 * checkQueryInput first and then startQuery, because startQuery indexes the college list without
 * any checks of its own.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.ComplainData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.base.RootActivityWithHeader;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.image.ActionCallback;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.task.TotalRevenueTask;
import com.eg.laundry.task.CollegeListTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.ComplainAdapter;
import com.eg.laundry.widget.RepairReportAdapter;

import java.util.Calendar;
import java.util.List;

public class AdminActivity extends RootActivityWithHeader implements ActionCallback
{	
	Spinner projectSpinner;
	
	ComplainAdapter complainAdapter;

	TotalRevenueTask queryTask;
	
	TextView totalRevenueView, totalWashesView, totalReportsView;
	
	/**
	 * Raw list that startQuery casts to ColleData; it holds nothing until something assigns it.
	 */
	List colleDataList;
	/**
	 * A value of -1 means no college is chosen, and checkQueryInput rejects it. Any other value is
	 * used directly as an index into colleDataList.
	 */
	int selectedIndex = -1;
	
	/**
	 * Both stay null until a date is picked, and checkQueryInput rejects null.
	 */
	Calendar startTime, endTime;

/*-------------------- Abstract Methods Implementation for RootActivityWithHeader --------------------*/
	
	@Override
	protected final View createContentView()
	{
		return inflater.inflate(R.layout.activity_admin, null);
	}
	
/*-------------------- Assistant Task Callback --------------------*/
	
	TaskListener callback = new AdminCallback(this);
	
/*-------------------- Query Helpers --------------------*/

	// shows a hint and returns false when the query parameters are incomplete
	static boolean checkQueryInput(AdminActivity activity)
	{
		boolean valid = false;
		String message = null;
		// The checks run in order, and only the first one that fails sets the message shown.
		if (activity.selectedIndex == -1)
		{
			message = "";
		}
		else if (activity.startTime == null)
		{
			message = "\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4";
		}
		else if (activity.endTime == null)
		{
			message = "\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4";
		}
		else if (activity.startTime.getTimeInMillis() >= activity.endTime.getTimeInMillis())
		{
			// Start must be strictly earlier than end. Two equal instants fail, and so does a
			// start after the end.
			message = "\u7ed3\u675f\u65f6\u95f4\u5e94\u8be5\u81f3\u5c11\u6bd4\u5f00\u59cb\u65f6\u95f4\u59271\u5929";
		}
		
		// A non-null message marks a failed check, even when it is the empty string set for a
		// missing college.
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
	
	static void startQuery(AdminActivity activity)
	{
		// Only one query runs at a time. A finished task is replaced, because an AsyncTask
		// instance can execute only once.
		if (activity.queryTask == null || activity.queryTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			// Needs a valid selectedIndex and a non-null colleDataList, which checkQueryInput only
			// partly ensures.
			activity.queryTask = new TotalRevenueTask(((ColleData) activity.colleDataList.get(activity.selectedIndex)).getId(),
					activity.startTime, activity.endTime, activity.callback);
			activity.queryTask.execute();
		}
	}
	
/*-------------------- Interface Implementation for ActionCallback --------------------*/

	@Override
	public final void onAction(View view)
	{
		// The row view must carry a ComplainData under R.id.attached_data, or this cast throws.
		ComplainData complain = (ComplainData)view.getTag(R.id.attached_data);
		// Opens a text-input dialog, and its listener keeps the complaint so that feedback is tied
		// to that row.
		AppUtils.showInputDialog(this, InputType.TYPE_CLASS_TEXT, -1, "", "", "", new ComplainFeedbackListener(this,complain));
	}

/*-------------------- Overrides of Superclass --------------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ActionClient.getInstance();
		// Registers this activity as the client's listener, after getInstance has run.
		ActionClient.setListener(this);
		
		projectSpinner = (Spinner) findViewById(R.id.sp_project);
		
		final TextView startDateView = (TextView) findViewById(R.id.tv_start);
		final TextView endDateView = (TextView) findViewById(R.id.tv_end);
		final Button queryButton = (Button) findViewById(R.id.btn_query);
		
		totalRevenueView = (TextView) findViewById(R.id.tv_total_revenue);
		totalWashesView = (TextView) findViewById(R.id.tv_total_washes);
		totalReportsView = (TextView) findViewById(R.id.tv_total_reports);
		
		// One listener serves all three views and keeps references to them.
		OnClickListener clickListener = new AdminClickListener(this,startDateView, endDateView, queryButton);
		startDateView.setOnClickListener(clickListener);
		endDateView.setOnClickListener(clickListener);
		queryButton.setOnClickListener(clickListener);
		
		ListView list = (ListView) findViewById(R.id.lv_complains);
		complainAdapter = new ComplainAdapter(this, this);
		AccountSession appData = AccountSession.getInstance();
		// The complaint and repair lists are a snapshot of the session taken at creation.
		complainAdapter.setItems(appData.getComplains());
		list.setAdapter(complainAdapter);
		
		list = (ListView) findViewById(R.id.lv_reports);		
		RepairReportAdapter adapter = new RepairReportAdapter(this);
		adapter.setItems(appData.getRepairs());
		list.setAdapter(adapter);
		
		// Loads the college list in the background and reports the result through the shared
		// callback.
		CollegeListTask task = new CollegeListTask(callback);
		task.execute();
	}
	
}
