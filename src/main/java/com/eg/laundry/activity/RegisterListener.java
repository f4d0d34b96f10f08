/*
 * Handles results of the registration screen's background tasks, told apart by a numeric code.
 * Code 3 fills the college spinner, 1 handles the registration reply, and 4 handles the reply that
 * starts the auth-code countdown. Only codes 1 and 4 get a loading dialog, shown in onStart and
 * dismissed in onResult. A task that returns no data has its error reported instead.
 * CollegeSelectListener and ResendCountDownTimer reach the activity through this listener's
 * activity field.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.ColleData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.RegistData;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.NothingSelectedSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

final class RegisterListener implements TaskListener {

    final RegisterActivity activity;

    RegisterListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int code) {
        if(code == 1) {
            LoadingDialog.show(activity, "", true);
        }else if(code == 4){
            LoadingDialog.show(activity, "", true);
        }
    }

    @Override
    public void onResult(int code, Object data, Throwable error) {
        // Dismissing before the null check closes the dialog even when the task failed.
        if(code == 1 || code == 4) {
            LoadingDialog.dismiss();
        }

        if (null == data) {
            ErrorReporter.report(activity, error);
            return;
        }
        switch (code) {
            case 3:
                Pair result = (Pair) data;
                BaseData resultData = (BaseData) result.first;
                if (resultData.isSuccess()) {
                    activity.colleges = (List<ColleData>) result.second;
                    // colleges is stored before this check. An empty list is therefore kept on the
                    // activity, while the spinner keeps whatever adapter it had before.
                    if (null == activity.colleges || activity.colleges.size() <= 0) {
                        return;
                    }
                    List<String> colleNames = new ArrayList<String>();
                    for (ColleData colle : (List<ColleData>) activity.colleges) {
                        colleNames.add(colle.getName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_item,
                            colleNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // The names are wrapped so the spinner can show an extra first row.
                    // CollegeSelectListener subtracts 1 to map back to this list, e.g. spinner
                    // position 2 maps to colleges index 1.
                    activity.projectSpinner.setAdapter(new NothingSelectedSpinnerAdapter(
                            adapter,
                            activity));

                    activity.projectSpinner.setOnItemSelectedListener((new CollegeSelectListener(this)));
                }
                break;
            case 1:
                RegistData registData = (RegistData) data;
                // On success the phone number and password are saved and the reply's tickets go to
                // RegisterOkActivity as an extra. This activity is then finished, so going back
                // does not return to the filled form.
                if (registData.isSuccess()) {
                	AccountStore.saveUserNo(activity, activity.getPhoneNumber());
                	AccountStore.savePassword(activity, activity.getPassword());
                    Intent intent = new Intent(activity, RegisterOkActivity.class);
                    intent.putExtra(".RegisterOkActivity.EXTRA_TICKETS_FOR_REGISTER", registData.getTickets());
                    activity.startActivity(intent);
                    activity.finish();
                }else{
					Toast.makeText(activity,registData.getDesc(), Toast.LENGTH_SHORT).show();
				}
                break;
            case 4:
                BaseData sent = (BaseData) data;
                if (sent.isSuccess()){
					// On success the get-code button is hidden behind the countdown tip until
					// ResendCountDownTimer brings it back after two minutes.
					Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    activity.authCountdownTip.setVisibility(View.VISIBLE);
                    activity.getAuthCodeButton.setVisibility(View.GONE);
                	new ResendCountDownTimer(this).start();
                }else
                	Toast.makeText(activity, sent.getDesc(), Toast.LENGTH_SHORT).show();       
                break;
        }
    }
}
