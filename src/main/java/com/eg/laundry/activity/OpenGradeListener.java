/*
 * Opens GradeActivity from the registration screen on click and does not finish the registration
 * activity, so it stays beneath.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.view.View;

final class OpenGradeListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	OpenGradeListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GradeActivity.class);
		activity.startActivity(intent);
	}

}
