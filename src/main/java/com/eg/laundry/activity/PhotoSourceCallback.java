/*
 * Handles the photo-source choice for registration. Both choices first store a new photo path on
 * RegisterActivity. The first choice opens the image picker, and the second starts the camera,
 * which writes to that path.
 */
package com.eg.laundry.activity;

import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ChoiceCallback;

final class PhotoSourceCallback implements ChoiceCallback {

    final PhotoClickListener clickListener;

    PhotoSourceCallback(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFirstChoice() {
        // The path is set even for picking, so photoPath always belongs to the latest choice.
        clickListener.activity.photoPath = AppUtils.createPhotoPath(clickListener.activity);
        AppUtils.pickImage(clickListener.activity);
    }

    @Override
    public void onSecondChoice() {
        clickListener.activity.photoPath = AppUtils.createPhotoPath(clickListener.activity);
        // The camera gets the same path just stored, so the activity finds the captured image at
        // photoPath.
        AppUtils.captureImage(clickListener.activity, clickListener.activity.photoPath);
    }

}
