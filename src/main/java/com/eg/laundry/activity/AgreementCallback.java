package com.eg.laundry.activity;

import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ChoiceCallback;

final class AgreementCallback implements ChoiceCallback {

    final AgreementClickListener agreementClickListener;

    AgreementCallback(AgreementClickListener agreementClickListener) {
        this.agreementClickListener = agreementClickListener;
    }

    @Override
    public void onFirstChoice() {
        agreementClickListener.activity.photoPath = AppUtils.createPhotoPath(agreementClickListener.activity);
        AppUtils.pickImage(agreementClickListener.activity);
    }

    @Override
    public void onSecondChoice() {
        agreementClickListener.activity.photoPath = AppUtils.createPhotoPath(agreementClickListener.activity);
        AppUtils.captureImage(agreementClickListener.activity, agreementClickListener.activity.photoPath);
    }

}
