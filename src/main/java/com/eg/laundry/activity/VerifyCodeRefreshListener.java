/*
 * Click handler that makes its LoginActivity fetch a fresh verification code on every click,
 * whichever view was clicked.
 */
package com.eg.laundry.activity;

import android.view.View;

final class VerifyCodeRefreshListener implements View.OnClickListener {

    final LoginActivity activity;

    VerifyCodeRefreshListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fetchVerifyCode();
    }
}
