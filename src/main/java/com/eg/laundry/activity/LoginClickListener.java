/*
 * Runs the login when LoginActivity's input check passes; otherwise the click does nothing more.
 */
package com.eg.laundry.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginActivity.validateInput(activity)) {
            LoginActivity.login(activity);
        }
    }
}
