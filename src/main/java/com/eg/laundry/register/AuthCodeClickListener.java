/*
 * Requests a registration verification code by SMS for the phone number on the account page. A
 * ValidCodeTask starts only when no earlier request is pending or running. Its result goes to the
 * submit page's shared task listener.
 */
package com.eg.laundry.register;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.eg.action.client.results.DictParam;
import com.eg.laundry.task.ValidCodeTask;

final class AuthCodeClickListener implements View.OnClickListener{

    final RegisterSubmitPage page;

    AuthCodeClickListener(RegisterSubmitPage page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if(page.authCodeTask == null || page.authCodeTask.getStatus() == AsyncTask.Status.FINISHED){
            // Only the length is checked, not the characters. The number is null until the account
            // page's view exists, and null is treated as invalid.
            if(page.accountPage.getUserNo() != null && page.accountPage.getUserNo().length() >= 11){
                page.authCodeTask = new ValidCodeTask(page.accountPage.getUserNo(), DictParam.MMS_REGISTER, page.taskListener);
                page.authCodeTask.execute();
            }else{
                Toast.makeText(page.getActivity(), "手机号码不正确，请确认", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
