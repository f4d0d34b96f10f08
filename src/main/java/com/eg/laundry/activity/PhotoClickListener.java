/*
 * Opens a two-choice dialog for the registration photo, whose choices PhotoSourceCallback handles.
 */
package com.eg.laundry.activity;

import android.view.View;

import com.eg.laundry.image.AppUtils;

final class PhotoClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    PhotoClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showChoiceDialog(activity, "", new PhotoSourceCallback(this));
    }
}
