/*
 * Submits the error report on click, but only once the activity's checkInput accepts the form;
 * otherwise nothing is sent.
 */
package com.eg.laundry.activity;

import android.view.View;

final class ReportErrorSubmitListener implements View.OnClickListener {
	final ReportErrorActivity activity;
	
	ReportErrorSubmitListener(ReportErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkInput()) ReportErrorActivity.submitReport(activity);
	}

}
