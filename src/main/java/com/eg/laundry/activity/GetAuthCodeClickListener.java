/*
 * Asks RegisterActivity to request an SMS auth code when clicked.
 */
package com.eg.laundry.activity;

import android.view.View;

final class GetAuthCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    GetAuthCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	RegisterActivity.requestAuthCode(activity);
    }
}
