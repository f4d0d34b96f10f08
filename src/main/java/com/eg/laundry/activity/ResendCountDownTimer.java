/*
 * Counts down two minutes in one-second steps, showing the seconds left. When time runs out it
 * hides the countdown tip and shows the get-code button again.
 */
package com.eg.laundry.activity;

import android.os.CountDownTimer;
import android.view.View;

final class ResendCountDownTimer extends CountDownTimer {

    final RegisterListener registerListener;

    ResendCountDownTimer(RegisterListener registerListener) {
        super(120000, 1000);
        this.registerListener = registerListener;
    }

    @Override
    public void onFinish() {
        registerListener.activity.authCountdownTip.setVisibility(View.GONE);
        registerListener.activity.getAuthCodeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder: 119500 ms left shows as 119.
        registerListener.activity.authCountdownView.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
