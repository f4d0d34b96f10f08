/*
 * Click handler that opens RegisterActivity on top of the LoginActivity it holds, using that
 * activity as the intent's context.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
