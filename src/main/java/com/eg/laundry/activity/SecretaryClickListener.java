package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.content.Context;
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
	private final Button queryButton;
	private final Button resetButton;
	private final RadioButton startRadio;
	private final RadioButton rangeRadio;
	private final EditText keywordEdit;
	private final TextView startText;
	private final TextView endText;
	private final Button exportButton;

	SecretaryClickListener(
			SecretaryActivity activity, Button queryButton, Button resetButton, RadioButton startRadio, RadioButton rangeRadio, EditText keywordEdit,
			TextView startText, TextView endText, Button exportButton
	) {
		this.activity = activity;
		this.queryButton = queryButton;
		this.resetButton = resetButton;
		this.startRadio = startRadio;
		this.rangeRadio = rangeRadio;
		this.keywordEdit = keywordEdit;
		this.startText = startText;
		this.endText = endText;
		this.exportButton = exportButton;
	}

	@Override
	public void onClick(View view) {
		if (view == queryButton) {
			if (SecretaryActivity.checkSearchInput(activity)) SecretaryActivity.searchMember(activity);
		}
		else if (view == activity.swipeCheckBox) {
			SecretaryActivity.showDrawbackFields(activity, activity.swipeCheckBox.isChecked());
		}
		else if (view == activity.consumeTimeView) {
			Calendar time = Calendar.getInstance();
			new DatePickerDialog(activity,
					new StartDateSetListener2(this, time),
					time.get(Calendar.YEAR), 
					time.get(Calendar.MONTH),
					time.get(Calendar.DAY_OF_MONTH)).show();
		}
		else if (view == resetButton){
			if(SecretaryActivity.checkReportInput(activity)) SecretaryActivity.submitReport(activity);
		}
		else if (view == startRadio) {
			rangeRadio.setChecked(false);
			keywordEdit.setEnabled(true);
			startText.setEnabled(false);
			endText.setEnabled(false);
		}
		else if (view == rangeRadio) {
			startRadio.setChecked(false);
			keywordEdit.setEnabled(false);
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
		else if (view == this.exportButton) {
			Calendar start = null;
			Calendar end = null;
			if (startRadio.isChecked()) {
				String monthText = keywordEdit.getText().toString();
				try {
					int month = AppUtils.parseMonth((Context) activity, monthText);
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
