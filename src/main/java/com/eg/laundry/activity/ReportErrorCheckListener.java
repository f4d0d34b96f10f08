/*
 * Shows or hides the drawback fields of the error report form to match the swipe checkbox's state
 * at the moment of the click.
 */
package com.eg.laundry.activity;

import android.view.View;

final class ReportErrorCheckListener implements View.OnClickListener {
	
	final ReportErrorActivity activity;

	ReportErrorCheckListener(ReportErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ReportErrorActivity.showDrawbackFields(activity, activity.swipeCheckBox.isChecked());
	}

}
