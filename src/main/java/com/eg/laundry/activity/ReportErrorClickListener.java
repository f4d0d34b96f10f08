/*
 * Click handler that starts ReportErrorActivity from the MainActivity it holds; the clicked view
 * is ignored, so one instance can serve any button.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.view.View;

final class ReportErrorClickListener implements View.OnClickListener {
	final MainActivity activity;

	ReportErrorClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ReportErrorActivity.class));
	}

}
