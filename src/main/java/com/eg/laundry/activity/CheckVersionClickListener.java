package com.eg.laundry.activity;

import android.view.View;

import com.eg.action.client.results.VersionData;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.ProfileTask;
import com.eg.laundry.task.TaskListener;

/**
 * Runs the version check (op 26) and offers the upgrade when the server has a newer version.
 */
final class CheckVersionClickListener implements View.OnClickListener, TaskListener {

    final LoginActivity activity;

    CheckVersionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ProfileTask(this).execute();
    }

    @Override
    public void onStart(int opCode) {
    }

    @Override
    public void onResult(int opCode, Object result, Throwable error) {
        if (result == null) {
            ErrorReporter.report(activity, error);
            return;
        }
        if (opCode == 26) {
            VersionData data = (VersionData) result;
            try {
                float latestVersion = Float.parseFloat(data.getVersion());
                float currentVersion = AppUtils.getCurrentVersion(activity);
                if (latestVersion > currentVersion) {
                    AppUtils.showUpgradeDialog(activity, data.getSoftUrl(), currentVersion, latestVersion, data.getDesc());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
