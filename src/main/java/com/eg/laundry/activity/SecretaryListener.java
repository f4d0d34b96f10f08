/*
 * Handles results of the secretary screen's tasks by code: 19 fills the member list, 14 answers a
 * submitted error report, 20 fills the error records, 21 fills the leave list, and 18 answers an
 * action on a leave entry. Codes 14, 18 and 20 get a loading dialog from onStart, which onResult
 * closes before anything else. Null data goes to ErrorReporter.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;

import java.util.List;

final class SecretaryListener implements TaskListener {

    final SecretaryActivity activity;

    SecretaryListener(SecretaryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onStart(int code) {
		if (code == 14) {
			LoadingDialog.show(activity, "", true);
		}else if (code == 18){
			LoadingDialog.show(activity, "", true);
		}else if (code == 20) {
			LoadingDialog.show(activity, "", true);
		}
	}

	@Override
	public void onResult(int code, Object data, Throwable error) {
		if (code == 14 || code == 18 || code == 20)
			LoadingDialog.dismiss();
		if (null == data) {
			ErrorReporter.report(activity, error);
			return;
		}
		switch(code){
		case 19:
			Pair memberResult = (Pair) data;
			List items = (List) memberResult.second;
			// The list is set exactly as returned, with no success check.
			activity.memberAdapter.setItems(items);
			break;
		case 14:
			BaseData reportResult = (BaseData) data;
			if(reportResult.isSuccess()){
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				// consumeDate is cleared along with the fields, so the next report starts without
				// a date.
				activity.consumeDate = null;
				activity.consumeTimeView.setText("");
				activity.memberNoInput.setText("");
				activity.machineNoInput.setText("");
				activity.errorDescInput.setText("");
				activity.drawbackMoneyInput.setText("");
				activity.alipayInput.setText("");
			}else
				Toast.makeText(activity, reportResult.getDesc() == null ? "" : "" + reportResult.getDesc(), Toast.LENGTH_SHORT).show();
			break;
		case 20:
			Pair reportsResult = (Pair) data;
			List reports = (List) reportsResult.second;
			activity.errorRecordAdapter.setItems(reports);
			break;
		case 21:
			Pair leaveResult = (Pair) data;
			List leaves = (List) leaveResult.second;
			// A null or empty leave list leaves the earlier items in the adapter.
			if (null != leaves && leaves.size() > 0){
				activity.vacationAdapter.setItems(leaves);
			}
			break;
		case 18:
			BaseData result = (BaseData) data;
			if(result.isSuccess()){
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				// Success drops the selected leave from the adapter's own item list, then hands
				// the list back through setItems. This relies on the selected position still
				// pointing at that leave.
				List leaveItems = activity.vacationAdapter.getItems();
				leaveItems.remove(activity.vacationAdapter.getSelectedPosition());
				activity.vacationAdapter.setItems(leaveItems);
			}else
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
