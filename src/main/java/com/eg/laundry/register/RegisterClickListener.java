/*
 * Submits the registration when the button is tapped. It stops if the submit page's validate
 * fails. Otherwise it starts a RegisterTask built from the account page getters and the submit
 * page's hobby, auth code and photo fields, unless an earlier registration task is still pending
 * or running.
 */
package com.eg.laundry.register;

import android.os.AsyncTask;
import android.view.View;

import com.eg.laundry.task.RegisterTask;

final class RegisterClickListener implements View.OnClickListener {

    final RegisterSubmitPage page;

    RegisterClickListener(RegisterSubmitPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if(!page.validate()){
            return;
        }

        if (page.registerTask == null || page.registerTask.getStatus() == AsyncTask.Status.FINISHED) {
            // Values are read at tap time, in the order the RegisterTask constructor takes
            // them.
            page.registerTask = new RegisterTask(
                    page.accountPage.getUserNo(),
                    page.accountPage.getPassword(),
                    page.accountPage.getUsername(),
                    page.accountPage.getGender(),
                    page.accountPage.getBirthday(),
                    page.accountPage.getProjectId(),
                    page.accountPage.getYear(),
                    page.etHobby.getText().toString(),
                    page.etAuthCode.getText().toString(),
                    page.photoPath,
                    page.taskListener);
            // While this task runs, later taps are ignored by the status check above, so duplicate
            // submissions are not started.
            page.registerTask.execute();
        }
    }
}
