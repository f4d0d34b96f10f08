/*
 * Handles results of the error report screen's tasks by code: 13 loads the error list, 14 answers
 * a submitted report, and 35 loads consumption records. Only 14 and 35 show a loading dialog,
 * which opens in onStart and closes in onResult before the result is examined. A null result is
 * passed to ErrorReporter.
 */
package com.eg.laundry.activity;

import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;

import java.util.List;

final class ReportErrorListener implements TaskListener {

    final ReportErrorActivity activity;

    ReportErrorListener(ReportErrorActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onStart(int code) {
		if (code == 14) {
			LoadingDialog.show(activity, "", false);
		}else if (code == 35) {
			LoadingDialog.show(activity, "", false);
		}
	}

	@Override
	public void onResult(int code, Object data, Throwable error) {
		if (code == 14 || code == 35)
			LoadingDialog.dismiss();
		if (null == data) {
			ErrorReporter.report(activity, error);
			return;
		}
		switch(code) {
		case 13:
			Pair listResult = (Pair) data;
			BaseData baseData = (BaseData) listResult.first;
			if (baseData.isSuccess()) {
				// The list is handed over only on success; a failed reply leaves the earlier items
				// on screen.
				activity.errorListAdapter.setItems((List) listResult.second);
			}
			break;
		case 14:
			BaseData result = (BaseData) data;
			// Success clears every form field and, if the consumption adapter holds a list,
			// empties it, so the next report starts blank.
			if (result.isSuccess()) {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				activity.consumeTime.setText("");
				activity.machineNo.setText("");
				activity.errorDesc.setText("");
				activity.drawbackMoney.setText("");
				activity.alipayAccount.setText("");
				if(activity.consumeAdapter.getItems() != null){
					activity.consumeAdapter.clear();
				}
			}
			break;
		case 35:
			Pair consumeResult = (Pair) data;
			BaseData consumeBase = (BaseData) consumeResult.first;
			List list = (List) consumeResult.second;
			// Only this case checks the base part for null; a null or failed base shows a toast.
			if(null != consumeBase && consumeBase.isSuccess()){
				// An empty answer empties the list too, so no record of an earlier query can be ticked.
				activity.consumeAdapter.setItems(list);
				if (null == list || list.size() == 0)
					Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}else
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		}
		
	}
}
