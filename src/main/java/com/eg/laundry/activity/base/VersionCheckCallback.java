/*
 * Handles the result of a version query for a RootActivity. If the server's version number is
 * higher than the installed one, AppUtils shows the upgrade dialog with the download URL, both
 * versions and the description.
 */
package com.eg.laundry.activity.base;

import com.eg.action.client.results.VersionData;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

public final class VersionCheckCallback implements TaskListener {

	/**
	 * 该回调类所在的RootActivity
	 */
	final RootActivity activity;

	/**
	 * 构造函数
	 * 
	 */
	public VersionCheckCallback(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
	}

	@Override
	public void onResult(int code, Object result, Throwable error) {
		// A null result is reported as an error. A non-null result is used only when code is 26.
		if (result == null) {
			ErrorReporter.report(activity, error);
			return;
		}
		if (code == 26) {
			VersionData data = (VersionData) result;
			try {
				// A version string that is not a float throws and is caught below, so no dialog
				// appears. A server "2.0" against an installed 1.5 does show the dialog.
				float latestVersion = Float.parseFloat(data.getVersion());
				float currentVersion = AppUtils.getCurrentVersion(activity);
				if (latestVersion > currentVersion) {
					AppUtils.showUpgradeDialog(activity, data.getSoftUrl(), currentVersion, latestVersion, data.getDesc());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
	}
}
