/*
 * Handles the login screen's task results for the captcha (op 11), the system tip (op 32) and the
 * login itself (op 2). Only the login shows a loading dialog. A successful login saves the
 * credentials and opens the screen that matches the user type. A failed one shows the server's
 * message and loads a new captcha.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.widget.Toast;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.AccountSession;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.image.CaptchaGenerator;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.image.LoadingDialog;
import com.eg.laundry.task.TaskListener;

/**
 * Handles the captcha (op 11), the login (op 2) and the system tip (op 32) of the login screen.
 */
final class LoginTaskListener implements TaskListener {

    final LoginActivity activity;

    LoginTaskListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int opCode) {
        // The captcha and tip requests run without a loading dialog, so only op 2 shows one.
        if (opCode == 2) {
            LoadingDialog.show(activity, "正在登录，请稍候...", true);
        }
    }

    @Override
    public void onResult(int opCode, Object result, Throwable error) {
        if (opCode == 2) {
            // The dialog is closed before the null check, so a failed login never leaves it on
            // screen.
            LoadingDialog.dismiss();
        }
        if (result == null) {
            ErrorReporter.report(activity, error);
            return;
        }
        switch (opCode) {
            case 11:
                // The server returns only the captcha text, and CaptchaGenerator draws it into a
                // bitmap on the device.
                activity.verifyCodeImage.setImageBitmap(CaptchaGenerator.getInstance().createImage((String) result));
                break;
            case 32:
                String tip = (String) result;
                // The tip is kept in AccountSession so later screens can read it, besides being
                // shown here.
                AccountSession.getInstance().setSystemTip(tip);
                activity.systemTipView.setText(tip);
                break;
            case 2:
                // A login result is a Pair with the BaseData status first and the LoginData
                // second.
                Pair pair = (Pair) result;
                BaseData baseData = (BaseData) pair.first;
                if (baseData.isSuccess()) {
                    AccountSession session = AccountSession.getInstance();
                    session.setLoginData((LoginData) pair.second);
                    // The typed user number and password are saved only after a successful login.
                    AccountStore.saveUserNo(activity, activity.userNoInput.getText().toString());
                    AccountStore.savePassword(activity, activity.passwordInput.getText().toString());
                    Class<?> screen = null;
                    // The session's user type picks the next screen; both operator types go to
                    // AdminActivity.
                    switch (session.getUserType()) {
                        case DictParam.UTYPE_USER:
                            screen = MainActivity.class;
                            break;
                        case DictParam.UTYPE_OPER:
                        case DictParam.UTYPE_OPER2:
                            screen = AdminActivity.class;
                            break;
                        case DictParam.UTYPE_WORKER:
                            screen = MaintenanceActivity.class;
                            break;
                        case DictParam.UTYPE_CLERK:
                            screen = SecretaryActivity.class;
                            break;
                        // An unknown user type leaves screen null, so the user stays on the login
                        // screen with nothing started.
                        default:
                            break;
                    }
                    if (screen != null) {
                        activity.startActivity(new Intent(activity, screen));
                        activity.finish();
                    }
                } else {
                    Toast.makeText(activity, baseData.getDesc(), Toast.LENGTH_SHORT).show();
                    // After a failed login, a fresh verify code is fetched.
                    activity.fetchVerifyCode();
                }
                break;
            default:
                break;
        }
    }
}
