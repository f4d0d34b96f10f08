/*
 * Opens BuyActivity from MainActivity on click, passing no extras.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.view.View;

final class BuyClickListener implements View.OnClickListener {
	final MainActivity activity;

	BuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, BuyActivity.class));
	}

}
