/*
 * Dispatches clicks on the secretary screen by comparing the clicked view with known buttons and
 * fields. These are member search, the swipe checkbox, consumption date, report submit, the
 * month/range radio pair, the range date fields and the report query. Each date field opens a
 * fresh picker whose set-listener writes back to the activity; RangeDateSetListener fills the
 * startDate and endDate that the query branch reads later. Checks in SecretaryActivity gate each
 * search and submit.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.image.AppUtils;

import java.util.Calendar;

final class SecretaryClickListener implements View.OnClickListener {
	
	final SecretaryActivity activity;
	private final Button searchButton;
	private final Button submitReportButton;
	private final RadioButton monthRadio;
	private final RadioButton rangeRadio;
	private final EditText monthEdit;
	private final TextView startText;
	private final TextView endText;
	private final Button queryReportButton;

	SecretaryClickListener(
			SecretaryActivity activity, Button searchButton, Button submitReportButton, RadioButton monthRadio, RadioButton rangeRadio, EditText monthEdit,
			TextView startText, TextView endText, Button queryReportButton
	) {
		this.activity = activity;
		this.searchButton = searchButton;
		this.submitReportButton = submitReportButton;
		this.monthRadio = monthRadio;
		this.rangeRadio = rangeRadio;
		this.monthEdit = monthEdit;
		this.startText = startText;
		this.endText = endText;
		this.queryReportButton = queryReportButton;
	}

	@Override
	public void onClick(View view) {
		if (view == searchButton) {
			if (SecretaryActivity.checkSearchInput(activity)) SecretaryActivity.searchMember(activity);
		}
		else if (view == activity.swipeCheckBox) {
			SecretaryActivity.showDrawbackFields(activity, activity.swipeCheckBox.isChecked());
		}
		else if (view == activity.consumeTimeView) {
			Calendar time = Calendar.getInstance();
			new DatePickerDialog(activity,
					new ConsumeDateSetListener(this, time),
					time.get(Calendar.YEAR), 
					time.get(Calendar.MONTH),
					time.get(Calendar.DAY_OF_MONTH)).show();
		}
		else if (view == submitReportButton){
			if(SecretaryActivity.checkReportInput(activity)) SecretaryActivity.submitReport(activity);
		}
		else if (view == monthRadio) {
			// The radios are kept exclusive here: choosing month clears range and enables only the
			// month input, and the range branch below does the opposite.
			rangeRadio.setChecked(false);
			monthEdit.setEnabled(true);
			startText.setEnabled(false);
			endText.setEnabled(false);
		}
		else if (view == rangeRadio) {
			monthRadio.setChecked(false);
			monthEdit.setEnabled(false);
			startText.setEnabled(true);
			endText.setEnabled(true);
		}
		else if (view == startText || view == endText) {
			Calendar time = Calendar.getInstance();
			new DatePickerDialog(activity, 
					new RangeDateSetListener(this, time, view, startText, endText), 
					time.get(Calendar.YEAR), 
					time.get(Calendar.MONTH), 
					time.get(Calendar.DAY_OF_MONTH)
					).show();
		}
		else if (view == this.queryReportButton) {
			Calendar start = null;
			Calendar end = null;
			// Month mode spans from the first of that month to the first of the next, in the
			// current year. For example, month 3 gives MONTH 2 and MONTH 3, both with DATE 1.
			// Month 12 sets MONTH 12, which a lenient Calendar rolls into January of the next
			// year. The time of day is left as it is now.
			if (monthRadio.isChecked()) {
				String monthText = monthEdit.getText().toString();
				try {
					int month = AppUtils.parseMonth(activity, monthText);
					// A -1 result or a caught exception leaves both ends null, so no query starts.
					if (month != -1) {
						start = Calendar.getInstance();
						start.set(Calendar.MONTH, month - 1);
						start.set(Calendar.DATE, 1);
						
						end = Calendar.getInstance();
						end.set(Calendar.MONTH, month);
						end.set(Calendar.DATE, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				// Range mode uses the Calendars stored by RangeDateSetListener. If the start is
				// missing it shows a toast for the start; otherwise, if the end is missing, it
				// shows one for the end.
				start = activity.startDate;
				end = activity.endDate;
				if (null == start) {
					Toast.makeText(activity, "\u8bf7\u9009\u62e9\u8d77\u59cb\u65f6\u95f4", Toast.LENGTH_SHORT).show();
				}else if (null == end) {
					Toast.makeText(activity, "\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4", Toast.LENGTH_SHORT).show();
				}
			}
			if (null != start && null != end)
				SecretaryActivity.queryReports(activity, start, end);
		}
	}
}
