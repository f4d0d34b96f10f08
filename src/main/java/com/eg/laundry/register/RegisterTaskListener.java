/*
 * Reacts to the submit page's registration task (type 1) and verification-code task (type 4). A
 * loading dialog is shown when either starts and dismissed on any result. A null result goes to
 * the error reporter. A successful registration saves the user number and password, opens the
 * success screen and closes the current activity. Failures show the server's description in a
 * toast.
 */
package com.eg.laundry.register;

import android.content.Intent;
import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.RegistData;
import com.eg.laundry.activity.RegisterOkActivity;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;

final class RegisterTaskListener implements TaskListener {

    final RegisterSubmitPage page;

    RegisterTaskListener(RegisterSubmitPage page) {
        this.page = page;
    }

    @Override
    public final void onStart(int taskType) {
        if (taskType == 1) {
            LoadingDialog.show(page.getActivity(), "正在努力注册，请稍候...", true);
        } else if (taskType == 4) {
            LoadingDialog.show(page.getActivity(), "正在努力获取验证码，请稍候...", true);
        }
    }

    @Override
    public final void onResult(int taskType, Object data, Throwable error) {
        // The dialog is dismissed before any branch, so it also closes for task types this
        // listener does not otherwise handle.
        LoadingDialog.dismiss();
        if (data == null) {
            ErrorReporter.report(page.getActivity(), error);
            return;
        }
        if (taskType == 1) {
            RegistData base = (RegistData) data;
            if (base.isSuccess()) {
                // Credentials are read again from the account page here, so the current field
                // values are saved, not necessarily the ones that were submitted.
                AccountStore.saveUserNo(page.getActivity(), page.accountPage.getUserNo());
                AccountStore.savePassword(page.getActivity(), page.accountPage.getPassword());
                Intent intent = new Intent(page.getActivity(), RegisterOkActivity.class);
                page.startActivity(intent);
                page.getActivity().finish();
            } else {
                Toast.makeText(page.getActivity(), base.getDesc(), Toast.LENGTH_SHORT).show();
            }
        } else if(taskType == 4){
            BaseData base = (BaseData) data;
            if(base.isSuccess()){
                Toast.makeText(page.getActivity(), "获取验证码请求发送，请注意查收短信！", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(page.getActivity(), base.getDesc(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
