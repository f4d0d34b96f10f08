/*
 * Starts the screen for one of seven main-menu buttons, told apart by view id. The exit button
 * shows a confirmation instead, and ExitDialogListener finishes the activity on OK.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.view.View;

import com.eg.laundry.AccountSession;
import com.eg.laundry.image.AppUtils;

/**
 * One listener serves the seven buttons of the main screen's menu and tells them apart by view id.
 */
final class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;

	MenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// An id with no case leaves intent null, so the click does nothing.
		switch (v.getId()) {
		case R.id.btn_myself_info:
			intent = new Intent(activity, MyselfInfoActivity.class);
			break;
		case R.id.btn_buy:
			intent = new Intent(activity, BuyActivity.class);
			break;
		case R.id.btn_transfer:
			intent = new Intent(activity, TransferActivity.class);
			// TransferActivity shows the transferred-in list when the transfer badge counts any.
			intent.putExtra("EXTRA_NEW_TRANSFERED_IN", AccountSession.getInstance().getTransfer() > 0);
			break;
		case R.id.btn_query:
			intent = new Intent(activity, QueryActivity.class);
			break;
		case R.id.btn_report_and_drawback:
			intent = new Intent(activity, ReportErrorActivity.class);
			break;
		case R.id.btn_feedback:
			intent = new Intent(activity, ComplainsActivity.class);
			break;
		case R.id.btn_exit:
			// Same confirmation as MainActivity.onBackPressed.
			AppUtils.showDialog(activity, "温馨提示", "你确认要退出应用程序吗？",
					Integer.valueOf(-1), "确认", "取消",
					new ExitDialogListener(activity));
			break;
		}
		// The exit case also leaves intent null, so only the dialog appears.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

}
