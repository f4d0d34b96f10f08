/*
 * Finishes the owning RegisterOkActivity when the bound view is clicked.
 */
package com.eg.laundry.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final RegisterOkActivity activity;

    CloseClickListener(RegisterOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
