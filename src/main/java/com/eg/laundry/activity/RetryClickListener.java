package com.eg.laundry.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RetryClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	RegisterActivity.requestAuthCode(activity);
    }
}
