/*
 * Each click starts a version check through VersionTask, whose result goes to a
 * VersionCheckCallback bound to the login screen.
 */
package com.eg.laundry.activity;

import android.view.View;

import com.eg.laundry.activity.base.VersionCheckCallback;
import com.eg.laundry.task.VersionTask;

/**
 * Runs the version check (op 26); VersionCheckCallback offers the upgrade when the server has a newer version.
 */
final class CheckVersionClickListener implements View.OnClickListener {

    final LoginActivity activity;

    CheckVersionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new task is made per click, because an AsyncTask can run only once; nothing stops two
        // checks from running together.
        new VersionTask(new VersionCheckCallback(activity)).execute();
    }
}
