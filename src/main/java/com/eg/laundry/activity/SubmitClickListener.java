/*
 * Starts registration on click only when the activity's validateInput accepts the form; a rejected
 * form sends nothing.
 */
package com.eg.laundry.activity;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    SubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
        	RegisterActivity.submitRegister(activity);
        }
    }
}
