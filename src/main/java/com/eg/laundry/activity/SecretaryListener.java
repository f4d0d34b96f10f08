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
	public void onStart(int method) {
		if (method == 14) {
			LoadingDialog.show(activity, "", true);
		}else if (method == 18){
			LoadingDialog.show(activity, "", true);
		}else if (method == 20) {
			LoadingDialog.show(activity, "", true);
		}
	}

	@Override
	public void onResult(int method, Object data, Throwable error) {
		if (method == 14 || method == 18 || method == 20)
			LoadingDialog.dismiss();
		if (null == data) {
			ErrorReporter.report(activity, error);
			return;
		}
		switch(method){
		case 19:
			Pair list = (Pair) data;
			List items = (List) list.second;
			activity.memberAdapter.setItems(items);
			break;
		case 14:
			BaseData sent = (BaseData) data;
			if(sent.isSuccess()){
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				activity.consumeDate = null;
				activity.consumeTimeView.setText("");
				activity.memberNoInput.setText("");
				activity.machineNoInput.setText("");
				activity.errorDescInput.setText("");
				activity.drawbackMoneyInput.setText("");
				activity.alipayInput.setText("");
			}else
				Toast.makeText(activity, sent.getDesc() == null ? "" : "" + sent.getDesc(), Toast.LENGTH_SHORT).show();
			break;
		case 20:
			Pair record = (Pair) data;
			List consumes = (List) record.second;
			activity.errorRecordAdapter.setItems(consumes);
			break;
		case 21:
			Pair members = (Pair) data;
			List memids = (List) members.second;
			if (null != memids && memids.size() > 0){
				activity.vacationAdapter.setItems(memids);
			}
			break;
		case 18:
			BaseData result = (BaseData) data;
			if(result.isSuccess()){
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				List mems = activity.vacationAdapter.getItems();
				mems.remove(activity.vacationAdapter.getSelectedPosition());
				activity.vacationAdapter.setItems(mems);
			}else
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
